/*
 * Lets the user choose a new account name, checks it as they type, and sends it to the server. A
 * TextWatcher set up in initView updates the remaining-length counter, the first-letter and
 * minimum-length tips and the link preview, then posts a delayed splashhandler. That runnable asks
 * the server through getIsAccountNameExist whether the name is taken, and the answer is shown by
 * setTvTip. A click on the tvEnd view runs onViewClicked, which checks the name locally;
 * changeUserInfo then posts it with request code 102, and the Response callbacks next, error and
 * getTypeToken handle the reply. The fields strAccountName, accountName, mill, isAlpha and
 * isLength are the state shared by the watcher, the runnable and the server callback.
 */
package com.lorvidor.flychat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.UpdateUserInfoEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.IsAccountNameExist;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.verificationInputView.SoftInputUtils;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

public class ChangeAccountNameActivity extends BaseActivity implements Response {
   /**
    * Holds the same text as the literal tag this class passes to HttpCallCancelHelper and to its
    * HTTP calls.
    */
   public static final String ACT_NAME = "ChangeAccountNameActivity";
   private static final int MILL = 1000;
   /**
    * setTvTip is called with the literals 0, 1 and 2, for checking, available and taken; these
    * constants carry the same three values.
    */
   private static final int TIP_ONE = 1;
   private static final int TIP_TOW = 2;
   private static final int TIP_ZEO = 0;
   @BindView(R.id.account_link)
   TextView accountlink;
   @BindView(R.id.et_name)
   EditText etAccountName;
   Handler handler;
   /**
    * True when the first character of the trimmed text passes StringUtils.is_alpha. The watcher
    * sets it and splashhandler reads it.
    */
   private boolean isAlpha;
   /**
    * True when the trimmed text has at least 5 characters; set by the watcher.
    */
   private boolean isLength;
   @BindView(R.id.iv_clear)
   ImageView ivClear;
   @BindView(R.id.iv_loading)
   ImageView ivLoading;
   @BindView(R.id.ll_tip)
   LinearLayout llTip;
   /**
    * Time of the last text change in milliseconds. splashhandler compares against it so that only
    * the runnable posted after the final edit starts a check.
    */
   private long mill;
   @BindView(R.id.smartRefreshLayout)
   SmartRefreshLayout smartRefreshLayout;
   /**
    * Time of the last ACTION_DOWN on the link; it is used to tell a short tap from a longer press.
    */
   private long touchReplaceClickTime;
   @BindView(R.id.tv_length)
   TextView tvLength;
   @BindView(R.id.tv_tips)
   TextView tvTips;
   @BindView(R.id.tv_tips2)
   TextView tvTips2;
   @BindView(R.id.tv_tips3)
   TextView tvTips3;
   /**
    * Saved name loaded in initData, or empty when there is none. The delayed check skips the
    * server when the typed text equals it.
    */
   private String accountName = "";
   /**
    * Trimmed current text, set by the watcher. A server answer is applied only while it still
    * equals the name that was asked about.
    */
   private String strAccountName = "";

   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
   }

   @OnClick({2131363727})
   public void onViewClicked(View view) {
      // The binding class attaches this handler only to tvEnd, so this check passes for that one
      // view.
      if (view.getId() == R.id.tvEnd) {
         // Takes the raw field text, not the trimmed strAccountName, so leading or trailing spaces
         // count toward the 5-character minimum and the first-character test.
         String name = this.etAccountName.getText().toString();
         if (name.length() < 5) {
            Utils.showShortToast(this, this.getString(R.string.tips_account_name_limit));
            return;
         }
         // The first character is upper-cased, so lowercase letters pass the [A-Z] test: "abcde"
         // gives "A". Digits, symbols and non-Latin letters fail it.
         String firstChar = name.substring(0, 1).toUpperCase(Locale.CHINESE);

         if (!firstChar.matches("[A-Z]")) {
            Utils.showShortToast(this, this.getString(R.string.tips_account_name_limit3));
            return;
         }

         // With no cached user info, the click does nothing.
         if (UCManager.getInstance().getUserInfo() != null) {
            // Submitting the unchanged name closes the screen without a request; a missing stored
            // name is compared as an empty string.
            if (name.equals(TextUtils.isEmpty(UCManager.getInstance().getUserInfo().getAccountName()) ? "" : UCManager.getInstance().getUserInfo().getAccountName())) {
               Utils.finish(this);
               return;
            }

            this.changeUserInfo();
         }
      }

   }

   protected int setContentView() {
      return R.layout.activity_change_account_name;
   }

   /**
    * The screen closes at once when there is no cached user info.
    */
   protected void initData() {
      UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
      if (userInfo == null) {
         Utils.finish(this);
      } else {
         if (!TextUtils.isEmpty(userInfo.getAccountName())) {
            this.etAccountName.setText(userInfo.getAccountName());
            // The cursor is capped at 32, the same maximum the counter uses; a 40-character name
            // puts the cursor at 32.
            if (userInfo.getAccountName().length() <= 32) {
               this.etAccountName.setSelection(userInfo.getAccountName().length());
            } else {
               this.etAccountName.setSelection(32);
            }

            // The link preview starts from the stored name on the fixed link prefix.
            TextView linkView = this.accountlink;
            StringBuilder link = new StringBuilder();
            link.append("https://chat.example/contact/");
            link.append(userInfo.getAccountName());
            linkView.setText(link.toString());
            String currentName;
            // This branch runs only when the name is non-empty, so currentName always ends up
            // equal to it here.
            if (TextUtils.isEmpty(userInfo.getAccountName())) {
               currentName = "";
            } else {
               currentName = userInfo.getAccountName();
            }

            this.accountName = currentName;
         }

      }
   }

   protected void initView() {
      // Paired with markPageDestroy in onDestroy under the same tag.
      HttpCallCancelHelper.getInstance().markPageAlive("ChangeAccountNameActivity");
      EventBusHelper.register(this);
      this.handler = new Handler(Looper.myLooper());
      this.setDampingEffect(this.smartRefreshLayout);
      this.etAccountName.addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable editable) {
            ChangeAccountNameActivity.this.strAccountName = editable.toString().trim();
            // Empty or whitespace-only text disables the end button, clears the link and hides the
            // clear icon. It returns before the tips and the delayed check run.
            if (TextUtils.isEmpty(ChangeAccountNameActivity.this.strAccountName)) {
               ChangeAccountNameActivity.this.getMainToolbar().setEndTextEnable(false);
               ChangeAccountNameActivity.this.accountlink.setText("");
               ChangeAccountNameActivity.this.ivClear.setVisibility(View.GONE);
               return;
            }

            ChangeAccountNameActivity.this.ivClear.setVisibility(View.VISIBLE);
            // strAccountName is non-empty at this point, so this always enables the button, and
            // the following if always passes.
            ChangeAccountNameActivity.this.getMainToolbar().setEndTextEnable(!ChangeAccountNameActivity.this.strAccountName.isEmpty());
            if (!ChangeAccountNameActivity.this.strAccountName.isEmpty()) {
               // tvTips2 shows when the first character is not alphabetic. llTip is hidden on
               // every edit, so an old server result never stays on screen for new text.
               if (StringUtils.is_alpha(ChangeAccountNameActivity.this.strAccountName.substring(0, 1))) {
                  ChangeAccountNameActivity.this.tvTips2.setVisibility(View.GONE);
                  ChangeAccountNameActivity.this.llTip.setVisibility(View.GONE);
                  ChangeAccountNameActivity.this.isAlpha = true;
               } else {
                  ChangeAccountNameActivity.this.tvTips2.setVisibility(View.VISIBLE);
                  ChangeAccountNameActivity.this.llTip.setVisibility(View.GONE);
                  ChangeAccountNameActivity.this.isAlpha = false;
               }

               // The link preview follows the text as typed, before any server check.
               ChangeAccountNameActivity.this.accountlink.setText("https://chat.example/contact/" + ChangeAccountNameActivity.this.strAccountName);
            }

            // "abcd" (4 characters) shows tvTips and sets isLength false; "abcde" hides it and
            // sets isLength true.
            if (ChangeAccountNameActivity.this.strAccountName.length() < 5) {
               ChangeAccountNameActivity.this.tvTips.setVisibility(View.VISIBLE);
               ChangeAccountNameActivity.this.llTip.setVisibility(View.GONE);
               ChangeAccountNameActivity.this.isLength = false;
            } else {
               ChangeAccountNameActivity.this.tvTips.setVisibility(View.GONE);
               ChangeAccountNameActivity.this.llTip.setVisibility(View.GONE);
               ChangeAccountNameActivity.this.isLength = true;
            }

            // The counter is 32 minus the trimmed length: "abcde" shows 27, and text longer than
            // 32 characters gives a negative number.
            int remaining = 32 - ChangeAccountNameActivity.this.strAccountName.length();
            ChangeAccountNameActivity.this.tvLength.setText("" + remaining);
            // Each edit stamps mill and posts a new runnable one second later. Earlier runnables
            // are not removed; they see the newer mill and do nothing.
            ChangeAccountNameActivity.this.mill = System.currentTimeMillis();
            if (ChangeAccountNameActivity.this.handler == null) {
               ChangeAccountNameActivity.this.handler = new Handler(Looper.myLooper());
               ChangeAccountNameActivity.this.handler.postDelayed(ChangeAccountNameActivity.this.new splashhandler(), 1000L);
            } else {
               ChangeAccountNameActivity.this.handler.postDelayed(ChangeAccountNameActivity.this.new splashhandler(), 1000L);
            }
         }

         public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence sequence, int start, int before, int count) {
         }
      });
      this.ivClear.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            ChangeAccountNameActivity.this.etAccountName.setText("");
         }
      });
      this.accountlink.setOnLongClickListener(new View.OnLongClickListener() {
         public boolean onLongClick(View view) {
            // Copies the link only when the text after the last slash is longer than 4 characters,
            // which matches the 5-character minimum. Returning true consumes the long press.
            if (!"".equals(ChangeAccountNameActivity.this.accountlink.getText()) && ChangeAccountNameActivity.this.accountlink.getText().toString().substring(ChangeAccountNameActivity.this.accountlink.getText().toString().lastIndexOf("/") + 1).length() > 4) {
               StringUtils.copyStr(ChangeAccountNameActivity.this, ChangeAccountNameActivity.this.accountlink.getText().toString());
               Utils.showShortToast(ChangeAccountNameActivity.this, ChangeAccountNameActivity.this.getResources().getString(R.string.group_type_link_has_copy));
            }

            return true;
         }
      });
      this.accountlink.setOnTouchListener(new View.OnTouchListener() {
         public boolean onTouch(View view, MotionEvent event) {
            switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
               // Records the press time so that ACTION_UP can measure how long the press lasted.
               ChangeAccountNameActivity.this.touchReplaceClickTime = System.currentTimeMillis();
               break;
            case MotionEvent.ACTION_UP:
               // a short tap on the link opens the link dialog
               if (System.currentTimeMillis() - ChangeAccountNameActivity.this.touchReplaceClickTime <= 200L && !"".equals(ChangeAccountNameActivity.this.accountlink.getText()) && ChangeAccountNameActivity.this.accountlink.getText().toString().substring(ChangeAccountNameActivity.this.accountlink.getText().toString().lastIndexOf("/") + 1).length() > 4) {
                  BaseActivity.hiddenKeyboard(ChangeAccountNameActivity.this.etAccountName);
                  ChatDialogHelper.showLinkDialog(ChangeAccountNameActivity.this, ChangeAccountNameActivity.this.accountlink.getText().toString());
               }
               break;
            default:
               break;
            }

            // Returning false leaves the events to the view, so the long-click listener can still
            // fire.
            return false;
         }
      });
      (new Handler(Looper.myLooper())).postDelayed(new Runnable() {
         // Focus and the soft keyboard are requested 200 ms after setup rather than straight away.
         public void run() {
            ChangeAccountNameActivity.this.etAccountName.requestFocus();
            ChangeAccountNameActivity.this.etAccountName.setFocusable(true);
            ChangeAccountNameActivity.this.etAccountName.setFocusableInTouchMode(true);
            ChangeAccountNameActivity activity = ChangeAccountNameActivity.this;
            SoftInputUtils.showSoftInput(activity, activity.etAccountName);
         }
      }, 200L);
   }

   protected void onDestroy() {
      super.onDestroy();
      // Ends the page's alive mark, unregisters from EventBus as registered in initView, and
      // dismisses any link dialog that is still open.
      HttpCallCancelHelper.getInstance().markPageDestroy("ChangeAccountNameActivity");
      hiddenKeyboard(this.etAccountName);
      this.handler = null;
      EventBusHelper.unregister(this);
      ChatDialogHelper.dissShowLinkDialog();
   }

   public void error(ResponseErrorException e, int requestCode) {
      // No error toast is shown once the activity is destroyed.
      if (!Utils.isDestroy(this)) {
         HttpErrorManager.showErrorToast(e);
      }
   }

   /**
    * Only 102, the setAccountName request, has a reply type; any other code gets null.
    */
   public Type getTypeToken(int requestCode) {
      Type type;
      if (requestCode != 102) {
         type = null;
      } else {
         type = (new TypeToken<BaseResponse<SetProfile>>() {
         }).getType();
      }

      return type;
   }

   public void next(Object result, int requestCode) {
      // On success the cached user info gets the untrimmed field text, and UpdateUserInfoEvent
      // carries the same text. The screen closes even when there is no cached user info.
      if (requestCode == 102 && !Utils.isDestroy(this)) {
         UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
         if (userInfo != null) {
            userInfo.setAccountName(this.etAccountName.getText().toString());
            UCManager.getInstance().updateUserInfo(userInfo);
            Utils.showShortToast(this, this.getString(R.string.change_info_success));
            EventBus.getDefault().post(new UpdateUserInfoEvent(this.etAccountName.getText().toString()));
         }

         Utils.finish(this);
      }

   }

   private void changeUserInfo() {
      hiddenKeyboard(this.getCurrentFocus());
      Map<String, String> map = new HashMap<>();
      map.put("tokenId", UCManager.getInstance().getTokenId());
      map.put("uid", String.valueOf(UCManager.getInstance().getUserId()));
      map.put("accountName", this.etAccountName.getText().toString());
      // Form post of tokenId, uid and the raw field text under code 102, so the reply comes back
      // through next or error on this activity.
      HttpUtils.doPostFormMap(this, "ChangeAccountNameActivity", "api/v2/user/setAccountName", map, true, 102, this);
   }

   /**
    * Asks the server whether the name is taken. Failures are ignored, so the checking tip stays as
    * it was. An answer for a value that no longer matches the trimmed field text is ignored.
    */
   private void getIsAccountNameExist(final String account) {
      Map<String, String> map = new HashMap<>();
      map.put("accountName", account);
      map.put("tokenId", UCManager.getInstance().getTokenId());
      // A GET request whose parameters are put into the URL by getUrlByParams, tagged with this
      // page's name.
      ThirdLibs.getInstanceGet().getIsAccountNameExist(HttpUtils.getUrlByParams(map, "api/v2/user/isAccountNameExist"), "ChangeAccountNameActivity", new Callback<BaseResponse<IsAccountNameExist>>() {
         public void onFailure(Call<BaseResponse<IsAccountNameExist>> call, Throwable e) {
         }

         public void onResponse(Call<BaseResponse<IsAccountNameExist>> call, retrofit2.Response<BaseResponse<IsAccountNameExist>> response) {
            if (!Utils.isDestroy(ChangeAccountNameActivity.this)) {
               BaseResponse<IsAccountNameExist> body = response.body();
               if (body != null && body.getData() != null && account.equals(ChangeAccountNameActivity.this.strAccountName)) {
                  // A taken name shows tip 2; an available one shows tip 1, which also puts that
                  // name into the link.
                  if (body.getData().isExist()) {
                     ChangeAccountNameActivity.this.setTvTip(2, "");
                  } else {
                     ChangeAccountNameActivity.this.setTvTip(1, account);
                  }
               }

            }
         }
      });
   }

   /**
    * tip 0 shows the checking text with a spinning icon and a blank link; 1 shows green available
    * text with the link; 2 shows red taken text with a blank link. Any other value leaves llTip
    * visible with its old content.
    */
   private void setTvTip(int tip, String name) {
      if (!Utils.isDestroy(this)) {
         // While either local rule tip is visible, the server tip panel stays hidden, so rule tips
         // take priority.
         if (this.tvTips.getVisibility() == View.VISIBLE || this.tvTips2.getVisibility() == View.VISIBLE) {
            this.llTip.setVisibility(View.GONE);
         } else {
            this.llTip.setVisibility(View.VISIBLE);
            if (tip == 0) {
               this.tvTips3.setText(this.getResources().getString(R.string.tips_account_name_limit6));
               this.tvTips3.setTextColor(ContextCompat.getColor(this, R.color.tint_999999));
               this.ivLoading.setVisibility(View.VISIBLE);
               Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog);
               this.ivLoading.startAnimation(animation);
               this.accountlink.setText("");
            } else if (tip == 1) {
               this.tvTips3.setText(this.getResources().getString(R.string.tips_account_name_limit5, name));
               this.tvTips3.setTextColor(ContextCompat.getColor(this, R.color.tint_0b9c0b));
               this.ivLoading.clearAnimation();
               this.ivLoading.setVisibility(View.GONE);
               TextView linkView = this.accountlink;
               StringBuilder link = new StringBuilder();
               link.append("https://chat.example/contact/");
               link.append(name);
               linkView.setText(link.toString());
            } else if (tip == 2) {
               this.tvTips3.setText(this.getResources().getString(R.string.tips_account_name_limit7));
               this.tvTips3.setTextColor(ContextCompat.getColor(this, R.color.red));
               this.ivLoading.clearAnimation();
               this.ivLoading.setVisibility(View.GONE);
               this.accountlink.setText("");
            }
         }

      }
   }

   // Checks the name with the server once typing has paused for a second
   private class splashhandler implements Runnable {
      public void run() {
         // Runs only when a full second has passed since the last edit and both local rules hold.
         // For edits at 0 s and 0.5 s, the first runnable at 1.0 s sees 0.5 s elapsed and exits;
         // the second, at 1.5 s, goes on.
         if (System.currentTimeMillis() - ChangeAccountNameActivity.this.mill >= 1000L && ChangeAccountNameActivity.this.isAlpha && ChangeAccountNameActivity.this.isLength) {
            // The currently saved name needs no server check, so the panel is just hidden.
            if (!ChangeAccountNameActivity.this.accountName.equals(ChangeAccountNameActivity.this.strAccountName)) {
               ChangeAccountNameActivity.this.setTvTip(0, "");
               ChangeAccountNameActivity activity = ChangeAccountNameActivity.this;
               activity.getIsAccountNameExist(activity.strAccountName);
            } else {
               ChangeAccountNameActivity.this.llTip.setVisibility(View.GONE);
            }
         }

      }
   }
}
