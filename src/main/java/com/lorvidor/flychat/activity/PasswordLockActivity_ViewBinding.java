/*
 * Connects PasswordLockActivity's view fields to the views with matching ids under a source view,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup throws, naming the field, if its id is missing or has another type.
 * unbind drops the target and nulls every field, and calling it a second time throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PasswordLockActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as cleared.
     */
    private PasswordLockActivity target;

    public PasswordLockActivity_ViewBinding(PasswordLockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PasswordLockActivity_ViewBinding(PasswordLockActivity target, View source) {
        this.target = target;

        // Lookups run in this order, so the first missing view stops binding and leaves the later
        // fields unset.
        target.llNoset = Utils.findRequiredViewAsType(source, R.id.llNoset, "field 'llNoset'", LinearLayout.class);
        target.btnSetPass = Utils.findRequiredViewAsType(source, R.id.btnSetPass, "field 'btnSetPass'", Button.class);
        target.llHasSet = Utils.findRequiredViewAsType(source, R.id.llHasSet, "field 'llHasSet'", LinearLayout.class);
        target.tvPassClose = Utils.findRequiredViewAsType(source, R.id.tvPassClose, "field 'tvPassClose'", RelativeLayout.class);
        target.tvPassChange = Utils.findRequiredViewAsType(source, R.id.tvPassChange, "field 'tvPassChange'", RelativeLayout.class);
        target.rlLockAuto = Utils.findRequiredViewAsType(source, R.id.rlLockAuto, "field 'rlLockAuto'", RelativeLayout.class);
        target.tvAutoTime = Utils.findRequiredViewAsType(source, R.id.tvAutoTime, "field 'tvAutoTime'", TextView.class);
        target.sbOpenFinger = Utils.findRequiredViewAsType(source, R.id.sbOpenFinger, "field 'sbOpenFinger'", SwitchButton.class);
        target.sbEasyPass = Utils.findRequiredViewAsType(source, R.id.sbEasyPass, "field 'sbEasyPass'", SwitchButton.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PasswordLockActivity target = this.target;
        // Guards against a second unbind, because the target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNoset = null;
        target.btnSetPass = null;
        target.llHasSet = null;
        target.tvPassClose = null;
        target.tvPassChange = null;
        target.rlLockAuto = null;
        target.tvAutoTime = null;
        target.sbOpenFinger = null;
        target.sbEasyPass = null;
        target.smartRefreshLayout = null;
    }
}
