/*
 * Binds WalletRecharge's fifteen view fields to their ids in the window and clears them on unbind.
 * The constructor must run after the layout is set, since every lookup requires its view to exist,
 * and unbind may be called only once.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletRecharge_ViewBinding implements Unbinder {
  private WalletRecharge target;

  /**
   * Searches from the decor view so the whole window's layout is covered.
   */
  public WalletRecharge_ViewBinding(WalletRecharge target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type throws with the quoted field name, so renaming an id in the
   * activity's layout needs the matching change here.
   */
  public WalletRecharge_ViewBinding(WalletRecharge target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.ivCade = Utils.findRequiredViewAsType(source, R.id.ivCade, "field 'ivCade'", ImageView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'ivHeart'", ImageView.class);
    target.tvAliasName = Utils.findRequiredViewAsType(source, R.id.tvAliasName, "field 'tvAliasName'", TextView.class);
    target.tvchainName = Utils.findRequiredViewAsType(source, R.id.tvchainName, "field 'tvchainName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    // The save action captures this panel's drawing cache, so its bounds decide what the saved
    // picture contains.
    target.llPayCode = Utils.findRequiredViewAsType(source, R.id.llPayCode, "field 'llPayCode'", LinearLayout.class);
    // Bound as RelativeLayout, so the layout element must be of that type for the cast to succeed.
    target.rlCoin = Utils.findRequiredViewAsType(source, R.id.rlCoin, "field 'rlCoin'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletRecharge target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivCade = null;
    target.ivHeart = null;
    target.tvAliasName = null;
    target.tvchainName = null;
    target.tvAddress = null;
    target.tvCount = null;
    target.ivProgress = null;
    target.smartRefreshLayout = null;
    target.llSave = null;
    target.llCopy = null;
    target.llPayCode = null;
    target.rlCoin = null;
    target.tvTip = null;
  }
}
