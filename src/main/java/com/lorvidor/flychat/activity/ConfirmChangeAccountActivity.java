/*
 * Asks the user to confirm an account change before moving on to ChangeAccountActivity. A boolean
 * extra picks the email wording for the title, the button and the tips, and the same flag is
 * forwarded when the next button is tapped.
 */
package com.lorvidor.flychat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConfirmChangeAccountActivity extends BaseActivity {
	public static final String ACT_NAME = "ConfirmChangeAccountActivity";
	@BindView(R.id.tv_next)
	TextView tvNext;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	/**
	 * Read from the "emali" extra in initData; false when that extra is absent.
	 */
	private boolean isEmail;

	public static void startConfirmChangeAccountActivity(Context context) {
		Intent intent = new Intent(context,
								   ConfirmChangeAccountActivity.class);
		// The key is spelled "emali" both here and in initData, and the two must match or the flag
		// reads as false. This launcher always sets it to true.
		intent.putExtra("emali",
						true);
		context.startActivity(intent);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_confirm_change_account;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		HttpCallCancelHelper.getInstance()
				.markPageAlive(ACT_NAME);
		EventBusHelper.register(this);
		setDampingEffect(smartRefreshLayout);
		tvNext.setVisibility(View.VISIBLE);
		tvNext.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HttpCallCancelHelper.getInstance()
				.markPageDestroy(ACT_NAME);
		EventBusHelper.unregister(this);
	}

	@Override
	protected void initData() {
		if (getIntent() != null) {
			isEmail = getIntent().getBooleanExtra("emali",
												  false);
		}
		// Only the email branch sets tvTips; in the other branch the layout's own text stays.
		if (isEmail) {
			getTvTitle().setText(getResources().getString(R.string.edit_account2));
			tvNext.setText(getResources().getString(R.string.edit_account2));
			tvTips.setText(getResources().getString(R.string.change_account_email_tips));
		} else {
			getTvTitle().setText(getResources().getString(R.string.edit_account));
			tvNext.setText(getResources().getString(R.string.edit_account));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == tvNext) {//开始更换账号
			// Rapid repeat taps are ignored when noFastClick returns false.
			if (!FastClickUtil.noFastClick()) {
				return;
			}
			// Forwards isEmail unchanged, so ChangeAccountActivity gets the same branch this page
			// showed.
			ChangeAccountActivity.startChangeAccount(this,
													 isEmail);
		}
	}
}
