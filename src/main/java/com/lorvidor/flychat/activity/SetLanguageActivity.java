/*
 * Lets the user pick the app language from five rows and restarts into the main screen after each
 * pick. On setup, the stored language type is read and the matching row gets its check icon. A tap
 * saves the new type through MultiLanguageUtil, posts a StartMainActEven and launches
 * FlyMainActivity. The type codes used here are 0 follow system, 1 English, 2 simplified Chinese,
 * 3 traditional Chinese and 4 Vietnamese.
 */
package com.lorvidor.flychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorvidor.flychat.event.StartMainActEven;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.MultiLanguageUtil;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class SetLanguageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from MultiLanguageUtil during view setup; used only to pick the initial check mark.
     */
    private int savedLanguageType;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rl_followsytem)
    RelativeLayout rl_followsytem;
    @BindView(R.id.rl_simplified_chinese)
    RelativeLayout rl_simplified_chinese;
    @BindView(R.id.rl_traditional_chinese)
    RelativeLayout rl_traditional_chinese;
    @BindView(R.id.rl_english)
    RelativeLayout rl_english;
    @BindView(R.id.rl_vietnam)
    RelativeLayout rl_vietnam;

    @BindView(R.id.iv_followsystem)
    ImageView iv_followsystem;
    @BindView(R.id.iv_english)
    ImageView iv_english;
    @BindView(R.id.iv_simplified_chinese)
    ImageView iv_simplified_chinese;
    @BindView(R.id.iv_traditional_chinese)
    ImageView iv_traditional_chinese;
    @BindView(R.id.iv_vietnam)
    ImageView iv_vietnam;
    public static final String ACT_NAME = "SetLanguageActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is marked alive in onCreate and marked destroyed under the same ACT_NAME in
        // onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(SetLanguageActivity.ACT_NAME);
    }

    /**
     * Registers for EventBus, wires the five rows to onClick, and shows the check for the stored
     * language.
     */
    private void initViews() {
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        rl_followsytem.setOnClickListener(this);
        rl_simplified_chinese.setOnClickListener(this);
        rl_traditional_chinese.setOnClickListener(this);
        rl_english.setOnClickListener(this);
        rl_vietnam.setOnClickListener(this);

        savedLanguageType = MultiLanguageUtil.getInstance().getLanguageType();
        if(savedLanguageType == 0){
            setFollowSytemVisible();
        }else if(savedLanguageType == 3){
            setTraditionalVisible();
        } else if(savedLanguageType == 1){
            setEnglishVisible();
        }else if(savedLanguageType == 2){
            setSimplifiedVisible();
        }else if(savedLanguageType == 4){
            setVietnamVisiable();
        }else{
            setSimplifiedVisible();//默认
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(SetLanguageActivity.ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Each case sets its row's check and its type code; these codes must match the ones
        // initViews reads back.
        int languageType = 0;
        switch (v.getId()){
            case R.id.rl_followsytem:
                setFollowSytemVisible();
                languageType = 0;
                break;
            case R.id.rl_simplified_chinese:
                setSimplifiedVisible();
                languageType = 2;
                break;
            case R.id.rl_traditional_chinese:
                setTraditionalVisible();
                languageType = 3;
                break;
            case R.id.rl_english:
                setEnglishVisible();
                languageType = 1;
                break;
            case R.id.rl_vietnam:
                setVietnamVisiable();
                languageType = 4;
                break;
            default:
                break;
        }
        // The new type is saved before the restart event is posted and the main screen is
        // launched.
        MultiLanguageUtil.getInstance().updateLanguage(languageType);
        //重启应用
        EventBus.getDefault().post(new StartMainActEven(StartMainActEven.EXCESS, -1));
        FlyMainActivity.startMainActivity(SetLanguageActivity.this);
    }

    @Override
    protected void initView() {
        initViews();
    }

    /**
     * Nothing to load here; all setup happens in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_set_language;
    }

    /**
     * Each of the five set…Visible helpers shows exactly one check icon, hides the other four and
     * disables its own row. A disabled row delivers no clicks, so tapping the current choice does
     * not restart the app.
     */
    private void setVietnamVisiable(){
        rl_vietnam.setEnabled(false);
        iv_followsystem.setVisibility(View.GONE);
        iv_english.setVisibility(View.GONE);
        iv_simplified_chinese.setVisibility(View.GONE);
        iv_traditional_chinese.setVisibility(View.GONE);
        iv_vietnam.setVisibility(View.VISIBLE);
    }
    private void setSimplifiedVisible(){
        rl_simplified_chinese.setEnabled(false);
        iv_followsystem.setVisibility(View.GONE);
        iv_english.setVisibility(View.GONE);
        iv_simplified_chinese.setVisibility(View.VISIBLE);
        iv_traditional_chinese.setVisibility(View.GONE);
        iv_vietnam.setVisibility(View.GONE);
    }
    private void setEnglishVisible(){
        rl_english.setEnabled(false);
        iv_followsystem.setVisibility(View.GONE);
        iv_english.setVisibility(View.VISIBLE);
        iv_simplified_chinese.setVisibility(View.GONE);
        iv_traditional_chinese.setVisibility(View.GONE);
        iv_vietnam.setVisibility(View.GONE);
    }

    private void setTraditionalVisible() {
        rl_traditional_chinese.setEnabled(false);
        iv_followsystem.setVisibility(View.GONE);
        iv_english.setVisibility(View.GONE);
        iv_simplified_chinese.setVisibility(View.GONE);
        iv_traditional_chinese.setVisibility(View.VISIBLE);
        iv_vietnam.setVisibility(View.GONE);
    }

    private void setFollowSytemVisible() {
        rl_followsytem.setEnabled(false);
        iv_followsystem.setVisibility(View.VISIBLE);
        iv_english.setVisibility(View.GONE);
        iv_simplified_chinese.setVisibility(View.GONE);
        iv_traditional_chinese.setVisibility(View.GONE);
        iv_vietnam.setVisibility(View.GONE);
    }

}
