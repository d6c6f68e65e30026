/*
 * Binds WalletSetMoney's annotated views. The constructor looks up each view by id in a root view
 * and assigns it directly to the activity's package-visible fields. unbind sets every one of those
 * fields back to null. The activity reads these fields in initView, in the text watcher and in the
 * limit callback, so they must be bound before any of those runs.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.EditText;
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

public class WalletSetMoney_ViewBinding implements Unbinder {
  private WalletSetMoney target;

  @UiThread
  public WalletSetMoney_ViewBinding(WalletSetMoney target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletSetMoney_ViewBinding(WalletSetMoney target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.editCoin = Utils.findRequiredViewAsType(source, R.id.editCoin, "field 'editCoin'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // line_40 is declared as a plain View, so it is fetched without a type cast; only its
    // visibility is changed.
    target.line_40 = Utils.findRequiredView(source, R.id.line_40, "field 'line_40'");
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    target.rlWalletreflect = Utils.findRequiredViewAsType(source, R.id.rlWalletreflect, "field 'rlWalletreflect'", RelativeLayout.class);
    target.tvWalletreflect = Utils.findRequiredViewAsType(source, R.id.tvWalletreflect, "field 'tvWalletreflect'", TextView.class);
    target.addressClear = Utils.findRequiredViewAsType(source, R.id.addressClear, "field 'addressClear'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletSetMoney target = this.target;
    // Clearing target before the fields means a second unbind throws here rather than repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, every bound field in WalletSetMoney reads null, including editCoin
    // and the views the text watcher updates.
    target.ivLeft = null;
    target.tvTitle = null;
    target.txtLeft = null;
    target.smartRefreshLayout = null;
    target.editCoin = null;
    target.tvNum = null;
    target.line_40 = null;
    target.llTip = null;
    target.rlWalletreflect = null;
    target.tvWalletreflect = null;
    target.addressClear = null;
    target.tvType = null;
  }
}
