package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.DoubleCallBack;
import com.lorvidor.flychat.listener.ErrorMessageCallBack;
import com.lorvidor.flychat.listener.ListStringCallBack;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.model.ExchangeRateModel;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.italk.R;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 钱包相关帮助类
 * <p>
 * 单例
 */
public class WalletHelper {

    List<WalletCoinInfosModel> localInfoList;

    /**
     * 获取限额信息失败时的提示
     */
    public void getLimitInfoErrorDialog(Activity context, int code, boolean closePage) {
        // A one-element array, because the anonymous callback below can only write to an
        // effectively final local; it starts as an empty string.
        String[] tip = {""};
        if (HttpErrorManager.networkProblem(code)) {//网络连接异常，请稍后重试
            tip[0] = context.getString(R.string.code_networkProblem);
        } else {
            HttpErrorManager.getMessage(context, code, new ErrorMessageCallBack() {
                @Override
                public void callBack(boolean isShow, String message) {
                    tip[0] = message;
                }
            });
        }
        // Shows whatever tip[0] holds once getMessage returns; if the callback has not run by
        // then, the dialog text is empty. closePage is passed straight on to showDialog.
        showDialog(context, tip[0], closePage);
    }

    /**
     * 账单状态
     */
    public String getStrBillStatus(Context context, String status) {
        String res;
        // status must not be null. Only the exact, case-sensitive strings FAILED and UN_CONFIRM
        // get their own text; every other value, unknown ones included, falls to Billlist_tip11.
        if (status.equals("FAILED")) {
            res = context.getString(R.string.Billlist_tip9);
        } else if (status.equals("UN_CONFIRM")) {
            res = context.getString(R.string.Billlist_tip10);
        } else {
            res = context.getString(R.string.Billlist_tip11);
        }
        return res;
    }

    /**
     * 账单状态颜色
     */
    public int getStrBillStatusColor(Context context, String status) {
        int res;
        // Same branches as getStrBillStatus, so change both together to keep text and colour
        // matched. Context.getColor(int) needs API level 23 or higher.
        if (status.equals("FAILED")) {
            res = context.getColor(R.color.red);
        } else if (status.equals("UN_CONFIRM")) {
            res = context.getColor(R.color.tint_333333);
        } else {
            res = context.getColor(R.color.greeny);
        }
        return res;
    }

    /**
     * Returns the balance of the first cached coin whose token type equals type, or 0 when
     * hasGetWallet() is false or nothing matches. A null type never matches, and a 0 return does
     * not tell an empty balance from a missing coin.
     */
    public double getBalanceByTokenType(String type) {
        if (!hasGetWallet())
            return 0;
        for (WalletCoinInfosModel model : localInfoList) {
            // A null or empty token type is read as "", so passing "" matches coins that have no
            // token type.
            String modelType = TextUtils.isEmpty(model.getTokenType()) ? "" : model.getTokenType();
            if (modelType.equals(type))
                return model.getBalance();
        }
        return 0;
    }


    //*************************************************************************************************************************************
    //************************************************************汇率************************************************************************
    //*************************************************************************************************************************************
    /**
     * 获取汇率
     */
    public void getExchangeRateModel(Activity context, String tag, String to, boolean isShowProgress, DoubleCallBack callBack) {
        // Returns with no callback and no dialog when checkNoNet reports no network, so callers
        // must not wait on callBack in that case.
        if (NetUtils.checkNoNet(context, isShowProgress))
            return;

        // to must not be null: it is compared with equals when the response arrives.
        HashMap<String, String> map = new HashMap<>();
        map.put("to", to);
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/currencies/exchangeRate");

        Callback<BaseResponse<ExchangeRateModel>> callback = new Callback<BaseResponse<ExchangeRateModel>>() {

            @Override
            public void onResponse(Call<BaseResponse<ExchangeRateModel>> call, Response<BaseResponse<ExchangeRateModel>> response) {
                // A response arriving after the activity is gone is dropped without callback or
                // dialog.
                if (Utils.isDestroy(context)) return;

                BaseResponse<ExchangeRateModel> body = response.body();
                // An empty body or missing data counts as a failure and gets the same
                // walletset_tip7 dialog as a failed call.
                if (body == null || body.getData() == null) {
                    exchangeRateShowDialog(context, context.getString(R.string.walletset_tip7));
                    return;
                }

                ExchangeRateModel model = body.getData();
                if (callBack != null) {
                    // One branch per currency code, matched case-sensitively. A code with no
                    // branch, or a lowercase one, gets neither a callback nor a dialog, so a new
                    // currency needs both a getter on ExchangeRateModel and a branch here.
                    if (to.equals("CNY")) {
                        callBack.callback(model.getCNY());
                    } else if (to.equals("AED")) {
                        callBack.callback(model.getAED());
                    } else if (to.equals("AFN")) {
                        callBack.callback(model.getAFN());
                    } else if (to.equals("ALL")) {
                        callBack.callback(model.getALL());
                    } else if (to.equals("AMD")) {
                        callBack.callback(model.getAMD());
                    } else if (to.equals("ANG")) {
                        callBack.callback(model.getANG());
                    } else if (to.equals("AOA")) {
                        callBack.callback(model.getAOA());
                    } else if (to.equals("ARS")) {
                        callBack.callback(model.getARS());
                    } else if (to.equals("AUD")) {
                        callBack.callback(model.getAUD());
                    } else if (to.equals("AWG")) {
                        callBack.callback(model.getAWG());
                    } else if (to.equals("AZN")) {
                        callBack.callback(model.getAZN());
                    } else if (to.equals("BAM")) {
                        callBack.callback(model.getBAM());
                    } else if (to.equals("BBD")) {
                        callBack.callback(model.getBBD());
                    } else if (to.equals("BDT")) {
                        callBack.callback(model.getBDT());
                    } else if (to.equals("BGN")) {
                        callBack.callback(model.getBGN());
                    } else if (to.equals("BHD")) {
                        callBack.callback(model.getBHD());
                    } else if (to.equals("BIF")) {
                        callBack.callback(model.getBIF());
                    } else if (to.equals("BMD")) {
                        callBack.callback(model.getBMD());
                    } else if (to.equals("BND")) {
                        callBack.callback(model.getBND());
                    } else if (to.equals("BOB")) {
                        callBack.callback(model.getBOB());
                    } else if (to.equals("BRL")) {
                        callBack.callback(model.getBRL());
                    } else if (to.equals("BSD")) {
                        callBack.callback(model.getBSD());
                    } else if (to.equals("BTN")) {
                        callBack.callback(model.getBTN());
                    } else if (to.equals("BWP")) {
                        callBack.callback(model.getBWP());
                    } else if (to.equals("BYN")) {
                        callBack.callback(model.getBYN());
                    } else if (to.equals("BZD")) {
                        callBack.callback(model.getBZD());
                    } else if (to.equals("CAD")) {
                        callBack.callback(model.getCAD());
                    } else if (to.equals("CDF")) {
                        callBack.callback(model.getCDF());
                    } else if (to.equals("CHF")) {
                        callBack.callback(model.getCHF());
                    } else if (to.equals("CLP")) {
                        callBack.callback(model.getCLP());
                    } else if (to.equals("COP")) {
                        callBack.callback(model.getCOP());
                    } else if (to.equals("CRC")) {
                        callBack.callback(model.getCRC());
                    } else if (to.equals("CUP")) {
                        callBack.callback(model.getCUP());
                    } else if (to.equals("CVE")) {
                        callBack.callback(model.getCVE());
                    } else if (to.equals("CZK")) {
                        callBack.callback(model.getCZK());
                    } else if (to.equals("DJF")) {
                        callBack.callback(model.getDJF());
                    } else if (to.equals("DKK")) {
                        callBack.callback(model.getDKK());
                    } else if (to.equals("DOP")) {
                        callBack.callback(model.getDOP());
                    } else if (to.equals("DZD")) {
                        callBack.callback(model.getDZD());
                    } else if (to.equals("EGP")) {
                        callBack.callback(model.getEGP());
                    } else if (to.equals("ERN")) {
                        callBack.callback(model.getERN());
                    } else if (to.equals("ETB")) {
                        callBack.callback(model.getETB());
                    } else if (to.equals("EUR")) {
                        callBack.callback(model.getEUR());
                    } else if (to.equals("FJD")) {
                        callBack.callback(model.getFJD());
                    } else if (to.equals("FKP")) {
                        callBack.callback(model.getFKP());
                    } else if (to.equals("FOK")) {
                        callBack.callback(model.getFOK());
                    } else if (to.equals("GBP")) {
                        callBack.callback(model.getGBP());
                    } else if (to.equals("GEL")) {
                        callBack.callback(model.getGEL());
                    } else if (to.equals("GGP")) {
                        callBack.callback(model.getGGP());
                    } else if (to.equals("GHS")) {
                        callBack.callback(model.getGHS());
                    } else if (to.equals("GIP")) {
                        callBack.callback(model.getGIP());
                    } else if (to.equals("GMD")) {
                        callBack.callback(model.getGMD());
                    } else if (to.equals("GNF")) {
                        callBack.callback(model.getGNF());
                    } else if (to.equals("GTQ")) {
                        callBack.callback(model.getGTQ());
                    } else if (to.equals("GYD")) {
                        callBack.callback(model.getGYD());
                    } else if (to.equals("HKD")) {
                        callBack.callback(model.getHKD());
                    } else if (to.equals("HNL")) {
                        callBack.callback(model.getHNL());
                    } else if (to.equals("HRK")) {
                        callBack.callback(model.getHRK());
                    } else if (to.equals("HTG")) {
                        callBack.callback(model.getHTG());
                    } else if (to.equals("HUF")) {
                        callBack.callback(model.getHUF());
                    } else if (to.equals("IDR")) {
                        callBack.callback(model.getIDR());
                    } else if (to.equals("ILS")) {
                        callBack.callback(model.getILS());
                    } else if (to.equals("IMP")) {
                        callBack.callback(model.getIMP());
                    } else if (to.equals("INR")) {
                        callBack.callback(model.getINR());
                    } else if (to.equals("IQD")) {
                        callBack.callback(model.getIQD());
                    } else if (to.equals("IRR")) {
                        callBack.callback(model.getIRR());
                    } else if (to.equals("ISK")) {
                        callBack.callback(model.getISK());
                    } else if (to.equals("JEP")) {
                        callBack.callback(model.getJEP());
                    } else if (to.equals("JMD")) {
                        callBack.callback(model.getJMD());
                    } else if (to.equals("JOD")) {
                        callBack.callback(model.getJOD());
                    } else if (to.equals("JPY")) {
                        callBack.callback(model.getJPY());
                    } else if (to.equals("KES")) {
                        callBack.callback(model.getKES());
                    } else if (to.equals("KGS")) {
                        callBack.callback(model.getKGS());
                    } else if (to.equals("KHR")) {
                        callBack.callback(model.getKHR());
                    } else if (to.equals("KID")) {
                        callBack.callback(model.getKID());
                    } else if (to.equals("KMF")) {
                        callBack.callback(model.getKMF());
                    } else if (to.equals("KRW")) {
                        callBack.callback(model.getKRW());
                    } else if (to.equals("KWD")) {
                        callBack.callback(model.getKWD());
                    } else if (to.equals("KYD")) {
                        callBack.callback(model.getKYD());
                    } else if (to.equals("KZT")) {
                        callBack.callback(model.getKZT());
                    } else if (to.equals("LAK")) {
                        callBack.callback(model.getLAK());
                    } else if (to.equals("LBP")) {
                        callBack.callback(model.getLBP());
                    } else if (to.equals("LKR")) {
                        callBack.callback(model.getLKR());
                    } else if (to.equals("LRD")) {
                        callBack.callback(model.getLRD());
                    } else if (to.equals("LSL")) {
                        callBack.callback(model.getLSL());
                    } else if (to.equals("LYD")) {
                        callBack.callback(model.getLYD());
                    } else if (to.equals("MAD")) {
                        callBack.callback(model.getMAD());
                    } else if (to.equals("MDL")) {
                        callBack.callback(model.getMDL());
                    } else if (to.equals("MGA")) {
                        callBack.callback(model.getMGA());
                    } else if (to.equals("MKD")) {
                        callBack.callback(model.getMKD());
                    } else if (to.equals("MMK")) {
                        callBack.callback(model.getMMK());
                    } else if (to.equals("MNT")) {
                        callBack.callback(model.getMNT());
                    } else if (to.equals("MOP")) {
                        callBack.callback(model.getMOP());
                    } else if (to.equals("MRU")) {
                        callBack.callback(model.getMRU());
                    } else if (to.equals("MUR")) {
                        callBack.callback(model.getMUR());
                    } else if (to.equals("MVR")) {
                        callBack.callback(model.getMVR());
                    } else if (to.equals("MWK")) {
                        callBack.callback(model.getMWK());
                    } else if (to.equals("MXN")) {
                        callBack.callback(model.getMXN());
                    } else if (to.equals("MYR")) {
                        callBack.callback(model.getMYR());
                    } else if (to.equals("MZN")) {
                        callBack.callback(model.getMZN());
                    } else if (to.equals("NAD")) {
                        callBack.callback(model.getNAD());
                    } else if (to.equals("NGN")) {
                        callBack.callback(model.getNGN());
                    } else if (to.equals("NIO")) {
                        callBack.callback(model.getNIO());
                    } else if (to.equals("NOK")) {
                        callBack.callback(model.getNOK());
                    } else if (to.equals("NPR")) {
                        callBack.callback(model.getNPR());
                    } else if (to.equals("NZD")) {
                        callBack.callback(model.getNZD());
                    } else if (to.equals("OMR")) {
                        callBack.callback(model.getOMR());
                    } else if (to.equals("PAB")) {
                        callBack.callback(model.getPAB());
                    } else if (to.equals("PEN")) {
                        callBack.callback(model.getPEN());
                    } else if (to.equals("PGK")) {
                        callBack.callback(model.getPGK());
                    } else if (to.equals("PHP")) {
                        callBack.callback(model.getPHP());
                    } else if (to.equals("PKR")) {
                        callBack.callback(model.getPKR());
                    } else if (to.equals("PLN")) {
                        callBack.callback(model.getPLN());
                    } else if (to.equals("PYG")) {
                        callBack.callback(model.getPYG());
                    } else if (to.equals("QAR")) {
                        callBack.callback(model.getQAR());
                    } else if (to.equals("RON")) {
                        callBack.callback(model.getRON());
                    } else if (to.equals("RSD")) {
                        callBack.callback(model.getRSD());
                    } else if (to.equals("RUB")) {
                        callBack.callback(model.getRUB());
                    } else if (to.equals("RWF")) {
                        callBack.callback(model.getRWF());
                    } else if (to.equals("SAR")) {
                        callBack.callback(model.getSAR());
                    } else if (to.equals("SBD")) {
                        callBack.callback(model.getSBD());
                    } else if (to.equals("SCR")) {
                        callBack.callback(model.getSCR());
                    } else if (to.equals("SDG")) {
                        callBack.callback(model.getSDG());
                    } else if (to.equals("SEK")) {
                        callBack.callback(model.getSEK());
                    } else if (to.equals("SGD")) {
                        callBack.callback(model.getSGD());
                    } else if (to.equals("SHP")) {
                        callBack.callback(model.getSHP());
                    } else if (to.equals("SLE")) {
                        callBack.callback(model.getSLE());
                    } else if (to.equals("SLL")) {
                        callBack.callback(model.getSLL());
                    } else if (to.equals("SOS")) {
                        callBack.callback(model.getSOS());
                    } else if (to.equals("SRD")) {
                        callBack.callback(model.getSRD());
                    } else if (to.equals("SSP")) {
                        callBack.callback(model.getSSP());
                    } else if (to.equals("STN")) {
                        callBack.callback(model.getSTN());
                    } else if (to.equals("SYP")) {
                        callBack.callback(model.getSYP());
                    } else if (to.equals("SZL")) {
                        callBack.callback(model.getSZL());
                    } else if (to.equals("THB")) {
                        callBack.callback(model.getTHB());
                    } else if (to.equals("TJS")) {
                        callBack.callback(model.getTJS());
                    } else if (to.equals("TMT")) {
                        callBack.callback(model.getTMT());
                    } else if (to.equals("TND")) {
                        callBack.callback(model.getTND());
                    } else if (to.equals("TOP")) {
                        callBack.callback(model.getTOP());
                    } else if (to.equals("TRY")) {
                        callBack.callback(model.getTRY());
                    } else if (to.equals("TTD")) {
                        callBack.callback(model.getTTD());
                    } else if (to.equals("TVD")) {
                        callBack.callback(model.getTVD());
                    } else if (to.equals("TWD")) {
                        callBack.callback(model.getTWD());
                    } else if (to.equals("TZS")) {
                        callBack.callback(model.getTZS());
                    } else if (to.equals("UAH")) {
                        callBack.callback(model.getUAH());
                    } else if (to.equals("UGX")) {
                        callBack.callback(model.getUGX());
                    } else if (to.equals("UYU")) {
                        callBack.callback(model.getUYU());
                    } else if (to.equals("UZS")) {
                        callBack.callback(model.getUZS());
                    } else if (to.equals("VES")) {
                        callBack.callback(model.getVES());
                    } else if (to.equals("VND")) {
                        callBack.callback(model.getVND());
                    } else if (to.equals("VUV")) {
                        callBack.callback(model.getVUV());
                    } else if (to.equals("WST")) {
                        callBack.callback(model.getWST());
                    } else if (to.equals("XAF")) {
                        callBack.callback(model.getXAF());
                    } else if (to.equals("XCD")) {
                        callBack.callback(model.getXCD());
                    } else if (to.equals("XDR")) {
                        callBack.callback(model.getXDR());
                    } else if (to.equals("XOF")) {
                        callBack.callback(model.getXOF());
                    } else if (to.equals("XPF")) {
                        callBack.callback(model.getXPF());
                    } else if (to.equals("YER")) {
                        callBack.callback(model.getYER());
                    } else if (to.equals("ZAR")) {
                        callBack.callback(model.getZAR());
                    } else if (to.equals("ZMW")) {
                        callBack.callback(model.getZMW());
                    }
                } else {
                    exchangeRateShowDialog(context, context.getString(R.string.walletset_tip7));
                }
            }


            @Override
            public void onFailure(Call<BaseResponse<ExchangeRateModel>> call, Throwable t) {
                // Calls cancelled through HttpCallCancelHelper end silently; any other failure, a
                // null throwable included, shows walletset_tip7.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                exchangeRateShowDialog(context, context.getString(R.string.walletset_tip7));
            }
        };

        // The request is only sent here; results reach the caller through the callback above.
        ThirdLibs.getInstanceGet().getExchangeRateModel(context, tag, isShowProgress, url, callback);
    }

    /**
     * 更换汇率提示消息框
     */
    public void exchangeRateShowDialog(Activity context, String msg) {
        // Network callbacks can arrive after the activity is gone, so the dialog is skipped then.
        if (Utils.isDestroy(context)) return;
        showDialog(context, msg, false);
    }

    /**
     * 获取支持的汇率
     */
    public void getSupportedExchangeRate(Activity context, String tag, boolean isShowProgress, ListStringCallBack callBack) {
        // Returns with no callback or dialog when there is no network.
        if (NetUtils.checkNoNet(context, true))
            return;

        // No query parameters; the empty map is only used to build the URL.
        HashMap<String, String> map = new HashMap<>();
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/currencies/supportedCurrencies");

        Callback<BaseResponse<Object>> callback = new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                if (Utils.isDestroy(context)) return;

                BaseResponse<Object> body = response.body();
                if (body == null || body.getData() == null) {
                    exchangeRateShowDialog(context, context.getString(R.string.walletset_tip8));
                    return;
                }

                // getData() is declared as Object, so this cast is unchecked: a payload that is
                // not a List throws ClassCastException here, and elements are not checked to be
                // Strings until the caller reads them.
                List<String> baseResponse = (List<String>) body.getData();
                // An empty list is treated as a failure, so callBack only ever receives at least
                // one entry.
                if (baseResponse == null || baseResponse.size() == 0) {
                    exchangeRateShowDialog(context, context.getString(R.string.walletset_tip8));
                    return;
                }

                if (callBack != null)
                    callBack.callback(baseResponse);
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                exchangeRateShowDialog(context, context.getString(R.string.walletset_tip8));
            }
        };

        ThirdLibs.getInstanceGet().getSupportedExchangeRate(context, tag, isShowProgress, url, callback);
    }

    /**
     * 删除String开头的0  例：0133755 =>133755
     */
    public String delStrFirstZero(String str) {
        // i ends as the index of the first char that is not '0'; when every char is '0' it ends on
        // the last index, so one zero is kept. "0012" gives 2 and "12", "000" gives 2 and "0",
        // "12" gives 0 and "12".
        int i = -1;
        char[] chars = str.toCharArray();
        // str must not be null. Any string of length 0 or 1 returns "0", whatever its char; the
        // callers in this class only pass strings longer than one char.
        if (chars != null && chars.length > 1)
            for (char aChar : chars) {
                // Only the char '0' counts as a zero; any other char, a sign or a dot included,
                // stops the scan.
                if ("0".equals(String.valueOf(aChar))) {
                    i++;
                } else {
                    i++;
                    break;
                }
            }
        else {
            i = -1;
        }
        String strRes = i != -1 ? str.substring(i, str.length()) : "0";
        return strRes;
    }

    /**
     * 是否String开头有0  例：0133755 =>true
     */
    public boolean strFirstZero(String str) {

        // True only when str is longer than one char, starts with '0' and holds at least one other
        // char: "0133755" and "0a" give true, "000", "0" and "10" give false. str must not be
        // null.
        int i = -1;
        boolean isST = false;
        char[] chars = str.toCharArray();
        if (chars != null && chars.length > 1) {
            if (String.valueOf(chars[0]).equals("0"))
                isST = true;
            boolean hasNonZero = false;
            for (char aChar : chars) {
                if ("0".equals(String.valueOf(aChar))) {
                    i++;
                } else {
                    i++;
                    hasNonZero = true;
                    break;
                }
            }
            // 全部是0
            if (!hasNonZero)
                i = -1;
        } else {
            i = -1;
            isST = false;
        }

        // i only matters for the -1 check; the all-zero case was reset to -1 above, so it returns
        // false.
        return i == -1 ? false : isST;
    }


    /**
     * 去除字符串开头多余的【0】，有小数点的话，只留最后一个0
     * <p>
     * 无需修改时返回空字符串
     */
    public String getStrFirstZero(String str) {
        //开头多余的0  例：0133755 =>133755
        String strRes = "";
        // Null or empty input needs no change, so "" is returned.
        if (TextUtils.isEmpty(str))
            return strRes;

        if (".".equals(str))
            return "0.";

        if (str.contains(".")) {
            double bNumber;
            // Only the first dot splits the string; anything after it, further dots included, is
            // kept unchanged in strPoint.
            int inx = str.indexOf(".");
            int length = str.length();

            String strInt = "";
            String strPoint = "";
            if (inx == length) {
                strInt = str.substring(0, inx);
            } else if (inx < length) {
                strInt = str.substring(0, inx);

                // A trailing dot leaves strPoint empty, e.g. "012." gives strInt "012" and
                // strPoint "".
                if (".".equals(str.substring(inx, length))) {
                    strPoint = "";
                } else {
                    strPoint = str.substring(inx, length);
                }
            }

            // An integer part that is empty or "0" is already minimal. Only a missing one changes:
            // ".5" becomes "0.5", while "0.5" and "0." return "".
            if (TextUtils.isEmpty(strInt) || "0".equals(strInt))
                return TextUtils.isEmpty(strInt) && strPoint.contains(".") && strPoint.length() > 1 ? "0" + strPoint : "";
            else {
                // A one-char integer part such as the "5" of "5.3" cannot hold extra zeros, so
                // strRes stays "".
                if (strInt.toCharArray().length > 1) {
                    // Double.valueOf throws NumberFormatException if strInt is not a number.
                    bNumber = Double.valueOf(strInt);
                    // An all-zero integer part collapses to one zero: "00.5" gives "0.5" and "00."
                    // gives "0.". strFirstZero is false for all zeros, so the next step keeps this
                    // result.
                    if (isZero(bNumber)) {
                        strRes = strPoint.contains(".") ? "0" + strPoint : "0." + strPoint;
                    }
                    // Leading zeros before another digit are dropped: "012.3" gives "12.3". When
                    // strPoint is empty the input ended in a dot, which is put back, so "012."
                    // gives "12.".
                    if (strFirstZero(strInt)) {
                        strInt = delStrFirstZero(strInt);
                        strRes = strPoint.contains(".") ? strInt + strPoint : strInt + "." + strPoint;
                    }
                }
            }
        } else {
            // Parsed before the length check, so any non-numeric input, even a single char, throws
            // NumberFormatException.
            double number = Double.valueOf(str);
            if (str.length() > 1) {
                // An integer of only zeros becomes a single "0", e.g. "000" gives "0".
                if (isZero(number)) {
                    return "0";
                }
                // "0123" gives "123"; input such as "123" needs no change and falls through to
                // return "".
                if (strFirstZero(str)) {
                    return delStrFirstZero(str);
                }
            }
        }

        // Still "" whenever no rule above changed the input, which callers read as no change
        // needed.
        return strRes;
    }
}
