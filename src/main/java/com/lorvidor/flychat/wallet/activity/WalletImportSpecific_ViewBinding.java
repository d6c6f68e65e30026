/*
 * Binds the views of WalletImportSpecific by id into its package-level fields and clears them
 * again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Either way, the layout must contain every listed id
 * with a matching view type. unbind can run once per binding and leaves each bound field null, so
 * code that reads those fields afterwards sees null.
 */
package com.lorvidor.flychat.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.WithBackgroundTextView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletImportSpecific_ViewBinding implements Unbinder {
  private WalletImportSpecific target;

  public WalletImportSpecific_ViewBinding(WalletImportSpecific target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletImportSpecific_ViewBinding(WalletImportSpecific target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it to the given class; the
    // quoted text names the field in the error raised when the view is missing or of another type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // llKey and llWord are the two input blocks the activity's updateTab switches between.
    target.llKey = Utils.findRequiredViewAsType(source, R.id.llKey, "field 'llKey'", LinearLayout.class);
    target.llWord = Utils.findRequiredViewAsType(source, R.id.llWord, "field 'llWord'", LinearLayout.class);
    target.rttitle = Utils.findRequiredViewAsType(source, R.id.rttitle, "field 'rttitle'", LinearLayout.class);
    target.llTipNmae = Utils.findRequiredViewAsType(source, R.id.llTipNmae, "field 'llTipNmae'", LinearLayout.class);
    target.llTipWord = Utils.findRequiredViewAsType(source, R.id.llTipWord, "field 'llTipWord'", LinearLayout.class);
    target.llTipKey1 = Utils.findRequiredViewAsType(source, R.id.llTipKey1, "field 'llTipKey1'", LinearLayout.class);
    target.llTipKey2 = Utils.findRequiredViewAsType(source, R.id.llTipKey2, "field 'llTipKey2'", LinearLayout.class);
    // Both tabs are bound as WithBackgroundTextView so the activity can call
    // setWithBackgroundColor on them.
    target.itemWord = Utils.findRequiredViewAsType(source, R.id.itemWord, "field 'itemWord'", WithBackgroundTextView.class);
    target.itemkey = Utils.findRequiredViewAsType(source, R.id.itemkey, "field 'itemkey'", WithBackgroundTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editWord = Utils.findRequiredViewAsType(source, R.id.editWord, "field 'editWord'", EditText.class);
    target.editKey = Utils.findRequiredViewAsType(source, R.id.editKey, "field 'editKey'", EditText.class);
    target.tvPasteWord = Utils.findRequiredViewAsType(source, R.id.tvPasteWord, "field 'tvPasteWord'", TextView.class);
    target.tvPasteKey = Utils.findRequiredViewAsType(source, R.id.tvPasteKey, "field 'tvPasteKey'", TextView.class);
    target.nameClear = Utils.findRequiredViewAsType(source, R.id.nameClear, "field 'nameClear'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletImportSpecific target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call fails at the null
    // check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.rlNext = null;
    target.smartRefreshLayout = null;
    target.llKey = null;
    target.llWord = null;
    target.rttitle = null;
    target.llTipNmae = null;
    target.llTipWord = null;
    target.llTipKey1 = null;
    target.llTipKey2 = null;
    target.itemWord = null;
    target.itemkey = null;
    target.tvName = null;
    target.editName = null;
    target.editWord = null;
    target.editKey = null;
    target.tvPasteWord = null;
    target.tvPasteKey = null;
    target.nameClear = null;
    target.llTitle = null;
    target.imgRight = null;
    target.tvLength = null;
  }
}
