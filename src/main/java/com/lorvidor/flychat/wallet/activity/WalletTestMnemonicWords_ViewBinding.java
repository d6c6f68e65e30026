/*
 * Binds the ten views of the mnemonic check screen into the fields of a WalletTestMnemonicWords
 * activity, and nulls them again in unbind. Lookups search either the activity's window decor view
 * or a given root, so they must run after the layout is inflated. Each lookup throws if its id is
 * missing.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletTestMnemonicWords_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later call to unbind throw.
   */
  private WalletTestMnemonicWords target;

  @UiThread
  public WalletTestMnemonicWords_ViewBinding(WalletTestMnemonicWords target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTestMnemonicWords_ViewBinding(WalletTestMnemonicWords target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, which is all the divider field needs;
    // only its visibility is changed.
    target.layoutTitleLine = Utils.findRequiredView(source, R.id.layout_title_line, "field 'layoutTitleLine'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // llTip is the error tip that setDisorderedOperation shows or hides.
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    WalletTestMnemonicWords target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rlNext = null;
    target.tvNext = null;
    target.layoutTitle = null;
    target.layoutTitleLine = null;
    target.smartRefreshLayout = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.llTip = null;
  }
}
