/*
 * Connects ServiceAgreementActivity's WebView and refresh layout fields to views found by id,
 * under a given root or under the window's decor view. Missing or mistyped views are rejected at
 * bind time. unbind nulls both fields.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceAgreementActivity_ViewBinding implements Unbinder {
	private ServiceAgreementActivity target;

	public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target, View source) {
		this.target = target;

		target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		ServiceAgreementActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.webview = null;
		target.smartRefreshLayout = null;
	}
}
