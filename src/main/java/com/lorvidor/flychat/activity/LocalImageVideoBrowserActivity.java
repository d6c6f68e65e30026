/*
 * Shows local images and videos full screen in a pager and returns the user's picks or edits to
 * whoever opened it. The two static starters register an ImagePicker edit listener and pack the
 * start index, the origin point, the mode flags, the caption and the selected-path list into the
 * Intent. initView wires the clicks, the swipe-to-dismiss gesture and the keyboard listener.
 * initData reads the Intent, copies the media list held by BigDataTransmissionHelper and picks one
 * of two layouts: the normal bars (index, edit, float-window playback) or preview mode (check box,
 * thumbnail strip, confirm capped at 9). curShowIndex, checkList, strCaption and dataArrayList are
 * shared by most handlers. Results leave through the ImagePicker listener before finish, and
 * onDestroy posts a ChooseFileEvent unless the confirm button already answered.
 */
package com.lorvidor.flychat.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.activity.browser.FlyBrowserData;
import com.lorvidor.flychat.adapter.PreviewAdapter;
import com.lorvidor.flychat.album.ImagePicker;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.event.ChooseFileEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.BigDataTransmissionHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.SoftKeyBoardHelper;
import com.lorvidor.flychat.model.PreviewData;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.picediting.TRSPictureEditor;
import com.lorvidor.flychat.service.LocalVideoSmallPlayService;
import com.lorvidor.flychat.utils.DateUtil;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.RomUtils.FloatWindowManager;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.utils.share.FShare;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.flychat.view.ShowLocalImageView;
import com.lorvidor.flychat.view.ShowLocalVideoView;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalImageVideoBrowserActivity extends BaseActivity {

    /**
     * Intent extra keys: the starters write these and initData reads them back under the same
     * names.
     */
    public static final String KEY_MSG_INDEX       = "key_msg_index";
    public static final String KEY_MSGVIEW_X       = "key_msgview_x";
    public static final String KEY_MSGVIEW_Y       = "key_msgview_y";
    public static final String KEY_MSGVIEW_CHOICE  = "key_msgview_choice";
    public static final String KEY_MSGVIEW_NAME    = "key_msgview_name";
    public static final String KEY_MSGVIEW_UID     = "key_msgview_uid";

    public static final String KEY_MSGVIEW_PREVIEW = "key_msgview_preview";
    public static final String KEY_MSGVIEW_CAPTION = "key_msgview_caption";
    public static final String KEY_MSGVIEW_CAPTION_SHOW = "key_msgview_caption_show";

    public static final String KEY_MSGVIEW_PRESERVEIMG = "key_msgview_preserveimg";

    public static final String KEY_MSGVIEW_CHOICELIST = "key_msgview_choice_list";
    public static final int        REQUEST_PERMISSION_READWRIT = 0x488;

    /**
     * Page tag passed to HttpCallCancelHelper in initView and onDestroy, and to each
     * ShowLocalImageView, so work for this screen can be tied to its lifetime.
     */
    public static final String ACT_NAME="LocalImageVideoBrowserActivity";

    @BindView(R.id.viewPagerBrowser)
    FlyViewPager viewPagerBrowser;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_scale)
    ImageView ivScale;
    @BindView(R.id.iv_action)
    ImageView ivAction;
    /**
     * rlTopView and rlBottomView are the bars for normal mode; top and bottom below are the bars
     * for preview mode, and initData shows only one pair.
     */
    @BindView(R.id.rlTopView)
    RelativeLayout rlTopView;
    @BindView(R.id.rlBottomView)
    RelativeLayout rlBottomView;
    @BindView(R.id.mnGestureView)
    FlyGestureView mnGestureView;
    @BindView(R.id.cb_item)
    CheckBox checkBox;
    @BindView(R.id.rlBrowserRoot)
    RelativeLayout rlBrowserRoot;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.bottom_edit)
    ImageView bottomEdit;
    @BindView(R.id.bottom_select)
    TextView bottomSelect;
    @BindView(R.id.top_check)
    CheckBox topCheck;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.capEt)
    PasteEditText capEt;           //输入框
    @BindView(R.id.ivcapEmoticons)
    ImageView ivcapEmoticons;      //显示表情键盘按钮
    @BindView(R.id.fl_emotionview)
    FrameLayout flEmotionview;     //表情键盘控件
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.capEmoticons)
    LinearLayout capEmoticons;
    @BindView(R.id.llAddCaption)
    LinearLayout llAddCaption;

    @BindView(R.id.top_time1)
    TextView topTime1;
    @BindView(R.id.top_time2)
    TextView topTime2;

    /**
     * Rows of the preview thumbnail strip, rebuilt by setPreviewData with one row per path in
     * checkList, in checkList order; bottomEdit and bottomSelect read and update these rows.
     */
    List<PreviewData> dataArrayList;

    private ViewPagerAdapter adapter;
    /**
     * Filled in initData from BigDataTransmissionHelper; the pager adapter holds this same list
     * object, so a pager position and an index into this list always refer to the same file.
     */
    private List<MediaFile>  mediaFileList = new ArrayList<>();
    private boolean          hasFirstInit  = false;     // 是否首次初始化
    /**
     * Selected paths; initData replaces this list with the one from the Intent extras, so the
     * initial empty list only remains when the Intent carries no extras.
     */
    public  List<String>         checkList = new ArrayList<>(); //从前面传过来的
    private List<SendMediaModel> checkCaptionList = new ArrayList<>();
    private int     curShowIndex;                      // 记录当前显示的图片下标
    /**
     * Page the user tapped to open the browser; endGesture compares it with curShowIndex to choose
     * where the dismiss animation flies to.
     */
    private int     startShowIndex;                    // 记录点击图片的原始下标
    /**
     * Screen point of the tapped thumbnail; when both are 0, overSwipe closes at once with no
     * fly-back animation.
     */
    private int     startViewX;
    private int     startViewY;
    /**
     * Half the screen size, used as the fly-back target once the user has paged away from the
     * start page; they stay 0 if no display metrics are available.
     */
    private int     halfWidth;
    private int     halfHeight;
    private int     msgCount;
    private String  activityName;
    private String  uid;
    private boolean preview;
    private boolean choice;
    private boolean preserveImg;
    /**
     * Live caption, trimmed by the text watcher on every change; msgStrCaption keeps the caption
     * as it arrived in the Intent and is what bottomSelect and onPause fall back to.
     */
    private String strCaption;
    private String  msgStrCaption;
    /**
     * First page the adapter ever built, kept by setFirstInit; later pages never replace it, so
     * onPageSelected can only pause this one video.
     */
    private View curPageView;                       // 首次实例化的页面视图

    /**
     * keyboardHeight sizes the emoji panel; showExpression and showkeyboard together decide
     * whether swipe-to-dismiss is allowed.
     */
    int keyboardHeight;
    boolean showExpression = false;

    private boolean showCaption;
    private boolean showkeyboard;

    /**
     * 启动本地图片视频浏览器
     */
    public static void startLocalImageVideoBrowser(Context context, String strCaption,boolean showCaption, String actname, int index, int x, int y, boolean choice, List<String> checkList, boolean preview, boolean preserveImg, ImagePicker.ImagePickerEditImgsListener listener) {
        // The listener is stored on the ImagePicker singleton, not in the Intent; the edit,
        // confirm and select actions read it back from there to deliver results.
        ImagePicker.getInstance().setImagePickerEditImgsListener(listener);
        Intent intent = new Intent(context, LocalImageVideoBrowserActivity.class);
        intent.putExtra(KEY_MSG_INDEX, index);
        intent.putExtra(KEY_MSGVIEW_X, x);
        intent.putExtra(KEY_MSGVIEW_Y, y);
        intent.putExtra(KEY_MSGVIEW_CHOICE, choice);
        intent.putExtra(KEY_MSGVIEW_PREVIEW, preview);
        intent.putExtra(KEY_MSGVIEW_PRESERVEIMG, preserveImg);
        intent.putExtra(KEY_MSGVIEW_NAME, actname);
        intent.putExtra(KEY_MSGVIEW_CAPTION,strCaption);
        intent.putExtra(KEY_MSGVIEW_CAPTION_SHOW,showCaption);
        // checkList goes into a Bundle as a Serializable, so the caller must pass a list type that
        // is Serializable, such as ArrayList, or the cast fails.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MSGVIEW_CHOICELIST, (Serializable) checkList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动本地图片视频浏览器
     */
    public static void startLocalImageVideoBrowser(Context context, String strCaption,boolean showCaption, String uid, String actname, int index, int x, int y, boolean choice, List<String> checkList, boolean preview, boolean preserveImg, ImagePicker.ImagePickerEditImgsListener listener) {
        // Same as the other starter, but it also passes uid, which instantiateItem hands to every
        // ShowLocalImageView.
        ImagePicker.getInstance().setImagePickerEditImgsListener(listener);
        Intent intent = new Intent(context, LocalImageVideoBrowserActivity.class);
        intent.putExtra(KEY_MSG_INDEX, index);
        intent.putExtra(KEY_MSGVIEW_X, x);
        intent.putExtra(KEY_MSGVIEW_Y, y);
        intent.putExtra(KEY_MSGVIEW_CHOICE, choice);
        intent.putExtra(KEY_MSGVIEW_PREVIEW, preview);
        intent.putExtra(KEY_MSGVIEW_PRESERVEIMG, preserveImg);
        intent.putExtra(KEY_MSGVIEW_NAME, actname);
        intent.putExtra(KEY_MSGVIEW_UID, uid);
        intent.putExtra(KEY_MSGVIEW_CAPTION,strCaption);
        intent.putExtra(KEY_MSGVIEW_CAPTION_SHOW,showCaption);

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MSGVIEW_CHOICELIST, (Serializable) checkList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_image_browser;
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy under the same ACT_NAME.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        // Only the screen centre is kept; for a 1080x2340 display this gives halfWidth 540 and
        // halfHeight 1170.
        DisplayMetrics dm = DensityUtil.getDisplayMetrics(this);
        if (dm != null) {
            halfWidth = dm.widthPixels /2;
            halfHeight = dm.heightPixels / 2;
        }
        ivBack.setOnClickListener(this);
        ivForward.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivScale.setOnClickListener(this);
        ivAction.setVisibility(View.GONE);
        ivEdit.setOnClickListener(this);
        mnGestureView.setViewDefault();
        topBack.setOnClickListener(this);
        bottomEdit.setOnClickListener(this);
        bottomSelect.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        // The select-single button only appears when ConfigManager enables it; its click sends the
        // current file straight back.
        if(ConfigManager.getInstance().isShowSuer()){
            tvSelect.setVisibility(View.VISIBLE);
        }

        // A tap toggles both normal-mode bars together; in preview mode taps do nothing because
        // those bars stay hidden.
        mnGestureView.setOnTouchUpclick(new FlyGestureView.OnTouchUpclick() {
            @Override
            public void onTouchClick() {
                if(preview){
                    return;
                }
                if (rlTopView.getVisibility() == View.VISIBLE) {
                    hiddenTopBottomView();
                } else {
                    showTopBottomView();
                }

            }
        });
        //恢复监听
        mnGestureView.setOnReductionListener(new FlyGestureView.onReductionListener() {
            @Override
            public void reduction() {
                if(((ColorDrawable)rlBrowserRoot.getBackground()).getColor()!=ContextCompat.getColor(LocalImageVideoBrowserActivity.this,R.color.chat_input_bg_night)){
                    rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(LocalImageVideoBrowserActivity.this,R.color.chat_input_bg_night));
                }
            }
        });
        mnGestureView.setBackgroundColor(true);
        mnGestureView.setOnSwipeListener(new FlyGestureView.OnSwipeListener() {

            // Dims the background while the page is dragged; the normal-mode bars are hidden first
            // so they do not float over the moving image.
            @Override
            public void onSwiping(float scale) {
                if(!preview){
                    rlBottomView.setVisibility(View.GONE);
                    rlTopView.setVisibility(View.GONE);
                }
                ItalkLog.d("mnGestureView", "滑动距离scale：" + scale);

                // Scale becomes a 10..100 percentage: 0.45 gives 45, 0.05 is raised to 10, and
                // anything above 1.0, for example 1.2, is set to 90.
                int number = (int) (scale * 100);
                if (number > 100) {
                    number = 90;
                } else if (number < 10) {
                    number = 10;
                }
                try {
                    String alpha;
                    // Exactly 100 is written as 99, so the number inserted into the colour string
                    // never has three digits.
                    if (number == 100) {
                        alpha = String.valueOf(99);
                    } else {
                        alpha = String.valueOf(number);
                    }
                    // The percentage is placed into the color_alpha string resource and parsed by
                    // getColor; a parse failure yields black rather than an exception.
                    String background = LocalImageVideoBrowserActivity.this.getString(R.string.color_alpha, alpha);
                    rlBrowserRoot.setBackgroundColor(getColor(background));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downSwipe() {
            }

            // Called when the drag passes the dismiss threshold; with no origin point the screen
            // clears and closes immediately, otherwise endGesture animates the page back towards
            // its thumbnail.
            @Override
            public void overSwipe(int offsetY, int viewHeight) {
                if(startViewX==0&&startViewY==0){
                    rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(LocalImageVideoBrowserActivity.this,R.color.transparent));
                    mnGestureView.setVisibility(View.GONE);
                    Utils.finish(LocalImageVideoBrowserActivity.this);
                }else{
                    endGesture(offsetY, viewHeight);
                }
            }
        });
        // While the keyboard is up, swipe-to-dismiss is off so typing a caption cannot close the
        // browser.
        SoftKeyBoardHelper.getInstance().setListener(this, new SoftKeyBoardHelper.OnSoftKeyboardChangeListener() {
            @Override
            public void keyBoardShow() {
                ItalkLog.d("SoftKeyBoardHelper", "显示软键盘：");
                showkeyboard =true;
                mnGestureView.setcanSwipe(false);
            }

            @Override
            public void keyBoardHide() {
                ItalkLog.d("SoftKeyBoardHelper", "隐藏软键盘");
                // On keyboard hide a non-empty caption is stored for the current path if that path
                // is already selected; if it is not selected and fewer than 9 are picked, topCheck
                // selects it, which also stores the caption.
                if(!TextUtils.isEmpty(strCaption)){
                    MediaFile mediaMsgModel= mediaFileList.get(curShowIndex);
                    if(checkList.contains(mediaMsgModel.getPath())){
                        ConfigManager.getInstance().setmSelectImagePathsCaption(mediaMsgModel.getPath(),strCaption);
                    }
                    if(!checkList.contains(mediaMsgModel.getPath())&&checkList.size() < 9){
                        topCheck();
                    }
                }
                showkeyboard =false;
                mnGestureView.setcanSwipe(true);
                // Refreshes the pager after a caption change; this relies on adapter, which
                // initData creates.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 其他颜色转换
     *
     * @param color #fffff or ffff
     */
    public static int getColor(String color) {
        int colorInt = Color.BLACK;
        try {
            if (color != null) {
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                colorInt = Color.parseColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return colorInt;
    }


    /**
     * Flies the released page back and then closes. Example: startViewX 300 and offsetY 120 give
     * an x move of 180. If the user has paged away from the start page, the page also shrinks to
     * half size about its own centre and aims at the screen centre instead of the thumbnail.
     */
    private void endGesture(int offsetY, int viewHeight) {
        AnimationSet set = new AnimationSet(true);
        float toX0 = startViewX - offsetY;
        float toY0 = startViewY - viewHeight;
        if(curShowIndex!=startShowIndex){
            set.addAnimation(new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            toX0=halfWidth-offsetY;
            toY0=halfHeight-viewHeight;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toX0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toY0);
        translateAnimation.setDuration(100);
        // Finishing only in onAnimationEnd lets the 100 ms move play out; the background is
        // cleared and the gesture view hidden first, so no dark frame remains during the close.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(LocalImageVideoBrowserActivity.this,R.color.transparent));
                mnGestureView.setVisibility(View.GONE);
                Utils.finish(LocalImageVideoBrowserActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        set.addAnimation(translateAnimation);
        mnGestureView.startAnimation(set);
    }

    /**
     * the top and the bottom element appears.
     */
    public void showTopBottomView() {
        if(preview){
            return;
        }
        if (rlTopView.getVisibility() == View.VISIBLE && rlBottomView.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation topAnimation = AnimationUtils.loadAnimation(LocalImageVideoBrowserActivity.this, R.anim.show_top_in);
        Animation bottomAnimation = AnimationUtils.loadAnimation(LocalImageVideoBrowserActivity.this, R.anim.show_bottom_in);
        // Views become visible before their animations start, so the slide-in is drawn.
        rlTopView.setVisibility(View.VISIBLE);
        rlBottomView.setVisibility(View.VISIBLE);
        rlTopView.startAnimation(topAnimation);
        rlBottomView.startAnimation(bottomAnimation);
    }

    /**
     * the top and the bottom element disappears.
     */
    public void hiddenTopBottomView() {
        if(preview){
            return;
        }
        if (rlTopView.getVisibility() == View.GONE && rlBottomView.getVisibility() == View.GONE) {
            return;
        }
        Animation topAnimation = AnimationUtils.loadAnimation(LocalImageVideoBrowserActivity.this, R.anim.show_top_out);
        Animation bottomAnimation = AnimationUtils.loadAnimation(LocalImageVideoBrowserActivity.this, R.anim.show_bottom_out);

        // Each bar is set GONE only when its own slide-out ends; hiding it earlier would cut the
        // animation off.
        topAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlTopView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlBottomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        rlTopView.startAnimation(topAnimation);
        rlBottomView.startAnimation(bottomAnimation);
    }

    /**
     * Showing sets ADJUST_NOTHING so the window does not resize, sizes the panel to
     * keyboardHeight, and reveals it 300 ms later while closing any open keyboard. Hiding restores
     * ADJUST_RESIZE with the keyboard hidden and shrinks the panel to 1 px, then GONE, after 500
     * ms.
     */
    private void showEmotionview(boolean show){

        if(show){
            getWindow().setSoftInputMode(WindowManager
                    .LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flEmotionview.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = keyboardHeight;
            flEmotionview.setLayoutParams(layoutParams);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    flEmotionview.setVisibility(View.VISIBLE);
                }
            }, 300);
            if(showkeyboard){
                BaseActivity.hiddenKeyboard(capEt);
            }
            ItalkLog.d("SoftKeyBoardHelper", "显示表情");
            ivcapEmoticons.setImageResource(R.drawable.chat_keyboard);
        }else{
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flEmotionview.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = 1;
                    flEmotionview.setLayoutParams(layoutParams);
                    flEmotionview.setVisibility(View.GONE);
                }
            }, 500);
            ItalkLog.d("SoftKeyBoardHelper", "隐藏表情");
            ivcapEmoticons.setImageResource(R.drawable.chat_emoj);
        }
        // Swipe-to-dismiss is enabled only when neither the emoji panel flag nor the keyboard flag
        // is set.
        if(showExpression||showkeyboard){

            mnGestureView.setcanSwipe(false);
        }else{
            mnGestureView.setcanSwipe(true);
        }
    }

    @Override
    protected void initData() {
        // 从Intent接收要显示的数据
        if (getIntent() != null) {
            if(getIntent().getExtras()!=null){
                // Replaces checkList with the caller's list; the cast is unchecked, and whatever
                // getSerializable returns for this key is stored as it is.
                checkList = (List<String>) getIntent().getExtras().getSerializable(KEY_MSGVIEW_CHOICELIST);
            }
            // Both indices start from the same extra (default 0), so endGesture uses the thumbnail
            // target until the user pages away.
            startShowIndex = curShowIndex = getIntent().getIntExtra(KEY_MSG_INDEX, 0);
            startViewX = getIntent().getIntExtra(KEY_MSGVIEW_X, 0);
            startViewY = getIntent().getIntExtra(KEY_MSGVIEW_Y, 0);
            choice = getIntent().getBooleanExtra(KEY_MSGVIEW_CHOICE, false);
            preview = getIntent().getBooleanExtra(KEY_MSGVIEW_PREVIEW, false);
            preserveImg = getIntent().getBooleanExtra(KEY_MSGVIEW_PRESERVEIMG, false);
            activityName = getIntent().getStringExtra(KEY_MSGVIEW_NAME);
            uid = getIntent().getStringExtra(KEY_MSGVIEW_UID);
            strCaption = getIntent().getStringExtra(KEY_MSGVIEW_CAPTION);
            msgStrCaption = strCaption;
            showCaption = getIntent().getBooleanExtra(KEY_MSGVIEW_CAPTION_SHOW,false);

        }

        // With captions enabled, the caption row is shown and prefilled; the first selected path
        // gets the Intent caption only when no caption is stored for it yet.
        if(showCaption){
            llAddCaption.setVisibility(View.VISIBLE);
        }
        if(showCaption){
            capEt.setText(strCaption);
            if(checkList!=null && checkList.size() > 0){
                SendMediaModel model = ConfigManager.getInstance().hasSendMediaModel(checkList.get(0));
                if(model== null || TextUtils.isEmpty(model.getCaption())){
                    ConfigManager.getInstance().setmSelectImagePathsCaption(checkList.get(0),strCaption);
                }
            }
        }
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

        // The list is copied, not kept by reference; a null shared list leaves the browser with no
        // pages.
        if (BigDataTransmissionHelper.getInstance().getMediaFileList() != null) {
            mediaFileList.addAll(BigDataTransmissionHelper.getInstance().getMediaFileList());

        }
        msgCount = mediaFileList.size();
        // 设置viewPager参数
        adapter = new ViewPagerAdapter(mediaFileList);
        viewPagerBrowser.setAdapter(adapter);
        // On each page change the index and caption are refreshed, the first-built page is paused
        // if it is a video, videos on neighbouring pages are reset, and in preview mode the strip
        // is rebuilt to move its highlight.
        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curShowIndex = position;
                updateTvIndexData();
                if (curPageView != null && curPageView instanceof ShowLocalVideoView) {
                    ShowLocalVideoView showOnlineImageView = ((ShowLocalVideoView) curPageView);
                    showOnlineImageView.pauseVideo();
                }
                hideVideoView();
                if(preview){
                    setPreviewData();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 更新下标与跳转到下标的数据
        viewPagerBrowser.setCurrentItem(curShowIndex);
        updateTvIndexData();
        topCheckOnClickListener();
        // Preview mode swaps the normal bars for the selection bars and builds the horizontal
        // thumbnail strip; normal mode does the reverse.
        if(preview){
            rlBottomView.setVisibility(View.GONE);
            rlTopView.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            previewAdapter = new PreviewAdapter(this,R.layout.item_preview_img);
            // A tapped thumbnail is matched back to the pager by path; a path not found in
            // mediaFileList gives -1 and is ignored.
            previewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    int index = getPosition(dataArrayList.get(position).getPath());

                    if (index == -1) {
                        return;
                    }
                    viewPagerBrowser.setCurrentItem(index);
                }
            });

            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(previewAdapter);
            setPreviewData();
        }else{
            rlBottomView.setVisibility(View.VISIBLE);
            rlTopView.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        }


    }

    /**
     * Builds one PreviewData per selected path and marks as selected the row whose path equals the
     * current page's path. An empty checkList just empties the strip, and an out-of-range
     * curShowIndex leaves it unchanged.
     */
    private void setPreviewData(){
        if(previewAdapter == null){
            return;
        }
        if(checkList == null || checkList.size() == 0){
            previewAdapter.setNewData(new ArrayList<PreviewData>());
            return;
        }
        if(mediaFileList == null || mediaFileList.size() <=  curShowIndex){
            return;
        }
        MediaFile mediaMsgModel = mediaFileList.get(curShowIndex);
        // An empty path is kept as "" so the equals check below cannot throw.
        String mediaFile = "";
        if(!TextUtils.isEmpty(mediaMsgModel.getPath())){
            mediaFile = mediaMsgModel.getPath();
        }
        dataArrayList = new ArrayList<>();
        for(String p :checkList){
            PreviewData data = new PreviewData();
            data.setPath(p);
            data.setSelect(mediaFile.equals(p));
            data.setVideo(getVideo(p));
            data.setEditPath(getEitPath(p));
            dataArrayList.add(data);
        }
        previewAdapter.setNewData(dataArrayList);

    }

    /**
     * Linear search for the first file with this path: for paths [a, b, c], "b" gives 1; an empty
     * path, an empty list or no match gives -1.
     */
    private int getPosition(String p){
        int index = 0;
        if(TextUtils.isEmpty(p)){
            return -1;
        }

        if(mediaFileList == null || mediaFileList.size() ==0){
            return -1;
        }
        for (MediaFile mediaFile:mediaFileList){
            if(p.equals(mediaFile.getPath())){
                return index;
            }
            index++;
        }

        return -1;
    }

    /**
     * True only when a file with this exact path has type 3, which the code treats as video.
     */
    private boolean getVideo(String p){
        if(TextUtils.isEmpty(p)){
            return false;
        }
        if(mediaFileList == null || mediaFileList.size() ==0){
            return false;
        }
        for (MediaFile mediaFile:mediaFileList){
            // 类型3为视频
            if(p.equals(mediaFile.getPath()) && mediaFile.getType()==3){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the edited-copy path of the first file matching this path, or "" when nothing
     * matches or no edit exists; PreviewData rows store this for display and sending.
     */
    private String getEitPath(String p){
        if(TextUtils.isEmpty(p)){
            return "";
        }
        if(mediaFileList == null || mediaFileList.size() ==0){
            return "";
        }
        for (MediaFile mediaFile:mediaFileList){
            if(p.equals(mediaFile.getPath())){
                if(!TextUtils.isEmpty(mediaFile.getEitPath())){
                    return mediaFile.getEitPath();
                }
                return "";
            }
        }
        return "";
    }
    /**
     * 隐藏显示的视频播放控件
     */
    private void hideVideoView() {
        View prePageView = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem() + 1);
        if (prePageView != null && prePageView instanceof ShowLocalVideoView) {
            ShowLocalVideoView showOnlineImageView = ((ShowLocalVideoView)prePageView);
            if(showOnlineImageView.getView().getVisibility() == View.VISIBLE){
                showOnlineImageView.hideVideoView();
                showOnlineImageView.showOrHiddenSeekBar(true);
                showOnlineImageView.updateSeekPlayBtnImage(false);
                showOnlineImageView.setTvCurDuration();

            }

        }

        View nextPageView = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem() - 1);
        if (nextPageView != null && nextPageView instanceof ShowLocalVideoView) {
            ShowLocalVideoView showOnlineImageView = ((ShowLocalVideoView)nextPageView);
            if(showOnlineImageView.getView().getVisibility() == View.VISIBLE){
                showOnlineImageView.hideVideoView();
                showOnlineImageView.showOrHiddenSeekBar(true);
                showOnlineImageView.updateSeekPlayBtnImage(false);
                showOnlineImageView.setTvCurDuration();
            }
        }

    }

    /**
     * Keeps only the first page instantiated; later calls return at once because hasFirstInit
     * stays true.
     */
    private void setFirstInit(View curPageView) {
        if (hasFirstInit) {
            return;
        }
        hasFirstInit = true;
        this.curPageView = curPageView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivBack || v == topBack) {
            finish();
        } else if (v == ivForward) {
            // 转发按钮不做处理

        } else if (v == ivShare) {
            // Result 1 shares right away, 2 asks the user to grant storage access by hand; the
            // permission helper is called again for the second test, and any other result does
            // nothing.
            if (FShare.requestPermission(this) == 1) {
                ShareFile();
            } else if (FShare.requestPermission(this) == 2) {
                popuPermissionDialog(LocalImageVideoBrowserActivity.this, getResources().getString(R.string.please_turn_on_the_storage_permission_manually_otherwise_melon_will_not_be_able_to_share_files), 1);
            }
        } else if (v == ivScale) {
            // Opens the current video in a floating window via a bound service.
            startVideoPlayService();

        } else if (v ==ivEdit) {
            // Opens the editor on the original file. Only an edited result is reported: the edited
            // paths are sent, or the originals if the editor returned none, together with the
            // stored captions, and then the browser closes.
            if (TextUtils.isEmpty(mediaFileList.get(curShowIndex).getPath())) {
                return;
            }
            TRSPictureEditor.setStyle(276);
            List<String> list = new ArrayList<>();
            list.add(mediaFileList.get(curShowIndex).getPath());

            TRSPictureEditor.editImgs(LocalImageVideoBrowserActivity.this, false, list, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, false, preserveImg, false, new TRSPictureEditor.EditImgsAdapter() {

                @Override
                public void onComplete(List<String> originalPaths, boolean isEdited, List<String> editedPaths, String caption , List<SendMediaModel> sendMediaModels) {
                    ImagePicker.ImagePickerEditImgsListener listener = ImagePicker.getInstance().getImagePickerEditImgsListener();
                    if (isEdited) {
                        ArrayList<String> mImgPathList = new ArrayList<>();
                        if (editedPaths != null && editedPaths.size() > 0) {
                            mImgPathList.addAll(editedPaths);
                        } else {
                            mImgPathList.addAll(originalPaths);
                        }

                        if (listener != null) {
                            listener.onComplete(mImgPathList, ConfigManager.getInstance().getmSelectImagePathsCaption(), "");
                        }
                        finish();
                    }
                }

            });
        }else if(v == bottomEdit){
            // Edits the last edited copy if there is one, otherwise the original, so edits stack.
            // The new path is stored on the MediaFile and its cached bitmap cleared so the page
            // reloads. Strip rows with the same original path then take the new edit path, and the
            // current caption is stored under it.
            if(mediaFileList == null  || mediaFileList.size() <=  curShowIndex){
                return;
            }
            if (TextUtils.isEmpty(mediaFileList.get(curShowIndex).getPath())) {
                return;
            }
            TRSPictureEditor.setStyle(276);
            List<String> list = new ArrayList<>();
            list.add(TextUtils.isEmpty(mediaFileList.get(curShowIndex).getEitPath())? mediaFileList.get(curShowIndex).getPath():mediaFileList.get(curShowIndex).getEitPath());
            TRSPictureEditor.editImgs(LocalImageVideoBrowserActivity.this, false, list, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, false, true, false, new TRSPictureEditor.EditImgsAdapter() {

                @Override
                public void onComplete(List<String> originalPaths, boolean isEdited, List<String> editedPaths, String caption , List<SendMediaModel> sendMediaModels) {
                    if(isEdited ){
                        if (editedPaths != null && editedPaths.size() !=0) {
                            MediaFile mediaFile = mediaFileList.get(curShowIndex);
                            mediaFile.setEitPath(editedPaths.get(0));
                            mediaFile.setBitmap(null);
                            changeImgView();
                            if(previewAdapter == null || dataArrayList == null || dataArrayList.size()<=0){
                                return;
                            }

                            String p = "";
                            if(!TextUtils.isEmpty(mediaFile.getPath())){
                                p = mediaFile.getPath();
                            }
                            for(PreviewData data :dataArrayList){
                                if(p.equals(data.getPath())){
                                    data.setEditPath(editedPaths.get(0));
                                }
                            }

                            ConfigManager.getInstance().setmSelectImagePathsCaption(editedPaths.get(0), capEt.getText().toString());
                            previewAdapter.setNewData(dataArrayList);
                        }
                    }
                }
            });

        }else if(v == bottomSelect){
                // Clearing eventBus stops onDestroy from also posting ChooseFileEvent, so the
                // caller gets one answer. With no strip rows only the current file is sent;
                // otherwise every selected path is sent, edited copy first.
                eventBus = false;
                String selectCaption = "";
                if(dataArrayList == null || dataArrayList.size()==0){
                    ImagePicker.ImagePickerEditImgsListener listener = ImagePicker.getInstance().getImagePickerEditImgsListener();
                    if (listener != null) {
                        List<String> mediaFileList = new ArrayList<>();
                        MediaFile mediaFile =  this.mediaFileList.get(curShowIndex);
                        mediaFileList.add(TextUtils.isEmpty(mediaFile.getEitPath())?mediaFile.getPath():mediaFile.getEitPath());
                        listener.onComplete(mediaFileList, ConfigManager.getInstance().getmSelectImagePathsCaption(),msgStrCaption);
                        finish();
                    }
                    return;
                }
                // A single pick sends that file's own stored caption and an empty caption list;
                // several picks send the Intent caption plus the full caption list.
                if(dataArrayList.size()==1){
                    selectCaption = ConfigManager.getInstance().getCaption(TextUtils.isEmpty(dataArrayList.get(0).getEditPath())?dataArrayList.get(0).getPath():dataArrayList.get(0).getEditPath());
                }else{
                    selectCaption = msgStrCaption;
                }
                ImagePicker.ImagePickerEditImgsListener listener = ImagePicker.getInstance().getImagePickerEditImgsListener();
                if (listener != null) {
                    List<String> mS = new ArrayList<>();
                    for(PreviewData data : dataArrayList){
                        mS.add(TextUtils.isEmpty(data.getEditPath())?data.getPath():data.getEditPath());
                    }
                    listener.onComplete(mS, dataArrayList.size() == 1?new ArrayList<>():ConfigManager.getInstance().getmSelectImagePathsCaption(), selectCaption);
                    finish();
                }

        }else if(v==tvSelect){
            // Sends the current file's original path, ignoring any edit, and closes even if no
            // listener is registered.
            ArrayList<String> mImgPathList = new ArrayList<>();

            mImgPathList.add(mediaFileList.get(curShowIndex).getPath());

            ImagePicker.ImagePickerEditImgsListener listener = ImagePicker.getInstance().getImagePickerEditImgsListener();

            if (listener != null) {
                listener.onComplete(mImgPathList, ConfigManager.getInstance().getmSelectImagePathsCaption(),"");
            }
            finish();
        }
    }





    /**
     * 修改选中视图
     */
    private void changeImgView() {
        View curView = viewPagerBrowser.findViewWithTag(curShowIndex);
        if (curView != null && curView instanceof ShowLocalImageView) {
            ShowLocalImageView showLocalImageView = (ShowLocalImageView) curView;
            if (showLocalImageView.getView().getVisibility() == View.VISIBLE) {
                showLocalImageView.initData();
            }
        }
    }


    /**
     * Coming back to the activity (for example from the floating player) unbinds the player
     * service if this activity bound it.
     */
    @Override
    protected void onRestart(){
        super.onRestart();
        if(mVideoScaleServiceConnection!=null && isFloatWindowConnected){
            unbindService(mVideoScaleServiceConnection);
            isFloatWindowConnected=false;
        }
    }

    @Override
    protected void onStart(){
        super.onStart();

    }



    /**
     * Every close, whether by button, back key or gesture, also drops the floating-player binding.
     */
    @Override
    public void finish(){
        super.finish();
        unbindFloatwindow();
    }

    /**
     * With captions enabled, the global caption is set to the Intent caption, unless exactly one
     * path is selected, in which case that path's stored caption is used.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(showCaption){
            ConfigManager.getInstance().setCaption(msgStrCaption);
            if(checkList.size() == 1){
                String caption = ConfigManager.getInstance().getCaption(checkList.get(0));
                ConfigManager.getInstance().setCaption(caption);
            }
        }
    }

    /**
     * Unless bottomSelect already answered, the final checkList goes out as a ChooseFileEvent
     * tagged with the caller's name. Bitmaps and edit paths are then cleared on the MediaFile
     * objects themselves, which are shared with the helper's list, and the shared list is dropped.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        BaseActivity.hiddenKeyboard(capEt);
        SoftKeyBoardHelper.getInstance().removeOnGlobalLayoutListener();
        if(eventBus){
            EventBus.getDefault().post(new ChooseFileEvent(checkList,activityName));
        }
        for(MediaFile mediaFile : mediaFileList){
            mediaFile.setBitmap(null);
            mediaFile.setEitBitmap(null);
            mediaFile.setEitPath("");
        }
        BigDataTransmissionHelper.getInstance().setMediaFileList(null);
        EventBusHelper.unregister(this);

    }

    /**
     * The isFloatWindowConnected flag makes the unbind run once; unbinding a connection that is
     * not bound makes Android throw IllegalArgumentException.
     */
    private void unbindFloatwindow(){
        if(mVideoScaleServiceConnection!=null && isFloatWindowConnected){
            unbindService(mVideoScaleServiceConnection);
            isFloatWindowConnected=false;
        }
    }

    /**
     * Without overlay permission a confirm dialog is shown and nothing starts. Otherwise the task
     * moves to the background and the bind result is recorded, so later unbinds only happen if
     * binding succeeded.
     */
    public void startVideoPlayService(){

        ItalkLog.sysOut("start float window service");
        if(!FloatWindowManager.getInstance().isApplyShowFolatWindow(this)){
            FloatWindowManager.getInstance().showConfirmDialog(this);
            return;
        }

        moveTaskToBack(true);
        Intent intent1 = new Intent(this, LocalVideoSmallPlayService.class);
        isFloatWindowConnected = bindService(intent1, mVideoScaleServiceConnection, Context.BIND_AUTO_CREATE);

    }
    /**
     * Once bound, the current file and curVideoPlayPosition are passed to the service on the UI
     * thread; the connected flag is checked again in case the activity unbound before the runnable
     * ran.
     */
    ServiceConnection mVideoScaleServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocalVideoSmallPlayService.MyBinder myBinder = (LocalVideoSmallPlayService.MyBinder) service;
            floatWindowService = myBinder.getService();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(floatWindowService!=null && isFloatWindowConnected){
                        floatWindowService.setCurrentVideoData(mediaFileList.get(curShowIndex), curVideoPlayPosition);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ItalkLog.d("videosmall", "onServiceDisconnected");
        }
    };
    private LocalVideoSmallPlayService floatWindowService;
    private boolean isFloatWindowConnected = false;
    // 记录当前视频播放位置
    private int curVideoPlayPosition=0;
    private boolean eventBus = true;

    private void  ShareFile(){


        MediaFile mediaMsgModel=mediaFileList.get(curShowIndex);
        String path = mediaMsgModel.getPath();
        ItalkLog.sysOut("分享的文件路径："+path);
        String mimType;
        if(!TextUtils.isEmpty(path)){
            // 类型2为图片
            if(mediaMsgModel.getType() == 2){
                mimType="image/*";
            }else{
                mimType="video/*";
            }

            new FShare.FShareBuilder(LocalImageVideoBrowserActivity.this, null).setFilePath(path).setDefaultMimeType(mimType).setShareSubject("").build().shareBySystem();
        }
    }

    private PreviewAdapter previewAdapter;

    /**
     * The top check box is only wired in preview mode; in normal mode the choice-mode checkBox is
     * used instead.
     */
    private void topCheckOnClickListener(){
        if(!preview){
            return;
        }
        topCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topCheck();
            }
        });
    }
    /**
     * Toggles the current path in checkList and refreshes the count and strip. Adding is refused
     * at 9 with a toast and the box unchecked; before adding, the current caption is stored under
     * the path.
     */
    private void topCheck(){
        MediaFile mediaMsgModel = mediaFileList.get(curShowIndex);
        if(checkList.contains(mediaMsgModel.getPath())){
            checkList.remove(mediaMsgModel.getPath());
            topCheck.setChecked(false);
            setCheckNum();
            setPreviewData();

        }else{
            if(checkList.size() == 9){
                setCheckNum();
                topCheck.setChecked(false);
                Utils.showShortToast(LocalImageVideoBrowserActivity.this, String.format(getString(R.string.image_select_image_max), 9));
                return;
            }
            ConfigManager.getInstance().setmSelectImagePathsCaption(mediaMsgModel.getPath(),strCaption);
            checkList.add(mediaMsgModel.getPath());
            topCheck.setChecked(true);
            setCheckNum();
            setPreviewData();
        }
    }
    /**
     * 更新当前显示的布局上的数据
     */
    private void updateTvIndexData() {
        final MediaFile mediaMsgModel = mediaFileList.get(curShowIndex);
        String str = ConfigManager.getInstance().getCaption(mediaMsgModel.getPath());
        capEt.setText(str);
        if(preview){
            if(checkList.contains(mediaMsgModel.getPath())){
                topCheck.setChecked(true);
            }else{
                topCheck.setChecked(false);
            }
            // The same add date is split into a date line and a time line for the two preview
            // labels.
            String timestamp1 = DateUtil.getTime(mediaMsgModel.getAddDate(), "yyyy.MM.dd");
            String timestamp2 = DateUtil.getTime(mediaMsgModel.getAddDate(), "HH:mm");
            topTime1.setText(timestamp1);
            topTime2.setText(timestamp2);
            setCheckNum();

            // Editing is hidden for GIFs and type 3 (video) files, since the editor is image-only.
            if(mediaMsgModel.isGif()||(mediaMsgModel.getType() == 3)){
                bottomEdit.setVisibility(View.GONE);
            }else{
                bottomEdit.setVisibility(View.VISIBLE);
            }

            return;
        }


        if (tvIndex != null) {
            // One-based counter: curShowIndex 2 with 5 files shows "3/5".
            tvIndex.setText((curShowIndex+1)+"/"+mediaFileList.size());
        }
        if(tvDetail!=null){
            String detail = mediaMsgModel.getFolderName();
            tvDetail.setText(detail);
        }
        if(tvTime!=null){
            String nickname = DateUtil.getTime(mediaMsgModel.getAddDate(), "yyyy.MM.dd HH:mm");
            tvTime.setText(nickname);
        }

        // Type 2 (image) shows edit and hides float playback; any other type shows float playback;
        // GIFs then lose edit as well.
        if(mediaMsgModel.getType()==2){
            ivScale.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
        }else{
            ivScale.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
        }
        if(mediaMsgModel.isGif()){
            ivEdit.setVisibility(View.GONE);
        }
        if(choice){
            checkBox.setVisibility(View.VISIBLE);
            if(checkList.contains(mediaMsgModel.getPath())){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            // A new listener is attached per page and captures that page's MediaFile, so the
            // toggle always acts on the page that was shown; unlike topCheck it has no 9-item cap.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkList.contains(mediaMsgModel.getPath())){
                        checkList.remove(mediaMsgModel.getPath());
                        checkBox.setChecked(false);
                    }else{
                        checkList.add(mediaMsgModel.getPath());
                        checkBox.setChecked(true);
                    }

                }
            });
        }
    }

    /**
     * Hidden when nothing is selected; otherwise the confirm text shows the count against the cap
     * of 9, for example 3 and 9. For counts above 9 the text is left unchanged.
     */
    private void setCheckNum(){
        if(checkList.size() == 0){
            bottomSelect.setVisibility(View.GONE);
            bottomSelect.setText(getString(R.string.delete_other_sure));
        }else{
            bottomSelect.setVisibility(View.VISIBLE);
            if(checkList.size() < 9){
                bottomSelect.setText(String.format(getString(R.string.image_confirm_msg),checkList.size(),9));
            }else if(checkList.size() == 9){
                bottomSelect.setText(String.format(getString(R.string.image_confirm_msg),checkList.size(),9));
            }
        }
    }


    /**
     * Back goes through finish so the float-window unbind runs; other keys return false without
     * calling super.
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 浏览ViewPager数据适配器
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private List<MediaFile> mediaMsgModels;

        public List<MediaFile> getItemModels() {
            return mediaMsgModels;
        }

        public ViewPagerAdapter(List<MediaFile> mediaMsgModels) {
            setItemModels(mediaMsgModels);
        }

        public void setItemModels(List<MediaFile> mediaMsgModels) {
            this.mediaMsgModels = mediaMsgModels;
        }

        @Override
        public int getCount() {
            if (mediaMsgModels == null) {
                return 0;
            }
            return mediaMsgModels.size();
        }

        /**
         * instantiateItem returns page views, so the object passed here is a view; anything not
         * found in the list gets POSITION_NONE, which makes notifyDataSetChanged destroy and
         * rebuild that page.
         */
        @Override
        public int getItemPosition(Object target) {
            // 刷新数据时可用来判断是否强制刷新
            if (mediaMsgModels.contains(target)) {
                return mediaMsgModels.indexOf(target);
            } else {
                return POSITION_NONE;
            }
        }

        /**
         * Pages are their own key objects, so identity is the match.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 类似listView的getView方法，实例化每一个Item
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 创建每页视图
            MediaFile mediaMsgModel = mediaMsgModels.get(position);
            if(mediaMsgModel.getType()==2){
                ShowLocalImageView showOnlineImageView = new ShowLocalImageView(LocalImageVideoBrowserActivity.this,ACT_NAME,mediaMsgModel,uid);
                container.addView(showOnlineImageView);
                showOnlineImageView.setTag(position);
                setFirstInit(showOnlineImageView);
                return showOnlineImageView;
            }else{

                ShowLocalVideoView showOnlineVideoView = new ShowLocalVideoView(LocalImageVideoBrowserActivity.this,mediaMsgModel,position);
                container.addView(showOnlineVideoView);
                showOnlineVideoView.setTag(position);
                setFirstInit(showOnlineVideoView);
                return showOnlineVideoView;
            }
        }
    }


    public static interface LongClickCallback {
        void itemClick(FlyBrowserData imagePreviewData);
    }

    /**
     * Exposes the current pager position to other code that holds this activity.
     */
    public int getCurShowIndex(){
        return this.curShowIndex;
    }
}
