/*
 * Shows the device's local images and videos as a three-column grid inside the chat screen, lets
 * the user tick items, and hands the chosen paths and a caption back to the host. Creation reads
 * settings from ConfigManager and builds the grid from any media list cached there. When picture
 * permission is granted and nothing is cached, a background scan runs on CommonExecutor.
 * MediaLoader posts the result back on the UI thread and caches it again in ConfigManager.
 * Selection lives in the SelectionManager singleton, which the full picker and the preview screen
 * share. The host must call bindToTopSendView, bindTollBottomdView and bindCaptionEt before the
 * first resume or selection change, because updateCommitButton uses those views directly.
 */
package com.lorvidor.flychat.album.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.LocalImageVideoBrowserActivity;
import com.lorvidor.flychat.album.ImagePicker;
import com.lorvidor.flychat.album.adapter.ImagePickerAdapter;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.data.MediaFolder;
import com.lorvidor.flychat.album.executors.CommonExecutor;
import com.lorvidor.flychat.album.listener.MediaLoadCallback;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.album.manager.SelectionManager;
import com.lorvidor.flychat.album.task.ImageLoadTask;
import com.lorvidor.flychat.album.task.MediaLoadTask;
import com.lorvidor.flychat.album.task.VideoLoadTask;
import com.lorvidor.flychat.album.utils.ImageLoader;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.album.utils.Utils;
import com.lorvidor.flychat.album.view.ImageFolderDialog;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.ChooseFileEvent;
import com.lorvidor.flychat.manager.BigDataTransmissionHelper;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArrayDeque;

/**
 * Acts as the adapter's item listener: tapping a cell opens the preview browser, and ticking it
 * changes the selection through onMediaCheck.
 */
public class ImagePickerFragment extends BaseFragment implements ImagePickerAdapter.OnItemClickListener {

    //第一次扫描时是否完毕
    private boolean isScanner = false;

    public ChatActivity getmActivity() {
        return mActivity;
    }

    /**
     * Called by the host before the view is created; if it is skipped, onCreateView casts
     * getActivity() instead, so the host activity must be a ChatActivity either way.
     */
    public void setmActivity(ChatActivity mActivity) {
        this.mActivity = mActivity;
    }

    private ChatActivity mActivity;

    private RelativeLayout rlMain;

    //标题
    private String mTitle;

    //是否显示时间指示器
    private boolean isShowTime;

    //是否显示图片
    private boolean isShowImage;

    //是否显示视频
    private boolean isShowVideo;

    //是否单类型选择
    private boolean isSingleType;

    //最大选择限制数量
    private int mMaxCount;

    //时间显示view
    private TextView mTvImageTime;

    //已选数量显示
    private TextView tvSelect;

    // 每个Item的高度
    private int itemHeight;

    // 屏幕中第一个Item的position
    private int firstItemPosition;


    //切换文件夹按钮
    private TextView mTvImageFolders;
    /**
     * Views owned by the host layout and injected through the bind methods; updateCommitButton
     * switches between them as the selection count changes.
     */
    private View llBottom;
    private View tvClear;
    private View topSendView;

    //图片选择适配器
    private ImagePickerAdapter mImagePickerAdapter;

    //图片列表数据
    private List<MediaFile> mMediaFileList;

    //文件夹列表数据
    private List<MediaFolder> mMediaFolderList;

    //选中图片列表
    private ArrayList<String> mImagePaths;

    //进度框
    private ProgressDialog mProgressDialog;

    // 图片文件列表PopupWindow
    private ImageFolderDialog mImageFolderPopupWindow;

    //时间指示器隐藏运行
    private Handler mMyHandler = new Handler(Looper.myLooper());
    /**
     * Posted 1500 ms after each date-label update. updateImageTime removes the pending copy before
     * posting again, so the label fades only once scrolling has been quiet for 1.5 seconds.
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideImageTime();
        }
    };
    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRecyclerView;

    private ImageView ivBigscreen;

    /**
     * Kept trimmed by the watcher that bindCaptionEt attaches; stays null until the caption text
     * first changes.
     */
    private String strCaption;//标签
    // Set when the full picker or the preview opens; they hand the caption back through ConfigManager.
    private boolean captionHandedOut;

    public ImagePickerAdapter getmImagePickerAdapter() {
        return mImagePickerAdapter;
    }

    /**
     *  选中的图片列表的回调方法
     */
    public interface SendPicClick {
        /**
         * Receives the final paths, the media models and the caption when the preview screen
         * completes a send started from this grid.
         */
        void callback(List<String> data, List<SendMediaModel> sendMediaModels, String caption);
    }

    public interface GetViewListener {
        void onGetRecyclerView(View view, RecyclerView recyclerView);
    }

    /**
     * Invoked when a scan finds no media folders at all.
     */
    public interface Empty {
        void callback();
    }

    private SendPicClick sendPicClick;
    private Empty empty;

    private View rootView;


    private static final int REQUEST_PERMISSION_CAMERA_CODE = 0x03;
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    private static final int REQUEST_CODE_CAPTURE = 0x02;
    private String mFilePath;

    /**
     * Set by bindCaptionEt. It is cleared when the selection becomes empty, and on resume it is
     * refilled from ConfigManager after the caption was handed out.
     */
    EditText capEt;
    ImageView capEmoticons;
    private int lastPosition = -1;
    /**
     * Index into mMediaFolderList. It starts at 0 because a scan fills the grid from folder 0. It
     * is mirrored in SelectionManager so that onResume can detect a folder switch made on another
     * screen.
     */
    private int lastPicPosition = 0;//相册默认打开的是所有图片

    private boolean hasStartCamera = false;
    private boolean showEmoticons;
    private boolean showLayoutReply;
    private boolean showLayoutLink;

    LinearLayout llAddCaption;
    private final static int LIGHT_ON = 0x1;
    private final static int LIGHT_OFF = 0;

    /**
     * The order matters. initConfig sets mMaxCount before initView passes it to the adapter.
     * initView creates the views that initListener attaches to. getData runs last, so it can see
     * whether the grid was already filled from the cache.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mActivity == null) mActivity = (ChatActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_imagepicker, container, false);
        initConfig();
        initView();
        initListener();
        getData(false);
        return rootView;
    }


    public void bindToTopSendView(View topView) {
        topSendView = topView;
    }

    public void bindTollBottomdView(View llBottom) {
        this.llBottom = llBottom;
    }

    /**
     * The clear button empties the shared selection and redraws every cell. updateCommitButton
     * then sees a count of 0, so it hides the send view, shows the bottom bar and clears the
     * caption.
     */
    public void bindTotvClearView(View tvClear) {
        this.tvClear = tvClear;
        this.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionManager.getInstance().removeAll();
                mImagePickerAdapter.notifyDataSetChanged();

                updateCommitButton();
            }
        });
    }
    public void bindSendCallBack(SendPicClick sendPicClick){
        this.sendPicClick=sendPicClick;
    }

    public void bindEmpty(Empty empty) {
        this.empty = empty;
    }
    public void bindTvSelectView(TextView empty) {
    }
    /**
     * Returns the trimmed caption text, or null if nothing has been typed yet.
     */
    public String getStrCaption(){
        return strCaption;
    }
    /**
     * The container must hold a view with id capEmoticons, which is looked up once here.
     */
    public void bindCaption(LinearLayout caption) {
        llAddCaption=caption;

        capEmoticons = (ImageView) caption.findViewById(R.id.capEmoticons);
    }

    /**
     * Only afterTextChanged acts: it stores the trimmed text, so typing "  hi " leaves strCaption
     * as "hi"; clearing the field makes it "".
     */
    public void bindCaptionEt(EditText caption) {
        capEt = caption;
        capEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                strCaption = s.toString().trim();
            }
        });
    }
    /**
     * Clears the selection and redraws the grid; unlike the clear button, it leaves the send and
     * bottom views as they are.
     */
    public void adapterNotify(){
        SelectionManager.getInstance().removeAll();
        mImagePickerAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole selection with the given paths, then redraws the grid and the commit
     * views. For example, two paths with a limit of 9 show the confirm text formatted with 2 and
     * 9.
     */
    public void adapterNotify(List<String> list){
        SelectionManager.getInstance().setmSelectImagePaths(list);
        mImagePickerAdapter.notifyDataSetChanged();
        updateCommitButton();
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setmRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * 初始化配置
     */
    protected void initConfig() {
        mTitle = ConfigManager.getInstance().getTitle();
        isShowImage = ConfigManager.getInstance().isShowImage();
        isShowVideo = ConfigManager.getInstance().isShowVideo();
        isSingleType = ConfigManager.getInstance().isSingleType();
        mMaxCount = ConfigManager.getInstance().getMaxCount();
        SelectionManager.getInstance().setMaxCount(mMaxCount);
        mImagePaths = ConfigManager.getInstance().getImagePaths();

        if (mImagePaths != null && !mImagePaths.isEmpty()) {
            SelectionManager.getInstance().addImagePathsToSelectList(mImagePaths);
        }
    }

    public ArrayList<String> getmImagePaths() {
        return mImagePaths;
    }

    public void setmImagePaths(ArrayList<String> mImagePaths) {
        this.mImagePaths = mImagePaths;
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        rlMain = (RelativeLayout) rootView.findViewById(R.id.rl_main);
        tvSelect = (TextView) rootView.findViewById(R.id.tv_select);

        mTvImageTime = (TextView) rootView.findViewById(R.id.tv_image_time);

        mTvImageFolders = (TextView) rootView.findViewById(R.id.tv_main_imageFolders);
        ivBigscreen = (ImageView) rootView.findViewById(R.id.iv_bigscreen);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_main_images);
        // The activity is taken from mActivity: set by setmActivity, or in onCreateView from the
        // host when the system restored the fragment.
        mGridLayoutManager = new GridLayoutManager(getmActivity(), 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The grid's own size does not depend on its contents, so item changes skip a relayout of
        // the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        // Keeps up to 60 off-screen cells bound, about 20 rows of three, so short scrolls back do
        // not rebind them.
        mRecyclerView.setItemViewCacheSize(60);

        // Seeds the grid from the list cached by an earlier scan, so a recreated fragment shows
        // items at once and getData(false) skips rescanning. After this point the list is only
        // cleared and refilled in place.
        mMediaFileList = new ArrayList<>();
        if (ConfigManager.getInstance().getmMediaFileList() != null && ConfigManager.getInstance().getmMediaFileList().size() > 0) {
            mMediaFileList.addAll(ConfigManager.getInstance().getmMediaFileList());
        }
        mMediaFolderList = new ArrayList<>();
        // The folder list is copied from the cache too, so the folder dialog works before any new
        // scan finishes.
        if (ConfigManager.getInstance().getmMediaFolderList()!=null)
        mMediaFolderList.addAll(ConfigManager.getInstance().getmMediaFolderList());

        mImagePickerAdapter = new ImagePickerAdapter(getmActivity(), mMediaFileList, mMaxCount);
        mImagePickerAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mImagePickerAdapter);
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
        // Opens the full picker with request code 19. It passes the current folder index, the
        // caption, a copy of the selection and a limit of 9. captionHandedOut makes onResume load
        // the returned caption. The supplied loader only clears Glide's memory cache; its load
        // methods do nothing.
        ivBigscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                captionHandedOut = true;
                ImagePicker.getInstance()
                        .setTitle(mActivity.getString(R.string.chat_file_image_video))
                        .showImage(true)
                        .showVideo(true)
                        .setLastPicPosition(lastPicPosition)
                        .setFromImagePickerFragment(true)
                        .setCaption(strCaption)
                        .setMaxCount(9).setSingleType(false)
                        .setImagePaths(new ArrayList<>(SelectionManager.getInstance().getSelectPaths()))
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void clearMemoryCache() {
                                Glide.get(App.getInstance()).clearMemory();
                            }

                            @Override
                            public void loadImage(ImageView iv, String path) {
                            }

                            @Override
                            public void loadPreImage(ImageView iv, String path) {
                            }
                        }).start(mActivity, 19);
            }
        });

        // Dismisses a dialog that is still showing before building a new one, which opens with the
        // current folder marked. Picking a folder switches the grid and then closes the dialog.
        mTvImageFolders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageFolderPopupWindow != null && mImageFolderPopupWindow.isShowing()) {
                    mImageFolderPopupWindow.dismiss();
                    mImageFolderPopupWindow = null;
                }
                mImageFolderPopupWindow = new ImageFolderDialog(getmActivity(), mMediaFolderList, lastPicPosition, new ImageFolderDialog.ComommonItemClick() {
                    @Override
                    public void callback(int position) {
                        switchPicFolders(position);
                        mImageFolderPopupWindow.dismiss();
                    }
                });
                mImageFolderPopupWindow.show();
            }
        });

        // Both scroll-state changes and every scroll step refresh the date label, which keeps it
        // in step with the first visible cell.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                updateImageTime();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateImageTime();
            }
        });
    }

    //是否重新扫描,为true时扫描结果会替换旧的列表
    boolean refresh = false;

    /**
     * Does nothing without picture permission, though the flag is still stored. With refresh true
     * it always rescans, and MediaLoader clears the old items first. With false it scans only when
     * the grid is empty.
     */
    public void getData(boolean refresh) {
        this.refresh = refresh;
        if (PermissionUtil.getInstance().checkPermissionPic(getmActivity())) {
            if (this.refresh) {
                startScannerTask(false);
            } else {
                if (mMediaFileList == null || mMediaFileList.size() <= 0) {
                    startScannerTask(false);
                }
            }

        }
    }

    /**
     * The dialog is kept in mProgressDialog, so MediaLoader cancels it when a scan finishes and
     * onDestroy dismisses it.
     */
    public void showProgressDialog(){
        mProgressDialog = ProgressDialog.show(getmActivity(), null, getString(R.string.picker_scanner_image));
    }
    /**
     * 开始扫描任务
     */
    public void startScannerTask(boolean isRepair) {
        if (isRepair) {
            mProgressDialog = ProgressDialog.show(getmActivity(), null, getString(R.string.picker_scanner_image_video));
        }
        Runnable mediaLoadTask = null;
        if (isShowImage && isShowVideo) {
            mediaLoadTask = new MediaLoadTask(getmActivity(), new MediaLoader());
        }
        if (!isShowImage && isShowVideo) {
            mediaLoadTask = new VideoLoadTask(getmActivity(), new MediaLoader());
        }
        if (isShowImage && !isShowVideo) {
            mediaLoadTask = new ImageLoadTask(getmActivity(), new MediaLoader());
        }
        if (mediaLoadTask == null) {
            mediaLoadTask = new MediaLoadTask(getmActivity(), new MediaLoader());
        }
        CommonExecutor.getInstance().execute(mediaLoadTask);
    }

    /**
     * 切换图片文件夹
     *
     * @param position 选中文件夹
     */
    public void switchPicFolders(int position) {
        lastPicPosition = position;

        MediaFolder imageFolder = mMediaFolderList.get(position);
        String folderName = imageFolder.getFolderName();
        if (!TextUtils.isEmpty(folderName)) {
            mTvImageFolders.setText(folderName);
        }
        mMediaFileList.clear();
        mMediaFileList.addAll(imageFolder.getMediaFileList());

        ConfigManager.getInstance().setLastPreMediaFileList(mMediaFileList);
        mImagePickerAdapter.notifyDataSetChanged();

        SelectionManager.getInstance().setLastPicPosition(lastPicPosition);

    }


    /**
     * 隐藏时间指示器
     */
    private void hideImageTime() {
        if (isShowTime) {
            isShowTime = false;
            ObjectAnimator.ofFloat(mTvImageTime, "alpha", 1.0f, 0.0f).setDuration(300).start();
        }
    }

    /**
     * 显示时间指示器
     */
    private void showImageTime() {
        if (!isShowTime) {
            isShowTime = true;
            ObjectAnimator.ofFloat(mTvImageTime, "alpha", 0.0f, 1.0f).setDuration(300).start();
        }
    }

    /**
     * 更新时间指示器
     */
    private void updateImageTime() {
        int position = mGridLayoutManager.findFirstVisibleItemPosition();
        if (position != -1) {
            MediaFile imageFile = mImagePickerAdapter.getMediaFile(position);

            if (imageFile != null) {
                if (mTvImageTime.getVisibility() != View.VISIBLE) {
                    mTvImageTime.setVisibility(View.VISIBLE);
                }
                String imageTime = Utils.getImageTime(mActivity, imageFile.getAddDate());
                mTvImageTime.setText(imageTime);
                showImageTime();
                mMyHandler.removeCallbacks(mHideRunnable);
                mMyHandler.postDelayed(mHideRunnable, 1500);
            }
        }
    }

    /**
     * 图片点击事件
     *
     * @param position 点击条目位置
     */
    @Override
    public void onMediaClick(View v, int position) {
        if (mMediaFileList != null) {
            int[] location = new int[2];
            if (v != null) {
                v.getLocationOnScreen(location);
            }

            BigDataTransmissionHelper.getInstance().setMediaFileList(mMediaFileList);
            captionHandedOut = true;
            LocalImageVideoBrowserActivity.startLocalImageVideoBrowser(getmActivity(), strCaption, true, String.valueOf(getmActivity().getLocalId()), ChooseFileEvent.IMAGEPICKERFRAGMENT, position, location[0], location[1], false, SelectionManager.getInstance().getSelectPaths(), true, false, new ImagePicker.ImagePickerEditImgsListener() {
                @Override
                public void onComplete(List<String> selectPaths, List<SendMediaModel> mSendMediaModel, String caption) {
                    SelectionManager.getInstance().setmSelectImagePaths(new ArrayList<String>());
                    updateCommitButton();
                    SelectionManager.getInstance().removeAll();
                    if (sendPicClick != null) {
                        sendPicClick.callback(selectPaths, mSendMediaModel, caption);
                    }

                }
            });
        }
    }

    /**
     * 图片选择事件
     *
     * @param position 点击条目位置
     */
    @Override
    public void onMediaCheck(View v, int position) {
        MediaFile imageFile = mImagePickerAdapter.getMediaFile(position);
        if (imageFile != null) {
            //如果只能选其中一种,不能混合
            String path = imageFile.getPath();
            if (isSingleType) {
                List<String> selectPaths = SelectionManager.getInstance().getSelectPaths();
                if (!selectPaths.isEmpty()) {
                    String selectPath = selectPaths.get(0);
                    //判断是否可以添加选择列表
                    if (!SelectionManager.isCanAddSelectionPaths(path, selectPath)) {
                        Toast.makeText(getmActivity(), getmActivity().getString(R.string.picker_single_type_choose), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            if (SelectionManager.getInstance().addImageToSelectList(path)) {
                mImagePickerAdapter.notifyItemChanged(position);
            } else {
                Toast.makeText(getmActivity(), String.format(getmActivity().getString(R.string.image_select_image_max), mMaxCount), Toast.LENGTH_SHORT).show();
            }
        }
        updateCommitButton();
    }

    /**
     * 更新提交按钮状态
     */
    private void updateCommitButton() {

        int count = SelectionManager.getInstance().countSelect();
        if (count == 0) {
            tvSelect.setText("");
            AnimationUtils.hideBottomAnimation(topSendView, 200);
            llBottom.setVisibility(View.VISIBLE);
            capEt.setText("");
        } else if (count < mMaxCount) {
            tvSelect.setText(String.format(getmActivity().getString(R.string.image_confirm_msg), count, mMaxCount));

            topSendView.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        } else if (count == mMaxCount) {
            tvSelect.setText(String.format(getmActivity().getString(R.string.image_confirm_msg), count, mMaxCount));
            topSendView.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateCommitButton();

        // A caption handed back by the full picker or the preview is applied once; other screens
        // leave the typed caption as it is.
        if (captionHandedOut) {
            captionHandedOut = false;
            capEt.setText(ConfigManager.getInstance().getCaption());
        }
        if (SelectionManager.getInstance().getLastPicPosition() != lastPicPosition) {
            switchPicFolders(SelectionManager.getInstance().getLastPicPosition());
        } else {
            mImagePickerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        try {
            if (ConfigManager.getInstance().getImageLoader() != null) {
                ConfigManager.getInstance().getImageLoader().clearMemoryCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mImageFolderPopupWindow != null) {
            if (mImageFolderPopupWindow.isShowing()) {
                mImageFolderPopupWindow.dismiss();
                mImageFolderPopupWindow = null;
            }
        }

    }

    /**
     * Receives scan results on the task's thread and moves them to the UI thread through the host
     * activity. The isAdded check drops results that arrive after the fragment has been detached.
     */
    class MediaLoader implements MediaLoadCallback {

        @Override
        public void loadMediaSuccess(final List<MediaFolder> mediaFolderList) {
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        // Folder 0's files fill the grid, which matches the default
                        // lastPicPosition of 0. Old items are cleared only on a refresh, and the
                        // flag is reset after use. Both lists are cached in ConfigManager for the
                        // next creation.
                        if (!mediaFolderList.isEmpty()) {
                            if (refresh) {
                                mMediaFileList.clear();
                            }
                            refresh = false;
                            mMediaFileList.addAll(mediaFolderList.get(0).getMediaFileList());
                            ConfigManager.getInstance().setmMediaFileList(mMediaFileList);

                            mImagePickerAdapter.notifyDataSetChanged();
                            mMediaFolderList = new ArrayList<>(mediaFolderList);
                            ConfigManager.getInstance().setmMediaFolderList(mMediaFolderList);

                            updateCommitButton();
                        } else {
                            if (empty != null) {
                                empty.callback();
                            }
                            // Both branches leave initView with an empty grid next time, so
                            // getData(false) scans again. The permission result only decides
                            // whether null or an empty list is cached.
                            if (ChatActivity.isPic_PermissionsResult()) {
                                ConfigManager.getInstance().setmMediaFileList(null);
                                ConfigManager.getInstance().setmMediaFolderList(null);
                            } else {
                                ConfigManager.getInstance().setmMediaFileList(new ArrayDeque<MediaFile>());
                                ConfigManager.getInstance().setmMediaFolderList(new ArrayDeque<MediaFolder>());
                            }

                        }
                        // Set after any delivered result while attached, whether it was empty or
                        // not. Any progress dialog is cancelled at the same point.
                        isScanner = true;
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                }
            });
        }
    }


    /**
     * Reports whether at least one scan has delivered its result to this fragment while it was
     * attached.
     */
    public boolean isScanner() {
        return isScanner;
    }

}
