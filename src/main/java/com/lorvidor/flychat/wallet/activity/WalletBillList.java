/*
 * Shows the wallet's trade history for one token, filtered by token, trade type and month, with
 * pull-to-refresh. initData reads the token from the launch intent. setData then builds the option
 * rows for the two filter dialogs, sets the current month as the range and loads the first page.
 * Each filter change first updates a pending value and sets type to say which filter moved, then
 * calls getTradeList. A successful response copies the pending values into the confirmed
 * m-prefixed fields. A failed one calls setTradeListError, which puts the pending value back from
 * the confirmed copy.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.DateCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.CalendarUtils;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.wallet.adapter.WalletBillListAdapter;
import com.lorvidor.flychat.wallet.dialog.WalletBillDialog;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletBillDialogModel;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletTradeModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*账单列表*/
public class WalletBillList extends BaseActivity {
    /**
     * Tag used for the page-alive and page-destroy markers and for every trade-list request, so
     * all of these calls must use the same string.
     */
    public static final String ACT_NAME = "WalletBillList";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvAllTip)
    TextView tvAllTip;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    WalletBillListAdapter adapter;
    /**
     * Range of the month picker: startDate is a fixed earliest month and endDate is the moment
     * setData ran.
     */
    Calendar startDate, endDate;
    /**
     * Trades last handed to the adapter; item clicks index into it, and it is replaced only after
     * a successful response.
     */
    private List<WalletTradeModel> tradeModelList = new ArrayList<>();
    /**
     * Option rows for the two filter dialogs. billList1 is an "all" row with empty token type
     * followed by one row per local coin; billList2 is an "all" row with empty trade type followed
     * by the four trade types.
     */
    private List<WalletBillDialogModel> billList1 = new ArrayList<>(), billList2 = new ArrayList<>();
    private List<WalletCoinInfosModel> walletCoinInfosModels;
    /**
     * tokenType, tradeType and strDate are the pending filters sent with the next request.
     * mTokenType, mTradeType and mStrDate hold the values of the last successful request and are
     * used to roll the pending ones back on failure. startTime and endTime are the range actually
     * sent.
     */
    private String tokenType = "", tradeType = "", startTime, endTime, strDate = "", strTradeType, mTradeType = "", mTokenType = "", mStrDate = "";
    /**
     * Parallel arrays: tradeTypeStrs[i] is the label for server code tradeTypes[i], so both must
     * keep the same order and length.
     */
    private String[] tradeTypeStrs, tradeTypes;
    /**
     * type records which filter the last selection changed: 1 token, 2 trade type, 3 month, 0
     * before any change. It is never reset, so later success and failure handling still acts on
     * that filter. position is the launch token's index in the local coin list.
     */
    private int type,position;
    /**
     * True while a pull-to-refresh request is in flight; taps on the three filter bars are ignored
     * meanwhile.
     */
    boolean isRefreshLayout;

    /**
     * Opens the list for one token with no trade-type preselection.
     */
    public static void startWalletBillList(Context context, String tokenType) {
        Intent intent = new Intent(context, WalletBillList.class);
        intent.putExtra("tokenType", tokenType);
        context.startActivity(intent);
    }

    /**
     * @param tokenType  币种
     * @param tradeType  交易类型
     */
     public static void startWalletBillList(Context context, String tokenType, String tradeType) {
        // When the tradeType extra is non-empty, setData preselects the trade-type row at index 3;
        // the extra's text is only tested for emptiness.
        Intent intent = new Intent(context, WalletBillList.class);
        intent.putExtra("tokenType", tokenType);
        intent.putExtra("strTradeType", tradeType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy in onDestroy under the same ACT_NAME.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        tradeTypeStrs = new String[]{getString(R.string.walletreflect), getString(R.string.Billlist_tip4),
                getString(R.string.walletrecharge), getString(R.string.Billlist_tip5)};
        tradeTypes = new String[]{"WITHDRAW","TRANSFER","RECHARGE","QRCODE_PAY",};

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.Billlist);
        ivLeft.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        MyLinearLayoutManager mLinearLayoutManager = new MyLinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new WalletBillListAdapter(this, R.layout.item_wallet_bill);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is checked against tradeModelList, the list last given to the
                // adapter, before indexing it.
                if (position >= tradeModelList.size()) {
                    return;
                }
                WalletBillInfo.startWalletBillInfoActivity(WalletBillList.this, tradeModelList.get(position));
            }
        });
        llAll.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llTime.setOnClickListener(this);
        // Pull-to-refresh repeats the request with the current pending filters. It passes the
        // layout so the spinner can be finished and swipe-back re-enabled afterwards.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新监听器
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTradeList(refreshlayout);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // If the coin list is missing or empty, the token extra is empty, or the token is not in
        // the list, a dialog is shown and setData never runs. In that case no request is made and
        // both filter lists stay empty.
        if (getIntent() != null) {
            tokenType = getIntent().getStringExtra("tokenType");
            walletCoinInfosModels = WalletHelper.getInstance().getLocalInfoList();
            if (walletCoinInfosModels != null && walletCoinInfosModels.size() != 0 && !TextUtils.isEmpty(tokenType)) {
                // -1 means the launch token is not among the local coins.
                position = WalletHelper.getInstance().getLocalInfoListPosition(tokenType);
                if (position == -1) {
                    WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
                    return;
                }
                strTradeType = getIntent().getStringExtra("strTradeType");
                if (adapter != null) {
                    adapter.setTokenType(tokenType);
                }
                setData();
            } else {
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
            }
        }
    }

    private void setData() {
        // The "all" token row carries an empty token type, so an empty tokenType means no token
        // filter.
        WalletBillDialogModel model = new WalletBillDialogModel();
        model.setName(getString(R.string.picker_all_media));
        model.setSelected(false);
        model.setTokenType("");
        billList1.add(model);
        int i = 0;
        for (WalletCoinInfosModel coinInfosModel : walletCoinInfosModels) {
            WalletBillDialogModel model1 = new WalletBillDialogModel();
            model1.setName(coinInfosModel.getFullName());
            model1.setChainName(coinInfosModel.getChainName());
            model1.setTokenType(coinInfosModel.getTokenType());
            // Only the coin at position is selected. For example, position 2 selects billList1
            // index 3, because the "all" row comes first, and puts that coin's names in the
            // header.
            model1.setSelected(position == i ? true : false);
            if (position == i) {//钱包币种设置的位置和本地币种的位置相同则名称一样
                setName(coinInfosModel.getFullName(), coinInfosModel.getChainName());
            }
            billList1.add(model1);
            i++;
        }
        model = new WalletBillDialogModel();
        model.setName(getString(R.string.picker_all_media));
        model.setTradeType("");
        model.setSelected(TextUtils.isEmpty(strTradeType));
        billList2.add(model);
        for (i = 0; i < tradeTypeStrs.length; i++) {
            model = new WalletBillDialogModel();
            model.setName(tradeTypeStrs[i]);
            model.setTradeType(tradeTypes[i]);

            // Any non-empty strTradeType selects index 3, the fourth type, and shows its label;
            // otherwise only the "all" row is selected.
            if (!TextUtils.isEmpty(strTradeType) && i==3) {
                model.setSelected(true);
                tvSort.setText(tradeTypeStrs[i]);
            } else {
                model.setSelected(false);
            }
            billList2.add(model);
        }
        // At this point exactly one row of each list is selected, so these loops start the pending
        // and confirmed values equal before the first request.
        for (WalletBillDialogModel bill:billList1){
            if(bill.isSelected()){
                tokenType=bill.getTokenType();
                mTokenType=bill.getTokenType();
            }
        }
        for (WalletBillDialogModel bill:billList2){
            if(bill.isSelected()){
                tradeType=bill.getTradeType();
                mTradeType=bill.getTradeType();
            }
        }
        WalletHelper.getInstance().setTextViewWidth(this, llAll, tvAll, 20, 13);
        WalletHelper.getInstance().setTextViewWidth(this, llSort, tvSort, 20, 13);
        // The picker runs from a fixed earliest month up to now. The initial filter is the current
        // month, shown as yyyy-MM.
        Date startDate1 = CalendarUtils.getDateFromStr("2023年06月", "yyyy年MM月");
        startDate = Calendar.getInstance();
        startDate.setTime(startDate1);
        Date endDate1 = new Date();
        endDate = Calendar.getInstance();
        endDate.setTime(endDate1);
        strDate = CalendarUtils.getTime(endDate1, "yyyy-MM");
        mStrDate = strDate;
        tvDate.setText(strDate);
        // The sent range is derived from the current month by DateUtils.
        startTime = DateUtils.getSupportBeginDayofMonth(endDate1);
        endTime = DateUtils.getSupportEndDayofMonth(endDate1);
        // Passing null makes the first load show the loading indicator instead of a refresh
        // spinner.
        getTradeList(null);
    }

    private void setName(String name, String chainName) {
        tvAll.setText(name);
        // The chain-name tip is hidden for rows without a chain name, such as the "all" row.
        if (TextUtils.isEmpty(chainName)) {
            tvAllTip.setVisibility(View.GONE);
        } else {
            tvAllTip.setVisibility(View.VISIBLE);
            tvAllTip.setText(chainName);
        }
    }

    private void getTradeList(RefreshLayout refreshlayout) {
        // Only pull-to-refresh disables swipe-back and sets isRefreshLayout; every exit path below
        // undoes both when refreshlayout is non-null.
        if (refreshlayout != null) {
            ItalkLog.d("getTradeList:", "禁用掉侧滑返回");
            setCancelSliding(true);
            isRefreshLayout = true;
        }
        // The filters become query parameters on the trades path through HttpUtils.getUrlByParams,
        // together with the current wallet id. An empty tokenType or tradeType is sent as-is to
        // mean "all".
        HashMap<String, String> heads = new HashMap<>();
        heads.put("tradeType", tradeType);
        heads.put("tokenType", tokenType);
        heads.put("startTime", startTime);
        heads.put("endTime", endTime);
        heads.put("walletId", String.valueOf(WalletTempDataHelper.getInstance().getWalletId()));
        String url = HttpUtils.getUrlByParams(heads, "api/v2/wallet/trades");
        boolean isShowLoding = refreshlayout != null ? false : true;
        ThirdLibs.getInstanceGet().getTradeList(this, ACT_NAME, isShowLoding, url, new Callback<BaseResponse<List<WalletTradeModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<WalletTradeModel>>> call, Response<BaseResponse<List<WalletTradeModel>>> response) {
                // The response is dropped once the activity is destroyed, so the views are not
                // touched after teardown.
                if (Utils.isDestroy(WalletBillList.this)) {
                    return;
                }
                BaseResponse<List<WalletTradeModel>> data = response.body();
                // A null body only ends the refresh; setTradeListError is not called here, so the
                // pending filters keep their new values.
                if (data == null) {
                    if (refreshlayout != null) {
                        refreshlayout.finishRefresh();
                        ItalkLog.d("getTradeList:", "开启掉侧滑返回");
                        setCancelSliding(false);
                        isRefreshLayout = false;
                    }
                    return;
                }
                // Success commits the pending filters to the confirmed fields before
                // updataBillList re-marks the dialog row for the filter that changed.
                if (data.getCode() == 0 && data.getData() != null) {
                    mTradeType = tradeType;
                    mTokenType = tokenType;
                    mStrDate = strDate;
                    updataBillList();
                    tradeModelList = data.getData();
                    if (tradeModelList == null) {
                        tradeModelList = new ArrayList<>();
                    }
                    ItalkLog.sysOut("getTradeList：tradeModelList.size=" + tradeModelList.size());
                    // An empty result shows the nestedScrollView placeholder instead of the
                    // RecyclerView.
                    if (tradeModelList.size() == 0) {
                        nestedScrollView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        nestedScrollView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Sorting runs before setLastId, so the id passed is that of the last item
                        // in sorted order.
                        WalletHelper.getInstance().tradesSort(tradeModelList);
                        adapter.setLastId(tradeModelList.get(tradeModelList.size() - 1).getId());
                    }
                    adapter.setNewData(tradeModelList);
                } else {
                    // Any non-zero code, or a null data list, shows an error dialog chosen by code
                    // and then rolls the changed filter back.
                    if (data != null) {
                        WalletHelper.getInstance().getLimitInfoErrorDialog(WalletBillList.this, data.getCode(), false);
                    }
                    setTradeListError();
                }
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                    ItalkLog.d("getTradeList:", "开启掉侧滑返回");
                    setCancelSliding(false);
                    isRefreshLayout = false;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<WalletTradeModel>>> call, Throwable t) {
                // A network failure ends any refresh, toasts the error message and rolls the
                // changed filter back, just as an error code does.
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                    ItalkLog.d("getTradeList:", "开启掉侧滑返回");
                    setCancelSliding(false);
                    isRefreshLayout = false;
                }
                if (t != null) {
                    Utils.showShortToast(WalletBillList.this, t.getMessage());
                }
                setTradeListError();
            }
        });
    }

    /**
     * Restores the filter named by type from its confirmed copy. For example, after picking a new
     * token (type 1) fails, tokenType returns to mTokenType and the old row is re-selected and
     * relabelled. Case 3 also rebuilds startTime and endTime from mStrDate.
     */
    private void setTradeListError() {
        switch (type) {
            case 1:
                tokenType = mTokenType;
                updataBillList1(true);
                break;
            case 2:
                tradeType = mTradeType;
                updataBillList2(true);
                break;
            case 3:
                tvDate.setText(mStrDate);
                strDate = mStrDate;
                Date confirmedDate = CalendarUtils.getDateFromStr(mStrDate, "yyyy-MM");
                startTime = DateUtils.getSupportBeginDayofMonth(confirmedDate);
                endTime = DateUtils.getSupportEndDayofMonth(confirmedDate);
                break;
            default:
                break;
        }
    }

    /**
     * Called on success after the confirmed fields are updated. It only moves the selection flags,
     * because the dialog callbacks already set the header labels; a month change needs no row
     * update.
     */
    private void updataBillList() {
        switch (type) {
            case 1:
                updataBillList1(false);
                break;
            case 2:
                updataBillList2(false);
                break;
            default:
                break;
        }
    }

    /**
     * Selects each row whose token type equals mTokenType, treating null as "" so the "all" row
     * matches an empty filter. When setTradeListError passes true, the header label and width are
     * also reset to that row.
     */
    private void updataBillList1(boolean isSuccess) {
        for (WalletBillDialogModel model : billList1) {
            String str = TextUtils.isEmpty(model.getTokenType()) ? "" : model.getTokenType();
            if (str.equals(mTokenType)) {
                model.setSelected(true);
                if (isSuccess) {
                    setName(model.getName(), model.getChainName());
                    WalletHelper.getInstance().setTextViewWidth(WalletBillList.this, llAll, tvAll, 20, 13);
                }
            } else {
                model.setSelected(false);
            }

        }
    }

    /**
     * Works like updataBillList1, but for trade types against mTradeType and the tvSort label.
     */
    private void updataBillList2(boolean isSuccess) {
        for (WalletBillDialogModel model : billList2) {
            String str = TextUtils.isEmpty(model.getTradeType()) ? "" : model.getTradeType();
            if (str.equals(mTradeType)) {
                model.setSelected(true);
                if (isSuccess) {
                    tvSort.setText(model.getName());
                    WalletHelper.getInstance().setTextViewWidth(WalletBillList.this, llSort, tvSort, 20, 13);
                }
            } else {
                model.setSelected(false);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.llAll:
                // Filter changes are refused during pull-to-refresh so the two requests cannot
                // overlap.
                if (isRefreshLayout) {
                    return;
                }
                WalletBillDialog dialog = new WalletBillDialog(this, 0, billList1, new WalletBillDialog.ComommonItemClick() {
                    @Override
                    public void callback(WalletBillDialogModel item) {
                        if (item == null) {
                            return;
                        }
                        // Picking the row that matches the last successful token does nothing. Any
                        // other pick updates the header at once, then requests with type 1.
                        if (mTokenType.equals(item.getTokenType())) {
                            return;
                        }
                        tokenType = item.getTokenType();
                        setName(item.getName(), item.getChainName());
                        WalletHelper.getInstance().setTextViewWidth(WalletBillList.this, llAll, tvAll, 20, 13);
                        type = 1;
                        getTradeList(null);
                    }
                });
                dialog.show();
                break;
            case R.id.llSort:
                if (isRefreshLayout) {
                    return;
                }
                dialog = new WalletBillDialog(this, 1, billList2, new WalletBillDialog.ComommonItemClick() {
                    @Override
                    public void callback(WalletBillDialogModel item) {
                        if (item == null) {
                            return;
                        }
                        // Picking the row that matches the last successful trade type does
                        // nothing. Any other pick updates the label at once, then requests with
                        // type 2.
                        if (mTradeType.equals(item.getTradeType())) {
                            return;
                        }
                        tradeType = item.getTradeType();
                        tvSort.setText(item.getName());
                        WalletHelper.getInstance().setTextViewWidth(WalletBillList.this, llSort, tvSort, 20, 13);
                        type = 2;
                        getTradeList(null);
                    }
                });
                dialog.show();
                break;
            case R.id.llTime:
                if (isRefreshLayout) {
                    return;
                }
                // The picker opens on the month shown in tvDate, or on the fixed earliest month
                // when tvDate is empty, and is bounded by startDate and endDate.
                Calendar onDate = Calendar.getInstance();
                onDate.setTime(CalendarUtils.getDateFromStr("2023-06", "yyyy-MM"));
                if (tvDate.getText().length() > 0) {
                    onDate.setTime(CalendarUtils.getDateFromStr(tvDate.getText().toString(), "yyyy-MM"));
                }
                CalendarUtils.showDate(this, false, onDate, "", startDate, endDate, new DateCallBack() {

                    @Override
                    public void onTimeSelect(Date date1, View v) {
                        if (date1 == null) {
                            return;
                        }
                        // strDate is set before the comparison, so picking the shown month leaves
                        // it unchanged and returns without a request.
                        strDate = CalendarUtils.getTime(date1, "yyyy-MM");
                        if (strDate.equals(tvDate.getText().toString())) {
                            return;
                        }
                        // The new range and label are applied before the request;
                        // setTradeListError restores them from mStrDate if the request fails.
                        startTime = DateUtils.getSupportBeginDayofMonth(date1);
                        endTime = DateUtils.getSupportEndDayofMonth(date1);
                        tvDate.setText(strDate);
                        type = 3;
                        getTradeList(null);
                    }

                });
                break;
            // Clicks from a view with id rlPlay that are routed here open WalletSetPassword.
            case R.id.rlPlay:
                Utils.startActivity(this, WalletSetPassword.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_billlist;
    }

}
