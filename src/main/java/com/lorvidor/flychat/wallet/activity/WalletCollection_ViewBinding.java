/*
 * Binds every view field of WalletCollection by resource id from a source view, and clears those
 * fields again on unbind. The one-argument constructor uses the activity window's decor view as
 * the source. Every field it sets must stay package-visible on WalletCollection for these
 * assignments to compile.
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

public class WalletCollection_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which marks the bindings as cleared.
     */
    private WalletCollection target;

    @UiThread
    public WalletCollection_ViewBinding(WalletCollection target) {
        // Binds against the whole window, so each id must exist somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletCollection_ViewBinding(WalletCollection target, View source) {
        this.target = target;

        // Each lookup requires the id to be present and of the given type. The quoted field text
        // names the field in the error Butter Knife raises if either check fails.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.ivCade = Utils.findRequiredViewAsType(source, R.id.ivCade, "field 'ivCade'", ImageView.class);
        // The refresh layout is bound so that initView can apply the damping effect to it.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llBill = Utils.findRequiredViewAsType(source, R.id.llBill, "field 'llBill'", LinearLayout.class);
        target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
        // llPayCode is the view that the save and share actions snapshot.
        target.llPayCode = Utils.findRequiredViewAsType(source, R.id.llPayCode, "field 'llPayCode'", LinearLayout.class);
        target.rlCoin = Utils.findRequiredViewAsType(source, R.id.rlCoin, "field 'rlCoin'", RelativeLayout.class);
        target.ivHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'ivHeart'", ImageView.class);
        target.tvAliasName = Utils.findRequiredViewAsType(source, R.id.tvAliasName, "field 'tvAliasName'", TextView.class);
        target.tvchainName = Utils.findRequiredViewAsType(source, R.id.tvchainName, "field 'tvchainName'", TextView.class);
        target.tvTipChainName = Utils.findRequiredViewAsType(source, R.id.tvTipChainName, "field 'tvTipChainName'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
        target.rlSetmoney = Utils.findRequiredViewAsType(source, R.id.rlSetmoney, "field 'rlSetmoney'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tvMoney2, "field 'tvMoney2'", TextView.class);
        target.tvSetmoney = Utils.findRequiredViewAsType(source, R.id.tvSetmoney, "field 'tvSetmoney'", TextView.class);
    }

    /**
     * Clears the target before nulling the fields, so a second unbind throws instead of running
     * again.
     */
    @Override
    @CallSuper
    public void unbind() {
        WalletCollection target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity drops its references to the views.
        target.ivLeft = null;
        target.txtRight = null;
        target.tvTitle = null;
        target.ivCade = null;
        target.smartRefreshLayout = null;
        target.llBill = null;
        target.llSave = null;
        target.llShare = null;
        target.llPayCode = null;
        target.rlCoin = null;
        target.ivHeart = null;
        target.tvAliasName = null;
        target.tvchainName = null;
        target.tvTipChainName = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.ivTip = null;
        target.rlSetmoney = null;
        target.tvMoney = null;
        target.tvMoney2 = null;
        target.tvSetmoney = null;
    }
}
