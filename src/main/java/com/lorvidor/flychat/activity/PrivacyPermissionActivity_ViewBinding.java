/*
 * Binds the privacy-permission screen's list view and refresh layout to the activity's fields by
 * resource id, and clears them on unbind. Each lookup fails with the quoted field description when
 * its view is absent.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivacyPermissionActivity_ViewBinding implements Unbinder {

    private PrivacyPermissionActivity target;

    public PrivacyPermissionActivity_ViewBinding(PrivacyPermissionActivity target) {
        // Uses the window's decor view as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyPermissionActivity_ViewBinding(PrivacyPermissionActivity target, View source) {
        this.target = target;

        target.lvPravicy = Utils.findRequiredViewAsType(source, R.id.lv_pravicy, "field 'lvPravicy'", ListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PrivacyPermissionActivity target = this.target;
        // The target is nulled on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvPravicy = null;
        target.smartRefreshLayout = null;
    }

}
