/*
 * Butter Knife view binding for WalletList: looks up the header icons, title, refresh layout and
 * swipe list by id and assigns them to the activity's fields, and unbind clears them again.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletList_ViewBinding implements Unbinder {
    private WalletList target;

    /**
     * Binds against the activity's decor view, so the content view must already be set.
     */
    public WalletList_ViewBinding(WalletList target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletList_ViewBinding(WalletList target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or wrong view class fails here and
        // not later at first use.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        WalletList target = this.target;
        // A second unbind throws, since the target is dropped on the first call.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.ivLeft = null;
        target.imgRight = null;
        target.tvTitle = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
