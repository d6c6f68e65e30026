/*
 * Lets the user pick group members for one of six jobs, chosen by the "type" intent extra: adding
 * a blacklisted member, adding an admin, adding a permission exception, handing over group
 * ownership, opening a member's details, or choosing members to @-mention. initData reads the
 * member, admin and exception lists from the intent and filters them with one of the sortData
 * methods into groupMemberModels, which backs both the member list and the section index. A tap
 * goes through itemClick, which either opens a dialog, starts another screen, calls the server or
 * returns a result intent. A search overlay shares the same list and reports its pick back through
 * the same paths. EventBus registration and the page-alive mark under ACT_NAME are paired with
 * their undo in onDestroy.
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.SearchGroupMemberAdapter;
import com.lorvidor.flychat.adapter.SectionAdapter;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.entity.group.SetGroupProfile;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.event.RoleEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.RightsModel;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.search.GroupMembersSearchView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Almost every branch compares type against the TYPE_ constants below, so one instance serves
 * exactly one job for its whole life.
 */
public class SearchGroupMemberActivity extends BaseActivity {
    public static final String ACT_NAME = "SearchGroupMemberActivity";
    /**
     * Admins of the group, from the ADMIN_LIST extra; sortData and sortData2 use it to drop admins
     * from the candidates.
     */
    private List<GroupAdminModel> admins = new ArrayList<>();
    /**
     * Raw members from the MEMBER_LIST extra; the sortData methods replace or shrink it in place,
     * so after initData it holds the filtered list.
     */
    private List<GroupMemberModel> memberList = new ArrayList<>();
    /**
     * Members who already have their own permission exception; sortData3 drops them so they can't
     * be added twice.
     */
    private List<RightsModel> exceptionalUser = new ArrayList<>();
    /**
     * Needed by the blacklist and exception modes; when it is null, sortData2 and sortData3 return
     * empty lists.
     */
    private GroupProfile groupProfile = null;
    /**
     * Members ticked in @-mention mode, kept in tap order with no duplicate uids; the done button
     * sends this list.
     */
    private List<GroupMemberModel> seclectGroupMembes = new ArrayList<>();
    private String groupId;
    /**
     * Group permission value forwarded to the exception editor; 2431 when the intent has none.
     */
    private int groupRights;
    public static final String ALT_MEMBER_ID = "alt_member_id";
    public static final String ALT_CONTENT = "alt_content";
    public static final String ALT_MEMBER_NAME = "alt_member_name";
    public static final String ALT_LIST = "alt_list";
    public static final String TYPE_BLACK_LIST = "type_black_list";
    public static final String TYPE_ADMIN = "type_admin";
    public static final String TYPE_EXCEPTION = "type_exception";
    public static final String TYPE_SEARCH = "type_search";
    public static final String TYPE_ASSIGNMENT = "type_assignment";
    public static final String TYPE_MUNMER = "type_number";
    public static final String TYPE_AT = "type_at";
    /**
     * Stays empty when the intent has no type, in which case no branch in initData fills the list
     * and no title is set.
     */
    private String type = "";
    /**
     * Search-bar header shown above the member list; it is taken off while the search overlay is
     * open and put back when it closes.
     */
    private View layout_head;
    @BindView(R.id.lv_member)
    RecyclerView lvMember;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private SearchGroupMemberAdapter adapter;
    @BindView(R.id.rv_Section)
    RecyclerView rvSection;
    private SectionAdapter sectionAdapter;
    private LinearLayout ll_search;
    @BindView(R.id.rlSearchView)
    RelativeLayout rlSearchView;
    /**
     * Non-null only while the search overlay is open; onKeyDown uses this to decide whether Back
     * closes the overlay or the screen.
     */
    private GroupMembersSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for rightsChanged to receive events; onDestroy unregisters.
        EventBusHelper.register(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_search_group_member;
    }

    @Override
    protected void initView() {
        // The same ACT_NAME tag is passed to every HTTP call here, so the helper can tell when
        // this page is gone; onDestroy marks it destroyed.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(smartRefreshLayout);
        // Inflated without a parent because the adapter attaches it as a header view later.
        layout_head = getLayoutInflater().inflate(R.layout.layout_head_search, null);
        ll_search = layout_head.findViewById(R.id.ll_search);
        TextView txt_search = layout_head.findViewById(R.id.txt_search);
        txt_search.setText(R.string.search_group_hint);
        // Tapping the fake search bar in the header opens the real search overlay.
        ll_search.setOnClickListener(v -> showSearchView());
        ScrollLinearLayoutManager ll = new ScrollLinearLayoutManager(this);
        ll.setOrientation(ScrollLinearLayoutManager.VERTICAL);
        rvSection.setLayoutManager(ll);
        // sectionAdapter is created here but filled in initData, so initView has to run before
        // initData.
        sectionAdapter = new SectionAdapter(R.layout.item_section, this);
        rvSection.setAdapter(sectionAdapter);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        myLinearLayoutManager.setOrientation(ScrollLinearLayoutManager.VERTICAL);
        lvMember.setLayoutManager(myLinearLayoutManager);
        // Jumping from a section index entry adds the adapter's header count, because the search
        // header sits at adapter position 0. For example, a section starting at list index 5 with
        // one header scrolls to row 6.
        sectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItalkLog.d("ContactFragmentAdapter滑动位置:", "position：" + sectionModels.get(position).getPosition());
            ((LinearLayoutManager) lvMember.getLayoutManager()).scrollToPositionWithOffset(sectionModels.get(position).getPosition() + this.adapter.getHeaderLayoutCount(), 0);
        });
    }

    /**
     * Sends the @-mention selection: a single pick goes through the single-member path, and
     * several are returned together as a serializable list.
     */
    private void itemClick(List<GroupMemberModel> groupMemberModels) {
        if (groupMemberModels.size() == 1) {//单选结果点击
            itemClick(groupMemberModels.get(0));
        } else {
            Intent intent = new Intent();
            // The cast only works because the list passed in is the ArrayList seclectGroupMembes.
            intent.putExtra(ALT_LIST, (Serializable) groupMemberModels);
            setResult(RESULT_OK, intent);
            // The result is set before the picker screens are closed so that it reaches the
            // caller.
            MyActivityManager.getInstance().clearAllAltGroupMemberActivity();
        }

    }

    /**
     * Handles a pick according to the mode: a confirm dialog for blacklist and ownership transfer,
     * an editor screen for admin and exception, a result intent for @-mention, and a profile
     * screen for plain member browsing.
     */
    private void itemClick(GroupMemberModel groupMemberModel) {
        if (type.equals(TYPE_BLACK_LIST)) {
            CommonDialog commonDialog = new CommonDialog(this,
                    getResources().getString(R.string.commondialog_title),
                    getResources().getString(R.string.group_black_list_tip,
                            ShowNameUtils.showName(groupMemberModel)), new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int type) {
                    switch (type) {
                        case CommonDialog.COMMON_DIALOG_SURE:
                            postToBlack(String.valueOf(groupMemberModel.getUid()));
                            break;
                    }
                }
            });
            commonDialog.show();
        } else if (type.equals(TYPE_ADMIN)) {
            // The editor receives a fresh admin model built from the member, not the member
            // itself.
            GroupAdminModel model = crateModel(groupMemberModel);
            Intent intent = new Intent(this, EditAdminActivity.class);
            intent.putExtra("ADMINMODEL", model);
            intent.putExtra("GROUPID", groupId);
            startActivity(intent);
        } else if (type.equals(TYPE_EXCEPTION)) {
            RightsModel model = crateModel2(groupMemberModel);
            Intent intent = new Intent(this, EditPersonRightsActivity.class);
            intent.putExtra("RIGHTMODEL", model);
            // Takes the id from groupProfile, not from groupId; in this mode the list is empty
            // when groupProfile is null, so no item can reach here.
            intent.putExtra("GROUPID", groupProfile.getGroupid());
            intent.putExtra("GROUP_RIGHTS", groupRights);
            startActivity(intent);
        } else if (type.equals(TYPE_ASSIGNMENT)) {
            CommonDialog commonDialog = new CommonDialog(this,
                    getResources().getString(R.string.commondialog_title),
                    getResources().getString(R.string.alert_sure_change_master) + ShowNameUtils.showName(groupMemberModel), new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int type) {
                    switch (type) {
                        case CommonDialog.COMMON_DIALOG_SURE:
                            changeGroupMaster(groupMemberModel);
                            break;
                    }
                }
            });
            commonDialog.show();
        } else if (type.equals(TYPE_AT)) {
            Intent intent = new Intent();
            // The uid is sent with a trailing space, for example uid 42 gives "42 ".
            intent.putExtra(ALT_MEMBER_ID, groupMemberModel.getUid() + " ");
            String name = ShowNameUtils.showName(groupMemberModel);
            intent.putExtra(ALT_MEMBER_NAME, "@" + name + " ");
            // Builds the markup for the mention; for uid 42 shown as Ann it is
            // "@<![CDATA[42#Ann]]>".
            intent.putExtra(ALT_CONTENT, "@<![CDATA[" + groupMemberModel.getUid() + "#" + name + "]]>");
            setResult(RESULT_OK, intent);
            MyActivityManager.getInstance().clearAllAltGroupMemberActivity();
        } else if (type.equals(TYPE_MUNMER)) {
            // Rights come from the local database for the member's group; when no row is stored,
            // -1 is passed on instead.
            GroupRightsModel groupRightsModel = DbHelper.getInstance().getGroupRights(String.valueOf(groupMemberModel.getGroupId()));
            int rights = -1;
            if (groupRightsModel != null) {
                rights = groupRightsModel.getRights();
            }
            ChatHelper.gotoFriendDetail(this, groupMemberModel.getGroupId(), groupMemberModel.getUid(), 2, 0, rights);
        }
    }

    /**
     * Builds the same three extras as the @-mention branch, but uses showNameAlt for the name and
     * does not set a result or close anything, so callers must do that themselves.
     */
    public static Intent getAltIntent(GroupMemberModel groupMemberModel) {
        Intent intent = new Intent();
        intent.putExtra(ALT_MEMBER_ID, groupMemberModel.getUid() + " ");
        String name = ShowNameUtils.showNameAlt(groupMemberModel);
        intent.putExtra(ALT_MEMBER_NAME, "@" + name + " ");
        intent.putExtra(ALT_CONTENT, "@<![CDATA[" + groupMemberModel.getUid() + "#" + name + "]]>");
        return intent;
    }

    private void addHeard() {
        // After putting the header back, the list scrolls to the top so the header is visible.
        adapter.addHeaderView(layout_head);
        ((LinearLayoutManager) lvMember.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    private void removeHeard() {
        adapter.removeHeaderView(layout_head);
    }

    /**
     * Replaces any earlier overlay, shows a new one over the list and hides the header while it is
     * open.
     */
    public void showSearchView() {
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);
        // The overlay gets the same groupMemberModels list instance, so check flags changed
        // through either view show in both.
        GroupMembersSearchView searchView = new GroupMembersSearchView(this, getTvStart().getText().toString(), type, groupMemberModels, model -> {
            // The callback always restores the header and tears down the overlay before it handles
            // the result.
            addHeard();
            rlSearchView.setVisibility(View.GONE);
            rlSearchView.removeAllViews();
            SearchGroupMemberActivity.this.searchView = null;
            // A null model means the overlay closed without a pick; otherwise @-mention mode
            // toggles the member and other modes act on it at once.
            if (model != null) {
                if (type.equals(SearchGroupMemberActivity.TYPE_AT)) {
                    shoeTvOkColor(model);
                    adapter.setNewData(groupMemberModels);
                }else {
                itemClick(model);}
            }
        });
        rlSearchView.addView(searchView);
        this.searchView = searchView;
        removeHeard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first animates the open search overlay closed, and only closes the screen when no
        // overlay is showing; either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchView != null) {
                searchView.hiddenSearchAnim(null);
            } else {
                Utils.finish(this);
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // These casts accept null when an extra is missing; each sortData method checks for
            // null before it uses a list.
            exceptionalUser = (List<RightsModel>) getIntent().getSerializableExtra("EXCEPTIONAL_USERS");
            memberList = (List<GroupMemberModel>) getIntent().getSerializableExtra("MEMBER_LIST");
            admins = (List<GroupAdminModel>) getIntent().getSerializableExtra("ADMIN_LIST");
            groupProfile = (GroupProfile) getIntent().getSerializableExtra("GROUP_PROFILE");
            groupId = getIntent().getStringExtra("GROUP_ID");
            groupRights = getIntent().getIntExtra("GROUP_RIGHTS", 2431);
            // An empty or missing extra leaves type as "", so none of the branches below match.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                type = getIntent().getStringExtra("type");
            }
            adapter = new SearchGroupMemberAdapter(this, R.layout.item_group_member_alt);
            if (type.equals(TYPE_BLACK_LIST)) {
                getTvTitle().setText(getResources().getString(R.string.group_black_list_lock));
                // Blacklist mode: the filtered list feeds both the member adapter and the section
                // index built from it.
                groupMemberModels = sortData2();
                sectionModels = SectionModel.setGroupMemberModelDatas(groupMemberModels);
                sectionAdapter.setNewData(sectionModels);
            } else if (type.equals(TYPE_ADMIN)) {
                getTvTitle().setText(getResources().getString(R.string.group_admin_add));
                // Admin mode offers every member who is not already an admin.
                groupMemberModels = sortData();
                sectionModels = SectionModel.setGroupMemberModelDatas(groupMemberModels);
                sectionAdapter.setNewData(sectionModels);
            } else if (type.equals(TYPE_EXCEPTION)) {
                getTvTitle().setText(getResources().getString(R.string.group_permission_add_exception));
                // Exception mode: sortData3 filters memberList in place.
                groupMemberModels = sortData3();
                sectionModels = SectionModel.setGroupMemberModelDatas(groupMemberModels);
                sectionAdapter.setNewData(sectionModels);
            } else if (type.equals(TYPE_ASSIGNMENT)) {
                getTvTitle().setText(getResources().getString(R.string.change_group_master));
                // Ownership transfer offers everyone except the current user.
                groupMemberModels = sortData4();
                sectionModels = SectionModel.setGroupMemberModelDatas(groupMemberModels);
                sectionAdapter.setNewData(sectionModels);
            } else if (type.equals(TYPE_MUNMER)) {
                getTvTitle().setText(getResources().getString(R.string.detail_group_normember));
                // Browsing mode shows the members unfiltered.
                groupMemberModels = memberList;
                sectionModels = SectionModel.setGroupMemberModelDatas(groupMemberModels);
                sectionAdapter.setNewData(sectionModels);
                adapter.setTypeMunber(true);
            } else if (type.equals(TYPE_AT)) {
                getTvTitle().setText(getResources().getString(R.string.chat_alt_title));
                // @-mention mode uses the same filter as ownership transfer, which also clears
                // every check flag, then shows check marks and a done button.
                groupMemberModels = sortData4();
                sectionModels = SectionModel.setGroupMemberModelDatas(groupMemberModels);
                sectionAdapter.setNewData(sectionModels);
                adapter.setAt(true);
                getTvEnd().setText(getString(R.string.fly_btn_complete));
                // Only this pick has a done button (the layout hides it for the others).
                getTvEnd().setVisibility(View.VISIBLE);
                // Done stays disabled until shoeTvOkColor adds a first selection.
                getMainToolbar().setEndTextEnable(false);
            }
            lvMember.setAdapter(adapter);
            // The adapter is given the same list instance that the click handlers index into by
            // position.
            adapter.setData(groupMemberModels);
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (type.equals(TYPE_AT)) {
                    // In @-mention mode a tap toggles the selection and resets the data so the
                    // check marks redraw; other modes act on the tap at once.
                    shoeTvOkColor(groupMemberModels.get(position));
                    adapter.setNewData(groupMemberModels);
                } else {
                    itemClick(groupMemberModels.get(position));
                }
            });
        }
        // The header is added only after the adapter exists, since addHeard goes through it.
        addHeard();
    }

    /**
     * Flips the check flag of every row whose uid matches, then adds the member to the selection
     * or removes it, and turns Done on or off to match.
     */
    private void shoeTvOkColor(GroupMemberModel groupMemberModel) {
        GroupMemberModel groupMemberModel1;
        for (int i = 0; i < groupMemberModels.size(); i++) {
            groupMemberModel1 = groupMemberModels.get(i);

            if (groupMemberModel1.getUid() == groupMemberModel.getUid()) {
                // The new flag is the opposite of the tapped model's current flag, so a row that
                // was unchecked becomes checked, and a second tap clears it.
                groupMemberModels.get(i).setCheck(!groupMemberModel.isCheck());
            }
        }
        int position = getSeclectGroupMemberPosition(groupMemberModel);
        if (position > -1) {
            // Removal is by index from getSeclectGroupMemberPosition, so a member is never held
            // twice.
            seclectGroupMembes.remove(position);
        } else {
            seclectGroupMembes.add(groupMemberModel);
        }
        // Done is on only while at least one member is selected.
        getMainToolbar().setEndTextEnable(!seclectGroupMembes.isEmpty());
    }

    /**
     * Linear search by uid; returns the index in the selection, or -1 when the member is not
     * selected.
     */
    private int getSeclectGroupMemberPosition(GroupMemberModel groupMemberModel) {
        int position = 0;
        for (GroupMemberModel groupMemberModel1 : seclectGroupMembes) {
            if (groupMemberModel1.getUid() == groupMemberModel.getUid()) {
                return position;
            } else {
                position++;
            }
        }
        return -1;
    }

    /**
     * Section headers built from groupMemberModels; the index click handler reads each one's list
     * position.
     */
    List<SectionModel> sectionModels = new ArrayList<>();
    /**
     * The list currently shown; the adapter, the search overlay and the click handlers all share
     * this instance.
     */
    List<GroupMemberModel> groupMemberModels = new ArrayList<>();

    private void sortData5() {
    }

    /**
     * Done sends the selection only when it is not empty.
     */
    @OnClick(R.id.tvEnd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEnd:
                if (!seclectGroupMembes.isEmpty()) {
                    itemClick(seclectGroupMembes);
                }
                break;
        }
    }

    /**
     * Keeps members whose uid is not in admins, comparing with a nested loop, and stores the
     * result back in memberList. If either list is null, an empty list is returned and memberList
     * is left unchanged.
     */
    private List<GroupMemberModel> sortData() {
        List<GroupMemberModel> groupMemberModels = new ArrayList<>();
        if (memberList != null && admins != null) {
            for (GroupMemberModel groupMemberModel : memberList) {
                boolean isAdmin = false;
                for (GroupAdminModel groupAdminModel : admins) {
                    if (groupMemberModel.getUid() == groupAdminModel.getUid()) {
                        isAdmin = true;
                        break;
                    }
                }
                if (!isAdmin) {
                    groupMemberModels.add(groupMemberModel);
                }
            }
            memberList = groupMemberModels;
        }
        return groupMemberModels;
    }

    /**
     * When the current user owns the group, every member except the owner is returned; otherwise
     * only non-admins are. For example, with owner 7, admin 8 and member 9, the owner sees 8 and
     * 9, while anyone else sees only 7 and 9.
     */
    private List<GroupMemberModel> sortData2() {
        List<GroupMemberModel> data = new ArrayList<>();
        if (groupProfile != null && memberList != null && admins != null) {
            // A null or empty owner id is read as "", so the equals calls below can't fail on
            // null.
            String owner_id = TextUtils.isEmpty(groupProfile.getOwner_id()) ? "" : groupProfile.getOwner_id();
            if (owner_id.equals(String.valueOf(UCManager.getInstance().getUserId()))) {
                for (GroupMemberModel groupMemberModel : memberList) {
                    if (!owner_id.equals(String.valueOf(groupMemberModel.getUid()))) {
                        data.add(groupMemberModel);
                    }

                }
                memberList = data;
            } else {
                for (GroupMemberModel groupMemberModel : memberList) {
                    boolean isAdmin = false;
                    for (GroupAdminModel groupAdminModel : admins) {
                        if (groupMemberModel.getUid() == groupAdminModel.getUid()) {
                            isAdmin = true;
                            break;
                        }
                    }
                    if (!isAdmin) {
                        data.add(groupMemberModel);
                    }
                }
                memberList = data;
            }
        }
        return data;
    }

    /**
     * Removes from memberList itself, through its iterator, every member who already has an
     * exception or whose role level is 1 or 2, then returns that same list.
     */
    private List<GroupMemberModel> sortData3() {
        if (groupProfile != null && memberList != null) {
            Iterator<GroupMemberModel> sListIterator = memberList.iterator();
            while (sListIterator.hasNext()) {
                GroupMemberModel eachMember = sListIterator.next();
                boolean isException = false;
                List<RightsModel> list = exceptionalUser;
                if (list != null && list.size() > 0) {
                    for (RightsModel admin : exceptionalUser) {
                        // Exception uids are strings, so the member's numeric uid is turned into a
                        // string to compare them; a missing uid is read as "".
                        String adminid = TextUtils.isEmpty(admin.getUid()) ? "" : admin.getUid();
                        if (adminid.equals(String.valueOf(eachMember.getUid()))) {
                            isException = true;
                            break;
                        }
                    }
                }
                if (isException) {
                    sListIterator.remove();
                } else if (eachMember.getRoleLevel() == 1) {
                    sListIterator.remove();
                } else if (eachMember.getRoleLevel() == 2) {
                    sListIterator.remove();
                }
            }
            return memberList;
        }
        return new ArrayList<>();
    }

    /**
     * Drops the current user and clears the check flag on everyone kept, so no row starts ticked;
     * an empty list is returned when memberList is null.
     */
    private List<GroupMemberModel> sortData4() {
        List<GroupMemberModel> data = new ArrayList<>();
        if (memberList == null) {
            return data;
        }
        long useId = UCManager.getInstance().getUserId();
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getUid() != useId) {
                memberList.get(i).setCheck(false);
                data.add(memberList.get(i));
            }
        }
        memberList = data;
        return data;
    }

    /**
     * Copies the member's identity fields into a new admin model that starts at role level 2 with
     * role rights 399.
     */
    private GroupAdminModel crateModel(GroupMemberModel groupMemberModel) {
        GroupAdminModel model = new GroupAdminModel();
        model.setUid(groupMemberModel.getUid());
        model.setRoleLevel(2);
        model.setRoleRights(399);
        model.setAvatar(groupMemberModel.getAvatar());
        model.setUsername(groupMemberModel.getUsername());
        model.setRemark(groupMemberModel.getRemark());
        model.setFirstName(groupMemberModel.getFirstName());
        model.setLastName(groupMemberModel.getLastName());
        return model;
    }

    /**
     * Copies the member's identity fields into a new rights model; the uid is stored as a string.
     */
    private RightsModel crateModel2(GroupMemberModel groupMemberModel) {
        RightsModel rightsModel = new RightsModel();
        rightsModel.setUid(String.valueOf(groupMemberModel.getUid()));
        rightsModel.setAvatar(groupMemberModel.getAvatar());
        rightsModel.setUsername(groupMemberModel.getUsername());
        rightsModel.setRemark(groupMemberModel.getRemark());
        rightsModel.setFirstName(groupMemberModel.getFirstName());
        rightsModel.setLastName(groupMemberModel.getLastName());
        return rightsModel;
    }

    /**
     * Blacklists the member on the server, using request id 47. On success it shows a toast, asks
     * other screens to refresh their blacklist and member list, updates the cached members, and
     * closes this screen.
     */
    private void postToBlack(String uid) {
        HttpUtils.postToBlack(this, ACT_NAME, groupId, uid, UCManager.getInstance()
                .getTokenId(), true, 47, new Response<Object>() {

            @Override
            public void next(Object obj, int id) throws IOException {
                // The reply can come after the activity is gone, so it returns early instead of
                // touching the UI.
                if (Utils.isDestroy(SearchGroupMemberActivity.this)) {
                    return;
                }
                Utils.showShortToast(SearchGroupMemberActivity.this, getResources().getString(R.string.group_admin_add_new_admin_success));
                EventBus.getDefault().post(new CommentEvent("group_black_refresh"));
                EventBus.getDefault().post(new CommentEvent("refresh_group_member"));
                GroupChangeManager.updateGroupMembers(SearchGroupMemberActivity.this, ACT_NAME, Long.valueOf(groupId), null, false);
                Utils.finish(SearchGroupMemberActivity.this);
            }

            @Override
            public void error(ResponseErrorException e, int id) {
                if (Utils.isDestroy(SearchGroupMemberActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
                // The server error code 80025 also closes the screen, after the error toast.
                if (e != null && e.getErrorCode() == 80025) {
                    Utils.finish(SearchGroupMemberActivity.this);
                }

            }

            @Override
            public Type getTypeToken(int id) {
                // The reply is parsed as a generic base response, since its body is not used.
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    /**
     * 转化群主
     */
    private void changeGroupMaster(GroupMemberModel groupMemberModel) {
        // Transfers ownership through the group settings endpoint, sending type "2" and the new
        // owner's uid as content.
        Map<String, String> params = new HashMap<>();
        params.put("content", "" + groupMemberModel.getUid());
        params.put("type", String.valueOf(2));
        params.put("tokenId", UCManager.getInstance().getTokenId());
        params.put("groupId", groupId);
        // Request id 20 is the only one that next and getTypeToken act on; any other id gets a
        // null type token and no handling.
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/changeSetting", params, true, 20, new Response<Object>() {
            @Override
            public void next(Object obj, int id) {
                if (Utils.isDestroy(SearchGroupMemberActivity.this)) {
                    return;
                }
                if (id == 20) {
                    Utils.showShortToast(SearchGroupMemberActivity.this, getResources().getString(R.string.group_master_change_success));
                    //修改数据库群主ID
                    GroupProfile groupProfile = com.lorvidor.dao.DbHelper.getInstance().getGroupProfile(groupId);
                    if (groupProfile != null) {
                        groupProfile.setOwner_id(groupMemberModel.getUid() + "");
                        com.lorvidor.dao.DbHelper.getInstance().saveGroupProfile(groupProfile);
                    }
                    EventBus.getDefault().post(new CommentEvent("update_group_info", 1));
                    Intent intent = new Intent(SearchGroupMemberActivity.this, GroupDetailsActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings back a GroupDetailsActivity already in the
                    // back stack and closes the screens above it, this one included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    EventBus.getDefault().post(new RoleEvent());
                }
            }

            @Override
            public void error(ResponseErrorException e, int id) {
                if (Utils.isDestroy(SearchGroupMemberActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int id) {
                if (id == 20) {
                    return new TypeToken<BaseResponse<SetGroupProfile>>() {
                    }.getType();
                }
                return null;
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rightsChanged(RightsEvent rightsEvent) {
        if (rightsEvent == null) {
            return;
        }
        if (TextUtils.isEmpty(rightsEvent.getType())) {
            return;
        }
        if (rightsEvent.getType().equals("group_del_admin")) {
            if (rightsEvent.getUid() == UCManager.getInstance().getUserId()) {
                Utils.finish(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the page destroyed under the same tag that initView marked alive, so HTTP calls
        // still in flight for it can be cancelled.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }
}
