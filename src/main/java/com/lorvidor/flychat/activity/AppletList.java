/*
 * Lists the mini programs of one category. The Intent carries a category id, a title and optional
 * preloaded items. Category "-1" shows local records from DbHelper and allows editing and
 * deleting, but has no paging. Any other category shows the passed-in items first and then fetches
 * pages from the server through getMiniProgram, with pull-to-refresh and load-more. All paths
 * build the shared miniLocalDatas list and push it to the adapter through notifyData. EventBus
 * events reload the local list or update icons, and a delete makes onDestroy post a
 * "refresh_local" event.
 */
package com.lorvidor.flychat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.AppletActivitySonAdapter;
import com.lorvidor.flychat.event.AppletEvent;
import com.lorvidor.flychat.event.MiniGlideEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.MiniHelper;
import com.lorvidor.flychat.model.MiniProgramList;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.ZipFileUtil;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.AppletDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppletList extends BaseActivity {

    public static final String ACT_NAME = "AppletList";

    /**
     * The list travels as a Serializable extra, so its implementation must be serializable. The
     * category id is sent as a string, and initView turns it back into a long for the adapter.
     */
    public static void startAppletList(Context context, List<MiniLocalModel> miniLocalDatas, String name, long categorId) {
        Intent in = new Intent(context, AppletList.class);
        in.putExtra(MINIID, String.valueOf(categorId));
        in.putExtra("miniLocalDatas", (Serializable) miniLocalDatas);
        in.putExtra(MININAME, name);
        context.startActivity(in);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_appletlist;
    }

    private static final String MINIID = "minId";

    private static final String MININAME = "minName";

    /**
     * Cap on the number of local records loaded for category -1.
     */
    private static final int LIMIT_MAX = 20;


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.txt_right)
    TextView tvRight;
    @BindView(R.id.gv_theme)
    RecyclerView gvTheme;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * A categorId of "-1" selects the local, editable mode.
     */
    private String categorId = "", name = "";
    /**
     * Only load-more advances this. A refresh resets it to 1 once its response arrives.
     */
    private int pageNumber = 1;//页码
    /**
     * Edit-mode toggle that onViewClicked mirrors into the adapter.
     */
    private boolean isEit;

    private ScrollLinearLayoutManager manager;
    private List<MiniLocalModel> miniLocalDatas = new ArrayList<>();
    /**
     * Items handed over by the caller. They are shown in server mode before the first fetch
     * returns.
     */
    private List<MiniLocalModel> transmitMiniLocalDatas = new ArrayList<>();

    private boolean moreData; //是否有加载更多
    AppletDialog appletDialog;
    AppletActivitySonAdapter adapter;
    /**
     * Set by any delete so that onDestroy posts a "refresh_local" AppletEvent.
     */
    private boolean appletEvent;

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(AppletList.ACT_NAME);
        if (getIntent() != null) {
            // Can be null when the extra is absent, and initData replaces null with an empty list
            // before using it.
            transmitMiniLocalDatas = (List<MiniLocalModel>) getIntent().getSerializableExtra("miniLocalDatas");
            categorId = TextUtils.isEmpty(getIntent().getStringExtra(MINIID)) ? "" : getIntent().getStringExtra(MINIID);
            name = TextUtils.isEmpty(getIntent().getStringExtra(MININAME)) ? "" : getIntent().getStringExtra(MININAME);
        }

        EventBusHelper.register(this);

        ivLeft.setVisibility(View.VISIBLE);
        manager = new ScrollLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        gvTheme.setLayoutManager(manager);
        // The adapter starts with an empty list, and notifyData replaces its contents later.
        adapter = new AppletActivitySonAdapter(this, miniLocalDatas,Long.valueOf(categorId));
        gvTheme.setAdapter(adapter);

        adapter.setOnItemClickListener(new AppletActivitySonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MiniLocalModel miniLocalData) {
                if(miniLocalData == null) return;
                // For the local category, MiniHelper gets the "refresh_local_list" type, which is
                // the one onShowEventMessage answers by reloading from the database.
                MiniHelper.getInstance().startActivity(AppletList.this,AppletList.ACT_NAME,miniLocalData,categorId.equals(String.valueOf(-1)) ?"refresh_local_list":"refresh_local");
            }
        });

        adapter.setOnLongItemClickListener(new AppletActivitySonAdapter.OnLongItemClickListener() {
            @Override
            public void onItemClick(MiniLocalModel miniLocalData, long categoryId) {
                // A delete callback is passed only when the category is -1. For any other category
                // the dialog gets null.
                appletDialog = new AppletDialog(AppletList.this, miniLocalData, categoryId == -1 ? new AppletDialog.DialogDelCallback() {
                    @Override
                    public void callback() {
                        delMiniLocal(miniLocalData);
                    }
                } : null);
                appletDialog.show();
            }
        });

        adapter.setOnItemDelClickListener(new AppletActivitySonAdapter.OnItemDelClickListener(){
            @Override
            public void onItemClick(MiniLocalModel miniLocalData) {
                CommonDialog appletDialog = new CommonDialog(AppletList.this,
                        getResources().getString(R.string.commondialog_title),
                        getResources().getString(R.string.applet_hint2,miniLocalData.getProgramName()),
                        getResources().getString(R.string.message_delete),
                        getResources().getString(R.string.commondialog_btn_cancel),
                        true,
                        new CommonDialog.ComommonItemClick() {
                            @Override
                            public void callback(int position) {
                                if(position == CommonDialog.COMMON_DIALOG_SURE) { // 确认
                                    delMiniLocal(miniLocalData);
                                }
                            }
                        });
                appletDialog.setCancelColor(ContextCompat.getColor(AppletList.this, R.color.tint_333333));
                appletDialog.setSureColor(ContextCompat.getColor(AppletList.this, R.color.red));
                appletDialog.show();

            }
        });
    }

    /**
     * Removes the unpacked files when a local path exists, deletes the database row, drops the
     * item from the list and redraws. If that empties the list, the screen closes 500 ms later.
     */
    private void delMiniLocal(MiniLocalModel miniLocalData){
        appletEvent = true;
        if (!TextUtils.isEmpty(miniLocalData.getLocalPath())) {
            ZipFileUtil.deleteDirectory(miniLocalData.getLocalPath());
        }
        DbHelper.getInstance().deleteMini(miniLocalData);
        miniLocalDatas.remove(miniLocalData);
        notifyData();
        if(miniLocalDatas.size() == 0){
            // Runs on the looper of the calling thread, which is the UI thread here because
            // deletes come from click and dialog callbacks.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.finish(AppletList.this);
                }
            },500);
        }
    }

    //--------------------------------小程序-----------------------------------------------//
    @Override
    protected void initData() {
        //设置标题
        tvTitle.setText(name);

        // Starts a new list so the items built below replace whatever the adapter showed before.
        miniLocalDatas = new ArrayList<>();

        if (categorId.equals(String.valueOf(-1))) {

            setDampingEffect(smartRefreshLayout);

            // Loads at most LIMIT_MAX (20) records.
            miniLocalDatas.addAll(DbHelper.getInstance().getMinisBytimesTamp(LIMIT_MAX));
            for (MiniLocalModel miniLocalData : miniLocalDatas) {
                // Type 2 marks an ordinary item row, and setMiniLocalDataList uses type 3 for the
                // empty placeholder row.
                miniLocalData.setType(2);
            }
            notifyData();

            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.edit_group_info_title);
        } else {
            // With automatic loading turned off, more pages load only when the user pulls up.
            smartRefreshLayout.setEnableAutoLoadMore(false);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);

            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The refreshed first page replaces the old items and the page number once it
                    // arrives, instead of appending to them.
                    getMiniProgram(refreshLayout,false,true,false);
                }
            });

            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if(moreData){
                        // The page number advances before the request and is rolled back if
                        // the request fails.
                        pageNumber++;
                        getMiniProgram(refreshLayout,false,false,true);
                    }else{
                        refreshLayout.finishLoadMore();
                        Utils.showShortToastCenter(AppletList.this, getString(R.string.empty_view_none));
                    }
                }
            });

            if(transmitMiniLocalDatas == null) transmitMiniLocalDatas = new ArrayList<>();

            // The passed-in items are shown at once, before any request is made.
            miniLocalDatas.addAll(transmitMiniLocalDatas);
            for (MiniLocalModel miniLocalData : miniLocalDatas) {
                miniLocalData.setType(2);
            }
            notifyData();

            // The list is swapped for an empty one, so the first fetched page builds a new list
            // instead of appending to the preloaded items.
            miniLocalDatas = new ArrayList<>();

            // A null refresh layout marks the initial load. An empty response then adds the
            // placeholder row, and RefreshOrLoadEnd has no indicator to finish.
            getMiniProgram(null,false,false,false);
        }
    }

    /**
     * 拉取最新的小程序
     */
    public void getMiniProgram(RefreshLayout refreshLayout,boolean setCache,boolean isRefresh,boolean loadMore) {
        Map<String, String> params = new HashMap<>();
        // Pages hold 30 items on tablets and 15 elsewhere.
        params.put("pageSize", DeviceUtils.isTablet(this) ?  "30" : "15");
        // A refresh always asks for page 1, while pageNumber keeps its old value until the
        // response arrives.
        params.put("pageNumber", String.valueOf(isRefresh ? 1 : pageNumber));
        params.put("categoryId",categorId);

        String url = HttpUtils.getUrlByParams(params, "api/v2/miniProgram/fetchPrograms");

        ThirdLibs.getInstanceGet().getMiniProgram(AppletList.this, ACT_NAME,setCache,url,
                new Callback<BaseResponse<MiniProgramList>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<MiniProgramList>> call, Response<BaseResponse<MiniProgramList>> response) {

                        if (isRefresh) pageNumber = 1;
                        BaseResponse<MiniProgramList> responseCode = response.body();
                        if (responseCode == null || responseCode.getData() == null) {
                            moreData = false;
                        } else {
                            MiniProgramList miniProgramList = responseCode.getData();

                            // With totalPages 3, moreData is true at pageNumber 2 and false at
                            // pageNumber 3.
                            if (miniProgramList.getTotalPages() > pageNumber) {
                                moreData = true;
                            } else {
                                moreData = false;
                            }

                            // 不为空的时候才去刷新数据
                            if(miniProgramList.getContent() != null && miniProgramList.getContent().size() > 0){
                                // The old list is replaced only when the refresh returns items, so
                                // an empty refresh keeps the items already shown.
                                if (isRefresh) miniLocalDatas = new ArrayList<>();
                                setMiniLocalDataList(miniProgramList.getContent());
                            }else{
                                // Only the initial load, which passes a null layout, shows the
                                // placeholder. An empty refresh or load-more leaves the list as it
                                // is.
                                if(refreshLayout == null) setMiniLocalDataList(new ArrayList<>());
                            }
                        }
                        RefreshOrLoadEnd(refreshLayout,isRefresh,loadMore);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<MiniProgramList>> call, Throwable t) {
                        // Undoes the increment made in onLoadMore, so a retry asks for the same
                        // page again.
                        if (loadMore) pageNumber--;
                        // When HttpCallCancelHelper recognises the message as a cancelled call,
                        // the indicators are left as they are. A null throwable still ends them.
                        if (t == null || !HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                            RefreshOrLoadEnd(refreshLayout,isRefresh,loadMore);
                        }
                    }
                });
    }

    /**
     * For an empty list, adds one placeholder row as tall as the screen minus 50 dp. On a
     * 1920-pixel screen where 50 dp is 150 px, the row is 1770 px high.
     */
    private void setMiniLocalDataList(List<MiniLocalModel> miniProgramList) {
        if (miniProgramList.size() == 0) {
            MiniLocalModel miniLocalData = new MiniLocalModel();
            miniLocalData.setType(3);
            miniLocalData.setProgramName("");
            miniLocalData.setIcon("");
            miniLocalData.setDescription("");
            miniLocalData.setSize(1);
            DisplayMetrics dd = DensityUtil.getScreenRelatedInformation(this);
            // Without screen metrics, nothing is added and nothing is redrawn.
            if (dd == null) {
                return;
            }
            miniLocalData.setNoDataHight(dd.heightPixels - DensityUtil.dip2px(this, 50));
            miniLocalDatas.add(miniLocalData);

            notifyData();
        } else {
            for (MiniLocalModel miniLocalData : miniProgramList) {
                miniLocalData.setType(2);
            }
            miniLocalDatas.addAll(miniProgramList);
            notifyData();
        }
    }

    /**
     * 刷新数据
     */
    private void notifyData() {
        // Pushes the current list reference, so it must run after every reassignment of
        // miniLocalDatas.
        adapter.replaceData(miniLocalDatas);
    }

    /**
     * 完成刷新
     */
    private void RefreshOrLoadEnd(RefreshLayout refreshLayout,boolean isRefresh,boolean loadMore) {
        // Each indicator is finished only when a layout was supplied and its own mode flag is set.
        if (refreshLayout != null && isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && loadMore) {
            refreshLayout.finishLoadMore();
            // Warns the user once the last page has been loaded.
            if (!moreData) {
                Utils.showShortToastCenter(AppletList.this, getString(R.string.empty_view_none));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowEventMessage(AppletEvent appletEvent) {
        if(appletEvent == null) return;

        if(TextUtils.isEmpty(appletEvent.getType())) return;

            // Only "refresh_local_list" is handled, and it reloads the local records the same way
            // initData does.
            if (appletEvent.getType().equals("refresh_local_list")) {
                miniLocalDatas = new ArrayList<>();
                miniLocalDatas.addAll(DbHelper.getInstance().getMinisBytimesTamp(LIMIT_MAX));
                for (MiniLocalModel miniLocalData : miniLocalDatas) {
                    miniLocalData.setType(2);
                }
                notifyData();
            }
    }

    @Override
    protected void onDestroy() {
        HttpCallCancelHelper.getInstance().markPageDestroy(AppletList.ACT_NAME);

        // Other subscribers learn of deletions only here, when the screen closes, rather than at
        // each delete.
        if(appletEvent) EventBus.getDefault().post(new AppletEvent("refresh_local"));

        // Dismissing here keeps the long-press dialog from outliving the activity's window.
        if (appletDialog != null) {
            appletDialog.dismiss();
            appletDialog = null;
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_left, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.txt_right:
                // The adapter gets the new state before isEit flips. The button then reads
                // "complete" while editing and "edit" otherwise.
                adapter.setEdit(!isEit);
                adapter.notifyDataSetChanged();
                if (isEit) {
                    isEit = false;

                    tvRight.setText(R.string.edit_group_info_title);
                } else {
                    isEit = true;

                    tvRight.setText(R.string.fly_btn_complete);
                }
                break;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MiniGlideEvent(MiniGlideEvent miniGlideEvent){
        if(miniGlideEvent == null) return;

        // Events are matched by a substring of the activity name, and those meant for other
        // screens are ignored.
        if(miniGlideEvent.getActivityName().contains(AppletList.ACT_NAME)) {
            // Redraws only when MiniHelper reports that an item in this list changed.
            if(MiniHelper.getInstance().upDataMiniGlide(miniLocalDatas,miniGlideEvent.getProgramId(),miniGlideEvent.getGlide())){
                notifyData();
            }
        }
    }
}
