/*
 * Binds WalletRestore's annotated views. The constructor looks up each view by id in a root view
 * and writes it straight into the activity's package-visible fields. unbind later sets every one
 * of those fields back to null.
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

public class WalletRestore_ViewBinding implements Unbinder {
  private WalletRestore target;

  @UiThread
  public WalletRestore_ViewBinding(WalletRestore target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRestore_ViewBinding(WalletRestore target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    // layout_title_line is declared as a plain View, so it is fetched without a type cast.
    target.layoutTitleLine = Utils.findRequiredView(source, R.id.layout_title_line, "field 'layoutTitleLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRestore target = this.target;
    // Clearing target before the fields means a second unbind throws here rather than running
    // twice.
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
