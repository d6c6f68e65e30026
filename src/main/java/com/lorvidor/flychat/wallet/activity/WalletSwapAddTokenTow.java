/*
 * Lets the user pick the second token of a swap pair. The token already chosen arrives in the
 * launch intent, and the list is built from the cached wallet tokens: filtered by chain, merged
 * with the passed tokens, then reduced to swap-eligible entries with a header row on top. A tap on
 * the list or a pick in the search overlay goes to startWalletActivity. That method posts the pair
 * over EventBus, with the passed token on the pay or get side according to swapType, and returns
 * to the caller. A token with no local entry is first added after a confirm dialog and a remote
 * call.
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
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.wallet.adapter.WalletAddTokenAdapter;
import com.lorvidor.flychat.wallet.event.WalletAddTokenEvent;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.CallBack;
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

public class WalletSwapAddTokenTow extends BaseActivity {

    /**
     * Key passed to HttpCallCancelHelper when the page starts and is destroyed, and to
     * addWalletToken; all three uses must stay the same string.
     */
    public static final String ACT_NAME = "WalletSwapAddTokenTow";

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

    private WalletAddTokenAdapter adapter;
    private MyLinearLayoutManager manager;

    /**
     * Backing list of the adapter: replaceData receives this same list, and the header entry is
     * inserted into and removed from it, so adapter positions index it directly.
     */
    List<WalletTokenModel> walleTokenModels = new ArrayList<>();

    /**
     * Filled from the intent; only element 0 is used as the other side of the pair, so an empty
     * list fails in startWalletActivity.
     */
    List<WalletTokenModel> addedTokens = new ArrayList<>();

    /**
     * Stays -1 until initData sets it from getSwapChooseType; the values -1, 0, 1 and 2 select the
     * branches in setSwapChooseType.
     */
    private int swapChooseType = -1;

    private Map<String, Boolean> changeTokens = new HashMap<>();
    private String chainType;
    private String chainType_MULTI;

    private long id;
    private String swapType;
    private String tokenType;
    private String executeActivityName;
    private boolean addStrTokenTypes;
    /**
     * Kept parallel with booleanTokens: each entry appended here is matched by a true there, and
     * both are sent whole in WalletAddTokenEvent.
     */
    private List<String> strTokenTypes = new ArrayList<>();
    private List<Boolean> booleanTokens = new ArrayList<>();
    private WalletAddTokenSearchView walletAddTokenSearchView;

    public static void startWalletSwapAddTokenTow(Context context
            , String executeActivityName, List<WalletTokenModel> addTokens,
                                                  String chainType_MULTI, String chainType, long id, String swapType, String tokenType, boolean addStrTokenTypes) {
        Intent intent = new Intent(context, WalletSwapAddTokenTow.class);
        // The cast throws ClassCastException if the list implementation is not Serializable.
        intent.putExtra("addTokens", (Serializable) addTokens);
        intent.putExtra("chainType", chainType);
        intent.putExtra("chainType_MULTI", chainType_MULTI);
        intent.putExtra("executeActivityName", executeActivityName);
        intent.putExtra("id", id);
        intent.putExtra("swapType", swapType);
        intent.putExtra("tokenType", tokenType);
        intent.putExtra("addStrTokenTypes", addStrTokenTypes);
        context.startActivity(intent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_add_token;
    }

    @Override
    protected void initView() {
        // Marks the page alive before any addWalletToken call tagged with ACT_NAME can run;
        // onDestroy marks it destroyed.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Registered here and unregistered in onDestroy.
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

        adapter.setOnItemHeardClickListener(new WalletAddTokenAdapter.OnItemHeardClickListener() {
            @Override
            public void onItemClick() {
                showSearchView();
            }
        });

        adapter.setOnItemSwapClickListener(new WalletAddTokenAdapter.OnItemSwapClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position past the end of the list is ignored rather than read.
                if (walleTokenModels.size() <= position)
                    return;
                WalletTokenModel walletTokenModel = walleTokenModels.get(position);
                startWalletActivity(walletTokenModel);
            }
        });

    }

    /**
     * Inserts the header entry into the list through WalletHelper and pushes the list to the
     * adapter. If the header is then the only entry, the empty notice is shown; nothing here hides
     * it again.
     */
    private void addHeard() {
        WalletHelper.getInstance().addTokenTop(walleTokenModels);
        adapter.replaceData(walleTokenModels);
        if (walleTokenModels.size() == 1 && walleTokenModels.get(0).getType() == WalletHelper.TOP_TYPE) {
            tvnoting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Strips the header while the search overlay is open; the overlay callback puts it back.
     */
    private void removeHeard() {
        WalletHelper.getInstance().removeTokenTop(walleTokenModels);
        adapter.replaceData(walleTokenModels);
    }


    /**
     * Compared with the intent's swapType to choose the title texts and the side of the pair that
     * gets the chosen token.
     */
    private String swapType_get = "swap_get";
    private String swapType_pay = "swap_pay";

    @Override
    protected void initData() {
        if (getIntent() != null) {
            addedTokens = (List<WalletTokenModel>) getIntent().getSerializableExtra("addTokens");
            chainType = getIntent().getStringExtra("chainType");
            chainType_MULTI = getIntent().getStringExtra("chainType_MULTI");
            id = getIntent().getLongExtra("id", 0L);
            swapType = getIntent().getStringExtra("swapType");
            tokenType = getIntent().getStringExtra("tokenType");
            executeActivityName = getIntent().getStringExtra("executeActivityName");
            addStrTokenTypes = getIntent().getBooleanExtra("addStrTokenTypes", false);

            String focusTitle = "";
            String searchTitle = "";

            // For get, the title shows tip2 and the left text shows tip; pay swaps them. Any other
            // swapType leaves both texts empty.
            if (swapType_get.equals(swapType)) {
                focusTitle = getString(R.string.wallet_swap_tip2);
                searchTitle = getString(R.string.wallet_swap_tip);
            } else if (swapType_pay.equals(swapType)) {
                focusTitle = getString(R.string.wallet_swap_tip);
                searchTitle = getString(R.string.wallet_swap_tip2);
            }
            txtLeft.setText(searchTitle);
            tvTitle.setText(focusTitle);

            // Seeds the lists with the caller's tokenType, so a later WalletAddTokenEvent includes
            // it ahead of tokens added here.
            if (addStrTokenTypes) {
                booleanTokens.add(true);
                strTokenTypes.add(tokenType);
            }

            // setSwapChooseType later calls setSwap on each entry, so it works on what deepCopy
            // returns rather than on the cached list itself.
            List<WalletTokenModel> walletTokenModelList = WalletHelper.getInstance().deepCopy(WalletTempDataHelper.getInstance().getWalletTokenModelList());
            swapChooseType = WalletHelper.getInstance().getSwapChooseType(walletTokenModelList, tokenType);
            walleTokenModels = WalletHelper.getInstance().getWalleTokensByChainType(walletTokenModelList, chainType_MULTI);
            // Step order: filter by chainType_MULTI, combine with addedTokens, then keep only
            // swap-eligible entries; addHeard uses the adapter created in initView.
            walleTokenModels = WalletHelper.getInstance().getWalleTokenModels(walleTokenModels, addedTokens, true);
            walleTokenModels = setSwapChooseType(walleTokenModels);
            addHeard();
        }
    }

    // Marks swappable tokens and returns them, one entry per token type.
    private List<WalletTokenModel> setSwapChooseType(List<WalletTokenModel> walletTokenModelList) {
        List<WalletTokenModel> result = new ArrayList<WalletTokenModel>();
        // For -1, and for 0 in the branch below, every entry is cleared and none is added, so the
        // screen shows only the header and the empty notice.
        if (swapChooseType == -1) {
            for (WalletTokenModel walletTokenModel : walletTokenModelList) {
                walletTokenModel.setSwap(false);
            }
        } else {
            for (WalletTokenModel walletTokenModel : walletTokenModelList) {
                if (swapChooseType == 0) {
                    walletTokenModel.setSwap(false);
                } else if (swapChooseType == 1) {
                    // Type 1 keeps tokens on the intent's chainType with a non-zero swapType;
                    // chainType must be non-null here. Entries that don't match keep their earlier
                    // swap flag.
                    if (chainType.equals(walletTokenModel.getChainType())) {
                        if (walletTokenModel.getSwapType() != 0) {
                            walletTokenModel.setSwap(true);
                            // The first entry of each token type, in input order, is kept; later
                            // duplicates are skipped.
                            if (noBin(result, walletTokenModel.getTokenType()))
                                result.add(walletTokenModel);
                        }
                    }
                } else if (swapChooseType == 2) {
                    // Type 2 keeps any token whose swapType is 2 on any chain, plus same-chain
                    // tokens with a non-zero swapType. With chainType "A": {chain B, swapType 2}
                    // is kept, {chain A, swapType 1} is kept, and {chain B, swapType 1} is dropped
                    // with swap set to false.
                    if (swapChooseType == walletTokenModel.getSwapType()) {
                        walletTokenModel.setSwap(true);
                        if (noBin(result, walletTokenModel.getTokenType()))
                            result.add(walletTokenModel);
                    } else if (chainType.equals(walletTokenModel.getChainType())) {
                        if (walletTokenModel.getSwapType() != 0) {
                            walletTokenModel.setSwap(true);
                            if (noBin(result, walletTokenModel.getTokenType()))
                                result.add(walletTokenModel);
                        }
                    } else {
                        walletTokenModel.setSwap(false);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns true when no entry in result has this token type. It does a linear scan; an empty
     * list returns true at once.
     */
    private boolean noBin(List<WalletTokenModel> result, String tokenType) {
        int size = result.size();
        if (size == 0)
            return true;

        for (WalletTokenModel model : result) {
            if (model.getTokenType().equals(tokenType)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this activity as its click listener.
        if (v.getId() == R.id.iv_left) {
            Utils.finish(this);
        }
    }

    /**
     * Clears any previous overlay before adding a new one. The search view is built with the
     * shared list and both title texts, and the header is removed from that list afterward.
     */
    public void showSearchView() {
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);
        View view = new WalletAddTokenSearchView(this, walleTokenModels, txtLeft.getText().toString(), tvTitle.getText().toString(), true, new WalletAddTokenSearchView.WalletTkoenCallBack() {
            @Override
            public void callBack(WalletTokenModel model, boolean isNotHas) {
                // On close, the overlay is hidden, the header is restored, and the reference is
                // cleared so the back key is no longer routed to the overlay.
                rlSearchView.setVisibility(View.GONE);
                rlSearchView.removeAllViews();
                WalletHelper.getInstance().addTokenTop(walleTokenModels);
                walletAddTokenSearchView = null;
                // A null model means the overlay closed without a pick. The list is refreshed and
                // scrolled to the top, with the scroll posted 100 ms later rather than run at
                // once.
                if (model == null) {
                    adapter.replaceData(walleTokenModels);
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.scrollToPosition(0);
                        }
                    }, 100);
                } else {
                    adapter.replaceData(walleTokenModels);
                    startWalletActivity(model);
                }
            }
        });
        rlSearchView.addView(view);
        // Held so onKeyDown can close the overlay with its animation.
        walletAddTokenSearchView = (WalletAddTokenSearchView) view;
        removeHeard();
    }

    private void startWalletActivity(WalletTokenModel walletTokenModel) {

        // A token the wallet already has locally skips the add dialog and completes the pair at
        // once.
        if (WalletHelper.getInstance().hasLocalInfoListByTokenType(walletTokenModel.getTokenType())) {
            // For get, the passed token comes first and the chosen one second; for pay the order
            // is reversed. Both use the action "addSwapPayAndGet".
            if (swapType.equals(swapType_get)) {
                EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "addSwapPayAndGet", addedTokens.get(0), walletTokenModel));
            } else if (swapType.equals(swapType_pay)) {
                EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "addSwapPayAndGet", walletTokenModel, addedTokens.get(0)));
            }
            // For WalletActivity, that screen is started and this one is not finished here. For
            // WalletSwapSpecificCoin, a finish event is posted and this page closes. For any other
            // name, the event is posted and the page stays open.
            if (executeActivityName.equals("WalletActivity")) {
                WalletActivity.startWalletActivity(WalletSwapAddTokenTow.this);
            } else if (executeActivityName.equals("WalletSwapSpecificCoin")) {
                EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "WalletSwapAddTokenFinish"));
                Utils.finish(WalletSwapAddTokenTow.this);
            }
            return;
        }

        // The chain name is appended in parentheses only when present: alias "ABC" with chain
        // "Main" gives "ABC(Main)"; an empty chain name gives "ABC".
        String s = TextUtils.isEmpty(walletTokenModel.getChainName()) ? "" : "(" + walletTokenModel.getChainName() + ")";
        String message = getString(R.string.wallet_swap_tip24, walletTokenModel.getAliasName() + s);
        String title = getString(R.string.wallet_tip);
        WalletHelper.getInstance().showDialog(this, message, title, new CallBack() {
            @Override
            public void callBack() {
                // Adds the token under the wallet id given as a string. A result of 0 leaves the
                // page unchanged, with no event and no navigation.
                WalletHelper.getInstance().addWalletToken(WalletSwapAddTokenTow.this, ACT_NAME, true, String.valueOf(id), walletTokenModel.getTokenType(), new intCallBack() {
                    @Override
                    public void callBack(int cell) {
                        if (cell == 0)
                            return;
                        // Appends the new type and then posts both whole lists, so each event
                        // carries every token added on this page so far.
                        strTokenTypes.add(walletTokenModel.getTokenType());
                        booleanTokens.add(true);
                        EventBus.getDefault().post(new WalletAddTokenEvent(strTokenTypes, booleanTokens));
                        if (swapType.equals(swapType_get)) {
                            EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "addSwapPayAndGet", addedTokens.get(0), walletTokenModel));
                        } else if (swapType.equals(swapType_pay)) {
                            EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "addSwapPayAndGet", walletTokenModel, addedTokens.get(0)));
                        }
                        if (executeActivityName.equals("WalletActivity")) {
                            WalletActivity.startWalletActivity(WalletSwapAddTokenTow.this);
                        } else if (executeActivityName.equals("WalletSwapSpecificCoin")) {
                            EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "WalletSwapAddTokenFinish"));
                            Utils.finish(WalletSwapAddTokenTow.this);
                        }
                    }
                });

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the search overlay is shown, the back key animates it away. This returns without
        // calling super, so the activity skips its default back handling for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (walletAddTokenSearchView != null) {
                walletAddTokenSearchView.hiddenSearchAnim(null, false);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the page destroyed, dismisses any dialog WalletHelper still shows, then
        // unregisters from EventBus.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }


}
