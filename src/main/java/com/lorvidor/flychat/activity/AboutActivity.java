/*
 * Shows the app's "about" screen: the current version, a red dot whose visibility comes from a
 * stored preference, and rows that open other screens, a store page or a website. The base class
 * calls setContentView for the layout, then initView and initData, which fill in the bound views.
 * The generated AboutActivity_ViewBinding routes clicks on the rows into onViewClicked. initView
 * registers the page with the HTTP cancel helper and the event bus, and onDestroy undoes both, so
 * the two must stay paired.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.CommonSettingModel;
import com.lorvidor.flychat.utils.CheckUpdateUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {


    /**
     * Key under which this page marks itself alive and destroyed with HttpCallCancelHelper, and
     * which the update check receives as its caller tag.
     */
    public static final String ACT_NAME = "AboutActivity";

    AnimationDrawable animationDrawable;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.rl_down)
    RelativeLayout rlDown;

    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;

    @BindView(R.id.rl_downline)
    View line;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_dian)
    ImageView ivDian;

    @BindView(R.id.ivInput)
    ImageView ivInput;

    @BindView(R.id.layout_loading_view)
    LinearLayout llNodata;

    @BindView(R.id.llllNodataBack)
    LinearLayout llllNodataBack;

    private List<CommonSettingModel> settingModels = new ArrayList<>();


    @Override
    protected void initView() {
        // Marked alive before any request can start, so calls tagged with ACT_NAME belong to a
        // live page until onDestroy marks it destroyed.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);

        llllNodataBack.setBackground(getDrawable(R.drawable.shape_corner_back_bg));

        // The red dot stays hidden unless the stored "Show_red_Dian" value is exactly "YES"; the
        // fallback "NO" covers a missing key and a null result.
        String showDian = "NO";
        // The value is read twice: once to test it for null and once to cast it, so a null never
        // reaches the String cast.
        if(SharedPreferencesUtils.getParam(AboutActivity.this, "Show_red_Dian", "NO") != null) {
            showDian = (String) SharedPreferencesUtils.getParam(AboutActivity.this, "Show_red_Dian", "NO");
        }
        if("YES".equals(showDian)){
            ivDian.setVisibility(View.VISIBLE);
        }

        // Applies the base class's damping effect to the refresh layout.
        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the alive mark and the registration in initView; without them the page would
        // stay marked alive and registered with the bus after it is gone.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // Fills the version string's format argument with the version name that CheckUpdateUtils
        // reads for this context.
        tvVersion.setText(getString(R.string.version_current, CheckUpdateUtils.getVerName(this)));
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_about;
    }


    /**
     * Every row id listed here is wired by the generated binding to this one handler, which
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_update, R.id.rl_service, R.id.rl_down, R.id.rl_feedback, R.id.rl_score, R.id.rl_wallet, R.id.rl_official})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_update://检查更新
                // Runs without the fast-click guard; the update check gets this page's ACT_NAME
                // tag and the flag true.
                CheckUpdateUtils.showFouseUpdate(this, AboutActivity.ACT_NAME, true);
                break;
            case R.id.rl_service:
                // Screen-opening rows return early when FastClickUtil reports a click too soon
                // after the previous one, so a double tap opens one screen, not two.
                if (!FastClickUtil.noFastClick()) return;
                Intent intent = new Intent(AboutActivity.this, ServiceAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_down:
                if (!FastClickUtil.noFastClick()) return;
                startActivity(new Intent(AboutActivity.this, MelonDownActivity.class));
                break;
            case R.id.rl_feedback:
                if (!FastClickUtil.noFastClick()) return;
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rl_score:
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                // ACTION_VIEW with an https Uri lets the system choose a browser or store app to
                // show the page.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case R.id.rl_official:
                Uri officiaurl = Uri.parse("https://www.chatapp.example");
                startActivity(new Intent(Intent.ACTION_VIEW, officiaurl));
                break;

        }
    }

    private void stopAnimationDrawable() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }
}
