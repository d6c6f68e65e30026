/*
 * Shows a pickable list of wallet tokens for one side of a swap and hands the chosen token back to
 * the screen named by executeActivityName. initData reads the launch extras and builds the list
 * from a cached token list or a network fetch. The list passes through WalletHelper filters keyed
 * by chainType_MULTI and the already-added tokens, then setSwapChooseType marks each token as
 * swappable or not, and a header row is put at the top. The header opens a search overlay, and the
 * header is taken out of the list while the overlay is shown. A pick, from the list or from
 * search, goes through showDialog, which may first create a wallet, then either posts the token by
 * EventBus and closes or opens a second picker. EventBus registration in initView is undone in
 * onDestroy.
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletSwapAddToken extends BaseActivity {
    /**
     * Tag shared by HttpCallCancelHelper and every WalletHelper request made from this screen.
     */
    public static final String ACT_NAME = "WalletSwapAddToken";
    @BindView(R.id.lvContact) RecyclerView lvContact;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_left) ImageView ivLeft;
    @BindView(R.id.txt_left) TextView txtLeft;
    @BindView(R.id.txt_title) TextView tvTitle;
    @BindView(R.id.rlSearchView) RelativeLayout rlSearchView;
    @BindView(R.id.tvnoting) TextView tvnoting;

    private WalletAddTokenAdapter adapter;

    /**
     * The adapter's backing list, which also holds the header row while it is shown, so a
     * swap-click position indexes straight into it.
     */
    List<WalletTokenModel> walleTokenModels = new ArrayList<>();

    private MyLinearLayoutManager manager;
    /**
     * Tokens handed in through the launch intent, used by getWalleTokenModels when the list is
     * built.
     */
    List<WalletTokenModel> addedTokens = new ArrayList<>();

    private WalletAddTokenSearchView walletAddTokenSearchView;
    private long id;
    private String swapType;
    /**
     * Stays -1 until getSwapChooseType computes it from the full token list and tokenType; the
     * values -1, 0, 1 and 2 each select a marking rule in setSwapChooseType.
     */
    private int swapChooseType = -1;
    private String executeActivityName;
    private String chainType;
    private String chainType_MULTI;
    private String tokenType;
    private Map<String, Boolean> changeTokens = new HashMap<>();
    /**
     * strTokenTypes and booleanTokens grow together, one entry each time a wallet is created from
     * showDialog, and are sent whole in WalletAddTokenEvent.
     */
    private List<String> strTokenTypes = new ArrayList<>();
    private List<Boolean> booleanTokens = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_add_token;
    }


    /**
     * addTokens is cast to Serializable, so the list passed must be a serializable implementation
     * such as ArrayList or the cast throws; the extra keys must match those read in initData.
     */
    public static void startWalletSwapAddToken(Context context,
                                               String executeActivityName,
                                               List<WalletTokenModel> addTokens,
                                               String chainType_MULTI,
                                               String chainType,
                                               long id,
                                               String swapType,
                                               String tokenType) {
        Intent intent = new Intent(context, WalletSwapAddToken.class);
        intent.putExtra("addTokens", (Serializable) addTokens);
        intent.putExtra("executeActivityName", executeActivityName);
        intent.putExtra("chainType", chainType);
        intent.putExtra("chainType_MULTI", chainType_MULTI);
        intent.putExtra("id", id);
        intent.putExtra("swapType", swapType);
        intent.putExtra("tokenType", tokenType);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);

        // Needed so WalletSwapFragmentEveny can receive the finish event; onDestroy unregisters
        // it.
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        manager = new MyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lvContact.setLayoutManager(manager);

        adapter = new WalletAddTokenAdapter(this );
        lvContact.setAdapter(adapter);


        // Clicking the header row opens the search overlay.
        adapter.setOnItemHeardClickListener(new WalletAddTokenAdapter.OnItemHeardClickListener() {
            @Override
            public void onItemClick() {

                showSearchView();
            }
        });

        adapter.setOnItemSwapClickListener(new WalletAddTokenAdapter.OnItemSwapClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Drops positions at or past the end, e.g. pos 5 on a 5-entry list returns without
                // showing anything.
                if (walleTokenModels.size() <= pos) {
                    return;
                }

                WalletTokenModel model = walleTokenModels.get(pos);

                showDialog(model);
            }
        });
    }

    /**
     * addTokenTop puts the header entry into walleTokenModels before the adapter is refreshed; if
     * the header is then the only entry, no real token is left, so the empty-state text is shown.
     */
    private void addHeard(){
        WalletHelper.getInstance().addTokenTop(walleTokenModels);
        adapter.replaceData(walleTokenModels);
        if(walleTokenModels.size()==1 && walleTokenModels.get(0).getType()== WalletHelper.TOP_TYPE){
            tvnoting.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Counterpart of addHeard, called while the search overlay is open so the header entry is not
     * in the list.
     */
    private void removeHeard(){
        WalletHelper.getInstance().removeTokenTop(walleTokenModels);
        adapter.replaceData(walleTokenModels);
    }
    @Override
    protected void initData() {


        if (getIntent() != null ){
            addedTokens = (List<WalletTokenModel>) getIntent().getSerializableExtra("addTokens");
            chainType = getIntent().getStringExtra("chainType");
            chainType_MULTI = getIntent().getStringExtra("chainType_MULTI");
            id = getIntent().getLongExtra("id", 0);
            swapType = getIntent().getStringExtra("swapType");
            tokenType = getIntent().getStringExtra("tokenType");
            executeActivityName = getIntent().getStringExtra("executeActivityName");
            // Calling equals on the literal lets a null swapType fall through to the empty title.
            String swapAddToken = "";
            if ("swap_get".equals(swapType)){
                swapAddToken = getString(R.string.wallet_swap_tip2);
            }else if ("swap_pay".equals(swapType)){
                swapAddToken = getString(R.string.wallet_swap_tip);
            }else {
                swapAddToken = "";
            }
            tvTitle.setText(swapAddToken);


            // Cached path: swapChooseType is computed from the deepCopy result before it is
            // filtered by chainType_MULTI and then by addedTokens.
            if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()){

                List<WalletTokenModel> models = WalletTempDataHelper.getInstance().getWalletTokenModelList();
                List<WalletTokenModel> models1 = WalletHelper.getInstance().deepCopy(models);
                swapChooseType = WalletHelper.getInstance().getSwapChooseType(models1, tokenType);
                walleTokenModels = WalletHelper.getInstance().getWalleTokensByChainType(models1, chainType_MULTI);
                walleTokenModels = WalletHelper.getInstance().getWalleTokenModels(walleTokenModels, addedTokens, true);
                setSwapChooseType(walleTokenModels);

                addHeard();
            }else {

                // Network path: the copied result is stored in WalletTempDataHelper, so a later
                // open takes the cached branch; a null result leaves the list empty and adds no
                // header.
                WalletHelper.getInstance().getSupportedTokens(this, ACT_NAME, "", 0L, true, false, false, new WalletTokenListCallBack() {
                    @Override
                    public void callBack(List<WalletTokenModel> models, long photoID) {
                        if (models != null){
                            List<WalletTokenModel> models1 = WalletHelper.getInstance().deepCopy(models);
                            swapChooseType = WalletHelper.getInstance().getSwapChooseType(models1, tokenType);
                            WalletTempDataHelper.getInstance().setWalletTokenModelList(models1);
                            walleTokenModels = WalletHelper.getInstance().getWalleTokensByChainType(models, chainType_MULTI);
                            walleTokenModels = WalletHelper.getInstance().getWalleTokenModels(walleTokenModels, addedTokens, true);
                            setSwapChooseType(walleTokenModels);

                            addHeard();
                        }
                    }
                });
            }
        }

    }

    /**
     * Rules: -1 clears every flag; any other value with an empty chainType sets every flag; 0
     * clears every flag; 1 sets the flag only for tokens on chainType with a nonzero swap type and
     * leaves the rest unchanged; 2 also sets it for tokens whose swap type is 2 and clears all
     * others. For example, with 2 and chainType "A", a token on chain "B" with swap type 2 is set,
     * one on "A" with swap type 1 is set, and one on "A" with swap type 0 is cleared.
     */
    private void setSwapChooseType(List<WalletTokenModel> walleTokenModels){
        if (swapChooseType == -1 ){
            for (WalletTokenModel model:walleTokenModels){
                model.setSwap(false);
            }
        }else {
            if (TextUtils.isEmpty(chainType)){
                for (WalletTokenModel model:walleTokenModels){
                    model.setSwap(true);
                }
            }else {
                for (WalletTokenModel model:walleTokenModels){
                    if (swapChooseType == 0){
                        model.setSwap(false);
                    }else if (swapChooseType == 1){
                        if (chainType.equals(model.getChainType()) && model.getSwapType() != 0 ){
                            model.setSwap(true);
                        }
                    }else if (swapChooseType == 2){

                        if (swapChooseType == model.getSwapType()){//相比其他链,首先判断
                            model.setSwap(true);
                        }else {
                            if (chainType.equals(model.getChainType()) && model.getSwapType() != 0 ){
                                model.setSwap(true);
                            }else {
                                model.setSwap(false);
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * Only the back icon is handled; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_left:
                Utils.finish(this);
                break;

            default:
                break;
        }
    }

    /**
     * Any earlier overlay child is removed first, so only one search view exists at a time. The
     * view gets the current list and the current left and title texts, and removeHeard runs only
     * after the view has been built and added.
     */
    public void showSearchView(){
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);

        WalletAddTokenSearchView view = new WalletAddTokenSearchView(this, walleTokenModels, txtLeft.getText().toString(), tvTitle.getText().toString(), true, new WalletAddTokenSearchView.WalletTkoenCallBack() {
            @Override
            public void callBack(WalletTokenModel model, boolean isRefresh) {
                // On close the overlay is emptied and the header is put back; a null model means
                // nothing was picked, so the list is refreshed and scrolled to the top 100 ms
                // later, while a picked token goes on to showDialog.
                rlSearchView.setVisibility(View.GONE);
                rlSearchView.removeAllViews();

                WalletHelper.getInstance().addTokenTop(walleTokenModels);
                walletAddTokenSearchView = null;
                if (model == null){
                    adapter.replaceData(walleTokenModels);


                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.scrollToPosition(0);
                        }
                    },100);

                }else {
                    adapter.replaceData(walleTokenModels);
                    showDialog(model);

                }
            }
        });
        rlSearchView.addView(view);
        walletAddTokenSearchView = view;

        removeHeard();
    }


    /**
     * Opens the picker for the other side: "swap_pay" becomes "swap_get" and the reverse, and any
     * other value gives an empty string. Only the chosen token is passed as addTokens, with its
     * chain and token type, plus whether any wallet was created on this screen.
     */
    private void startWalletSwapAddToken(WalletTokenModel walletTokenModel){
        String swapType_X = "";
        if (swapType.equals("swap_pay")){
            swapType_X = "swap_get";
        }else if (swapType.equals("swap_get")){
            swapType_X = "swap_pay";
        }
        List<WalletTokenModel> addTokens = new ArrayList<>();
        addTokens.add(walletTokenModel);
        WalletSwapAddTokenTow.startWalletSwapAddTokenTow(this,
                 executeActivityName,
                 addTokens, chainType_MULTI,
                 walletTokenModel.getChainType(),
                 id, swapType_X, walletTokenModel.getTokenType(), strTokenTypes.size() > 0);
    }


    /**
     * With a local wallet for the token type, a swappable token is posted to executeActivityName
     * and the screen closes, and a non-swappable one opens the second picker. Without a wallet, a
     * confirm dialog is shown first.
     */
    private void showDialog(WalletTokenModel walletTokenModel){

        if (WalletHelper.getInstance().hasLocalInfoListByTokenType(walletTokenModel.getTokenType())) { //有钱包
            if (!walletTokenModel.isSwap()) { //有钱包但是不可以交易

                startWalletSwapAddToken(walletTokenModel);
            } else {

                EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "addSwap", walletTokenModel, swapType));
                Utils.finish(this);
            }


        } else {
            // A chain name, when present, is added in parentheses after the alias, e.g. alias
            // "ABC" on chain "Foo" gives "ABC(Foo)".
            String text = "";
            if (TextUtils.isEmpty(walletTokenModel.getChainName())){
                text = "";
            }else {
                text = "("+walletTokenModel.getChainName()+")";
            }
            String dialogText = getString(R.string.wallet_swap_tip24, new Object[]{walletTokenModel.getAliasName()+text});

            //没有钱包
            WalletHelper.getInstance().showDialog(this,  dialogText, getString(R.string.wallet_tip), new CallBack() {
                @Override
                public void callBack() {
                    // After confirmation a wallet is created for this token type under id. On any
                    // result other than 0 the token type is recorded and the same two branches run
                    // as for an existing wallet, with WalletAddTokenEvent also posted.
                    WalletHelper.getInstance().addWalletToken(WalletSwapAddToken.this, ACT_NAME, true, String.valueOf(id), walletTokenModel.getTokenType(), new intCallBack() {

                        @Override
                        public void callBack(int type) {
                            if (type == 0) { //存在地址
                                return;
                            }
                            strTokenTypes.add(walletTokenModel.getTokenType());
                            booleanTokens.add(true);
                            if (!walletTokenModel.isSwap()) {
                                EventBus.getDefault().post(new WalletAddTokenEvent(strTokenTypes, booleanTokens));
                                startWalletSwapAddToken(walletTokenModel);
                            } else {
                              // The swap event is posted before the add-token event, and the
                              // screen closes only after both.
                              EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "addSwap", walletTokenModel, swapType));
                              EventBus.getDefault().post(new WalletAddTokenEvent(strTokenTypes, booleanTokens));
                              Utils.finish(WalletSwapAddToken.this);
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * While the search overlay is open, back runs its hide animation and returns false without
     * calling super, so the activity is not closed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (walletAddTokenSearchView != null){
                walletAddTokenSearchView.hiddenSearchAnim(null, false);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignores null events and events with no type or no executeActivityName; only
     * "WalletSwapAddTokenFinish" closes the screen, and the executeActivityName value itself is
     * not compared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WalletSwapFragmentEveny(WalletSwapFragmentEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getType())) {
            return;
        }
        if (TextUtils.isEmpty(event.getExecuteActivityName())) {
            return;
        }

        if (event.getType().equals("WalletSwapAddTokenFinish")) {
            Utils.finish(this);
        }

    }

    /**
     * Dismisses any WalletHelper dialog still showing, then posts a "get_balances" request tagged
     * with executeActivityName. Because this runs before unregistering, this instance's own
     * subscriber also receives that event and ignores it, since its type does not match.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WalletHelper.getInstance().dismissDialog();
        EventBus.getDefault().post(new WalletSwapFragmentEvent(executeActivityName, "get_balances"));

        EventBusHelper.unregister(this);
    }

}
