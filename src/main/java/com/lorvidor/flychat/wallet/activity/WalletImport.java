/*
 * Shows the chains a wallet can be imported for, in a list topped by a header row with a search
 * entry and a multi-chain entry. initView takes the chain list from WalletTempDataHelper, or
 * fetches it through WalletHelper when that cache is null or empty. Fetched entries get titles,
 * ids and position-based background types before they fill the adapter. A row tap, a search result
 * or the multi-chain header opens WalletImportSpecific with "SINGLE" or "MULTI". While the search
 * overlay is shown the header is removed, and the back key closes the overlay before it can leave
 * the page.
 */
package com.lorvidor.flychat.wallet.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.wallet.adapter.WalletChainAdapter;
import com.lorvidor.flychat.wallet.listener.WalletChainCallBack;
import com.lorvidor.flychat.wallet.listener.WalletChainListCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.flychat.wallet.view.WalletImportSearchView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WalletImport extends BaseActivity {
    /**
     * Key passed both to HttpCallCancelHelper and to the chain request in initView, so the page
     * lifecycle marks and the request share one tag.
     */
    public static final String ACT_NAME = "WalletImport";


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.lvContact)
    RecyclerView lvContact;
    @BindView(R.id.rlSearchView)
    RelativeLayout rlSearchView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.txt_left)
    TextView txtLeft;

    private View layout_head;
    private ImageView ivHeart;
    private MyLinearLayoutManager manager;
    /**
     * Backs the adapter, and row clicks index into it by position.
     */
    List<WalletChainModel> walletChainModels = new ArrayList<>();
    /**
     * The same chain entries, handed to the search overlay as its source list.
     */
    List<WalletChainModel> searchWalletChains = new ArrayList<>();
    private LinearLayout ll_search;
    private RelativeLayout rlMulti;
    private WalletChainAdapter adapter;
    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_import;
    }

    @Override
    protected void initView() {
        // Paired with markPageDestroy under the same key in onDestroy.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Unregistered in onDestroy, so the registration lasts exactly as long as the page.
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletimport_tip);
        manager = new MyLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        lvContact.setLayoutManager(manager);

        // Inflated against lvContact without attaching, so the adapter can own it as a header; the
        // field keeps one instance that addHeard and removeHeard toggle.
        layout_head = getLayoutInflater().inflate(R.layout.layout_wallet_import_head_search, lvContact, false);
        ll_search = layout_head.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);

        rlMulti = layout_head.findViewById(R.id.rlMulti);
        rlMulti.setOnClickListener(this);

        ivHeart = layout_head.findViewById(R.id.iv_heart);
        MyGlideUtil.setfilletImage(WalletImport.this, "https://files.example/app_icon_256.png", ivHeart);

        adapter = new WalletChainAdapter(this, R.layout.layout_cont_chain);
        lvContact.setAdapter(adapter);
        // The header is added before any data, so it sits above the chain rows.
        addHeard();

        // A null or empty cache triggers the network fetch; otherwise the cached entries are
        // copied into both lists as they are.
        List<WalletChainModel> walletChainModelList = WalletTempDataHelper.getInstance().getWalletChainModelList();
        if (walletChainModelList == null || walletChainModelList.size() == 0) {
            WalletHelper.getInstance().getSupportedChains(this, ACT_NAME, true, new WalletChainListCallBack() {
                @Override
                public void callBack(List<WalletChainModel> responseModels) {
                    if (responseModels != null && responseModels.size() > 0) {
                        for (int i = 0; i < responseModels.size(); i++) {
                            WalletChainModel walletChainModel = responseModels.get(i);
                            // A null or empty alias becomes an empty string, so both string
                            // resources below are formatted with a real value.
                            String aliasName = TextUtils.isEmpty(walletChainModel.getAliasName()) ? "" : walletChainModel.getAliasName();
                            walletChainModel.setTitle(getResources().getString(R.string.walletimport_tip2, aliasName));
                            // The id is the entry's index in the response.
                            walletChainModel.setId(i);
                            walletChainModel.setName(getResources().getString(R.string.walletImportSpecific_tip8, aliasName));
                            walletChainModel.setType(WalletHelper.CON_TYPE);
                            // The first entry is TOP, the last is BOTTOM and the rest are CON; for
                            // three chains that gives TOP, CON, BOTTOM. A single chain matches i
                            // == 0 first and only ever gets TOP.
                            if (i == 0) {
                                walletChainModel.setBackType(WalletHelper.TOP_TYPE);
                            } else if (i == responseModels.size() - 1) {
                                walletChainModel.setBackType(WalletHelper.BOTTOM_TYPE);
                            } else {
                                walletChainModel.setBackType(WalletHelper.CON_TYPE);
                            }
                            walletChainModels.add(walletChainModel);
                            searchWalletChains.add(walletChainModel);
                            // Runs on every loop pass with the growing list, so the last pass
                            // stores and displays all entries.
                            WalletTempDataHelper.getInstance().setWalletChainModelList(walletChainModels);
                            adapter.replaceData(walletChainModels);
                        }
                    }
                }
            });
        } else {
            walletChainModels.addAll(walletChainModelList);
            searchWalletChains.addAll(walletChainModelList);
            adapter.replaceData(walletChainModels);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked model is looked up by the listener's position in walletChainModels,
                // and a null entry opens nothing.
                WalletChainModel walletChainModel = walletChainModels.get(position);
                if (walletChainModel != null) {
                    WalletImportSpecific.startWalletImportSpecificActivity(WalletImport.this,walletChainModel,"SINGLE");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void addHeard() {
        adapter.addHeaderView(layout_head);
    }

    private void removeHeard() {
        adapter.removeHeaderView(layout_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.ll_search:
                showSearchView();
                break;
            case R.id.rlMulti:
                // The multi-chain entry is built on each tap rather than taken from the list; it
                // offers only mnemonic restore and takes its name from WalletHelper.
                WalletChainModel walletChainModel = new WalletChainModel();
                walletChainModel.setTitle(getString(R.string.walletimport_tip1));
                walletChainModel.setName(WalletHelper.getInstance().getWalletNameByMULTI(this));
                walletChainModel.setRestoreTypes(new String[]{"MNEMONIC"});
                WalletImportSpecific.startWalletImportSpecificActivity(this,walletChainModel,"MULTI");

                break;
        }
    }

    private WalletImportSearchView walletImportSearchView;

    public void showSearchView() {
        // Any earlier overlay is cleared first, so the container never holds more than one search
        // view.
        rlSearchView.removeAllViews();
        rlSearchView.setVisibility(View.VISIBLE);
        // Receives the search list, the current left-button text and the page title.
        WalletImportSearchView view = new WalletImportSearchView(this, searchWalletChains, txtLeft.getText().toString(), getResources().getString(R.string.walletimport_tip), new WalletChainCallBack() {
            @Override
            public void chainCallBack(WalletChainModel walletChainModel) {
                // Hides and clears the overlay and restores the header before handling the result.
                rlSearchView.setVisibility(View.GONE);
                rlSearchView.removeAllViews();
                addHeard();
                // Clearing the field lets the back key fall through to the default behaviour
                // again.
                walletImportSearchView = null;
                // A null model means the search closed without a choice. The list scrolls back to
                // position 0 after a 100 ms delay, once the header has been re-added.
                if (walletChainModel == null) {
                    Handler mainHandle = new Handler(Looper.myLooper());
                    mainHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.scrollToPosition(0);
                        }
                    }, 100);
                } else {
                    WalletImportSpecific.startWalletImportSpecificActivity(WalletImport.this,walletChainModel,"SINGLE");

                }
            }
        });
        rlSearchView.addView(view);
        walletImportSearchView = view;
        // The header stays out of the list while the overlay is shown and is re-added in the
        // callback above.
        removeHeard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While an overlay exists, back runs its hide animation with a null argument and
            // consumes the event; otherwise the default handling applies.
            if (walletImportSearchView != null) {
                walletImportSearchView.hiddenSearchAnim(null);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the page destroyed, dismisses any WalletHelper dialog and unregisters from events,
        // undoing the setup done in initView.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }
}
