/*
 * Shows the current remark in an edit field and enables the toolbar's save only while the trimmed
 * text differs from it. Saving posts the change; on success it updates the local member row,
 * broadcasts the new remark and closes. Each request is tagged with ACT_NAME, and
 * HttpCallCancelHelper is told when the page becomes alive and when it is destroyed. Both network
 * callbacks return early once the activity is destroyed.
 */
package com.lorvidor.flychat.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.lorvidor.italk.databinding.ActivityEditGroupRemarkBinding;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits my remark in a group (opened from GroupDetailsActivity with "gid" and "oldRemark"). The
 * remark is sent with group/changeSetting (type 6, content = the remark), stored on my member
 * record and announced with CommentEvent "edit_group_remark", which GroupDetailsActivity shows.
 */
public class EditGroupRemarkActivity extends BaseActivity<ActivityEditGroupRemarkBinding> {

    /**
     * The tag given with each request and to HttpCallCancelHelper when the page is marked alive or
     * destroyed.
     */
    public static final String ACT_NAME = "EditGroupRemarkActivity";
    /** The changeSetting type of a member's own remark in the group. */
    public static final int TYPE_GROUP_REMARK = 6;
    /**
     * The request code handed back to the callbacks; this page makes only this one request.
     */
    private static final int REQUEST_SAVE = 20;

    /**
     * Both default to empty, so equals and length calls on them never meet null.
     */
    private String gid = "";
    private String oldRemark = "";

    @Override
    protected int setContentView() {
        // -1: the layout comes from ActivityEditGroupRemarkBinding.
        return -1;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // activity_edit_group_remark has no title bar of its own: the app's toolbar is put on top,
        // with "save" at its end.
        if (findViewById(R.id.mainToolbar) == null) {
            MainToolbar toolbar = new MainToolbar(this);
            toolbar.setId(R.id.mainToolbar);
            // Inserted at index 0 so the toolbar sits above the layout's own children.
            getBinding().getRoot().addView(toolbar, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only a toolbar made here gets this back action, which closes without saving.
            getTvStart().setOnClickListener(v -> finish());
        }
        getTvEnd().setText(getString(R.string.save));
        getTvEnd().setVisibility(View.VISIBLE);
        getTvEnd().setOnClickListener(v -> saveRemark());
        getBinding().ivClear.setOnClickListener(v -> getBinding().etRemark.setText(""));
        getBinding().etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text. Clearing a non-empty old remark
                // counts as a change, so save is enabled.
                getBinding().ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // The comparison is trimmed, as in saveRemark: with an old remark "abc", typing
                // "abc " leaves save disabled.
                getMainToolbar().setEndTextEnable(!oldRemark.equals(s.toString().trim()));
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing or empty extra becomes "", which saveRemark treats as having no group to
            // send to.
            gid = TextUtils.isEmpty(getIntent().getStringExtra("gid")) ? "" : getIntent().getStringExtra("gid");
            oldRemark = TextUtils.isEmpty(getIntent().getStringExtra("oldRemark")) ? "" : getIntent().getStringExtra("oldRemark");
        }
        getBinding().etRemark.setText(oldRemark);
        getBinding().etRemark.setSelection(oldRemark.length());
        // Save starts disabled whatever the watcher did when the text was set above.
        getMainToolbar().setEndTextEnable(false);
    }

    /** Sends the remark; an unchanged remark just closes the screen. */
    void saveRemark() {
        final String remark = getBinding().etRemark.getText().toString().trim();
        // Closes without a request if the remark is unchanged or there is no group id. An empty
        // remark that differs from the old one is still sent, which clears it.
        if (remark.equals(oldRemark) || TextUtils.isEmpty(gid)) {
            finish();
            return;
        }
        hiddenKeyboard(getCurrentFocus());
        Map<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("groupId", gid);
        params.put("type", String.valueOf(TYPE_GROUP_REMARK));
        params.put("content", remark);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/changeSetting", params, true, REQUEST_SAVE, new Response<Object>() {
            @Override
            public void next(Object data, int requestCode) {
                if (Utils.isDestroy(EditGroupRemarkActivity.this)) {
                    return;
                }
                // gid must parse as a long here. If my member row is not stored locally, only the
                // server and the event carry the change.
                GroupMemberModel me = DbHelper.getInstance().getMemberByGidByUid(Long.parseLong(gid), UCManager.getInstance().getUserId());
                if (me != null) {
                    me.setRemark(remark);
                    me.save();
                }
                // Posted before finish, so the group details screen can show the new remark once
                // this page closes.
                EventBus.getDefault().post(new CommentEvent("edit_group_remark", remark));
                finish();
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(EditGroupRemarkActivity.this)) {
                    return;
                }
                // On failure the screen stays open with the edit kept, so the user can press save
                // again.
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                // The body is parsed as a BaseResponse with an untyped payload; next ignores the
                // data.
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
    }
}
