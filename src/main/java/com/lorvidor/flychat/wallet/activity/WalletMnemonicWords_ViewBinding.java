/*
 * Connects the activity's annotated view fields to views in its layout by resource id, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each of the nine views with Butter Knife's
 * required-view helpers, which throw when an id is missing or a view has the wrong type.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletMnemonicWords_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws IllegalStateException.
   */
  private WalletMnemonicWords target;

  public WalletMnemonicWords_ViewBinding(WalletMnemonicWords target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public WalletMnemonicWords_ViewBinding(WalletMnemonicWords target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    // Bound as a plain View, so no type cast or type check is needed.
    target.layoutTitleLine = Utils.findRequiredView(source, R.id.layout_title_line, "field 'layoutTitleLine'");
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
  }

  /**
   * Detaches the target first, then nulls every field set in the constructor, so the activity
   * holds no views after unbinding.
   */
  @Override
  public void unbind() {
    WalletMnemonicWords target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rlNext = null;
    target.llTop = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.layoutTitle = null;
    target.layoutTitleLine = null;
    target.llCopy = null;
  }
}
