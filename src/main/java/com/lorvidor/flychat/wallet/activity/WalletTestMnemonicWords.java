/*
 * Runs a mnemonic check screen: the user must tap the shuffled words back into their original
 * order before a multi-chain wallet is created from the supplied secret. initData fills a pool
 * list shown in recyclerView2 and keeps a copy in the received order. Tapping a pool word appends
 * a numbered copy to the answer list in recyclerView1, and tapping an answer word removes it and
 * frees it in the pool. After each tap setDisorderedOperation compares the answer list with the
 * reference order, toggles the error tip and enables Next only for a full match. Next creates the
 * wallet, stores its key and opens WalletActivity.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.adapter.WalletMnemonicWordsAdapter;
import com.lorvidor.flychat.wallet.event.WalletChangeEvent;
import com.lorvidor.flychat.wallet.event.WalletShowDialogEvent;
import com.lorvidor.flychat.wallet.listener.WalletInfoModelCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WalletTestMnemonicWords extends BaseActivity {
    /**
     * Used as the page key for HttpCallCancelHelper and passed to createWallet, tying that request
     * to this page's lifetime.
     */
    public static final String ACT_NAME = "WalletTestMnemonicWords";

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_title_line)
    View layoutTitleLine;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.llTip)
    LinearLayout llTip;

    /**
     * adapter1 renders the answer list (wordsModelList1) and adapter2 renders the pool
     * (wordsModelList2).
     */
    private WalletMnemonicWordsAdapter adapter1, adapter2;
    /**
     * The words the user has picked, in tap order. Each entry is a separate model copy whose num
     * holds its 1-based position.
     */
    private List<WalletMnemonicWordsModel> wordsModelList1 = new ArrayList<>();
    private List<WalletMnemonicWordsModel> wordsModelList2 = new ArrayList<>();

    /**
     * The reference order taken from the intent, which the answer list is compared against.
     */
    private List<WalletMnemonicWordsModel> wordsModelList = new ArrayList<>();
    private String secretData;//创建MNEMONIC钱包
    private String secretType;//创建MNEMONIC钱包

    /**
     * The cast to Serializable throws ClassCastException if the list implementation is not
     * Serializable. All three extras must be non-null, or initData shows an error dialog instead
     * of the words.
     */
    public static void startWalletTestMnemonicWordsActivity(Context mContext, List<WalletMnemonicWordsModel> wordsModelList, String secretData, String secretType) {
        Intent mIntent = new Intent(mContext, WalletTestMnemonicWords.class);
        mIntent.putExtra("wordsModelList", (Serializable) wordsModelList);
        mIntent.putExtra("secretData", secretData);
        mIntent.putExtra("secretType", secretType);
        mContext.startActivity(mIntent);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wallet_testmnemonicwords;
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);

        // setDampingEffect comes from BaseActivity; it only receives the refresh layout here.
        setDampingEffect(smartRefreshLayout);

        //标题栏
        layoutTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.back_bg));
        layoutTitleLine.setVisibility(View.GONE);//标题栏的分割线

        // Row direction with wrapping lets the words flow like text across several centered lines.
        // Each RecyclerView needs its own manager instance.
        FlexboxLayoutManager manager1 = new FlexboxLayoutManager(this);
        manager1.setFlexDirection(FlexDirection.ROW);
        manager1.setFlexWrap(FlexWrap.WRAP);
        manager1.setJustifyContent(JustifyContent.CENTER);//项目居中排列
        recyclerView1.setLayoutManager(manager1);

        FlexboxLayoutManager manager2 = new FlexboxLayoutManager(this);
        manager2.setFlexDirection(FlexDirection.ROW);
        manager2.setFlexWrap(FlexWrap.WRAP);
        manager2.setJustifyContent(JustifyContent.CENTER);//项目居中排列
        recyclerView2.setLayoutManager(manager2);

        adapter1 = new WalletMnemonicWordsAdapter(this, R.layout.item_wallettestmnemonicwords);
        recyclerView1.setAdapter(adapter1);
        adapter2 = new WalletMnemonicWordsAdapter(this, R.layout.item_wallettestmnemonicwords);
        recyclerView2.setAdapter(adapter2);
        // The pool hides the position numbers, because its order is shuffled and the numbers mean
        // nothing there.
        adapter2.setShowNum(false);

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The removed model is kept so that setSelected can find its matching pool entry
                // by word and id.
                WalletMnemonicWordsModel wordsModel = wordsModelList1.get(position);
                wordsModelList1.remove(position);
                if (wordsModelList1.size() > 0) {
                    // Renumbers the remaining answers from 1. For example, removing the second of
                    // three words turns nums 1,2,3 into 1,2, with the old third word now numbered
                    // 2.
                    int num = 1;
                    for (WalletMnemonicWordsModel x : wordsModelList1) {
                        x.setNum(num + "");
                        num++;
                    }
                }
                adapter1.setNewData(wordsModelList1);

                setSelected(wordsModel);
                setDisorderedOperation();
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WalletMnemonicWordsModel wordsModel = wordsModelList2.get(position);
                // A pool word that is already selected is in the answer list, so a second tap is
                // ignored rather than adding it twice.
                if (wordsModel.isSelected()) {
                    return;
                }
                // A copy is added so that renumbering answers does not change the pool entry's
                // num. The pool entry is then marked selected; the check above guarantees it was
                // false, so the toggle always sets it to true.
                WalletMnemonicWordsModel model = WalletHelper.getInstance().newWalletMnemonicWordsModel(wordsModel);
                model.setNum((wordsModelList1.size() + 1) + "");
                wordsModelList1.add(model);
                adapter1.setNewData(wordsModelList1);
                wordsModel.setSelected(!wordsModel.isSelected());
                adapter2.setNewData(wordsModelList2);

                setDisorderedOperation();
            }
        });


    }

    /**
     * 密码随机打乱状态检测操作
     */
    private void setDisorderedOperation() {
        // The tip is shown and Next disabled whenever compareMnemonicWords returns false. A true
        // result enables Next only when all words have been placed, so a shorter list that passes
        // the comparison still leaves Next disabled.
        if (WalletHelper.getInstance().compareMnemonicWords(wordsModelList, wordsModelList1)) {
            if (llTip.getVisibility() == View.VISIBLE) {
                llTip.setVisibility(View.GONE);
            }
            if (wordsModelList.size() == wordsModelList1.size()) {
                setRlNext(true);
            } else {
                setRlNext(false);
            }
        } else {
            if (llTip.getVisibility() == View.GONE) {
                llTip.setVisibility(View.VISIBLE);
            }
            setRlNext(false);
        }
    }

    /**
     * 删除时圈划去编号
     */
    private void setSelected(WalletMnemonicWordsModel wordsModel) {
        // Matches on both word and id, so only that pool entry is freed when the same word appears
        // more than once. Every entry that matches both is unselected.
        for (WalletMnemonicWordsModel x : wordsModelList2) {
            if (wordsModel.getWord().equals(x.getWord()) && wordsModel.getId() == (x.getId())) {
                x.setSelected(false);
            }
        }
        adapter2.setNewData(wordsModelList2);

    }

    /**
     * set设置是否可以点击
     */
    private void setRlNext(boolean isTrue) {
        // Enabling attaches this activity as the listener, and disabling removes it. onClick
        // therefore sees rlNext only while the answer matches in full.
        if (isTrue) {
            tvNext.setTextColor(ContextCompat.getColor(this, R.color.white_));
            rlNext.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_007ce6));
            rlNext.setOnClickListener(this);//设置点击事件
        } else {
            tvNext.setTextColor(ContextCompat.getColor(this, R.color.tint_333333));
            rlNext.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_gray));
            rlNext.setOnClickListener(null);// 清空点击事件
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // If the extra is missing, the pool stays null. Only the error dialog runs in that
            // case, and a later tap on a pool item would fail.
            wordsModelList2 = (List) getIntent().getSerializableExtra("wordsModelList");
            secretData = getIntent().getStringExtra("secretData");
            secretType = getIntent().getStringExtra("secretType");
            if (wordsModelList2 != null && secretType != null && secretData != null) {

                // The new list copies references only, so its elements are the same objects as the
                // pool's. The num and selected changes made below and on taps also show on the
                // reference entries; only the list order is kept apart from the helper call that
                // follows.
                wordsModelList = new ArrayList<>(wordsModelList2);
                WalletHelper.getInstance().setDisorderedOperation(wordsModelList2);
                for (WalletMnemonicWordsModel x : wordsModelList2) {
                    x.setNum("");
                }
                adapter2.setNewData(wordsModelList2);
            } else {
                // The pool is not filled in this branch, so no words are shown and Next can never
                // be enabled.
                WalletHelper.getInstance().showDialog(this, getResources().getString(R.string.transfeAccounts_tip13), true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Utils.finish(this);
                break;
            case R.id.rlNext:
                String walletname = WalletHelper.getInstance().getWalletNameByMULTI(this);
                // The wallet type is fixed to MULTI and the empty string argument is passed as
                // given. The callback's actions only happen if createWallet calls it back with the
                // new wallet model.
                WalletHelper.getInstance().createWallet(this, ACT_NAME, "MULTI", walletname, secretType, secretData, "", new WalletInfoModelCallBack() {
                    @Override
                    public void callBack(WalletInfoModel model) {
                        // The order is: cache the model, make its id the current wallet, persist
                        // the secret under that id, then notify listeners and open the wallet
                        // screen, so receivers can already find the saved wallet.
                        WalletTempDataHelper.getInstance().addWalletInfoModel(WalletTestMnemonicWords.this, model);
                        WalletHelper.getInstance().setWalletInfoId(WalletTestMnemonicWords.this, model.getId());
                        //保存助记词对应的钱包信息
                        WalletHelper.getInstance().newAndSaveWalletKey(model.getId(), secretData, secretType, "", "MULTI");

                        long walletinfoId = model.getId();
                        EventBus.getDefault().post(new WalletShowDialogEvent(false, false, false));
                        EventBus.getDefault().post(new WalletChangeEvent("select", walletinfoId, "Modify_Name", "WalletActivity"));
                        WalletActivity.startWalletActivity(WalletTestMnemonicWords.this);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with markPageAlive and register in initView. A register without the matching
        // unregister would leave this destroyed activity reachable through EventBus.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }
}
