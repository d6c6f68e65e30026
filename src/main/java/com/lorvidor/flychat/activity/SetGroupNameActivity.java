/*
 * Lets the user name a group chat for the contacts passed in by the caller, then posts the member
 * list and name to the group addMember endpoint with a group id of 0. initView builds the contact
 * list with the name field as its header. initData loads the contacts from the intent and caps the
 * name length. The toolbar end button sends the form post. The activity is its own Response
 * callback: getTypeToken picks the reply type, next stores the group locally and opens its chat,
 * and error shows a toast.
 */
package com.lorvidor.flychat.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.SetGroupNameAdapter;
import com.lorvidor.flychat.entity.GroupId;
import com.lorvidor.flychat.event.ExitEvent;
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
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.ViewUtil;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetGroupNameActivity extends BaseActivity implements Response {


    @BindView(R.id.list)
    RecyclerView listView;
    private SetGroupNameAdapter mAdapter;
    /**
     * Contacts shown in the list and joined into the member string on submit; initData replaces it
     * with the intent extra, so it holds null if that extra is absent.
     */
    private List<ContactModel> contactInfos = new ArrayList<>();

    /**
     * Not bound by ButterKnife; initView finds it in the inflated list header, so it is null
     * before then.
     */
    EditText etGroupName;
    /**
     * Longest name allowed, in chars; the text watcher cuts longer input back to this.
     */
    private int max_length = 12;

    /**
     * Comma-joined uid list, rebuilt from scratch on each submit.
     */
    private String members = "";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    public static final String ACT_NAME = "SetGroupNameActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // This literal equals ACT_NAME, the tag the post in onClick is sent under; onDestroy marks
        // the same name destroyed.
        HttpCallCancelHelper.getInstance().markPageAlive("SetGroupNameActivity");
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        getTvEnd().setOnClickListener(this);
        // The end button starts disabled and is enabled by the text watcher only while the field
        // holds text.
        getMainToolbar().setEndTextEnable(false);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        mAdapter = new SetGroupNameAdapter(this, R.layout.setgroupname_item);
        listView.setAdapter(mAdapter);
        // The header is inflated with no parent and handed to the adapter, so the name field
        // scrolls with the contact rows.
        View headerView = View.inflate(this, R.layout.list_heart_et_groupname, null);
        etGroupName = headerView.findViewById(R.id.et_groupName);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //隐藏键盘
        hiddenKeyboard(etGroupName);
        EventBusHelper.unregister(this);
        HttpCallCancelHelper.getInstance().markPageDestroy("SetGroupNameActivity");

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        if (getIntent() != null) {
            contactInfos = (List<ContactModel>) getIntent().getSerializableExtra("CONTACTMODELS");
        }

        if (contactInfos != null && contactInfos.size() > 0) {
            // The adapter gets the uid of the final contact; the guard skips this for an empty or
            // missing list.
            mAdapter.setLastUid(contactInfos.get(contactInfos.size() - 1).getUid());
        }

        mAdapter.setNewData(contactInfos);
        ViewUtil.setEditTextInhibitInputSpeChat(etGroupName);

        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editStr = s.toString();
                getMainToolbar().setEndTextEnable(s.toString().length() > 0);

                //判断输入字符串长度
                if (editStr.length() > max_length) {
                    //截取字符串，只保留前几位
                    String temp = editStr.substring(0, max_length);
                    // setText fires this watcher again, but the text now has exactly max_length
                    // chars, so the branch is skipped and no loop forms. Example: a 15-char entry
                    // becomes its first 12 chars, the cursor moves to the end, and the limit toast
                    // shows once.
                    etGroupName.setText(temp);
                    Selection.setSelection(etGroupName.getText(), max_length);
                    Utils.showShortToast(SetGroupNameActivity.this, getResources().getString(R.string.edit_max_length, String.valueOf(max_length)));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvEnd:
                //防止快速重复点击
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // Checked again here even though the button is disabled when empty; the raw text
                // is tested, while the name sent below is trimmed.
                if (TextUtils.isEmpty(etGroupName.getText().toString())) {
                    Utils.showShortToast(SetGroupNameActivity.this,getString(R.string.input_group_name));
                    return;
                }
                // The current user's id comes first, then each contact uid. Example: user 7 with
                // contacts 3 and 9 gives "7,3,9".
                members = "" + UCManager.getInstance().getUserId();
                for (ContactModel contactModelInfo : contactInfos) {
                    members += ("," + contactModelInfo.getUid());
                }
                hiddenKeyboard(getCurrentFocus());
                HashMap<String, String> params = new HashMap<>();
                params.put("tokenId", UCManager.getInstance().getTokenId());
                params.put("uidGroup", members);
                params.put("groupId", String.valueOf(0));
                params.put("groupName", etGroupName.getText().toString().trim());
                // The request is tagged with ACT_NAME and reports back to this activity through
                // next or error.
                HttpUtils.doPostFormMap(this, SetGroupNameActivity.ACT_NAME,"api/v2/group/addMember",params, true, 30, this);
                break;
        }
    }

    @Override
    public void next(Object object, int requestId) {
        // The cast matches getTypeToken's BaseResponse<GroupId>. The gid is final so the Runnable
        // below can read it.
        final String localId = ((GroupId) object).getGid();
        // The local group conversation is stored before the chat opens, using the name still in
        // the field.
        DbHelper.getInstance().foundGroupConversation(localId, etGroupName.getText().toString(), "", true);
        // UI work goes through runOnUiThread so it runs on the main thread, whatever thread
        // delivered next.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ExitEvent());
                ChatActivity.startChatActivity(SetGroupNameActivity.this, localId, 2);
                finish();
            }
        });

    }

    @Override
    public void error(ResponseErrorException responseErrorException, int requestId) {
        HttpErrorManager.showErrorToast(responseErrorException);
    }

    @Override
    public Type getTypeToken(int requestId) {
        // This must stay in step with the GroupId cast in next, or that cast fails.
        return new TypeToken<BaseResponse<GroupId>>() {
        }.getType();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_set_group_name;
    }

}
