/*
 * Butter Knife binder for WalletModifyName. It looks up each @BindView field's view by id in a
 * view tree, assigns it to the activity, and nulls every field again on unbind.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletModifyName_ViewBinding implements Unbinder {
    private WalletModifyName target;

    public WalletModifyName_ViewBinding(WalletModifyName target) {
        // Binds against the window's decor view, so the activity's layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WalletModifyName_ViewBinding(WalletModifyName target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is the wrong type. The
        // description string names the field in that error.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
        target.addressClear = Utils.findRequiredViewAsType(source, R.id.addressClear, "field 'addressClear'", ImageView.class);
        target.rlBackup = Utils.findRequiredViewAsType(source, R.id.rlBackup, "field 'rlBackup'", RelativeLayout.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletModifyName target = this.target;
        // Unbinding is one-shot: the target is cleared first, so a second call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to the view tree.
        target.ivLeft = null;
        target.tvTitle = null;
        target.smartRefreshLayout = null;
        target.llTip = null;
        target.tvName = null;
        target.txtRight = null;
        target.editName = null;
        target.addressClear = null;
        target.rlBackup = null;
        target.tvLength = null;
    }
}
