/*
 * Full-screen browser that pages through a list of image and video items with a ViewPager and
 * closes with a swipe gesture. initView reads the item list, start index and uid from the intent,
 * builds the pager adapter, and tracks the current page in curShowIndex. FlyGestureView reports
 * swipe progress, which fades the root background. It also reports the end of a swipe, which
 * either closes the page at once or runs endGesture's shrink-and-move animation before finishing.
 * Videos are released in onPause and get the back key before the page does.
 */
package com.lorvidor.flychat.activity.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.lorvidor.flychat.activity.LocalImageVideoBrowserActivity;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlyBrowserActivity extends BaseActivity
{
    @BindView(R.id.viewPagerBrowser)
    FlyViewPager viewPagerBrowser;

    @BindView(R.id.rlBrowserRoot)
    RelativeLayout rlBrowserRoot;

    @BindView(R.id.mnGestureView)
    FlyGestureView mnGestureView;

    /**
     * The page shown now, updated by the pager listener and compared with startShowIndex in
     * endGesture.
     */
    private int curShowIndex;
    private int startShowIndex;

    public final static String ACT_NAME = "FlyBrowserActivity";
    private List<FlyBrowserData> browserDatas = new ArrayList<>();
    /**
     * Half the screen size in pixels, used by endGesture as the target point once the user has
     * paged away from the start item.
     */
    private int halfWidth;
    private int halfHeight;

    private FlyBrowserActivity.ViewPagerAdapter adapter;

    /**
     * Screen point the closing animation moves towards while the start item is still shown. When
     * both values are 0, the swipe closes without animation.
     */
    private int startViewX;
    private int startViewY;

    private String uid;

    @Override
    protected int setContentView()
    {
        return R.layout.activity_browser_fly;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    /**
     * The list is put into the intent as is, so it must be Serializable. No uid extra is added, so
     * uid stays null for pages opened this way.
     */
    public static void startBrowserActivity(Context context, List<FlyBrowserData> browserDatas, int index)
    {
        Intent intent = new Intent(context, FlyBrowserActivity.class);

        intent.putExtra("BROWSERDATAS", (Serializable) browserDatas);
        intent.putExtra("startIndex", index);

        context.startActivity(intent);
    }


    @Override
    protected void initView()
    {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);

        if (getIntent() != null)
        {
            // A missing BROWSERDATAS extra leaves the list null, which the adapter reports as zero
            // pages.
            browserDatas = (List<FlyBrowserData>) getIntent().getSerializableExtra("BROWSERDATAS");
            curShowIndex = getIntent().getIntExtra("startIndex", 0);
            uid = getIntent().getStringExtra("uid");
            startShowIndex = curShowIndex;
        }

        DisplayMetrics dm = DensityUtil.getDisplayMetrics(FlyBrowserActivity.this);
        // If the metrics are unavailable, both halves stay 0.
        if (dm != null)
        {
            halfWidth = dm.widthPixels / 2;
            halfHeight = dm.heightPixels / 2;
        }
        adapter = new FlyBrowserActivity.ViewPagerAdapter(browserDatas);
        viewPagerBrowser.setAdapter(adapter);
        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                curShowIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // The start page is selected before the refresh, so the pager opens on the chosen item.
        viewPagerBrowser.setCurrentItem(curShowIndex);
        adapter.notifyDataSetChanged();
        mnGestureView.setViewDefault();
        mnGestureView.setOnTouchUpclick(new FlyGestureView.OnTouchUpclick()
        {
            @Override
            public void onTouchClick()
            {

            }
        });
        mnGestureView.setOnReductionListener(new FlyGestureView.onReductionListener()
        {
            @Override
            public void reduction()
            {
                // When the gesture view restores the content, the background goes back to the full
                // night color unless it already has it.
                if (((ColorDrawable) rlBrowserRoot.getBackground()).getColor() != ContextCompat.getColor(FlyBrowserActivity.this, R.color.chat_input_bg_night))
                    rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(FlyBrowserActivity.this, R.color.chat_input_bg_night));
            }
        });
        mnGestureView.setBackgroundColor(true);
        mnGestureView.setOnSwipeListener(new FlyGestureView.OnSwipeListener()
        {
            @Override
            public void overSwipe(int x, int y)
            {
                if (startViewX == 0 && startViewY == 0)
                {
                    rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(FlyBrowserActivity.this, R.color.transparent));
                    mnGestureView.setVisibility(View.GONE);
                    Utils.finish(FlyBrowserActivity.this);
                } else
                {
                    endGesture(x, y);
                }
            }

            @Override
            public void onSwiping(float offset)
            {
                // Maps swipe progress to a percentage: progress is scaled by 100 and truncated,
                // values above 100 become 90, and values below 10 become 10. Example: 0.45 gives
                // 45, 1.2 gives 120 and then 90, and 0.05 gives 10.
                int offsetPercent = (int) (offset * 100);
                if (offsetPercent > 100)
                {
                    offsetPercent = 90;
                } else if (offsetPercent < 10)
                {
                    offsetPercent = 10;
                }
                try
                {
                    int alpha = offsetPercent;
                    // An offset of exactly 1.0 gives 100, which passes the clamp, so it is lowered
                    // to 99. This keeps the value between 10 and 99.
                    if (alpha == 100)
                    {
                        alpha = 99;
                    }
                    // The number is inserted into the color_alpha string resource and parsed into
                    // the background color. A failure is only printed, and the color stays as it
                    // was.
                    String strColor = getString(R.string.color_alpha, String.valueOf(alpha));
                    rlBrowserRoot.setBackgroundColor(LocalImageVideoBrowserActivity.getColor(strColor));

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void downSwipe()
            {

            }
        });
    }

    /**
     * Builds the closing animation from the release point (x, y). Example: on a 1080x2340 screen
     * with release at (200, 900) after paging away, the view shrinks to half around its centre and
     * moves by (540-200, 1170-900) = (340, 270), towards the screen centre.
     */
    private void endGesture(int x, int y)
    {
        //X轴的偏移量，回退动画中使用
        float moveX = 0;

        //Y轴的偏移量，回退动画中使用
        int moveY = 0;

        // Passing true makes the scale and the move share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        if (curShowIndex != startShowIndex)
        {
            //当切换过一张图片后，我们的最终位移目标便是屏幕的中心位置
            float toXScale = 0.5f;
            float toYScale = 0.5f;
            //使用缩小动画
            ScaleAnimation scale = new ScaleAnimation(1.0f, toXScale, 1.0f, toYScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationSet.addAnimation(scale);

            DisplayMetrics displayMetrics = DensityUtil.getDisplayMetrics(this);
            // Without metrics the method returns before any animation starts, so the page is not
            // closed from here.
            if (displayMetrics == null)
            {
                return;
            }
            moveX = halfWidth - x;
            moveY = halfHeight;
        } else
        {
            moveX = startViewX - x;
            moveY = startViewY;
        }

        // The y target becomes a delta here, while moveX already holds one.
        TranslateAnimation giveBackAnimation = new TranslateAnimation(0, moveX, 0, moveY - y);
        giveBackAnimation.setDuration(100);
        // The page closes in this move's end callback: the root turns transparent, the gesture
        // view is hidden, and the activity finishes.
        giveBackAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                rlBrowserRoot.setBackgroundColor(ContextCompat.getColor(FlyBrowserActivity.this, R.color.transparent));
                mnGestureView.setVisibility(View.GONE);
                Utils.finish(FlyBrowserActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        animationSet.addAnimation(giveBackAnimation);
        mnGestureView.startAnimation(animationSet);
    }

    @Override
    public void onBackPressed()
    {
        // The video player gets the back key first, for example to leave its own full-screen mode.
        // The page closes only when the player does not use the key.
        if (Jzvd.backPress())
        {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initData()
    {


    }

    private class ViewPagerAdapter extends PagerAdapter
    {
        private List<FlyBrowserData> itemModels   ;

        public ViewPagerAdapter(List<FlyBrowserData> itemModels)
        {
            setItemModels(itemModels);
        }

        public List<FlyBrowserData> getItemModels()
        {
            return itemModels;
        }

        public void setItemModels(List<FlyBrowserData> itemModels)
        {
            this.itemModels = itemModels;
        }

        @Override
        public int getCount()
        {

            // A null list, as from a missing intent extra, gives zero pages.
            return itemModels == null ? 0 : itemModels.size();
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Returns the object's index when the model list contains it, else POSITION_NONE.
            // POSITION_NONE tells the pager to drop and rebuild that page on notifyDataSetChanged.
            if (itemModels.contains(object))
            {
                return itemModels.indexOf(object);
            } else
            {
                return POSITION_NONE;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {

            // instantiateItem returns the page view itself, so identity is the match test.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);


        }

        @SuppressLint("CheckResult")
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {

            FlyBrowserData itemModel = itemModels.get(position);

            // Type 3 items get a video page. Every other type gets an image page, which also
            // receives the page key and uid.
            if (itemModel.getType()==3)
            {
                FlyVideoView flyVideoView = new FlyVideoView(FlyBrowserActivity.this, itemModel);
                container.addView(flyVideoView);

                return flyVideoView;
            } else
            {
                FlyImageView flyImageView = new FlyImageView(FlyBrowserActivity.this, ACT_NAME, itemModel, uid);
                container.addView(flyImageView);

                return flyImageView;
            }
        }
    }
}
