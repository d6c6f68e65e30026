/*
 * Shows a pager of images and videos handed over by ImageHolder, and lets the user select items,
 * edit the current image, attach captions and send or return the result. initData builds one
 * ViewPagerModel per path, and ViewPagerAdapter turns each model into an image or a video page
 * view. Page changes move curShowIndex and curViewPagerModel, preload neighbouring bitmaps and
 * refresh the check icon, caption field and preview strip. viewPagerModels, checkPaths,
 * ViewPageItems and the caption list are shared by all of these steps. Edits come back through
 * EitCallBack; send, done and back collect original and edited paths, may ask a dialog first, then
 * pass everything to ImageHolder and finish.
 */
package com.lorvidor.flychat.picediting.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.PreviewAdapter;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.SoftKeyBoardHelper;
import com.lorvidor.flychat.model.PreviewData;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.picediting.ImageHolder;
import com.lorvidor.flychat.picediting.TRSPictureEditor;
import com.lorvidor.flychat.picediting.core.IMGMode;
import com.lorvidor.flychat.picediting.dialog.TipsDialog;
import com.lorvidor.flychat.picediting.listtener.EitCallBack;
import com.lorvidor.flychat.picediting.model.ViewPagerModel;
import com.lorvidor.flychat.picediting.utils.FilesUtils;
import com.lorvidor.flychat.picediting.view.IMGViewPager;
import com.lorvidor.flychat.picediting.view.ViewPageImageItem;
import com.lorvidor.flychat.picediting.view.ViewPageVideoItem;
import com.lorvidor.flychat.utils.DataCleanCacheUtils;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One OnClickListener serves every bound control; onClick tells them apart by view id.
 */
public class IMGViewPagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_viewPage)
    IMGViewPager imgViewPager;
    @BindView(R.id.rg_modes)
    RadioGroup mModeGroup;
    @BindView(R.id.btn_text)
    ImageButton btn_text;
    @BindView(R.id.rb_arrow)
    RadioButton rb_arrow;
    @BindView(R.id.rb_mosaic)
    RadioButton rb_mosaic;
    @BindView(R.id.send)
    LinearLayout send;
    @BindView(R.id.btn_clip)
    ImageButton btn_clip;
    @BindView(R.id.iv_item_check)
    ImageView ivItemCheck;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.rl_done)
    RelativeLayout rlDone;
    @BindView(R.id.tv_actionBar_commit)
    TextView tvActionBarCommit;
    @BindView(R.id.rb_box)
    RadioButton rb_box;
    @BindView(R.id.rb_round)
    RadioButton rb_round;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.llAddCaption)
    LinearLayout llAddCaption;
    @BindView(R.id.capEmoticons)
    ImageView capEmoticons;
    @BindView(R.id.capEt)
    EditText capEt;

    /**
     * Page to show first, read from ImageHolder; initData also uses it for the first page counter
     * value.
     */
    private int startShowIndex;
    /**
     * Multi-select mode: shows the check icon and preview strip, and makes setCheckUi keep
     * checkPaths in step with the models.
     */
    private boolean isPhotos;
    private boolean isEitPic;
    /**
     * Set in onPageSelected; used as the index into viewPagerModels and as the key into
     * ViewPageItems.
     */
    private int curShowIndex;//当前显示的pager
    /**
     * Holds the image page view that setUi found for the current page; setUi writes it.
     */
    ViewPageImageItem curShowVideoView;

    private ViewPagerAdapter adapter;
    /**
     * Rebuilt by setPreviewData in strip order; the strip's click listener indexes into it, so it
     * must match what the adapter was last given.
     */
    List<PreviewData> dataArrayList;
    private PreviewAdapter previewAdapter;
    private EitCallBack eitCallBack;
    /**
     * Flipped, never set outright: each entry into an editor and each cancel or save toggles it,
     * so every entry must be matched by exactly one callback.
     */
    private boolean isEit;//进入编辑状态

    /**
     * One model per page, in page order, so a list index is a page position. Check and save
     * replace entries with new copies through ChatHelper.replaceAll, and the adapter holds this
     * same list.
     */
    private List<ViewPagerModel> viewPagerModels = new ArrayList<>();
    /**
     * Must be reassigned after each replacement, because replaceAll stores a new object and the
     * old reference would go stale.
     */
    ViewPagerModel curViewPagerModel;

    /**
     * Caption per file path; the key is the edited path when the page has one, otherwise the
     * original path.
     */
    private List<SendMediaModel> mSelectImagePathsCaption = new ArrayList<>();
    /**
     * Trimmed text of the caption field, kept current by the TextWatcher.
     */
    private String strCaption;

    @Override
    protected void initView() {
        // The caption bar, its watcher and the keyboard listener exist only when ImageHolder asks
        // for captions; onDestroy tears down the listener under the same test.
        if (ImageHolder.getInstance().isShowCaption()){
            llAddCaption.setVisibility(View.VISIBLE);
            capEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimming makes a whitespace-only caption empty, so keyBoardHide then ignores
                    // it.
                    strCaption = s.toString().trim();
                }
            });

            SoftKeyBoardHelper.getInstance().setListener(this, new SoftKeyBoardHelper.OnSoftKeyboardChangeListener() {
                @Override
                public void keyBoardShow() {
                    ItalkLog.d("SoftKeyBoardHelper","显示软键盘：");
                }
                @Override
                public void keyBoardHide(){
                    ItalkLog.d("SoftKeyBoardHelper","隐藏软键盘");
                    // Captions are stored only when the keyboard hides. They are keyed by the
                    // edited path when one exists, so the caption follows the file that will be
                    // sent. check(false) then selects the page but never unselects it.
                    if (!TextUtils.isEmpty(strCaption)){
                        String path;
                        if (TextUtils.isEmpty(curViewPagerModel.getNewPath())){
                            path = curViewPagerModel.getPath();
                        }else {
                            path = curViewPagerModel.getNewPath();
                        }
                        setmSelectImagePathsCaption(path,strCaption);

                        //选中当前页
                        check(false);
                    }
                }
            });

        }


        // Preserve mode swaps the send button for the done button.
        if (ImageHolder.getInstance().isPreserveImg()) {
            rlSend.setVisibility(View.GONE);
            rlDone.setVisibility(View.VISIBLE);
        }
        if (ImageHolder.getInstance().isPhotos()) {
            ivItemCheck.setVisibility(View.VISIBLE);
            tvActionBarCommit.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);

            //预览图
            previewAdapter = new PreviewAdapter(this, R.layout.item_preview_img);
            previewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Maps the tapped preview back to its page through the original path; -1 means
                    // no page has that path, and the tap is ignored.
                    int index = getPosition(dataArrayList.get(position).getPath());
                    if (index == -1) {
                        return;
                    }
                    imgViewPager.setCurrentItem(index);
                }
            });

            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(previewAdapter);
        } else {
            ivItemCheck.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        }

        ivItemCheck.setOnClickListener(this);
        rb_box.setOnClickListener(this);
        rb_round.setOnClickListener(this);
        btn_text.setOnClickListener(this);
        rb_arrow.setOnClickListener(this);
        rb_mosaic.setOnClickListener(this);
        btn_clip.setOnClickListener(this);
        rlDone.setOnClickListener(this);


        // Passed to every ViewPageImageItem; the editor calls canale or save when it closes.
        eitCallBack = new EitCallBack() {
            @Override
            public void canale() {
                // Flipped back before setUi so that setUi sees the non-edit state and restores the
                // send bar and paging.
                isEit = !isEit;
                setUi(IMGMode.NONE);
                if (isPhotos) {
                    setPreviewData();
                }
            }

            @Override
            public void save(Bitmap mBitmap,int position) {
                isEit = !isEit;
                // setUi runs first. The page's previous edited file is deleted only here, when a
                // new bitmap replaces it; it is then saved and recorded below.
                setUi(IMGMode.NONE);
                if (mBitmap != null) {
                    DataCleanCacheUtils.clearFile(curViewPagerModel.getNewPath());
                    // The returned path, not the fixed file name, is what gets recorded; the
                    // current caption is stored again under this new path.
                    String path = FileUtils.savePicture(mBitmap, "eit_img.jpg");
                    setmSelectImagePathsCaption(path,strCaption);

                    // Works on a copy; position comes from the editing item and picks the list
                    // slot to replace.
                    ViewPagerModel temp = ViewPagerModel.newViewPagerModel(curViewPagerModel);
                    temp.setBitmap(mBitmap);
                    temp.setNewPath(path);
                    temp.setNewUri(null);
                    ChatHelper.replaceAll(viewPagerModels, position, temp);
                    curViewPagerModel = temp;

                    if (isPhotos) {
                        setPreviewData();
                    }
                }
            }
        };
        setStyle();
    }

    /**
     * Upsert by path. An empty list and a missing path both add a new entry; an existing entry
     * only has its caption overwritten. Example: with [a.jpg:"hi"], calling (a.jpg,"yo") leaves
     * one entry, a.jpg:"yo".
     */
    public void setmSelectImagePathsCaption(String path, String caption) {
        // The send path can reassign this list, so it is recreated here if it is null.
        if (null == mSelectImagePathsCaption) {
            mSelectImagePathsCaption = new ArrayList<>();
        }
        if (mSelectImagePathsCaption.size() == 0) {
            SendMediaModel sendMediaModel = new SendMediaModel();
            sendMediaModel.setLocalPath(path);
            sendMediaModel.setCaption(caption);
            mSelectImagePathsCaption.add(sendMediaModel);
        } else {
            SendMediaModel mediaModel = hasSendMediaModel(path);
            if (null == mediaModel) {
                SendMediaModel sendMediaModel = new SendMediaModel();
                sendMediaModel.setLocalPath(path);
                sendMediaModel.setCaption(caption);
                mSelectImagePathsCaption.add(sendMediaModel);
            } else {
                mediaModel.setCaption(caption);
            }
        }
    }

    /**
     * Linear scan that returns the last entry whose local path equals path, or null when there is
     * none or the list is empty.
     */
    public SendMediaModel hasSendMediaModel(String path) {
        SendMediaModel sendMediaModel = null;
        if(null != mSelectImagePathsCaption && mSelectImagePathsCaption.size() != 0) {
            for(SendMediaModel mediaModel : mSelectImagePathsCaption) {
                if(mediaModel.getLocalPath().equals(path)) {
                    sendMediaModel = mediaModel;
                }
            }
        }
        return sendMediaModel;
    }

    /**
     * Same lookup over any list; returns "" rather than null when the path is missing or its
     * caption is empty.
     */
    public String getCaption(String path,List<SendMediaModel> strings){
        SendMediaModel mediaModel = null;
        if (strings != null && strings.size()>0){
            for (SendMediaModel string : strings) {
                if (string.getLocalPath().equals(path)){
                    mediaModel = string;
                }
            }
        }

        if (null != mediaModel) {
            if (!TextUtils.isEmpty(mediaModel.getCaption())){
                return mediaModel.getCaption();
            }
        }
        return "";
    }

    /**
     * Lookup over this activity's own caption list, with the same "" fallback.
     */
    public String getCaption(String path){
       SendMediaModel mediaModel = hasSendMediaModel(path);

        if (null != mediaModel) {
            if (!TextUtils.isEmpty(mediaModel.getCaption())){
                return mediaModel.getCaption();
            }
        }
        return "";
    }

    /**
     * 根据已选路径刷新预览列表
     */
    private void setPreviewData() {
        // Builds one PreviewData per checked path, with its selected flag (the current page),
        // video flag, edited path and page index. It then sorts by page index, so the strip
        // follows pager order rather than the order items were checked. Example: checked [c, a]
        // with page indices 2 and 0 shows [a, c].
        if (previewAdapter == null) {
            return;
        }
        // An empty selection clears the strip.
        if (checkPaths == null || checkPaths.size() == 0) {
            previewAdapter.setNewData(new ArrayList<PreviewData>());
            return;
        }
        // Returns without refreshing when curShowIndex does not yet point into the models.
        if (viewPagerModels == null || viewPagerModels.size() <= curShowIndex) {
            return;
        }
        ViewPagerModel curModel = viewPagerModels.get(curShowIndex);
        String curSelectedPath = TextUtils.isEmpty(curModel.getPath()) ? "" : curModel.getPath();
        dataArrayList = new ArrayList<>();
        for (String path : checkPaths) {
            PreviewData previewData = new PreviewData();
            previewData.setPath(path);
            previewData.setSelect(curSelectedPath.equals(path));
            previewData.setVideo(getVideo(path));
            previewData.setEditPath(getEitPath(path));
            previewData.setPageIndex(getPageIndex(path));//显示顺序

            dataArrayList.add(previewData);
        }
        // Sorting uses the pageIndex set in initData; subtraction is enough for these small
        // non-negative values.
        if (dataArrayList.size() > 1) {//按页面顺序显示
            try {
                Collections.sort(dataArrayList, new Comparator<PreviewData>() {
                    @Override
                    public int compare(PreviewData o1, PreviewData o2) {
                        return o1.getPageIndex() - o2.getPageIndex();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewAdapter.setNewData(dataArrayList);
    }

    /**
     * Returns the list position whose original path matches, or -1; edited paths are not searched.
     */
    private int getPosition(String path) {
        int index = 0;
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        Iterator<ViewPagerModel> it = viewPagerModels.iterator();
        while (it.hasNext()) {
            ViewPagerModel temp = it.next();
            if (path.equals(temp.getPath())) {
                return index;

            }
            index++;
        }
        return -1;
    }

    /**
     * Returns the stored pageIndex of the first matching model, or 0 when none matches.
     */
    private int getPageIndex(String path) {
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        Iterator<ViewPagerModel> it = viewPagerModels.iterator();
        while (it.hasNext()) {
            ViewPagerModel temp = it.next();
            if (path.equals(temp.getPath())) {
                return temp.getPageIndex();
            }
        }
        return 0;
    }

    /**
     * True only if a model with this original path is marked as video.
     */
    private boolean getVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        Iterator<ViewPagerModel> it = viewPagerModels.iterator();
        while (it.hasNext()) {
            ViewPagerModel temp = it.next();
            if (path.equals(temp.getPath()) && temp.isVideo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the matching model's edited path, or "" when it has no edit or no model matches.
     */
    private String getEitPath(String path) {
        String editPath = "";
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        Iterator<ViewPagerModel> it = viewPagerModels.iterator();
        while (it.hasNext()) {
            ViewPagerModel temp = it.next();
            if (path.equals(temp.getPath())) {
                if (!TextUtils.isEmpty(temp.getNewPath())) {
                    editPath = temp.getNewPath();
                }
                return editPath;
            }
        }
        return editPath;
    }

    @Override
    protected void initData() {
        // Every input comes from the ImageHolder singleton, which the caller filled before
        // starting this activity.
        List<String> paths = ImageHolder.getInstance().getPaths();
        checkPaths = ImageHolder.getInstance().getCheckPaths();
        List<String> videoPaths = ImageHolder.getInstance().getVideoPaths();
        List<HashMap> videoDurations = ImageHolder.getInstance().getVideoDurations();

        isEitPic = ImageHolder.getInstance().isEitPic();
        startShowIndex = ImageHolder.getInstance().getStartShowIndex();
        isPhotos = ImageHolder.getInstance().isPhotos();
        int index = 0;
        // The loop counter becomes each model's pageIndex, so pageIndex equals the starting list
        // position.
        for (String path : paths) {
            ViewPagerModel viewPagerModel = ViewPagerModel.newViewPagerModel(path, null, index,
                    isCheck(path, checkPaths), isVideo(path, videoPaths), getVideoDurations(path, videoDurations));
            viewPagerModels.add(viewPagerModel);
            index++;
        }

        // Shows a 1-based counter, for example "3" for startShowIndex 2.
        setTvActionBarCommit(startShowIndex);
        // Runs before the adapter exists, so the strip already shows what was checked.
        setPreviewData();

        imgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the current page, then preloads bitmaps only for neighbouring image
                // pages that lack one.
                curShowIndex = position;
                curViewPagerModel = viewPagerModels.get(curShowIndex);
                ViewPagerModel viewPagerModel = viewPagerModels.get(position);

                // Example: at position 3 it looks at pages 4 and 2. The left neighbour is taken
                // only when its index is at least 1.
                int r_index = position + 1;
                int l_index = position - 1;

                if (viewPagerModels.size() > r_index) {
                    ViewPagerModel r_viewPagerModel = viewPagerModels.get(r_index);
                    if (!r_viewPagerModel.isVideo() && r_viewPagerModel.getBitmap() == null) {
                        setBitmap(r_viewPagerModel);
                    }
                }

                if (l_index > 0 && viewPagerModels.size() > l_index) {
                    ViewPagerModel l_viewPagerModel = viewPagerModels.get(l_index);
                    if (!l_viewPagerModel.isVideo() && l_viewPagerModel.getBitmap() == null) {
                        setBitmap(l_viewPagerModel);
                    }
                }

                // setCheckUi also syncs checkPaths and may refresh the strip.
                setCheckUi(viewPagerModel);
                setTvActionBarCommit(curShowIndex);

                // Fills the caption field from the caption stored under the edited or original
                // path; "" clears it, and the watcher then updates strCaption.
                String path;
                if (TextUtils.isEmpty(curViewPagerModel.getNewPath())){
                    path = curViewPagerModel.getPath();
                }else {
                    path = curViewPagerModel.getNewPath();
                }
                String caption = getCaption(path);
                capEt.setText(caption);

                if (isPhotos) {
                    setPreviewData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached after the listener, so the jump to startShowIndex is reported
        // through onPageSelected.
        adapter = new ViewPagerAdapter(viewPagerModels);
        imgViewPager.setAdapter(adapter);
        imgViewPager.setCurrentItem(startShowIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected int setContentView() {
        return R.layout.image_viewpager_activity;
    }

    /**
     * 设置样式(样式可在次屏蔽)
     */
    private void setStyle() {
        // For each flag in ENABLE_ARRAY that the style mask lacks, hides radio group child i*2 and
        // the following child i*2+1, except after the last flag. Example: with 3 flags, disabling
        // index 1 hides children 2 and 3, and disabling index 2 hides only child 4.
        for (int i = 0; i < TRSPictureEditor.ENABLE_ARRAY.length; i++) {
            if ((TRSPictureEditor.getStyle() & TRSPictureEditor.ENABLE_ARRAY[i]) == 0) {
                mModeGroup.getChildAt(i * 2).setVisibility(View.GONE);
                if (i != TRSPictureEditor.ENABLE_ARRAY.length - 1) {
                    mModeGroup.getChildAt(i * 2 + 1).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The model's check flag is the source of truth: the icon and checkPaths follow it. The mode
     * group goes INVISIBLE rather than GONE for video, so the layout keeps its space.
     */
    private void setCheckUi(ViewPagerModel viewPagerModel) {
        if (!isPhotos) {
            ivItemCheck.setVisibility(View.GONE);
        } else {
            if (viewPagerModel.isCheck()) {
                ivItemCheck.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.image_ic_checked));

                if (!checkPaths.contains(viewPagerModel.getPath())) {//同步选中列表
                    checkPaths.add(viewPagerModel.getPath());
                }
            } else {
                ivItemCheck.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.image_ic_check));
                if (checkPaths.contains(viewPagerModel.getPath())) {
                    checkPaths.remove(viewPagerModel.getPath());
                }
            }
            setPreviewData();
        }
        //判断是否需要处理涂鸦等
        if (viewPagerModel.isVideo()) {
            mModeGroup.setVisibility(View.INVISIBLE);
        } else {
            mModeGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument is a page index; the label shows it 1-based, so 0 gives "1".
     */
    private void setTvActionBarCommit(int size) {
        tvActionBarCommit.setText((size + 1) + "");
    }

    /**
     * With isHandle true it toggles the current page's selection. With false it can only select,
     * and returns early if the page is already checked. The model is replaced by a copy and
     * curViewPagerModel is moved to it.
     */
    private void check(boolean isHandle) {
        if (!isHandle && curViewPagerModel.isCheck()) {
            return;
        }
        ViewPagerModel temp = ViewPagerModel.newViewPagerModel(curViewPagerModel);
        temp.setCheck(!curViewPagerModel.isCheck());
        ChatHelper.replaceAll(viewPagerModels, curShowIndex, temp);
        curViewPagerModel = temp;
        setCheckUi(curViewPagerModel);
    }

    /**
     * Paths of checked pages, seeded from ImageHolder and kept in step with model flags by
     * setCheckUi.
     */
    List<String> checkPaths = new ArrayList<>();

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_item_check) {
            check(true);

        } else if (i == R.id.rb_doodle) {
            // Each editor button flips isEit and then passes its mode to the current page item
            // through setUi.
            isEit = !isEit;
            setUi(IMGMode.DOODLE);

        } else if (i == R.id.btn_text) {
            isEit = !isEit;
            setUi(IMGMode.TEXT);

        } else if (i == R.id.btn_clip) {
            isEit = !isEit;
            setUi(IMGMode.CLIP);

        } else if (i == R.id.rl_send || i == R.id.rl_done) {
            // temp collects original paths to return, rs collects edited file paths, and old_paths
            // collects checked pages that have no edit.
            List<String> temp = new ArrayList<>();
            List<String> rs = new ArrayList<>();
            List<String> old_paths = new ArrayList<>();
            if (isPhotos) {//处理多选
                // With nothing checked, only the current page is returned, plus its edit if it has
                // one.
                if (checkPaths.size() == 0) {//如果没有选择任何图片，保存返回当前页
                    ViewPagerModel viewPagerModel = viewPagerModels.get(curShowIndex);
                    if (!TextUtils.isEmpty(viewPagerModel.getNewPath())) {
                        rs.add(viewPagerModel.getNewPath());
                    }
                    temp.add(viewPagerModel.getPath());
                } else {//有选择
                    //清除未选择过的，已保存本地的图片
                    int position = 0;
                    // First pass: edited files of unchecked pages are deleted and their newPath
                    // cleared, and each such model is replaced by a copy. Example: unchecked page
                    // 1 with an edit loses both file and path.
                    Iterator<ViewPagerModel> iterator = viewPagerModels.iterator();
                    while (iterator.hasNext()) {
                        ViewPagerModel viewPagerModel = iterator.next();
                        if (!TextUtils.isEmpty(viewPagerModel.getNewPath()) && !viewPagerModel.isCheck()) {
                            DataCleanCacheUtils.clearFile(viewPagerModel.getNewPath());
                            viewPagerModel.setNewPath("");
                            viewPagerModel.setCheck(false);
                            ViewPagerModel temp_model = ViewPagerModel.newViewPagerModel(viewPagerModel);
                            ChatHelper.replaceAll(viewPagerModels, position, temp_model);
                        }
                        position++;
                    }
                    //回传编辑的图片
                    Iterator<ViewPagerModel> newIt = viewPagerModels.iterator();
                    while (newIt.hasNext()) {
                        ViewPagerModel viewPagerModel = newIt.next();
                        if (!TextUtils.isEmpty(viewPagerModel.getNewPath())) {
                            rs.add(viewPagerModel.getNewPath());
                        } else if (viewPagerModel.isCheck()) {
                            old_paths.add(viewPagerModel.getPath());
                        }
                    }
                    //回传选中图片
                    Iterator<ViewPagerModel> oldIt = viewPagerModels.iterator();
                    while (oldIt.hasNext()) {
                        ViewPagerModel viewPagerModel = oldIt.next();
                        if (viewPagerModel.isCheck()) {
                            temp.add(viewPagerModel.getPath());
                        }
                    }
                }
                // With more than one page checked, the single caption is cleared and per-path
                // captions are kept. With one or none, the per-path list is dropped and strCaption
                // alone is returned.
                if (checkPaths.size()>1){
                    strCaption = "";
                }else {
                    mSelectImagePathsCaption = new ArrayList<>();
                }
                // Any edited file leads to the save-to-album dialog; otherwise the results go
                // straight to ImageHolder.
                if (rs.size() > 0) {
                    showDiolag(rs, temp, old_paths, true);
                } else {
                    ImageHolder.getInstance().
                            setEditedBitmaps(temp, true, rs,strCaption,mSelectImagePathsCaption);
                    finish();
                }
            } else {//处理单选
                // Single mode returns every edited path and every original path, with the save
                // flag set.
                Iterator<ViewPagerModel> iterator = viewPagerModels.iterator();
                while (iterator.hasNext()) {
                    ViewPagerModel viewPagerModel = iterator.next();
                    if (!TextUtils.isEmpty(viewPagerModel.getNewPath())) {
                        rs.add(viewPagerModel.getNewPath());
                    }
                }
                Iterator<ViewPagerModel> oldIt = viewPagerModels.iterator();
                while (oldIt.hasNext()) {
                    ViewPagerModel viewPagerModel = oldIt.next();
                    temp.add(viewPagerModel.getPath());
                }

                if (rs.size() > 0) {
                    showDiolag(rs, temp, true);
                } else {
                    ImageHolder.getInstance().
                            setEditedBitmaps(temp, true, rs,strCaption,mSelectImagePathsCaption);
                    finish();
                }
            }
        } else if (i == R.id.rl_back) {
            // Back returns the same lists as single mode but with the save flag false.
            List<String> temp = new ArrayList<>();
            List<String> rs = new ArrayList<>();
            Iterator<ViewPagerModel> iterator = viewPagerModels.iterator();
            while (iterator.hasNext()) {
                ViewPagerModel viewPagerModel = iterator.next();
                if (!TextUtils.isEmpty(viewPagerModel.getNewPath())) {
                    rs.add(viewPagerModel.getNewPath());
                }
            }
            Iterator<ViewPagerModel> oldIt = viewPagerModels.iterator();
            while (oldIt.hasNext()) {
                ViewPagerModel viewPagerModel = oldIt.next();
                temp.add(viewPagerModel.getPath());
            }

            if (rs.size() > 0) {
                showDiolag(rs, temp, false);
            } else {
                ImageHolder.getInstance().
                        setEditedBitmaps(temp, false, rs,strCaption,mSelectImagePathsCaption);
                finish();
            }
        }
    }

    /**
     * Choice 1 saves each edited file to the album before old_paths is appended, so only edited
     * files reach the album. Both choices then append the unedited checked originals, hand
     * everything to ImageHolder and finish.
     */
    private void showDiolag(List<String> rs, List<String> temp, List<String> old_paths, boolean isSave) {
        TipsDialog dialog = new TipsDialog(this, getResources().getString(R.string.image_newimg_tip)
                , "", new TipsDialog.ComommonItemClick() {
            @Override
            public void callback(int id) {
                if (id == 1) {
                    for (String path : rs) {
                        ImageUtils.saveFileToAlbum(IMGViewPagerActivity.this, path, ".jpg");
                    }
                    if (old_paths.size() > 0) {
                        rs.addAll(old_paths);
                    }
                    ImageHolder.getInstance().
                            setEditedBitmaps(temp, isSave, rs,strCaption,mSelectImagePathsCaption);
                    finish();
                } else {
                    if (old_paths.size() > 0) {
                        rs.addAll(old_paths);
                    }
                    ImageHolder.getInstance().
                            setEditedBitmaps(temp, isSave, rs,strCaption,mSelectImagePathsCaption);
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same as the other overload, without unedited originals; choice 1 first saves every edited
     * file to the album.
     */
    private void showDiolag(List<String> rs, List<String> temp, boolean isSave) {
        TipsDialog dialog = new TipsDialog(this, getResources().getString(R.string.image_newimg_tip)
                , "", new TipsDialog.ComommonItemClick() {
            @Override
            public void callback(int id) {
                if (id == 1) {
                    for (String path : rs) {
                        ImageUtils.saveFileToAlbum(IMGViewPagerActivity.this, path, ".jpg");
                    }
                    ImageHolder.getInstance().
                            setEditedBitmaps(temp, isSave, rs,strCaption,mSelectImagePathsCaption);
                    finish();
                } else {
                    ImageHolder.getInstance().
                            setEditedBitmaps(temp, isSave, rs,strCaption,mSelectImagePathsCaption);
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * 设置编辑视图的上下显示
     */
    private void setUi(IMGMode model) {
        // While editing, the send bar is hidden and paging is disabled, so the page under edit
        // cannot be swapped away.
        if (isEit) {
            send.setVisibility(View.GONE);
            setCancelSliding(true);
        } else {
            send.setVisibility(View.VISIBLE);
            setCancelSliding(false);
        }
        imgViewPager.setNoScroll(isEit);
        // This writes to the current model in place, unlike check and save, which replace it.
        curViewPagerModel.setEit(isEit);
        // Only image pages are in ViewPageItems, so a video page skips this step. The page's
        // edited file is kept, so opening an editor again and cancelling still returns it.
        if (ViewPageItems.containsKey(curShowIndex)) {
            curShowVideoView = ViewPageItems.get(curShowIndex);
            curShowVideoView.setViewPagerModel(curViewPagerModel, model);
        }
    }


    /**
     * Loads on a new thread: a video gets a 1080x720 MINI_KIND thumbnail, an image is read from
     * storage. The bitmap is written into the shared model, and the same list is handed to the
     * adapter again.
     */
    private void setBitmap(final ViewPagerModel viewPagerModel) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (viewPagerModel.isVideo()) {
                    viewPagerModel.setBitmap(FilesUtils.getVideoThumbnail(viewPagerModel.getPath(), 1080, 720, MediaStore.Images.Thumbnails.MINI_KIND));
                } else {
                    viewPagerModel.setBitmap(FilesUtils.getSDCardImg(viewPagerModel.getPath()));
                }
                adapter.setItemModels(viewPagerModels);
            }
        };
        thread.start();
    }

    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * Holds the same list object as the activity, so replacements made by replaceAll are
         * visible here.
         */
        private List<ViewPagerModel> viewPagerModels;

        public ViewPagerAdapter(List<ViewPagerModel> viewPagerModels) {
            setItemModels(viewPagerModels);
        }

        public List<ViewPagerModel> getItemModels() {
            return viewPagerModels;
        }

        public void setItemModels(List<ViewPagerModel> mViewPagerModels) {
            this.viewPagerModels = mViewPagerModels;
        }

        @Override
        public int getCount() {
            return viewPagerModels == null ? 0 : viewPagerModels.size();
        }

        /**
         * Returns the object's index when the list contains it; otherwise POSITION_NONE, which
         * tells ViewPager to recreate that page when the data set changes.
         */
        @Override
        public int getItemPosition(Object object) {
            if (viewPagerModels.contains(object)) {
                return viewPagerModels.indexOf(object);
            } else {
                return POSITION_NONE;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Image pages are torn down with setDestroy and dropped from ViewPageItems, so setUi
            // never reaches a detached view.
            if (!viewPagerModels.get(position).isVideo()) {
                ViewPageImageItem item = (ViewPageImageItem) object;
                item.setDestroy();
                if (ViewPageItems.containsKey(position)) {
                    ViewPageItems.remove(position);
                }
            }
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ViewPagerModel viewPagerModel = viewPagerModels.get(position);

            // Keeps curViewPagerModel and the check UI right for the page at curShowIndex as soon
            // as that page is built.
            if (curShowIndex == position) {
                curViewPagerModel = viewPagerModel;
                setCheckUi(curViewPagerModel);
            }

            if (viewPagerModel.isVideo()) {
                ViewPageVideoItem youkuView = new ViewPageVideoItem(IMGViewPagerActivity.this, viewPagerModel, position);
                container.addView(youkuView);
                youkuView.setTag(position);

                return youkuView;
            } else {
                // Only image pages receive the edit callback and are registered in ViewPageItems
                // under their position.
                ViewPageImageItem photoview = new ViewPageImageItem(IMGViewPagerActivity.this, viewPagerModel, position, isPhotos, eitCallBack);
                container.addView(photoview);
                photoview.setTag(position);
                setViewPageItems(photoview, position);
                return photoview;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Exact string match; a null list means not checked.
     */
    private boolean isCheck(String path, List<String> checkpaths) {
        if (checkpaths == null) {
            return false;
        }
        for (String p : checkpaths) {
            if (p.equals(path)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Exact string match against the video path list; a null list means not a video.
     */
    private boolean isVideo(String path, List<String> videoPaths) {
        if (videoPaths == null) {
            return false;
        }
        for (String p : videoPaths) {
            if (p.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the value from the first map that has a non-null entry for path, or 0. That value
     * must be an Integer for the cast.
     */
    private int getVideoDurations(String path, List<HashMap> videoDurations) {
        for (HashMap map : videoDurations) {
            if (map.get(path) != null) {
                return (int) map.get(path);
            }
        }
        return 0;
    }

    /**
     * Position to live image page view, filled in instantiateItem, emptied in destroyItem and read
     * in setUi, so it holds only image pages the ViewPager currently keeps.
     */
    public ArrayMap<Integer, ViewPageImageItem> ViewPageItems = new ArrayMap<Integer, ViewPageImageItem>();

    private void setViewPageItems(ViewPageImageItem youkuView, int position) {
        ViewPageItems.put(position, youkuView);
    }

    /**
     * Runs tasks on a shared background HandlerThread.
     */
    public static class AsyncHandler {


        /**
         * The static block starts the thread before sHandler is built, because getLooper needs a
         * started thread; static initializers run in textual order.
         */
        private static final HandlerThread sHandlerThread = new HandlerThread("AsyncHandler");

        static {
            sHandlerThread.start();
        }

        private static final Handler sHandler = new Handler(sHandlerThread.getLooper());

        /**
         * Only static members, so no instances.
         */
        private AsyncHandler() {
        }

        /**
         * Posts a {@link Runnable} r to the asynchronous handler.
         */
        public static void post(Runnable r) {
            // Tasks run one at a time, in posting order, on the single background thread.
            sHandler.post(r);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView: the keyboard is hidden and the layout listener
        // removed only when captions were shown.
        if (ImageHolder.getInstance().isShowCaption()){
            hiddenKeyboard(capEt);
            SoftKeyBoardHelper.getInstance().removeOnGlobalLayoutListener();
        }
    }

}
