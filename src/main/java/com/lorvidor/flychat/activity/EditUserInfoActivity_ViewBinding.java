/*
 * Connects views in the activity's layout to fields of EditUserInfoActivity and routes thirteen
 * clickable views to its single onViewClicked(View) handler. The two-argument constructor looks up
 * every view in the given root and fails fast if a required id is missing or has the wrong class.
 * It keeps each clickable view in a private field so that its listener can be removed later.
 * unbind() undoes all of this exactly once: it clears the activity's view fields, detaches every
 * listener and drops the activity reference, and a second call throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind() sets it to null, which is how a repeated unbind
   * is detected.
   */
  private EditUserInfoActivity target;

  /**
   * Each of the following View fields holds one click target so unbind() can remove its listener.
   * They are assigned only in the two-argument constructor.
   */
  private View fmHeadImgView;

  private View rlSettingAccountnameView;

  private View fmSettingNicknameView;

  private View rtSettingQrcodeView;

  private View tvExitView;

  private View rtSignatureView;

  private View rtPhoneView;

  private View rtEmailView;

  private View tvChangeView;

  private View tvEndView;

  private View fmSettingGenderView;

  private View fmSettingBirthdayView;

  private View rtAreaView;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set
   * before this runs, or the required lookups below throw.
   */
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view class makes the Butterknife Utils helpers throw
   * IllegalStateException, using the quoted field or method name in the message. Fields assigned
   * before the failing lookup stay set.
   */
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    // Reused scratch variable. When a view is both a field and a click target, it is found once,
    // cast into the field, remembered for unbind(), and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.fm_head_img, "field 'mFmHeadImg' and method 'onViewClicked'");
    target.mFmHeadImg = Utils.castView(view, R.id.fm_head_img, "field 'mFmHeadImg'", ImageView.class);
    fmHeadImgView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a rapid double tap reaches onViewClicked only once. Every listener here forwards the clicked
    // view, so the activity tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only and input views use findRequiredViewAsType, which does the lookup and type
    // check in one step and registers no listener.
    target.mFmNickName = Utils.findRequiredViewAsType(source, R.id.fm_nick_name, "field 'mFmNickName'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_firstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_lastName, "field 'etLastName'", EditText.class);
    target.tvLengthFirstName = Utils.findRequiredViewAsType(source, R.id.tv_length_fitstName, "field 'tvLengthFirstName'", TextView.class);
    target.tvLengthLastName = Utils.findRequiredViewAsType(source, R.id.tv_length_lastName, "field 'tvLengthLastName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_accountname, "field 'mFmSettingAccountname' and method 'onViewClicked'");
    target.mFmSettingAccountname = Utils.castView(view, R.id.rl_setting_accountname, "field 'mFmSettingAccountname'", RelativeLayout.class);
    rlSettingAccountnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettingAccountname = Utils.findRequiredViewAsType(source, R.id.tv_setting_accountname, "field 'tvSettingAccountname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_setting_nickname, "field 'mFmSettingNickname' and method 'onViewClicked'");
    target.mFmSettingNickname = Utils.castView(view, R.id.fm_setting_nickname, "field 'mFmSettingNickname'", RelativeLayout.class);
    fmSettingNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_setting_qrcode, "field 'mFmSettingQrcode' and method 'onViewClicked'");
    target.mFmSettingQrcode = Utils.castView(view, R.id.rt_setting_qrcode, "field 'mFmSettingQrcode'", RelativeLayout.class);
    rtSettingQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGender = Utils.findRequiredViewAsType(source, R.id.tv_setting_gender, "field 'mGender'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.tv_setting_birthday, "field 'mBirthday'", TextView.class);
    target.mSettingNickname = Utils.findRequiredViewAsType(source, R.id.tv_setting_nickname, "field 'mSettingNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rt_signature, "field 'rtSignature' and method 'onViewClicked'");
    target.rtSignature = Utils.castView(view, R.id.rt_signature, "field 'rtSignature'", RelativeLayout.class);
    rtSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignatureShow = Utils.findRequiredViewAsType(source, R.id.tv_signature_show, "field 'tvSignatureShow'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_phone, "field 'rtPhone' and method 'onViewClicked'");
    target.rtPhone = Utils.castView(view, R.id.rt_phone, "field 'rtPhone'", RelativeLayout.class);
    rtPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rt_email, "field 'rtEmail' and method 'onViewClicked'");
    target.rtEmail = Utils.castView(view, R.id.rt_email, "field 'rtEmail'", RelativeLayout.class);
    rtEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivFitstClear = Utils.findRequiredViewAsType(source, R.id.iv_fitst_clear, "field 'ivFitstClear'", ImageView.class);
    target.ivLastClear = Utils.findRequiredViewAsType(source, R.id.iv_last_clear, "field 'ivLastClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four click targets have no activity field. The found view is kept only in this
    // binding so unbind() can still detach its listener.
    view = Utils.findRequiredView(source, R.id.tvEnd, "method 'onViewClicked'");
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_setting_gender, "method 'onViewClicked'");
    fmSettingGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_setting_birthday, "method 'onViewClicked'");
    fmSettingBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_area, "method 'onViewClicked'");
    rtAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Valid only once per binding. Afterwards the activity holds no reference to any bound view.
   */
  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference at the start marks this binding as used up, so any later call is
    // rejected at the check above.
    this.target = null;

    // Nulling each view field lets the view hierarchy be released even while the activity object
    // itself is still reachable.
    target.appBar = null;
    target.rlAvatar = null;
    target.mFmHeadImg = null;
    target.mFmNickName = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.tvLengthFirstName = null;
    target.tvLengthLastName = null;
    target.mFmSettingAccountname = null;
    target.tvSettingAccountname = null;
    target.mFmSettingNickname = null;
    target.mFmSettingQrcode = null;
    target.mGender = null;
    target.mBirthday = null;
    target.mSettingNickname = null;
    target.tvExit = null;
    target.tvPhone = null;
    target.rtSignature = null;
    target.tvSignatureShow = null;
    target.tvArea = null;
    target.ivArea = null;
    target.rtPhone = null;
    target.llContent = null;
    target.ivPhoto = null;
    target.llTip = null;
    target.tvNext = null;
    target.rlNext = null;
    target.tvPhoneTip = null;
    target.rtEmail = null;
    target.tv_email = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.ivFitstClear = null;
    target.ivLastClear = null;
    target.tvChange = null;

    // Each listener is an anonymous class that captures the activity, so clearing it removes the
    // path from the view back to the activity. These stored views cannot be null here, because the
    // constructor would have thrown before finishing.
    fmHeadImgView.setOnClickListener(null);
    fmHeadImgView = null;
    rlSettingAccountnameView.setOnClickListener(null);
    rlSettingAccountnameView = null;
    fmSettingNicknameView.setOnClickListener(null);
    fmSettingNicknameView = null;
    rtSettingQrcodeView.setOnClickListener(null);
    rtSettingQrcodeView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    rtSignatureView.setOnClickListener(null);
    rtSignatureView = null;
    rtPhoneView.setOnClickListener(null);
    rtPhoneView = null;
    rtEmailView.setOnClickListener(null);
    rtEmailView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    fmSettingGenderView.setOnClickListener(null);
    fmSettingGenderView = null;
    fmSettingBirthdayView.setOnClickListener(null);
    fmSettingBirthdayView = null;
    rtAreaView.setOnClickListener(null);
    rtAreaView = null;
  }
}
