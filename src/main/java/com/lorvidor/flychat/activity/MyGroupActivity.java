/*
 * Shows the user's groups as a list with a letter index beside it and a search overlay, and opens
 * a group chat when a group is tapped. initView wires the index list, the search header and the
 * empty-list footer, and initData then fills both lists from the local database and asks the
 * server for a fresh group list. The server reply (request code 18) is written to the database,
 * and a main-thread message rebuilds listGroupInfos and sectionModels from the database, not from
 * the reply itself. A "DEL_group_" event triggers the same refresh without a loading dialog.
 */
package com.lorvidor.flychat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.MyGroupAdapter;
import com.lorvidor.flychat.adapter.SectionAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.SetLeeterHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.GroupListModel;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.search.MyGroupSearchView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupActivity extends BaseActivity implements Response {

    /**
     * Tag used for the HttpCallCancelHelper alive and destroy marks and for each request sent by
     * getGroupList.
     */
    public static final String ACT_NAME = "MyGroupActivity";
    /**
     * Footer added only while the group list is empty; its inner llNoData is resized in initView.
     */
    View noData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_Section)
    RecyclerView rvSection;
    @BindView(R.id.rlSearchView)
    RelativeLayout rlSearchView;
    private MyGroupAdapter adpter;
    private MyGroupSearchView searchView;
    /**
     * Rows being shown, replaced as a whole by initData and the handler; the search view gets the
     * reference current when it opens.
     */
    List<GroupItemModel> listGroupInfos = new ArrayList<>();
    /**
     * Letter index entries, each holding the row position of its first group, read by the index
     * click handler to scroll.
     */
    List<SectionModel> sectionModels = new ArrayList<>();
    private SectionAdapter sectionAdapter;
    private View layout_head;
    private LinearLayout ll_search;
    LinearLayout llNoData;

    @Override
    protected void initView() {
        // The page-alive mark and the event-bus registration made here are undone in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        getIvEnd().setOnClickListener(this);

        ScrollLinearLayoutManager llm2 = new ScrollLinearLayoutManager(this);
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        rvSection.setLayoutManager(llm2);

        sectionAdapter = new SectionAdapter(R.layout.item_section, this);
        rvSection.setAdapter(sectionAdapter);

        // Index positions count only data rows, so the adapter's header count is added: with the
        // search header attached (one header), an entry at position 5 scrolls adapter position 6
        // to the top with offset 0.
        sectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.d("ContactFragmentAdapter滑动位置:", "position：" + sectionModels.get(position).getPosition());
            ((LinearLayoutManager) (recyclerView.getLayoutManager()))
                    .scrollToPositionWithOffset(sectionModels.get(position).getPosition() + adpter.getHeaderLayoutCount(), 0);
        });


        // Header and footer are inflated without a parent so that the adapter can attach them
        // later.
        layout_head = getLayoutInflater().inflate(R.layout.layout_head_search, null);
        ((TextView) layout_head.findViewById(R.id.txt_search)).setText(R.string.search_group_hint2);
        ll_search = (LinearLayout) layout_head.findViewById(R.id.ll_search);
        noData = getLayoutInflater().inflate(R.layout.layout_bottom_nodata, null);
        llNoData = noData.findViewById(R.id.llNoData);
        LinearLayout.LayoutParams layoutParamsLlNoData = (LinearLayout.LayoutParams) llNoData.getLayoutParams();
        layoutParamsLlNoData.width = LinearLayout.LayoutParams.MATCH_PARENT;//布局宽度
        // The footer fills the screen minus 100dp and the status bar; for example, a 2000px screen
        // with 300px for the 100dp and a 60px bar gives 1640px, so the empty message takes up the
        // whole visible page.
        layoutParamsLlNoData.height = DensityUtil.getDisplayMetrics(this).heightPixels - DensityUtil.dip2px
                (this, 100.0F) - App.getInstance2().getStatusBarHeight();
        llNoData.setLayoutParams(layoutParamsLlNoData);
        ll_search.setOnClickListener((view) -> {
            showSearchView();
        });
    }

    /**
     * Reattaches the search header when search closes, and scrolling to 0 brings it back into
     * view.
     */
    private void addHeard() {
        adpter.addHeaderView(layout_head);
        ((LinearLayoutManager) (recyclerView.getLayoutManager())).scrollToPositionWithOffset(0, 0);
    }

    private void removeHeard() {
        adpter.removeHeaderView(layout_head);
    }

    /**
     * The search header is removed while the overlay is shown and is restored by the close
     * callback; the overlay receives the current title text and the current list.
     */
    public void showSearchView() {
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);
        // Runs when the overlay closes; a null model means no group was picked, otherwise the
        // picked group's chat is opened.
        this.searchView = new MyGroupSearchView(this, getTvStart().getText().toString(), listGroupInfos, (model) -> {
            addHeard();
            rlSearchView.setVisibility(View.GONE);
            rlSearchView.removeAllViews();
            this.searchView = null;
            if (model != null) {
                itemClick(model);
            }
        });
        rlSearchView.addView(this.searchView);
        removeHeard();
    }

    /**
     * Creates a local group conversation for the gid first if the lookup finds none, then opens
     * ChatActivity for that gid with 2 as its last argument.
     */
    private void itemClick(GroupItemModel groupInfo) {
        if (DbHelper.getInstance().getConversationByLocalId(groupInfo.getGid() + "", 0) == null) {
            DbHelper.getInstance().foundGroupConversation(groupInfo.getGid() + "", groupInfo.getGroupName(),
                    groupInfo.getAvatar(), true);
        }
        ChatActivity.startChatActivity(this, groupInfo.getGid() + "", 2);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_my_group;
    }

    @Override
    protected void onDestroy() {
        // Clears the page-alive mark and the event registration made in initView.
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the search overlay is open hides it instead of leaving; otherwise the
        // activity finishes through Utils.finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.searchView != null) {
                this.searchView.hiddenSearchAnim(null);
            } else {
                Utils.finish(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // Uses sectionAdapter, so initView must already have run; cached groups are shown before
        // the server answers.
        listGroupInfos = SetLeeterHelper.setGroupItemLetterShow(DbHelper.getInstance().getGroupItemsByLetter());
        // A null result from the helper is treated as an empty list.
        if (listGroupInfos == null) {
            listGroupInfos = new ArrayList<>();
        }
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adpter = new MyGroupAdapter(this, R.layout.layout_item_mygroup);
        recyclerView.setAdapter(adpter);

        sectionModels = SectionModel.setGroupItemDatas(listGroupInfos);
        sectionAdapter.setNewData(sectionModels);

        adpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                itemClick(listGroupInfos.get(position));
            }
        });
        // setLastUid receives the gid of the last row; it is skipped on an empty list so that
        // get(-1) is never called.
        if (!listGroupInfos.isEmpty()) {
            adpter.setLastUid(listGroupInfos.get(listGroupInfos.size() - 1).getGid());
        }
        adpter.setNewData(listGroupInfos);
        addHeard();
        // A loading dialog is shown only when there are no cached groups to display.
        getGroupList(listGroupInfos.isEmpty());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivEnd) {
            // Repeated quick taps are ignored, so the add-group screen opens only once.
            if (!FastClickUtil.noFastClick()) {
                return;
            }
            Utils.startActivity(this, AddGroupChatActivity.class);
        }
    }

    //获取组集合
    private void getGroupList(boolean showDialog) {
        // Form post carrying the session token; the result comes back through next or error with
        // request code 18.
        HashMap<String, String> param = new HashMap<>();
        param.put("tokenId", UCManager.getInstance().getTokenId());
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/group/fetchGroupCollectInfo", param, showDialog, false, 18,
                this);
    }


    /**
     * Bound to the main looper, so the database reload and the adapter updates run on the UI
     * thread whatever thread calls next.
     */
    Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listGroupInfos = SetLeeterHelper.setGroupItemLetterShow(DbHelper.getInstance().getGroupItemsByLetter());
                    if (listGroupInfos == null || listGroupInfos.size() <= 0) {
                        // The getParent check keeps the footer from being added twice.
                        if (noData.getParent() == null) {
                            adpter.addFooterView(noData);
                        }
                    } else {
                        // When groups exist, the footer is removed and the last row's gid is
                        // passed to the adapter.
                        adpter.removeFooterView(noData);
                        adpter.setLastUid(listGroupInfos.get(listGroupInfos.size() - 1).getGid());
                    }

                    adpter.setNewData(listGroupInfos);
                    sectionModels = SectionModel.setGroupItemDatas(listGroupInfos);
                    sectionAdapter.setNewData(sectionModels);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void next(Object data, int requestCode) {
        // Replies that arrive after the activity is destroyed are dropped.
        if (Utils.isDestroy(this)) return;
        switch (requestCode) {
            case 18:
                GroupListModel groupListModel = (GroupListModel) data;
                // A missing or empty list from the server deletes all stored groups; otherwise the
                // returned items are saved. Both paths then reload from the database through
                // message 0.
                if (groupListModel.getInfo() == null || groupListModel.getInfo().isEmpty()) {
                    DbHelper.getInstance().deleteAllGroupItem();
                    myHandler.sendEmptyMessage(0);
                } else {
                    DbHelper.getInstance().saveGroupItems(groupListModel.getInfo());
                    myHandler.sendEmptyMessage(0);
                }
                break;
        }
    }

    @Override
    public void error(ResponseErrorException exception, int requestCode) {
        if (Utils.isDestroy(this)) return;
        HttpErrorManager.showErrorToast(exception);
    }

    @Override
    public Type getTypeToken(int requestCode) {
        switch (requestCode) {
            case 18:
                return new TypeToken<BaseResponse<GroupListModel>>() {
                }.getType();
            default:
                return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(CommentEvent event) {
        if (event == null) return;
        if (TextUtils.isEmpty(event.getMessage())) return;
        // Only this exact message refreshes the list, and it does so without a dialog.
        if (event.getMessage().equals("DEL_group_")) {
            getGroupList(false);
        }
    }

}
