/*
 * Binds the WalletSetPassword view fields to their layout views and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * looks up each field with findRequiredViewAsType, whose description string names the field in its
 * failure message. unbind nulls the stored target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.InputSixPwdView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletSetPassword_ViewBinding implements Unbinder {
  private WalletSetPassword target;

  public WalletSetPassword_ViewBinding(WalletSetPassword target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WalletSetPassword_ViewBinding(WalletSetPassword target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.sixPas = Utils.findRequiredViewAsType(source, R.id.sixPas, "field 'sixPas'", InputSixPwdView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target and then nulls it, so the bindings can be released only once.
    WalletSetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvError = null;
    target.smartRefreshLayout = null;
    target.sixPas = null;
    target.recyclerView = null;
  }
}
