/*
 * Shows a five-page swipeable introduction with a page indicator and a start button. initView
 * inflates the five page layouts into a list and hands that list to an inner PagerAdapter, which
 * adds and removes those same View objects as pages; the indicator is then linked to the pager.
 * Pressing the start button stores feature_version = 1 in the default shared preferences, opens
 * LoginRegisterActivity and finishes this page. Swipe-back is turned off for this screen.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.view.VariableWidthIndicator;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    // 模块名常量
    public static final String ACT_NAME = "GuideActivity";

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    VariableWidthIndicator variableWidthIndicator;
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * The same instances serve as the list entries, the views added to the pager and the page keys
     * the adapter returns.
     */
    private View view1, view2, view3, view4, view5;
    private List<View> views;
    private GuideViewPagerAdapter vpAdapter;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // 初始化页面
        views = new ArrayList<>();

        // LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化！
        LayoutInflater inflater = getLayoutInflater();
        view1 = inflater.inflate(R.layout.layout_new_feature_0, null);
        view2 = inflater.inflate(R.layout.layout_new_feature_1, null);
        view3 = inflater.inflate(R.layout.layout_new_feature_2, null);
        view4 = inflater.inflate(R.layout.layout_new_feature_3, null);
        view5 = inflater.inflate(R.layout.layout_new_feature_4, null);

        // 把要滑动的视图添加到views集合中去（以便后面为Pagers填充数据）
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        views.add(view5);

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录是否进入过应用
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(GuideActivity.this);
                SharedPreferences.Editor editor = sp.edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read in the next activity already sees 1.
                editor.putInt("feature_version", 1);
                editor.apply();

                // 跳转到LoginRegisterActivity
                Intent intent = new Intent(GuideActivity.this, LoginRegisterActivity.class);
                startActivity(intent);
                // Finishing takes the guide off the back stack, so pressing Back from the login
                // page does not return here.
                finish();
            }
        });

        // 绑定组件
        viewPager = findViewById(R.id.viewpager);
        // 创建适配器初始化数据
        vpAdapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(vpAdapter);

        // 记录之前的item
        final int[] preItem = {0};
        // 滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position > preItem[0])
                    preItem[0] = position;
                else
                    preItem[0] = position;
            }
        });

        viewPager.setAdapter(vpAdapter);
        // With five pages and a limit of 5 on each side, no page ever falls outside the limit, so
        // pages are kept rather than destroyed as the user swipes.
        viewPager.setOffscreenPageLimit(5);
        variableWidthIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    @Override
    protected void initData() {

    }

    /**
     * Each page is its view: instantiateItem adds the view at that position to the pager at child
     * index 0 and returns the same view as the page key. That is why isViewFromObject can use an
     * identity comparison, and why destroyItem removes by position.
     */
    private class GuideViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public GuideViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        // 获得当前界面数量
        @Override
        public int getCount() {
            // A null list counts as zero pages rather than throwing.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        // 判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 是从ViewGroup中移出当前View
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        // 返回一个对象
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);

            return views.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state with the pager, and restoreState
            // ignores whatever it is given.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }
}
