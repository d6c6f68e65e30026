/*
 * Full-screen pager for browsing a chat's images and videos, opened at a tapped item and closed by
 * a swipe that animates back towards where the tap began. Its model list is copied at start-up
 * from the BigDataTransmissionHelper singleton, so a caller must fill that helper before
 * launching, and onDestroy empties it again. ViewPagerAdapter builds one ShowImageView or
 * ShowVideoView per model, tags each with its position, and caches it by the model's other-view id
 * in mapViewPagers. Page changes, deletions, edits, sharing, saving and the small floating video
 * window all work on the model at curShowIndex. EventBus events for downloads, remote deletes,
 * recalls and destroyed messages prune or refresh the list and rebuild the pages.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.PreviewAdapter;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.DestroyMsgEvent;
import com.lorvidor.flychat.event.EitPicEvent;
import com.lorvidor.flychat.event.EndVideoScalePlayEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ImageVideoBrowserCallBack;
import com.lorvidor.flychat.manager.BigDataTransmissionHelper;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.DeleteOtherMsgParams;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.PreviewData;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.picediting.TRSPictureEditor;
import com.lorvidor.flychat.service.VideoSmallPlayService;
import com.lorvidor.flychat.utils.DateUtil;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.RomUtils.FloatWindowManager;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.utils.share.FShare;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.flychat.view.browser.ShowImageView;
import com.lorvidor.flychat.view.browser.ShowVideoView;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageVideoBrowserActivity extends BaseActivity {
    /**
     * Name passed with HTTP requests and to each page view, so their requests are tied to this
     * screen; onDestroy marks it destroyed under the same name.
     */
    public static final String ACT_NAME = "ImageVideoBrowserActivity";
    /**
     * Substring looked for in a cached view id in updateDownMsg to decide that the cached view is
     * a ShowImageView.
     */
    public static final String IMAGE = "_image";
    /**
     * Substring looked for in a cached view id in updateDownMsg to decide that the cached view is
     * a ShowVideoView.
     */
    public static final String VIDEO = "_video";
    /**
     * Request code matched in onRequestPermissionsResult, where the share is retried once both
     * storage permissions are granted.
     */
    public static final int REQUEST_PERMISSION_READWRIT = 1160;
    /**
     * Screen position of the tapped message view, read from the intent. When both are 0, a
     * finishing swipe closes the screen at once instead of animating back to this point.
     */
    private int startViewX, startViewY;
    /**
     * Index into mediaMsgModels of the page on screen; onPageSelected keeps it current, and the
     * delete handler clamps it when the list shrinks.
     */
    private int curShowIndex;
    /**
     * Index the browser opened at. endGesture compares it with curShowIndex to decide whether the
     * close animation can fly back to the tapped view.
     */
    private int startShowIndex;
    @BindView(R.id.mnGestureView)
    FlyGestureView mnGestureView;
    @BindView(R.id.rlTopView)
    RelativeLayout rlTopView;
    @BindView(R.id.rlBottomView)
    RelativeLayout rlBottomView;
    @BindView(R.id.rlBrowserRoot)
    RelativeLayout rlBrowserRoot;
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
    @BindView(R.id.iv_action)
    ImageView ivAction;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_scale)
    ImageView ivScale;//悬浮窗口
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.viewPagerBrowser)
    FlyViewPager viewPagerBrowser;
    /**
     * Adapter over the same mediaMsgModels list; after any change to the list, callers hand the
     * list in again and call notifyDataSetChanged.
     */
    private ViewPagerAdapter adapter;
    private final List<MediaMsgModel> mediaMsgModels = new ArrayList<>();
    /**
     * Item count taken once the start-up checks pass; the page label later reads
     * mediaMsgModels.size() directly, so it follows deletions.
     */
    private int msgCount;
    /**
     * Page view that is on screen now. setFirstInit sets it from the first page built, and
     * onPageSelected, delete and the video handlers replace or use it to pause, resume or read the
     * playback position.
     */
    private View curPageView;
    /**
     * Half of the display width and height in pixels, used as the target of the close animation
     * when the user has paged away from the start item.
     */
    private int halfScreenWidth;
    private int halfScreenHeight;
    public static final String KEY_MSG_INDEX = "key_msg_index";
    public static final String KEY_MSGVIEW_X = "key_msgview_x";
    public static final String KEY_MSGVIEW_Y = "key_msgview_y";
    /**
     * Set by setFirstInit once the first page view has been built, so later pages never overwrite
     * curPageView through that path.
     */
    private boolean hasFirstInit = false;//是否执行第一次加载
    /**
     * Static counter raised by each new instance in initView; it shows which instance started
     * last.
     */
    private static int aliveGeneration;
    /**
     * Value of aliveGeneration when this instance started. Example: instance A gets 1, instance B
     * gets 2; when A's onDestroy runs after that, 1 != 2, so A does not mark the shared ACT_NAME
     * destroyed under B.
     */
    private int pageGeneration;

    public int getCurShowIndex() {
        return curShowIndex;
    }

    public ArrayMap<String, View> fileSendCallBackMap = new ArrayMap<>();

    /**
     * @param context
     * @param index      当前点击图片索引
     * @param startViewX 当前点击控件X坐标
     * @param startViewY 当前点击控件Y坐标
     */

    public static void startImageVideoBrowser(Context context, int index, int startViewX, int startViewY) {

        //已存在的浏览页面 在此销毁
        ImageVideoBrowserActivity activity = MyActivityManager.getInstance().getBrowserActivity();

        // At most one browser is kept. A browser held by MyActivityManager (registered in onStart,
        // cleared in finish) is finished before the new one starts with the tapped index and view
        // coordinates as extras.
        if (activity != null) {
            activity.finish();
            ItalkLog.sysOut("recyclerAdapter:activity != null)");
        } else {
            ItalkLog.sysOut("recyclerAdapter:callback==null");
        }
        Intent intent = new Intent(context, ImageVideoBrowserActivity.class);
        intent.putExtra(KEY_MSG_INDEX, index);
        intent.putExtra(KEY_MSGVIEW_X, startViewX);
        intent.putExtra(KEY_MSGVIEW_Y, startViewY);
        intent.putExtras(new Bundle());
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //记录该activity 方便被外部finish
        MyActivityManager.getInstance().setBrowserActivityWeakRef(this);
    }

    /**
     * Reads the start index and coordinates, copies the model list, and finishes at once if the
     * list is missing or empty or the index is past its end. Example: 4 models with index 4
     * finishes, index 3 proceeds. It then wires the buttons, the pager and its page listener, the
     * swipe gestures and the thumbnail strip, and shows the caption of the start item.
     */
    @Override
    protected void initView() {
        // Requests made under ACT_NAME are tied to this page's lifetime. onDestroy marks the page
        // destroyed under the same name unless a newer instance has marked it alive since.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Taken after markPageAlive, so the newest instance always holds the highest number when
        // onDestroy compares it.
        pageGeneration = ++aliveGeneration;
        EventBusHelper.register(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            curShowIndex = getIntent().getIntExtra(KEY_MSG_INDEX, 0);
            startShowIndex = curShowIndex;
            startViewX = getIntent().getIntExtra(KEY_MSGVIEW_X, 0);
            startViewY = getIntent().getIntExtra(KEY_MSGVIEW_Y, 0);
        }

        // Half sizes stay 0 when no metrics are returned, so the close animation would then aim at
        // the top-left corner.
        DisplayMetrics dm = DensityUtil.getDisplayMetrics(this);
        if (dm != null) {
            halfScreenWidth = dm.widthPixels / 2;
            halfScreenHeight = dm.heightPixels / 2;
        }
        if (BigDataTransmissionHelper.getInstance().getMediaMsgModels() == null||BigDataTransmissionHelper.getInstance().getMediaMsgModels().size() <= 0) {
            finish();
            return;
        }

        // Copies the models into this screen's own list, so later deletions here do not touch the
        // helper's list, which onDestroy resets to null.
        mediaMsgModels.addAll(BigDataTransmissionHelper.getInstance().getMediaMsgModels());

        //数据缺失 结束Activity
        if (mediaMsgModels == null || mediaMsgModels.size() == 0) {
            finish();
            return;
        }

        // The start index must fall inside the list; it is later used directly with get() for the
        // initial buttons and caption.
        if (mediaMsgModels.size() <= startShowIndex) {
            finish();
            return;
        }

        msgCount = mediaMsgModels.size();
        ivBack.setOnClickListener(this);
        ivForward.setOnClickListener(this);
        ivAction.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivScale.setOnClickListener(this);
        ivEdit.setOnClickListener(this);

        updateTvIndexData();

        adapter = new ViewPagerAdapter(mediaMsgModels);
        viewPagerBrowser.setAdapter(adapter);

        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs on each page change: collapses the caption, hides the bottom bar until
            // setDraggableTextView decides again, pauses the video on the page being left, then
            // finds the new page by its position tag and shows the small-window button for video
            // pages or the edit button for others.
            @Override
            public void onPageSelected(int position) {
                isExpand = false;
                rlBottomView.setVisibility(View.GONE);
                curShowIndex = position;

                // setDraggableTextView also rebuilds the thumbnail strip, so the strip follows the
                // page as well as the caption.
                String detail = mediaMsgModels.get(position).getTextContent();
                setDraggableTextView(detail);

                updateTvIndexData();
                if (curPageView != null) {
                    if (curPageView instanceof ShowVideoView) {
                        ShowVideoView showVideoView = ((ShowVideoView) curPageView);
                        showVideoView.pauseVideo();
                    }
                }
                //重新获取当前pageView
                curPageView = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem());
                if (curPageView instanceof ShowVideoView) {
                    ivScale.setVisibility(View.VISIBLE);
                    mediaMsgModelsSize(curShowIndex);
                } else {
                    ivScale.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.VISIBLE);
                }

                // Neighbouring pages stay built by the pager, so their video players are reset
                // here as well.
                hideVideoView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Selecting the start item before notifyDataSetChanged places the pager on the tapped item
        // when pages are first built.
        viewPagerBrowser.setCurrentItem(curShowIndex);
        adapter.notifyDataSetChanged();

        mediaMsgModelsSize(curShowIndex);
        // Sets the top-bar buttons for the start item from its types, by the same rule
        // instantiateItem uses to pick a video or image view: type 3 is video, type 2 is image,
        // and type 60 goes by videoType, where 2 is an image.
        int mediaType = mediaMsgModels.get(curShowIndex).getMsgType();
        int videoType = mediaMsgModels.get(curShowIndex).getVideoType();
        if (mediaType == 3) {
            ivScale.setVisibility(View.VISIBLE);
        } else if (mediaType == 2) {
            ivScale.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
        } else if (mediaType == 60) {
            if (videoType == 2) {//图片
                ivScale.setVisibility(View.GONE);
                ivEdit.setVisibility(View.VISIBLE);
            } else {
                ivScale.setVisibility(View.VISIBLE);
            }
        }

        mnGestureView.setViewDefault();
        // A tap on the gesture view toggles both bars, keyed on the top bar's visibility.
        mnGestureView.setOnTouchUpclick(new FlyGestureView.OnTouchUpclick() {
            @Override
            public void onTouchClick() {
                if (rlTopView.getVisibility() == View.VISIBLE) {
                    hiddenTopBottomView();
                } else {
                    showTopBottomView();
                }
            }

        });
        // When a drag is released without closing, the root background is put back to the opaque
        // night colour that onSwiping had faded.
        mnGestureView.setOnReductionListener(new FlyGestureView.onReductionListener() {
            @Override
            public void reduction() {
                if (((ColorDrawable) rlBrowserRoot.getBackground()).getColor() != ContextCompat.getColor(ImageVideoBrowserActivity.this, R.color.chat_input_bg_night)) {
                    rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(ImageVideoBrowserActivity.this, R.color.chat_input_bg_night));
                }
            }
        });
        mnGestureView.setBackgroundColor(true);
        mnGestureView.setOnSwipeListener(new FlyGestureView.OnSwipeListener() {

            // Called when a drag passes the closing threshold. Without a start position there is
            // nowhere to animate to, so the screen goes transparent and closes; otherwise
            // endGesture flies the content back.
            @Override
            public void overSwipe(int dx, int dy) {
                if (startViewX == 0 && startViewY == 0) {
                    rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(ImageVideoBrowserActivity.this, R.color.transparent));
                    mnGestureView.setVisibility(View.GONE);
                    Utils.finish(ImageVideoBrowserActivity.this);
                } else {
                    endGesture(dx, dy);
                }
            }

            // Fades the root background as the user drags. Alpha is turned into a whole percent,
            // then kept between 10 and 99 before it fills the color_alpha string resource and is
            // parsed by getColor. Example: alpha 0.5 gives 50, alpha 0.04 gives 10, and alpha 1.0
            // gives 100, which becomes 99.
            @Override
            public void onSwiping(float alpha) {
                rlBottomView.setVisibility(View.GONE);
                rlTopView.setVisibility(View.GONE);

                int percent = (int) (100 * alpha);
                if (percent > 100) {
                    percent = 90;
                } else if (percent < 10) {
                    percent = 10;
                }
                try {
                    if (percent == 100) {
                        percent -= 1;
                    }

                    String strAlhpa = getString(R.string.color_alpha, String.valueOf(percent));
                    rlBrowserRoot.setBackgroundColor(getColor(strAlhpa));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downSwipe() {
            }

        });
        // Tapping a thumbnail maps it back to its pager index by path, position and message id,
        // and does nothing when no model matches.
        previewAdapter = new PreviewAdapter(this, R.layout.item_preview_img);
        previewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int index = getPosition(dataArrayList.get(position).getPath(), dataArrayList.get(position).getPosition(), dataArrayList.get(position).getMsgId());
                if (index == -1) {
                    return;
                }
                viewPagerBrowser.setCurrentItem(index);
            }
        });
        // Horizontal strip of group thumbnails for the current item, filled by setPreviewData.
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        phonosView.setLayoutManager(linearLayoutManager);
        phonosView.setAdapter(previewAdapter);

        setDraggableTextView(mediaMsgModels.get(curShowIndex).getTextContent());
    }

    private PreviewAdapter previewAdapter;

    @BindView(R.id.phonosView)
    RecyclerView phonosView;

    /**
     * Rebuilds the thumbnail strip from the current model's photo list; with no photos the strip
     * is emptied and hidden. Each entry is marked selected when its thumb path equals the current
     * model's thumb path, and marked as a video when its videoType is 3.
     */
    private void setPreviewData() {
        if (previewAdapter == null) {
            phonosView.setVisibility(View.GONE);
            return;
        }

        if (mediaMsgModels.get(curShowIndex).getPhotos() == null || mediaMsgModels.get(curShowIndex).getPhotos().size() == 0) {
            previewAdapter.setNewData(new ArrayList<PreviewData>());
            phonosView.setVisibility(View.GONE);

            ItalkLog.e("setPreviewData", " 隐藏组图 ");
            return;
        }
        ItalkLog.e("setPreviewData", " 显示组图 ");

        phonosView.setVisibility(View.VISIBLE);
        // A fresh list each time, because the thumbnail click listener reads dataArrayList by
        // position, so it has to match what the adapter shows.
        dataArrayList = new ArrayList<>();
        for (MediaMsgModel photo : mediaMsgModels.get(curShowIndex).getPhotos()) {
            PreviewData data = new PreviewData();
            data.setPath(photo.getLocalThumbPath());
            data.setMsgId(photo.getMsgId());
            data.setPosition(photo.getPosition());
            data.setSelect(mediaMsgModels.get(curShowIndex).getLocalThumbPath().equals(photo.getLocalThumbPath()));
            data.setVideo(photo.getVideoType() == 3 ? true : false);
            dataArrayList.add(data);
        }
        previewAdapter.setNewData(dataArrayList);
    }

    List<PreviewData> dataArrayList;

    /**
     * Linear search for the model whose thumb path, group position and message id all equal the
     * arguments. Returns its index in mediaMsgModels, or -1 for an empty path, an empty list or no
     * match.
     */
    private int getPosition(String path, int position, long msgId) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        if (mediaMsgModels == null || mediaMsgModels.size() == 0) {
            return -1;
        }
        int index = 0;
        for (MediaMsgModel model : mediaMsgModels) {
            if (path.equals(model.getLocalThumbPath()) && position == model.getPosition() && msgId == model.getMsgId()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @BindView(R.id.draggableTextView)
    TextView draggableTextView;
    /**
     * Whether the caption is shown in full; LineContent reads it on each run and its click
     * listener flips it. Page changes and deletions reset it to collapsed.
     */
    private boolean isExpand;

    /**
     * Caption runnable kept so the caption's click listener can post it again and redraw in the
     * other state.
     */
    private Runnable resumeRunnable;

    /**
     * Shows or hides the caption, refreshes the thumbnail strip, and hides the whole bottom bar
     * when both are gone. The text is set inside a one-shot global-layout listener and LineContent
     * is posted after it, because TextView.getLayout and getLineCount give line breaks only once
     * the view has been laid out.
     */
    private void setDraggableTextView(String strCaption) {
        if (TextUtils.isEmpty(strCaption)) {
            draggableTextView.setText("");
            draggableTextView.setVisibility(View.GONE);
        } else {
            draggableTextView.setVisibility(View.VISIBLE);
        }

        setPreviewData();

        if (draggableTextView.getVisibility() == View.GONE && phonosView.getVisibility() == View.GONE) {
            rlBottomView.setVisibility(View.GONE);
            return;
        } else {
            rlBottomView.setVisibility(View.VISIBLE);
        }

        //计算出textview  测试显示的行数，根据设定值 显示最大行数，并设置展开收缩
        draggableTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                draggableTextView.setText(strCaption);
                resumeRunnable = new LineContent(draggableTextView, strCaption);
                draggableTextView.post(resumeRunnable);
                // The listener removes itself so the text is set once per call, not on every later
                // layout pass.
                draggableTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //点击获取行数
    private class LineContent implements Runnable {

        /**
         * Caption view and its full text, held so that each re-post can rebuild the shortened or
         * full form from the original string.
         */
        private TextView mTarget;
        private String mContent;


        public LineContent(TextView target, String content) {
            mTarget = target;
            mContent = content;
        }

        @Override
        public void run() {

            if (mTarget != null && !TextUtils.isEmpty(mContent)) {
                GetLineContent();
            }
        }

        private void GetLineContent() {//判断行数后执行点击事件
            Layout layout = mTarget.getLayout();
            int lineCount = mTarget.getLineCount();
            try {
                if (isExpand) {
                    setGoodAtText(mContent, isExpand);
                } else {
                    if (lineCount > 3) {
                        StringBuffer contentBuf = new StringBuffer();
                        for (int i = 0; i < 3; i++) {
                            // Line bounds come from the layout of the text set in onGlobalLayout,
                            // so they index mContent directly.
                            contentBuf.append(mContent.substring(layout.getLineStart(i), layout.getLineEnd(i)));
                            //满足行数大于3的时候,才显示文本处理点击事件
                            setGoodAtText(contentBuf.substring(0, contentBuf.length() - 3) + "..." + "　 ", false);
                            mTarget.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //切换展开或收起状态
                                    if (isExpand) {
                                        isExpand = false;
                                    } else {
                                        isExpand = true;
                                    }
                                    mTarget.post(resumeRunnable);//重新执行获取行数后的操作
                                }
                            });
                        }
                    } else {
                        mTarget.setOnClickListener(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //设置文本，为文本添加展开收齐的点击事件
        private void setGoodAtText(String content, boolean isChanged) {
            // Puts a 40x40 pixel icon in place of the last character through an ImageSpan: down2
            // when expanded, down when collapsed. Bounds must be set, or the drawable has no size
            // and draws nothing.
            SpannableString goodAtContent = new SpannableString(content);
            Drawable drawable = ContextCompat.getDrawable(ImageVideoBrowserActivity.this, isChanged ? R.drawable.down2 : R.drawable.down);


            //需要进行设置宽高信息，否则无法显示drawable
            drawable.setBounds(0, 0, 40, 40);
            goodAtContent.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTarget.setText(goodAtContent);
        }
    }

    /**
     * 验证颜色 16进制
     *
     * @param colorStr
     * @return
     */
    public static int getColor(String colorStr) {
        // Parses a hex colour string, adding a leading '#' when missing, and returns black if
        // parsing fails. Example: "FF0000" becomes "#FF0000" and gives red, while an invalid
        // string gives Color.BLACK.
        int color = Color.BLACK;
        try {
            if (colorStr != null && !colorStr.startsWith("#")) {
                colorStr = "#" + colorStr;
            }
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * Resets the video pages just left and right of the current item (tags position+1 and
     * position-1): a visible player is hidden, the seek bar shown, the play button reset to its
     * non-playing image and the time label refreshed.
     */
    private void hideVideoView() {
        //隐藏右侧播放
        View viewRight = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem() + 1);
        if (viewRight != null && viewRight instanceof ShowVideoView) {
            ShowVideoView showVideoView = ((ShowVideoView) viewRight);
            if (showVideoView.getView().getVisibility() == View.VISIBLE) {
                showVideoView.hideVideoView();
                showVideoView.showOrHiddenSeekBar(true);
                showVideoView.updateSeekPlayBtnImage(false);
                showVideoView.setTvCurDuration();
            }
        }
        //隐藏 左侧播放
        View viewLeft = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem() - 1);
        if (viewLeft != null && viewLeft instanceof ShowVideoView) {
            ShowVideoView showVideoView = ((ShowVideoView) viewLeft);
            if (showVideoView.getView().getVisibility() == View.VISIBLE) {
                showVideoView.hideVideoView();
                showVideoView.showOrHiddenSeekBar(true);
                showVideoView.updateSeekPlayBtnImage(false);
                showVideoView.setTvCurDuration();
            }
        }
    }


    /**
     * 关闭当前界面的动画
     *
     * @param moveDx
     * @param moveDy
     */
    private void endGesture(int moveDx, int moveDy) {
        // Close animation after a finishing swipe. On the start item it translates back to the
        // tapped view; on another item it shrinks to half size about its centre and moves to the
        // screen centre. Both subtract the distance already dragged, e.g. halfScreenWidth 540
        // after a 100 px drag gives toX 440. The 100 ms animation then clears the background and
        // finishes.
        AnimationSet animationSet = new AnimationSet(true);
        float toX, toY;
        if (curShowIndex != startShowIndex) {
            animationSet.addAnimation(new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            toX = halfScreenWidth - moveDx;
            toY = halfScreenHeight - moveDy;
        } else {
            toX = startViewX - moveDx;
            toY = startViewY - moveDy;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, toX, 0, toY);
        translateAnimation.setDuration(100);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(ImageVideoBrowserActivity.this, R.color.transparent));
                mnGestureView.setVisibility(View.GONE);
                Utils.finish(ImageVideoBrowserActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationSet.addAnimation(translateAnimation);
        mnGestureView.startAnimation(animationSet);

    }


    /**
     * 控制SeekBar是否可显示
     *
     * @param isShow
     */
    private void showSeekBar(boolean isShow) {
        if (curPageView instanceof ShowVideoView) {
            ShowVideoView showVideoView = ((ShowVideoView) curPageView);
            showVideoView.showOrHiddenSeekBar(isShow);
        }
    }

    /**
     * Guard used before indexed reads: finishes the screen when the list is null or empty or the
     * index is not below its size. Example: index 5 with 5 models finishes.
     */
    private void mediaMsgModelsSize(int index) {
        if (this.mediaMsgModels == null) {
            finish();
            return;
        }

        if (this.mediaMsgModels.size() == 0) {
            finish();
            return;
        }

        if (this.mediaMsgModels.size() <= index) {
            finish();
        }
    }

    /**
     * 更新页码
     */
    private void updateTvIndexData() {
        // Label shows a one-based position, e.g. curShowIndex 2 of 10 models reads "3/10".
        mediaMsgModelsSize(curShowIndex);
        if (tvIndex != null) {
            tvIndex.setText((curShowIndex + 1) + "/" + mediaMsgModels.size());
        }

        if (tvDetail != null) {
            if (mediaMsgModels == null || mediaMsgModels.size() == 0) {
                finish();
                return;
            }

            MediaMsgModel mediaMsgModel = mediaMsgModels.get(curShowIndex);
            long localid = mediaMsgModel.getLocalId();
            long clientUserId = mediaMsgModel.getSendUid();
            String detail = "";
            // The sender name comes from a contact stored under the model's local id first, then
            // from a group member looked up by that id and the sender uid; if neither is found it
            // stays empty.
            ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(localid));
            if (contactModel != null) {
                detail = ShowNameUtils.showName(contactModel);
            } else {
                GroupMemberModel memberModel = DbHelper.getInstance().getMemberByGidByUid(localid, clientUserId);
                if (memberModel != null) {
                    detail = ShowNameUtils.showName(memberModel);
                }
            }
            // Timestamps are kept in seconds and multiplied by 1000 to give milliseconds for
            // formatting.
            String time = DateUtil.getTime(mediaMsgModel.getTimesTamp() * 1000L, "yyyy.MM.dd HH:mm");
            tvDetail.setText(detail);
            tvTime.setText(time);
        }
    }

    /**
     * 描述：判断一个字符串列表中的所有字符串是否相同.
     *
     * @param list 待判断的列表
     * @return 当列表为空或null时返回false
     */
    private static boolean areAllSame(List<String> list) {
        // True only when every string equals the first; a single item gives true, and null or
        // empty gives false.
        if (list != null && list.size() != 0) {
            String temp = list.get(0);
            for (int i = 1; i < list.size(); i++) {
                if (!temp.equals(list.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * ChatHelper.failMsg is checked first; when it returns true nothing is forwarded and no dialog
     * opens.
     */
    private void forward(List<MsgTemporaryModel> msgTemporaryModels) {
        if (ChatHelper.failMsg(this, msgTemporaryModels)) {
            return;
        }
        ChatDialogHelper.showForwardDialog(this, msgTemporaryModels, true, null);
    }

    /**
     * Dispatches the top and popup buttons. Each branch acts on mediaMsgModels at curShowIndex.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivBack) {
            finish();
        } else if (v == ivForward) {// 转发
            // A model with at most one photo is forwarded at once. Otherwise a bottom dialog
            // offers forwarding the whole group or just this item, with a title chosen by whether
            // all group items share one videoType.
            MediaMsgModel mediaMsgModel = mediaMsgModels.get(curShowIndex);
            //选中的位置处理 只处理当前位置的
            List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
            // Database record of the whole message; either the group's photo list or just the
            // current media model is attached to it before forwarding.
            MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getMsgByMsgId(mediaMsgModel.getMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType());
            if (mediaMsgModel.getPhotos() == null || mediaMsgModel.getPhotos().size() <= 1) {
                msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
                msgTemporaryModels.add(msgTemporaryModel);
                forward(msgTemporaryModels);
                return;
            }
            List<String> mediaTypes = new ArrayList<>();//大于1的数组，类型相同的为该类型
            for (MediaMsgModel mediaMsgModels : mediaMsgModel.getPhotos()) {
                mediaTypes.add(mediaMsgModels.getVideoType() + "");
            }
            String strContent1 = "";
            String strContent2 = "";
            if (areAllSame(mediaTypes)) {
                if (mediaTypes.get(0).equals("2")) {
                    strContent1 = getResources().getString(R.string.message_fowar2, mediaMsgModel.getPhotos().size() + "");
                } else {
                    strContent1 = getResources().getString(R.string.message_fowar3, mediaMsgModel.getPhotos().size() + "");
                }
            } else {
                strContent1 = getResources().getString(R.string.message_foward1, mediaMsgModel.getPhotos().size() + "");
            }
            if (mediaMsgModel.getVideoType() == 2) {//选中的图片
                strContent2 = getResources().getString(R.string.message_fowar4);
            } else {
                strContent2 = getResources().getString(R.string.message_fowar5);
            }
            int color = ContextCompat.getColor(ImageVideoBrowserActivity.this, R.color.color_3377FF);

            BottomDialog dialog = new BottomDialog(
                    ImageVideoBrowserActivity.this,
                    strContent1,
                    strContent2, "", color, color, 0, new BottomDialog.ComommonItemClick() {
                @Override
                public void callback(int type) {
                    if (type == BottomDialog.COMMON_DIALOG_ONE) {
                        msgTemporaryModel.setPhotos(mediaMsgModel.getPhotos());
                        msgTemporaryModels.add(msgTemporaryModel);
                        forward(msgTemporaryModels);
                    } else if (type == BottomDialog.COMMON_DIALOG_TOW) {
                        msgTemporaryModel.setMediaMsgModel(mediaMsgModel);
                        // Forwarding one item of a group changes the record's type to that item's
                        // videoType, so it is sent as a single media message.
                        msgTemporaryModel.setMsgType(mediaMsgModel.getVideoType());
                        msgTemporaryModels.add(msgTemporaryModel);
                        forward(msgTemporaryModels);
                    }
                }
            });
            dialog.show();
        } else if (v == ivAction) {
            ItalkLog.d("ivAction:", "ivAction");
            //pop 窗口
            mediaMsgModelsSize(curShowIndex);
            MediaMsgModel mediaMsgModel = mediaMsgModels.get(curShowIndex);
            showChatPopWindow(ivAction, mediaMsgModel);
        } else if (v == ivShare) {//分享
            // FShare.requestPermission returning 1 shares at once and 2 opens a dialog asking to
            // enable storage permission by hand; any other result does nothing here, and a grant
            // through the system prompt arrives in onRequestPermissionsResult.
            if (FShare.requestPermission(this) == 1) {
                ShareFile();
            } else if (FShare.requestPermission(this) == 2) {
                popuPermissionDialog(ImageVideoBrowserActivity.this, getResources().getString(R.string.please_turn_on_the_storage_permission_manually_otherwise_melon_will_not_be_able_to_share_files), 1);
            }
        } else if (v == ivScale) {//视频小窗播放
            mediaMsgModelsSize(curShowIndex);
            MediaMsgModel mediaMsgModel = mediaMsgModels.get(curShowIndex);
            // The floating window needs a downloaded file, so a video with no local path only
            // shows a wait message.
            if (TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
                Utils.showLongToast(ImageVideoBrowserActivity.this, getString(R.string.video_loading_waiting));
            } else {
                startVideoPlayService();
            }

        } else if (v == ivEdit) {
            mediaMsgModelsSize(curShowIndex);

            // A position of 0 or more marks an item of a group. The editor then gets every model
            // with the same father client id, and the current item's position is the start index.
            // Videos without a local path are left out; for images the thumb path stands in when
            // the full file is missing.
            if (mediaMsgModels.get(curShowIndex).getPosition() >= 0) {// 组图
                int index = mediaMsgModels.get(curShowIndex).getPosition();
                TRSPictureEditor.setStyle(276);
                List<String> paths = new ArrayList<>();
                List<String> sourcepaths = new ArrayList<>();
                List<String> realpaths = new ArrayList<>();
                List<HashMap> times = new ArrayList<>();
                for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
                    if (mediaMsgModel.getFatherClientMsgId() == mediaMsgModels.get(curShowIndex).getFatherClientMsgId()) {
                        if (mediaMsgModel.getVideoType() == 3) {
                            if (!TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
                                sourcepaths.add(mediaMsgModel.getLocalPath());
                                paths.add(mediaMsgModel.getLocalPath());
                                realpaths.add(mediaMsgModel.getLocalPath());
                                // Each video path is paired with its duration in its own one-entry
                                // map, in the same order as sourcepaths.
                                HashMap hashMap = new HashMap<>();
                                hashMap.put(mediaMsgModel.getLocalPath(), mediaMsgModel.getDuration());
                                times.add(hashMap);
                            }
                        } else {
                            paths.add(TextUtils.isEmpty(mediaMsgModel.getLocalPath()) ? mediaMsgModel.getLocalThumbPath() : mediaMsgModel.getLocalPath());
                            realpaths.add(TextUtils.isEmpty(mediaMsgModel.getLocalPath()) ? mediaMsgModel.getLocalThumbPath() : mediaMsgModel.getLocalPath());
                        }
                    }
                }

                TRSPictureEditor.editImgs(this, true, paths, sourcepaths, realpaths, times, index, true, false, true, new TRSPictureEditor.EditImgsAdapter() {
                    @Override
                    public void onComplete(List<String> selectList, boolean changed, List<String> sourcepaths, String strCaption, List<SendMediaModel> mediaModels) {

                        // Only an edit that changed something is passed on. The edited source
                        // paths are posted when there are any, otherwise the selected list,
                        // together with caption and media models in an EitPicEvent, and the
                        // browser closes.
                        if (changed) {
                            ArrayList<String> endList;
                            if (sourcepaths != null && sourcepaths.size() > 0) {
                                endList = new ArrayList<>(sourcepaths);
                            } else {
                                endList = new ArrayList<>(selectList);
                            }
                            EventBus.getDefault().post(new EitPicEvent(endList, strCaption, mediaModels));
                            ImageVideoBrowserActivity.this.finish();
                        }

                    }
                });
            } else {
                // Single item: a video is passed as image and video path with its duration, but
                // only when downloaded; an image uses its local path or falls back to its
                // thumbnail.
                TRSPictureEditor.setStyle(276);
                List<String> imgs = new ArrayList<>();

                List<String> videos = new ArrayList<>();
                List<HashMap> times = new ArrayList<>();

                mediaMsgModelsSize(curShowIndex);
                //视频
                if (mediaMsgModels.get(curShowIndex).getMsgType() == 3) {
                    if (!TextUtils.isEmpty(mediaMsgModels.get(curShowIndex).getLocalPath())) {
                        imgs.add(mediaMsgModels.get(curShowIndex).getLocalPath());
                        videos.add(mediaMsgModels.get(curShowIndex).getLocalPath());
                        HashMap hashMap = new HashMap<>();
                        hashMap.put(mediaMsgModels.get(curShowIndex).getLocalPath(), mediaMsgModels.get(curShowIndex).getDuration());
                        times.add(hashMap);
                    }
                } else {
                    imgs.add(TextUtils.isEmpty(mediaMsgModels.get(curShowIndex).getLocalPath()) ? mediaMsgModels.get(curShowIndex).getLocalThumbPath() : mediaMsgModels.get(curShowIndex).getLocalPath());
                }
                TRSPictureEditor.editImgs(this, true, imgs, videos, new ArrayList<>(), times, 0, true, false, false, new TRSPictureEditor.EditImgsAdapter() {
                    @Override
                    public void onComplete(List<String> selectList, boolean changed, List<String> sourcepaths, String strCaption, List<SendMediaModel> mediaModels) {
                        if (changed) {
                            ArrayList<String> endList;
                            if (sourcepaths != null && sourcepaths.size() > 0) {
                                endList = new ArrayList<>(sourcepaths);
                            } else {
                                endList = new ArrayList<>(selectList);
                            }
                            EventBus.getDefault().post(new EitPicEvent(endList, strCaption, mediaModels));
                            ImageVideoBrowserActivity.this.finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * 描述：当前Activity的动态权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-checks both storage permissions itself rather than reading grantResults, and shares
        // only when read and write are both granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_READWRIT) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ShareFile();
            } else {
                Utils.showShortToast(ImageVideoBrowserActivity.this, getResources().getString(R.string.storage_permission_acquisition_failed));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void ShareFile() {
        mediaMsgModelsSize(curShowIndex);

        MediaMsgModel mediaMsgModel = mediaMsgModels.get(curShowIndex);
        String mimeType = "";
        if (mediaMsgModel.getMsgType() == 2 || (mediaMsgModel.getMsgType() == 60 && mediaMsgModel.getVideoType() == 2)) {
            mimeType = "image/*";
        } else {
            mimeType = "video/*";
        }
        if (mediaMsgModel.getMsgType() == 2 || mediaMsgModel.getMsgType() == 3 || mediaMsgModel.getMsgType() == 60) {//确定类型
            String filePath = mediaMsgModel.getLocalPath();
            ItalkLog.sysOut("分享的文件路径：" + filePath);
            if (!TextUtils.isEmpty(filePath)) {
                FShare.FShareBuilder mShareBuilder = new FShare.FShareBuilder(this, null);
                mShareBuilder.setFilePath(filePath).setDefaultMimeType(mimeType).setShareSubject("").build().shareBySystem();
            } else {
                Utils.showShortToastCenter(ImageVideoBrowserActivity.this, getString(R.string.file_not_downloaded3));
            }
        }
    }

    /**
     * Any video playing on the current page is paused when the screen comes back to the
     * foreground, e.g. after the floating window.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //停止播放视频
        if (curPageView != null) {
            if (curPageView instanceof ShowVideoView) {
                ShowVideoView showVideoView = ((ShowVideoView) curPageView);
                showVideoView.pauseVideo();
            }
        }
    }

    /**
     * Clearing the helper's model list here is why a new launch needs fresh data put into
     * BigDataTransmissionHelper. The generation check keeps a later instance's requests under
     * ACT_NAME from being marked destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resumeRunnable != null) {
            resumeRunnable = null;
        }
        if (pageGeneration == aliveGeneration) {
            HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        }
        BigDataTransmissionHelper.getInstance().setMediaMsgModels(null);
        EventBusHelper.unregister(this);
    }

    //缓存控件
    Map<String, View> mapViewPagers = new ArrayMap<>();

    /**
     * 只记录第一次加载，切换时不执行内容
     *
     * @param v
     */
    private void setFirstInit(View v, String viewId) {
        //缓存控件
        mapViewPagers.put(viewId, v);

        // Caches every built page under its model's other-view id so updateDownMsg can refresh it
        // in place; only the first page built becomes curPageView.
        if (hasFirstInit) {
            return;
        }

        hasFirstInit = true;
        curPageView = v;
    }

    @Override
    protected void initData() {

    }

    /**
     * Serves mediaMsgModels to the pager. Pages are views, and each is its own key in
     * isViewFromObject.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private List<MediaMsgModel> mediaMsgModels;

        public ViewPagerAdapter(List<MediaMsgModel> mediaMsgModels) {
            setItemModels(mediaMsgModels);
        }

        public List<MediaMsgModel> getItemModels() {
            return mediaMsgModels;
        }

        public void setItemModels(List<MediaMsgModel> mediaMsgModels) {
            this.mediaMsgModels = mediaMsgModels;
        }

        @Override
        public int getCount() {
            return null == mediaMsgModels ? 0 : mediaMsgModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * An object found in the model list keeps its index; any other gets POSITION_NONE, which
         * makes ViewPager destroy and rebuild that page on notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mediaMsgModels.contains(object)) {
                return mediaMsgModels.indexOf(object);
            }
            return POSITION_NONE;
        }

        /**
         * Removes the cache entry for the model now at this position, if the list still reaches
         * that far, then takes the view out of the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//切换到其他Item，移除当前控件缓存
            if (mediaMsgModels != null && mediaMsgModels.size() > position) {
                MediaMsgModel mediaMsgModel = mediaMsgModels.get(position);

                if (mapViewPagers.containsKey(mediaMsgModel.getOtherViewId())) {
                    mapViewPagers.remove(mediaMsgModel.getOtherViewId());
                }
            }
            // 移除页面视图
            container.removeView((View) object);
        }

        /**
         * Picks the page view: message type 3 gives a video view and type 2 an image view; any
         * other type goes by videoType, 3 for video and else image. Each view is tagged with its
         * position for findViewWithTag and added to the cache.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            mediaMsgModelsSize(position);
            MediaMsgModel mediaMsgModel = mediaMsgModels.get(position);
            if (mediaMsgModel.getMsgType() == 3) {
                ShowVideoView showVideo = new ShowVideoView(ImageVideoBrowserActivity.this, ACT_NAME, mediaMsgModel, position);
                showVideo.setTag(position);
                container.addView(showVideo);
                setFirstInit(showVideo, mediaMsgModel.getOtherViewId());
                return showVideo;
            } else if (mediaMsgModel.getMsgType() == 2) {
                ShowImageView showImage = new ShowImageView(ImageVideoBrowserActivity.this, ACT_NAME, mediaMsgModel);
                showImage.setTag(position);
                container.addView(showImage);
                setFirstInit(showImage, mediaMsgModel.getOtherViewId());
                return showImage;
            }
            //组图处理
            else if (mediaMsgModel.getVideoType() == 3) {
                ShowVideoView showVideo = new ShowVideoView(ImageVideoBrowserActivity.this, ACT_NAME, mediaMsgModel, position);
                showVideo.setTag(position);
                container.addView(showVideo);
                setFirstInit(showVideo, mediaMsgModel.getOtherViewId());
                return showVideo;
            } else {
                ShowImageView showImage = new ShowImageView(ImageVideoBrowserActivity.this, ACT_NAME, mediaMsgModel);
                showImage.setTag(position);
                container.addView(showImage);
                setFirstInit(showImage, mediaMsgModel.getOtherViewId());
                return showImage;
            }

        }
    }


    /**
     * 显示标题栏和底部栏
     */
    public void showTopBottomView() {
        // Does nothing when both bars are already showing. The top bar always slides in; the
        // bottom bar only when there is caption text or the current item has group photos,
        // matching what setDraggableTextView shows.
        if (rlTopView.getVisibility() == View.VISIBLE && rlBottomView.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation showTop = AnimationUtils.loadAnimation(this, R.anim.show_top_in);
        Animation showBottom = AnimationUtils.loadAnimation(this, R.anim.show_bottom_in);
        rlTopView.setVisibility(View.VISIBLE);
        rlTopView.startAnimation(showTop);
        if (draggableTextView != null && !TextUtils.isEmpty(draggableTextView.getText().toString())) {
            rlBottomView.setVisibility(View.VISIBLE);
            rlBottomView.startAnimation(showBottom);
        } else if (mediaMsgModels.get(curShowIndex).getPhotos() != null && mediaMsgModels.get(curShowIndex).getPhotos().size() > 0) {
            rlBottomView.setVisibility(View.VISIBLE);
            rlBottomView.startAnimation(showBottom);
        }
    }

    /**
     * 隐藏标题栏和底部栏
     */
    public void hiddenTopBottomView() {
        // Each bar stays visible until its slide-out animation ends, so the tap toggle keeps
        // treating the bars as shown during the animation.
        if (rlTopView.getVisibility() == View.VISIBLE) {
            Animation hintTop = AnimationUtils.loadAnimation(this, R.anim.show_top_out);
            hintTop.setAnimationListener(new Animation.AnimationListener() {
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
            rlTopView.startAnimation(hintTop);
        }
        if (rlBottomView.getVisibility() == View.VISIBLE) {
            Animation hintBottom = AnimationUtils.loadAnimation(this, R.anim.show_bottom_out);
            hintBottom.setAnimationListener(new Animation.AnimationListener() {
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
            rlBottomView.startAnimation(hintBottom);
        }
    }

    public int getStartViewX() {
        return startViewX;
    }

    public int getStartViewY() {
        return startViewY;
    }

    /**
     * Popup under the action button with share, save and delete. The transparent background and
     * outside-touchable flag let a tap outside dismiss it, and focusable sends the back key to it.
     */
    private void showChatPopWindow(View v, MediaMsgModel msgModel) {
        View popView = View.inflate(ImageVideoBrowserActivity.this, R.layout.pop_chat_menu, null);

        int popWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
        PopupWindow popupWindow = new PopupWindow(popView, popWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

        TextView tvCollect = (TextView) popView.findViewById(R.id.tv_save);
        TextView tvDelete = (TextView) popView.findViewById(R.id.tv_delete);
        View lineView = popView.findViewById(R.id.line_share);
        TextView shareView = (TextView) popView.findViewById(R.id.tv_share);

        lineView.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                if (FShare.requestPermission(ImageVideoBrowserActivity.this) == 1) {
                    ShareFile();
                } else if (FShare.requestPermission(ImageVideoBrowserActivity.this) == 2) {
                    popuPermissionDialog(ImageVideoBrowserActivity.this, getResources().getString(R.string.please_turn_on_the_storage_permission_manually_otherwise_melon_will_not_be_able_to_share_files), 1);
                }
            }
        });
        //保存
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Type 60 items get a dialog to save one item or the whole group; other items are
                // saved directly to the album as .jpg for type 2 and .mp4 otherwise, once the
                // local file exists.
                if (msgModel.getMsgType() == 60) {
                    popupsaveGroupDialog(msgModel);
                } else {
                    if (msgModel.getLocalPath() == null || msgModel.getLocalPath().isEmpty()) {
                        Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                        return;
                    }
                    if (msgModel.getMsgType() == 2) {
                        boolean fileExist = new File(msgModel.getLocalPath()).exists();
                        if (fileExist) {
                            ImageUtils.saveFileToAlbum(ImageVideoBrowserActivity.this, msgModel.getLocalPath(), ".jpg");
                            Utils.showShortToast(ImageVideoBrowserActivity.this, getResources().getString(R.string.save_image_success));
                        } else {
                            Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                            return;
                        }
                    } else {
                        boolean fileExist = new File(msgModel.getLocalPath()).exists();
                        if (fileExist) {
                            ImageUtils.saveFileToAlbum(ImageVideoBrowserActivity.this, msgModel.getLocalPath(), ".mp4");
                            Utils.showShortToast(ImageVideoBrowserActivity.this, getResources().getString(R.string.save_video_success));
                        } else {
                            Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                            return;
                        }
                    }
                }
            }
        });

        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                String strTitle = getResources().getString(R.string.commondialog_title);
                // Position -1 marks a single item, so the prompt asks to delete one message;
                // otherwise it warns that the group message is deleted.
                String strContent = msgModel.getPosition() == -1 ? getResources().getString(R.string.alert_sure_to_delete) : getResources().getString(R.string.group_diagram_message_are_you_sure_you_want_to_delete_it);
                String strSure = getString(R.string.commondialog_btn_sure);
                String strCancel = getString(R.string.commondialog_btn_cancel);
                CommonDialog.ComommonItemClick comommonItemClick = new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int type) {
                        if (type == CommonDialog.COMMON_DIALOG_CANCEL) {
                            return;
                        }
                        // The chat screen is told to delete the parent message, looked up by the
                        // father client id, through a type_chat_delete FlyMsgEvent.
                        MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getMsgByClientId(msgModel.getFatherClientMsgId(), msgModel.getIsPrivate(), msgModel.getChatType());
                        EventBus.getDefault().post(new FlyMsgEvent("type_chat_delete", msgTemporaryModel));
                        //删除图片
                        if (msgModel.getPosition() == -1) {
                            for (int i = 0; i < mediaMsgModels.size(); i++) {
                                mediaMsgModelsSize(i);
                                if (mediaMsgModels.get(i).getClientMsgId() == msgModel.getClientMsgId()) {
                                    mediaMsgModels.remove(i);
                                    break;
                                }
                            }
                        } else {// 删除组图
                            List<MediaMsgModel> delete = new ArrayList<>();
                            for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
                                if (mediaMsgModel.getFatherClientMsgId() == msgModel.getFatherClientMsgId()) {
                                    delete.add(mediaMsgModel);
                                }
                            }
                            mediaMsgModels.removeAll(delete);
                        }
                        //清除聊天消息
                        if (type == CommonDialog.COMMON_DIALOG_DELETE_OTHER) {
                            ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(String.valueOf(msgTemporaryModel.getLocalId()), msgTemporaryModel.getIsPrivate());
                            clearSelfAndOther(conversationModel, msgTemporaryModel);
                        }
                        if (mediaMsgModels.size() > 0) {
                            // Keeps the index inside the shorter list. Example: 5 items viewing
                            // index 4, one deleted, leaves 4 items, and 4 >= 3 moves the index to
                            // 3.
                            if (curShowIndex >= mediaMsgModels.size() - 1) {
                                curShowIndex = mediaMsgModels.size() - 1;
                            }
                            adapter.setItemModels(mediaMsgModels);
                            // The cache is cleared before the rebuild, because
                            // notifyDataSetChanged recreates the pages and new views are cached
                            // again.
                            mapViewPagers.clear();
                            adapter.notifyDataSetChanged();
                            updateTvIndexData();
                            isExpand = false;
                            setDraggableTextView(mediaMsgModels.get(curShowIndex).getTextContent());
                            // The current page is fetched again by tag so the top buttons match
                            // the item now shown.
                            curPageView = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem());
                            if (curPageView instanceof ShowVideoView) {
                                ivScale.setVisibility(View.VISIBLE);
                            } else {
                                ivScale.setVisibility(View.GONE);
                                ivEdit.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ImageVideoBrowserActivity.this.finish();
                        }

                    }
                };
                CommonDialog commonDialog = new CommonDialog(ImageVideoBrowserActivity.this, strTitle, strContent, strSure, strCancel, true, true, comommonItemClick);
                commonDialog.show();

            }
        });
        // 这里设置显示PopWindow
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);
    }

    /**
     * 删除对方的聊天记录
     */
    private void clearSelfAndOther(ConversationModel conversationModel, MsgTemporaryModel temporaryModel) {
        // Sends the delete-for-both request for one message, with the conversation's privacy flag,
        // peer user id and chat type and the caller's token. It is tagged with ACT_NAME, so it
        // follows this screen's lifetime; success is only logged, and an error shows a toast.
        DeleteOtherMsgParams model = new DeleteOtherMsgParams();
        model.setDelType(1);
        model.setIsPrivate(conversationModel.getIsPrivate());
        model.setRecId(Long.valueOf(conversationModel.getUserId()));
        model.setRecType(conversationModel.getChatType());
        model.setDeleteMsg(temporaryModel);
        model.setTokenId(UCManager.getInstance().getTokenId());
        HttpUtils.doPostFromMapDelOther(ImageVideoBrowserActivity.this, ACT_NAME, model, true, 117, new Response<Object>() {
            @Override
            public Type getTypeToken(int code) {
                return new TypeToken<BaseResponse<SetProfile>>() {
                }.getType();
            }

            @Override
            public void next(Object result, int code) {
                ItalkLog.sysOut("删除成功");
            }

            @Override
            public void error(ResponseErrorException e, int code) {
                HttpErrorManager.showErrorToast(e);
            }
        });

    }

    /**
     * The second option's label counts the group's type-60 items that share this item's father
     * client id.
     */
    public void popupsaveGroupDialog(MediaMsgModel msgModel) {
        BottomDialog dialog = new BottomDialog(
                ImageVideoBrowserActivity.this,
                getString(R.string.single_image_saving),
                getString(R.string.group_drawing_saving, getPhotosSize(msgModel.getFatherClientMsgId())), "",
                new BottomDialog.ComommonItemClick() {
                    @Override
                    public void callback(int type) {
                        if (type == BottomDialog.COMMON_DIALOG_ONE) {
                            if (msgModel.getLocalPath() == null || msgModel.getLocalPath().isEmpty()) {
                                Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                                return;
                            }
                            if (msgModel.getMsgType() == 2) {
                                boolean fileExist = new File(msgModel.getLocalPath()).exists();
                                if (fileExist) {
                                    ImageUtils.saveFileToAlbum(ImageVideoBrowserActivity.this, msgModel.getLocalPath(), ".jpg");
                                    Utils.showShortToast(ImageVideoBrowserActivity.this, getResources().getString(R.string.save_image_success));
                                } else {
                                    Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                                    return;
                                }
                            } else {
                                boolean fileExist = new File(msgModel.getLocalPath()).exists();
                                if (fileExist) {
                                    ImageUtils.saveFileToAlbum(ImageVideoBrowserActivity.this, msgModel.getLocalPath(), ".mp4");
                                    Utils.showShortToast(ImageVideoBrowserActivity.this, getResources().getString(R.string.save_video_success));
                                } else {
                                    Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                                    return;
                                }
                            }
                        } else if (type == BottomDialog.COMMON_DIALOG_TOW) {
                            // Saves each group item in list order. A missing local path stops the
                            // loop with a toast, so earlier items stay saved, while a path whose
                            // file is absent only shows a toast and the loop goes on.
                            for (MediaMsgModel mediaMsgModel : getPhotos(msgModel.getFatherClientMsgId())) {
                                if (TextUtils.isEmpty(mediaMsgModel.getLocalPath())) {
                                    Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                                    return;
                                }

                                if (mediaMsgModel.getVideoType() == 2) {
                                    // 图片 存储
                                    boolean fileExist = new File(mediaMsgModel.getLocalPath()).exists();
                                    if (fileExist) {
                                        ImageUtils.saveFileToAlbum(ImageVideoBrowserActivity.this, mediaMsgModel.getLocalPath(), ".jpg");
                                        Utils.showShortToast(ImageVideoBrowserActivity.this, getResources().getString(R.string.save_image_success));
                                    } else {
                                        Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                                    }
                                } else {
                                    // 视频 存储
                                    boolean fileExist = new File(mediaMsgModel.getLocalPath()).exists();
                                    if (fileExist) {
                                        ImageUtils.saveFileToAlbum(ImageVideoBrowserActivity.this, mediaMsgModel.getLocalPath(), ".mp4");
                                        Utils.showShortToast(ImageVideoBrowserActivity.this, getResources().getString(R.string.save_video_success));
                                    } else {
                                        Utils.showShortToast(ImageVideoBrowserActivity.this, getString(R.string.file_not_exist));
                                    }
                                }
                            }
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Counts the type-60 models whose father client id equals the argument and returns the count
     * as text for a string resource, e.g. three matches give "3".
     */
    private String getPhotosSize(long position) {
        int size = 0;
        for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
            if (mediaMsgModel.getMsgType() == 60 && position == mediaMsgModel.getFatherClientMsgId()) {
                size++;
            }
        }
        return "" + size;
    }

    /**
     * Same filter as getPhotosSize, returning the matching models in list order.
     */
    private List<MediaMsgModel> getPhotos(long position) {
        List<MediaMsgModel> dataList = new ArrayList<>();
        for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
            if (mediaMsgModel.getMsgType() == 60 && position == mediaMsgModel.getFatherClientMsgId()) {
                dataList.add(mediaMsgModel);
            }
        }
        return dataList;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_image_browser;
    }


    /**
     * Coming back after moveTaskToBack means the floating window is no longer needed, so its
     * service binding is dropped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        unbindFloatwindow();
    }

    /**
     * Also drops the service binding and clears the MyActivityManager reference, so
     * startImageVideoBrowser does not finish a closed instance.
     */
    @Override
    public void finish() {
        super.finish();
        unbindFloatwindow();
        MyActivityManager.getInstance().setBrowserActivityWeakRef(null);
    }

    /**
     * Unbinds only while the flag is set, and clears it, so repeated calls from onRestart and
     * finish unbind once.
     */
    private void unbindFloatwindow() {
        if (mVideoScaleServiceConnection != null && isFloatWindowConnected) {
            unbindService(mVideoScaleServiceConnection);
            isFloatWindowConnected = false;
        }
    }

    /**
     * Floating window service from the binder; set on connection and never cleared in this screen.
     */
    private VideoSmallPlayService floatWindowService;
    /**
     * Result of bindService, used as the binding state. onServiceConnected only hands over data
     * while it is set, and unbindFloatwindow clears it.
     */
    private boolean isFloatWindowConnected = false;
    /**
     * On connection the service gets the current index, start coordinates, current model and saved
     * playback position, sent on the UI thread.
     */
    ServiceConnection mVideoScaleServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            VideoSmallPlayService.MyBinder myBinder = (VideoSmallPlayService.MyBinder) service;
            floatWindowService = myBinder.getService();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (floatWindowService != null && isFloatWindowConnected) {
                        mediaMsgModelsSize(curShowIndex);
                        floatWindowService.setBackData(curShowIndex, startViewX, startViewY);
                        floatWindowService.setCurrentVideoData(mediaMsgModels.get(curShowIndex), curVideoPlayPosition);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ItalkLog.d("videosmall", "onServiceDisconnected");
        }
    };
    /**
     * Playback position in the video, taken just before pausing in startVideoPlayService and
     * passed to the floating window.
     */
    private int curVideoPlayPosition = 0;

    /**
     * 迷你窗口开启
     */
    public void startVideoPlayService() {
        // Shows the float-window permission dialog and stops when overlay display is not allowed.
        // Otherwise it saves the position, pauses the video, moves the task to the back and binds
        // the service, which takes over playback from the saved position.
        ItalkLog.sysOut("start float window service");
        if (!FloatWindowManager.getInstance().isApplyShowFolatWindow(this)) {
            FloatWindowManager.getInstance().showConfirmDialog(this);
            return;
        }
        if (curPageView instanceof ShowVideoView) {
            ShowVideoView showVideoView = ((ShowVideoView) curPageView);
            curVideoPlayPosition = showVideoView.getVideoCurrentPosition();
            showVideoView.pauseVideo();
        }
        moveTaskToBack(true);
        isFloatWindowConnected = bindService(new Intent(this, VideoSmallPlayService.class), mVideoScaleServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Type 1 means returning from the small window to full screen: with a position above 0 the
     * current video resumes there after 100 ms. Any other type closes this screen, but only while
     * the service is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeVideoScalePlay(EndVideoScalePlayEvent event) {
        if (event.getType() == 1) {
            int position = event.getPosition();
            ItalkLog.d("videosmall", "small to big:" + position);
            if (position > 0) {
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (curPageView instanceof ShowVideoView) {
                            ShowVideoView showVideoView = ((ShowVideoView) curPageView);
                            showVideoView.playVideo(position);
                        }
                    }
                }, 100);
            }
        } else {
            if (isFloatWindowConnected) {
                finish();
            }
        }
    }

    /**
     * Handles three FlyMsgEvent types and ignores any other. Each first compares the event's chat
     * with the first model's local id and privacy flag through ChatHelper.noChat, so events from
     * other conversations are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent event) {
        if (CollectionUtils.isEmpty(mediaMsgModels)) {
            return;
        }

        if (event == null) {
            return;
        }

        if (TextUtils.isEmpty(event.getType())) {
            return;
        }

        if (event.getType().equals("imdownloadmanager_update_msg")) { //单文件、视频

            // Only a download that produced a local file can refresh a page.
            if (!event.isLoaclPath()) { //如果没有下载过或者没有下载成功，不会返回本地路径
                return;
            }

            if (mediaMsgModels == null || mediaMsgModels.size() == 0) {
                return;
            }

            MediaMsgModel msgModel = event.getMediaMsgModel();
            if (msgModel == null) {
                return;
            }
            ItalkLog.d("photos", "photos:" + msgModel.getMsgId());
            mediaMsgModelsSize(0);
            MediaMsgModel mediaMsgModel = mediaMsgModels.get(0);
            if (ChatHelper.noChat(mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate(), msgModel.getLocalId(), msgModel.getIsPrivate())) {
                return;
            }

            // The callback gives parallel lists of updated models and their view ids. Each id
            // found in the cache refreshes that page in place, cast by the IMAGE or VIDEO suffix;
            // index moves on for every id, cached or not, to stay aligned with the model list.
            ChatHelper.updataLoaclPath(mediaMsgModels, msgModel, new ImageVideoBrowserCallBack() {
                @Override
                public void callBack(boolean hasUpdate, List<MediaMsgModel> msgTemporaryModelList, List<String> otherViewId) {
                    if (hasUpdate) {
                        adapter.setItemModels(mediaMsgModels);
                        int index = 0;
                        for (String otherView : otherViewId) {
                            if (mapViewPagers.containsKey(otherView)) {
                                if (otherView.contains(VIDEO)) {
                                    ShowVideoView showVideo = (ShowVideoView) mapViewPagers.get(otherView);
                                    showVideo.initData(msgTemporaryModelList.get(index));
                                } else if (otherView.contains(IMAGE)) {
                                    ShowImageView showImage = (ShowImageView) mapViewPagers.get(otherView);
                                    showImage.initData(msgTemporaryModelList.get(index));
                                }
                            }
                            index++;
                        }
                    }
                }
            });
        } else if (event.getType().equals("event_delete_other")) {

            MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
            if (msgTemporaryModel == null) {
                return;
            }

            if (mediaMsgModels == null || mediaMsgModels.size() == 0) {
                return;
            }
            mediaMsgModelsSize(0);
            MediaMsgModel mediaMsgModel = mediaMsgModels.get(0);
            if (ChatHelper.noChat(mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate(), msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate())) {
                return;
            }

            List<MediaMsgModel> msg = new ArrayList<>();
            // Delete type 3 closes the browser; otherwise every model whose message id is listed
            // in the event is removed.
            if (msgTemporaryModel.getMsgContent().getDelType() == 3) { //清除所有聊天消息
                ImageVideoBrowserActivity.this.finish();
                return;
            } else {
                for (MediaMsgModel model : mediaMsgModels) {
                    for (long i : msgTemporaryModel.getMsgContent().getMsgIds()) {
                        if (model.getMsgId() == i) {
                            msg.add(model);
                        }
                    }
                }
            }
            // When nothing remains the screen closes; otherwise the adapter gets the list again
            // and the pages are rebuilt with an empty cache.
            mediaMsgModels.removeAll(msg);
            if (CollectionUtils.isEmpty(mediaMsgModels)) {
                ImageVideoBrowserActivity.this.finish();
                return;
            }
            adapter.setItemModels(mediaMsgModels);
            mapViewPagers.clear();
            adapter.notifyDataSetChanged();
        } else if (event.getType().equals("event_update_chat_revoke")) {//收到撤回消息通知
            MsgTemporaryModel msgModel = event.getMsgTemporaryModel();
            if (msgModel == null) {
                return;
            }
            if (mediaMsgModels == null || mediaMsgModels.size() == 0) {
                return;
            }
            mediaMsgModelsSize(0);
            MediaMsgModel mediaMsgModel = mediaMsgModels.get(0);

            if (ChatHelper.noChat(mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate(), msgModel.getLocalId(), msgModel.getIsPrivate())) {
                return;
            }

            // A recalled message removes every model carrying its message id, which covers every
            // item of a group.
            List<MediaMsgModel> msg = new ArrayList<>();
            for (MediaMsgModel model : mediaMsgModels) {
                if (model.getMsgId() == msgModel.getMsgId()) {
                    msg.add(model);
                }
            }
            mediaMsgModels.removeAll(msg);
            if (CollectionUtils.isEmpty(mediaMsgModels)) {
                finish();
            } else {
                adapter.setItemModels(mediaMsgModels);
                mapViewPagers.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Removes models matching the destroyed messages' ids; the chat check uses only the first
     * destroyed message. With no match it returns before touching the pager, and an empty list
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void destroyMsgEvent(DestroyMsgEvent event) {
        if (CollectionUtils.isEmpty(mediaMsgModels)) {
            return;
        }
        if (event == null) {
            return;
        }
        List<MsgTemporaryModel> desMsgs = event.getDesMsgs();
        if (CollectionUtils.isEmpty(desMsgs)) {
            return;
        }
        mediaMsgModelsSize(0);
        MediaMsgModel mediaMsgModel = mediaMsgModels.get(0);
        if (ChatHelper.noChat(mediaMsgModel.getLocalId(), mediaMsgModel.getIsPrivate(), desMsgs.get(0).getLocalId(), desMsgs.get(0).getIsPrivate())) {
            return;
        }
        List<MediaMsgModel> msg = new ArrayList<>();
        for (MsgTemporaryModel msgTemporaryModel : desMsgs) {
            for (MediaMsgModel model : mediaMsgModels) {
                if (model.getMsgId() == msgTemporaryModel.getMsgId()) {
                    msg.add(model);
                }
            }
        }
        if (msg.size() == 0) {
            return;
        }
        mediaMsgModels.removeAll(msg);
        if (CollectionUtils.isEmpty(mediaMsgModels)) {
            ImageVideoBrowserActivity.this.finish();
            return;
        }
        adapter.setItemModels(mediaMsgModels);
        mapViewPagers.clear();
        adapter.notifyDataSetChanged();
    }
}
