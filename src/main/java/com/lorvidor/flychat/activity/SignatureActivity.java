/*
 * Lets the user edit their profile signature, capped at max_length characters, and save it to the
 * server. initView wires a watcher that trims overlong input and keeps a remaining-character
 * counter current, blocks the Enter key, and opens the keyboard after a short delay. initData then
 * fills the box from the cached user info held by UCManager. Pressing tvEnd runs changeUserInfo,
 * which skips the request for empty or unchanged text; otherwise it posts the trimmed text and, on
 * success, writes it back into the cached UserInfoModel before closing.
 */
package com.lorvidor.flychat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.verificationInputView.SoftInputUtils;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SignatureActivity extends BaseActivity {
    public static final String ACT_NAME = "SignatureActivity";
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_length)
    TextView tvLength;
    /**
     * Upper bound on the signature length, used for truncation, for the counter and for placing
     * the cursor.
     */
    private final int max_length = 50;
    @Override
    protected int setContentView() {
        return R.layout.activity_signature;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        tvLength.setText(String.valueOf(max_length));
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentStr = s.toString();
                // Input over the limit, such as a pasted 60-character string, is cut to its first
                // 50 characters. The setText call re-enters this watcher, but the shortened text
                // no longer exceeds the limit, so the second pass only refreshes the counter.
                if (contentStr.length() > max_length) {

                    String newStr = contentStr.substring(0, max_length);
                    etSignature.setText(newStr);
                    // setText resets the cursor, so it is put back at the end of the truncated
                    // text.
                    Selection.setSelection(etSignature.getText(), max_length);
                    Utils.showShortToast(SignatureActivity.this, getResources().getString(R.string.edit_max_length, String.valueOf(max_length)));
                }
                // The counter is computed from the field's text after any truncation: 12 typed
                // characters show 38, and a truncated paste shows 0.
                tvLength.setText((max_length - etSignature.getText().toString().length()) + "");
            }
        });
        etSignature.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Editor actions that arrive without a KeyEvent return false and are not consumed
            // here.
            return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;//屏蔽回车键
        });
        // Focus and the soft keyboard are requested 200 ms after initView runs, on the main
        // looper, rather than during view setup.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            etSignature.requestFocus();
            etSignature.setFocusable(true);
            etSignature.setFocusableInTouchMode(true);
            SoftInputUtils.showSoftInput(this, etSignature);
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Pairs with initView: the page is marked destroyed for HttpCallCancelHelper and the
        // EventBus registration is undone.
        hiddenKeyboard(etSignature);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // Any exception while reading the cached profile is printed and swallowed, which leaves
        // the box empty.
        try {
            if (UCManager.getInstance().getUserInfo() != null) {
                String signature = UCManager.getInstance().getUserInfo().getSignature();
                if (!TextUtils.isEmpty(signature)) {
                    // setText runs the length watcher, so a stored signature longer than
                    // max_length is already cut to max_length here. That is why the else branch
                    // puts the cursor at max_length, the end of the truncated text, rather than at
                    // the original length.
                    etSignature.setText(signature);
                    if (signature.length() <= max_length) {
                        etSignature.setSelection(signature.length());
                    } else {
                        etSignature.setSelection(max_length);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tvEnd})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvEnd) {
            changeUserInfo();
        }
    }

    private void changeUserInfo() {
        // The trimmed text is both checked and sent, so input made only of spaces counts as empty.
        String str = etSignature.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Utils.showShortToast(this, getResources().getString(R.string.edit_length_none));
            return;
        }
        if (UCManager.getInstance().getUserInfo() == null) {
            finish();
            return;
        }
        // Text equal to the cached signature closes the page without a network call.
        if (str.equals(UCManager.getInstance().getUserInfo().getSignature())) {
            finish();
            return;
        }
        hiddenKeyboard(getCurrentFocus());
        // Form fields are the new value, a fixed infoKey of 3, and the session token from
        // UCManager; ACT_NAME tags the request with this page.
        Map<String, String> map = new HashMap<>();
        map.put("infoValue", str);
        map.put("infoKey", String.valueOf(3));
        map.put("tokenId", UCManager.getInstance().getTokenId());
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/editInfo",
                map, true, true, 102, new Response<Object>() {

                    @Override
                    public void next(Object o, int requestCode) {
                        // Callbacks can arrive after the page is gone, so each one returns early
                        // when Utils.isDestroy reports this activity as destroyed.
                        if (Utils.isDestroy(SignatureActivity.this)) {
                            return;
                        }
                        //保存下更新
                        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
                        if (userInfoModel != null) {
                            userInfoModel.setSignature(str);
                            UCManager.getInstance().updateUserInfo(userInfoModel);
                            Utils.showShortToast(SignatureActivity.this, getString(R.string.change_info_success));
                        }
                        finish();
                    }

                    @Override
                    public void error(ResponseErrorException error, int requestCode) {
                        if (Utils.isDestroy(SignatureActivity.this)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(error);
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {
                        // HttpUtils parses the reply as a BaseResponse of SetProfile, although
                        // next receives it only as Object and does not read it.
                        return new TypeToken<BaseResponse<SetProfile>>() {
                        }.getType();
                    }
                });
    }
}
