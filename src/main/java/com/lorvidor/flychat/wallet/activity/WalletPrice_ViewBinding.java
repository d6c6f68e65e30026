/*
 * Butter Knife binder for WalletPrice. It assigns the five bound views from a view tree and sets
 * them back to null on unbind.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletPrice_ViewBinding implements Unbinder {
    private WalletPrice target;

    public WalletPrice_ViewBinding(WalletPrice target) {
        // Uses the window's decor view as the source, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public WalletPrice_ViewBinding(WalletPrice target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here, naming the field in the message.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WalletPrice target = this.target;
        // One-shot: the target is cleared before the fields, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.txtRight = null;
        target.tvTitle = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
