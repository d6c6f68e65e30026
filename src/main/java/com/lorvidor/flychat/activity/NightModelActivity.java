/*
 * Lets the user choose between day and night display, either following the phone's system setting
 * or fixing one mode by hand. Two integers are loaded from SharedPreferences in initData: the
 * follow-system flag and the chosen mode. The switch listener and the day/night row clicks update
 * these integers and save them. When the shown mode has to change, setConfigDayOrNight posts a
 * StartMainActEven on the default EventBus and starts FlyMainActivity. updateHandleDayNight then
 * redraws the manual selector from the two integers.
 */
package com.lorvidor.flychat.activity;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 夜间模式
 */

public class NightModelActivity extends BaseActivity {
    /**
     * Key that initView passes to HttpCallCancelHelper.markPageAlive and onDestroy passes to
     * markPageDestroy.
     */
    public static final String ACT_NAME = "NightModelActivity";
    /**
     * Preference key for currentNightModel: 0 is day and 1 is night, written when rlDay or rlNight
     * is clicked.
     */
    public static final String SHARE_NIGHT_MODEL = "share_night_model"; //当前夜间变量
    public static final String SHARE_NIGHT_MODEL_SYSTEM = "share_night_model_system"; //是否关闭跟随手机系统，1关闭，0打开


    /**
     * These fields are set by NightModelActivity_ViewBinding and are null after its unbind.
     */
    @BindView(R.id.sbFlowSystem)
    SwitchButton sbFlowSystem;
    @BindView(R.id.llHandle)
    LinearLayout llHandle;
    @BindView(R.id.rlDay)
    RelativeLayout rlDay;
    @BindView(R.id.rlNight)
    RelativeLayout rlNight;
    @BindView(R.id.ivDaySelect)
    ImageView ivDaySelect;
    @BindView(R.id.ivNightSelect)
    ImageView ivNightSelect;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    //0代表白天，1代表黑夜
    private int currentNightModel = 0;
    //跟随系统，0代表打开，1代表关闭
    private int closeFollowSystem = 0;

    @Override
    protected int setContentView() {
        return R.layout.activity_night_model;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Registration is paired with the unregister in onDestroy.
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void initData() {
        // getParam is called with a default of 0, then called again to read the value, which is
        // cast to int.
        if (SharedPreferencesUtils.getParam(NightModelActivity.this, SHARE_NIGHT_MODEL_SYSTEM, 0) != null) {
            closeFollowSystem = (int) SharedPreferencesUtils.getParam(NightModelActivity.this, SHARE_NIGHT_MODEL_SYSTEM, 0);
        }
        if (SharedPreferencesUtils.getParam(NightModelActivity.this, SHARE_NIGHT_MODEL, 0) != null) {
            currentNightModel = (int) SharedPreferencesUtils.getParam(NightModelActivity.this, SHARE_NIGHT_MODEL, 0);
        }
        // A stored 0 means the app follows the system, so the switch starts checked and the blue
        // back colour is used.
        boolean isAttentionSystem = closeFollowSystem == 0;
        updateHandleDayNight();
        sbFlowSystem.setBackColorRes(isAttentionSystem ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
        sbFlowSystem.setChecked(isAttentionSystem);
        sbFlowSystem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.d("NightModel", isChecked ? "true" : "false");
            //获取手机系统当前模式
            Configuration mConfiguration = getApplication().getResources().getConfiguration();
            //改为跟随系统切换
            if (isChecked) {
                // The flag is set before the early returns, so changeFollowSystem saves 0 on every
                // path.
                closeFollowSystem = 0;
                //跟随系统,软件显示也是day模式
                if (currentNightModel == 0 && (mConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                    changeFollowSystem(isChecked);
                    return;
                }
                //跟随系统,软件显示也是night模式
                if (currentNightModel == 1 && (mConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    changeFollowSystem(isChecked);
                    return;
                }
                //变为跟随系统变换，需要切记默认为day模式
                setConfigDayOrNight(0);
            } else {//关闭跟随系统
                closeFollowSystem = 1;
                if (currentNightModel == 0) {
                    //切换成白天模式显示
                    if ((mConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        setConfigDayOrNight(1);
                    }
                } else {
                    //切换成night的模式显示
                    if ((mConfiguration.uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                        setConfigDayOrNight(2);
                    }
                }
            }
            // When following is turned on and the stored mode differs from the system (say
            // currentNightModel is 1 while the system is in day), oper 0 is posted before this
            // save. When following is turned off, an event is posted only if the stored mode
            // differs from the system. currentNightModel itself is never changed by the switch.
            changeFollowSystem(isChecked);

        });
    }

    /**
     * The saved value comes from the closeFollowSystem field, not from the parameter. The
     * parameter only picks the switch's back colour.
     */
    private void changeFollowSystem(boolean isAttentionSystem) {
        SharedPreferencesUtils.setParam(NightModelActivity.this, SHARE_NIGHT_MODEL_SYSTEM, closeFollowSystem);
        sbFlowSystem.setBackColorRes(isAttentionSystem ? R.color.tint_007ce6 : R.color.tint_e5e5e5);
        updateHandleDayNight();
    }

    /**
     * The manual day/night rows are hidden while following the system. Otherwise the check mark is
     * shown on the row that matches currentNightModel.
     */
    private void updateHandleDayNight() {
        if (closeFollowSystem == 0) {
            llHandle.setVisibility(View.GONE);
            return;
        }
        llHandle.setVisibility(View.VISIBLE);
        if (currentNightModel == 0) {//当前白天
            ivDaySelect.setVisibility(View.VISIBLE);
            ivNightSelect.setVisibility(View.GONE);
        } else {//当前黑夜
            ivDaySelect.setVisibility(View.GONE);
            ivNightSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binding attaches listeners only to rlDay and rlNight. Clicking the row that is already
     * selected does nothing.
     */
    @OnClick({R.id.rlDay, R.id.rlNight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_official:
                Utils.finish(NightModelActivity.this);
                break;
            case R.id.rlDay:
                if (currentNightModel == 0) {
                    return;
                }
                // Switching to day posts oper 1 and starts the main activity first, then updates
                // the field, saves 0 and redraws the check marks.
                setConfigDayOrNight(1);
                currentNightModel = 0;
                SharedPreferencesUtils.setParam(NightModelActivity.this, SHARE_NIGHT_MODEL, 0);
                updateHandleDayNight();
                break;
            case R.id.rlNight:
                if (currentNightModel == 1) {
                    return;
                }
                // Same as the day branch, with oper 2 and a saved value of 1.
                setConfigDayOrNight(2);
                currentNightModel = 1;
                SharedPreferencesUtils.setParam(NightModelActivity.this, SHARE_NIGHT_MODEL, 1);
                updateHandleDayNight();
                break;
        }
    }

    //0跟随系统，1白天，2黑夜
    public void setConfigDayOrNight(int oper) {
        // The event carries StartMainActEven.EXCESS with oper. The main activity is started after
        // posting.
        EventBus.getDefault().post(new StartMainActEven(StartMainActEven.EXCESS, oper));
        FlyMainActivity.startMainActivity(NightModelActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the page as destroyed with the same ACT_NAME that initView marked alive.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }
}
