/*
 * Shows a swipeable full-screen gallery of chat image and video messages that arrive through the
 * launching Intent, with a page counter and a swipe-to-dismiss gesture. initView reads the list,
 * start index and uid, builds a pager adapter that creates a video or image page for each message,
 * and wires a gesture view. That view's callbacks fade the background while swiping and animate
 * out, then finish, when the swipe ends. A page change pauses the video on the page that was left
 * and resets neighbouring video pages. initView registers with EventBus and marks the page alive
 * in HttpCallCancelHelper, and onDestroy undoes both; in between, a subscriber refreshes pages
 * once a full media file is stored locally.
 */
package com.lorvidor.flychat.activity.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorvidor.flychat.activity.LocalImageVideoBrowserActivity;
import com.lorvidor.flychat.event.MixedEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.MixedModelHelper;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBrowserDownActivity extends BaseActivity {

    /**
     * Key passed to HttpCallCancelHelper, to every page view and to each download that a page
     * starts, so that this work can be tied to this screen's lifetime.
     */
    public static final String ACT_NAME = "FlyBrowserDownActivity";
    /**
     * One entry per pager page; initView replaces it with the Intent's list, and the adapter is
     * given this same list.
     */
    private List<MixMsgModel> mixMsgModels = new ArrayList<>();
    private String uid;
    private ViewPagerAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.viewPagerBrowser)
    FlyViewPager viewPagerBrowser;
    /**
     * Page that was current before the latest page change; onPageSelected pauses it if it is a
     * video, then looks up the new page by its position tag.
     */
    private View curPageView;
    @BindView(R.id.rlBrowserRoot)
    RelativeLayout rlBrowserRoot;
    @BindView(R.id.mnGestureView)
    FlyGestureView mnGestureView;
    @BindView(R.id.rlTopView)
    RelativeLayout rlTopView;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    /**
     * Start coordinates for the exit animation; when both are zero, overSwipe finishes at once
     * without animating.
     */
    private int startViewX;
    private int startViewY;
    /**
     * Half the screen size in pixels, the target used by endGesture after the user has paged away;
     * these stay zero if display metrics are unavailable.
     */
    private int halfWidth;
    private int halfHeight;
    /**
     * Index the screen opened on, compared with curShowIndex in endGesture to choose the exit
     * animation.
     */
    private int startShowIndex;
    public int getCurShowIndex() {
        return curShowIndex;
    }

    private int curShowIndex;


    @Override
    protected int setContentView() {
        return R.layout.activity_down_browser_fly;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with markPageAlive and EventBus registration in initView, so nothing keeps posting
        // to this screen after it is destroyed.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    /**
     * Models travel as a Serializable extra, so the list passed in must itself be Serializable,
     * such as an ArrayList, or the cast throws ClassCastException; startIndex is a zero-based page
     * index.
     */
    public static void startFlyBrowserDownActivity(Context context, List<MixMsgModel> models, String uid, int startIndex) {
        Intent intent = new Intent(context, FlyBrowserDownActivity.class);

        intent.putExtra("startIndex", startIndex);
        intent.putExtra("uid", uid);
        Bundle b = new Bundle();
        b.putSerializable("mixMsgModels", (Serializable) models);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Marked before any page view exists, so downloads started by pages find this screen
        // alive.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered before the adapter creates pages, so MixedEvents from downloads those pages
        // start can reach updateMixedMsg.
        EventBusHelper.register(this);
        if (getIntent() != null) {
            mixMsgModels = (List<MixMsgModel>) getIntent().getSerializableExtra("mixMsgModels");
            curShowIndex = getIntent().getIntExtra("startIndex", 0);
            uid = getIntent().getStringExtra("uid");
            // Remembered so endGesture can tell whether the user paged away from the first item
            // shown.
            startShowIndex = curShowIndex;
        }
        DisplayMetrics dl = DensityUtil.getDisplayMetrics(this);
        if (dl != null) {
            // Example: a 1080 x 2340 screen gives halfWidth 540 and halfHeight 1170.
            halfWidth = dl.widthPixels / 2;
            halfHeight = dl.heightPixels / 2;
        }
        // Runs before the pager exists and calls size(), so mixMsgModels must be non-null here.
        updateTvIndexData();
        adapter = new ViewPagerAdapter(mixMsgModels);
        viewPagerBrowser.setAdapter(adapter);

        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                curShowIndex = i;
                updateTvIndexData();
                // Sliding is cancelled with false on the first page and true on every other page.
                if (curShowIndex == 0) {
                    setCancelSliding(false);
                } else {
                    setCancelSliding(true);
                }

                if (curPageView != null) {
                    if (curPageView instanceof FlyVideoDownView) {
                        ((FlyVideoDownView) curPageView).pauseVideo();
                    }
                }
                // instantiateItem tags each page with its position, so the current item number
                // finds the live page view, or null if it has not been created.
                curPageView = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem());
                hideVideoView();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // After the jump, notifyDataSetChanged makes the pager query getItemPosition for each live
        // page and rebuild any page that returns POSITION_NONE.
        viewPagerBrowser.setCurrentItem(curShowIndex);
        adapter.notifyDataSetChanged();

        mnGestureView.setViewDefault();
        mnGestureView.setOnTouchUpclick(new FlyGestureView.OnTouchUpclick() {
            @Override
            public void onTouchClick() {
                // A tap toggles the top bar with its slide-in or slide-out animation.
                if (rlTopView.getVisibility() == View.VISIBLE) {
                    hiddenTopBottomView();
                } else {
                    showTopBottomView();
                }
            }
        });
        mnGestureView.setOnReductionListener(new FlyGestureView.onReductionListener() {
            @Override
            public void reduction() {
                // The cast requires the root background to be a ColorDrawable; the night colour is
                // reapplied only when it differs, so a reset does not repaint needlessly.
                int v = ((ColorDrawable) rlBrowserRoot.getBackground()).getColor();
                int c = ContextCompat.getColor(FlyBrowserDownActivity.this, R.color.chat_input_bg_night);
                if (v != c) {
                    rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(FlyBrowserDownActivity.this, R.color.chat_input_bg_night));
                }
            }
        });
        mnGestureView.setBackgroundColor(true);
        mnGestureView.setOnSwipeListener(new FlyGestureView.OnSwipeListener() {
            @Override
            public void overSwipe(int disX, int disY) {
                // With no recorded start coordinates, the screen clears the background, hides the
                // gesture view and finishes at once; otherwise endGesture animates first.
                if (startViewX == 0 && startViewY == 0) {
                    rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(FlyBrowserDownActivity.this, R.color.transparent));
                    mnGestureView.setVisibility(View.GONE);
                    Utils.finish(FlyBrowserDownActivity.this);
                } else {
                    endGesture(disX, disY);
                }
            }

            @Override
            public void onSwiping(float percent) {
                rlTopView.setVisibility(View.GONE);
                // Traced: percent 0.05 gives 5, raised to 10; 0.5 stays 50; 1.0 gives 100, which
                // the next check turns into 99; 1.2 gives 120, which is set to 90. The alpha used
                // is always between 10 and 99.
                int alpha = (int) (percent * 100);
                if (alpha > 100) {
                    alpha = 90;
                } else if (alpha < 10) {
                    alpha = 10;
                }
                try {

                    if (alpha == 100) {
                        alpha = 99;
                    }
                    // The alpha is formatted into the color_alpha string and parsed by
                    // LocalImageVideoBrowserActivity.getColor; if either step throws, the trace is
                    // printed and the background keeps its last colour.
                    String color = getString(R.string.color_alpha, alpha + "");
                    rlBrowserRoot.setBackgroundColor(LocalImageVideoBrowserActivity.getColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downSwipe() {

            }
        });
    }

    /**
     * Shows the one-based position over the total; index 2 of 7 messages reads "3/7".
     */
    private void updateTvIndexData() {
        if (tvIndex != null) {
            String txt = (curShowIndex + 1) + "/" + mixMsgModels.size();
            tvIndex.setText(txt);
        }
    }

    /**
     * Checks the pages tagged current+1 and current-1 and skips those that are not created or are
     * image pages. Each video page whose inner view is visible gets its video surface hidden, its
     * seek bar shown, its play button set to the not-playing image and its duration text
     * refreshed.
     */
    private void hideVideoView() {
        int ch = viewPagerBrowser.getCurrentItem();
        View view = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem() + 1);
        if (view != null) {
            if (view instanceof FlyVideoDownView) {
                FlyVideoDownView v = (FlyVideoDownView) view;
                if (v.getView().getVisibility() == View.VISIBLE) {
                    v.hideVideoView();
                    v.showOrHiddenSeekBar(true);
                    v.updateSeekPlayBtnImage(false);
                    v.setTvCurDuration();
                }
            }
        }
        view = viewPagerBrowser.findViewWithTag(viewPagerBrowser.getCurrentItem() - 1);
        if (view != null) {
            if (view instanceof FlyVideoDownView) {
                FlyVideoDownView v = (FlyVideoDownView) view;
                if (v.getView().getVisibility() == View.VISIBLE) {
                    v.hideVideoView();
                    v.showOrHiddenSeekBar(true);
                    v.updateSeekPlayBtnImage(false);
                    v.setTvCurDuration();
                }
            }
        }

    }

    /**
     * disX and disY are the swipe distances. If the page is unchanged, the view moves back toward
     * the start point. If it changed, the view shrinks to half around its centre and moves toward
     * the screen centre; for example, halfWidth 540 and disX 40 give an X offset of 500.
     */
    private void endGesture(int disX, int disY) {

        // true makes the child animations share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        int imageEndX = startViewX - disX;
        int imageEndY = startViewY - disY;
        if (curShowIndex != startShowIndex) {
            // 缩小
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f,
                    1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animationSet.addAnimation(scaleAnimation);
            imageEndX = halfWidth - disX;
            imageEndY = halfHeight - disY;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, imageEndX, 0, imageEndY);
        translateAnimation.setDuration(100);
        // This end callback is the only place where the animated exit path finishes the activity.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same teardown as the immediate path in overSwipe: the background is made
                // transparent and the gesture view hidden before finishing.
                rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(FlyBrowserDownActivity.this, R.color.transparent));
                mnGestureView.setVisibility(View.GONE);
                Utils.finish(FlyBrowserDownActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(translateAnimation);
        mnGestureView.startAnimation(animationSet);
    }

    public void showTopBottomView() {
        // Returning early avoids restarting the slide-in while the bar is already shown.
        if (rlTopView.getVisibility() == View.VISIBLE) {
            return;
        }
        final Animation topAnimation = AnimationUtils.loadAnimation(this, R.anim.show_top_in);
        rlTopView.setVisibility(View.VISIBLE);
        rlTopView.startAnimation(topAnimation);
    }

    public void hiddenTopBottomView() {
        if (rlTopView.getVisibility() == View.GONE) {
            return;
        }
        // GONE is set only when the animation ends, so the bar stays visible while it slides out;
        // a second call before then starts the out animation again.
        final Animation topAnimation = AnimationUtils.loadAnimation(this, R.anim.show_top_out);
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
        rlTopView.startAnimation(topAnimation);
    }


    @Override
    protected void initData() {

    }

    /**
     * Creates one page per message and tags each with its position, which findViewWithTag in the
     * activity relies on.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        private List<MixMsgModel> itemModels;

        public ViewPagerAdapter(List<MixMsgModel> models) {
            setItemModels(models);
        }

        public List<MixMsgModel> getItemModels() {
            return itemModels;
        }

        public void setItemModels(List<MixMsgModel> itemModels) {
            this.itemModels = itemModels;
        }

        @Override
        public int getItemPosition(Object object) {
            // An object found in the list keeps its index; anything else returns POSITION_NONE,
            // which makes the pager destroy and rebuild that page on notifyDataSetChanged.
            if (itemModels.contains(object)) {
                return itemModels.indexOf(object);
            } else {
                return POSITION_NONE;
            }
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager instead of a NullPointerException.
            return itemModels == null ? 0 : itemModels.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Page objects are the page views themselves, so removing the object removes the page.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MixMsgModel mxiMsg = itemModels.get(position);
            // message type 3 is a video
            if (mxiMsg.getMsgType() == 3) {
                FlyVideoDownView pagerView = new FlyVideoDownView(FlyBrowserDownActivity.this, ACT_NAME, mxiMsg, position);
                pagerView.setTag(position);
                container.addView(pagerView);
                return pagerView;
            } else {
                // Every message type other than 3 gets an image page, and unlike video pages it
                // receives no position.
                FlyImageDownView pagerView = new FlyImageDownView(FlyBrowserDownActivity.this, ACT_NAME, mxiMsg);
                pagerView.setTag(position);
                container.addView(pagerView);
                return pagerView;
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Matches by identity because instantiateItem returns the page view as its key object.
            return view == o;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Delivered on the main thread, so the adapter and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMixedMsg(MixedEvent event) {
        if (event == null) {
            return;
        }
        MixMsgModel model = event.getMixedModel();
        // Thumbnail events are ignored; only full-media events can refresh pages.
        if (model != null && !event.isThumb()) {
            // message types 2 (image) and 3 (video)
            if (model.getMsgType() == 2 || model.getMsgType() == 3) {
                // The helper receives the list shown here and the updated model; only a true
                // result triggers the adapter refresh that rebuilds pages.
                boolean isEq = MixedModelHelper.getInstance().updataLocalPath(mixMsgModels, model, true);
                if (isEq) {
                    adapter.setItemModels(mixMsgModels);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
