/*
 * Connects SelectCountryAreaActivity's four bound view fields to views found by id, either under a
 * given root or under the window's decor view. findRequiredViewAsType rejects a missing view or
 * one of the wrong type. unbind nulls those fields, after which the activity must not touch them.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectCountryAreaActivity_ViewBinding implements Unbinder {
	private SelectCountryAreaActivity target;

	public SelectCountryAreaActivity_ViewBinding(SelectCountryAreaActivity target) {
		// With no explicit root, the decor view is used, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public SelectCountryAreaActivity_ViewBinding(SelectCountryAreaActivity target, View source) {
		this.target = target;

		target.areaLv = Utils.findRequiredViewAsType(source, R.id.areaLv, "field 'areaLv'", RecyclerView.class);
		target.lvIndex = Utils.findRequiredViewAsType(source, R.id.lvIndex, "field 'lvIndex'", RecyclerView.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		SelectCountryAreaActivity target = this.target;
		// unbind works only once; a second call throws because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.areaLv = null;
		target.lvIndex = null;
		target.smartRefreshLayout = null;
		target.rlSearchView = null;
	}
}
