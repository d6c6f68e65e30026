/*
 * Lets a group's owner edit the group notice, limited to 100 characters, and saves it with a form
 * POST; other members only see it read-only. initData reads the group ID, current notice and owner
 * flag from the intent. A text watcher then keeps the counter and the toolbar's end text in step
 * with each edit. The start button and the Back key both compare the edit with the original and
 * ask for confirmation before discarding a change. The keyboard is shown on resume and hidden on
 * pause, stop and destroy.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.entity.group.SetGroupProfile;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GroupNoticeActivity extends BaseActivity {

    /**
     * Same tag passed to markPageAlive in initView, markPageDestroy in onDestroy and the POST in
     * setGroupInfo.
     */
    public static final String ACT_NAME = "GroupNoticeActivity";

    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.tvCount)
    TextView tvCount;

    /**
     * The notice as received from the intent, normalised to "" when empty; every unsaved-change
     * check compares against it.
     */
    private String groupNotice;
    private boolean isGroupOwner;
    private String mGroupId;
    // 100个字符
    private int max_length = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 初始化界面UI
     */
    @Override
    protected void initView() {
        // Both registrations are undone in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);

        etNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text longer than the limit is cut to its first 100 characters. For example,
                // pasting up to 130 characters keeps 100. The setText call re-enters this watcher
                // with exactly 100 characters, which sets "100/100" and calls setTvRight before
                // the outer call continues.
                String contentString = editable.toString();
                if (TextUtils.isEmpty(contentString)) {
                    // Literal text, so it only matches max_length while the limit stays 100.
                    tvCount.setText("0/100");
                } else if (contentString.length() > max_length) {
                    String s = contentString.substring(0, max_length);
                    etNotice.setText(s);
                    Editable et = etNotice.getText();
                    Selection.setSelection(et, max_length);//光标移到最后
                    tvCount.setText(max_length + "/" + max_length);
                } else if (contentString.length() == max_length) {
                    tvCount.setText(max_length + "/" + max_length);
                } else {
                    // Example: 30 characters show "30/100".
                    tvCount.setText(contentString.length() + "/" + max_length);
                }

                // Runs after every edit, so the end text's enabled state always reflects the
                // current text.
                setTvRight();
            }
        });
    }

    /**
     * Enables the toolbar's end text only when the edit differs from the original. The compare is
     * untrimmed, so adding only spaces enables it even though setGroupInfo trims them away.
     */
    private void setTvRight() {
        boolean isEnable = !StringUtils.compareStrEquals(groupNotice, etNotice.getText().toString());
        getMainToolbar().setEndTextEnable(isEnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are requested 100 ms after onResume returns, not inside it.
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(() -> {
            etNotice.setFocusable(true);
            etNotice.setFocusableInTouchMode(true);
            etNotice.requestFocus();
            showKeyboard(etNotice);
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        hiddenKeyboard(etNotice);
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenKeyboard(etNotice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        hiddenKeyboard(etNotice);
    }

    /**
     * 获取客户端需要的数据
     */
    @Override
    protected void initData() {
        // Without an intent, none of the fields are set, and groupNotice stays null.
        if (null != getIntent()) {
            mGroupId = getIntent().getStringExtra("GROUP_ID");
            // A missing or empty extra becomes "", so an empty edit box counts as unchanged.
            groupNotice = TextUtils.isEmpty(getIntent().getStringExtra("group_notice")) ? "" : getIntent().getStringExtra("group_notice");
            if (!TextUtils.isEmpty(groupNotice)) {
                etNotice.setText(groupNotice);
                // The cursor is capped at max_length to match the watcher's cut to 100 characters.
                if (groupNotice.length() > max_length) {
                    etNotice.setSelection(max_length);
                } else {
                    etNotice.setSelection(groupNotice.length());
                }
            } else {
                groupNotice = "";
            }
            setTvRight();
            // Defaults to false, so a missing extra opens the page read-only.
            isGroupOwner = getIntent().getBooleanExtra("group_owner", false);
            // Read-only mode hides the save text, blocks typing and focus, and shows tvNone;
            // tapping tvNone shows a no-permission toast.
            if (!isGroupOwner) {
                getTvEnd().setVisibility(View.GONE);
                etNotice.setEnabled(false);
                etNotice.setFocusable(false);
                etNotice.setKeyListener(null);
                tvNone.setVisibility(View.VISIBLE);
                tvNone.setOnClickListener(view -> Utils.showShortToast(this, getString(R.string.group_notice_no_right)));
            } else {
                tvNone.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.tvEnd, R.id.tvStart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEnd:
                // Saving with unchanged text sends nothing and keeps the page open.
                if (StringUtils.compareStrEquals(groupNotice, etNotice.getText().toString())) {
                    return;
                }
                setGroupInfo();
                break;
            case R.id.tvStart:
                checkEdit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case (KeyEvent.KEYCODE_BACK):
                checkEdit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查编辑的群公告是否和原来的一致，不一致弹出提示框，一致直接关闭
     */
    private void checkEdit() {
        // Compared untrimmed, so whitespace-only changes still trigger the discard prompt.
        String curNotice = TextUtils.isEmpty(etNotice.getText().toString()) ? "" : etNotice.getText().toString();
        if (!curNotice.equals(groupNotice)) {
            showHasChange();
        } else {
            Utils.finish(this);
        }
    }

    /**
     * 是否保存提示框
     */
    private void showHasChange() {

        // Only the confirm tag closes the page; any other tag leaves the edit in place.
        CommonDialog cd = new CommonDialog(this, getResources().getString(R.string.commondialog_title), getResources().getString(R.string.alert_notice_no_save), new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int tag) {
                if (tag == CommonDialog.COMMON_DIALOG_SURE) {
                    Utils.finish(GroupNoticeActivity.this);
                }
            }
        });
        cd.show();
    }

    /**
     * 设置群组内容
     */
    private void setGroupInfo() {
        // The keyboard is hidden before the request goes out.
        dismissKeyboard(this);
        // The stored notice is trimmed, unlike the text used in the change checks.
        String strContent = etNotice.getText().toString().trim();

        Map<String, String> param = new HashMap<>();
        param.put("content", strContent);
        param.put("type", String.valueOf(3));
        param.put("tokenId", UCManager.getInstance().getTokenId());
        param.put("groupId", mGroupId);

        // The code 20 passed here is what getTypeToken and next check for, so all three must
        // change together.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/changeSetting", param, true, 20,
                new Response<Object>() {
                    @Override
                    public Type getTypeToken(int decode) {
                        // Only code 20 gets a parse type; any other code gets null.
                        if (decode == 20) {
                            return new TypeToken<BaseResponse<SetGroupProfile>>() {
                            }.getType();
                        }
                        return null;
                    }

                    @Override
                    public void error(ResponseErrorException error, int decode) {
                        // On failure the server error is shown as a toast and the page stays open
                        // with the edit intact.
                        HttpErrorManager.showErrorToast(error);
                    }

                    @Override
                    public void next(Object data, int decode) {
                        // Success shows a confirmation toast and closes the page.
                        if (decode == 20) {
                            Utils.showShortToast(GroupNoticeActivity.this, GroupNoticeActivity.this.getResources().getString(R.string.group_notice_success));
                            Utils.finish(GroupNoticeActivity.this);
                        }
                    }
                });
    }



    @Override
    protected int setContentView() {
        return R.layout.activity_group_notice;
    }
}
