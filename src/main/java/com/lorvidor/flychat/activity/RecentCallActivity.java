/*
 * Shows the recent-call screen: a two-page pager of all calls and missed calls, switched by a pair
 * of tabs placed in the toolbar, with pull-to-refresh and an edit mode for deleting records.
 * initView builds the tabs first and then the fragments and pager, so the tab views exist before
 * any page callback calls updateTab. Call records are read from the database on a worker thread in
 * refreshCall and handed to both fragments on the UI thread; pull-to-refresh and two of the bus
 * subscribers lead there. The isShowDelete flag and the end button's label are kept in step by
 * onClick and by the delete-records event, and the bus registration and page-alive mark taken in
 * initView are undone in onDestroy.
 */
package com.lorvidor.flychat.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.DeletePhoneCallRecordsEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.RecentCallFragmentEvent;
import com.lorvidor.flychat.fragment.AllCallsFragment;
import com.lorvidor.flychat.fragment.NoAnswerCallsFragment;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.ViewPager2Helper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.RecentTabEnum;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.view.WithBackgroundTextView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentCallActivity extends BaseActivity {

    /**
     * Key passed to the page-alive tracker and to both fragments as actName, so all of them refer
     * to this screen by the same string.
     */
    public static final String ACT_NAME = "RecentCallActivity";
    @BindView(R.id.switch_btn)
    SwitchButton switchButton;
    @BindView(R.id.viewPager)
    ViewPager2 vp;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_newCall)
    RelativeLayout newCall;
    /**
     * Holds the all-calls fragment at index 0 and the missed-calls fragment at index 1; the
     * adapter reads this same list, so its order sets which page shows which fragment.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    private AllCallsFragment allCallsFragment;
    private NoAnswerCallsFragment noAnswerCallsFragment;

    /**
     * True while the lists are in delete mode; flipped by the end button and by the delete-records
     * event, together with the end button's label.
     */
    public boolean isShowDelete;

    /**
     * Tab labels are inflated in initSwitchTab rather than bound, so they stay null until that
     * method runs.
     */
    WithBackgroundTextView tvSwitchLeft;
    WithBackgroundTextView tvSwitchRight;

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_recent_call;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy under the same key.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Registering here lets the three @Subscribe methods below receive events on the main
        // thread until onDestroy unregisters.
        EventBusHelper.register(this);
        getTvEnd().setOnClickListener(this);
        // Must run before the pager is set up, because onPageSelected calls updateTab, which uses
        // the tab views this method creates.
        initSwitchTab();
        Boolean showPanel = false;
        // Reads the saved panel switch state; if the read returns null the default false is kept,
        // so with nothing usable stored the switch starts unchecked.
        if (SharedPreferencesUtils.getParam(this, "Show_Call_Panel", showPanel) != null) {
            showPanel = (Boolean) SharedPreferencesUtils.getParam(this, "Show_Call_Panel", showPanel);
        }
        // The state is restored before the listener is attached below, so setting it here does not
        // write it back to preferences.
        switchButton.setChecked(showPanel);
        switchButton.setBackColorRes(switchButton.isChecked() ? R.color.color_main : R.color.tint_e5e5e5);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves every toggle under the same key read above, so the choice holds the next
                // time the screen opens.
                SharedPreferencesUtils.setParam(RecentCallActivity.this.getApplicationContext(), "Show_Call_Panel", isChecked);
                switchButton.setBackColorRes(switchButton.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
            }
        });
        // One bundle serves whichever fragments are newly made: Type 1 plus this screen's name.
        Bundle bd = new Bundle();
        bd.putInt("Type", 1);
        bd.putString("actName", ACT_NAME);
        // After recreation the pager restores its own fragments under the tags "f0" and "f1", so
        // those instances are reused to keep the fields pointing at the shown pages.
        Fragment restoredAll = getSupportFragmentManager().findFragmentByTag("f0");
        if (restoredAll instanceof AllCallsFragment) {
            allCallsFragment = (AllCallsFragment) restoredAll;
        } else {
            allCallsFragment = new AllCallsFragment();
            allCallsFragment.setArguments(bd);
        }
        mFragmentList.add(allCallsFragment);
        Fragment restoredMissed = getSupportFragmentManager().findFragmentByTag("f1");
        if (restoredMissed instanceof NoAnswerCallsFragment) {
            noAnswerCallsFragment = (NoAnswerCallsFragment) restoredMissed;
        } else {
            noAnswerCallsFragment = new NoAnswerCallsFragment();
            noAnswerCallsFragment.setArguments(bd);
        }
        mFragmentList.add(noAnswerCallsFragment);
        // The adapter gets this activity's fragment manager and lifecycle plus the shared list, so
        // it hands out these exact instances instead of creating new ones.
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), mFragmentList);
        // With only two pages, a limit of 1 keeps the page not on screen created as well, so both
        // fragments are in place for refresh and delete calls.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(mFragmentAdapter);
        vp.setCurrentItem(RecentTabEnum.ALL.getType());
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The first page passes false to setCancelSliding and every other page passes
                // true.
                if (position == 0) {
                    RecentCallActivity.this.setCancelSliding(false);
                } else {
                    RecentCallActivity.this.setCancelSliding(true);
                }
                // Keeps the toolbar tab highlight in step when the user swipes rather than taps.
                updateTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // Only pull-down refresh is used; load-more is turned off and its listener just closes any
        // load-more at once.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        // The layout is passed on so refreshCall can stop the spinner after the reload;
        // event-driven reloads pass null instead.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> refreshCall(refreshLayout1));
        refreshLayout.setOnLoadMoreListener(refreshLayout2 -> {
            refreshLayout2.finishLoadMore();
        });

        ViewPager2Helper.setTouchSlop(vp);
        // The new-call row goes through the same onClick as the tabs and the end button.
        newCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below then match the view by
        // identity.
        super.onClick(v);
        if (v == tvSwitchLeft) {
            updateTab(RecentTabEnum.ALL.getType());
        } else if (v == tvSwitchRight) {
            updateTab(RecentTabEnum.MISSED.getType());
        } else if (v == getTvEnd()) {
            // Switches both fragments together so the two pages never disagree about delete mode;
            // the end label shows the complete text while deleting and the edit text otherwise.
            if (!isShowDelete) {
                getTvEnd().setText(R.string.fly_btn_complete);
                allCallsFragment.setShowDelete(true);
                noAnswerCallsFragment.setShowDelete(true);
                isShowDelete = true;
            } else {
                getTvEnd().setText(R.string.edit_group_info_title);
                allCallsFragment.setShowDelete(false);
                noAnswerCallsFragment.setShowDelete(false);
                isShowDelete = false;
            }
        } else if (v == newCall) {
            ContactSelectActivity.startContactSelect(this, getResources().getString(R.string.new_call), "new_call");
        }
    }

    /**
     * 初始化Tab
     */
    private void initSwitchTab() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the constraint params below are set by hand before the view
        // is added.
        View view = inflater.inflate(R.layout.layout_switch_2_tab, null);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Constraining all four sides to the parent centres the tab pair inside the toolbar root.
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        view.setLayoutParams(params);
        getMainToolbar().getRoot().addView(view);
        tvSwitchLeft = view.findViewById(R.id.tvSwitchLeft);
        tvSwitchRight = view.findViewById(R.id.tvSwitchRight);
        tvSwitchLeft.setText(R.string.recent_call_all);
        tvSwitchRight.setText(R.string.recent_call_not_answer);
        tvSwitchLeft.setOnClickListener(this);
        tvSwitchRight.setOnClickListener(this);
    }

    /**
     * Moves the pager with animation and highlights the matching tab; a type equal to neither enum
     * value moves the pager but leaves both highlights as they were.
     */
    private void updateTab(int type) {
        vp.setCurrentItem(type, true);
        if (type == RecentTabEnum.ALL.getType()) {
            tvSwitchLeft.setWithBackgroundColor(ContextCompat.getColor(this, R.color.color_switch_focus));
            tvSwitchRight.setWithBackgroundColor(Color.TRANSPARENT);
        } else if (type == RecentTabEnum.MISSED.getType()) {
            tvSwitchLeft.setWithBackgroundColor(Color.TRANSPARENT);
            tvSwitchRight.setWithBackgroundColor(ContextCompat.getColor(this, R.color.color_switch_focus));
        }
    }

    /**
     * Flips delete mode and the end label the same way the end button does, but does not call
     * setShowDelete on the fragments; each fragment gets the event instead. A null event or one
     * without a records message changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeletePhoneCallRecords(DeletePhoneCallRecordsEvent event){
        if(event == null){
            return;
        }
        if(event.getPhoneCallRecordsMsg() == null){
            return;
        }
        if(!isShowDelete){
            getTvEnd().setText(R.string.fly_btn_complete);
            isShowDelete = true;
        }else{
            getTvEnd().setText(R.string.edit_group_info_title);
            isShowDelete = false;
        }

        if(allCallsFragment != null){
            allCallsFragment.DeletePhoneCallRecords(event);
        }

        if(noAnswerCallsFragment != null){
            noAnswerCallsFragment.DeletePhoneCallRecords(event);
        }
    }

    /**
     * Reloads calls only for an "event_delete_other" event whose message has type 100, the same
     * type refreshCall queries; every other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownMsg(FlyMsgEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (event.getType().equals("event_delete_other")) {
            MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
            if (msgTemporaryModel == null) {
                return;
            }
            if(msgTemporaryModel.getMsgType() != 100){
                return;
            }
            refreshCall(null);
        }
    }

    /**
     * Any non-null event reloads the call records, with no spinner to finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCallRecord(RecentCallFragmentEvent event) {
        if (event == null) {
            return;
        }
        refreshCall(null);
    }

    /**
     * Queries the database off the main thread with arguments 100, 0 and 1, then switches to the
     * UI thread to stop the spinner and hand the same list to both fragments. Example: a pull-down
     * passes its layout, so finishRefresh runs only after the data has arrived, while a bus event
     * passes null and skips it.
     */
    private void refreshCall(RefreshLayout refreshLayout) {
        new Thread(() -> {
            List records = DbHelper.getInstance().getMsgByMsgType(100, 0, 1);
            RecentCallActivity.this.runOnUiThread(() -> {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if(allCallsFragment != null){
                    allCallsFragment.refresh(records);
                }
                if(noAnswerCallsFragment != null){
                    noAnswerCallsFragment.refresh(records);
                }
            });
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null permission array stops here before any request code is checked.
        if (permissions == null) {
            return;
        }

        //权限未打开
        if (requestCode == PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL) {
            // The dialog appears unless exactly four results arrive and all are granted, so an
            // empty result also shows it.
            if (!(grantResults.length == 4 && (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED))) {
                // 权限申请失败
                popuPermissionDialog(RecentCallActivity.this,
                        getResources().getString(R.string.please_turn_on_the_camera_permission_manually3), 1);
            }
        } else if (requestCode == PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL2) {
            // The second request needs exactly three results, all granted; any other count, an
            // empty one included, opens the dialog with its own message.
            if (!(grantResults.length == 3 && (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED))) {
                // 权限申请失败
                popuPermissionDialog(RecentCallActivity.this,
                        getResources().getString(R.string.please_turn_on_the_camera_permission_manually2), 1);
            }
        }
    }

    /**
     * Serves the pre-built fragments from a list instead of making a new one per position.
     */
    public class FragmentAdapter extends FragmentStateAdapter {
        List<Fragment> fragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragmentList) {
            super(fragmentManager, lifecycle);
            // Keeps the caller's list object itself, replacing the one made at the field, so the
            // adapter sees the list the activity filled.
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance for the position: index 0 is the all-calls page and
            // index 1 the missed-calls page, as added in initView.
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            // Two here, one per tab.
            return fragmentList.size();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the page mark and bus registration taken in initView, so no subscriber method
        // runs after this.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }
}
