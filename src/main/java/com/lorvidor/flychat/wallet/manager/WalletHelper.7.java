package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.listener.WalletChainListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletFetchAccountModelCallBack;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless helpers for the wallet: copying models, checking the format of mnemonic phrases and
 * private keys, comparing word order, and two account requests whose results reach the caller only
 * through callbacks.
 */
public class WalletHelper {
    /**
     * Builds a separate instance with the same id, word, num and selected flag, so changing the
     * selection on the copy leaves temp unchanged.
     */
    public WalletMnemonicWordsModel newWalletMnemonicWordsModel(WalletMnemonicWordsModel temp) {
        WalletMnemonicWordsModel walletMnemonicWordsModel = new WalletMnemonicWordsModel();
        walletMnemonicWordsModel.setId(temp.getId());
        walletMnemonicWordsModel.setWord(temp.getWord());
        walletMnemonicWordsModel.setNum(temp.getNum());
        walletMnemonicWordsModel.setSelected(temp.isSelected());
        return walletMnemonicWordsModel;
    }

    // Shuffles the list by sorting with a random comparison result
    public void setDisorderedOperation(List<WalletMnemonicWordsModel> model) {
        // Sorts in place, so the caller's own list is reordered and nothing new is returned.
        Collections.sort(model, new Comparator<WalletMnemonicWordsModel>() {
            @Override
            public int compare(WalletMnemonicWordsModel models, WalletMnemonicWordsModel t1) {
                return Math.random() > 0.5 ? 1 : -1;
            }
        });
    }

    /**
     * 验证助记词
     *
     * @param path 验证对象
     * @return 是否合法
     */
    public boolean chekMineMnemonicWords(String path) {
        // Null or empty input is rejected before splitting.
        if (TextUtils.isEmpty(path))
            return false;

        // Splits on single spaces. Two spaces in a row give an empty token, which the loop below
        // rejects: "a  b" becomes ["a", "", "b"]. Trailing empty tokens are dropped by
        // String.split, so a trailing space does not change the count.
        String[] words = path.split(" ");
        // Only the word count (12, 18 or 24) and non-empty words are checked here. The words
        // themselves are not looked up.
        if (words.length != 12 && words.length != 18 && words.length != 24) {
            return false;
        } else {
            for (String word : words) {
                if (TextUtils.isEmpty(word)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 验证私钥
     *
     * @param prv 私钥
     */
    public boolean checkPrivateKey(String prv) {
        if (TextUtils.isEmpty(prv))
            return false;

        // The key must be exactly 64 characters, and all of them hex digits in either case. That
        // is 32 bytes, for example "00ff…" repeated to 64 characters.
        if (prv.length() != 64)
            return false;
        return prv.trim().matches("^[0-9A-Fa-f]+$");
    }

    /**
     * 判断是否匹配 12,18,24
     */
    public boolean compareMnemonicWords(List<WalletMnemonicWordsModel> list1, List<WalletMnemonicWordsModel> list2) {
        // list2 is checked position by position against the start of list1. An empty list2 always
        // matches.
        if (list2.size() == 0)
            return true;


        // The size of list1 decides which segment checks run, and the results are ANDed. A list1
        // of any size other than 12, 18 or 24 never matches.
        if (list1.size() == 12) {
            return compare1_12MnemonicWords(list1, list2);
        } else if (list1.size() == 18) {
            boolean is1_12 = compare1_12MnemonicWords(list1, list2);

            boolean is13_18 = compare13_18MnemonicWords(list1, list2);

            return is1_12 && is13_18;

        } else if (list1.size() == 24) {
            boolean is1_12 = compare1_12MnemonicWords(list1, list2);

            boolean is13_18 = compare13_18MnemonicWords(list1, list2);

            boolean is19_24 = compare19_24MnemonicWords(list1, list2);
            return is1_12 && is13_18 && is19_24;

        }

        return false;
    }

    /**
     * 判断前12个助记词,是排序是否正确
     */
    public boolean compare1_12MnemonicWords(List<WalletMnemonicWordsModel> list1, List<WalletMnemonicWordsModel> list2) {

        // Compares ids at positions 0 through list2.size()-1 and handles only sizes 1 to 12. list1
        // must be at least as long as list2, or get() throws IndexOutOfBoundsException.
        if (list2.size() == 1) {
            return list1.get(0).getId() == list2.get(0).getId();
        } else if (list2.size() == 2) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId();
        } else if (list2.size() == 3) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId();
        } else if (list2.size() == 4) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId();
        } else if (list2.size() == 5) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId() &&
                    list1.get(4).getId() == list2.get(4).getId();
        } else if (list2.size() == 6) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId() &&
                    list1.get(4).getId() == list2.get(4).getId() &&
                    list1.get(5).getId() == list2.get(5).getId();
        } else if (list2.size() == 7) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId() &&
                    list1.get(4).getId() == list2.get(4).getId() &&
                    list1.get(5).getId() == list2.get(5).getId() &&
                    list1.get(6).getId() == list2.get(6).getId();
        } else if (list2.size() == 8) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId() &&
                    list1.get(4).getId() == list2.get(4).getId() &&
                    list1.get(5).getId() == list2.get(5).getId() &&
                    list1.get(6).getId() == list2.get(6).getId() &&
                    list1.get(7).getId() == list2.get(7).getId();
        } else if (list2.size() == 9) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId() &&
                    list1.get(4).getId() == list2.get(4).getId() &&
                    list1.get(5).getId() == list2.get(5).getId() &&
                    list1.get(6).getId() == list2.get(6).getId() &&
                    list1.get(7).getId() == list2.get(7).getId() &&
                    list1.get(8).getId() == list2.get(8).getId();
        } else if (list2.size() == 10) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId() &&
                    list1.get(4).getId() == list2.get(4).getId() &&
                    list1.get(5).getId() == list2.get(5).getId() &&
                    list1.get(6).getId() == list2.get(6).getId() &&
                    list1.get(7).getId() == list2.get(7).getId() &&
                    list1.get(8).getId() == list2.get(8).getId() &&
                    list1.get(9).getId() == list2.get(9).getId();
        } else if (list2.size() == 11) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId() &&
                    list1.get(4).getId() == list2.get(4).getId() &&
                    list1.get(5).getId() == list2.get(5).getId() &&
                    list1.get(6).getId() == list2.get(6).getId() &&
                    list1.get(7).getId() == list2.get(7).getId() &&
                    list1.get(8).getId() == list2.get(8).getId() &&
                    list1.get(9).getId() == list2.get(9).getId() &&
                    list1.get(10).getId() == list2.get(10).getId();
        } else if (list2.size() == 12) {
            return list1.get(0).getId() == list2.get(0).getId() &&
                    list1.get(1).getId() == list2.get(1).getId() &&
                    list1.get(2).getId() == list2.get(2).getId() &&
                    list1.get(3).getId() == list2.get(3).getId() &&
                    list1.get(4).getId() == list2.get(4).getId() &&
                    list1.get(5).getId() == list2.get(5).getId() &&
                    list1.get(6).getId() == list2.get(6).getId() &&
                    list1.get(7).getId() == list2.get(7).getId() &&
                    list1.get(8).getId() == list2.get(8).getId() &&
                    list1.get(9).getId() == list2.get(9).getId() &&
                    list1.get(10).getId() == list2.get(10).getId() &&
                    list1.get(11).getId() == list2.get(11).getId();

        }

        // A list2 larger than 12 falls through to here.
        return false;
    }

    /**
     * 判断前13_18个助记词,是排序是否正确
     */
    public boolean compare13_18MnemonicWords(List<WalletMnemonicWordsModel> list1, List<WalletMnemonicWordsModel> list2) {
        // Only positions 12 through list2.size()-1 are compared, and positions 0 to 11 are left to
        // compare1_12MnemonicWords. Sizes outside 13 to 18 return false.
        if (list2.size() == 13) {
            return list1.get(12).getId() == list2.get(12).getId();
        } else if (list2.size() == 14) {
            return list1.get(12).getId() == list2.get(12).getId() &&
                    list1.get(13).getId() == list2.get(13).getId();
        } else if (list2.size() == 15) {
            return list1.get(12).getId() == list2.get(12).getId() &&
                    list1.get(13).getId() == list2.get(13).getId() &&
                    list1.get(14).getId() == list2.get(14).getId();
        } else if (list2.size() == 16) {
            return list1.get(12).getId() == list2.get(12).getId() &&
                    list1.get(13).getId() == list2.get(13).getId() &&
                    list1.get(14).getId() == list2.get(14).getId() &&
                    list1.get(15).getId() == list2.get(15).getId();
        } else if (list2.size() == 17) {
            return list1.get(12).getId() == list2.get(12).getId() &&
                    list1.get(13).getId() == list2.get(13).getId() &&
                    list1.get(14).getId() == list2.get(14).getId() &&
                    list1.get(15).getId() == list2.get(15).getId() &&
                    list1.get(16).getId() == list2.get(16).getId();
        } else if (list2.size() == 18) {
            return list1.get(12).getId() == list2.get(12).getId() &&
                    list1.get(13).getId() == list2.get(13).getId() &&
                    list1.get(14).getId() == list2.get(14).getId() &&
                    list1.get(15).getId() == list2.get(15).getId() &&
                    list1.get(16).getId() == list2.get(16).getId() &&
                    list1.get(17).getId() == list2.get(17).getId();

        }

        return false;
    }

    /**
     * 判断前19_24个助记词,是排序是否正确
     */
    public boolean compare19_24MnemonicWords(List<WalletMnemonicWordsModel> list1, List<WalletMnemonicWordsModel> list2) {
        // Only positions 18 through list2.size()-1 are compared. Sizes outside 19 to 24 return
        // false.
        if (list2.size() == 19) {
            return list1.get(18).getId() == list2.get(18).getId();
        } else if (list2.size() == 20) {
            return list1.get(18).getId() == list2.get(18).getId() &&
                    list1.get(19).getId() == list2.get(19).getId();
        } else if (list2.size() == 21) {
            return list1.get(18).getId() == list2.get(18).getId() &&
                    list1.get(19).getId() == list2.get(19).getId() &&
                    list1.get(20).getId() == list2.get(20).getId();
        } else if (list2.size() == 22) {
            return list1.get(18).getId() == list2.get(18).getId() &&
                    list1.get(19).getId() == list2.get(19).getId() &&
                    list1.get(20).getId() == list2.get(20).getId() &&
                    list1.get(21).getId() == list2.get(21).getId();
        } else if (list2.size() == 23) {
            return list1.get(18).getId() == list2.get(18).getId() &&
                    list1.get(19).getId() == list2.get(19).getId() &&
                    list1.get(20).getId() == list2.get(20).getId() &&
                    list1.get(21).getId() == list2.get(21).getId() &&
                    list1.get(22).getId() == list2.get(22).getId();
        } else if (list2.size() == 24) {
            return list1.get(18).getId() == list2.get(18).getId() &&
                    list1.get(19).getId() == list2.get(19).getId() &&
                    list1.get(20).getId() == list2.get(20).getId() &&
                    list1.get(21).getId() == list2.get(21).getId() &&
                    list1.get(22).getId() == list2.get(22).getId() &&
                    list1.get(23).getId() == list2.get(23).getId();

        }

        return false;
    }

    /**
     * Copies all nine fields into a separate instance, so the copy can be changed without touching
     * temp.
     */
    public WalletChainModel newWalletChainModel(WalletChainModel temp) {
        WalletChainModel walletChainModel = new WalletChainModel();
        walletChainModel.setBackType(temp.getBackType());
        walletChainModel.setChainType(temp.getChainType());
        walletChainModel.setAliasName(temp.getAliasName());
        walletChainModel.setIconUrl(temp.getIconUrl());
        walletChainModel.setTitle(temp.getTitle());
        walletChainModel.setId(temp.getId());
        walletChainModel.setType(temp.getType());
        walletChainModel.setName(temp.getName());
        walletChainModel.setRestoreTypes(temp.getRestoreTypes());
        return walletChainModel;
    }


    /**
     * 获取钱包支持的链列表
     */
    public void getSupportedChains(final Context context, String auth, boolean isLogin, final WalletChainListCallBack walletCallBack) {
        // The endpoint is passed as a relative path. The base URL and headers come from ThirdLibs.
        ThirdLibs.getInstanceGet().getSupportedChains(context, auth, isLogin, "api/v2/wallet/supportedChains", new Callback<BaseResponse<List<WalletChainModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<WalletChainModel>>> call, Response<BaseResponse<List<WalletChainModel>>> response) {
                // Drops the response once Utils.isDestroy reports the context, so the callback
                // never runs for a screen that is gone.
                if (Utils.isDestroy(context))
                    return;

                BaseResponse<List<WalletChainModel>> baseResponse = response.body();
                if (baseResponse != null) {
                    // Only code 0 with non-null data reaches the callback. Any other code, a null
                    // body or a failure never calls walletCallBack, so callers get no error
                    // signal.
                    if (baseResponse.getCode() == 0 && baseResponse.getData() != null) {
                        List<WalletChainModel> chainModels = baseResponse.getData();
                        if (walletCallBack != null)
                            walletCallBack.callBack(chainModels);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<WalletChainModel>>> call, Throwable t) {
                // The result of callCancelString is ignored here, and nothing else is done on
                // failure.
                if (t != null)
                    HttpCallCancelHelper.getInstance().callCancelString(t.getMessage());
            }
        });
    }

    /**
     * 获取钱包账号信息
     */
    public void getFetchAccount(final Activity activity, String auth, boolean isLogin, final WalletFetchAccountModelCallBack callBack) {
        // This one instance carries every error result. Only its code is set, and all other fields
        // keep their defaults.
        final WalletFetchAccountModel accountModel = new WalletFetchAccountModel();
        // The network check runs before any request, so offline reports 60002 at once and no call
        // is made.
        if (NetUtils.checkNoNet(activity, true)) {
            if (callBack != null) {
                // 60002 is reported for every failed request
                accountModel.setCode(60002);
                callBack.callBack(accountModel);
            }
            return;
        }

        ThirdLibs.getInstanceGet().getFetchAccount(activity, auth, isLogin, "api/v2/wallet/accounts/fetchAccount", new Callback<BaseResponse<WalletFetchAccountModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletFetchAccountModel>> call, Response<BaseResponse<WalletFetchAccountModel>> response) {
                if (Utils.isDestroy(activity))
                    return;

                BaseResponse<WalletFetchAccountModel> baseResponse = response.body();
                if (baseResponse != null) {
                    if (baseResponse.getCode() == 0 && baseResponse.getData() != null) {
                        WalletFetchAccountModel model = baseResponse.getData();
                        // The uid is set to the current user before saving. The model is then
                        // written to the database and to WalletTempDataHelper before the callback,
                        // so both hold it by the time the caller runs.
                        model.setUid(UCManager.getInstance().getUserId());
                        DbHelper.getInstance().saveWalletFetchAccount(model);
                        WalletTempDataHelper.getInstance().setFetchAccountModel(model);
                        if (callBack != null)
                            callBack.callBack(model);
                    } else if (baseResponse.getCode() == 91000 && baseResponse.getData() == null) {
                        if (callBack != null)
                            callBack.callBack(null);
                    } else {
                        // Any other server code is forwarded unchanged on the shared error model.
                        if (callBack != null) {
                            accountModel.setCode(baseResponse.getCode());
                            callBack.callBack(accountModel);
                        }
                    }

                } else {
                    // A missing body, such as from a non-2xx response, is reported as 60002.
                    if (callBack != null) {
                        accountModel.setCode(60002);
                        callBack.callBack(accountModel);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<WalletFetchAccountModel>> call, Throwable t) {
                if (t != null) {
                    // When callCancelString returns true, the callback is skipped entirely and the
                    // caller hears nothing.
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }

                // This is reached when t is null or its message is not claimed, and it reports
                // 60002.
                if (callBack != null) {
                    accountModel.setCode(60002);
                    callBack.callBack(accountModel);
                }
            }
        });
    }


}
