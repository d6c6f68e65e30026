/*
 * Binds 27 views of the transfer screen into the fields of a WalletTransfeAccountsActivity, and
 * sets every one of them back to null in unbind. The first constructor searches the activity's
 * window decor view, and the second searches a given root view; both need the layout already
 * inflated. Each lookup is required, so a missing id or a view of another type makes construction
 * throw. unbind works once: it clears target first, and a second call throws.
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

public class WalletTransfeAccountsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. That null state is the only guard against clearing
   * twice.
   */
  private WalletTransfeAccountsActivity target;

  @UiThread
  public WalletTransfeAccountsActivity_ViewBinding(WalletTransfeAccountsActivity target) {
    // getDecorView reaches the whole window, including the title bar views such as iv_left and
    // txt_title.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTransfeAccountsActivity_ViewBinding(WalletTransfeAccountsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is not of the given class.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.ivHeat = Utils.findRequiredViewAsType(source, R.id.ivHeat, "field 'ivHeat'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // editCoin is bound as an EditText, so the layout must declare an EditText (or a subclass)
    // under that id for the cast to pass.
    target.editCoin = Utils.findRequiredViewAsType(source, R.id.editCoin, "field 'editCoin'", EditText.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tvFeeType, "field 'tvFeeType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // line_40 and rlService_line are looked up with findRequiredView, which skips the cast and
    // yields a plain View. They still have to exist.
    target.line_40 = Utils.findRequiredView(source, R.id.line_40, "field 'line_40'");
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    target.rlWalletreflect = Utils.findRequiredViewAsType(source, R.id.rlWalletreflect, "field 'rlWalletreflect'", RelativeLayout.class);
    target.tvWalletreflect = Utils.findRequiredViewAsType(source, R.id.tvWalletreflect, "field 'tvWalletreflect'", TextView.class);
    target.tvTipName = Utils.findRequiredViewAsType(source, R.id.tvTipName, "field 'tvTipName'", TextView.class);
    target.tvTipName2 = Utils.findRequiredViewAsType(source, R.id.tvTipName2, "field 'tvTipName2'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    target.addressClear = Utils.findRequiredViewAsType(source, R.id.addressClear, "field 'addressClear'", ImageView.class);
    // The trailing-underscore fields are bound to ids with the same underscore, separate from
    // tvFee, tvFeeType and ivQuestion above.
    target.rlService_ = Utils.findRequiredViewAsType(source, R.id.rlService_, "field 'rlService_'", RelativeLayout.class);
    target.tvService_ = Utils.findRequiredViewAsType(source, R.id.tvService_, "field 'tvService_'", TextView.class);
    target.ivQuestion_ = Utils.findRequiredViewAsType(source, R.id.ivQuestion_, "field 'ivQuestion_'", ImageView.class);
    target.tvFee_ = Utils.findRequiredViewAsType(source, R.id.tvFee_, "field 'tvFee_'", TextView.class);
    target.rlService_line = Utils.findRequiredView(source, R.id.rlService_line, "field 'rlService_line'");
    target.tvFeeType_ = Utils.findRequiredViewAsType(source, R.id.tvFeeType_, "field 'tvFeeType_'", TextView.class);
    // If any lookup above throws, the constructor stops and the fields after it stay unset.
    target.tvchainName = Utils.findRequiredViewAsType(source, R.id.tvchainName, "field 'tvchainName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletTransfeAccountsActivity target = this.target;
    // Reading the field into a local before nulling it lets the clearing below proceed while this
    // binder already counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all the view fields removes the activity's hold on the view tree once the views are
    // no longer used.
    target.ivLeft = null;
    target.tvTitle = null;
    target.txtLeft = null;
    target.ivHeat = null;
    target.tvName = null;
    target.smartRefreshLayout = null;
    target.editCoin = null;
    target.tvAccountType = null;
    target.tvFee = null;
    target.tvFeeType = null;
    target.tvNum = null;
    target.tvTip = null;
    target.line_40 = null;
    target.llTip = null;
    target.rlWalletreflect = null;
    target.tvWalletreflect = null;
    target.tvTipName = null;
    target.tvTipName2 = null;
    target.ivQuestion = null;
    target.addressClear = null;
    target.rlService_ = null;
    target.tvService_ = null;
    target.ivQuestion_ = null;
    target.tvFee_ = null;
    target.rlService_line = null;
    target.tvFeeType_ = null;
    target.tvchainName = null;
  }
}
