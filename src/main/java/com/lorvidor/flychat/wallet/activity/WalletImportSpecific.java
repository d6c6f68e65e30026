/*
 * Lets the user import a wallet for a chain passed in by the caller, either from a mnemonic phrase
 * or from a private key, under a name they enter. initView wires click, focus and text listeners.
 * Each text watcher copies its trimmed input into strName, strWord or strKey and toggles hint
 * rows, and the Next handler validates those fields. initData reads the chain model and wallet
 * type from the extras written by startWalletImportSpecificActivity, and updateTab switches which
 * input block is visible and which secretType is sent. A valid Next press calls createWallet,
 * whose callback stores the result, posts EventBus events and opens WalletActivity, and onDestroy
 * undoes what initView registered.
 */
package com.lorvidor.flychat.wallet.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorvidor.flychat.activity.ScanXNewActivity;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.WithBackgroundTextView;
import com.lorvidor.flychat.wallet.event.WalletChangeEvent;
import com.lorvidor.flychat.wallet.event.WalletShowDialogEvent;
import com.lorvidor.flychat.wallet.listener.WalletInfoModelCallBack;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 指定钱包导入页面
 */
public class WalletImportSpecific extends BaseActivity {
    /**
     * Page tag given to HttpCallCancelHelper in initView and onDestroy and to
     * WalletHelper.createWallet; all three calls must use the same value to refer to this page.
     */
    public static final String ACT_NAME = "WalletImportSpecific";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.rlNext)
    RelativeLayout rlNext;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llKey)
    LinearLayout llKey;
    @BindView(R.id.llWord)
    LinearLayout llWord;
    @BindView(R.id.rttitle)
    LinearLayout rttitle;
    @BindView(R.id.llTipNmae)
    LinearLayout llTipNmae;
    @BindView(R.id.llTipWord)
    LinearLayout llTipWord;
    @BindView(R.id.llTipKey1)
    LinearLayout llTipKey1;
    @BindView(R.id.llTipKey2)
    LinearLayout llTipKey2;
    @BindView(R.id.itemWord)
    WithBackgroundTextView itemWord;
    @BindView(R.id.itemkey)
    WithBackgroundTextView itemkey;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editWord)
    EditText editWord;
    @BindView(R.id.editKey)
    EditText editKey;
    @BindView(R.id.tvPasteWord)
    TextView tvPasteWord;
    @BindView(R.id.tvPasteKey)
    TextView tvPasteKey;
    @BindView(R.id.nameClear)
    ImageView nameClear;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_length)
    TextView tvLength;

    /**
     * Extra keys shared by the static starter and initData; changing only one side leaves
     * walletChainModel or walletType null, which makes initData show the error dialog.
     */
    private static final String KEY_WALLET_CHAIN_MODEL = "walletChainModel";

    private static final String KEY_WALLET_TYPE = "walletType";

    private boolean editKeyHasFocus;

    private boolean editWordHasFocus;

    private boolean editNameHasFocus;

    /**
     * Copies of the three inputs, updated in afterTextChanged. All three are trimmed, so a name of
     * only spaces fails the emptiness check on Next.
     */
    private String strName;

    private String strWord;

    private String strKey;

    private String walletType;

    private WalletChainModel walletChainModel;

    /**
     * Secret kind passed to createWallet and newAndSaveWalletKey: "MNEMONIC" at start and for the
     * phrase tab, "PRIVKEY" for the key tab, both set by updateTab.
     */
    private String secretType;

    /**
     * Copied from the chain model in initData, or an empty string when the model has none.
     */
    private String chainType;

    private ClipboardManager clipboard;

    /**
     * 0 selects the mnemonic tab and 1 the private-key tab; any other value makes updateTab change
     * nothing.
     */
    private int currentSelect = 0;

    /**
     * 打开指定钱包导入页面
     */
    public static void startWalletImportSpecificActivity(Context context, WalletChainModel walletChainModel, String type) {
        // The chain model travels as a Serializable extra and is read back with
        // getSerializableExtra in initData.
        Intent intent = new Intent(context, WalletImportSpecific.class);
        intent.putExtra(KEY_WALLET_CHAIN_MODEL, walletChainModel);
        intent.putExtra(KEY_WALLET_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Paired with EventBusHelper.unregister and markPageDestroy in onDestroy.
        EventBusHelper.register(this);
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        /** 设置头部 */
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.im_back);
        ivLeft.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        /** 设置刷新属性 */
        setDampingEffect(smartRefreshLayout);
        /** secretType助记词 */
        secretType = "MNEMONIC";
        /** 设置点击属性 */
        rlNext.setOnClickListener(this);
        itemWord.setOnClickListener(this);
        itemkey.setOnClickListener(this);
        nameClear.setOnClickListener(this);
        tvPasteWord.setOnClickListener(this);
        tvPasteKey.setOnClickListener(this);
        // Used by both paste buttons, which read the first item of the primary clip.
        clipboard = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        // Scan icon tinted with tint_007ce6; tapping it opens the scanner with request code 24.
        Drawable bd = ImageUtils.getDrawable(this, R.color.tint_007ce6, R.drawable.icon_maintop_scan);
        imgRight.setImageDrawable(bd);
        imgRight.setOnClickListener(this);
        /** 设置监听属性 */
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                strName = s.toString().trim();
                // An empty name hides the clear button and the tvName label. Otherwise the name
                // tip is hidden, the label is shown, and the clear button appears only while the
                // field has focus, as tracked in editNameHasFocus.
                if (TextUtils.isEmpty(strName)) {
                    if (nameClear != null && nameClear.getVisibility() == View.VISIBLE) {
                        nameClear.setVisibility(View.GONE);
                    }
                    if (tvName.getVisibility() == View.VISIBLE) {
                        tvName.setVisibility(View.GONE);
                    }
                } else {
                    if (editNameHasFocus && nameClear != null && nameClear.getVisibility() == View.GONE) {
                        nameClear.setVisibility(View.VISIBLE);
                    }
                    if (llTipNmae.getVisibility() == View.VISIBLE) {
                        llTipNmae.setVisibility(View.GONE);
                    }
                    if (tvName.getVisibility() == View.GONE) {
                        tvName.setVisibility(View.VISIBLE);
                    }
                }
                // Uses the untrimmed length, so spaces count: "abc  " (5 characters) shows 27, and
                // text longer than 32 characters shows a negative number.
                int length = 32 - s.toString().length();
                tvLength.setText(length + "");
            }
        });
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the label turns blue when there is text and the clear button shows. On
                // losing focus, an empty name brings back llTipNmae, otherwise the label turns
                // grey, and the clear button hides.
                editNameHasFocus = hasFocus;
                if (hasFocus) {
                    if (TextUtils.isEmpty(strName)) {
                        tvName.setVisibility(View.GONE);
                    } else {
                        tvName.setVisibility(View.VISIBLE);
                        tvName.setTextColor(ContextCompat.getColor(WalletImportSpecific.this, R.color.blue_3370FF));
                    }
                    if (nameClear != null && nameClear.getVisibility() == View.GONE) {
                        nameClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (TextUtils.isEmpty(strName)) {
                        llTipNmae.setVisibility(View.VISIBLE);
                    } else {
                        tvName.setVisibility(View.VISIBLE);
                        tvName.setTextColor(ContextCompat.getColor(WalletImportSpecific.this, R.color.tint_999999));

                    }
                    if (nameClear != null && nameClear.getVisibility() == View.VISIBLE) {
                        nameClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        editWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                strWord = s.toString().trim();
                // The word tip is only hidden here; the focus listener shows it again when the
                // field loses focus while empty.
                if (!TextUtils.isEmpty(strWord)) {
                    if (llTipWord.getVisibility() == View.VISIBLE) {
                        llTipWord.setVisibility(View.GONE);
                    }
                }
            }
        });
        editWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editWordHasFocus = hasFocus;
                // Shows the word tip on blur only when nothing but spaces or nothing at all was
                // entered.
                if (!hasFocus && TextUtils.isEmpty(strWord) && llTipWord.getVisibility() == View.GONE) {
                    llTipWord.setVisibility(View.VISIBLE);
                }
            }
        });
        editKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                strKey = s.toString().trim();
                // An empty key shows both key tips. Otherwise llTipKey1 hides, and llTipKey2 stays
                // visible unless the trimmed key is exactly 64 characters: 63 or 65 keep it, 64
                // hides it.
                if (TextUtils.isEmpty(strKey)) {
                    if (llTipKey2.getVisibility() == View.GONE) {
                        llTipKey2.setVisibility(View.VISIBLE);
                    }
                    if (llTipKey1.getVisibility() == View.GONE) {
                        llTipKey1.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (llTipKey1.getVisibility() == View.VISIBLE) {
                        llTipKey1.setVisibility(View.GONE);
                    }
                    if (strKey.length() >= 64 && (strKey.length() <= 64)) {
                        if (llTipKey2.getVisibility() == View.VISIBLE) {
                            llTipKey2.setVisibility(View.GONE);
                        }
                    } else {
                        if (llTipKey2.getVisibility() == View.GONE) {
                            llTipKey2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        editKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                editKeyHasFocus = hasFocus;
                // Leaving the key field empty restores both tips, as the empty branch of the
                // watcher does.
                if (!hasFocus && TextUtils.isEmpty(strKey)) {
                    if (llTipKey2.getVisibility() == View.GONE) {
                        llTipKey2.setVisibility(View.VISIBLE);
                    }
                    if (llTipKey1.getVisibility() == View.GONE) {
                        llTipKey1.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        /** 设置页面初始化数据 */
        if (getIntent() != null) {
            // Both extras are required; if either is missing, the page shows the
            // transfeAccounts_tip13 dialog and leaves the title and name unfilled.
            walletChainModel = (WalletChainModel) getIntent().getSerializableExtra(KEY_WALLET_CHAIN_MODEL);
            walletType = getIntent().getStringExtra(KEY_WALLET_TYPE);
            if (walletChainModel != null && !TextUtils.isEmpty(walletType)) {
                chainType = TextUtils.isEmpty(walletChainModel.getChainType()) ? "" : walletChainModel.getChainType();
                tvTitle.setText(walletChainModel.getTitle());
                // setText runs the name watcher, so strName, the label and the counter are filled
                // before the user types.
                editName.setText(walletChainModel.getName());
                // The cursor goes to the end of names up to 20 characters; a 25-character name
                // puts it at index 20.
                if (walletChainModel.getName().length() <= 20) {
                    editName.setSelection(walletChainModel.getName().length());
                } else {
                    editName.setSelection(20);
                }
                // The tab row is made visible only when exactly two restore types are listed;
                // otherwise it keeps its layout visibility.
                if (walletChainModel.getRestoreTypes() != null && walletChainModel.getRestoreTypes().length == 2) {
                    llTitle.setVisibility(View.VISIBLE);
                }
            } else {
                WalletHelper.getInstance().showDialog(WalletImportSpecific.this, getResources().getString(R.string.transfeAccounts_tip13), true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                /** 返回 */
                Utils.finish(WalletImportSpecific.this);
                break;
            case R.id.img_right:
                /** 跳转扫描 */
                Intent intent = new Intent(WalletImportSpecific.this, ScanXNewActivity.class);
                intent.putExtra("directReturn", true);
                // Request code 24 must match the check in onActivityResult; directReturn is passed
                // to ScanXNewActivity as a boolean extra.
                startActivityForResult(intent, 24);
                break;
            case R.id.rlNext:
                /** 下一步 */
                if (TextUtils.isEmpty(strName)) {
                    return;
                }
                // After updateTab, exactly one of llWord and llKey is visible, so one of the two
                // blocks runs. Each returns silently on empty input and shows wallet_tip14 when
                // WalletHelper rejects the phrase or key.
                if (llWord.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(strWord)) {
                        return;
                    }
                    if (WalletHelper.getInstance().chekMineMnemonicWords(strWord)) {
                        createWallet(strName, strWord);
                    } else {
                        WalletHelper.getInstance().showDialog(this, getString(R.string.wallet_tip14), false);
                        return;
                    }

                }
                if (llKey.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(strKey)) {
                        return;
                    }
                    if (WalletHelper.getInstance().checkPrivateKey(strKey)) {
                        createWallet(strName, strKey);
                    } else {
                        WalletHelper.getInstance().showDialog(this, getString(R.string.wallet_tip14), false);
                        return;
                    }
                }
                break;
            case R.id.itemWord:
                /** 助记词导入选中 */
                currentSelect = 0;
                // Text typed in the block being hidden stays in its field and in its string.
                updateTab();
                break;
            case R.id.itemkey:
                /** 私钥导入选中 */
                currentSelect = 1;
                updateTab();
                break;
            case R.id.nameClear:
                /** 清空名字输入框 */
                editName.setText("");
                break;
            case R.id.tvPasteWord:
                /** 助记词粘贴 */
                if (clipboard.hasPrimaryClip()) {
                    // Only the first clip item is used, trimmed; setText runs the word watcher, so
                    // strWord and the tip update as if typed.
                    CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
                    if (clipText != null) {
                        String filterCode = clipText.toString().trim();
                        editWord.setText(filterCode);
                        editWord.setSelection(filterCode.length());
                    }
                }
                break;
            case R.id.tvPasteKey:
                /** 私钥粘贴 */
                if (clipboard.hasPrimaryClip()) {
                    // Same as the word paste but fills the key field, so the key watcher rechecks
                    // the 64-character rule.
                    CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
                    if (clipText != null) {
                        String filterCode = clipText.toString().trim();
                        editKey.setText(filterCode);
                        editKey.setSelection(filterCode.length());
                    }
                }
                break;
        }
    }


    /**
     * 创建钱包
     */
    private void createWallet(String name, String data) {
        // Sends the given name and secret together with walletType, secretType and chainType from
        // page state, tagged with ACT_NAME.
        WalletHelper.getInstance().createWallet(WalletImportSpecific.this, ACT_NAME,
                walletType, name, secretType, data, chainType,
                new WalletInfoModelCallBack() {
                    @Override
                    public void callBack(WalletInfoModel walletInfoModel) {
                        // In order: store the created model, make its id the current wallet, save
                        // the secret under that id with secretType, post a dialog event and a
                        // select event, then open WalletActivity.
                        WalletTempDataHelper.getInstance().addWalletInfoModel(WalletImportSpecific.this, walletInfoModel);
                        WalletHelper.getInstance().setWalletInfoId(WalletImportSpecific.this, walletInfoModel.getId());
                        WalletHelper.getInstance().newAndSaveWalletKey(walletInfoModel.getId(), data, secretType, "", "MULTI");
                        EventBus.getDefault().post(new WalletShowDialogEvent(false, false, false));
                        EventBus.getDefault().post(new WalletChangeEvent("select", walletInfoModel.getId(), "Modify_Name", "WalletActivity"));
                        WalletActivity.startWalletActivity(WalletImportSpecific.this);
                    }
                });

    }

    /**
     * The selected tab gets the color_white_7c background and bold text and the other gets
     * gary_e5e5e5 and normal text; the chosen input block is shown, the other is hidden, and
     * secretType is set to match.
     */
    private void updateTab() {
        if (currentSelect == 0) {
            itemWord.setWithBackgroundColor(ContextCompat.getColor(this, R.color.color_white_7c));
            itemkey.setWithBackgroundColor(ContextCompat.getColor(this, R.color.gary_e5e5e5));
            itemWord.setTypeface(Typeface.DEFAULT_BOLD);
            itemkey.setTypeface(Typeface.DEFAULT);
            llKey.setVisibility(View.GONE);
            llWord.setVisibility(View.VISIBLE);
            secretType = "MNEMONIC";
        } else if (currentSelect == 1) {
            itemWord.setWithBackgroundColor(ContextCompat.getColor(this, R.color.gary_e5e5e5));
            itemkey.setWithBackgroundColor(ContextCompat.getColor(this, R.color.color_white_7c));
            itemWord.setTypeface(Typeface.DEFAULT);
            itemkey.setTypeface(Typeface.DEFAULT_BOLD);
            llKey.setVisibility(View.VISIBLE);
            llWord.setVisibility(View.GONE);
            secretType = "PRIVKEY";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a scanner result with request code 24 and extras is used; the trimmed "result"
            // string goes into whichever input block is visible, which fires that field's watcher.
            if (requestCode == 24 && data != null) {
                if (null != data.getExtras()) {
                    String filterCode = data.getStringExtra("result");
                    if (llWord.getVisibility() == View.VISIBLE) {
                        editWord.setText(filterCode.trim());
                        editWord.setSelection(filterCode.trim().length());
                    }
                    if (llKey.getVisibility() == View.VISIBLE) {
                        editKey.setText(filterCode.trim());
                        editKey.setSelection(filterCode.trim().length());
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initView registered and dismisses any WalletHelper dialog, then hides the
        // keyboard for each of the three inputs.
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        WalletHelper.getInstance().dismissDialog();
        EventBusHelper.unregister(this);
        hiddenKeyboard(editName);
        hiddenKeyboard(editWord);
        hiddenKeyboard(editKey);
    }

    @Override
    protected int setContentView() {
        // This layout must contain every id bound in WalletImportSpecific_ViewBinding.
        return R.layout.activity_wallet_import_specific;
    }
}
