/*
 * Binds WalletPrivateKey's annotated view fields to views looked up by id, and clears them again.
 * Constructing it fills each field from the given root view, or from the activity's decor view.
 * unbind nulls those fields and drops the target, so each binding can be released only once.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletPrivateKey_ViewBinding implements Unbinder {
  private WalletPrivateKey target;

  @UiThread
  public WalletPrivateKey_ViewBinding(WalletPrivateKey target) {
    // The window's decor view serves as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPrivateKey_ViewBinding(WalletPrivateKey target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout and the field types must stay in step.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.cardCade = Utils.findRequiredViewAsType(source, R.id.cardCade, "field 'cardCade'", CardView.class);
    target.cardtv = Utils.findRequiredViewAsType(source, R.id.cardtv, "field 'cardtv'", CardView.class);
    target.ivCade = Utils.findRequiredViewAsType(source, R.id.ivCade, "field 'ivCade'", ImageView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPrivateKey target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.cardCade = null;
    target.cardtv = null;
    target.ivCade = null;
    target.llCopy = null;
    target.smartRefreshLayout = null;
  }
}
