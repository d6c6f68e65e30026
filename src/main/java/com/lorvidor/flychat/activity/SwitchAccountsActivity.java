/*
 * Shows the locally saved accounts with the signed-in one first, and lets the user switch to one,
 * delete one or add a new one. initView wires the title buttons, the header and footer views and
 * the adapter listeners, then calls setNewData, which sorts the list and gives each row its
 * background type and divider flag before passing it to the adapter. Tapping another account
 * checks its saved token with the server and switches on success. It falls back to checkAccount
 * when no token is saved or the server returns code 71000. Edit mode lives in the edit field and
 * is copied into every model by setEdit, while deletions go through showDialog and logoutAccount.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.adapter.SwitchAccountsAdapter;
import com.lorvidor.flychat.entity.user.Logout;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.DatabaseUpdateManager;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CheckAccount;
import com.lorvidor.flychat.model.litepalmodel.AccountNumberModel;
import com.lorvidor.flychat.model.litepalmodel.LinkInfoModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class SwitchAccountsActivity extends BaseActivity {
    /**
     * Passed as the page tag to every HttpUtils call here, and to HttpCallCancelHelper's alive
     * mark in initView and destroy mark in onDestroy.
     */
    public static final String ACT_NAME = "SwitchAccountsActivity";
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * True while the list is in delete mode; the right title text shows msg_delete_cancel when
     * true and exit_change_tip6 when false.
     */
    private boolean edit = false;
    private SwitchAccountsAdapter adapter;
    private View headView, bottomView;
    private LinearLayout add;
    /**
     * Replaced by setNewData; adapter positions index straight into this list, so it must stay the
     * same list last handed to adapter.setNewData.
     */
    private List<AccountNumberModel> accountNumberModels = new ArrayList<>();
    /**
     * Row background types set by setNewData: the first, middle and last rows of a longer list, or
     * ITEM_TYPE for a single row.
     */
    public static int TOP_TYPE = 0;
    public static int BOTTOM_TYPE = 2;
    public static int CON_TYPE = 1;
    public static int ITEM_TYPE = 3;
    /**
     * Non-empty only while a token check request is in flight, and item taps are ignored until it
     * clears. It is static and so shared by every instance of this screen, which is why onDestroy
     * resets it.
     */
    private static String tokenId = "";
    CommonDialog permissiondialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Clears any in-flight guard so a later instance of this screen does not start with taps
        // blocked.
        tokenId = "";
        if (permissiondialog != null && permissiondialog.isShowing()) {
            permissiondialog.dismiss();
            permissiondialog = null;
        }
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initView() {
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        setDampingEffect(smartRefreshLayout);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText(getString(R.string.exit_change_tip6));
        ivLeft.setOnClickListener(v -> Utils.finish(this));
        txtLeft.setOnClickListener(v -> Utils.finish(this));
        txtRight.setOnClickListener(v -> {
            // Edit mode can only be toggled when there is at least one account.
            if (accountNumberModels.size() > 0) {
                // setEdit gets the new value before edit itself is flipped, so the models and the
                // field end up agreeing.
                setEdit(!edit);
                edit ^= true;
                if (edit) {
                    txtRight.setText(getString(R.string.msg_delete_cancel));
                } else {
                    txtRight.setText(getString(R.string.exit_change_tip6));
                }
            }
        });
        MyLinearLayoutManager manager = new MyLinearLayoutManager(SwitchAccountsActivity.this);
        recyclerView.setLayoutManager(manager);
        adapter = new SwitchAccountsAdapter(SwitchAccountsActivity.this, R.layout.item_switch_accounts);
        recyclerView.setAdapter(adapter);
        headView = View.inflate(SwitchAccountsActivity.this, R.layout.layout_switch_accounts_head, null);
        adapter.setHeaderView(headView);
        bottomView = View.inflate(SwitchAccountsActivity.this, R.layout.layout_switch_accounts_footer, null);
        adapter.setFooterView(bottomView);
        add = bottomView.findViewById(R.id.add);
        // The footer add row asks first through a bottom dialog, and only the first option opens
        // login with the flag set to true.
        add.setOnClickListener(v -> {
            BottomDialog bottomDialog = new BottomDialog(SwitchAccountsActivity.this, getResources().getString(R.string.exit_change_tip3), "", "", new BottomDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if (position == BottomDialog.COMMON_DIALOG_ONE) {
                        LoginRegisterActivity.startLoginActivity(SwitchAccountsActivity.this, true);
                    }
                }
            });
            bottomDialog.show();
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position at or past the list size has no account behind it and is ignored.
                if (position >= accountNumberModels.size()) {
                    return;
                }
                AccountNumberModel accountNumberModel = accountNumberModels.get(position);
                //点击当前account
                if (accountNumberModel.getUid() == UCManager.getInstance().getUserId()) {
                    if (accountNumberModel.isEdit()) {
                        setEdit(!edit);
                        edit ^= true;
                        if (edit) {
                            txtRight.setText(getString(R.string.msg_delete_cancel));
                        } else {
                            txtRight.setText(getString(R.string.exit_change_tip6));
                        }
                    } else {
                        Utils.finish(SwitchAccountsActivity.this);
                    }
                } else {//非当前账户
                    if (accountNumberModel.isEdit()) {
                        setEdit(!edit);
                        edit ^= true;
                        if (edit) {
                            txtRight.setText(getString(R.string.msg_delete_cancel));
                        } else {
                            txtRight.setText(getString(R.string.exit_change_tip6));
                        }
                    } else {
                        // No network, an ongoing call and a token check already in flight each
                        // block the switch, checked in that order.
                        if (NetUtils.checkNoNet(SwitchAccountsActivity.this, true)) {
                            return;
                        }
                        if (ChatActivity.getCalling()) {
                            showDialog(getString(R.string.audio_status_busy_self), false, 0, "");
                            return;
                        }
                        if (!TextUtils.isEmpty(tokenId)) {
                            return;
                        }
                        //无tokenId检查账户
                        if (TextUtils.isEmpty(accountNumberModel.getTokenId())) {
                            checkAccount(accountNumberModel);
                            tokenId = "";
                            return;
                        }
                        //校验tokenId后切换账户
                        tokenId = accountNumberModel.getTokenId();
                        HashMap<String, String> map = new HashMap<>();
                        HttpUtils.doPostFormMapToken(SwitchAccountsActivity.this, ACT_NAME, tokenId, "api/v2/user/token", map, true, 115, new Response<Object>() {
                            @Override
                            public void next(Object result, int requestCode) {
                                // A destroyed screen ignores the result; onDestroy has already
                                // reset tokenId in that case.
                                if (Utils.isDestroy(SwitchAccountsActivity.this)) {
                                    return;
                                }
                                tokenId = "";
                                UCManager.getInstance().changeAccount(SwitchAccountsActivity.this, accountNumberModel.getUid());
                            }

                            @Override
                            public void error(ResponseErrorException e, int requestCode) {
                                if (Utils.isDestroy(SwitchAccountsActivity.this)) {
                                    return;
                                }
                                tokenId = "";
                                // A null error shows the limit dialog with 70000, code 71000
                                // re-runs checkAccount, and any other code shows a toast.
                                if (e == null) {
                                    WalletHelper.getInstance().getLimitInfoErrorDialog(SwitchAccountsActivity.this, 70000);
                                    return;
                                }
                                if (e.getErrorCode() == 71000) {
                                    checkAccount(accountNumberModel);
                                    return;
                                }
                                HttpErrorManager.showErrorToast(e);
                            }

                            @Override
                            public Type getTypeToken(int requestCode) {
                                return new TypeToken<BaseResponse<LinkInfoModel>>() {
                                }.getType();
                            }
                        });
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click on a row opens the delete confirmation with that row's uid and
                // saved token, whatever the account.
                ItalkLog.sysOut(ACT_NAME + "：" + position);
                if (position >= accountNumberModels.size()) {
                    return;
                }
                AccountNumberModel accountNumberModel = accountNumberModels.get(position);
                showDialog(getString(R.string.exit_change_tip7, accountNumberModel.getName()), true, accountNumberModel.getUid(), accountNumberModel.getTokenId());
            }
        });
        // Account info is refreshed before setNewData reads the account list.
        UCManager.getInstance().changAccountInfoBy154(this);
        UCManager.getInstance().changAccountInfo(UCManager.getInstance().getUserId());
        setNewData();
    }

    //分类显示数据
    private void setNewData() {
        // Example: accounts A, B (current) and C get sort values 0, 1, 0; the descending sort
        // yields B, A, C.
        accountNumberModels = UCManager.getInstance().getAccountNumbers();
        if (accountNumberModels == null) {
            accountNumberModels = new ArrayList<>();
        }
        for (AccountNumberModel accountNumberModel : accountNumberModels) {
            if (accountNumberModel.getUid() == UCManager.getInstance().getUserId()) {
                accountNumberModel.setSort(1);
            } else {
                accountNumberModel.setSort(0);
            }
        }
        // Sorts in descending order of sort; Collections.sort is stable, so the other accounts
        // keep the order getAccountNumbers returned.
        Collections.sort(accountNumberModels, new Comparator<AccountNumberModel>() {
            // 按sort倒序排列，当前账户排在最前
            public int compare(AccountNumberModel a, AccountNumberModel b) {
                if (a.getSort() < b.getSort()) {
                    return 1;
                } else if (a.getSort() == b.getSort()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // Example with three rows: the backTypes are TOP_TYPE, CON_TYPE and BOTTOM_TYPE, and the
        // showLine flags are true, true and false. A single row gets ITEM_TYPE and no line.
        int count = 1;
        int size = accountNumberModels.size();
        for (AccountNumberModel accountNumberModel : accountNumberModels) {
            if (size == 1) {
                accountNumberModel.setBackType(ITEM_TYPE);
            } else {
                if (count == 1) {
                    accountNumberModel.setBackType(TOP_TYPE);
                } else if (count == size) {
                    accountNumberModel.setBackType(BOTTOM_TYPE);
                } else {
                    accountNumberModel.setBackType(CON_TYPE);
                }
            }
            if (size == count) {
                accountNumberModel.setShowLine(false);
            } else {
                accountNumberModel.setShowLine(true);
            }
            count++;
        }
        adapter.setNewData(accountNumberModels);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_switch_accounts;
    }

    /**
     * Asks the server whether the account still exists. If it does not, the local account and its
     * database are removed and the list is rebuilt. If it does, the saved token is cleared and a
     * dialog offers to log in again. A null result does neither.
     */
    private void checkAccount(AccountNumberModel accountNumberModel) {
        Map<String, String> map = new HashMap<>();
        map.put("account", accountNumberModel.getAccount());
        map.put("areaCode", accountNumberModel.getAreaCode());
        HttpUtils.doPostFormMap(SwitchAccountsActivity.this, ACT_NAME, "api/v2/profile/checkAccount", map, true, 112, new Response<Object>() {
            @Override
            public void next(Object result, int requestCode) {
                CheckAccount checkAccount = (CheckAccount) result;
                if (checkAccount != null && !checkAccount.isExist()) {
                    UCManager.getInstance().isClearAccount(accountNumberModel.getUid());
                    // The database name is derived from the uid, so only that account's data is
                    // deleted before setNewData rebuilds the list.
                    String dbname = DatabaseUpdateManager.getDbNameByCurrentUid(accountNumberModel.getUid());
                    LitePal.deleteDatabase(dbname);
                    Utils.showShortToast(SwitchAccountsActivity.this, getString(R.string.code_80006));
                    setNewData();
                } else if (checkAccount != null && checkAccount.isExist()) {
                    // A non-zero uid with del false makes the dialog's confirm button exit this
                    // account and open login.
                    showDialog(getString(R.string.code_71000_, accountNumberModel.getName()), false, accountNumberModel.getUid(), "");
                    accountNumberModel.setTokenId("");
                    UCManager.getInstance().changAccountToken(accountNumberModel.getUid());
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<CheckAccount>>() {
                }.getType();
            }
        });
    }

    /**
     * Has three modes. With del false and uid 0 it is information only, because the callback acts
     * only when uid > 0. With del false and a uid, confirm exits that account and opens login.
     * With del true, confirm calls logoutAccount. Here tokenId means the parameter, not the static
     * field.
     */
    private void showDialog(String tips, boolean del, long uid, String tokenId) {
        // 创建自定义对话框
        String surt = "";
        String cance = "";
        boolean cancelBtnVisible = false;
        if (!del) {
            surt = getString(uid == 0 ? R.string.i_know : R.string.well);
            cance = uid == 0 ? "" : getString(R.string.cancel);
            cancelBtnVisible = uid == 0 ? false : true;
        } else {
            surt = getString(R.string.delete);
            cance = getString(R.string.cancel);
            cancelBtnVisible = true;
        }
        permissiondialog = new CommonDialog(SwitchAccountsActivity.this, getString(R.string.commondialog_title), tips,
                surt, cance, true, cancelBtnVisible, false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int i) {
                // 确定
                if (i == CommonDialog.COMMON_DIALOG_SURE && uid > 0) {
                    if (del) {
                        ItalkLog.sysOut(ACT_NAME + "：删除");
                        logoutAccount(SwitchAccountsActivity.this, uid, tokenId);
                    } else {
                        UCManager.getInstance().exitAccount(SwitchAccountsActivity.this, uid);
                        UCManager.getInstance().setLoginOutStatus(true);
                        Utils.finish(SwitchAccountsActivity.this);
                        LoginRegisterActivity.startLoginActivity(SwitchAccountsActivity.this);
                    }
                }
            }
        });
        permissiondialog.show();
    }

    /**
     * With an empty token it removes the account locally and makes no server call. Otherwise it
     * posts a logout with the device details. Success, or error 71000 or 80006, takes the same
     * local path. When isClearAccount(uid) returns true, edit is flipped and the list rebuilt;
     * otherwise edit is flipped and only the flags are reapplied.
     */
    public void logoutAccount(Activity context, long uid, String tokenIdNew) {
        if (TextUtils.isEmpty(tokenIdNew)) {
            if (UCManager.getInstance().isClearAccount(uid)) {
                edit ^= true;
                setNewData();
            } else {
                edit ^= true;
                setEdit(edit);
            }
            if (edit) {
                txtRight.setText(getString(R.string.msg_delete_cancel));
            } else {
                txtRight.setText(getString(R.string.exit_change_tip6));
            }
            return;
        }
        if (NetUtils.checkNoNet(context,true)){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", tokenIdNew);
        map.put("deviceToken", CommonUtils.getInstallIMEI());
        map.put("deviceType", "android");
        map.put("deviceSubType", DeviceUtils.getDeviceModel());
        // Request code 2 is the only one getTypeToken below maps to a response type.
        HttpUtils.doPostFormMapToken(context, ACT_NAME, tokenIdNew, "api/v2/user/logout", map, true, 2, new Response<Object>() {
            @Override
            public void next(Object result, int requestCode) throws IOException {
                if (Utils.isDestroy(context)) {
                    return;
                }
                if (UCManager.getInstance().isClearAccount(uid)) {
                    edit ^= true;
                    setNewData();
                } else {
                    edit ^= true;
                    setEdit(edit);
                }
                if (edit) {
                    txtRight.setText(getString(R.string.msg_delete_cancel));
                } else {
                    txtRight.setText(getString(R.string.exit_change_tip6));
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (e == null) {
                    WalletHelper.getInstance().getLimitInfoErrorDialog(SwitchAccountsActivity.this, 70000);
                    return;
                }
                if (e.getErrorCode() == 71000 || e.getErrorCode() == 80006) {
                    if (UCManager.getInstance().isClearAccount(uid)) {
                        edit ^= true;
                        setNewData();
                    } else {
                        edit ^= true;
                        setEdit(edit);
                    }
                    if (edit) {
                        txtRight.setText(getString(R.string.msg_delete_cancel));
                    } else {
                        txtRight.setText(getString(R.string.exit_change_tip6));
                    }
                } else {
                    // Any other error code is shown as a toast, and edit mode stays as it is.
                    Utils.showToast(context, e.getErrorCode());
                }
            }

            @Override
            public Type getTypeToken(int requestCode) {
                if (requestCode == 2) {
                    return new TypeToken<BaseResponse<Logout>>() {
                    }.getType();
                }
                return null;
            }
        });
    }

    /**
     * 修改list的编辑状态
     *
     * @param edit 是否处于编辑状态
     */
    private void setEdit(boolean edit) {
        // Writes the flag into every model and resubmits the same list so the adapter redraws each
        // row.
        for (AccountNumberModel accountNumberModel : accountNumberModels) {
            accountNumberModel.setEdit(edit);
        }
        adapter.setNewData(accountNumberModels);
    }

}
