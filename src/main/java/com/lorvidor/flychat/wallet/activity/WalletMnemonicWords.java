/*
 * Shows a wallet's mnemonic phrase as numbered word chips in a wrapping grid, and lets the user
 * copy the phrase, open a word-count dialog, or move on to a verification screen. Two static
 * starters fill the Intent with different extras: one passes a serialized info model, the other
 * passes raw phrase text with a backup flag, an id and a wallet type. initData splits the phrase
 * on single spaces and fills the shared word list, which onClick later reads. initData hands that
 * list to the adapter built in initView, so initView has to run first. onDestroy releases the page
 * mark, any open dialog and the event-bus registration.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.adapter.WalletMnemonicWordsAdapter;
import com.lorvidor.flychat.wallet.dialog.WalletMnemonicWordsDialog;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for viewing a mnemonic. The path taken depends on which starter opened it: backup mode
 * uses secretData, while the other mode uses mnemonicModel.
 */
public class WalletMnemonicWords extends BaseActivity {

    public static final String ACT_NAME = "WalletMnemonicWords";

    /**
     * @Fields 页面中返回按钮
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;

    /**
     * @Fields 页面中标题
     */
    @BindView(R.id.txt_title)
    TextView tvTitle;

    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_title_line)
    View layoutTitleLine;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    private WalletMnemonicWordsAdapter adapter;
    /**
     * Filled only by setData and never cleared here, so each setData call appends after any
     * earlier entries. The copy toast, the dialog's count and the next screen all read it.
     */
    private List<WalletMnemonicWordsModel> wordsModelList = new ArrayList<>();
    /**
     * Non-null only while the dialog is open; the dismiss listener resets it, which lets llTop
     * open the dialog again.
     */
    WalletMnemonicWordsDialog walletMnemonicWordsDialog;
    private WalletMnemonicInfoModel mnemonicModel;
    /**
     * Space-separated phrase, used only when the second starter opened the page.
     */
    private String secretData; //助记词
    /**
     * True selects backup mode in initData, which also hides the Next button.
     */
    private boolean backups;
    private long id;
    private String walletType;

    /**
     * Sets no "backups" extra, so initData reads false and takes the model path.
     */
    public static void startWalletMnemonicWords(Context context, WalletMnemonicInfoModel mnemonicModel) {
        Intent intent = new Intent(context, WalletMnemonicWords.class);
        intent.putExtra("mnemonicModel", mnemonicModel);
        context.startActivity(intent);
    }
    /**
     * Backup-mode starter; the phrase arrives as plain text rather than inside a model.
     */
    public static void startWalletMnemonicWords(Context context,String secretData,boolean backups,long id,String walletType) {
        Intent intent = new Intent(context, WalletMnemonicWords.class);
        intent.putExtra("secretData", secretData);
        intent.putExtra("backups",backups);
        intent.putExtra("id",id);
        intent.putExtra("walletType",walletType);
        context.startActivity(intent);
    }

    protected int setContentView() {
        return R.layout.activity_wallet_mnemonicwords;
    }

    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.walletMnemonicWords_tip);
        llTop.setOnClickListener(this);
        llCopy.setOnClickListener(this);
        setDampingEffect(smartRefreshLayout);

        rlNext.setOnClickListener(this);
        // Reassigns the field already bound to the same id, giving the same view.
        recyclerView = findViewById(R.id.recyclerView);
        // Words flow in rows, wrap onto new lines, and each line is centered.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.CENTER);
        recyclerView.setLayoutManager(manager);

        // 创建适配器
        adapter = new WalletMnemonicWordsAdapter(this, R.layout.item_wallettestmnemonicwords);
        adapter.setChanged(false);
        recyclerView.setAdapter(adapter);
    }


    /**
     * For example, backups=true with secretData "apple banana cherry" yields three words and hides
     * Next. With backups=false, the words come from mnemonicModel instead. A missing id extra
     * reads as 0.
     */
    protected void initData() {
        if (getIntent() != null) {
            mnemonicModel = (WalletMnemonicInfoModel) getIntent().getSerializableExtra("mnemonicModel");
            secretData= getIntent().getStringExtra("secretData");
            backups=getIntent().getBooleanExtra("backups",false);
            id = getIntent().getLongExtra("id", 0L);
            walletType = getIntent().getStringExtra("walletType");
            if(backups){
                String[] words=secretData.split(" ");
                rlNext.setVisibility(View.GONE);
                setData(words);
            }else{
                // A null model gives null words, so the list stays empty and the grid shows
                // nothing.
                String[] words = mnemonicModel == null ? null :  mnemonicModel.getSecretData().split(" ");
                if(words != null && words.length>0){
                    setData(words);
                }
            }

        }
    }

    /**
     * Numbers the words from 1 in their input order. For ["apple","banana"], it builds models with
     * id 1, num "1", word apple, and id 2, num "2", word banana. It then passes the whole list to
     * the adapter.
     */
    private void setData(String[] words){
        if (words == null || words.length <= 0) {
            return;
        }
        // Local counter that shadows the id field.
        int id = 1;
        for (String word : words) {
            WalletMnemonicWordsModel model = new WalletMnemonicWordsModel();
            model.setNum(id + "");
            model.setId(id);
            model.setWord(word);
            wordsModelList.add(model);
            id++;
        }
        adapter.setNewData(wordsModelList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Utils.finish(WalletMnemonicWords.this);
                break;
            case R.id.llCopy:
                // Copies the model's phrase when a model was passed; otherwise it copies the raw
                // secret, or an empty string when that is null too.
                String textCode = mnemonicModel!=null?mnemonicModel.getSecretData():(secretData==null?"":secretData);
                StringUtils.copyStr(this, textCode);
                // Builds a preview from the first and last list entries, for example
                // "apple...cherry" after the copy message.
                String messRange=wordsModelList.get(0).getWord()+"..."+wordsModelList.get(wordsModelList.size()-1).getWord();
                Utils.showShortToast(this, getString(R.string.message_copy)+messRange);
                break;
            case R.id.llTop:
                // Keeps taps from stacking a second dialog on top of an open one.
                if (walletMnemonicWordsDialog != null) {
                    return;
                }
                walletMnemonicWordsDialog = new WalletMnemonicWordsDialog(this, wordsModelList.size());
                walletMnemonicWordsDialog.show();
                walletMnemonicWordsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        walletMnemonicWordsDialog = null;
                    }
                });
                break;
            case R.id.rlNext:
                //下一步生成
                WalletTestMnemonicWords.startWalletTestMnemonicWordsActivity(this, wordsModelList,mnemonicModel.getSecretData(),mnemonicModel.getSecretType());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        if (walletMnemonicWordsDialog != null && walletMnemonicWordsDialog.isShowing()) {
            walletMnemonicWordsDialog.dismiss();
            walletMnemonicWordsDialog = null;
        }
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
    }

}
