/*
 * Lists the tokens of one chain with a switch on each row to add it to or remove it from the
 * wallet, and lets a swap flow pick a token from the list. initData builds the list from a cached
 * copy in WalletTempDataHelper or from getSupportedTokens, then adds a header row whose click
 * opens a search overlay. A switch tap first marks the row as loading, then sends an add or remove
 * request through WalletHelper. The result either rolls the row back or applies the change to the
 * list. Pending changes are kept in changeTokens, and when the page is destroyed any that remain
 * are posted as one WalletAddTokenEvent.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.wallet.adapter.WalletAddTokenAdapter;
import com.lorvidor.flychat.wallet.event.WalletAddTokenEvent;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenListCallBack;
import com.lorvidor.flychat.wallet.listener.intCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.view.WalletAddTokenSearchView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WalletAddToken extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lvContact)
    RecyclerView lvContact;
    @BindView(R.id.rlSearchView)
    RelativeLayout rlSearchView;
    @BindView(R.id.tvnoting)
    TextView tvnoting;

    /**
     * Kept as a field so the search overlay's callback can scroll the list back to the top.
     */
    private MyLinearLayoutManager manager;

    /**
     * Rows shown by the adapter, header row included; initData replaces the whole list, and every
     * WalletHelper update and adapter redraw works on this list.
     */
    List<WalletTokenModel> walleTokenModels = new ArrayList<>();
    /**
     * Tokens already in the wallet, taken from the "addTokens" extra; this becomes null if that
     * extra is absent.
     */
    List<WalletTokenModel> addedTokens = new ArrayList<>();
    /**
     * Net switch change per token type since the page opened: true for added, false for removed.
     * A type switched back to where it started is dropped.
     */
    private Map<String, Boolean> changeTokens = new HashMap<>();
    /**
     * strTokenTypes and booleanTokens are parallel lists filled only in onDestroy: entry i of one
     * belongs with entry i of the other.
     */
    private List<String> strTokenTypes = new ArrayList<>();
    private List<Boolean> booleanTokens = new ArrayList<>();
    private String chainType;
    /**
     * Chain id read from the extra, 0 when absent; each add and remove request sends it as a
     * string.
     */
    private long id;
    /**
     * Read from a "swapType" extra that startWalletAddToken doesn't put, so on that path it is
     * null.
     */
    private String swapType;
    private String executeActivityName;
    private WalletAddTokenAdapter adapter;
    /**
     * Non-null only while the search overlay is open; onKeyDown relies on this to close the
     * overlay instead of the page.
     */
    private WalletAddTokenSearchView walletAddTokenSearchView;

    /**
     * Tag for this page, passed to markPageAlive and to the WalletHelper fetch, add and remove
     * calls made here.
     */
    public static final String ACT_NAME = "WalletAddToken";


    /**
     * id:币种的链id
     * @param executeActivityName 执行任务的activity名
     * @param addTokens 已经添加的tokens
     * @param chainType 币种chainType
     * @param id   币种的链id
     *
     */
    public static void startWalletAddToken(Context context, String executeActivityName, List<WalletTokenModel> addTokens, String chainType, long id) {
        Intent intent = new Intent(context, WalletAddToken.class);
        intent.putExtra("executeActivityName", executeActivityName);
        // The list must be Serializable (an ArrayList is), or this cast throws.
        intent.putExtra("addTokens", (Serializable) addTokens);
        intent.putExtra("chainType", chainType);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_add_token;
    }

    @Override
    protected void initView() {
        // The EventBus registration made here is undone at the very end of onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvContact.setLayoutManager(manager);
        adapter = new WalletAddTokenAdapter(this);
        lvContact.setAdapter(adapter);
        adapter.setOnItemSwitchBtnClickListener(new WalletAddTokenAdapter.OnItemSwitchBtnClickListener() {
            @Override
            public void onItemClick(int position, WalletTokenModel token) {
                // Ignores taps whose position lies beyond the end of the list.
                if (walleTokenModels.size() <= position) {
                    return;
                }
                WalletTokenModel oldTW = walleTokenModels.get(position);
                // A row still waiting on its request ignores more taps, so repeated taps don't
                // start another request for it.
                if (oldTW.isIvLoading()) {
                    ItalkLog.sysOut("WalletHelper:,SwitchBtn");
                    return;
                }
                boolean switchStatus = walleTokenModels.get(position).isSwitchStatus();
                // Passes the row's current state; the request goes the opposite way. For example,
                // true (on) leads to a remove request.
                onItemUpDate(switchStatus, token);
            }
        });
        adapter.setOnItemHeardClickListener(new WalletAddTokenAdapter.OnItemHeardClickListener() {
            @Override
            public void onItemClick() {
               showSearchView();
            }
        });
        adapter.setOnItemSwapClickListener(new WalletAddTokenAdapter.OnItemSwapClickListener() {
            @Override
            public void onItemClick(int position) {
                if (walleTokenModels.size() <= position) {
                    return;
                }
                WalletTokenModel oldTW = walleTokenModels.get(position);
                // Hands the picked token to the swap screen by event, with the caller's
                // executeActivityName and swapType, then closes this page.
                EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "addSwap", oldTW, swapType));
                Utils.finish(WalletAddToken.this);
            }
        });

    }

    /**
     * Records the wanted state first, then marks the row as loading; the request itself starts
     * from upDateIvLoadingWalletToken's callback. Example: switchStatus false gives
     * changeToken(type, true) and, later, an add request.
     */
    private void onItemUpDate(boolean switchStatus, WalletTokenModel token) {
        boolean result = !switchStatus;
        changeToken(token.getTokenType(), result);
        upDateIvLoadingWalletToken(token, true, switchStatus);
    }

    /**
     * Sends an add request when add is true and a remove request otherwise, for the token under
     * chain id id. Both callbacks treat the result the same way.
     */
    public void upDateWalletToken(boolean add, WalletTokenModel walletTokenModel) {
        if (add) {
            WalletHelper.getInstance().addWalletToken(WalletAddToken.this, ACT_NAME, false, String.valueOf(id), walletTokenModel.getTokenType(), new intCallBack() {
                @Override
                public void callBack(int i) {
                    // Result 0 (failed) clears the loading state and takes back this token's
                    // pending change. Any other result goes through replaceData.
                    if (i == 0) {
                        upDateIvLoadingWalletToken(walletTokenModel, false, false);
                        changeToken(walletTokenModel.getTokenType(), !add);
                    } else {
                        replaceData(add, walletTokenModel);
                    }
                }
            });
        } else {
            WalletHelper.getInstance().removeWalletToken(WalletAddToken.this, ACT_NAME, String.valueOf(id), walletTokenModel.getTokenType(), new intCallBack() {
                @Override
                public void callBack(int i) {
                    // Same handling as the add branch: 0 rolls the row back, any other value
                    // applies the removal.
                    if (i == 0) {
                        upDateIvLoadingWalletToken(walletTokenModel, false, false);
                        changeToken(walletTokenModel.getTokenType(), !add);
                    } else {
                        replaceData(add, walletTokenModel);
                    }
                }
            });
        }
    }

    /**
     * Sets the row's loading flag through WalletHelper, then redraws the list. With ivLoading true
     * it waits for ChatHelper.monitorRecyclerView and sends the request in the direction opposite
     * to switchStatus. With false it stops after the redraw, so switchStatus goes unused.
     */
    private void upDateIvLoadingWalletToken(WalletTokenModel old, boolean ivLoading, boolean switchStatus) {
        WalletHelper.getInstance().upDateIvLoadingWalletToken(walleTokenModels, old, ivLoading, new CallBack() {
            @Override
            public void callBack() {
                adapter.replaceData(walleTokenModels);
                if (!ivLoading) {
                    return;
                }
                ChatHelper.monitorRecyclerView(lvContact,new CommonCallBack() {
                    @Override
                    public void callback() {
                        upDateWalletToken(!switchStatus, old);
                    }
                });
            }
        });
    }

    /**
     * Applies a successful request to the list, then redraws it and records the change. The
     * destroy check keeps this asynchronous callback from touching views once the page is closed.
     */
    public void replaceData(boolean add, WalletTokenModel walletTokenModel) {
        WalletHelper.getInstance().upDateWalletToken(walleTokenModels, walletTokenModel, add, new CallBack() {
            @Override
            public void callBack() {
                if (Utils.isDestroy(WalletAddToken.this)) {
                    return;
                }
                adapter.replaceData(walleTokenModels);
                changeToken(walletTokenModel.getTokenType(), add);
            }
        });
    }

    /**
     * Three cases: with no entry, status is put; an entry with the other value is removed; an
     * entry with the same value is kept. Example: put A=true, then changeToken(A, false) removes
     * it, and a second changeToken(A, false) puts A=false.
     */
    private void changeToken(String tokenType, boolean status) {
        if (hasChangeToken(tokenType)) {
            // hasChangeToken has just confirmed the stored Boolean is non-null, so unboxing it for
            // the comparison can't throw.
            if (changeTokens.get(tokenType) != status) {
                changeTokens.remove(tokenType);
            }
        } else {
            changeTokens.put(tokenType, status);
        }
    }

    /**
     * A null lookup means no entry; null values are never stored, because status is a primitive
     * boolean.
     */
    private boolean hasChangeToken(String tokenType) {
        return changeTokens.get(tokenType) != null;
    }

    /**
     * Adds the header row through addTokenTop and redraws. If the header is then the only row, no
     * token rows exist and tvnoting is shown.
     */
    private void addHeard() {
        WalletHelper.getInstance().addTokenTop(walleTokenModels);
        adapter.replaceData(walleTokenModels);
        if (walleTokenModels.size() == 1 && walleTokenModels.get(0).getType() == WalletHelper.TOP_TYPE) {
            tvnoting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the header out while the search overlay is shown; the overlay's callback puts it back
     * with addTokenTop.
     */
    private void removeHeard() {
        WalletHelper.getInstance().removeTokenTop(walleTokenModels);
        adapter.replaceData(walleTokenModels);
    }

    @Override
    protected void initData() {
        // Without an intent nothing is loaded, and the list stays empty.
        if (null != getIntent()) {
            addedTokens = (List<WalletTokenModel>) getIntent().getSerializableExtra("addTokens");
            chainType = getIntent().getStringExtra("chainType");
            id = getIntent().getLongExtra("id", 0L);
            swapType = getIntent().getStringExtra("swapType");
            executeActivityName = getIntent().getStringExtra("executeActivityName");
            // Title chosen by swapType: empty or null gives wallet_tip2, "swap_get" gives
            // wallet_swap_tip2, "swap_pay" gives wallet_swap_tip, and any other value leaves the
            // title blank.
            String titleStr = "";
            if (TextUtils.isEmpty(swapType)) {
                titleStr = getString(R.string.wallet_tip2);
            } else if ("swap_get".equals(swapType)) {
                titleStr = getString(R.string.wallet_swap_tip2);
            } else if ("swap_pay".equals(swapType)) {
                titleStr = getString(R.string.wallet_swap_tip);
            }
            tvTitle.setText(titleStr);
        } else {
            return;
        }
        // The cached list is copied before it is filtered by chainType, then passed with
        // addedTokens through getWalleTokenModels.
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            List<WalletTokenModel> walletTokenModels = WalletTempDataHelper.getInstance().getWalletTokenModelList();
            List<WalletTokenModel> wtm = new ArrayList<>(walletTokenModels);
            this.walleTokenModels = WalletHelper.getInstance().getWalleTokensByChainType(wtm, chainType);
            this.walleTokenModels = WalletHelper.getInstance().getWalleTokenModels(this.walleTokenModels, addedTokens, false);
            addHeard();
        } else {
            // With no cache, the list is fetched and a copy is stored in WalletTempDataHelper
            // before filtering. A null result returns early and leaves the page empty.
            WalletHelper.getInstance().getSupportedTokens(this, WalletAddToken.ACT_NAME, "", 0L, true, false, false, new WalletTokenListCallBack() {
                @Override
                public void callBack(List<WalletTokenModel> walletTokenModels, long total) {
                    if (null == walletTokenModels) {
                        return;
                    }
                    List<WalletTokenModel> wtm = new ArrayList<>(walletTokenModels);
                    WalletTempDataHelper.getInstance().setWalletTokenModelList(wtm);
                    walleTokenModels = WalletHelper.getInstance().getWalleTokensByChainType(walletTokenModels, chainType);
                    walleTokenModels = WalletHelper.getInstance().getWalleTokenModels(walleTokenModels, addedTokens, false);
                    addHeard();
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.iv_left:
                Utils.finish(this);
                break;
        }
    }

    /**
     * Removes any earlier overlay and gives the new one the current rows and the left and title
     * texts. It then removes the header row from the list.
     */
    public void showSearchView(){
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);
        WalletAddTokenSearchView wts = new WalletAddTokenSearchView(WalletAddToken.this, walleTokenModels, txtLeft.getText().toString(), tvTitle.getText().toString(), new WalletAddTokenSearchView.WalletTkoenCallBack() {
            @Override
            public void callBack(WalletTokenModel data, boolean switchStatus) {
                rlSearchView.setVisibility(View.GONE);
                rlSearchView.removeAllViews();
                // Puts the header back before either branch redraws the list.
                WalletHelper.getInstance().addTokenTop(walleTokenModels);
                walletAddTokenSearchView = null;
                // A null result closes the overlay without a pick: the list is redrawn, then
                // scrolled to the top 100 ms later by a handler on this thread's looper.
                if (null == data) {
                    adapter.replaceData(walleTokenModels);
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.scrollToPosition(0);
                        }
                    }, 100);
                } else {
                    // A picked token takes the same path as a switch tap, and that path also
                    // redraws the list.
                    onItemUpDate(switchStatus, data);
                }

            }
        });
        rlSearchView.addView(wts);
        walletAddTokenSearchView = wts;
        removeHeard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the overlay is open runs its hide animation, and the activity's own back
        // handling is skipped, so the page stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && walletAddTokenSearchView != null) {
            walletAddTokenSearchView.hiddenSearchAnim(null,false);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WalletHelper.getInstance().dismissDialog();
        // Only token types that are still rows in walleTokenModels are reported, in list order;
        // entries for any other type are dropped.
        if (changeTokens.size() > 0) {
            for (WalletTokenModel walletTokenModel : walleTokenModels) {
                String tokenType = walletTokenModel.getTokenType();
                if (hasChangeToken(tokenType)) {
                    strTokenTypes.add(tokenType);
                    booleanTokens.add(changeTokens.get(tokenType));
                }
            }
            // The event is posted only when at least one type matched.
            if (strTokenTypes.size() > 0) {
                EventBus.getDefault().post(new WalletAddTokenEvent(strTokenTypes, booleanTokens));
            }
        }

        EventBusHelper.unregister(this);

    }
}
