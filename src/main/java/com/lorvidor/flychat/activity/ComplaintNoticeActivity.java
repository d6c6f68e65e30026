/*
 * Static information page about complaints. It shows a back button, a title and the notice text,
 * all from string resources, and applies the base class damping effect to the refresh layout. It
 * registers with the call-cancel helper and the event bus in initView and undoes both in
 * onDestroy. A tap on the back button finishes the page through onClick.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ComplaintNoticeActivity extends BaseActivity {
    public static final String ACT_NAME = "ComplaintNoticeActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeftBar;
    @BindView(R.id.txt_title)
    TextView tvTitleBar;
    @BindView(R.id.tvComplaint)
    TextView tvComplaint;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int setContentView() {
        return R.layout.activity_complaint_notice;
    }

    /**
     * The page needs no intent extras, since all of its content comes from resources.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        // setDampingEffect comes from BaseActivity, so its behaviour for this layout is decided
        // there.
        setDampingEffect(smartRefreshLayout);
        ivLeftBar.setVisibility(View.VISIBLE);
        ivLeftBar.setOnClickListener(this);
        tvTitleBar.setText(getString(R.string.yx_complaint_notice));
        tvComplaint.setText(getString(R.string.yx_complaint_notice_content));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivLeftBar) {
            Utils.finish(ComplaintNoticeActivity.this);
        }
    }
}
