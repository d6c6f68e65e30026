/*
 * Shows the contacts tab: one list of contact rows framed by a header row and a footer row, plus a
 * side letter index that scrolls that list. All state lives in contactModels, which the adapter
 * also shows. Rows come from the local database in initData and are then merged with server
 * results from getContacts or getContactsCompare. They are pruned by the blacklist and updated
 * with signatures. Each change ends in notifyData, which fixes the footer, sorts, rebuilds the
 * sections and hands the list to the adapter. The full refresh runs as a chain: getContacts, then
 * getSignatures, then next with code 125, then getBlackFriendList(true), then notifyData. Friend
 * and stranger changes are broadcast over EventBus to the conversation and chat screens. When a
 * ContactCallback is set, the fragment works as a picker: it adds no header row and passes tapped
 * rows to the callback.
 */
package com.lorvidor.flychat.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.InviteFriendActivity;
import com.lorvidor.flychat.activity.MyGroupActivity;
import com.lorvidor.flychat.activity.NewFriendsListActivity;
import com.lorvidor.flychat.activity.ScanXNewActivity;
import com.lorvidor.flychat.adapter.ContactFragmentAdapter;
import com.lorvidor.flychat.adapter.SectionAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FriendOrStrangerEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.BlackUserHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.manager.NecessaryRequestHelper;
import com.lorvidor.flychat.manager.SwipeRecyclerViewHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.BlackFriendRequest;
import com.lorvidor.flychat.model.ContactRootModel;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.flychat.model.SinatureModel;
import com.lorvidor.flychat.model.SinatureRootModel;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.CommonBottomDialog;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.flychat.view.recycleleftandright.OnItemLongClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment通讯录
 */
public class ContactFragment extends Fragment implements View.OnClickListener, Response, OnItemClickListener, OnItemLongClickListener {



    /**
     * Built once by SwipeRecyclerViewHelper in initViews and added to lvContact; the cached layout
     * keeps it on re-creation, so it is not added twice.
     */
    protected RecyclerView.ItemDecoration mItemDecoration;
    protected ScrollLinearLayoutManager mLayoutManager;
    private ContactFragmentAdapter mContactAdapter;
    private Activity mActivity;
    private View layout;
    private SwipeRecyclerView lvContact;
    private TextView tvNoting;
    private SectionAdapter sectionAdapter;
    /**
     * Rebuilt from the friend rows only, header and footer excluded, each time notifyData runs;
     * the letter-index click handler reads positions from it.
     */
    List<SectionModel> sectionModels;
    /**
     * Holds the header row, the friend rows and the footer row in one list, and the same list is
     * handed to the adapter through replaceData. It is public, so outside callers share this state
     * with the fragment.
     */
    public List<ContactModel> contactModels = new ArrayList<>();
    private String actName;
    /**
     * Snapshot of the main activity layout, taken when the search header is tapped;
     * setSearchBarViewVisiable shows it briefly while the search view appears.
     */
    private Bitmap bitmap;
    /**
     * 0 sorts by name and 1 by online status, matching the sort dialog order. It starts at 0 on
     * every creation; this class writes it to preferences but never reads it back.
     */
    private int sortType = 0;

    /**
     * Must be set before the view is first created, because addTopView checks it once during
     * initViews to decide whether to add the header row.
     */
    public void setContactCallback(ContactCallback contactCallback) {
        this.contactCallback = contactCallback;
    }

    private ContactCallback contactCallback;
    private List<Long> friendOnlineList;

    public List<Long> getFriendOnlineList() {
        return friendOnlineList;
    }

    /**
     * Inflates and initialises the view only once and keeps it in layout. When the fragment's view
     * is re-created, the cached view is detached from its old parent first, since a View with a
     * parent cannot be added to another one. The inflation uses mActivity's inflater, so onAttach
     * must already have run with an Activity context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layout == null) {
            layout = mActivity.getLayoutInflater().inflate(R.layout.fragment_contact, null);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }

        return layout;
    }

    /**
     * Keeps the host only when the context is an Activity, so mActivity stays null for any other
     * kind of context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    /**
     * When the tab becomes visible again inside FlyMainActivity, the host re-applies its immersion
     * bar styling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mActivity instanceof FlyMainActivity) {
            FlyMainActivity mainActivity = (FlyMainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.setImmersionBar();
            }
        }
    }

    /**
     * Checks for pending friend requests on every resume, so the header badge and the
     * show_new_friend event follow database changes made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        tipsHasNewFriend();
    }

    /**
     * The order matters here. mContactAdapter must exist before addTopView registers the header
     * callback on it, and both adapters must exist before initData calls notifyData. The actName
     * argument is used to tag later network requests.
     */
    private void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            actName = arguments.getString("actName");
        }
        SmartRefreshLayout smartRefreshLayout= layout.findViewById(R.id.smartRefreshLayout);
        // Reached through the static FlyMainActivity instance rather than mActivity, so this
        // assumes that activity has been created.
        FlyMainActivity.getInstance().setDampingEffect(smartRefreshLayout);

        lvContact = layout.findViewById(R.id.lvContact);

        tvNoting = layout.findViewById(R.id.tvnoting);
        mLayoutManager = new ScrollLinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mItemDecoration = SwipeRecyclerViewHelper.createItemDecoration(mActivity);
        lvContact.setLayoutManager(mLayoutManager);
        lvContact.addItemDecoration(mItemDecoration);
        lvContact.setOnItemClickListener(this);
        lvContact.setOnItemLongClickListener(this);
        lvContact.setHasFixedSize(true);

        mContactAdapter = new ContactFragmentAdapter(mActivity);
        lvContact.setAdapter(mContactAdapter);

        RecyclerView  rvSection = layout.findViewById(R.id.rv_Section);
        ScrollLinearLayoutManager llManager = new ScrollLinearLayoutManager(mActivity);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSection.setLayoutManager(llManager);
        sectionAdapter = new SectionAdapter(R.layout.item_section, getActivity());
        rvSection.setAdapter(sectionAdapter);
        // Section positions are counted inside the friend-only list, so one is added when a header
        // row sits at index 0. For example, a letter whose first friend is at 5 scrolls to adapter
        // row 6; an offset of 0 puts that row at the top.
        sectionAdapter.setOnItemClickListener((adapter12, view12, position12) -> {
            ItalkLog.d("ContactFragmentAdapter滑动位置:","position："+sectionModels.get(position12).getPosition());
            if (lvContact.getLayoutManager() != null) {
                ((LinearLayoutManager)(lvContact.getLayoutManager())).scrollToPositionWithOffset(sectionModels.get(position12).getPosition() + (ContactAdapterHelper.hasTopCon(contactModels) ? 1 : 0), 0);
            }

        });
        // Must run before initData so the header is in contactModels when the first notifyData
        // renders.
        addTopView();

        initData();
    }

    /**
     * Adds no header in picker mode. Otherwise it inserts the header only if none exists, so
     * repeated calls never duplicate it. Header actions: 0 opens search, 1 opens the QR scanner, 2
     * invites, 3 opens groups, 4 opens new friends and 5 picks the sort order.
     */
    private void addTopView() {
        if (contactCallback != null) {
            return;
        }
        if (!ContactAdapterHelper.hasTopCon(contactModels)) {
            contactModels.add(ContactAdapterHelper.newConTop());
        }
        mContactAdapter.setTOPConCall(new ContactFragmentAdapter.TOPConCall() {
            @Override
            public void topCall(int type) {
                switch (type) {
                    case 0:
                        if (getActivity() instanceof FlyMainActivity) {
                            FlyMainActivity act = (FlyMainActivity) getActivity();
                            // The layout is captured before showSearchView changes the screen, so
                            // the bitmap shows the state from just before search opened.
                            ContactFragment.this.bitmap = ImageUtils.viewToBitmap(act.getLayoutMain());
                            act.showSearchView();
                        }

                        break;
                    case 2:
                        Utils.startActivity(mActivity, InviteFriendActivity.class);
                        break;
                    case 1:
                        // Without camera permission, this branch only asks for it with request
                        // code 1 and does not open the scanner; the user must tap again once
                        // permission is granted.
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // 没有相机权限，申请相机权限，系统会弹出权限许可对话框
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            // The add_group extra goes with the scan screen launch so that screen
                            // can tell which caller started it.
                            Intent intent = new Intent(mActivity, ScanXNewActivity.class);
                            intent.putExtra("add_group", "refresh_add_group");
                            startActivity(intent);
                        }

                        break;
                    case 4:
                        Utils.startActivity(mActivity, NewFriendsListActivity.class);
                        break;
                    case 3:
                        Utils.startActivity(mActivity, MyGroupActivity.class);
                        break;
                    case 5:
                        // Dialog positions map to the array: 0 by name, 1 by online, and 2
                        // (cancel) falls through with no change.
                        String[] items = {getString(R.string.sort_contact_by_name), getString(R.string.sort_contact_by_online), getString(R.string.commondialog_btn_cancel)};
                        if (null != mActivity) {
                            CommonBottomDialog dialog = new CommonBottomDialog(mActivity, getString(R.string.sort_contact_by), items,
                                    position -> {
                                        if (position == 0) {
                                            updateSortType(0);
                                        } else if (position == 1) {
                                            updateSortType(1);
                                        }
                                    });
                            dialog.show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Adds the footer once. Its count is first set to size minus one; for [header, a, b] that is
     * 2. notifyData then corrects it against the real friend count if the two differ.
     */
    private void addBottomView() {
        if (!ContactAdapterHelper.hasBottomCon(contactModels)) {
            contactModels.add(ContactAdapterHelper.newConBottom(contactModels.isEmpty() ? 0 : contactModels.size() - 1));

        }
    }

    /**
     * Removes only the friend rows found by getCons and keeps the header and footer. The refresh
     * that follows shows the empty-state text.
     */
    public void clearFriends() {
        List<ContactModel> friendModels = new ArrayList<>();
        friendModels.addAll(ContactAdapterHelper.getCons(contactModels));
        contactModels.removeAll(friendModels);
        notifyData(false);
    }

    /**
     * Refreshes the list after any change. It ensures a footer exists, toggles the empty text,
     * keeps the footer's count in step with the friend count, and sorts. It then rebuilds the
     * letter sections from the friend rows and sets the letter and divider flags on the rows. With
     * isFirst true the adapter gets the list at once; otherwise the update is posted to the main
     * thread 200 ms later.
     */
    public void notifyData(boolean isFirst) {
        addBottomView();
        showEmpty();
        int index = 0;
        for (ContactModel conversationMode : contactModels) {
            if (conversationMode.getType() == ContactAdapterHelper.BOTTOM_TYPE) {
                // The footer shows a friend count. When that count is stale, the footer is swapped
                // for a new one with the right count, and the loop stops after the first footer it
                // finds.
                if (ContactAdapterHelper.getConsNum(contactModels) != conversationMode.getConNum()) {
                    ContactModel newBottom = ContactAdapterHelper.newConBottom(ContactAdapterHelper.getConsNum(contactModels));
                    ChatHelper.replaceAll(contactModels, index, newBottom);
                    break;
                }
            }
            index++;
        }
        // Sorting runs after the footer fix, so the sections and line flags below are computed on
        // the final order.
        ContactAdapterHelper.sortContactModel(contactModels);
        List<ContactModel> mList = ContactAdapterHelper.getCons(contactModels);
        if (sectionAdapter != null) {
            sectionModels = SectionModel.setContactDatas(mList);
            sectionAdapter.setNewData(sectionModels);
        }
        // Letter and divider flags are written onto the rows in contactModels, which is why
        // localRefreshData and next copy showLine onto the rows they swap in.
        ContactAdapterHelper.setShowLetter(isFirst, mList, sectionModels, contactModels);
        ContactAdapterHelper.setLineShow(isFirst, sortType, mList, contactModels);
        if (isFirst) {
            mContactAdapter.replaceData(contactModels);
        } else {
            // The posted runnable reads contactModels when it runs, not when it is posted, so any
            // change made within the 200 ms shows up in that one replace.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContactAdapter.replaceData(contactModels);
                }
            }, 200);
        }
    }


    /**
     * tvNoting is null until initViews has run, so calls made before the view exists only skip the
     * visibility change.
     */
    public void showEmpty() {
        if (contactModels == null || ContactAdapterHelper.getConsNum(contactModels) == 0) {
            if (tvNoting != null) {
                tvNoting.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvNoting != null) {
                tvNoting.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 好友添加或删除刷新
     *
     * @param uid
     * @param isFriend
     */
    public void addOrDelContact(long uid, boolean isFriend) {
        // For an add, it acts only when the database holds the contact and it is not yet in the
        // list. For a removal, it acts only when the uid is currently shown. In both cases the
        // server friend list decides what happens next.
        if (isFriend) {
            ContactModel newContact = DbHelper.getInstance().getContactById(String.valueOf(uid));
            if (newContact != null && getConPositionByUid(uid) == -1) {
                getContactsCompare(uid, isFriend, 0, newContact);
            }
        } else {
            int position = getConPositionByUid(uid);
            if (position > -1) {
                getContactsCompare(uid, isFriend, position, null);
            }
        }
    }

    /**
     * 新增或者删除好友验证
     *
     * @param uid
     * @param isFriend
     */
    private void getContactsCompare(long uid, boolean isFriend, int position, ContactModel newContact) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        HttpUtils.doPostFormMap(getActivity(), actName, "api/v2/friend/friendList", map, false, 11, new Response<Object>() {
            @Override
            public void next(Object data, int requestCode) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                ContactRootModel model = (ContactRootModel) data;
                final List<ContactModel> friendContactList = model.getFriends();
                if (friendContactList != null && !friendContactList.isEmpty()) {
                    // Stays true only when the loop never finds the uid on the server list; both
                    // branches set it to false once the uid is matched.
                    boolean hasContact = true;
                    for (ContactModel contactModel : friendContactList) {
                        if (contactModel.getUid() == uid) {
                            if (!isFriend) {
                                hasContact = false;
                            } else {
                                if (newContact != null) {
                                    contactModels.add(newContact);
                                    notifyData(false);
                                }
                                List<String> ids = new ArrayList<>();
                                ids.add(String.valueOf(uid));
                                // Conversations get a plain post. Chats get a sticky post, so a
                                // chat screen that subscribes later still receives the latest
                                // friend state.
                                EventBus.getDefault().post(new FriendOrStrangerEvent("type_conversation", ids, true));
                                EventBus.getDefault().postSticky(new FriendOrStrangerEvent("type_chat", ids, true));
                                hasContact = false;
                            }

                            break;
                        }
                    }

                    if (hasContact) {
                        if (!isFriend) {
                            // Looks the uid up again here, since contactModels may have been
                            // reordered or shortened while the request was pending.
                            int currentPosition = getConPositionByUid(uid);
                            if (currentPosition > -1) {
                                contactModels.remove(currentPosition);
                            }
                            notifyData(false);
                            List<String> ids = new ArrayList<>();
                            ids.add(String.valueOf(uid));
                            EventBus.getDefault().post(new FriendOrStrangerEvent("type_conversation", ids, false));
                            EventBus.getDefault().postSticky(new FriendOrStrangerEvent("type_chat", ids, false));
                        }
                    }
                    // Passes false, so the blacklist refresh re-renders only if it actually
                    // removes someone; the add and delete paths above already called notifyData
                    // themselves.
                    getBlackFriendList(false);
                } else {
                    clearFriends();
                }

            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<ContactRootModel>>() {
                }.getType();
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
            }
        });

    }

    /**
     * 刷新前检测好友列表
     *
     */
    public void getContactsCompare() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        HttpUtils.doPostFormMap(getActivity(), actName, "api/v2/friend/friendList", map, false, 11, new Response<Object>() {
            @Override
            public void next(Object data, int requestCode) {
                if (Utils.isDestroy(getActivity())) {
                    return;
                }
                ContactRootModel model = (ContactRootModel) data;
                final List<ContactModel> friendContactList = model.getFriends();
                if (friendContactList != null && !friendContactList.isEmpty()) {
                    for (ContactModel contactModel : friendContactList) {
                        if (!ContactAdapterHelper.hasCon(contactModels, contactModel)) {
                            contactModels.add(contactModel);
                        }
                    }
                    getBlackFriendList(true);
                } else {
                    clearFriends();
                }

            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<ContactRootModel>>() {
                }.getType();
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
            }
        });

    }

    /**
     * 获取uid在数组中位置
     *
     * @param uid
     * @return
     */
    private int getConPositionByUid(long uid) {
        int position = 0;
        for (ContactModel contactModel : contactModels) {
            if (contactModel.getUid() == uid) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Swaps the row for uid with a fresh friend record from the database and copies the in-memory
     * showLine flag across. When the database has no such friend, nothing changes. Only the first
     * matching row is handled.
     */
    public void localRefreshData(long uid) {
        int position = 0;
        for (ContactModel conversationMode : contactModels) {
            if (conversationMode.getUid() == uid) {
                ContactModel component = DbHelper.getInstance().getFriendContact(String.valueOf(uid));
                if (component != null) {
                    component.setShowLine(conversationMode.isShowLine());
                    ChatHelper.replaceAll(contactModels, position, component);
                    notifyData(false);
                }
                break;
            }
            position++;
        }
    }

    /**
     * Renders the local database contents right away with isFirst true, so the adapter is filled
     * without delay. The network sync is skipped when App reports a re-created instance.
     */
    private void initData() {

        List<ContactModel> friends = DbHelper.getInstance().getFriendContacts();
        if (friends != null && !friends.isEmpty()) {
            contactModels.addAll(friends);
        }
        notifyData(true);
        if (!App.getInstance2().isRecreate()) {
            getContacts();
        }
    }

    //刷新新好友提示
    public void tipsHasNewFriend() {
        ItalkLog.sysOut("新好友刷新");
        ContactModel top = ContactAdapterHelper.getTopCon(contactModels);
        if (top == null) {
            return;
        }
        List<AddFriendItemModel> addFriendItemModels = DbHelper.getInstance().getAllAddFriendItemsByStatus(3);
        boolean has = false;

        if (addFriendItemModels != null && !addFriendItemModels.isEmpty()) {
            if (!top.isNewFriend()) {
                has = true;
                ContactModel contactModel = ContactAdapterHelper.newConTop();
                contactModel.setNewFriend(true);
                ChatHelper.replaceAll(contactModels, 0, contactModel);
            }
            CommentEvent event = new CommentEvent("show_new_friend");
            event.setParam("1");
            EventBus.getDefault().post(event);
        } else {
            if (top.isNewFriend()) {
                has = true;
                ContactModel contactModel = ContactAdapterHelper.newConTop();
                contactModel.setNewFriend(false);
                ChatHelper.replaceAll(contactModels, 0, contactModel);
            }
            CommentEvent event = new CommentEvent("show_new_friend");
            event.setParam("0");
            EventBus.getDefault().post(event);
        }
        if (has) {
            notifyData(false);
        }
    }

    /**
     * Syncs the contact list with the server, but only while FlyMainActivity exists. With a
     * non-empty response it stores the contacts, turns removed friends into strangers, adds new
     * friends, and updates the stranger flag, star, avatar and name of single-chat conversations.
     * Then it continues with getSignatures. A null or empty response is treated as all friends
     * removed.
     */
    public void getContacts() {
        if (!MyActivityManager.getInstance().isActivityExist("FlyMainActivity")) {
            return;
        }
        ItalkLog.sysOut("msg-pull：getContacts:" + actName);
        NecessaryRequestHelper.getInstance().getContacts(mActivity, actName, new NecessaryRequestHelper.ContactCallback() {
            @Override
            public void update(List<ContactModel> response) {
                if (response != null && !response.isEmpty()) {
                    ContactAdapterHelper.setNewContactsLetter(response);
                    //联系人变化
                    ContactAdapterHelper.newContactModels(ContactAdapterHelper.getCons(contactModels), response);
                    //更新联系人数据
                    DbHelper.getInstance().saveContacts(response);
                    /**
                     * 用户云端接口移除好友，本地更新
                     */
                    List<ContactModel> removes = new ArrayList<>();
                    // Each local friend that friendToStranger reports for this response is reset
                    // in the database as a stranger, with the friend flag off and star 0, and is
                    // queued for removal from the list.
                    for (ContactModel localfriend : ContactAdapterHelper.getCons(contactModels)) {
                        boolean isSuch = ContactAdapterHelper.friendToStranger(localfriend.getUid(), response);
                        if (isSuch) {
                            if (!removes.contains(localfriend)) {
                                removes.add(localfriend);
                            }
                            localfriend.setToDefault("friend");
                            localfriend.setFriend(false);
                            localfriend.setStar(0);
                            localfriend.setStranger(1);
                            DbHelper.getInstance().updateContact(localfriend);

                        }
                    }

                    if (!removes.isEmpty()) {
                        List<String> ids = new ArrayList<>();
                        for (ContactModel conversationMode : removes) {
                            ids.add(String.valueOf(conversationMode.getUid()));
                        }
                        EventBus.getDefault().postSticky(new FriendOrStrangerEvent("type_chat", ids, false));
                        contactModels.removeAll(removes);
                        // Two rows left means only the header and footer remain. For example,
                        // [header, a, footer] minus a gives size 2, so the list is cleared,
                        // rendered as empty, and the rest of the sync is skipped.
                        if (contactModels.size() == 2) {
                            clearFriends();
                            return;
                        }
                    }
                    /**
                     *导出新增的用户添加到联系人列表
                     */
                    List<ContactModel> add = new ArrayList<>();
                    List<ContactModel> strangers = new ArrayList<>();
                    for (ContactModel contactModel : response) {
                        // For a friend that is new to the local list: if the stranger table
                        // already has it, its uid is collected for a friend=true broadcast;
                        // otherwise the response model is saved as a friend. The response model is
                        // added to the list either way.
                        boolean isSuch = ContactAdapterHelper.loaclFriendAbsent(contactModel.getUid(), ContactAdapterHelper.getCons(contactModels));
                        if (isSuch) {
                            /**
                             * 好友存在于陌生人表时，记录下来，之后发送事件。
                             */
                            ContactModel contactStranger = DbHelper.getInstance().getStrangerContactById(String.valueOf(contactModel.getUid()));
                            if (contactStranger != null) {
                                if (!strangers.contains(contactStranger)) {
                                    strangers.add(contactStranger);
                                }
                            } else {
                                contactModel.setFriend(true);
                                contactModel.setStranger(0);
                                DbHelper.getInstance().updateContact(contactModel);
                            }

                            if (!add.contains(contactModel)) {
                                add.add(contactModel);
                            }

                        }
                    }

                    if (!strangers.isEmpty()) {
                        List<String> ids = new ArrayList<>();
                        for (ContactModel contactModel : strangers) {
                            ids.add(String.valueOf(contactModel.getUid()));
                        }
                        EventBus.getDefault().postSticky(new FriendOrStrangerEvent("type_chat", ids, true));
                    }

                    if (!add.isEmpty()) {
                        contactModels.addAll(add);
                    }
                    /**
                     * 单聊会话的好友与陌生人状态同步，并入库
                     */
                    List<ConversationModel> cons = new ArrayList<>();
                    List<ConversationModel> models = DbHelper.getInstance().getConversations();
                    for (ConversationModel conversationModel : models) {
                        // Only conversations with chatType 1 are checked, and those with conType 5
                        // or 1 are skipped. The stranger flag flips only when it disagrees with
                        // what hasStranger reports for the current friend rows.
                        if (conversationModel.getChatType() == 1 && conversationModel.getConType() != 5 && conversationModel.getConType() != 1) {
                            if (ConversationAdapterHelper.hasStranger(ContactAdapterHelper.getCons(contactModels), conversationModel.getLocalId()) && conversationModel.getStranger() == 0) {
                                conversationModel.setStranger(1);
                                // cons collects each changed conversation once, so the single
                                // broadcast below lists each one a single time.
                                if (!cons.contains(conversationModel)) {
                                    DbHelper.getInstance().saveConversation(conversationModel);
                                    cons.add(conversationModel);
                                }
                            } else if (!ConversationAdapterHelper.hasStranger(ContactAdapterHelper.getCons(contactModels), conversationModel.getLocalId()) && conversationModel.getStranger() == 1) {
                                conversationModel.setStranger(0);
                                if (!cons.contains(conversationModel)) {
                                    DbHelper.getInstance().saveConversation(conversationModel);
                                    cons.add(conversationModel);
                                }
                            }
                        }
                    }
                    /**
                     * 同步会话的星标、头像和名称，入库后统一广播
                     */
                    for (ContactModel contactModel : ContactAdapterHelper.getCons(contactModels)) {
                        String name = ShowNameUtils.showName(contactModel);
                        String imgurl = TextUtils.isEmpty(contactModel.getAvatar()) ? "" : contactModel.getAvatar();
                        List<ConversationModel> update = DbHelper.getInstance().getConversationsByLocalId(String.valueOf(contactModel.getUid()));
                        if (update != null && !update.isEmpty()) {
                            for (ConversationModel conversationModel : update) {
                                String oldName = TextUtils.isEmpty(conversationModel.getUsername()) ? "" : conversationModel.getUsername();
                                String oldImgurl = TextUtils.isEmpty(conversationModel.getImgurl()) ? "" : conversationModel.getImgurl();
                                if (conversationModel.getStart() != contactModel.getStar()) {
                                    conversationModel.setStart(contactModel.getStar());
                                    DbHelper.getInstance().saveConversation(conversationModel);
                                    ConversationModel dataExist = ConversationAdapterHelper.getCon(cons, conversationModel);
                                    if (dataExist != null) {
                                        dataExist.setStart(contactModel.getStar());//更新缓存数据
                                    } else {
                                        cons.add(conversationModel);
                                    }
                                }
                                if (!oldImgurl.equals(imgurl)) {
                                    conversationModel.setImgurl(imgurl);
                                    DbHelper.getInstance().saveConversation(conversationModel);
                                    ConversationModel dataExist = ConversationAdapterHelper.getCon(cons, conversationModel);
                                    if (dataExist != null) {
                                        dataExist.setImgurl(imgurl);//更新缓存数据
                                    } else {
                                        cons.add(conversationModel);
                                    }
                                }
                                if (!oldName.equals(name)) {
                                    conversationModel.setUsername(name);
                                    DbHelper.getInstance().saveConversation(conversationModel);
                                    ConversationModel dataExist = ConversationAdapterHelper.getCon(cons, conversationModel);
                                    if (dataExist != null) {
                                        dataExist.setUsername(name);//更新缓存数据
                                    } else {
                                        cons.add(conversationModel);
                                    }
                                }

                            }

                        }

                    }

                    // One batched event carries every changed conversation instead of one event
                    // per change.
                    if (!cons.isEmpty()) {
                        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", cons, false));
                    }
                    // Continues the refresh chain; the list is rendered only at the end, through
                    // next and getBlackFriendList.
                    getSignatures();
                } else {
                    /**
                     * 用户云端接口移除所有好友，本地更新
                     */
                    List<String> ids = new ArrayList<>();
                    // Every current friend is reset as a stranger in the database and its uid goes
                    // into one sticky broadcast before the list is cleared.
                    for (ContactModel contactModel : ContactAdapterHelper.getCons(contactModels)) {
                        contactModel.setToDefault("friend");
                        contactModel.setFriend(false);
                        contactModel.setStar(0);
                        contactModel.setStranger(1);
                        DbHelper.getInstance().updateContact(contactModel);
                        ids.add(String.valueOf(contactModel.getUid()));
                    }
                    EventBus.getDefault().postSticky(new FriendOrStrangerEvent("type_chat", ids, false));
                    clearFriends();
                }

            }
        });
    }

    /**
     * 获取拉黑好友列表
     */
    private void getBlackFriendList(boolean isForce) {
        BlackUserHelper.getInstance().getBlackFriendList(new BlackUserHelper.BlackFriendCallBack() {
            @Override
            public void refreshBlackList(BlackFriendRequest request) {
                List<ContactModel> removeBlacks = new ArrayList<>();
                for (ContactModel contactModel : request.getBlackUsers()) {
                    if (contactModel.getUid() != 0) {
                        ContactModel localContact = DbHelper.getInstance().getContactById(String.valueOf(contactModel.getUid()));
                        if (localContact == null) {
                            ContactModel newContact = new ContactModel();
                            newContact.setStranger(1);
                            newContact.setBlackFriend(contactModel);
                            DbHelper.getInstance().saveOrUpdateContact(newContact);
                        } else {
                            localContact.setBlackFriend(1);
                            DbHelper.getInstance().saveOrUpdateContact(localContact);
                        }
                        for (ContactModel newModel : contactModels) {
                            if (newModel.getUid() == contactModel.getUid()) {
                                removeBlacks.add(newModel);
                            }
                        }
                    }
                }
                if (!removeBlacks.isEmpty()) {
                    contactModels.removeAll(removeBlacks);
                    notifyData(false);
                } else {
                    if (isForce) {
                        notifyData(false);
                    }
                }
            }
        });
    }

    /**
     * Asks for the signatures of the uid of every row in contactModels, header and footer rows
     * included. This fragment is passed as the Response, so the reply arrives in next with code
     * 125.
     */
    private void getSignatures() {
        if (CollectionUtils.isEmpty(contactModels)) {
            return;
        }
        List<Long> uids = new ArrayList<>();
        for (ContactModel model : contactModels) {
            uids.add(model.getUid());
        }
        HttpUtils.getSinatureList(mActivity, actName, UCManager.getInstance().getTokenId(), uids, false, 125, this);
    }

    /**
     * Handles the signature reply. Each row whose server signature differs from its local one,
     * with null treated as "", is replaced by a copy carrying the new signature, which is saved to
     * the database and keeps the row's showLine flag. The rows are not rendered here;
     * getBlackFriendList(true) always ends in notifyData, which shows them.
     */
    @Override
    public void next(Object data, int requestCode) {
        if (Utils.isDestroy(mActivity)) {
            return;
        }
        if (requestCode == 125) {
            //用户签名列表
            SinatureRootModel sinatureRootList = (SinatureRootModel) data;
            //拉取用户签名后界面刷新
            if (sinatureRootList != null && sinatureRootList.getList() != null) {
                List<SinatureModel> list = sinatureRootList.getList();
                // index tracks the outer row position, so the replacement lands on the row being
                // compared.
                int index = 0;
                for (ContactModel newFriendModel : contactModels) {
                    for (SinatureModel crownModel : list) {
                        if (crownModel.getUid() == newFriendModel.getUid()) {

                            String oldSignature = TextUtils.isEmpty(crownModel.getSignature()) ? "" : crownModel.getSignature();
                            String newestSignature = TextUtils.isEmpty(newFriendModel.getSignature()) ? "" : newFriendModel.getSignature();
                            if (!oldSignature.equals(newestSignature)) {
                                ContactModel contactModel = ContactAdapterHelper.newContactModel(newFriendModel);
                                contactModel.setSignature(crownModel.getSignature());
                                DbHelper.getInstance().updateContact(contactModel);
                                contactModel.setShowLine(newFriendModel.isShowLine());
                                ChatHelper.replaceAll(contactModels, index, contactModel);
                            }

                        }
                    }
                    index++;

                }
                getBlackFriendList(true);
            }
        }
    }

    @Override
    public void error(ResponseErrorException e, int requestCode) {

    }

    /**
     * Only code 125 has a known response type here; any other code gets null.
     */
    @Override
    public Type getTypeToken(int requestCode) {
        switch (requestCode) {

            case 125:
                //用户签名列表
                return new TypeToken<BaseResponse<SinatureRootModel>>() {
                }.getType();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Picker mode: when set, a tap on a row returns that row to the callback instead of opening
     * it.
     */
    public interface ContactCallback {

        void SelectContact(ContactModel model);
    }

    /**
     * When the search view is shown and a snapshot exists, the main activity's image displays the
     * snapshot for 500 ms and is then cleared. The header is replaced only when its search flag
     * actually changes, so repeated calls with the same value do not trigger a refresh.
     */
    public void setSearchBarViewVisiable(boolean isVisiable) {
        if (bitmap != null) {
            if (isVisiable) {
                FlyMainActivity act = null;
                if (getActivity() instanceof FlyMainActivity) {
                    act = ((FlyMainActivity) getActivity());
                    act.getImg().setImageBitmap(bitmap);
                }
                final FlyMainActivity finalAct = act;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (finalAct != null) {
                            finalAct.getImg().setImageBitmap(null);

                        }
                    }
                }, 500);

            }
        }
        ContactModel top = ContactAdapterHelper.getTopCon(contactModels);
        if (top == null) return;
        if (isVisiable) {
            if (top.isShowSearchView()) {
                return;
            }
            ContactModel contactModel = ContactAdapterHelper.newConTop();
            contactModel.setShowSearchView(true);
            ChatHelper.replaceAll(contactModels, 0, contactModel);
        } else {
            if (!top.isShowSearchView()) {
                return;
            }
            ContactModel contactModel = ContactAdapterHelper.newConTop();
            contactModel.setShowSearchView(false);
            ChatHelper.replaceAll(contactModels, 0, contactModel);
        }
        notifyData(false);
    }

    /**
     * Saves the sort order under sharekey_contact_sort_type, but only while attached to an
     * activity.
     */
    public void setShareSortType(int sortType){
        if(mActivity!=null){
            SharedPreferencesUtils.setParam(mActivity, "sharekey_contact_sort_type",sortType);
        }
    }

    /**
     * Choosing the order already in use does nothing; otherwise the new order is saved and the
     * list is re-rendered with it.
     */
    public void updateSortType(int sortType){
        if(this.sortType==sortType){
            return;
        }
        Log.d("sorttype:",""+sortType);
        this.sortType=sortType;
        setShareSortType(sortType);
        notifyData(false);
    }

    /**
     * In picker mode every tapped row goes to the callback, header and footer included, because
     * that check comes first. Otherwise header and footer taps are ignored and friend rows open
     * through converClick.
     */
    @Override
    public void onItemClick(View view, final int position) {
        if (contactCallback != null) {
            contactCallback.SelectContact(contactModels.get(position));
            return;
        }
        if (contactModels.get(position).getType() == ContactAdapterHelper.TOP_TYPE) {
            return;
        }
        if (contactModels.get(position).getType() == ContactAdapterHelper.BOTTOM_TYPE) {
            return;
        }
        ContactAdapterHelper.converClick(getActivity(), contactModels.get(position), false);

    }

    /**
     * Header and footer rows are ignored first. Picker mode then blocks long presses, so only
     * friend rows outside picker mode reach convertLongClick.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (contactModels.get(position).getType() == ContactAdapterHelper.TOP_TYPE) {
            return;
        }
        if (contactModels.get(position).getType() == ContactAdapterHelper.BOTTOM_TYPE) {
            return;
        }
        if (contactCallback != null) {
            return;
        }
        ContactAdapterHelper.convertLongClick(getActivity(), actName, contactModels.get(position));
    }
}
