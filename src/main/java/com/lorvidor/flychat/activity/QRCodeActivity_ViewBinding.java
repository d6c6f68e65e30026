/*
 * Binds QRCodeActivity's views by id and routes clicks on the ivEnd view to onViewClicked through
 * a debouncing listener. unbind nulls the bound fields, detaches that listener and throws if
 * called a second time.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View ivEndView;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Uses the decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    target.mErWeiMa = Utils.findRequiredViewAsType(source, R.id.er_wei_ma, "field 'mErWeiMa'", ImageView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.mHeaderImgCode = Utils.findRequiredViewAsType(source, R.id.header_img_code, "field 'mHeaderImgCode'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Looked up without a field; it only exists to receive the click listener.
    view = Utils.findRequiredView(source, R.id.ivEnd, "method 'onViewClicked'");
    ivEndView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImg = null;
    target.mNickName = null;
    target.mErWeiMa = null;
    target.mUserInfo = null;
    target.tvHint = null;
    target.mHeaderImgCode = null;
    target.tvNum = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
  }
}
