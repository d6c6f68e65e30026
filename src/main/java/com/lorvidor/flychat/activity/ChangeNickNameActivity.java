/*
 * Edits the signed-in user's display name and saves it on the server. initData seeds the field
 * with the stored username and keeps it as originalName. A TextWatcher keeps the clear icon and
 * the toolbar's save button in step with the text, enabling save only for a non-empty trimmed name
 * that differs from originalName. A tap on tvEnd runs changeNickName, which posts the name; on
 * success it writes the name into the stored user info, posts UpdateUserInfoEvent and closes. The
 * keyboard is raised each time the screen resumes and hidden when it pauses.
 */
package com.lorvidor.flychat.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes the signed-in user's nickname (opened from EditUserInfoActivity). The name is sent
 * with user/changeName as the first name with an empty last name, which makes it the user name.
 */
public class ChangeNickNameActivity extends BaseActivity {

    /**
     * The same name goes to HttpCallCancelHelper's alive and destroy marks and to HttpUtils with
     * the request.
     */
    public static final String ACT_NAME = "ChangeNickNameActivity";

    @BindView(R.id.edit_nick_name)
    EditText editNickName;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Stays "" when no username is stored; then any non-empty entry counts as a change.
     */
    private String originalName = "";

    @Override
    protected int setContentView() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void initView() {
        // Marked before any request, so the changeName call is tied to a live page.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        getTvTitle().setText(getString(R.string.edit_nick_title));
        setDampingEffect(smartRefreshLayout);
        // Emptying the field also runs the watcher, which hides the icon and disables save.
        ivClear.setOnClickListener(v -> editNickName.setText(""));
        editNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compared after trimming: with originalName "Ann", typing "Ann " keeps save
                // disabled.
                String name = s.toString().trim();
                // The icon follows the untrimmed length, so a field of spaces shows the icon while
                // save stays disabled.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                getMainToolbar().setEndTextEnable(!TextUtils.isEmpty(name) && !name.equals(originalName));
            }
        });
    }

    @Override
    protected void initData() {
        UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
        // A missing user record or an empty name leaves originalName as "".
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUsername())) {
            originalName = userInfo.getUsername();
        }
        // Setting the text runs the watcher once with the seeded name.
        editNickName.setText(originalName);
        // The cursor goes to the end of the seeded name.
        editNickName.setSelection(originalName.length());
        // Save starts disabled whatever the watcher concluded from the seeded text.
        getMainToolbar().setEndTextEnable(false);
    }

    @OnClick({R.id.tvEnd})
    public void onViewClicked(View view) {
        // Only tvEnd is bound to this handler.
        if (view.getId() == R.id.tvEnd) {
            changeNickName();
        }
    }

    private void changeNickName() {
        final String name = editNickName.getText().toString().trim();
        // A blank name is refused with a toast and no request is sent.
        if (TextUtils.isEmpty(name)) {
            Utils.showShortToast(this, getString(R.string.edit_length_none2));
            return;
        }
        // An unchanged name just closes the screen without a request.
        if (name.equals(originalName)) {
            finish();
            return;
        }
        // The keyboard is put away before the request starts.
        hiddenKeyboard(getCurrentFocus());
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("firstName", name);
        params.put("lastName", "");
        // 102 is this request's code, handed back to the callbacks as requestCode.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/changeName", params, true, 102, new Response<Object>() {
            @Override
            public void next(Object object, int requestCode) {
                // The answer can arrive after the screen is gone; then nothing is touched.
                if (Utils.isDestroy(ChangeNickNameActivity.this)) {
                    return;
                }
                // The stored record is updated only if it exists; the toast and the close happen
                // either way.
                UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setUsername(name);
                    userInfo.setFirstName(name);
                    userInfo.setLastName("");
                    // Username and first name both take the new name and the last name is cleared,
                    // matching what was sent.
                    UCManager.getInstance().updateUserInfo(userInfo);
                    // The event carries whether the stored avatar is empty.
                    EventBus.getDefault().post(new UpdateUserInfoEvent(TextUtils.isEmpty(userInfo.getAvatar())));
                }
                Utils.showShortToast(ChangeNickNameActivity.this, getString(R.string.change_info_success));
                finish();
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(ChangeNickNameActivity.this)) {
                    return;
                }
                // A failure is only shown as a toast; the typed name stays for another try.
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                // The body is parsed as SetProfile; next does not read it.
                return new TypeToken<BaseResponse<SetProfile>>() {
                }.getType();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scheduled on every resume, so coming back to the screen focuses the field and opens the
        // keyboard again after 100 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            editNickName.requestFocus();
            showKeyboard(editNickName);
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard opened in onResume when the screen leaves the foreground.
        hiddenKeyboard(editNickName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page's registration made in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
    }
}
