/*
 * Lists the friend requests stored by AddFriendItemDao, reloading the whole list after each
 * change: an accept, a refusal, or an AddFriendEvent from elsewhere. Accepting calls the server
 * and, on success, marks the item answered and saves it; refusing deletes only the local record
 * and sends no request. Both post a tab-bar update event. The activity registers with EventBus in
 * initData and unregisters in onDestroy.
 */
package com.lorvidor.flychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.dao.AddFriendItemDao;
import com.lorvidor.flychat.adapter.NewFriendsAdapter;
import com.lorvidor.flychat.event.AddFriendEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The friend requests: the ones received (status 3, with an accept button) and the ones sent or
 * answered. Accepting sends friend/addFriend back to the requester; the server then pushes the
 * answer (msgType 8) to both sides, which RecMsgManagerHelper turns into the friendship.
 * Long-pressing a pending request refuses it: it is removed from the list.
 */
public class NewFriendsListActivity extends BaseActivity implements NewFriendsAdapter.OnButtonClickListener {

    /**
     * The tag given with the accept request and to HttpCallCancelHelper.
     */
    public static final String ACT_NAME = "NewFriendsListActivity";
    /** The status of a request received and not answered yet. */
    private static final int STATUS_PENDING = 3;
    /** The status of an answered request, as RecMsgManagerHelper.addFriendAnswer sets it. */
    private static final int STATUS_ANSWERED = 2;
    /**
     * The request code handed back to the accept callbacks.
     */
    private static final int REQUEST_ACCEPT = 7;

    @BindView(R.id.lvConversation)
    SwipeRecyclerView lvConversation;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private NewFriendsAdapter adapter;
    /**
     * Replaced, not edited, on every load. Long-press positions index into this list, so it must
     * be the same list the adapter shows.
     */
    private List<AddFriendItemModel> requests = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_listview;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        getTvTitle().setText(getString(R.string.new_friend_title));
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        lvConversation.setLayoutManager(manager);
        adapter = new NewFriendsAdapter(this, R.layout.layout_item_newfriend, this);
        lvConversation.setAdapter(adapter);
        // Returning false leaves the long press unhandled: an out-of-range position or an item
        // that is not pending (status 3) gets no dialog.
        adapter.setOnItemLongClickListener((baseAdapter, view, position) -> {
            if (position < 0 || position >= requests.size()) {
                return false;
            }
            AddFriendItemModel item = requests.get(position);
            if (item.getStatus() != STATUS_PENDING) {
                return false;
            }
            // The dialog holds this item, so refuse deletes it even if the list reloads while the
            // dialog is open.
            new CommonDialog(this, getString(R.string.commondialog_title), getString(R.string.delete), item1 -> {
                if (item1 == CommonDialog.COMMON_DIALOG_SURE) {
                    refuse(item);
                }
            }).show();
            return true;
        });
        rlAdd.setOnClickListener(v -> Utils.startActivity(this, SearchNetContactActivity.class));
        rlShare.setOnClickListener(v -> Utils.startActivity(this, InviteFriendActivity.class));
        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void initData() {
        EventBusHelper.register(this);
        loadRequests();
    }

    /** Shows the stored requests, newest first. */
    private void loadRequests() {
        List<AddFriendItemModel> stored = AddFriendItemDao.getInstance().getAllAddFriendItems();
        // A null result from the DAO becomes an empty list, which then shows the empty layout.
        requests = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
        adapter.setData(requests);
        adapter.setNewData(requests);
        if (requests.isEmpty()) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
        }
    }

    /** Accepts the request: the requester is added back as a friend on the server. */
    @Override
    public void onButtonClilk(AddFriendItemModel item) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tokenId", UCManager.getInstance().getTokenId());
        // The requester's uid is the one added; info carries my username, or "" when the user info
        // or the name is missing.
        params.put("uid", String.valueOf(item.getUid()));
        String myName = UCManager.getInstance().getUserInfo() == null ? "" : UCManager.getInstance().getUserInfo().getUsername();
        params.put("info", myName == null ? "" : myName);
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/friend/addFriend", params, true, REQUEST_ACCEPT, new Response<Object>() {
            @Override
            public void next(Object data, int requestCode) {
                if (Utils.isDestroy(NewFriendsListActivity.this)) {
                    return;
                }
                // The local status changes only after the server accepts; on error the item stays
                // pending and can be accepted again.
                item.setStatus(STATUS_ANSWERED);
                AddFriendItemDao.getInstance().saveOrUpdate(item);
                EventBus.getDefault().post(new FlyMessageEvent(1, "event_update_tabbar"));
                // This event also reaches onAddFriendEvent in this activity, which reloads the
                // list as well.
                EventBus.getDefault().post(new AddFriendEvent());
                loadRequests();
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(NewFriendsListActivity.this)) {
                    return;
                }
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<com.lorvidor.flychat.https.http.BaseResponse<Object>>() {
                }.getType();
            }
        });
    }

    /** Refuses a pending request: it is removed, no friendship is made. */
    private void refuse(AddFriendItemModel item) {
        // Only the stored record is removed; no request tells the requester.
        item.delete();
        EventBus.getDefault().post(new FlyMessageEvent(1, "event_update_tabbar"));
        loadRequests();
    }

    /** A request arrived or was answered meanwhile. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendEvent(AddFriendEvent event) {
        // Delivered on the main thread, so the adapter can be updated directly.
        loadRequests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with markPageAlive in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }
}
