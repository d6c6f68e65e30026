/*
 * Binds the six view fields of WalletCreate by resource id and clears them on unbind. The
 * one-argument constructor binds against the activity window's decor view.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletCreate_ViewBinding implements Unbinder {
    private WalletCreate target;

    @UiThread
    public WalletCreate_ViewBinding(WalletCreate target) {
        // Uses the whole window as the source, so each id must exist in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletCreate_ViewBinding(WalletCreate target, View source) {
        this.target = target;

        // Each lookup requires the id to be present and of the given type; the quoted field text
        // appears in the error if either check fails.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        // This view is bound as a plain View, so only its presence is checked.
        target.layoutTitleLine = Utils.findRequiredView(source, R.id.layout_title_line, "field 'layoutTitleLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletCreate target = this.target;
        // A second unbind throws, because the first one sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.rlNext = null;
        target.smartRefreshLayout = null;
        target.layoutTitle = null;
        target.layoutTitleLine = null;
    }
}
