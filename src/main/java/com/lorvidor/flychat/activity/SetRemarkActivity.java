/*
 * Lets the user view and change the remark shown for one friend, then pushes the saved remark into
 * the local contact and conversation tables. initData reads the user id, starting remark and
 * private flag from the intent, fills the field, and fetches the current remark from the server
 * (request code 14), which replaces originalRemark. The toolbar end button is enabled only while
 * the text differs from originalRemark. Tapping it posts the new remark (code 8). On success the
 * local rows are updated, a CommentEvent is posted and the page finishes. getTypeToken tells
 * HttpUtils how to parse each reply, keyed by the same request codes.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.friend.RemarkInfo;
import com.lorvidor.flychat.entity.friend.UpdateFriend;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetRemarkActivity extends BaseActivity implements Response {

    /**
     * The same tag is passed to markPageAlive, markPageDestroy and every doPostFormMap call from
     * this page.
     */
    public static final String ACT_NAME = "SetRemarkActivity";
    @BindView(R.id.et_remark_name)
    EditText mRemarkName;
    /**
     * Defaults to "" so a missing extra never leaves a null in the request params.
     */
    private String mUserID = "";
    /**
     * Baseline the edited text is compared against, both to enable the save button and to skip
     * unchanged saves.
     */
    private String originalRemark = "";
    /**
     * Decides which updated conversation goes into the posted event: 1 picks the type-0
     * conversation and 0 picks the type-1 conversation.
     */
    private int isPrivate;

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
    }

    @Override
    protected void initData() {
        EventBusHelper.register(this);
        if(getIntent() != null){
            // A missing or empty "User_ID" extra becomes "", and the same applies to "REMARK" on
            // the next line.
            mUserID = TextUtils.isEmpty(getIntent().getStringExtra("User_ID")) ? "" : getIntent().getStringExtra("User_ID");
            originalRemark = !TextUtils.isEmpty(getIntent().getStringExtra("REMARK")) ? getIntent().getStringExtra("REMARK") : "";
            isPrivate = getIntent().getIntExtra("ISPRIVATE", 0);
        }
        mRemarkName.setText(originalRemark);
        // The cursor goes to the end of the remark, capped at 15. For example, a 9-character
        // remark puts it at 9, and a 20-character remark puts it at 15.
        if(!TextUtils.isEmpty(originalRemark)){
            if(originalRemark.length() <= 15){
                mRemarkName.setSelection(originalRemark.length());
            }else{
                mRemarkName.setSelection(15);
            }
        }

        // Starts disabled; only setTvRight enables it, once the text no longer equals
        // originalRemark.
        getMainToolbar().setEndTextEnable(false);

        // While a finger is down, the parent is told not to intercept, so the field keeps the
        // gesture. The flag is released on ACTION_UP. Masking with ACTION_MASK drops the
        // pointer-index bits before the comparison.
        mRemarkName.setOnTouchListener((view, event) -> {
            if (view.getId() == R.id.et_remark_name) {
                //允许父控件不拦截子控件的触屏事件
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction()
                        & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    //取消不拦截
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

            // Returning false lets the EditText still handle the touch itself.
            return false;
        });

        mRemarkName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs when next() calls setText for the fetched remark. By then
                // originalRemark already equals the new text, so the button ends up disabled.
                setTvRight();
            }
        });
        // Sent after the watcher is attached, so the reply's setText re-checks the button against
        // the server value.
        getFriendInfo();
    }

    private void setTvRight(){
        // Any difference counts as a change, including clearing a non-empty remark to "".
        getMainToolbar().setEndTextEnable(!originalRemark.equals(mRemarkName.getText().toString()));
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_setting_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({ R.id.tvEnd})
    public void onViewClicked(View view) {
        // tvEnd is the toolbar end text that setEndTextEnable toggles; its click is wired through
        // the view binding.
        if(view.getId() == R.id.tvEnd){
            setFriendInfo();
        }
    }

    /**
     * 获取好友备注
     */
    private void getFriendInfo(){
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("uid", mUserID);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/friend/fetchRemark", params, false, 14, this);
    }

    /**
     * 更新好友备注
     */
    private void setFriendInfo(){
        // Repeats the setTvRight check, so an unchanged remark sends no request.
        if(originalRemark.equals(mRemarkName.getText().toString())){
            return;
        }
        hiddenKeyboard(getCurrentFocus());
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("uid", mUserID);
        params.put("remark", mRemarkName.getText().toString());
        // The reply comes back to next() or error() on this activity with request code 8.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/friend/editRemark", params, true, 8, this);

    }

    @Override
    public void next(Object data, int requestCode) {
        // Drops replies that arrive after the activity is gone, before any view or database work.
        if(Utils.isDestroy(this)){
            return;
        }
        switch (requestCode){
            case 8:
                Utils.showShortToast(this, getString(R.string.toast_setremark_success));
                // The reply data is not read; the saved value is taken from the field as it is
                // now.
                String remarkValue = mRemarkName.getText().toString();
                //更新通讯录表
                ContactModel contactModel = DbHelper.getInstance().getContactById(mUserID);
                contactModel.setRemark(remarkValue);
                DbHelper.getInstance().updateContact(contactModel);
                //更新会话表 username
                List<ConversationModel> dbConversations = new ArrayList<>();
                // Looks up the conversation for this user id with type 0; the lookup below uses
                // type 1.
                ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(mUserID, 0);
                if (conversationModel != null) {
                    // An empty remark falls back to ShowNameUtils.showName(contactModel) instead
                    // of leaving a blank name.
                    if(TextUtils.isEmpty(remarkValue)){
                        conversationModel.setUsername(ShowNameUtils.showName(contactModel));
                    }else{
                        conversationModel.setUsername(remarkValue);
                    }
                    DbHelper.getInstance().updateConversation(conversationModel);
                    // Both tables are updated, but only one conversation goes into the event. With
                    // isPrivate 1 the list holds the type-0 row. For any other value than 0 or 1
                    // the list stays empty.
                    if(isPrivate == 1){
                        dbConversations.add(conversationModel);
                    }
                }
                ConversationModel groupModel = DbHelper.getInstance().getConversationByLocalId("" + mUserID, 1);
                if (groupModel != null) {
                    if(TextUtils.isEmpty(remarkValue)){
                        groupModel.setUsername(ShowNameUtils.showName(contactModel));
                    }else{
                        groupModel.setUsername(remarkValue);
                    }
                    DbHelper.getInstance().updateConversation(groupModel);
                    if(isPrivate == 0){
                        dbConversations.add(groupModel);
                    }
                }
                // Long.valueOf requires mUserID to hold a decimal long here.
                EventBus.getDefault().post(new CommentEvent("update_friend_info", Long.valueOf(mUserID), dbConversations));
                finish();
                break;
            case 14:
                RemarkInfo friendInfo = (RemarkInfo) data;
                // A null or empty server remark becomes "", and this becomes the new save
                // baseline.
                originalRemark = TextUtils.isEmpty(friendInfo.getRemark()) ? "" : friendInfo.getRemark();
                mRemarkName.setText(originalRemark);
                // Same cursor placement and 15-character cap as in initData.
                if(!TextUtils.isEmpty(originalRemark)){
                    if(originalRemark.length() <= 15){
                        mRemarkName.setSelection(originalRemark.length());
                    }else{
                        mRemarkName.setSelection(15);
                    }
                }
                break;
        }
    }

    @Override
    public void error(ResponseErrorException e, int requestCode) {
        if(Utils.isDestroy(this)){
            return;
        }
        HttpErrorManager.showErrorToast(e);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Type getTypeToken(int requestCode) {
        // Stays null for any request code other than 8 or 14.
        Type type = null;
        switch (requestCode){
            case 8:
                type = new TypeToken<BaseResponse<UpdateFriend>>() {}.getType();
                break;
            case 14:
                type = new TypeToken<BaseResponse<RemarkInfo>>() {}.getType();
                break;
        }
        return type;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the soft keyboard are requested 100 ms after each resume, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mRemarkName.setFocusable(true);
            mRemarkName.setFocusableInTouchMode(true);
            mRemarkName.requestFocus();
            showKeyboard(mRemarkName);
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden on stop, pause and destroy, so it does not outlive the page.
        hiddenKeyboard(mRemarkName);
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenKeyboard(mRemarkName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with markPageAlive in initView, and uses the same ACT_NAME tag.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
        hiddenKeyboard(mRemarkName);
    }
}
