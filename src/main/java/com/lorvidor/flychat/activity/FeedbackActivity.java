/*
 * Lets the user send a nickname plus a free-text report, with the nickname prefilled from the
 * cached user info. initView marks the page alive with HttpCallCancelHelper and registers with
 * EventBusHelper, and onDestroy undoes both. The base class's end view triggers validation of both
 * fields and then a post through HttpUtils tagged with ACT_NAME. On success the keyboard is
 * hidden, the content is cleared and the screen finishes; on failure an error toast is shown. Both
 * callbacks return early once the activity is destroyed.
 */
package com.lorvidor.flychat.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AvatarRootModel;
import com.lorvidor.flychat.utils.SoftKeyboardUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.italk.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Des:反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_content)
    EditText etContent;


    /**
     * The same key is passed to markPageAlive, markPageDestroy and the bug-report request.
     */
    public final static String ACT_NAME = "FeedbackActivity";

    @Override
    protected void initView() {
        // 标记，此 activity 还活着
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);


        getTvEnd().setOnClickListener(this);
        // While a finger is down on the content field, the parent is told not to intercept, so
        // dragging moves within the text rather than being taken by the parent. On ACTION_UP,
        // interception is allowed again. Returning false leaves the EditText's normal touch
        // handling intact.
        etContent.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_content) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking strips the pointer-index bits, so only the action code itself is
                // compared with ACTION_UP.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }


    @Override
    protected void initData() {
        // Falls back to an empty nickname when no user info is cached. Unless the user types one,
        // the send check in onClick then rejects it.
        String username = "";
        if (UCManager.getInstance().getUserInfo() != null) {
            username = UCManager.getInstance().getUserInfo().getUsername();
        }
        etNickname.setText(username);
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A tap rejected by the fast-click guard does nothing. Both values are trimmed before the
        // empty check, so input of only spaces, such as "   ", counts as missing and shows the
        // matching toast.
        if (view == getTvEnd()) {
            if (!FastClickUtil.noFastClick())
                return;
            String nickname = etNickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                Utils.showShortToast(this, getResources().getString(R.string.feedback_none_nick));
                return;
            }

            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Utils.showShortToast(this, getResources().getString(R.string.feedback_none_content));
                return;
            }

            bugReport(nickname, content);

        }
    }

    private void bugReport(String nickname, String content) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userName", nickname);
        hashMap.put("reason", content);
        // getTypeToken declares BaseResponse<AvatarRootModel> as the reply type, but next receives
        // it only as Object and does not read it.
        Response<Object> response = new Response<Object>() {
            @Override
            public void next(Object o, int id) throws IOException {
                // The reply can arrive after the user has left, so views are touched only while
                // the activity is still alive.
                if (Utils.isDestroy(FeedbackActivity.this)) {
                    return;
                }
                SoftKeyboardUtil.hideSoftKeyboard(FeedbackActivity.this, etContent);
                Utils.showShortToast(FeedbackActivity.this, getString(R.string.toast_feedback_success));
                etContent.setText("");
                Utils.finish(FeedbackActivity.this);
            }

            @Override
            public void error(ResponseErrorException e, int id) {
                if (Utils.isDestroy(FeedbackActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int id) {
                return new TypeToken<BaseResponse<AvatarRootModel>>() {
                }.getType();
            }
        };
        HttpUtils.dopostBugReport(this, ACT_NAME, UCManager.getInstance().getTokenId(), hashMap, true, 1, response);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard are requested on the main thread 100 ms after onResume returns,
        // not inside onResume itself. This repeats on every resume.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            showKeyboard(etContent);

        }
                , 100);
    }


    @Override
    public void onStop() {
        super.onStop();
        hiddenKeyboard(etContent);
        hiddenKeyboard(etNickname);
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenKeyboard(etContent);
        hiddenKeyboard(etNickname);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initView, using the same ACT_NAME key.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        hiddenKeyboard(etContent);
        hiddenKeyboard(etNickname);
    }

}
