/*
 * Shows the user's wallets in a pull-to-refresh swipe list, where tapping a row selects that
 * wallet and reopens WalletActivity, the detail icon opens renaming, and swiping a row offers
 * deletion behind a confirm dialog and a password dialog. initData seeds the list from
 * WalletHelper using the wallet id passed in the Intent. A refresh fetches the list through
 * getWalletList and merges it into walletInfoModelList. Selection and rename results are passed
 * back as WalletChangeEvent posts through strEvent, eventId and the onDestroy flag, and onDestroy
 * posts a pending change only if no earlier step already did.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.model.PaypwdErrorModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.recycleleftandright.OnItemMenuClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenu;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenuBridge;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenuCreator;
import com.lorvidor.flychat.view.recycleleftandright.SwipeMenuItem;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.view.recycleleftandright.widget.DefaultItemDecoration;
import com.lorvidor.flychat.wallet.adapter.WalletListAdapter;
import com.lorvidor.flychat.wallet.dialog.WalletAssociationDialog;
import com.lorvidor.flychat.wallet.dialog.WalletDelDialog;
import com.lorvidor.flychat.wallet.dialog.WalletPasswordDialog;
import com.lorvidor.flychat.wallet.event.WalletChangeEvent;
import com.lorvidor.flychat.wallet.event.WalletShowDialogEvent;
import com.lorvidor.flychat.wallet.listener.WalletInfoListAndCodeCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletList extends BaseActivity {


    /**
     * Page tag passed to HttpCallCancelHelper and to HttpUtils and WalletHelper requests, and
     * compared with WalletChangeEvent.getActivityName() so this screen handles only events
     * addressed to it.
     */
    public static final String ACT_NAME = "WalletList";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    private RefreshLayout mRefreshLayout;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    /**
     * 钱包list
     */
    private List<WalletInfoModel> walletInfoModelList = new ArrayList<>();

    WalletAssociationDialog walletListDialog;

    private WalletListAdapter adapter;
    /**
     * Builds the right-hand delete menu for each row, treating viewType as the row's index in
     * walletInfoModelList.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // Guards against a viewType beyond the current list, which can happen while the list
            // is being replaced.
            if (walletInfoModelList.size() <= viewType) {
                return;
            }

            // Rows whose getType() is TOP_TYPE get no swipe menu at all.
            if (walletInfoModelList.get(viewType).getType() == WalletHelper.TOP_TYPE) {
                return;
            }

            int width = getResources().getDimensionPixelSize(R.dimen.slv_item_bg_btn_width);
            ItalkLog.d("PeerConnectionClient", "Requested max video bitrate: " + viewType);
            // The colour default only survives if the list is empty; otherwise getBackType picks a
            // drawable whose shape matches the row's place in its group (top, bottom, single item
            // or centre).
            int id=R.color.tint_ea4a35;
            if (walletInfoModelList != null && walletInfoModelList.size() > 0) {
                if (walletInfoModelList.get(viewType).getBackType() == WalletHelper.TOP_TYPE) {
                    id = R.drawable.del_item_top;
                } else if (walletInfoModelList.get(viewType).getBackType() == WalletHelper.BOTTOM_TYPE) {
                    id = R.drawable.del_item_bottom;
                } else if (walletInfoModelList.get(viewType).getBackType() == WalletHelper.ITEM_TYPE) {
                    id = R.drawable.del_item;
                } else {
                    id = R.drawable.del_iteml_centre;
                }
            }

            SwipeMenuItem delItem = new SwipeMenuItem(WalletList.this)
                    .setBackground(id)
                    .setImage(R.drawable.swipe_icon_delete, false)
                    .setText(getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(delItem);

        }

    };
    /**
     * Filled from the last failed deletion and passed to the next WalletPasswordDialog; both stay
     * 0 until a deletion fails with code 91012.
     */
    private int leftTimes = 0;
    private long waitDuration;
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // Closes the swipe menu before the dialogs open, so the row is not left slid open
            // behind them.
            menuBridge.closeMenu();
            recyclerView.notifyMenuData();
            // A non-null walletDelDialog means one is already open; the dismiss listener below
            // resets it so the next swipe can show a new one.
            if (walletDelDialog != null) {
                return;
            }
            walletDelDialog = new WalletDelDialog(WalletList.this, new WalletDelDialog.ComommonItemClick() {
                @Override
                public void callback() {
                    // The wallet id is read when the user confirms, from the position the menu was
                    // opened on, and captured for the password callback.
                    final long walletId = walletInfoModelList.get(position).getId();
                    WalletPasswordDialog walletPasswordDialog = new WalletPasswordDialog(WalletList.this,
                            leftTimes, waitDuration, new WalletPasswordDialog.ComommonItemClick() {
                        @Override
                        public void callback(String pwd) {
                            deleteWallet(walletId, pwd);
                        }
                    });
                    walletPasswordDialog.show();
                }
            });
            walletDelDialog.show();
            walletDelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    walletDelDialog = null;
                }
            });
        }
    };
    WalletDelDialog walletDelDialog;
    /**
     * Starts true, meaning onDestroy may still post the pending WalletChangeEvent; each path that
     * has already posted its own event and opened WalletActivity sets it to false so the change is
     * not sent twice.
     */
    boolean onDestroy = true;

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_list;
    }

    /**
     * Puts the current wallet id and name under the "id" and "name" extras that initData reads
     * back.
     */
    public static void startWalletListActivity(Context context, long selectedId, String name) {
        Intent intent = new Intent(context, WalletList.class);
        intent.putExtra("id", selectedId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy and EventBusHelper.unregister in onDestroy, so requests
        // tagged ACT_NAME and event delivery are bound to this screen's lifetime.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        // Both header icons route to onClick below.
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.im_icon_btn_contact_add);
        imgRight.setOnClickListener(this);
        tvTitle.setText(R.string.wallet);
        smartRefreshLayout.setEnableOverScrollBounce(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        //初始化listview
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(mItemDecoration);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        adapter = new WalletListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Runs the shared adapter in its non-dialog mode for this full-screen list.
        adapter.setDialog(false);
        adapter.setOnItemDetailClickListener(new WalletListAdapter.OnItemDetailClickListener() {
            @Override
            public void onItemClick(int index) {

                // Ignores a stale index if the list shrank after the click was queued.
                if (walletInfoModelList.size() <= index) {
                    return;
                }
                WalletInfoModel walletInfoModel = walletInfoModelList.get(index);
                WalletModifyName.startWalletModifyNameActivity(WalletList.this, walletInfoModel.getWalletName(),
                        walletInfoModel.getId(), walletInfoModel.getSecretType(), walletInfoModel.getWalletType(), ACT_NAME);

            }
        });
        adapter.setOnItemClickListener(new WalletListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int index) {
                if (walletInfoModelList.size() <= index) {
                    return;
                }
                WalletInfoModel walletInfoModel = walletInfoModelList.get(index);
                // Tapping the wallet that is already current posts a "backWallet" event with id 0
                // and just returns to WalletActivity.
                if (walletInfoModel.getId() == id) {
                    EventBus.getDefault().post(new WalletChangeEvent("select", 0L, "backWallet", "WalletActivity"));
                    WalletActivity.startWalletActivity(WalletList.this);
                    return;
                }
                // A different wallet is recorded as the pending selection and posted right away,
                // so the flag is cleared to stop onDestroy from posting it again.
                onDestroy = false;
                strEvent = "select";
                eventId = walletInfoModel.getId();
                EventBus.getDefault().post(new WalletChangeEvent(strEvent, eventId, "Modify_Name", "WalletActivity"));
                WalletActivity.startWalletActivity(WalletList.this);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Kept so the getWalletList callback can end this refresh; each early exit below
                // ends it immediately and clears the reference.
                mRefreshLayout = refreshLayout;
                if (Utils.isDestroy(WalletList.this)) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout = null;
                    return;
                }
                //判断网络
                boolean isFlag = NetUtils.checkNoNet(WalletList.this, true);
                if (isFlag) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout = null;
                    return;
                }
                getWalletList();
            }
        });
    }


    protected RecyclerView.LayoutManager createLayoutManager() {
        return new MyLinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.color_transparent), 0, 0);
    }

    /**
     * The wallet id and name the screen was opened with; id is 0 when the extra is missing, and
     * the list is marked against this id.
     */
    private long id;
    private String name;

    @Override
    protected void initData() {

        if (getIntent() != null) {

            id = getIntent().getLongExtra("id", 0);
            name = getIntent().getStringExtra("name");
            // Seeds the list from WalletHelper for the current id, before any network refresh
            // runs.
            walletInfoModelList.addAll(WalletHelper.getInstance().addWalletListHeart(WalletList.this, id));
            adapter.replaceData(walletInfoModelList);

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_right:
                // Only one association dialog at a time; the dismiss listener clears the field so
                // the icon works again.
                if (walletListDialog != null) {
                    return;
                }
                walletListDialog = new WalletAssociationDialog(this);
                walletListDialog.show();
                walletListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        walletListDialog = null;
                    }
                });
                break;
            case R.id.iv_left:
                Utils.finish(this);
                break;
        }
    }

    /*********************
     * 通过前置网络请求获取钱包列表
     *****************************/
    private void getWalletList() {
        WalletHelper.getInstance().getWalletList(this, WalletList.ACT_NAME, false, new WalletInfoListAndCodeCallBack() {
            @Override
            public void callBack(final List<WalletInfoModel> walletInfoModels, int code) {


                // The response can arrive after the screen is gone, so nothing is touched then.
                if (Utils.isDestroy(WalletList.this)) {
                    return;
                }
                // The refresh indicator is ended before the code checks, so it also stops when
                // code is -1.
                mRefreshLayout.finishRefresh();
                mRefreshLayout = null;
                if (code == -1) {
                    return;
                }

                // Only code 0 merges the fetched wallets with the list on screen; the inner
                // callback acts only when updateWalletList reports code 1.
                if (code == 0) {

                    WalletHelper.getInstance().updateWalletList(WalletList.this, walletInfoModelList,
                            walletInfoModels,
                            new WalletInfoListAndCodeCallBack() {
                                @Override
                                public void callBack(List<WalletInfoModel> walletInfoModelList, int code) {

                                    if (code == 1) {
                                        boolean mark = false;
                                        String name = "";

                                        // Looks for the wallet the screen was opened with in the
                                        // merged list.
                                        for (WalletInfoModel obj : walletInfoModelList) {
                                            if (obj.getId() == id) {
                                                mark = true;
                                                name = obj.getWalletName();
                                                break;
                                            }
                                        }

                                        // If the current wallet is no longer in the list, the
                                        // first wallet becomes the selection, is posted at once
                                        // and cached, and onDestroy is told not to post again.
                                        if (!mark) {

                                            strEvent = "select";
                                            eventId = walletInfoModelList.get(0).getId();
                                            onDestroy = false;
                                            EventBus.getDefault().post(new WalletChangeEvent(strEvent, eventId, "Modify_Name", "WalletActivity"));
                                            WalletActivity.startWalletActivity(WalletList.this);
                                            WalletTempDataHelper.getInstance().setWalletInfoModelList(WalletList.this, walletInfoModelList);
                                            return;

                                        }

                                        // strEvent takes the wallet's current name, so onDestroy
                                        // posts only if it differs from the name passed in; for
                                        // example, opened with "A" and the server now says "B",
                                        // leaving the screen posts "B" for this id.
                                        strEvent = name;
                                        eventId = id;
                                        // A copy is marked and shown, and it becomes the field and
                                        // the cached list only in the callback handed to
                                        // ChatHelper.monitorRecyclerView.
                                        final List<WalletInfoModel> newList = new ArrayList<WalletInfoModel>(walletInfoModelList);


                                        WalletHelper.getInstance().addWalletListHeart(WalletList.this, newList, id);
                                        adapter.replaceData(newList);
                                        ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                                            @Override
                                            public void callback() {
                                                WalletList.this.walletInfoModelList = new ArrayList<WalletInfoModel>(newList);
                                                WalletTempDataHelper.getInstance().setWalletInfoModelList(WalletList.this, walletInfoModelList);
                                            }
                                        });


                                    }
                                }
                            });

                }
            }
        });
    }

    private void deleteWallet(final long walletId, String pwd) {


        // The server receives the wallet id as text and the password as its MD5 hash from
        // ClientTools.hashMd5, never the raw password.
        final HashMap<String, String> params = new HashMap<>();
        params.put("walletId", String.valueOf(walletId));
        params.put("paypwd", ClientTools.hashMd5(pwd));
        HttpUtils.doPostFormMap(WalletList.this, WalletList.ACT_NAME, "api/v2/wallet/deleteWallet", params,
                true, true, 7,
                new Response<Object>() {

                    @Override
                    public void next(Object t, int state) throws IOException {
                        if (Utils.isDestroy(WalletList.this)) {
                            return;
                        }
                        ItalkLog.sysOut("WalletHelper：钱包移除成功");
                        // On success the wallet is removed from the local lists and screen through
                        // delWallet.
                        delWallet(walletId);
                    }

                    @Override
                    public void error(ResponseErrorException e, int state) {
                        if (Utils.isDestroy(WalletList.this)) {
                            return;
                        }

                        // A null exception is reported through getLimitInfoErrorDialog with code
                        // 70000 and stops here.
                        if (e == null) {
                            WalletHelper.getInstance().getLimitInfoErrorDialog(WalletList.this, 70000);
                            return;
                        }

                        // For code 91012, e.getData() can be cast because getTypeToken below
                        // parses error bodies as BaseResponse<PaypwdErrorModel>; a null payload
                        // shows nothing.
                        if (e.getErrorCode() == 91012) {
                            PaypwdErrorModel paypwdErrorModel = (PaypwdErrorModel) e.getData();
                            if (paypwdErrorModel == null) {
                                return;
                            }
                            // Stored so the next WalletPasswordDialog opened from the swipe menu
                            // starts with these values.
                            leftTimes = paypwdErrorModel.getLeftTimes();
                            waitDuration = paypwdErrorModel.getWaitDuration();
                            String msg = getResources().getString(R.string.code_param_error_91012);
                            String tip = "";
                            StringBuilder stringBuilder = new StringBuilder(tip);
                            // The suffix is built only when leftTimes is positive; for example
                            // leftTimes 3 gives msg + "," + walletreflect_tip15 with "3", and
                            // leftTimes 0 leaves msg unchanged.
                            if (leftTimes > 0) {
                                stringBuilder.append(",")
                                        .append(getString(R.string.walletreflect_tip15, leftTimes + ""));
                                // Only when leftTimes is 1 and a wait is given is the formatted
                                // duration added; waitDuration 90 is passed as 90000 to
                                // getTimeHHmmssString and appended through walletreflect_tip16.
                                if (leftTimes == 1 && waitDuration != 0) {
                                    tip = DateUtils.getTimeHHmmssString(WalletList.this, waitDuration * 1000);
                                    stringBuilder.append(getString(R.string.walletreflect_tip16, tip));
                                }
                            }
                            msg += stringBuilder.toString();

                            WalletHelper.getInstance().showDialog(WalletList.this, msg, false);
                        } else {
                            // Any other code is turned into a message by
                            // WalletHelper.errorCodeMessage.
                            WalletHelper.getInstance().errorCodeMessage(WalletList.this, e.getErrorCode(), false);
                        }

                        ItalkLog.sysOut("WalletHelper：删除钱包.getErrorCode():" + e.getErrorCode());
                    }

                    @Override
                    public Type getTypeToken(int state) {
                        return new TypeToken<BaseResponse<PaypwdErrorModel>>() {
                        }.getType();
                    }
                });
    }

    private void delWallet(final long walletId) {


        // The third argument tells delWalletList whether the deleted wallet is the current one.
        WalletHelper.getInstance().delWalletList(walletId, walletInfoModelList,walletId == id);
        adapter.replaceData(walletInfoModelList);
        ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
            @Override
            public void callback() {
                // The local store and cached coin data are cleared in the callback handed to
                // ChatHelper.monitorRecyclerView, after the adapter already shows the shortened
                // list.
                WalletHelper.getInstance().delWalletLocalList(WalletList.this, walletId);
                if (WalletTempDataHelper.getInstance().hasWalletCoinInfos(walletId)) {
                    WalletTempDataHelper.getInstance().removeWalletToCoinInfos(walletId);
                }

                // When WalletTempDataHelper reports no wallet list left, the cached data is
                // cleared except the fetch-account model, WalletActivity is reopened and a
                // WalletShowDialogEvent is posted.
                if (!WalletTempDataHelper.getInstance().hsaWalletInfoModelList()) {
                    WalletTempDataHelper.getInstance().cleraDataExceptFetchAccountModel();
                    WalletActivity.startWalletActivity(WalletList.this);
                    EventBus.getDefault().post(new WalletShowDialogEvent(false, false, true, true));
                    return;
                }

                // Deleting a wallet other than the current one needs no new selection.
                if (walletId != id) {
                    return;
                }
                if (walletInfoModelList.size() <= 0) {
                    return;
                }
                // After the current wallet is deleted, whichever row delWalletList left selected
                // is posted as the new selection and WalletActivity is reopened; onDestroy is told
                // not to post again.
                for (WalletInfoModel obj : walletInfoModelList) {
                    if (obj.isSelected()) {
                        strEvent = "select";
                        eventId = obj.getId();
                        onDestroy = false;
                        EventBus.getDefault().post(new WalletChangeEvent(strEvent, eventId, "Modify_Name", "WalletActivity"));
                        WalletActivity.startWalletActivity(WalletList.this);
                        return;
                    }
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        // Posts the last pending selection or rename only if one exists, it differs from the name
        // the screen was opened with, and no earlier path already posted it.
        if (!TextUtils.isEmpty(strEvent) && !name.equals(strEvent) && onDestroy) {
            EventBus.getDefault().post(new WalletChangeEvent(strEvent, eventId, "Modify_Name", "WalletActivity"));
        }


        // Open dialogs are dismissed here so they do not outlive the activity window.
        if (walletListDialog != null && walletListDialog.isShowing()) {
            walletListDialog.dismiss();
            walletListDialog = null;
        }

        if (walletDelDialog != null && walletDelDialog.isShowing()) {
            walletDelDialog.dismiss();
            walletDelDialog = null;
        }
        EventBusHelper.unregister(this);
    }


    /**
     * The pending change that onDestroy may post: a wallet name or "select", and the wallet id it
     * belongs to.
     */
    private String strEvent;
    private long eventId;

    /**
     * Runs on the main thread because it redraws the adapter; events addressed to other pages,
     * with id 0 or of any type other than "Modify_Name" with a non-empty name, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void walletModifyNameEvent(final WalletChangeEvent event) {
        if (event == null) {
            return;
        }

        if (TextUtils.isEmpty(event.getActivityName())) {
            return;
        }

        if (!event.getActivityName().equals(ACT_NAME)) {
            return;
        }
        if (event.getId() == 0) {
            return;
        }
        if (event.getType().equals("Modify_Name")) {
            if (TextUtils.isEmpty(event.getName())) {
                return;
            }

            // The in-memory list is renamed and redrawn at once, and the local store is renamed in
            // the callback handed to ChatHelper.monitorRecyclerView.
            WalletHelper.getInstance().updateWalletName(event.getName(), event.getId(), walletInfoModelList);


            adapter.replaceData(walletInfoModelList);

            ChatHelper.monitorRecyclerView(recyclerView, new CommonCallBack() {
                @Override
                public void callback() {
                    WalletHelper.getInstance().updateLocalWalletName(event.getName(), event.getId());
                }
            });

            // Remembers the rename so onDestroy can post it if it differs from the name the screen
            // was opened with.
            strEvent = event.getName();
            eventId = event.getId();

        }

    }

}
