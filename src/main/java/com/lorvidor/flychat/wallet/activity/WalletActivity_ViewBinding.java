/*
 * Connects WalletActivity's view fields to views looked up by id under a root view, and clears
 * them on unbind. The one-argument constructor searches from the activity window's decor view.
 * Each lookup is required, so a missing id or a view of the wrong class makes construction fail.
 * unbind works once: it clears the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.lodingShap.LodingShapLayout;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings that were already cleared.
   */
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is absent or the view is not of the
    // given class. The quoted field description names the field in that error.
    target.rtWallet = Utils.findRequiredViewAsType(source, R.id.rt_wallet, "field 'rtWallet'", RelativeLayout.class);
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.rtSetting = Utils.findRequiredViewAsType(source, R.id.rt_setting, "field 'rtSetting'", RelativeLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", RelativeLayout.class);
    target.ivTopHead = Utils.findRequiredViewAsType(source, R.id.iv_top_head, "field 'ivTopHead'", ImageView.class);
    // line is bound as a plain View, so no class check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tvMoney2, "field 'tvMoney2'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tvNameTitle2 = Utils.findRequiredViewAsType(source, R.id.tvNameTitle2, "field 'tvNameTitle2'", TextView.class);
    target.llTvNameTitle = Utils.findRequiredViewAsType(source, R.id.llTvNameTitle, "field 'llTvNameTitle'", LinearLayout.class);
    target.rlCoin = Utils.findRequiredViewAsType(source, R.id.rlCoin, "field 'rlCoin'", RelativeLayout.class);
    target.lodingShapLayout = Utils.findRequiredViewAsType(source, R.id.lodingShapLayout, "field 'lodingShapLayout'", LodingShapLayout.class);
    // The field llNodata is filled from the view whose id is layout_loading_view; the field name
    // and the id differ.
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.layout_loading_view, "field 'llNodata'", LinearLayout.class);
    target.llllNodataBack = Utils.findRequiredViewAsType(source, R.id.llllNodataBack, "field 'llllNodataBack'", LinearLayout.class);
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.ivInput, "field 'ivInput'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // recyclerView must be a SwipeRecyclerView, not just any RecyclerView, or binding fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.rtSwap = Utils.findRequiredViewAsType(source, R.id.rt_swap, "field 'rtSwap'", RelativeLayout.class);
    target.ivSwap = Utils.findRequiredViewAsType(source, R.id.iv_swap, "field 'ivSwap'", ImageView.class);
    target.tvSwap = Utils.findRequiredViewAsType(source, R.id.tv_swap, "field 'tvSwap'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before any view is touched, so a repeated unbind
    // throws instead of clearing twice.
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views once bindings end. After
    // this, any code that reads these fields gets null.
    target.rtWallet = null;
    target.ivWallet = null;
    target.tvWallet = null;
    target.rtSetting = null;
    target.ivSetting = null;
    target.tvSetting = null;
    target.layoutTitle = null;
    target.back = null;
    target.topHead = null;
    target.ivTopHead = null;
    target.line = null;
    target.tvMoney2 = null;
    target.tvUnit2 = null;
    target.tvNameTitle = null;
    target.tvNameTitle2 = null;
    target.llTvNameTitle = null;
    target.rlCoin = null;
    target.lodingShapLayout = null;
    target.llNodata = null;
    target.llllNodataBack = null;
    target.ivInput = null;
    target.llBottom = null;
    target.fragmentContainer = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.rtSwap = null;
    target.ivSwap = null;
    target.tvSwap = null;
  }
}
