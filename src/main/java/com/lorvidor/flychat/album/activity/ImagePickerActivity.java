/*
 * Shows local images and videos in a three-column grid grouped by folder, and hands the chosen
 * paths and a caption back to the caller as the activity result. Settings come once from the
 * ConfigManager singleton. The picked paths live in the SelectionManager singleton, which the
 * preview browser also reads and replaces. initView fills the grid from media cached in
 * ConfigManager by an earlier scan. initData asks for storage permission or starts a background
 * scan, and MediaLoader moves its result onto the UI thread, refills the list in place and caches
 * it again. Taps open LocalImageVideoBrowserActivity or return at once, check marks change the
 * selection, and commitSelection builds the result Intent.
 */
package com.lorvidor.flychat.album.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.album.utils.Utils;
import com.lorvidor.flychat.album.view.ImageFolderDialog;
import com.lorvidor.flychat.event.ChooseFileEvent;
import com.lorvidor.flychat.event.PhotoMediaEven;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.BigDataTransmissionHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArrayDeque;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择本地图片
 */
public class ImagePickerActivity extends BaseActivity implements ImagePickerAdapter.OnItemClickListener {
    //跳转选择图片界面请求码
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;


    @BindView(R.id.rv_main_images)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_main_imageFolders)
    TextView mTvImageFolders;    //切换文件夹

    @BindView(R.id.tv_image_time)
    TextView mTvImageTime;   //图片时间标签

    @BindView(R.id.rl_main_bottom)
    RelativeLayout mRlBottom;

    @BindView(R.id.capEt)
    EditText capEt;
    @BindView(R.id.llAddCaption)
    LinearLayout llAddCaption;
    @BindView(R.id.capEmoticons)
    ImageView capEmoticons;

    @BindView(R.id.rl_rv)
    RelativeLayout rlRv;
    //动态获取权限
    private static final int REQUEST_PERMISSION_CAMERA_CODE = 0x03;
    //底部弹出提示框
    private ImageFolderDialog mImageFolderPopupWindow;


    private ImagePickerAdapter mImagePickerAdapter;
    private List<String> mImagePaths;
    private int mMaxCount;
    /**
     * The adapter is built with this same list object and it is never reassigned, so every clear,
     * add and notify call elsewhere updates the grid directly.
     */
    private List<MediaFile> mMediaFileList;
    /**
     * The folders offered in the folder dialog; in single-type mode the folder named by
     * picker_all_video is left out, so lastPicPosition indexes this filtered list.
     */
    private List<MediaFolder> mMediaFolderList;
    private boolean isSingleType;//是否单一类型：图片或者视频
    private boolean isShowImage;//是否显示图片
    private boolean isShowVideo;//是否显示视频
    /**
     * Starts from ConfigManager and is updated only by switchPicFolders, which also ignores a
     * repeated choice of the same index.
     */
    private int lastPicPosition;//切换文件夹的位置
    private MyGridLayoutManager mGridLayoutManager;

    /**
     * Tracks whether the time label has been faded in, so a show or hide animation only starts
     * when the state really changes.
     */
    private boolean isShowTime;//是否显示图片时间标签
    /**
     * Built while the activity is constructed on the main thread, so the delayed hide runs on the
     * UI thread.
     */
    private Handler mMyHandler = new Handler();

    private ProgressDialog mProgressDialog;

    /**
     * When true, the caption row is shown and strCaption is saved to and reloaded from
     * ConfigManager across pause, resume and cancel.
     */
    private boolean fromImagePickerFragment;//判断是否从 ChatActivity-->ImagePickerFragment------
    /**
     * Kept equal to the trimmed text of capEt by the TextWatcher, then sent as "selectCaption" on
     * commit.
     */
    private String strCaption; //文字描述八卦cap;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    
    @BindView(R.id.translucent)
    ImageView translucent;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Used only in single-type mode: a tap returns the tapped file at once, with its Uri as the
     * Intent data, instead of opening the browser.
     */
    private boolean isCorpPic=false;//是否裁剪图片
    /**
     * When true, onMediaClick returns at once, so a tap does nothing and only the check marks can
     * select.
     */
    private boolean directReturn=false;//直接将 mediaItem 返回到 ChatActivity

    /**
     * 隐藏时间标签
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 1500 ms after the last updateImageTime call, because each call removes and
            // re-posts this runnable, so the label fades only once scrolling has paused that long.
            hideImageTime();
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.activity_imagepicker;
    }

    @Override
    protected void initView() {

        // Registers for handleChooseFile and the sticky photoMediaEven handler; a sticky event
        // already posted is delivered right away on registration, and onDestroy unregisters.
        EventBusHelper.register(this);

        // Configuration is copied into fields once here; apart from the caption, which onResume
        // reads again, later changes in ConfigManager do not affect this screen.
        isShowImage = ConfigManager.getInstance().isShowImage();
        isShowVideo = ConfigManager.getInstance().isShowVideo();
        isSingleType = ConfigManager.getInstance().isSingleType();
        mMaxCount = ConfigManager.getInstance().getMaxCount();
        lastPicPosition=ConfigManager.getInstance().getLastPicPosition();
        fromImagePickerFragment=ConfigManager.getInstance().isFromImagePickerFragment();
        strCaption=ConfigManager.getInstance().getCaption();

        isCorpPic=ConfigManager.getInstance().isCorpPic();
        directReturn=ConfigManager.getInstance().isDirectReturn();

        // The limit is handed to SelectionManager before any path is added to the selection below.
        SelectionManager.getInstance().setMaxCount(mMaxCount);

        setDampingEffect(smartRefreshLayout);

        mImagePaths = ConfigManager.getInstance().getImagePaths();
        
        // Paths passed in by the caller join the shared selection, so those thumbnails show as
        // checked and the button count includes them.
        if (null != mImagePaths && !mImagePaths.isEmpty()) {
            //加入预览图片
            SelectionManager.getInstance().addImagePathsToSelectList(mImagePaths);
        }

        // Three columns per row, vertical scrolling.
        mGridLayoutManager = new MyGridLayoutManager(ImagePickerActivity.this, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);     //指定View显示的布局方式（一行显示多少个，纵向或者横向）
        mRecyclerView.setHasFixedSize(true);
        // Keeps up to 60 off-screen item views, not the default 2, so scrolling back rebinds fewer
        // thumbnails.
        mRecyclerView.setItemViewCacheSize(60);   //设置缓冲数据 预留位置
        mMediaFileList = new ArrayList<>();
        // A cached list from an earlier scan lets the grid appear at once; initData then starts a
        // scan only if this leaves mMediaFileList empty or refresh is set.
        if (null != ConfigManager.getInstance().getmMediaFileList() && ConfigManager.getInstance().getmMediaFileList().size() > 0) {
            rlRv.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
            // When opened from the fragment and a last preview list exists, that list is shown
            // instead of the full cache. In single-type mode only items with duration 0 are kept:
            // a photo with duration 0 stays, while a 12-second video with duration 12000 is
            // skipped.
            if (fromImagePickerFragment&&ConfigManager.getInstance().getLastPreMediaFileList()!=null){
                for (MediaFile mediaFile : ConfigManager.getInstance().getLastPreMediaFileList()) {
                    if (isSingleType) {
                        if (mediaFile.getDuration() == 0) {
                            mMediaFileList.add(mediaFile);
                        }
                    } else {
                        mMediaFileList.add(mediaFile);
                    }
                }
            }else if (null != ConfigManager.getInstance().getmMediaFileList() && ConfigManager.getInstance().getmMediaFileList().size() > 0) {
                for (MediaFile mediaFile : ConfigManager.getInstance().getmMediaFileList()) {
                    if (isSingleType) {
                        if (mediaFile.getDuration() == 0) {
                            mMediaFileList.add(mediaFile);
                        }
                    } else {
                        mMediaFileList.add(mediaFile);
                    }
                }
            }
            // The folder list is rebuilt from the cache with the same single-type rule as
            // MediaLoader, dropping the all-videos folder by its localized name.
            mMediaFolderList = new ArrayList<>();
            if (ConfigManager.getInstance().getmMediaFolderList() != null) {
                for (MediaFolder mediaFolder : ConfigManager.getInstance().getmMediaFolderList()) {
                    if (isSingleType) {
                        if (!getString(R.string.picker_all_video).equals(mediaFolder.getFolderName())) {
                            mMediaFolderList.add(mediaFolder);
                        }
                    } else {
                        mMediaFolderList.add(mediaFolder);
                    }
                }
            }

            // Guards the saved index: with lastPicPosition 3 and only two folders, the label keeps
            // its layout text.
            if (mMediaFolderList != null && mMediaFolderList.size() > lastPicPosition) {
                if (!TextUtils.isEmpty(mMediaFolderList.get(lastPicPosition).getFolderName()))
                    mTvImageFolders.setText(mMediaFolderList.get(lastPicPosition).getFolderName());
            }
        }
        // The adapter also gets mMaxCount; the list is passed by reference, even when it is still
        // empty before the first scan.
        mImagePickerAdapter = new ImagePickerAdapter(ImagePickerActivity.this, mMediaFileList, mMaxCount);
        mImagePickerAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mImagePickerAdapter);

        // The start button cancels, but first stores the caption so it comes back when the screen
        // is opened again from the fragment.
        getTvStart().setOnClickListener(v->{
            if (fromImagePickerFragment){
                ConfigManager.getInstance().setCaption(strCaption);
            }
            setResult(RESULT_CANCELED);
            finishActiviy();
        });

        if (fromImagePickerFragment) {
            llAddCaption.setVisibility(View.VISIBLE);
        }

        if (fromImagePickerFragment){

            capEt.setText(strCaption);
        }
        capEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means "  hi " is stored as "hi", and text of only spaces becomes an
                // empty caption.
                strCaption = editable.toString().trim();
            }
        });
        getTvEnd().setOnClickListener(v -> {
            commitSelection();
        });
        // Any dialog still showing is dismissed first, so at most one exists; the new one receives
        // the current lastPicPosition and the filtered folder list.
        mTvImageFolders.setOnClickListener(v -> {
            if (mImageFolderPopupWindow != null && mImageFolderPopupWindow.isShowing()) {
                mImageFolderPopupWindow.dismiss();
                mImageFolderPopupWindow = null;
            }
            mImageFolderPopupWindow = new ImageFolderDialog(ImagePickerActivity.this, mMediaFolderList, lastPicPosition, new ImageFolderDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    // Switches the grid contents before closing the dialog; switchPicFolders does
                    // nothing if the same folder is picked.
                    switchPicFolders(position);
                    mImageFolderPopupWindow.dismiss();
                }
            });
            mImageFolderPopupWindow.show();
        });
        // Both scroll-state changes and every scroll step refresh the label, so it follows the
        // first visible item while the list moves.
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

    @Override
    protected void initData() {

        // Without the picture permission, a request is made, with a separate permission set on
        // Android 13; the scan then starts from onRequestPermissionsResult instead of here.
        if (!PermissionUtil.getInstance().checkPermissionPic(ImagePickerActivity.this)) {

            if (PermissionUtil.getInstance().androdi13(this)) {
                ActivityCompat.requestPermissions(ImagePickerActivity.this, PermissionUtil.PIC_PERMS13, REQUEST_PERMISSION_CAMERA_CODE);

            } else {
                ActivityCompat.requestPermissions(ImagePickerActivity.this, PermissionUtil.PIC_PERMS, REQUEST_PERMISSION_CAMERA_CODE);

            }
        } else {
            // A scan starts only when a refresh was asked for or nothing is cached, and never
            // while the progress dialog from an earlier scan is still up, so repeated calls do not
            // start parallel scans.
            if ((refresh || (mMediaFileList == null || mMediaFileList.size() <= 0))
                    && (mProgressDialog == null || !mProgressDialog.isShowing())) {
                mProgressDialog = ProgressDialog.show(ImagePickerActivity.this, null, getString(R.string.picker_scanner_image));
                startScannerTask();
            }
        }

    }

    /**
     * Set by refresh(); it makes initData rescan even with cached data and makes MediaLoader clear
     * the old list before refilling. Only a scan that finds media sets it back to false.
     */
    boolean refresh = false;

    /**
     * Called when a PhotoMediaEven arrives, so new media appear even though the list is already
     * filled.
     */
    public void refresh() {
        refresh = true;
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE) {
            // The scan starts only when exactly two results come back and both are granted; any
            // denial or other count shows a tip and closes the screen.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mProgressDialog = ProgressDialog.show(ImagePickerActivity.this, null, getString(R.string.picker_scanner_image));
                startScannerTask();
            } else {
                Toast.makeText(this, getString(R.string.picker_permission_tip), Toast.LENGTH_SHORT).show();
                //表示用户申请权限被拒绝

                finishActiviy();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the caption when leaving, for example into the browser; onResume reads it back, so
        // edits made elsewhere come back into capEt.
        if (fromImagePickerFragment){
            ConfigManager.getInstance().setCaption(strCaption);
        }
    }

    /**
     * 开启异步线程扫描
     */
    private void startScannerTask() {
        // The task is chosen by flags: images and videos give MediaLoadTask, videos only give
        // VideoLoadTask, images only give ImageLoadTask. If both flags are false, it falls back to
        // MediaLoadTask.
        Runnable loadMediaTask = null;
        if (isShowImage && isShowVideo) {
            loadMediaTask = new MediaLoadTask(this, new MediaLoader());
        }
        if (!isShowImage && isShowVideo) {
            loadMediaTask = new VideoLoadTask(this, new MediaLoader());
        }
        if (isShowImage && !isShowVideo) {
            loadMediaTask = new ImageLoadTask(this, new MediaLoader());
        }
        if (loadMediaTask == null) {
            loadMediaTask = new MediaLoadTask(this, new MediaLoader());
        }
        // The task runs on CommonExecutor off the main thread and reports through the MediaLoader
        // callback.
        CommonExecutor.getInstance().execute(loadMediaTask);
    }

    /**
     * Receives the scan result on the worker thread and moves all handling onto the UI thread with
     * runOnUiThread, since it touches views and the adapter's list.
     */
    class MediaLoader implements MediaLoadCallback {
        @Override
        public void loadMediaSuccess(final List<MediaFolder> mediaFolderList) {
            ImagePickerActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!mediaFolderList.isEmpty()) {

                        // A first scan only runs when the list is empty, so clearing is needed
                        // only on refresh, where cached items would otherwise be duplicated.
                        if (refresh){
                            mMediaFileList.clear();
                        }
                        refresh = false;

                        rlRv.setVisibility(View.VISIBLE);
                        mRlBottom.setVisibility(View.VISIBLE);
                        // The grid always shows the first folder returned by the task, whatever
                        // folder was chosen before.
                        List<MediaFile> mediaFiles = mediaFolderList.get(0).getMediaFileList();
                        // The unfiltered files are cached for the next opening; initView applies
                        // the single-type filter to them again.
                        ConfigManager.getInstance().setmMediaFileList(mediaFiles);
                        for (MediaFile mediaFile : mediaFiles) {
                            if (isSingleType) {
                                if (mediaFile.getDuration() == 0) {    //视频时长为 0
                                    mMediaFileList.add(mediaFile);
                                }
                            } else {
                                mMediaFileList.add(mediaFile);
                            }
                        }

                        mImagePickerAdapter.notifyDataSetChanged();
                        // A copy of the folder list is cached, while mMediaFolderList is rebuilt
                        // with the single-type filter from that copy.
                        List<MediaFolder> mediaFolderTempList = new ArrayList<>(mediaFolderList);
                        ConfigManager.getInstance().setmMediaFolderList(mediaFolderTempList);
                        mMediaFolderList = new ArrayList<>();
                        //处理文件夹数据
                        for (MediaFolder mediaFolder : mediaFolderTempList) {
                            if (isSingleType) {
                                if (!getString(R.string.picker_all_video).equals(mediaFolder.getFolderName())) {
                                    mMediaFolderList.add(mediaFolder);
                                }
                            } else {
                                mMediaFolderList.add(mediaFolder);
                            }
                        }
                        // Refreshed after loading because preselected paths may already count
                        // toward the selection.
                        updateCommitButton();
                    }else{

                        // When nothing is found, empty lists are cached so the next opening sees
                        // size 0 and scans again, and the grid and bottom bar are hidden.
                        ConfigManager.getInstance().setmMediaFileList(new ArrayDeque<MediaFile>());
                        ConfigManager.getInstance().setmMediaFolderList(new ArrayDeque<MediaFolder>());
                        rlRv.setVisibility(View.GONE);
                        mRlBottom.setVisibility(View.GONE);
                    }
                    // The progress dialog is closed in both branches, which also lets a later
                    // initData start another scan.
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }

    /**
     * 隐藏图片时间标签
     */
    private void hideImageTime() {
        // Fades the label out over 300 ms; the flag stops a second fade while it is already
        // hidden.
        if (isShowTime) {
            isShowTime = false;
            //透明度动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(mTvImageTime, "alpha", 1.0f, 0.0f).setDuration(300);
            animator.start();
        }
    }

    /**
     * 显示图片时间标签
     */
    private void showImageTime() {
        // Fades the label in over 300 ms, only if it is currently hidden.
        if (!isShowTime) {
            isShowTime = true;
            //透明度动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(mTvImageTime, "alpha", 0.0f, 1.0f).setDuration(300);
            animator.start();
        }
    }

    /**
     * 更新当前item的时间标签
     */
    private void updateImageTime() {
        // The first visible item supplies the date; an empty grid yields NO_POSITION and the label
        // is left as it is.
        int position = mGridLayoutManager.findFirstVisibleItemPosition();
        if (position != RecyclerView.NO_POSITION) {   //内部是 -1 ----recycleView
            MediaFile mediaFile = mImagePickerAdapter.getMediaFile(position);
            if (mediaFile != null) {
                if (mTvImageTime.getVisibility() != View.VISIBLE) {
                    mTvImageTime.setVisibility(View.VISIBLE);
                }
                String formatDate = Utils.getImageTime(this, mediaFile.getAddDate()); //生成标准化输出时间
                mTvImageTime.setText(formatDate);
                showImageTime();
                mMyHandler.removeCallbacks(mHideRunnable);  //移除之前的任务
                mMyHandler.postDelayed(mHideRunnable, 1500);//1500毫秒后执行隐藏
            }
        }
    }


    /**
     * A tap opens the preview or returns a result; the preview's onComplete clears the selection,
     * returns "selectItems" and "selectCaption", and finishes this screen.
     */
    @Override
    public void onMediaClick(View view,int position) {
        if (mMediaFileList != null) {
            if (directReturn){
                return;
            }


            // Screen coordinates of the tapped thumbnail go to the browser; they stay 0,0 when the
            // view is null.
            int[] locations = new int[2];
            if (view != null)
                view.getLocationOnScreen(locations);

            // The whole current list goes to the browser through BigDataTransmissionHelper rather
            // than Intent extras, and position indexes into that list.
            BigDataTransmissionHelper.getInstance().setMediaFileList(mMediaFileList);
            if (isSingleType) {
                // Crop mode skips the browser: the selection is emptied, only the tapped path is
                // returned with its Uri as data, and the screen closes.
                if (isCorpPic){
                    SelectionManager.getInstance().setmSelectImagePaths(new ArrayList<>());
                    updateCommitButton();
                    MediaFile mediaFile = mMediaFileList.get(position);
                    ArrayList<String> mSelectImagePaths=new ArrayList<String>();
                    mSelectImagePaths.add(mediaFile.getPath());
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("selectItems", mSelectImagePaths);
                    intent.setData(mediaFile.getUri());
                    setResult(RESULT_OK, intent);
                    SelectionManager.getInstance().removeAll();
                    finishActiviy();
                }else{
                    // Single-type preview starts with an empty caption, the IMAGEPICKERACTIVITY
                    // name and an empty preselection list.
                    LocalImageVideoBrowserActivity.startLocalImageVideoBrowser(ImagePickerActivity.this, "", false,ChooseFileEvent.IMAGEPICKERACTIVITY,position,locations[0], locations[1],false, new ArrayList<>(), false,true,new ImagePicker.ImagePickerEditImgsListener() {
                        @Override
                        public void onComplete(List<String> data, List<SendMediaModel> mediaLists,String cap) {
                            SelectionManager.getInstance().setmSelectImagePaths(new ArrayList<>());
                            updateCommitButton();
                            ArrayList<String> mSelectImagePaths = new ArrayList<String>(data);
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("selectItems", mSelectImagePaths);
                            // Only this branch adds the browser's SendMediaModel list, as a
                            // Serializable extra named "mSelectImagePathsCaption".
                            intent.putExtra("mSelectImagePathsCaption",(Serializable) mediaLists);
                            intent.putExtra("selectCaption",cap);
                            setResult(RESULT_OK, intent);
                            SelectionManager.getInstance().removeAll();
                            finishActiviy();
                        }
                    });
                }
            } else {

              // Mixed mode passes the current caption, the current selection and the
              // IMAGEPICKERFRAGMENT name, so ChooseFileEvents the browser posts under that name
              // reach handleChooseFile.
              LocalImageVideoBrowserActivity.startLocalImageVideoBrowser(ImagePickerActivity.this, strCaption, true,ChooseFileEvent.IMAGEPICKERFRAGMENT,position,locations[0], locations[1],false, SelectionManager.getInstance().getSelectPaths(), true,false,new ImagePicker.ImagePickerEditImgsListener() {

                        @Override
                        public void onComplete(List<String> data, List<SendMediaModel> mediaList,String cap) {
                            SelectionManager.getInstance().setmSelectImagePaths(new ArrayList<>());
                            updateCommitButton();
                            ArrayList<String> mSelectImagePaths = new ArrayList<String>(data);
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("selectItems", mSelectImagePaths);
                            intent.putExtra("selectCaption",cap);
                            setResult(RESULT_OK, intent);
                            SelectionManager.getInstance().removeAll();
                            finishActiviy();
                        }
                    });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_SELECT_IMAGES_CODE commits; other codes or a cancel leave
        // the screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_IMAGES_CODE) {
            commitSelection();
        }
    }

    @Override
    public void onMediaCheck(View v,int position) {
        MediaFile mediaFile = mImagePickerAdapter.getMediaFile(position);
        if (mediaFile != null) {
            String path = mediaFile.getPath();
            if (isSingleType) {
                List<String> selectPaths = SelectionManager.getInstance().getSelectPaths();
                if (!selectPaths.isEmpty()) {
                    String selectPath = selectPaths.get(0);
                    boolean flag = SelectionManager.isCanAddSelectionPaths(path, selectPath);
                    if (!flag) {
                        String message = getString(R.string.picker_single_type_choose);
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            if (SelectionManager.getInstance().addImageToSelectList(path)) {
                mImagePickerAdapter.notifyItemChanged(position);
            } else {
                // With mMaxCount 9 the limit 9 is formatted into image_select_image_max.
                String message = String.format(getString(R.string.image_select_image_max), mMaxCount);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
        updateCommitButton();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChooseFile(ChooseFileEvent event) {
        if (event.getName().equals(ChooseFileEvent.IMAGEPICKERFRAGMENT)) {
            List<String> paths = event.getChoicePaths();
            SelectionManager.getInstance().setmSelectImagePaths(paths);
            mImagePickerAdapter.notifyDataSetChanged();
            updateCommitButton();
        }

    }


    /**
     * 刷新提交按钮
     */
    private void updateCommitButton() {
        // Count 0 hides and disables the end button. A count from 1 to mMaxCount shows it enabled
        // with "count of max", for example 3 and 9. A count above mMaxCount leaves the button as
        // it was.
        int count = SelectionManager.getInstance().countSelect();
        if (count == 0) {
            getTvEnd().setVisibility(View.GONE);
            getMainToolbar().setEndTextEnable(false);
            getTvEnd().setText(String.format(getString(R.string.image_confirm_msg), count, mMaxCount));
        } else {
            getTvEnd().setVisibility(View.VISIBLE);
            if (count < mMaxCount) {
                getMainToolbar().setEndTextEnable(true);
                getTvEnd().setText(String.format(getString(R.string.image_confirm_msg), count, mMaxCount));
            } else if (count == mMaxCount) {
                getMainToolbar().setEndTextEnable(true);
                getTvEnd().setText(String.format(getString(R.string.image_confirm_msg), count, mMaxCount));
            }
        }
    }

    /**
     * 切换图片文件夹
     *
     * @param position
     */
    public void switchPicFolders(int position) {
        // position must be a valid index into mMediaFolderList; the same index as now returns
        // early and keeps the grid as it is.
        if (lastPicPosition == position) return;
        lastPicPosition = position;
        MediaFolder mediaFolder = mMediaFolderList.get(lastPicPosition);
        String folderName = mediaFolder.getFolderName();
        if (!TextUtils.isEmpty(folderName)) mTvImageFolders.setText(folderName);

        // The shared list is cleared and refilled in place, with the single-type duration filter,
        // so the adapter sees the new folder after notifyDataSetChanged.
        mMediaFileList.clear();
        List<MediaFile> mediaFileList = mediaFolder.getMediaFileList();
        for (MediaFile mediaFile : mediaFileList) {
            if (isSingleType) {
                if (mediaFile.getDuration() == 0) {    //视频时长为 0
                    mMediaFileList.add(mediaFile);
                }
            } else {
                mMediaFileList.add(mediaFile);
            }
        }
        mImagePickerAdapter.notifyDataSetChanged();
        // The folder index is stored in SelectionManager only in mixed mode.
        if (!isSingleType) {

            SelectionManager.getInstance().setLastPicPosition(lastPicPosition);
        }
    }

    /**
     * 提交选择的图片
     */
    private void commitSelection() {
        // The selection is copied into the Intent before removeAll clears it; reversing these
        // steps would return an empty list.
        List<String> selectPaths = SelectionManager.getInstance().getSelectPaths();
        ArrayList<String> mSelectImagePaths = new ArrayList<String>(selectPaths);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selectItems", mSelectImagePaths);
        intent.putExtra("selectCaption",strCaption);
        setResult(RESULT_OK, intent);
        SelectionManager.getInstance().removeAll();
        // Sets the ConfigManager flag along with the OK result whenever a selection is committed.
        ConfigManager.getInstance().setGoToChatActivity(true);
        finishActiviy();
    }

    /**
     * 完成图片选择返回
     */
    private void finishActiviy() {
        // Finishes with no enter animation and activity_finish as the exit animation.
        finish();
        overridePendingTransition(0, R.anim.activity_finish);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled here, finishing without setting a
        // result; held-key repeats go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishActiviy();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The browser may have changed SelectionManager while this screen was paused, so the
        // button and every cell are refreshed, and the caption is reloaded from ConfigManager.
        updateCommitButton();
        if (fromImagePickerFragment) {
            strCaption=ConfigManager.getInstance().getCaption();
            capEt.setText(strCaption);
        }
        mImagePickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Sets a cancel result before the default back handling finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image loader's memory cache; any exception is only printed so teardown
        // continues.
        try {
            if (ConfigManager.getInstance().getImageLoader() != null)
                ConfigManager.getInstance().getImageLoader().clearMemoryCache();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Open dialogs are dismissed so their windows do not outlive the activity.
        if (mImageFolderPopupWindow != null && mImageFolderPopupWindow.isShowing()) {
            mImageFolderPopupWindow.dismiss();
            mImageFolderPopupWindow = null;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
        EventBusHelper.unregister(this);
    }

    /**
     * As a sticky event it is also delivered if posted before this screen registered; removing it
     * after refresh() stops it from triggering again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void photoMediaEven(PhotoMediaEven event) {
        if (event == null) {
            return;
        }
        refresh();
        EventBus.getDefault().removeStickyEvent(event);
    }

}
