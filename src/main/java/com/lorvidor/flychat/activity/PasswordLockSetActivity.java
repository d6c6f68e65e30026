/*
 * Lets the user set a new account lock password (editType 0) or change the current one (editType
 * 2), using one of three input modes: a four-digit PIN, a six-digit PIN, or free text. PINs are
 * typed on a twelve-key keypad into curSelectNum, and hasNumAdapter draws one filled dot per
 * character typed. Text is read from etCustomPass when an IME action fires. A finished entry goes
 * to checkPassEditEnd. That method first checks the old password against its stored MD5 (only when
 * changing and not yet checked), then keeps the first entry and asks for a matching second one.
 * completeChangePass returns the matching password to the caller and saves the chosen mode.
 * initView must run before initData, because initData uses the keypad adapter that initView
 * creates.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.framework.base.ViewHolder;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.model.PasswordLockSetModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.wallet.adapter.WalletSetPasswordAdapter;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PasswordLockSetActivity extends BaseActivity {

    /**
     * Key used to mark this page alive in initView and destroyed in onDestroy with
     * HttpCallCancelHelper.
     */
    public static final String ACT_NAME = "PasswordLockSetActivity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private WalletSetPasswordAdapter adapter;
    @BindView(R.id.iv_imge)
    ImageView ivImge;
    @BindView(R.id.tvSetPassLock)
    TextView tvSetPassLock;
    @BindView(R.id.gvHasNum)
    GridView gvHasNum;
    @BindView(R.id.tvOption)
    TextView tvOption;
    @BindView(R.id.etCustomPass)
    EditText etCustomPass;

    /**
     * 编辑方式，是设置还是修改
     */
    private int editType = 0;
    /**
     * 总共多少位密码
     */
    private int MAX_PASS_LENGTH = 6;
    /**
     * The entry being typed. Its length sets how many dots hasNumAdapter draws as filled.
     */
    private String curSelectNum = "";
    /**
     * The first entry, kept while the user retypes it to confirm.
     */
    private String hasSelectNum = "";
    /**
     * True while waiting for the confirming second entry. checkPassEditEnd then compares instead
     * of storing.
     */
    private boolean isSurePassLock = false;
    //账户锁密码
    private String md5LockPass = "";
    /**
     * Stored input mode read in initData: 1 is four digits, 2 is free text, and any other value is
     * six digits.
     */
    private int md5LockPassType = 0;
    /**
     * True once the old password has been matched, or when the caller passed true to skip that
     * step. A mode switch never resets it.
     */
    private boolean hasCheckOld = false;
    /**
     * Mode picked in the option dialog, using the same codes as md5LockPassType. It is -1 until
     * the dialog first opens and copies the stored mode.
     */
    private int md5CheckLockPassType = -1;

    /**
     * Both extras are read back in initData. The caller gets the outcome through onActivityResult
     * under PasswordLockActivity.CODE_START_LOCK_SET.
     */
    public static void startPassLockSet(Activity activity, int editType, boolean hasCheckOld) {
        Intent toIntent = new Intent(activity, PasswordLockSetActivity.class);
        toIntent.putExtra("key_complete_lock_type", editType);
        toIntent.putExtra("key_lock_check_old", hasCheckOld);
        activity.startActivityForResult(toIntent, PasswordLockActivity.CODE_START_LOCK_SET);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_password_lock_set;
    }

    /**
     * The twelve keypad keys. They are kept so the keypad can be restored after text mode empties
     * the adapter.
     */
    private List<PasswordLockSetModel> passwordLockSetModels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // The soft keyboard is only raised in text mode, so it is hidden if either the stored mode
        // or the dialog's mode is text.
        if (md5LockPassType == 2) {
            hiddenKeyboard(etCustomPass);
        }
        if (md5CheckLockPassType ==2){
            hiddenKeyboard(etCustomPass);
        }
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        setDampingEffect(smartRefreshLayout);

        // numStr and chatStr are paired by index: keys 0 to 8 are 1 to 9, key 9 is blank, key 10
        // is 0, and key 11 is delete.
        for (int i = 0; i < 12; i++) {
            PasswordLockSetModel passwordLockSetModel = new PasswordLockSetModel();
            passwordLockSetModel.setChatStr(chatStr[i]);
            passwordLockSetModel.setNumStr(numStr[i]);
            passwordLockSetModels.add(passwordLockSetModel);
        }
        // Three columns lay the twelve keys out as four rows of three.
        recyclerView.setLayoutManager(new MyGridLayoutManager(PasswordLockSetActivity.this, 3));
        adapter = new WalletSetPasswordAdapter(R.layout.item_wallet_setpassword, passwordLockSetModels, PasswordLockSetActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(passwordLockSetModels);

        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtils.showBottomAnimation(recyclerView, 500);
            }
        }, 500);
        // Position 11 deletes one character, position 9 (the blank key) does nothing, and every
        // other position appends its digit. Example with MAX_PASS_LENGTH 4: pressing 1, 2, 3, 4
        // brings the length to 4 and calls checkPassEditEnd. Presses past the limit are ignored.
        adapter.setOnItemClickListener((adapter, view12, position) -> {
            if (position == 11) {
                if (TextUtils.isEmpty(curSelectNum)) {
                    return;
                }
                // The empty check above keeps substring from being called with an end of -1.
                curSelectNum = curSelectNum.substring(0, curSelectNum.length() - 1);
                hasNumAdapter.notifyDataSetChanged();
            } else if (position != 9) {
                if (curSelectNum.length() >= MAX_PASS_LENGTH) {
                    return;
                }
                curSelectNum += passwordLockSetModels.get(position).getNumStr();
                hasNumAdapter.notifyDataSetChanged();
                ItalkLog.sysOut("输入密码：" + curSelectNum.length());
                if (curSelectNum.length() == MAX_PASS_LENGTH) {
                    checkPassEditEnd();
                }
            }
        });
        tvOption.setOnClickListener(this);
        gvHasNum.setAdapter(hasNumAdapter);
        // In text mode, any of the listed IME actions submits the field's text with no length
        // limit. An empty field returns false, so the IME's default handling still runs.
        etCustomPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    curSelectNum = etCustomPass.getText().toString();
                    if (TextUtils.isEmpty(curSelectNum)) {
                        return false;
                    }
                    checkPassEditEnd();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Handles three stages in order. When changing and the old password is not yet checked, it
     * compares the entry's MD5 with md5LockPass. Otherwise, the first entry is saved to
     * hasSelectNum and the prompt asks for confirmation. On the confirming entry, a match
     * completes the change. A mismatch restarts at the first-entry prompt, not at the old-password
     * check, because hasCheckOld stays true. Every path except completion clears curSelectNum so
     * typing starts again.
     */
    private void checkPassEditEnd() {
        if (editType == 2 && !hasCheckOld) {
            String md5Pass = ClientTools.hashMd5(curSelectNum);
            // A null or empty hash becomes "", so the equals call below always has a non-null
            // receiver.
            if (TextUtils.isEmpty(md5Pass)) {
                md5Pass = "";
            }
            // md5LockPass is loaded in initData only when editType is 2, which is the only case
            // that reaches this branch.
            if (md5Pass.equals(md5LockPass)) {
                hasCheckOld = true;
                tvSetPassLock.setText(getString(R.string.account_lock_input_new));
                curSelectNum = "";
                hasNumAdapter.notifyDataSetChanged();
                etCustomPass.setText("");
                ItalkLog.sysOut("输入密码-验证：成功");
            } else {
                Utils.showShortToast(PasswordLockSetActivity.this, getString(R.string.account_lock_input_error));
                curSelectNum = "";
                hasNumAdapter.notifyDataSetChanged();
                etCustomPass.setText("");
            }
        } else {
            // Only entered on the second pass, after the branch below has stored the first entry
            // and set isSurePassLock.
            if (isSurePassLock) {
                if (curSelectNum.equals(hasSelectNum)) {
                    completeChangePass();
                } else {
                    Utils.showShortToast(PasswordLockSetActivity.this, getString(R.string.account_lock_input_error));
                    hasSelectNum = "";
                    curSelectNum = "";
                    hasNumAdapter.notifyDataSetChanged();
                    isSurePassLock = false;
                    if (editType == 2) {
                        tvSetPassLock.setText(getString(R.string.account_lock_input_new));
                    } else {
                        tvSetPassLock.setText(getString(R.string.account_lock_input));
                    }
                }
            } else {
                hasSelectNum = curSelectNum;
                curSelectNum = "";
                hasNumAdapter.notifyDataSetChanged();
                isSurePassLock = true;
                tvSetPassLock.setText(getString(R.string.account_lock_set_sure));
                etCustomPass.setText("");
            }
        }
    }

    /**
     * Returns the plain password and editType to the caller with result code 12345, and resets the
     * error count. The saved mode comes from the current screen state: a visible text field gives
     * 2, otherwise a length of 4 gives 1, and anything else gives 0. Example: a four-digit PIN
     * entered on the keypad hides etCustomPass and sets MAX_PASS_LENGTH to 4, so mode 1 is saved.
     */
    private void completeChangePass() {
        Intent toIntent = new Intent();
        toIntent.putExtra("key_complete_lock", curSelectNum);
        toIntent.putExtra("key_complete_lock_type", editType);
        setResult(12345, toIntent);
        PasswordLockHelper.setPassLockErrorCount(0);
        if (etCustomPass.getVisibility() == View.VISIBLE) {
            PasswordLockHelper.setMd5PassLockType(2);
        } else if (MAX_PASS_LENGTH == 4) {
            PasswordLockHelper.setMd5PassLockType(1);
        } else {
            PasswordLockHelper.setMd5PassLockType(0);
        }
        Utils.finish(this);
    }


    @Override
    protected void initData() {
        // An editType other than 0 or 2 leaves the prompt text and the tvOption visibility
        // unchanged.
        if (getIntent() != null) {
            editType = getIntent().getIntExtra("key_complete_lock_type", 0);
            hasCheckOld = getIntent().getBooleanExtra("key_lock_check_old", false);
            if (editType == 0) {
                //设置密码
                tvSetPassLock.setText(getString(R.string.account_lock_input));
                tvOption.setVisibility(View.VISIBLE);
            } else if (editType == 2) {
                //修改密码
                String md5Pass = PasswordLockHelper.getMd5PassLock();
                // Kept for the old-password check in checkPassEditEnd.
                md5LockPass = md5Pass;
                tvSetPassLock.setText(getString(hasCheckOld ? R.string.account_lock_input_new : R.string.account_lock_input));
                tvOption.setVisibility(View.VISIBLE);
            }
        }
        // Restores the stored input mode. Every branch clears both entries so that no input from
        // another mode survives. Mode 2 empties the keypad adapter created in initView and leaves
        // MAX_PASS_LENGTH at its current value, which text entry does not use.
        md5LockPassType = PasswordLockHelper.getMd5PassLockType();
        if (md5LockPassType == 1) {
            MAX_PASS_LENGTH = 4;
            curSelectNum = "";
            hasSelectNum = "";
            gvHasNum.setVisibility(View.VISIBLE);
            etCustomPass.setVisibility(View.GONE);
            // One dot column per character keeps all the dots in a single row.
            gvHasNum.setNumColumns(MAX_PASS_LENGTH);
            hasNumAdapter.notifyDataSetChanged();
            hiddenKeyboard(etCustomPass);
        } else if (md5LockPassType == 2) {
            curSelectNum = "";
            hasSelectNum = "";
            gvHasNum.setVisibility(View.GONE);
            List<PasswordLockSetModel> models = new ArrayList<>();
            adapter.setNewData(models);
            etCustomPass.setVisibility(View.VISIBLE);
            showEdit();
        } else {
            MAX_PASS_LENGTH = 6;
            curSelectNum = "";
            hasSelectNum = "";
            gvHasNum.setVisibility(View.VISIBLE);
            etCustomPass.setVisibility(View.GONE);
            gvHasNum.setNumColumns(MAX_PASS_LENGTH);
            hasNumAdapter.notifyDataSetChanged();
            hiddenKeyboard(etCustomPass);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The callback codes are 1 for four digits, 2 for text, and anything else for six digits.
        // Each branch clears both entries and leaves the confirmation stage, so a half-finished
        // entry is never compared across modes. The digit branches put back the key list that text
        // mode emptied.
        if (v == tvOption) {
            showOptionDialog(PasswordLockSetActivity.this, new IntegerCallBack() {
                @Override
                public void callback(int i) {
                    if (i == 1) {
                        MAX_PASS_LENGTH = 4;
                        curSelectNum = "";
                        hasSelectNum = "";
                        resetConfirmState();
                        adapter.setNewData(passwordLockSetModels);
                        gvHasNum.setVisibility(View.VISIBLE);
                        gvHasNum.setNumColumns(MAX_PASS_LENGTH);
                        hasNumAdapter.notifyDataSetChanged();
                        etCustomPass.setText("");
                        etCustomPass.setVisibility(View.GONE);
                        hiddenKeyboard(etCustomPass);
                    } else if (i == 2) {
                        curSelectNum = "";
                        hasSelectNum = "";
                        resetConfirmState();
                        etCustomPass.setText("");
                        gvHasNum.setVisibility(View.GONE);
                        List<PasswordLockSetModel> models = new ArrayList<>();
                        adapter.setNewData(models);
                        etCustomPass.setVisibility(View.VISIBLE);
                        showEdit();

                    } else {
                        MAX_PASS_LENGTH = 6;
                        curSelectNum = "";
                        hasSelectNum = "";
                        resetConfirmState();
                        adapter.setNewData(passwordLockSetModels);
                        gvHasNum.setVisibility(View.VISIBLE);
                        gvHasNum.setNumColumns(MAX_PASS_LENGTH);
                        hasNumAdapter.notifyDataSetChanged();
                        etCustomPass.setText("");
                        etCustomPass.setVisibility(View.GONE);
                        hiddenKeyboard(etCustomPass);
                    }
                }
            });
        }
    }

    /**
     * Re-enables focus, cursor and input on the text field, then shows the keyboard, 100 ms later
     * on the main thread. It is called from initData, from a switch to text mode, and when the
     * option dialog closes while text mode is chosen.
     */
    private void showEdit() {
        // 延时获取焦点并弹出键盘
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            etCustomPass.requestFocus();
            etCustomPass.setFocusable(true);
            etCustomPass.setFocusableInTouchMode(true);
            etCustomPass.setCursorVisible(true);
            etCustomPass.setEnabled(true);
            showKeyboard(etCustomPass);
        }, 100);
    }

    /**
     * Only acts during the confirmation stage. It goes back to the first-entry prompt, using the
     * new-password wording when changing.
     */
    private void resetConfirmState() {
        if (isSurePassLock) {
            isSurePassLock = false;
            tvSetPassLock.setText(getString(editType == 2 ? R.string.account_lock_input_new : R.string.account_lock_input));
        }
    }

    /**
     * Field initializers run when the activity is constructed, so these arrays are ready before
     * initView reads them by key position.
     */
    private String[] numStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "del"};
    private String[] chatStr = {"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", ""};
    /**
     * Draws MAX_PASS_LENGTH dots, with the first curSelectNum.length() of them filled. Example:
     * with a length of 6 and an entry of "12", dots 0 and 1 are filled and dots 2 to 5 are empty.
     * After changing either value, call notifyDataSetChanged to redraw.
     */
    BaseAdapter hasNumAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return MAX_PASS_LENGTH;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PasswordLockSetActivity.this).inflate(R.layout.item_pass_lock_has_num, parent, false);
            }
            ImageView ivSelect = ViewHolder.get(convertView, R.id.ivSelect);
            ivSelect.setColorFilter(getColor(R.color.tint_333333));
            if (position < curSelectNum.length()) {
                ivSelect.setImageResource(R.drawable.pass_lock_set_select);
            } else {
                ivSelect.setImageResource(R.drawable.pass_lock_set_nor);
            }

            return convertView;
        }
    };

    /**
     * On the first open, the dialog's mode is taken from the stored mode, and that value is passed
     * to BottomDialog. The keyboard is hidden while the dialog is open in text mode. The dialog's
     * items map to the callback codes as follows: the first (four digits) gives 1, the second (six
     * digits) gives 0, and the third (text) gives 2.
     */
    private void showOptionDialog(Context context, IntegerCallBack integerCallBack) {
        if (md5CheckLockPassType == -1) {
            md5CheckLockPassType = md5LockPassType;
        }
        if (md5CheckLockPassType == 2) {
            hiddenKeyboard(etCustomPass);
        }
        BottomDialog bottomDialog = new BottomDialog(context, getString(R.string.account_lock_four_pass),
                getString(R.string.account_lock_six_pass), getString(R.string.account_lock_char_pass),
                md5CheckLockPassType,
                new BottomDialog.ComommonItemClick() {
                    @Override
                    public void callback(int index) {
                        if (index == BottomDialog.COMMON_DIALOG_ONE) {
                            if (integerCallBack != null) {
                                integerCallBack.callback(1);
                            }
                            // Recorded after the callback so the dismiss and cancel handlers, and
                            // the next dialog, see the new mode.
                            md5CheckLockPassType = 1;
                        } else if (index == BottomDialog.COMMON_DIALOG_TOW) {
                            if (integerCallBack != null) {
                                integerCallBack.callback(0);
                            }
                            md5CheckLockPassType = 0;
                        } else if (index == BottomDialog.COMMON_DIALOG_THREE) {
                            if (integerCallBack != null) {
                                integerCallBack.callback(2);
                            }
                            md5CheckLockPassType = 2;
                        }
                    }
                });
        bottomDialog.show();
        // When the dialog closes either way in text mode, the keyboard hidden at open is raised
        // again.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (md5CheckLockPassType == 2) {
                    showEdit();
                }
            }
        });
        bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (md5CheckLockPassType == 2) {
                    showEdit();
                }
            }
        });
    }
}
