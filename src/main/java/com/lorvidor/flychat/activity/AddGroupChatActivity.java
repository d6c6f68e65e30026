/*
 * Lets the user pick friends from the local contact store, either to start a new group or to add
 * members to an existing one. initView reads TYPE and GROUP_ID from the intent and wires the list,
 * the letter index and the toolbar. initData builds the list, leaving out uids named in ADD_MEMBER
 * when adding members, and feeds it to both adapters. Each tap replaces the tapped contact with a
 * copy whose check is flipped, and the toolbar's end button is enabled only while at least one
 * contact is checked. onNext either posts the checked uids to the server for the existing group or
 * hands the checked models to SetGroupNameActivity, and an ExitEvent on the bus closes the screen.
 * initView marks the page alive with HttpCallCancelHelper and registers on EventBus, and onDestroy
 * undoes both.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ContactFragmentAdapter;
import com.lorvidor.flychat.adapter.SectionAdapter;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.ExitEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.SwipeRecyclerViewHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks contacts for a new group, which SetGroupNameActivity then names and creates
 * (extra "CONTACTMODELS"), or, with TYPE 5 and GROUP_ID from GroupDetailsActivity, adds the picked
 * contacts to that group (group/addMember); the members already in it (ADD_MEMBER) are not offered.
 */
public class AddGroupChatActivity extends BaseActivity implements OnItemClickListener {

    /**
     * The same name goes to HttpCallCancelHelper's alive and destroy marks and to HttpUtils with
     * the request, linking the request to this page.
     */
    public static final String ACT_NAME = "AddGroupChatActivity";
    /** TYPE of GroupDetailsActivity's "add members". */
    public static final int TYPE_ADD_MEMBER = 5;
    /**
     * Passed to HttpUtils and handed back to the callbacks as requestCode.
     */
    private static final int REQUEST_ADD_MEMBER = 30;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlSearchView)
    RelativeLayout rlSearchView;
    @BindView(R.id.lvContact)
    SwipeRecyclerView lvContact;
    @BindView(R.id.rv_Section)
    RecyclerView rvSection;

    private ContactFragmentAdapter adapter;
    /**
     * The one list that the adapter shows, that onItemClick edits in place and that getSelected
     * scans, so all three always see the same check state.
     */
    private List<ContactModel> contacts = new ArrayList<>();
    /**
     * 0 when the intent carries no TYPE, which takes the new-group path everywhere type is tested.
     */
    private int type;
    private String groupId;

    @Override
    protected int setContentView() {
        return R.layout.activity_add_group_chat;
    }

    @Override
    protected void initView() {
        // Marked before any request can start, so the request made in addMembers is tied to a live
        // page.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Needed for onExitEvent to be called.
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        type = getIntent().getIntExtra("TYPE", 0);
        groupId = getIntent().getStringExtra("GROUP_ID");
        getTvTitle().setText(getString(type == TYPE_ADD_MEMBER ? R.string.add_new_mebmer_title : R.string.main_add_group));
        getTvEnd().setOnClickListener(v -> onNext());
        // Starts disabled; onItemClick turns it on once something is checked.
        getMainToolbar().setEndTextEnable(false);

        lvContact.setLayoutManager(SwipeRecyclerViewHelper.createLayoutManager(this));
        lvContact.addItemDecoration(SwipeRecyclerViewHelper.createItemDecoration(this));
        // Row taps reach onItemClick through the OnItemClickListener this class implements.
        lvContact.setOnItemClickListener(this);
        adapter = new ContactFragmentAdapter(this);
        lvContact.setAdapter(adapter);
        // The letter index column beside the contact list.
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSection.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        List<ContactModel> friends = DbHelper.getInstance().getFriendContacts();
        // Empty by default, so in the new-group flow no friend is filtered out.
        List<String> present = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        // Members are filtered only in the add-member flow and only when the caller passed the
        // ADD_MEMBER array; otherwise every stored friend is offered.
        if (type == TYPE_ADD_MEMBER && extras != null && extras.getStringArray("ADD_MEMBER") != null) {
            present = Arrays.asList(extras.getStringArray("ADD_MEMBER"));
        }
        contacts = new ArrayList<>();
        if (friends != null) {
            for (ContactModel friend : friends) {
                // The array holds uids as strings, so the uid is compared as text: a friend with
                // uid 42 is left out when ADD_MEMBER contains "42".
                if (!present.contains(String.valueOf(friend.getUid()))) {
                    // Clears a check the stored model may still carry, so every offered contact
                    // starts unchecked.
                    friend.setSelect(false);
                    contacts.add(friend);
                }
            }
        }
        ContactAdapterHelper.setCheckCons(contacts);
        // Sections are built from the filtered list, so the position each section holds is a row
        // index into contacts as the adapter shows it.
        List<SectionModel> sections = SectionModel.setContactDatas(contacts);
        ContactAdapterHelper.setShowLetter(true, contacts, sections, contacts);
        ContactAdapterHelper.setLineShow(true, 0, contacts, contacts);
        // The adapter gets the same list object that onItemClick later edits.
        adapter.replaceData(contacts);
        SectionAdapter sectionAdapter = new SectionAdapter(R.layout.item_section, this);
        rvSection.setAdapter(sectionAdapter);
        sectionAdapter.setNewData(sections);
        // Tapping a letter puts that section's first row at the top of the contact list (offset
        // 0).
        sectionAdapter.setOnItemClickListener((a, view, position) ->
                ((LinearLayoutManager) lvContact.getLayoutManager()).scrollToPositionWithOffset(sections.get(position).getPosition(), 0));
    }

    /** A tap checks or unchecks the contact. */
    @Override
    public void onItemClick(View view, int position) {
        // Taps outside the list's range are ignored, so contacts.get never runs with a bad index.
        if (position < 0 || position >= contacts.size()) {
            return;
        }
        ContactModel old = contacts.get(position);
        // The tapped row is replaced by a new model copied from the old one, with its type set
        // again and its check flipped, and the list is then handed back to the adapter whole.
        ContactModel changed = ContactAdapterHelper.newContactModel(old);
        changed.setType(old.getType());
        changed.setSelect(!old.isSelect());
        contacts.set(position, changed);
        adapter.replaceData(contacts);
        // Re-evaluated on every tap: checking one contact enables the button, unchecking the last
        // one disables it again.
        getMainToolbar().setEndTextEnable(!getSelected().isEmpty());
    }

    /**
     * Collects the checked contacts in list order; an empty result means nothing is checked.
     */
    private ArrayList<ContactModel> getSelected() {
        ArrayList<ContactModel> selected = new ArrayList<>();
        for (ContactModel contact : contacts) {
            if (contact.isSelect()) {
                selected.add(contact);
            }
        }
        return selected;
    }

    /** Continues with the picked contacts: to naming the new group, or adding them to the group. */
    private void onNext() {
        // A tap that comes too soon after the last one is ignored, so one gesture cannot send the
        // request or open the next screen twice.
        if (!FastClickUtil.noFastClick()) {
            return;
        }
        ArrayList<ContactModel> selected = getSelected();
        // Nothing checked means nothing to do, whichever flow is active.
        if (selected.isEmpty()) {
            return;
        }
        // The add-member flow stays on this page until the server answers.
        if (type == TYPE_ADD_MEMBER) {
            addMembers(selected);
            return;
        }
        Intent intent = new Intent(this, SetGroupNameActivity.class);
        // The ArrayList is cast so the Serializable overload of putExtra is chosen;
        // SetGroupNameActivity reads it back under "CONTACTMODELS".
        intent.putExtra("CONTACTMODELS", (Serializable) selected);
        startActivity(intent);
    }

    private void addMembers(List<ContactModel> selected) {
        // The checked uids are joined with commas in list order, e.g. uids 12, 34 and 56 become
        // "12,34,56".
        StringBuilder uids = new StringBuilder();
        for (ContactModel contact : selected) {
            // A comma goes before every uid except the first, so there is no leading or trailing
            // separator.
            if (uids.length() > 0) {
                uids.append(',');
            }
            uids.append(contact.getUid());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("uidGroup", uids.toString());
        // groupId is the GROUP_ID extra read in initView.
        params.put("groupId", groupId);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/addMember", params, true, REQUEST_ADD_MEMBER, new Response<Object>() {
            @Override
            public void next(Object data, int requestCode) {
                // The answer can arrive after the screen is gone; then nothing is touched.
                if (Utils.isDestroy(AddGroupChatActivity.this)) {
                    return;
                }
                // Listeners of "refresh_group_member" are told before the stored list is updated
                // and the page closes.
                EventBus.getDefault().post(new CommentEvent("refresh_group_member"));
                // the group's page counts its members from the stored list: the server's list is stored and told (refresh_group_member of this group)
                GroupChangeManager.updateGroupMembers(Long.parseLong(groupId), null, false);
                // Closing only on success leaves the picker open after a failure so the user can
                // try again.
                finish();
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(AddGroupChatActivity.this)) {
                    return;
                }
                // A failure is only shown as a toast; the checked contacts stay as they were.
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                // The body is read as a BaseResponse with an untyped payload; next does not use
                // the payload.
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    /** SetGroupNameActivity created the group and opened its chat: this picker closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(ExitEvent event) {
        // Runs on the main thread, as the Subscribe annotation asks.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }
}
