/*
 * Serves as the app-wide wallet helper. One lazily created instance caches the current wallet's
 * coin rows in localInfoList, and most lookups (getBalance, getPriceInUsd, getDecimals and the
 * like) answer from that cache, with fixed defaults, until setLocalInfoList has been called. List
 * builders such as getCoinInfos, changeBalanceCoinInfos and refreshCoinInfos copy or replace coin
 * rows, add header and footer rows, price each CON_TYPE row from the cache, convert amounts with
 * toExchangeRateValue and format them with getDoubleToString, then hand the list and its total to
 * a WalletCallBack. Per-user settings are read from SharedPreferences under keys that end in the
 * user id. Network methods report through callbacks, dialogs or EventBus events, three Timer
 * fields drive periodic polling, and the dialog fields keep at most one dialog of each kind open.
 */
package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.DoubleCallBack;
import com.lorvidor.flychat.listener.ErrorMessageCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.ListStringCallBack;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.ExchangeRateModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.WarnTipDialog;
import com.lorvidor.flychat.wallet.activity.WalletActivity;
import com.lorvidor.flychat.wallet.activity.WalletAddToken;
import com.lorvidor.flychat.wallet.activity.WalletReflect;
import com.lorvidor.flychat.wallet.activity.WalletSetPassword;
import com.lorvidor.flychat.wallet.activity.WalletSwapAddToken;
import com.lorvidor.flychat.wallet.activity.WalletTransfeAccountsActivity;
import com.lorvidor.flychat.wallet.dao.DbHelper;
import com.lorvidor.flychat.wallet.event.WalletChangeEvent;
import com.lorvidor.flychat.wallet.event.WalletCloseEvent;
import com.lorvidor.flychat.wallet.event.WalletListByScanCodeEvent;
import com.lorvidor.flychat.wallet.event.WalletShowDialogEvent;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.flychat.wallet.listener.WalletCallBack;
import com.lorvidor.flychat.wallet.listener.WalletChainListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosModelListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletConCallBack;
import com.lorvidor.flychat.wallet.listener.WalletDynamicFunctionsCallBack;
import com.lorvidor.flychat.wallet.listener.WalletFetchAccountModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletInfoListAndCodeCallBack;
import com.lorvidor.flychat.wallet.listener.WalletInfoModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletMnemonicModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapApproveQuoteModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapPoolsCallBck;
import com.lorvidor.flychat.wallet.listener.WalletSwapQuoteModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletSwapThorchainQuoteCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenBalanceModelCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenBalanceModelListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletTokenListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletWithdrawlimitInfoCallBack;
import com.lorvidor.flychat.wallet.listener.intCallBack;
import com.lorvidor.flychat.wallet.model.Cryptocurrency_Detail;
import com.lorvidor.flychat.wallet.model.WalletChainModel;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletDynamicFunctionsModel;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.flychat.wallet.model.WalletSwapApproveQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapPools;
import com.lorvidor.flychat.wallet.model.WalletSwapQuoteModel;
import com.lorvidor.flychat.wallet.model.WalletSwapThorchainQuote;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;
import com.lorvidor.flychat.wallet.model.WalletTradeModel;
import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;
import com.lorvidor.flychat.wallet.model.isNeedApproveModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletKeyModel;
import com.lorvidor.flychat.wallet.model.litepalmodel.WalletSwapModel;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rebuilds wallet asset lists from balance and price data and computes the summed asset value.
 * Entries are replaced by index through ChatHelper.replaceAll rather than edited in place, except
 * where a method notes otherwise.
 * <p>
 * Holds the wallet's cached token list, fetches token prices by market id, and supplies the
 * BigDecimal arithmetic and display formatting for balances. Lookups read a null or empty entry
 * type as "".
 * <p>
 * 钱包相关帮助类
 * <p>
 * 单例
 * <p>
 * Stateless helpers for the wallet: copying models, checking the format of mnemonic phrases and
 * private keys, comparing word order, and two account requests whose results reach the caller only
 * through callbacks.
 * <p>
 * description：Wallet auxiliary classes
 */
public class WalletHelper {

    /**
     * Created on the first getInstance call. The private constructor leaves getInstance as the
     * only way to obtain the helper, so every caller shares the cached list, the timers and the
     * dialog fields below.
     */
    private static WalletHelper instance;

    // 提示框
    public CommonDialog dialog;
    /**
     * Both dialog fields are cleared by their own dismiss listeners and by dismissDialog. While
     * either field is non-null, the matching show method only dismisses the held dialog and clears
     * the field; it does not open a second one.
     */
    public WarnTipDialog warnTipDialog;
    //询价相关参数---------------------------------------
    private Timer exchangeRateTime;
    /**
     * Timer for the coin-price poll started by initWalletCoinPrices. Its task cancels this timer
     * itself once polling turns false.
     */
    private Timer getWalletCoinPricesTime;
    /**
     * Timer for the property-screen poll started by initWalletPropertyTimer. Its task stops the
     * timer as soon as the current activity's class name no longer contains WalletProperty.
     */
    private Timer walletPropertyTime;
    /**
     * Read on the Timer thread by the coin-price task and written by setPolling from any caller.
     * It starts true, so a freshly started poll keeps firing until something sets it false.
     */
    private  boolean polling = true;
    /**
     * Period in milliseconds for the coin-price and property timers: 15 * 1000 = 15000 ms. The
     * callback fires one second after start and then every 15 seconds.
     */
    public  int TIME = 15*1000;
    /**
     * Period of the exchange-rate timer: 60 * 60 * 1000 = 3,600,000 ms. That is one hour between
     * callbacks after the first one at one second.
     */
    public  int TIME2 = 60*60*1000;
    /**
     * Public, and read in this class only through getScheduler; nothing in this class assigns it.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Cached DecimalFormat returned by getDecimalFormat. It is rebuilt whenever a call asks for a
     * different number of decimals than myformatDecimals, so a reference kept from an earlier call
     * still formats with its own pattern.
     */
    DecimalFormat myformat;
    private int myformatDecimals;
    /**
     * Set back to 0 by getCionCryptocurrencyDetails when the token it handles equals the last
     * token of a polling round. Other code reads and sets it through getExecute and setExecute.
     */
    int execute = 0;

    /**
     * The key getters further down (getRiseAndFallKey, getExchangerate and the rest) build their
     * prefixes from string literals equal to these fields, not from the fields. Changing a value
     * here therefore does not change which preference is read.
     */
    public final String RISE_AND_FALL = "rise_and_fall_";
    public final String EXCHANGERATEVALUE = "exchangeRate_value_";
    public final String EXCHANGERATE = "exchangeRate_";
    public final String FUNCTIONS_ALLOWSWAP = "functions_allowSwap_";
    public final String WALLET_POSITION_ID = "wallet_position_id_";
    public final String WALLET_SHOW_SUM = "wallet_show_sum_";

    /**
     * The list has three states: null means not loaded, empty means loaded with no coins, and
     * non-empty means loaded. The has/size0/Null checks below tell these states apart.
     * <p>
     * Cached wallet entries. Most lookups read it only after hasGetWallet passes; the diff and
     * updateLocal methods test it for null themselves.
     */
    List<WalletCoinInfosModel> localInfoList;

    /**
     * These are the row kinds of the balance list. Only CON_TYPE rows carry coin data that the
     * refresh methods copy into the stored list.
     * <p>
     * Left at the default 0, so header rows sort ahead of CON_TYPE (1), BOTTOM_TYPE (2) and
     * ITEM_TYPE (3) in sort().
     */
    public static int TOP_TYPE = 0;
    //资产中虚拟货币的类型
    /**
     * Only entries whose type equals this value are repriced and summed into totals. Since the
     * field is static and mutable, changing it affects every instance.
     * <p>
     * This is static and public, so changing it changes the filter for every instance at once.
     */
    public static int CON_TYPE = 1;
    /**
     * Type of the footer row that addBottom appends. setLineAndBackType also uses it as the back
     * type of the last wallet in a group of two or more. getWalleTokenModels marks not-yet-added
     * tokens with it when isReset is true.
     */
    public static int BOTTOM_TYPE = 2;
    /**
     * Back type that setLineAndBackType gives to a wallet that is alone in its group.
     */
    public static int ITEM_TYPE = 3;
    public final static int WALLETREFLECT_SCANX = 0x18;


    public final static String USDT_ERC20 = "USDT_ERC20";
    public final static String USDT_TRC20 = "USDT_TRC20";

    /**
     * Currency codes matching the getters on ExchangeRateModel; getExchangeRateModel picks a
     * getter by comparing its to argument with the same text. USD has no branch there, and
     * toExchangeRateValue leaves amounts unchanged while the stored currency is USD.
     */
    public final static String AED = "AED";
    public final static String AFN = "AFN";
    public final static String ALL = "ALL";
    public final static String AMD = "AMD";
    public final static String ANG = "ANG";
    public final static String AOA = "AOA";
    public final static String ARS = "ARS";
    public final static String AUD = "AUD";
    public final static String AWG = "AWG";
    public final static String AZN = "AZN";
    public final static String BAM = "BAM";
    public final static String BBD = "BBD";
    public final static String BDT = "BDT";
    public final static String BGN = "BGN";
    public final static String BHD = "BHD";
    public final static String BIF = "BIF";
    public final static String BMD = "BMD";
    public final static String BND = "BND";
    public final static String BOB = "BOB";
    public final static String BRL = "BRL";
    public final static String BSD = "BSD";
    public final static String BTN = "BTN";
    public final static String BWP = "BWP";
    public final static String BYN = "BYN";
    public final static String BZD = "BZD";
    public final static String CAD = "CAD";
    public final static String CDF = "CDF";
    public final static String CHF = "CHF";
    public final static String CLP = "CLP";
    public final static String CNY = "CNY";
    public final static String COP = "COP";
    public final static String CRC = "CRC";
    public final static String CUP = "CUP";
    public final static String CVE = "CVE";
    public final static String CZK = "CZK";
    public final static String DJF = "DJF";
    public final static String DKK = "DKK";
    public final static String DOP = "DOP";
    public final static String DZD = "DZD";
    public final static String EGP = "EGP";
    public final static String ERN = "ERN";
    public final static String ETB = "ETB";
    public final static String EUR = "EUR";
    public final static String FJD = "FJD";
    public final static String FKP = "FKP";
    public final static String FOK = "FOK";
    public final static String GBP = "GBP";
    public final static String GEL = "GEL";
    public final static String GGP = "GGP";
    public final static String GHS = "GHS";
    public final static String GIP = "GIP";
    public final static String GMD = "GMD";
    public final static String GNF = "GNF";
    public final static String GTQ = "GTQ";
    public final static String GYD = "GYD";
    public final static String HKD = "HKD";
    public final static String HNL = "HNL";
    public final static String HRK = "HRK";
    public final static String HTG = "HTG";
    public final static String HUF = "HUF";
    public final static String IDR = "IDR";
    public final static String ILS = "ILS";
    public final static String IMP = "IMP";
    public final static String INR = "INR";
    public final static String IQD = "IQD";
    public final static String IRR = "IRR";
    public final static String ISK = "ISK";
    public final static String JEP = "JEP";
    public final static String JMD = "JMD";
    public final static String JOD = "JOD";
    public final static String JPY = "JPY";
    public final static String KES = "KES";
    public final static String KGS = "KGS";
    public final static String KHR = "KHR";
    public final static String KID = "KID";
    public final static String KMF = "KMF";
    public final static String KRW = "KRW";
    public final static String KWD = "KWD";
    public final static String KYD = "KYD";
    public final static String KZT = "KZT";
    public final static String LAK = "LAK";
    public final static String LBP = "LBP";
    public final static String LKR = "LKR";
    public final static String LRD = "LRD";
    public final static String LSL = "LSL";
    public final static String LYD = "LYD";
    public final static String MAD = "MAD";
    public final static String MDL = "MDL";
    public final static String MGA = "MGA";
    public final static String MKD = "MKD";
    public final static String MMK = "MMK";
    public final static String MNT = "MNT";
    public final static String MOP = "MOP";
    public final static String MRU = "MRU";
    public final static String MUR = "MUR";
    public final static String MVR = "MVR";
    public final static String MWK = "MWK";
    public final static String MXN = "MXN";
    public final static String MYR = "MYR";
    public final static String MZN = "MZN";
    public final static String NAD = "NAD";
    public final static String NGN = "NGN";
    public final static String NIO = "NIO";
    public final static String NOK = "NOK";
    public final static String NPR = "NPR";
    public final static String NZD = "NZD";
    public final static String OMR = "OMR";
    public final static String PAB = "PAB";
    public final static String PEN = "PEN";
    public final static String PGK = "PGK";
    public final static String PHP = "PHP";
    public final static String PKR = "PKR";
    public final static String PLN = "PLN";
    public final static String PYG = "PYG";
    public final static String QAR = "QAR";
    public final static String RON = "RON";
    public final static String RSD = "RSD";
    public final static String RUB = "RUB";
    public final static String RWF = "RWF";
    public final static String SAR = "SAR";
    public final static String SBD = "SBD";
    public final static String SCR = "SCR";
    public final static String SDG = "SDG";
    public final static String SEK = "SEK";
    public final static String SGD = "SGD";
    public final static String SHP = "SHP";
    public final static String SLE = "SLE";
    public final static String SLL = "SLL";
    public final static String SOS = "SOS";
    public final static String SRD = "SRD";
    public final static String SSP = "SSP";
    public final static String STN = "STN";
    public final static String SYP = "SYP";
    public final static String SZL = "SZL";
    public final static String THB = "THB";
    public final static String TJS = "TJS";
    public final static String TMT = "TMT";
    public final static String TND = "TND";
    public final static String TOP = "TOP";
    public final static String TRY = "TRY";
    public final static String TTD = "TTD";
    public final static String TVD = "TVD";
    public final static String TWD = "TWD";
    public final static String TZS = "TZS";
    public final static String UAH = "UAH";
    public final static String UGX = "UGX";
    public final static String USD = "USD";
    public final static String UYU = "UYU";
    public final static String UZS = "UZS";
    public final static String VES = "VES";
    public final static String VND = "VND";
    public final static String VUV = "VUV";
    public final static String WST = "WST";
    public final static String XAF = "XAF";
    public final static String XCD = "XCD";
    public final static String XDR = "XDR";
    public final static String XOF = "XOF";
    public final static String XPF = "XPF";
    public final static String YER = "YER";
    public final static String ZAR = "ZAR";
    public final static String ZMW = "ZMW";

    public final static String USDT = "USDT";


//完成、确认、失败、待确认

    public final static String CONFIRM = "CONFIRM";  //"确认中",
    /**
     * Trade status values. getStrBillStatus and getStrBillStatusColor single out only FAILED and
     * UN_CONFIRM. Every other status, this one included, gets their third text and the green
     * color.
     */
    public final static String COMPLETED = "COMPLETED";  //"已完成",
    public final static String FEE_UN_CONFIRM = "FEE_UN_CONFIRM";  //"待手续费"
    public final static String UN_CONFIRM = "UN_CONFIRM";  //"待确认"
    public final static String FAILED = "FAILED";  //"失败"
    public final static String FEE_FAILED = "FEE_FAILED";



    public final static String MANUAL_BACKUP = "manualBackup";//手动备份
    public final static String MNEMONIC = "MNEMONIC";
    /**
     * Trade type values. getTradeTypesName turns WITHDRAW, TRANSFER, RECHARGE, QRCODE_PAY and SWAP
     * into display names. startWalletByScanCode opens the recharge screen only for RECHARGE and
     * the transfer screen for anything else.
     */
    public final static String RECHARGE = "RECHARGE";//充值
    public final static String PRIVKEY = "PRIVKEY";
    public final static String WITHDRAW = "WITHDRAW";//提现
    public final static String SWAP = "SWAP";//交易
    public final static String SWAP_GET = "swap_get";
    public final static String SWAP_PAY = "swap_pay";
    public final static String TRANSFER = "TRANSFER";//转账
    public final static String QRCODE_PAY = "QRCODE_PAY";//扫码支付


    public final static String DELWALLET = "delWallet";

    /**
     * Wallet type values. getWalletInfoModelList places MULTI wallets before SINGLE wallets and
     * leaves out wallets of any other type. startWalletAddToken passes an empty chain type for
     * MULTI wallets.
     */
    public final static String MULTI = "MULTI"; //多币种
    public final static String SINGLE = "SINGLE"; //单一币种

    /**
     * Private, so getInstance is the only source of the helper.
     */
    private WalletHelper() {
    }
    /**
     * Returns the cached list itself, not a copy. A caller that adds, removes or edits entries
     * changes the cache that every lookup below reads.
     */
    public List<WalletCoinInfosModel> getLocalInfoList() {
        return localInfoList;
    }


    /**
     * Counts every entry, whatever its type, so the index fits the cached list as stored. Returns
     * the first exact match on token type. Returns -1 when the cache is absent or empty, when
     * coinType is empty, or when nothing matches.
     */
    public int getLocalInfoListPosition(String coinType) {
        List<WalletCoinInfosModel> localInfoList = getLocalInfoList();
        if (localInfoList == null || localInfoList.size() == 0 || TextUtils.isEmpty(coinType)) {
            return -1;
        }
        int i = 0;
        for (WalletCoinInfosModel walletCoinInfosModel : localInfoList) {
            if (coinType.equals(walletCoinInfosModel.getTokenType())) {
                return i;
            }
            i++;
        }
        return -1;
    }
    /**
     * Returns the first entry whose token type equals coinType, or null when the cache is absent,
     * empty or has no match. coinType is the receiver of equals, so it must be non-null once the
     * cache holds entries.
     */
    public WalletCoinInfosModel getLocalInfoByTokenType(String coinType) {
        List<WalletCoinInfosModel> localInfoList = getLocalInfoList();
        if (localInfoList == null || localInfoList.size() == 0) {
            return null;
        }
        WalletCoinInfosModel walletCoinInfosModel1 = null;
        for (WalletCoinInfosModel walletCoinInfosModel : localInfoList) {
            if (coinType.equals(walletCoinInfosModel.getTokenType())) {
                walletCoinInfosModel1 = walletCoinInfosModel;
                break;
            }
        }
        return walletCoinInfosModel1;
    }


    /**
     * Stamps every incoming entry with one shared timestamp, then stores a serialized deep copy,
     * so later edits to the argument's entries do not reach the cache. The stamp is written on the
     * argument's own objects before copying. A null argument marks the cache as not loaded; an
     * empty one marks it as loaded with no coins.
     */
    public void setLocalInfoList(List<WalletCoinInfosModel> localInfoList) {
        ItalkLog.sysOut("WalletHelper:加载新的币种列表");
        long time = System.currentTimeMillis();
        if (localInfoList == null) {
            this.localInfoList = null;
        } else if (localInfoList.size() == 0) {
            this.localInfoList = new ArrayList<>();
        } else {
            for (WalletCoinInfosModel localInfoModel : localInfoList) {
                localInfoModel.setTime(time);
            }
            // deepCopy needs the entries to be serializable. When the copy fails it returns an
            // empty ArrayList, which the cache then holds as loaded with no coins.
            this.localInfoList = deepCopy(localInfoList);
        }
    }


    /**
     * Turns a double into plain decimal text. String.valueOf gives the shortest text that reads
     * back as the same double, so the BigDecimal built from it avoids the long binary expansion
     * that new BigDecimal(double) would show. For example, 1.0E-7 becomes 0.0000001 and 3.0
     * becomes 3.
     */
    public String getStrDouble(double dValue) {
        String strDouble = "" + new BigDecimal(String.valueOf(dValue));
        strDouble = getStrDoubleByF_E(strDouble, dValue);
        return strDouble;
    }

    /**
     * Rewrites scientific text from getStrDouble into plain digits; other text only goes through
     * subZeroAndDot. BigDecimal writes small values as 1.0E-7 and large ones as 1.0E+10. The
     * digits after a minus sign give the number of fraction digits to keep; a positive exponent
     * keeps the default of 8.
     */
    public String getStrDoubleByF_E(String strDouble, double dValue) {
        if (strDouble.contains("E")) {
            int size = 8;
            if (strDouble.contains("-")) {
                // For 1.0E-7 the text after the minus is 7, so up to seven fraction digits are
                // kept and the value prints as 0.0000001.
                size = Integer.parseInt(strDouble.substring(strDouble.indexOf("-") + 1, strDouble.length()));
                if (size < 0) {
                    size = 8;
                }
            }
            // NumberFormat.getInstance follows the device's default locale, so the decimal
            // separator in the result is the locale's. Grouping is turned off so that large values
            // such as 1.0E+10 print as 10000000000.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(size);
            strDouble = nf.format(dValue);
            strDouble = subZeroAndDot(strDouble);
        }else {
            strDouble = subZeroAndDot(strDouble);
        }

        return strDouble;
    }

    /**
     * Resets the cache to the not-loaded state (null). Afterwards hasGetWallet is false and the
     * per-token lookups return their defaults.
     */
    public void setWalletCoinInfosModelList() {
        localInfoList = null;
    }

    /**
     * True only for a loaded cache that holds at least one entry; an empty loaded cache gives
     * false.
     */
    public boolean hasWalletCoinInfoModelList() {
        return localInfoList != null && localInfoList.size() > 0;
    }

    /**
     * Returns false at the first entry that is not a stable coin. An absent or empty cache gives
     * true, since the loop never runs.
     */
    public boolean stableCoinByLocalInfoList() {
        if (hasWalletCoinInfoModelList()) {
            for (WalletCoinInfosModel model : localInfoList) {
                if (!model.isStableCoin()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True once any list, even an empty one, has been stored. The per-token lookups below return
     * defaults while this is false.
     */
    public boolean hasGetWallet() {
        return localInfoList != null;
    }

    public boolean localInfoListNull() {
        return localInfoList == null;
    }

    public boolean localInfoListSize0() {
        return localInfoList != null && localInfoList.size() == 0;
    }

    /**
     * Read by the coin-price timer task on its next tick; false makes that task cancel its own
     * timer.
     */
    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    public boolean isPolling() {
        return polling;
    }

    /**
     * Lazily creates the single helper. The method is synchronized on the class, so two threads
     * calling it at once cannot create two instances.
     */
    public static synchronized WalletHelper getInstance() {
        if (instance == null) {
            instance = new WalletHelper();
        }
        return instance;
    }

    /**
     * Replaces any running exchange-rate timer with a new one whose task calls callBack with 1
     * after one second and then every TIME2 ms. The task runs on the Timer's own background
     * thread, not the UI thread. A null callBack leaves the timer ticking without effect.
     */
    public void initExchangeRate(IntegerCallBack callBack) {
        stopExchangeRateTimer();
        exchangeRateTime = new Timer();
        exchangeRateTime.schedule(new TimerTask() {
            @Override
            public void run() {
                if (callBack != null) {
                    ItalkLog.sysOut("WalletHelper\uff1a3:-timer");
                    callBack.callback(1);
                }
            }
        }, 1000, TIME2);
    }

    /**
     * Cancels and forgets the exchange-rate timer; with no timer running it only logs.
     * Timer.cancel lets a task that is already running finish but schedules no further runs.
     */
    public void stopExchangeRateTimer() {
        ItalkLog.sysOut("WalletHelper\uff1a3:stop");
        try {
            if (exchangeRateTime != null) {
                exchangeRateTime.cancel();
                exchangeRateTime = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the coin-price poll: stops any earlier one, then fires after one second and every
     * TIME ms on the Timer thread. Each tick checks polling first, so setPolling(false) ends the
     * poll at the next tick rather than at once.
     */
    public void initWalletCoinPrices(IntegerCallBack callBack) {
        stopWalletCoinPricesTimer();
        getWalletCoinPricesTime = new Timer();
        getWalletCoinPricesTime.schedule(new TimerTask() {
            @Override
            public void run() {
                // polling is switched off once the wallet tab list is left
                if (!polling) {
                    ItalkLog.sysOut("WalletHelper:1-stop,\u79bb\u5f00\u4e86\u94b1\u5305tab\u5217\u8868\u754c\u9762");
                    // Timer allows cancelling from inside a running task: the current run becomes
                    // the last one. The field is cleared so that a later initWalletCoinPrices
                    // starts fresh.
                    stopWalletCoinPricesTimer();
                    return;
                }
                if (callBack != null && polling) {
                    ItalkLog.sysOut("WalletHelper:1-timer");
                    callBack.callback(1);
                }
            }
        }, 1000, TIME);
    }

    public void stopWalletCoinPricesTimer() {
        ItalkLog.sysOut("WalletHelper\uff1a1:stop");
        try {
            if (getWalletCoinPricesTime != null) {
                getWalletCoinPricesTime.cancel();
                getWalletCoinPricesTime = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the property-screen poll with the same one-second delay and TIME period. Each tick
     * asks MyActivityManager for the current activity and stops the timer when its class name
     * lacks WalletProperty. The poll therefore ends by itself once the user leaves that screen.
     */
    public void initWalletPropertyTimer(IntegerCallBack callBack) {
        stopWalletPropertyTime();
        walletPropertyTime = new Timer();
        walletPropertyTime.schedule(new TimerTask() {
            @Override
            public void run() {
                // stops itself once the current activity is no longer the wallet property screen
                if (!Utils.getActivityName(MyActivityManager.getInstance().getCurrentActivity())
                        .contains("WalletProperty")) {
                    ItalkLog.sysOut("WalletHelper\uff1a2-stop \u4e0d\u662f\u8d44\u4ea7\u754c\u9762");
                    stopWalletPropertyTime();
                    return;
                }
                if (callBack != null) {
                    ItalkLog.sysOut("WalletHelper\uff1a2-timer");
                    callBack.callback(1);
                }
            }
        }, 1000, TIME);
    }

    public void stopWalletPropertyTime() {
        ItalkLog.sysOut("WalletHelper\uff1a2:stop");
        try {
            if (walletPropertyTime != null) {
                walletPropertyTime.cancel();
                walletPropertyTime = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the display fields of one coin row in place and marks it CON_TYPE. For balance 2.5,
     * priceInUsd 40 and currency USD: strBalance is 2.50, allPrice is 100.0, strAllPrice is 100.00
     * and strPriceInUsd is 40.00. A balance with the sign bit set (negative or -0.0) is flagged
     * abnormal and shown as 0.00 with a zero total.
     */
    public void setWalletCoinInfosModel(WalletCoinInfosModel model) {
        model.setType(CON_TYPE);
        double balance = model.getBalance();
        double allPrice;
        String strAllPrice;
        // isInRange(0, x) compares raw bit patterns. It is true exactly when x has its sign bit
        // set, which covers negative values and -0.0.
        if (isInRange(0,balance)) {
            allPrice = 0.0;
            model.setBalanceAbnormal(true);
            model.setStrBalance(getDoubleToString(0,6));
            strAllPrice = "0.00";
        } else {
            model.setBalanceAbnormal(false);
            strAllPrice = getDoubleToString(balance,6);
            model.setStrBalance(strAllPrice);
            //乘法
            allPrice = mul(balance,model.getPriceInUsd(),6);
            // allPrice keeps the USD amount and only the text is converted to the chosen currency.
            // When the currency is not USD, allPrice and strAllPrice are in different units.
            strAllPrice = getDoubleToString(toExchangeRateValue(allPrice),6);
        }
        model.setBalance(balance);
        // Colour mode, sum visibility and currency code come from the per-user SharedPreferences
        // keys, so each rebuilt row follows the current settings.
        model.setGreen(riseAndFall());
        model.setSum( walletShowSum());
        //setStrPriceInUsd
        model.setPriceInUsdType(exchangeRate());
        double priceInUsd = model.getPriceInUsd();
        priceInUsd = toExchangeRateValue(priceInUsd);
        String strPriceInUsd = doublePriceInUsd(priceInUsd);
        // At 1000 or more in the display currency, the grouped two-decimal pattern replaces
        // doublePriceInUsd's text; for example, 1500 shows as 1,500.00.
        if (isInRangeAndBe(priceInUsd,1000)) {
            model.setStrPriceInUsd(getDecimalFormat(2).format(priceInUsd));
        } else {
            model.setStrPriceInUsd(strPriceInUsd);
        }

        // getCoinAliasName returns the token type itself while the cache is absent or empty. When
        // the cache is loaded but has no entry for this token, it returns an empty string.
        model.setBalanceType(getCoinAliasName(model.getTokenType()));
        model.setAllPrice(allPrice);
        model.setStrAllPrice(strAllPrice);

    }

    /**
     * Inserts a TOP_TYPE row at index 0 unless the list already has a row of that type anywhere.
     * The return value tells callers whether the list grew. The list must be modifiable.
     */
    public boolean addTop(List<WalletCoinInfosModel> balanceModelList) {
        if (hasTop(balanceModelList)) {
            return false;
        }
        WalletCoinInfosModel top = new WalletCoinInfosModel();
        top.setType(TOP_TYPE);
        balanceModelList.add(0,top);
        return true;
    }
    /**
     * Appends a BOTTOM_TYPE row unless one already exists anywhere in the list; returns true only
     * when it added one.
     */
    public boolean addBottom(List<WalletCoinInfosModel> balanceModelList) {
        if (hasBottom(balanceModelList)) {
            return false;
        }
        WalletCoinInfosModel bottom = new WalletCoinInfosModel();
        bottom.setType(BOTTOM_TYPE);
        balanceModelList.add(balanceModelList.size(),bottom);
        return true;
    }
    /**
     * Linear scan that stops at the first TOP_TYPE row.
     */
    public boolean hasTop(List<WalletCoinInfosModel> balanceModelList) {
        boolean hasTop = false;
        for (WalletCoinInfosModel model : balanceModelList) {
            if (model.getType() ==  TOP_TYPE) {
                hasTop = true;
                break;
            }
        }
        return hasTop;
    }
    public boolean hasBottom(List<WalletCoinInfosModel> balanceModelList) {
        boolean hasBottom = false;
        for (WalletCoinInfosModel model : balanceModelList) {
            if (model.getType() ==  BOTTOM_TYPE) {
                hasBottom = true;
                break;
            }
        }
        return hasBottom;
    }


    /**
     * For each CON_TYPE row, recomputes the total as cached balance times the row's price at two
     * decimals and converts it to the display currency. It writes that text, together with the
     * row's own strBalance and balance, into the matching cache entries. For a cached balance of 3
     * and a price of 1.5 the total text is 4.50. Does nothing while the cache is not loaded.
     */
    public void refreshLocalBalanceDates(List<WalletCoinInfosModel> balanceModelList) {
        if (!hasGetWallet()) {
            return;
        }
        String tokenType;
        String strBalance;
        double balance;
        String strAllPrice;
        for (WalletCoinInfosModel walletCoinInfosModel : balanceModelList) {
            if (walletCoinInfosModel.getType() ==  CON_TYPE) {
                tokenType = walletCoinInfosModel.getTokenType();
                strBalance = walletCoinInfosModel.getStrBalance();
                balance = walletCoinInfosModel.getBalance();
                // getBalance reads the cache, not this row, and returns 0 for a negative cached
                // balance, so such a token contributes a zero total.
                double allPrice = mul(WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType()),
                        walletCoinInfosModel.getPriceInUsd(), 2);
                allPrice = toExchangeRateValue(allPrice);
                strAllPrice = getDoubleToString(allPrice, 2);
                refreshLocalBalanceDates(tokenType,strBalance,balance,strAllPrice);
            }
        }
    }

    /**
     * Writes the three values into every cache entry with this token type, not only the first, and
     * edits the entries in place. A cached entry with a null or empty token type matches only an
     * empty tokenType argument.
     */
    public void refreshLocalBalanceDates(String tokenType,String strBalance,double balance,String strAllPrice) {
        if (!hasGetWallet()) {
            return;
        }
        String tokenType1;
        for (WalletCoinInfosModel walletCoinInfosModel : localInfoList) {
            tokenType1 = walletCoinInfosModel.getTokenType();
            if (TextUtils.isEmpty(tokenType1)) {
                tokenType1 = "";
            }
            if (tokenType1.equals(tokenType)) {
                walletCoinInfosModel.setStrAllPrice(strAllPrice);
                walletCoinInfosModel.setBalance(balance);
                walletCoinInfosModel.setStrBalance(strBalance);
            }
        }
    }

    /**
     * Applies a price update from the first element of balanceModelList only. isFirst is true, so
     * refreshLocalDate stops after replacing the first cache entry with the same token type.
     */
    public void refreshLocalDates(List<WalletCoinInfosModel> balanceModelList) {
        if (!hasGetWallet()) {
            return;
        }
        if (balanceModelList == null || balanceModelList.size() == 0) {
            return;
        }
        WalletCoinInfosModel walletCoinInfosModel = balanceModelList.get(0);
        String tokenType = walletCoinInfosModel.getTokenType();
        // Gain as percentage text; for example, 0.0345 becomes 3.45%.
        String getGain = getDoubleToPercentage(walletCoinInfosModel.getGain(),2);
        double priceInUsd = walletCoinInfosModel.getPriceInUsd();

        String strPriceInUsd = doublePriceInUsd(toExchangeRateValue(priceInUsd));
        double balance = WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType());
        // The total is the cached balance (0 when negative or missing) times the new USD price,
        // rounded to two decimals before currency conversion.
        double allPrice = mul(balance, priceInUsd, 2);
        allPrice = toExchangeRateValue(allPrice);
        String strAllPrice = getDoubleToString(allPrice, 2);
        double gain = walletCoinInfosModel.getGain();
        refreshLocalDate(tokenType,getGain,strPriceInUsd,strAllPrice,gain,priceInUsd,true);

    }

    /**
     * Replaces, by index, the cache entries for tokenType and the entries of other tokens that
     * share its market id, using copies that carry the new gain and price. Take cache [B, A, C],
     * where A and B share market id 7 and C has 9. An update for A with isFirst true replaces B,
     * then A, and stops; C is left alone. With isFirst false the scan runs to the end. A market id
     * of -1 disables the sibling updates.
     */
    public void refreshLocalDate(String tokenType, String strGain, String strPriceInUsd, String strAllPrice, double gain, double priceInUsd, boolean isFirst) {
        if (!hasGetWallet()) { //钱包为空
            return;
        }
        // Looked up in WalletTempDataHelper's token list; -1 when tokenType is empty or unknown.
        long marketIdByTokenType = this.getMarketIdByTokenType(tokenType);
        int i = 0;
        for (WalletCoinInfosModel walletCoinInfosModel : localInfoList) {
            String currencyTokenType = (TextUtils.isEmpty(walletCoinInfosModel.getTokenType())) ? "" : walletCoinInfosModel.getTokenType();
            if (currencyTokenType.equals(tokenType)) {//列表中存在
                // A copy is stored instead of editing the entry, so any list that still holds the
                // old object keeps the old values.
                WalletCoinInfosModel newWalletCoinInfosModel = newWalletCoinInfosModel(walletCoinInfosModel);
                newWalletCoinInfosModel.setStrGain(strGain);
                newWalletCoinInfosModel.setStrPriceInUsd(strPriceInUsd);
                newWalletCoinInfosModel.setGain(gain);
                newWalletCoinInfosModel.setPriceInUsd(priceInUsd);
                // The balance comes from the cache through getBalance, so it is never negative.
                // strBalance is formatted with the entry's own decimals.
                double balance = getBalance(newWalletCoinInfosModel.getTokenType());
                newWalletCoinInfosModel.setBalance(balance);

                String s = "0.00";
                if (!isInRange(0.0, balance)) {
                    s = getDoubleToString(balance, walletCoinInfosModel.getDecimals());
                }
                newWalletCoinInfosModel.setStrBalance(s);

                String s1 = strAllPrice;
                if (isInRange(0.0, balance)) {
                    s1 = s;
                }
                newWalletCoinInfosModel.setStrAllPrice(s1);
                ChatHelper.replaceAll(localInfoList, i, newWalletCoinInfosModel);
                ItalkLog.sysOut("WalletHelper：getWalletCoinPrice，回调tokenType:" + tokenType + "  gain:" + gain + "  strGain" + strGain);
                if (isFirst) {//只刷新首条
                    return;
                }
            } else {
                long marketId = this.getMarketIdByTokenType(currencyTokenType);
                if (marketIdByTokenType != -1 && (marketId == marketIdByTokenType)) {//marketId 相同属于同一交易对
                    WalletCoinInfosModel newWalletCoinInfosModel = newWalletCoinInfosModel(walletCoinInfosModel);
                    newWalletCoinInfosModel.setStrGain(strGain);
                    newWalletCoinInfosModel.setStrPriceInUsd(strPriceInUsd);
                    newWalletCoinInfosModel.setGain(gain);
                    newWalletCoinInfosModel.setPriceInUsd(priceInUsd);
                    double balance = getBalance(newWalletCoinInfosModel.getTokenType());
                    newWalletCoinInfosModel.setBalance(balance);

                    String s = "0.00";
                    if (!isInRange(0.0, balance)) {
                        s = getDoubleToString(balance, walletCoinInfosModel.getDecimals());
                    }
                    newWalletCoinInfosModel.setStrBalance(s);

                    String s1 = strAllPrice;
                    if (isInRange(0.0, balance)) {
                        s1 = s;
                    }
                    newWalletCoinInfosModel.setStrAllPrice(s1);
                    ChatHelper.replaceAll(localInfoList, i, newWalletCoinInfosModel);
                    ItalkLog.sysOut("WalletHelper：getWalletCoinPrice，回调tokenType:" + tokenType + "  gain:" + gain + "  strGain" + strGain);
                }
            }
            // i advances for every entry, matched or not, so it stays the index of the current
            // entry for replaceAll.
            i++;
        }
    }

    /**
     * Returns a DecimalFormat with grouping and a fixed number of fraction digits: 2 to 5 as
     * asked, and 6 for any other count. The pattern needs no integer digit, so with 2 decimals 0.5
     * formats as .50 while 1234.5 gives 1,234.50. Rounding is DecimalFormat's default HALF_EVEN.
     * The one cached instance is reused while the requested count stays the same.
     */
    public DecimalFormat getDecimalFormat(int decimals) {
        if (myformat == null) {
            myformatDecimals = decimals;
            myformat = new DecimalFormat();
            if (decimals == 2) {
                String pattern = "##,###.00";
                myformat.applyPattern(pattern);
            } else if (decimals == 3) {
                String pattern = "##,###.000";
                myformat.applyPattern(pattern);
            } else if (decimals == 4) {
                String pattern = "##,###.0000";
                myformat.applyPattern(pattern);
            } else if (decimals == 5) {
                String pattern = "##,###.00000";
                myformat.applyPattern(pattern);
            } else {
                String pattern = "##,###.000000";
                myformat.applyPattern(pattern);
            }
            return myformat;
        } else {
            if (myformatDecimals == decimals) {
                return myformat;
            } else {
                myformat = null;
                myformatDecimals = decimals;
                myformat = new DecimalFormat();
                if (decimals == 2) {
                    String pattern = "##,###.00";
                    myformat.applyPattern(pattern);
                } else if (decimals == 3) {
                    String pattern = "##,###.000";
                    myformat.applyPattern(pattern);
                } else if (decimals == 4) {
                    String pattern = "##,###.0000";
                    myformat.applyPattern(pattern);
                } else if (decimals == 5) {
                    String pattern = "##,###.00000";
                    myformat.applyPattern(pattern);
                } else {
                    String pattern = "##,###.000000";
                    myformat.applyPattern(pattern);
                }
                return myformat;
            }
        }
    }

    /**
     * 更新数据库缓存资产数据
     *
     * @param balanceModes   代币余额数据
     * @param localCoinInfos 本地资产数据
     * @param walletCallBack 结果回调
     */
    public void changeBalanceCoinInfos(final List<WalletTokenBalanceModel> balanceModes, final List<WalletCoinInfosModel> localCoinInfos, WalletCallBack walletCallBack) {
        // Merges fresh balances into a shallow copy of localCoinInfos. A CON_TYPE row is replaced
        // by a priced copy when its balance or confirming amount differs bit for bit from the
        // response. It is also replaced when both match but the row was flagged abnormal and the
        // new balance is not negative. Prices and gains come from the cache, not from the row. The
        // callback gets whether anything changed, the copy and the formatted total.
        if (localCoinInfos == null) {
            return;
        }
        // The copy holds the same row objects. Replacements go into the copy only, so
        // localCoinInfos keeps its old rows.
        List<WalletCoinInfosModel> list = new ArrayList(localCoinInfos);
        boolean start = false;
        for (WalletTokenBalanceModel coinModel : balanceModes) {
            String tokenType = coinModel.getTokenType();
            // A response with no token type is matched as an empty string, which only matches rows
            // whose token type is exactly empty.
            if (TextUtils.isEmpty(tokenType)) {
                tokenType = "";
            }
            double balance = coinModel.getBalance();
            double confirmingAmount = coinModel.getConfirmingAmount();
            int i = 0;
            for (WalletCoinInfosModel bean : list) {
                if (bean.getType() == CON_TYPE && tokenType.equals(bean.getTokenType())) {
                    // isEquation compares bit patterns, so 0.0 and -0.0 count as different and a
                    // NaN equals itself.
                    if (isEquation(balance, bean.getBalance()) && isEquation(confirmingAmount, bean.getConfirmingAmount())) {//已存在
                        if (bean.isBalanceAbnormal() && (isInRangeAndBe(balance, 0.0))) {//之前标记为异常，现在余额恢复正常
                            WalletCoinInfosModel newWalletCoinInfosModel = newWalletCoinInfosModel(bean);
                            newWalletCoinInfosModel.setBalance(balance);
                            newWalletCoinInfosModel.setConfirmingAmount(confirmingAmount);

                            double tempPriceInUsd = getPriceInUsd(tokenType);
                            double tempGain = getGain(tokenType);
                            String tempStrGain = getDoubleToPercentage(tempGain, 2);
                            String tempStrPriceInUsd = doublePriceInUsd(getInstance().toExchangeRateValue(tempPriceInUsd));

                            newWalletCoinInfosModel.setPriceInUsd(tempPriceInUsd);
                            newWalletCoinInfosModel.setGain(tempGain);
                            newWalletCoinInfosModel.setStrPriceInUsd(tempStrPriceInUsd);
                            newWalletCoinInfosModel.setStrGain(tempStrGain);

                            newWalletCoinInfosModel.setBalanceAbnormal(false);
                            newWalletCoinInfosModel.setStrBalance(getDoubleToString(balance, 6));
                            double dr = mul(balance, tempPriceInUsd, 6);
                            // strAllPrice converts the six-decimal USD total into the display
                            // currency; allPrice stays in USD.
                            String strAllPrice = getDoubleToString(toExchangeRateValue(dr), 6);

                            newWalletCoinInfosModel.setAllPrice(dr);  //计算
                            newWalletCoinInfosModel.setStrAllPrice(strAllPrice);  //计算

                            ChatHelper.replaceAll(list, i, newWalletCoinInfosModel);
                            start = true;
                        }
                    } else { //balance与以前数据不一致了 同时 tokenType相等,数据需要替换
                        WalletCoinInfosModel newWalletCoinInfosModel = newWalletCoinInfosModel(bean);
                        newWalletCoinInfosModel.setBalance(balance);
                        newWalletCoinInfosModel.setConfirmingAmount(confirmingAmount);
                        double tempPriceInUsd = getPriceInUsd(tokenType);
                        double tempGain = getGain(tokenType);
                        String tempStrGain = getDoubleToPercentage(tempGain, 2);
                        String tempStrPriceInUsd = doublePriceInUsd(getInstance().toExchangeRateValue(tempPriceInUsd));
                        newWalletCoinInfosModel.setPriceInUsd(tempPriceInUsd);
                        newWalletCoinInfosModel.setGain(tempGain);
                        newWalletCoinInfosModel.setStrPriceInUsd(tempStrPriceInUsd);
                        newWalletCoinInfosModel.setStrGain(tempStrGain);

                        double dr;
                        String strAllPrice;
                        // A balance with the sign bit set marks the copy abnormal and shows 0.00
                        // with a zero total.
                        if (isInRange(0.0, balance)) {
                            newWalletCoinInfosModel.setBalanceAbnormal(true);
                            newWalletCoinInfosModel.setStrBalance(getDoubleToString(0.0, 6));
                            dr = 0.00;
                            strAllPrice = "0.00";
                        } else {
                            newWalletCoinInfosModel.setBalanceAbnormal(false);
                            newWalletCoinInfosModel.setStrBalance(getDoubleToString(balance, 6));
                            dr = mul(balance, tempPriceInUsd, 6);
                            strAllPrice = getDoubleToString(toExchangeRateValue(dr), 6);
                        }
                        newWalletCoinInfosModel.setAllPrice(dr);
                        newWalletCoinInfosModel.setStrAllPrice(strAllPrice);
                        ChatHelper.replaceAll(list, i, newWalletCoinInfosModel);
                        start = true;
                    }
                }
                ++i;
            }
        }
        // Inserting the header or footer also counts as a change, so the first merge of a list
        // that lacks them reports true.
        start = addTop(list) ? true : start;
        start = addBottom(list) ? true : start;
        //进行重新计算生态资产
        double totalAllPrice = 0.00;//需要进行计算总资产
        // The total sums row balance times the cached USD price for each CON_TYPE row, rounding to
        // six decimals after every step. Header and footer rows are skipped.
        for (WalletCoinInfosModel entity : list) {
            if (entity.getType() == CON_TYPE) {//是否为后台返回虚拟货币的类型
                double balance = entity.getBalance();
                double priceInUsd = getPriceInUsd(entity.getTokenType());
                // Only a balance bit-equal to -1.0 is zeroed before summing.
                if (isEquation(-1.0, balance)) {
                    balance = 0.00;
                }
                ItalkLog.sysOut("WalletHelper:获取代币数量，更新 balance:" + totalAllPrice + " priceInUsd:" + priceInUsd);
                totalAllPrice = add(totalAllPrice, mul(balance, priceInUsd, 6), 6);
            }
        }
        if (walletCallBack == null) {
            return;
        }
        // The one-argument getDoubleToString prints two decimals and groups values of 1000 or
        // more. A total of 1234.5 shows as 1,234.50 and 12.3 as 12.30.
        String strTotalAllPrice = getDoubleToString(toExchangeRateValue(totalAllPrice));
        walletCallBack.callBack(start, list, strTotalAllPrice);
    }

    /**
     * @param coinInfoList 传递钱包信息
     * @param walletCallBack 结果回调
     */
    public void getCoinInfos(List<WalletCoinInfosModel> coinInfoList, WalletCallBack walletCallBack) {
        // Formats every row of a shallow copy with setWalletCoinInfosModel, which edits the
        // caller's row objects in place. It then adds header and footer to the copy and totals
        // cached balance times row price. The callback reports false for change. A null
        // coinInfoList returns at once; a null callback still leaves the rows formatted.
        if (coinInfoList == null) {
            return;
        }
        List<WalletCoinInfosModel> list = new ArrayList(coinInfoList);
        for (int index = 0; index < list.size(); ++index) { //进行设置资产初始化数据
            WalletCoinInfosModel entity = list.get(index);
            setWalletCoinInfosModel(entity);
            // Divider flags are set before the header and footer are added, so the last coin row,
            // not the footer, is the one without a divider.
            if (index == list.size() - 1) {
                entity.setLine(false);
            } else {
                entity.setLine(true);
            }
        }
        addTop(list);
        addBottom(list);
        //进行计算生态资产
        double totalAllPrice = 0.00;//需要进行计算总资产
        for (WalletCoinInfosModel entity : list) {
            if (entity.getType() == CON_TYPE) {//是否为后台返回虚拟货币的类型
                // The balance comes from the cache, so tokens the cache lacks, or with a negative
                // cached balance, add nothing to the total.
                double balance = getBalance(entity.getTokenType());
                double priceInUsd = entity.getPriceInUsd();
                //使用 6 位精度计算
                totalAllPrice = add(totalAllPrice, mul(balance, priceInUsd, 6), 6);
            }
        }

        if (walletCallBack == null) {
            return;
        }
        double exchangeRate = toExchangeRateValue(totalAllPrice);
        getDoubleZero(exchangeRate);
        String strTotalAllPrice = getDoubleToString(exchangeRate);
        walletCallBack.callBack(false, list, strTotalAllPrice);
    }

    /**
     * 以 infos 为基础，从 newInfos 中取相同 tokenType 的价格信息，并计算总资产
     */
    public void changeWallet(List<WalletCoinInfosModel> infos, List<WalletCoinInfosModel> newInfos, WalletCallBack walletCallBack) {
        // Rebuilds each row of a shallow copy of infos from its own balance. It then takes gain,
        // price and price text from the CON_TYPE entry of newInfos with the same token type and
        // recomputes that row's total. The rows edited are the caller's objects. The callback
        // reports true. newInfos must be non-null because it is iterated for every row.
        if (infos == null) {
            return;
        }
        List<WalletCoinInfosModel> list = new ArrayList(infos);
        for (int i = 0; i < list.size(); ++i) {
            WalletCoinInfosModel item = list.get(i);
            String tokenType = item.getTokenType();
            if (TextUtils.isEmpty(tokenType)) {
                tokenType = "";
            }
            double balance = item.getBalance();
            //添加前需要进行判断该条目是否出现 balance的数值异常问题
            if (isInRange(0.0, balance)) {
                item.setBalanceAbnormal(true);
                item.setStrBalance(getDoubleToString(0.0, 6));
            } else {
                item.setBalanceAbnormal(false);
                item.setStrBalance(getDoubleToString(balance, 6));
            }
            item.setAllPrice(0.00);
            item.setStrAllPrice("0.00");
            setWalletCoinInfosModel(item);
            if (i == list.size() - 1) {
                item.setLine(false);
            } else {
                item.setLine(true);
            }
            // If newInfos has several entries for one token, the last one read wins, since each
            // match overwrites the row.
            for (WalletCoinInfosModel bean : newInfos) {//价格exchangeRate信息
                if (bean.getType() == CON_TYPE) {
                    if (tokenType.equals(bean.getTokenType())) {
                        double priceInUsd = bean.getPriceInUsd();
                        item.setGain(bean.getGain());
                        item.setStrGain(bean.getStrGain());
                        item.setPriceInUsd(bean.getPriceInUsd());
                        item.setStrPriceInUsd(bean.getStrPriceInUsd());
                        double dr;
                        String strAllPrice;
                        if (isInRange(0.0, balance)) {
                            item.setBalanceAbnormal(true);
                            item.setStrBalance(getDoubleToString(0.0, 6));
                            dr = 0.00;
                            strAllPrice = "0.00";
                        } else {
                            item.setBalanceAbnormal(false);
                            item.setStrBalance(getDoubleToString(balance, 6));
                            dr = mul(balance, priceInUsd, 6);
                            strAllPrice = getDoubleToString(toExchangeRateValue(dr), 6);
                        }
                        item.setAllPrice(dr);
                        item.setStrAllPrice(strAllPrice);
                    }
                }
            }
        }
        addTop(list);
        addBottom(list);
        //进行计算生态资产
        double totalAllPrice = 0.00;//需要进行计算总资产
        for (WalletCoinInfosModel entity : list) {
            if (entity.getType() == CON_TYPE) {//是否为后台返回虚拟货币的类型
                double balance = entity.getBalance();
                // Rows flagged abnormal add nothing to the total, whatever balance they carry.
                if (entity.isBalanceAbnormal()) {
                    balance = 0.00;
                }
                double priceInUsd = entity.getPriceInUsd();
                //使用 6 位精度计算
                totalAllPrice = add(totalAllPrice, mul(balance, priceInUsd, 6), 6);
            }
        }
        if (walletCallBack == null) {
            return;
        }
        double exchangeRate = toExchangeRateValue(totalAllPrice);
        getDoubleZero(exchangeRate);
        String strTotalAllPrice = getDoubleToString(exchangeRate);
        walletCallBack.callBack(true, list, strTotalAllPrice);
    }

    /**
     * 决定是否刷新钱包，局部刷新
     *
     * @param infos     数据库钱包
     * @param newInfos  网络查询最新的钱包
     * @param refreshAll  true 时添加首部与尾部
     * @param walletCallBack 结果回调
     */
    public void refreshCoinInfos(List<WalletCoinInfosModel> infos, List<WalletCoinInfosModel> newInfos,
                                 boolean refreshAll, WalletCallBack walletCallBack) {
        // Makes newInfos hold exactly the coin tokens of infos, in infos order. Example: infos [A,
        // B, C] get positions 0, 1, 2, and newInfos has CON_TYPE rows [B, D]. B takes position 1,
        // copies of A and C (positions 0 and 2) are added, and D is removed. Sorting by position
        // then gives [A, B, C], with changed true. The total uses cached balance and price, and
        // counts abnormal rows as zero.
        if (infos == null) {
            return;
        }
        boolean changed = false;//是否发生过增删
        // An empty infos ends here with a change, an empty list and 0.00.
        if (infos.size() == 0) { //infos 为空
            walletCallBack.callBack(true, new ArrayList<>(), "0.00");
            return;
        }

        // Numbers the rows of infos in their current order; these numbers become the sort key for
        // newInfos below.
        int i = 0;
        for (WalletCoinInfosModel coinInfo : infos) {
            coinInfo.setPosition(i);
            ++i;
        }
        List<WalletCoinInfosModel> tempList = new ArrayList<>();
        // getCoinInfosByType calls back before it returns, so tempList already holds the CON_TYPE
        // rows of newInfos at the next statement.
        this.getCoinInfosByType(newInfos, new WalletCoinInfosModelListCallBack() {
            @Override
            public void callBack(List<WalletCoinInfosModel> list) {
                tempList.addAll(list);
            }
        });
        for (WalletCoinInfosModel coinInfo : infos) {
            String itemTokenType = TextUtils.isEmpty(coinInfo.getTokenType()) ? "" : coinInfo.getTokenType();
            int position = coinInfo.getPosition();
            for (WalletCoinInfosModel tempCoinInfo : tempList) {
                if (itemTokenType.equals(tempCoinInfo.getTokenType())) {
                    tempCoinInfo.setPosition(position);
                }
            }
        }
        List<WalletCoinInfosModel> willAddList = new ArrayList<>();
        List<WalletCoinInfosModel> willDeleteList = new ArrayList<>();
        //匹配老的资产：数据库内存在、网络查询的没有的需要添加；网络查询有、数据库没有的需要删除
        for (WalletCoinInfosModel item : infos) {
            String TokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            boolean bs = changeCoinInfosByToken(TokenType, newInfos);//是否为新数据源
            if (!bs) {//老的数据不存在 bs
                setWalletCoinInfosModel(item);
                // New entries are copies of formatted infos rows, so they carry their infos
                // position, which places them correctly in sortPosition.
                willAddList.add(newWalletCoinInfosModel(item));
            }
        }
        for (WalletCoinInfosModel tempCoinInfo : tempList) {
            String itemTokenType = TextUtils.isEmpty(tempCoinInfo.getTokenType()) ? "" : tempCoinInfo.getTokenType();
            boolean tempBS = changeCoinInfosByToken(itemTokenType, infos);
            if (!tempBS) {//老的数据不存在 bs
                willDeleteList.add(tempCoinInfo);
            }
        }
        //将需要添加删除的钱包数据 更新newInfos，目前为新的钱包数据
        if (willAddList.size() > 0) {
            newInfos.addAll(willAddList);
            changed = true;
        }
        if (willDeleteList.size() > 0) {
            // removeAll matches with equals. The rows removed are the same objects collected from
            // newInfos, so they are found.
            newInfos.removeAll(willDeleteList);
            changed = true;
        }
        // Collections.sort is stable, so rows with equal positions keep their relative order.
        sortPosition(newInfos);//进行排序
        //进行计算生态资产
        double totalAllPriceField = 0.00;
        for (WalletCoinInfosModel entity : newInfos) {
            if (entity.getType() == CON_TYPE) {
                double balance = getBalance(entity.getTokenType());
                if (entity.isBalanceAbnormal()) { //出现balance异常
                    balance = 0.00;
                }
                totalAllPriceField = add(totalAllPriceField, mul(balance, getPriceInUsd(entity.getTokenType()), 6), 6);
            }
        }
        // Header and footer are added after the total is computed, at index 0 and at the end, so
        // they sit outside the position order.
        if (refreshAll) {
            addTop(newInfos);//添加首部
            addBottom(newInfos);//添加尾部
        }
        if (walletCallBack == null) {
            return;
        }
        double exchangeRate = toExchangeRateValue(totalAllPriceField);
        getDoubleZero(exchangeRate);
        String strTotalAllPrice = getDoubleToString(exchangeRate);
        walletCallBack.callBack(changed, newInfos, strTotalAllPrice);

    }

    /**
     * Works on localInfoList; while it is not loaded (null) there is nothing to renumber.
     */
    public void refreshlocal(List<WalletCoinInfosModel> newInfos) {
        // Mirrors newInfos into the cache. It renumbers newInfos, copies those numbers onto cache
        // entries of the same token, and appends formatted copies of rows whose token the cache
        // lacks. It then drops cache entries whose token newInfos lacks and sorts the cache by
        // position. Every row of newInfos is checked, whatever its type.
        if (newInfos == null || localInfoList == null) {
            return;
        }
        int i = 0;
        for (WalletCoinInfosModel coinInfo : newInfos) {
            coinInfo.setPosition(i);
            ++i;
        }
        //同步 localInfoList 中相同代币的位置
        for (WalletCoinInfosModel item : newInfos) {
            String TokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            int itTemPosition = item.getPosition();
            // All cache entries with the same token take the position of this newInfos row.
            for (WalletCoinInfosModel tempCoinInfo : localInfoList) {
                if (TokenType.equals(tempCoinInfo.getTokenType())) {
                    tempCoinInfo.setPosition(itTemPosition);
                }
            }
        }
        List<WalletCoinInfosModel> willAddList = new ArrayList<>();
        List<WalletCoinInfosModel> willDeleteList = new ArrayList<>();

        for (WalletCoinInfosModel item : newInfos) {
            String TokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            double balance = item.getBalance();
            boolean bs = changeCoinInfosByToken(TokenType, localInfoList);
            if (!bs) {//老的数据不存在 bs
                setWalletCoinInfosModel(item);
                willAddList.add(newWalletCoinInfosModel(item));
            }
        }
        // Entries are only collected here and removed afterwards, so the cache is not changed
        // while it is being iterated.
        for (WalletCoinInfosModel tempCoinInfo : localInfoList) {
            String itemTokenType = TextUtils.isEmpty(tempCoinInfo.getTokenType()) ? "" : tempCoinInfo.getTokenType();
            boolean tempBS = changeCoinInfosByToken(itemTokenType, newInfos);
            if (!tempBS) {//新的数据不存在
                willDeleteList.add(tempCoinInfo);
            }
        }
        //将需要添加删除的钱包数据 更新 localInfoList
        if (willAddList.size() > 0) {
            localInfoList.addAll(willAddList);
        }
        if (willDeleteList.size() > 0) {
            localInfoList.removeAll(willDeleteList);
        }
        sortPosition(localInfoList);//进行排序
    }

    /**
     * 局部刷新，针对本地币种资产数据进行处理
     *
     * @param infos 本地钱包数据
     * @param newInfos 刷新钱包数据
     * @return true 数据发生过变化，false 数据未发生过更新
     */
    public boolean inspectCoinInfos(List<WalletCoinInfosModel> infos, List<WalletCoinInfosModel> newInfos) {
        // Works like refreshCoinInfos without the total. Rows of infos found in newInfos are
        // replaced in infos by the newInfos object; rows missing there are added to newInfos as
        // formatted copies; coin rows of newInfos absent from infos are removed. Returns true when
        // newInfos gained or lost rows; replacements inside infos alone do not count.
        boolean changed = false;
        int i = 0;
        for (WalletCoinInfosModel coinInfo : infos) {
            coinInfo.setPosition(i);
            ++i;
        }
        List<WalletCoinInfosModel> tempList = new ArrayList<>();
        this.getCoinInfosByType(newInfos, new WalletCoinInfosModelListCallBack() {
            @Override
            public void callBack(List<WalletCoinInfosModel> list) {
                tempList.addAll(list);
            }
        });

        //需要进行排序整理 sortPosition，将刷新的位置，更新
        for (WalletCoinInfosModel coinInfo : infos) {
            String itemTokenType = TextUtils.isEmpty(coinInfo.getTokenType()) ? "" : coinInfo.getTokenType();
            int position = coinInfo.getPosition();
            for (WalletCoinInfosModel tempCoinInfo : tempList) {
                if (itemTokenType.equals(tempCoinInfo.getTokenType())) {
                    tempCoinInfo.setPosition(position);
                }
            }
        }
        List<WalletCoinInfosModel> willAddList = new ArrayList<>();
        List<WalletCoinInfosModel> willDeleteList = new ArrayList<>();

        int i2 = 0;
        for (WalletCoinInfosModel item : infos) {//b中存在 a的代币信息
            String TokenType = (TextUtils.isEmpty(item.getTokenType())) ? "" : item.getTokenType();
            //获取来自b的代币刷新数据，匹配相关条目，有数据进行刷新，无数据不做变更
            boolean bs = changeCoinInfosByToken(TokenType, newInfos);//是否为新数据源
            if (!bs) {//b中不存在该条目，需进行添加
                setWalletCoinInfosModel(item);
                willAddList.add(newWalletCoinInfosModel(item));
            } else {//b中存在该条目
                // The newInfos row taken here is the first with this token, of any type. Its
                // position was copied from infos above when it is a CON_TYPE row.
                WalletCoinInfosModel temp = getWalletCoinInfosModelByTokenType(TokenType, newInfos);
                ChatHelper.replaceAll(infos, i2, temp);
            }
            ++i2;
        }

        for (WalletCoinInfosModel tempCoinInfo : tempList) { //a中是否存在b的所有条目 不存在
            String itemTokenType = TextUtils.isEmpty(tempCoinInfo.getTokenType()) ? "" : tempCoinInfo.getTokenType();
            boolean tempBS = changeCoinInfosByToken(itemTokenType, infos);
            if (!tempBS) {//a中不存在b的该条目
                willDeleteList.add(tempCoinInfo);//需要删除的资产
            }
        }
        //将需要添加删除的钱包数据更新到 newInfos
        if (willAddList.size() > 0) {
            newInfos.addAll(willAddList);
            changed = true;
        }
        if (willDeleteList.size() > 0) {
            newInfos.removeAll(willDeleteList);
            changed = true;
        }
        // Sorting uses the positions copied from infos, so newInfos follows the order of infos.
        sortPosition(newInfos);//进行排序,调整 同步b资产位置生效
        return changed;
    }

    /**
     * 将 newInfos 中的价格信息刷新到 infos 上，并计算总资产
     *
     * @param newInfos 最新价格数据
     * @param infos 钱包数据
     * @param walletCallBack 结果回调
     */
    public void refreshWalletCoinInfosPrice(List<WalletCoinInfosModel> newInfos, List<WalletCoinInfosModel> infos, WalletCallBack walletCallBack) {
        // Applies prices from newInfos to matching CON_TYPE rows of infos. A row is replaced by a
        // priced copy unless both its two-decimal gain text and its price are unchanged. For
        // instance, an old gain of 0.01234 and a new gain of 0.01231 both read 1.23%, so with
        // equal prices the row stays. The callback receives newInfos, while the replaced rows and
        // the total come from infos.
        boolean changed = false;
        //将newInfos信息更新到 infos数据上
        for (WalletCoinInfosModel coinInfo : newInfos) {
            //gain与价格与原有的相同就不进行刷新
            String StrNewGain = getDoubleToPercentage(coinInfo.getGain(), 2);
            double priceInUsd = coinInfo.getPriceInUsd();
            String tokenType = coinInfo.getTokenType();
            if (TextUtils.isEmpty(tokenType)) {
                tokenType = "";
            }
            int i = 0;
            for (WalletCoinInfosModel coinInfo1 : infos) {
                if (coinInfo1.getType() == CON_TYPE) {//是否为后台返回虚拟货币的类型
                    if (tokenType.equals(coinInfo1.getTokenType())) {
                        String StrGain = getDoubleToPercentage(coinInfo1.getGain(), 2);
                        double priceInUsd1 = coinInfo1.getPriceInUsd();
                        // Prices are compared with ==, so 0.0 and -0.0 count as equal here, unlike
                        // in isEquation.
                        if (StrNewGain.equals(StrGain) && priceInUsd == priceInUsd1) {
                            //字符串值一致不需要刷新
                        } else {
                            WalletCoinInfosModel newWalletCoinInfosModel = newWalletCoinInfosModel(coinInfo1);
                            newWalletCoinInfosModel.setPriceInUsd(priceInUsd);
                            double exchangeRate = toExchangeRateValue(priceInUsd);
                            String strPriceInUsd = doublePriceInUsd(exchangeRate);
                            if (isInRangeAndBe(exchangeRate, 1000.0)) {
                                strPriceInUsd = getDecimalFormat(2).format(exchangeRate);
                            }
                            newWalletCoinInfosModel.setStrPriceInUsd(strPriceInUsd);
                            newWalletCoinInfosModel.setGain(coinInfo.getGain());
                            newWalletCoinInfosModel.setStrGain(StrNewGain);
                            // The balance for the new row comes from the cache, not from either
                            // list.
                            double balance = getBalance(coinInfo.getTokenType());
                            String strAllPrice;
                            double allPrice;
                            // The abnormal flag travels with the copy, so a row flagged earlier
                            // keeps a zero total until a balance update clears the flag.
                            if (newWalletCoinInfosModel.isBalanceAbnormal()) {//字段异常，不进行价格计算
                                allPrice = 0;
                                strAllPrice = "0.00";
                            } else {
                                allPrice = mul(balance, priceInUsd, 6);
                                strAllPrice = getDoubleToString(toExchangeRateValue(allPrice), 6);
                            }
                            newWalletCoinInfosModel.setAllPrice(allPrice);//计算
                            newWalletCoinInfosModel.setStrAllPrice(strAllPrice);//计算
                            newWalletCoinInfosModel.setBalance(balance);
                            newWalletCoinInfosModel.setStrBalance(getDoubleToString(balance, 6));
                            ChatHelper.replaceAll(infos, i, newWalletCoinInfosModel);
                            changed = true;
                        }
                    }
                }
                ++i;
            }
        }
        //进行计算生态资产
        double totalAllPrice = 0.00;//需要进行计算总资产
        for (WalletCoinInfosModel entity1 : infos) {
            if (entity1.getType() == CON_TYPE) {//是否为后台返回虚拟货币的类型
                double balance = entity1.getBalance();
                if (entity1.isBalanceAbnormal()) {
                    balance = 0.00;
                }
                totalAllPrice = add(totalAllPrice, mul(balance, entity1.getPriceInUsd(), 6), 6);
            }
        }
        if (walletCallBack == null) {
            return;
        }
        double exchangeRate = toExchangeRateValue(totalAllPrice);
        String strTotalAllPrice = getDoubleToString(exchangeRate);
        walletCallBack.callBack(changed, newInfos, strTotalAllPrice);
    }

    /**
     * 在 infos 中查找 tokenType 对应的条目
     *
     * @param tokenType 代币类型
     * @param infos 钱包数据
     * @return 找到的条目，找不到返回 null
     */
    public WalletCoinInfosModel getWalletCoinInfosModelByTokenType(String tokenType, List<WalletCoinInfosModel> infos) {
        // Returns the first match of any row type, or null when nothing matches. tokenType must be
        // non-null because it is the receiver of equals.
        for (WalletCoinInfosModel item : infos) {
            if (tokenType.equals(item.getTokenType())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Filters CON_TYPE rows into a new list and hands it to listCallBack before returning. A null
     * or empty list gives an empty result; with a null callback nothing is returned.
     */
    public void getCoinInfosByType(List<WalletCoinInfosModel> list, WalletCoinInfosModelListCallBack listCallBack) {
        List<WalletCoinInfosModel> localInfoList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (WalletCoinInfosModel item : list) {
                if (item.getType() == CON_TYPE) {
                    localInfoList.add(item);
                }
            }
        }

        if (listCallBack != null) {
            listCallBack.callBack(localInfoList);
        }
    }

    /**
     * Sets the time on every cache entry with this token type; getCoinInfoTime reads it back from
     * the first match. setLocalInfoList stamps all entries with the load time.
     */
    public void updateTime(String tokenType, long time) {
        if (!hasGetWallet()) {
            return;
        }

        for (WalletCoinInfosModel item : localInfoList) {
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            if (itemTokenType.equals(tokenType)) {
                item.setTime(time);
            }
        }

    }

    /**
     * Updates, in place, the display fields of every cache entry with this token type from the
     * balance in walletTokenBalanceModel, at six decimals and converted to the display currency. A
     * balance with the sign bit set flags the entry abnormal and zeroes its totals. Does nothing
     * while the cache is not loaded.
     */
    public void updateBalance(String tokenType, WalletTokenBalanceModel walletTokenBalanceModel) {
        if (!hasGetWallet()) {
            return;
        }
        for (WalletCoinInfosModel item : localInfoList) {
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            if (itemTokenType.equals(tokenType)) {

                double balance = walletTokenBalanceModel.getBalance();
                //是否为负数
                if (isInRange(0, balance)) {
                    item.setBalanceAbnormal(true);
                    item.setStrBalance("0.00");
                    item.setAllPrice(0);
                    item.setStrAllPrice("0.00");
                } else {
                    item.setBalanceAbnormal(false);
                    item.setStrBalance(getDoubleToString(balance, 6));
                    double allPrice = mul(balance, item.getPriceInUsd(), 6);
                    String price = getDoubleToString(toExchangeRateValue(allPrice), 6);
                    item.setAllPrice(allPrice);
                    item.setStrAllPrice(price);
                }
            }
        }
    }

    /**
     * Returns the time of the first entry with this token type, or 0 when the cache is not loaded
     * or has no such entry.
     */
    public long getCoinInfoTime(String tokenType) {
        if (!hasGetWallet()) {
            return 0;
        }
        for (WalletCoinInfosModel item : localInfoList) {
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            if (itemTokenType.equals(tokenType)) {
                return item.getTime();
            }
        }
        return 0;
    }

    /**
     * Field-by-field copy, used wherever a row is replaced rather than edited. allPrice is not
     * among the copied fields, so a copy starts with the model's default for it and callers that
     * need it set it again. A field added to the model must be added here too, or every
     * replace-by-copy drops it.
     */
    public WalletCoinInfosModel newWalletCoinInfosModel(WalletCoinInfosModel item) {
        WalletCoinInfosModel walletCoinInfosModel = new WalletCoinInfosModel();
        walletCoinInfosModel.setAddress(item.getAddress());
        walletCoinInfosModel.setTokenType(item.getTokenType());
        walletCoinInfosModel.setBalance(item.getBalance());
        walletCoinInfosModel.setAliasName(item.getAliasName());
        walletCoinInfosModel.setType(item.getType());
        walletCoinInfosModel.setGain(item.getGain());
        walletCoinInfosModel.setChainType(item.getChainType());
        walletCoinInfosModel.setIconUrl(item.getIconUrl());
        walletCoinInfosModel.setGreen(item.isGreen());
        walletCoinInfosModel.setPriceInUsd(item.getPriceInUsd());
        walletCoinInfosModel.setLine(item.isLine());
        walletCoinInfosModel.setStrGain(item.getStrGain());
        walletCoinInfosModel.setStrPriceInUsd(item.getStrPriceInUsd());
        walletCoinInfosModel.setTime(item.getTime());
        walletCoinInfosModel.setConfirmingAmount(item.getConfirmingAmount());
        walletCoinInfosModel.setDecimals(item.getDecimals());
        walletCoinInfosModel.setStableCoin(item.isStableCoin());
        walletCoinInfosModel.setStrAllPrice(item.getStrAllPrice());
        walletCoinInfosModel.setBalanceType(item.getBalanceType());
        walletCoinInfosModel.setPriceInUsdType(item.getPriceInUsdType());
        walletCoinInfosModel.setStrBalance(item.getStrBalance());
        walletCoinInfosModel.setNativeCoin(item.isNativeCoin());
        walletCoinInfosModel.setSum(item.isSum());
        walletCoinInfosModel.setBalanceAbnormal(item.isBalanceAbnormal());
        walletCoinInfosModel.setFullName(item.getFullName());
        walletCoinInfosModel.setChainName(item.getChainName());
        walletCoinInfosModel.setPosition(item.getPosition());
        return walletCoinInfosModel;
    }

    /**
     * Multiplies by ten to the power of value and keeps value decimals with HALF_UP. Callers pass
     * 2, so the factor is 100: 0.05678 becomes 5.678 and then 5.68%.
     */
    public String getDoubleToPercentage(double num, int value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(num);

        BigDecimal hundred = BigDecimal.TEN.pow(value);

        bigDecimal = bigDecimal.multiply(hundred);

        bigDecimal = bigDecimal.setScale(value, RoundingMode.HALF_UP);

        return bigDecimal + "%";
    }

    /**
     * Uses two decimals for prices of 1 or more and six below that. For example, 25.456 becomes
     * 25.46, and 0.00123456789 becomes 0.001235 after HALF_UP rounding. Negative values take the
     * six-decimal branch and then print as 0.00 through getDoubleToString.
     */
    public String doublePriceInUsd(double num) {
        int value;
        if (isInRangeAndBe(num, 1.0)) {
            value = 2;
        } else {
            value = 6;
        }
        num = round(num, value);
        return getDoubleToString(num, value);
    }

    public String setZeroFill() {
        return "0.00";
    }

    /**
     * Copies balance, price, their texts, the total text and the abnormal flag from each CON_TYPE
     * row of before onto every row of end with the same token, editing end's objects in place.
     */
    public void getBalanceAndPrice(List<WalletCoinInfosModel> before, List<WalletCoinInfosModel> end) {
        for (WalletCoinInfosModel item : before) {
            if (item.getType() == CON_TYPE) {
                String tokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
                for (WalletCoinInfosModel item2 : end) {
                    String tokenType2 = item2.getTokenType();
                    if (tokenType.equals(tokenType2)) {
                        item2.setBalance(item.getBalance());
                        item2.setStrBalance(item.getStrBalance());
                        item2.setPriceInUsd(item.getPriceInUsd());
                        item2.setStrPriceInUsd(item.getStrPriceInUsd());
                        item2.setStrAllPrice(item.getStrAllPrice());
                        item2.setBalanceAbnormal(item.isBalanceAbnormal());
                    }
                }
            }
        }
    }

    /**
     * Returns a new list with only the CON_TYPE rows; the row objects are shared with list.
     */
    public List<WalletCoinInfosModel> getLocal(List<WalletCoinInfosModel> list) {
        List<WalletCoinInfosModel> localInfoList = new ArrayList<>();
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                localInfoList.add(item);
            }
        }
        return localInfoList;
    }

    /**
     * Rebuilds the display list from list when the cache is loaded. The cache is replaced with a
     * deep copy of list's coin rows, header and footer are added, and each coin row is replaced by
     * a copy carrying the current currency, colour and sum settings. The list is then sorted by
     * type. With the cache absent or list empty, the callback gets false, an empty list and 0.00.
     * list must be non-null.
     */
    public void updateMapLocalWalletCoinInfos(List<WalletCoinInfosModel> list, WalletCallBack walletCallBack) {
        if (localInfoList == null) {
            if (walletCallBack != null) {
                walletCallBack.callBack(false, new ArrayList<>(), "0.00");
            }
            return;
        }

        if (list.size() == 0) {
            if (walletCallBack != null) {
                walletCallBack.callBack(false, new ArrayList<>(), "0.00");
            }
            return;
        }

        // The cache is set before the header and footer are inserted, so it receives only the coin
        // rows.
        setLocalInfoList(getLocal(list));
        addTop(list);
        addBottom(list);

        int idx = 0;
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                WalletCoinInfosModel infosModel = newWalletCoinInfosModel(item);

                double balance = item.getBalance();
                String allPrice;

                //是否为负数
                if (isInRange(0, balance)) {
                    allPrice = "0.00";
                } else {
                    double doubleAllPrice = mul(balance, item.getPriceInUsd(), 6);
                    allPrice = getDoubleToString(toExchangeRateValue(doubleAllPrice), 6);
                }

                infosModel.setPriceInUsdType(exchangeRate());

                infosModel.setStrPriceInUsd(doublePriceInUsd(toExchangeRateValue(item.getPriceInUsd())));

                infosModel.setStrAllPrice(allPrice);
                infosModel.setGreen(riseAndFall());
                infosModel.setSum(walletShowSum());
                ChatHelper.replaceAll(list, idx, infosModel);
            }
            idx++;
        }

        // The sort is stable and orders by type, TOP_TYPE (0) first, then coins, then the footer
        // (2), so the order of the coins is kept.
        sort(list);

        double allProperty = 0;
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                // The total uses cached balance times each row's price at six decimals, then
                // converts the sum to the display currency.
                allProperty = add(allProperty, mul(getBalance(item.getTokenType()), item.getPriceInUsd(), 6), 6);
            }
        }

        if (walletCallBack != null) {
            walletCallBack.callBack(false, list, getDoubleToString(toExchangeRateValue(allProperty)));
        }
    }

    /**
     * Returns list untouched while the cache is not loaded. Otherwise it swaps each CON_TYPE row
     * for a copy with the current colour setting and sorts by type. The same list object is
     * returned.
     */
    public List<WalletCoinInfosModel> setRiseAndFallList(List<WalletCoinInfosModel> list) {
        if (localInfoList == null) {
            return list;
        }
        int idx = 0;
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                WalletCoinInfosModel infosModel = newWalletCoinInfosModel(item);
                infosModel.setGreen(riseAndFall());
                ChatHelper.replaceAll(list, idx, infosModel);
            }
            idx++;
        }

        sort(list);
        return list;
    }

    /**
     * Same pattern as setRiseAndFallList, for the sum-visibility setting.
     */
    public List<WalletCoinInfosModel> setSumList(List<WalletCoinInfosModel> list) {
        if (localInfoList == null) {
            return list;
        }
        int idx = 0;
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                WalletCoinInfosModel infosModel = newWalletCoinInfosModel(item);
                infosModel.setSum(walletShowSum());
                ChatHelper.replaceAll(list, idx, infosModel);
            }
            idx++;
        }
        sort(list);
        return list;
    }

    /**
     * Same pattern for a currency change. Each coin row copy gets the new currency code, a price
     * text converted from the USD price, and a total text from row balance times price. The total
     * text is 0.00 for a balance with the sign bit set.
     */
    public List<WalletCoinInfosModel> setExchangeRate(List<WalletCoinInfosModel> list) {
        if (localInfoList == null) {
            return list;
        }

        int idx = 0;
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                WalletCoinInfosModel infosModel = newWalletCoinInfosModel(item);
                double balance = item.getBalance();
                String strAllPrice;

                //是否为负数
                if (isInRange(0, balance)) {
                    strAllPrice = "0.00";
                } else {
                    double doubleAllPrice = mul(balance, item.getPriceInUsd(), 6);
                    strAllPrice = getDoubleToString(toExchangeRateValue(doubleAllPrice), 6);
                }

                infosModel.setPriceInUsdType(exchangeRate());
                infosModel.setStrPriceInUsd(doublePriceInUsd(toExchangeRateValue(item.getPriceInUsd())));
                infosModel.setStrAllPrice(strAllPrice);
                ChatHelper.replaceAll(list, idx, infosModel);
            }
            idx++;
        }

        sort(list);
        return list;
    }

    /**
     * Combines setExchangeRate and setRiseAndFallList in one pass. A negative balance is replaced
     * by 0 before multiplying, so its total text comes out as 0.00.
     */
    public List<WalletCoinInfosModel> setExchangeRateAndRiseAndFall(List<WalletCoinInfosModel> list) {
        if (localInfoList == null) {
            return list;
        }

        int idx = 0;
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                WalletCoinInfosModel infosModel = newWalletCoinInfosModel(item);
                double balance = item.getBalance();
                double doubleAllPrice;

                //是否为负数
                if (isInRange(0, balance)) {
                    doubleAllPrice = 0;
                } else {
                    doubleAllPrice = item.getBalance();
                }

                infosModel.setGreen(riseAndFall());
                infosModel.setPriceInUsdType(exchangeRate());

                infosModel.setStrPriceInUsd(doublePriceInUsd(toExchangeRateValue(item.getPriceInUsd())));
                String allPrice = getDoubleToString(toExchangeRateValue(mul(doubleAllPrice, item.getPriceInUsd(), 6)), 6);
                infosModel.setStrAllPrice(allPrice);
                ChatHelper.replaceAll(list, idx, infosModel);
            }
            idx++;
        }

        sort(list);
        return list;
    }

    /**
     * Applies one price update to list. The row for tokenType gets the given price, gain, USD
     * total uAll and balance. Rows whose token shares its market id get the same price and gain,
     * with the balance from the cache and the total recomputed. For price 2, gain 0.05, uAll 10
     * and balance 5 in USD, the texts are 2.00, 5.00%, 10.00 and 5.00. The list is sorted by type
     * afterwards.
     */
    public List<WalletCoinInfosModel> setPriceInUsdGain(List<WalletCoinInfosModel> list, String tokenType, double priceInUsd, double gain, double uAll, double balance) {
        long marketId = getMarketIdByTokenType(tokenType);

        String strGain = getDoubleToPercentage(gain, 2);
        String strPriceInUsd = doublePriceInUsd(toExchangeRateValue(priceInUsd));

        int idx = 0;
        for (WalletCoinInfosModel item : list) {
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            // Header and footer rows are skipped, but idx still advances so it stays a valid
            // index.
            if (item.getType() != CON_TYPE) {
                idx++;
                continue;
            }
            if (itemTokenType.equals(tokenType)) {
                WalletCoinInfosModel model = newWalletCoinInfosModel(item);
                model.setPriceInUsd(priceInUsd);
                model.setGain(gain);
                model.setStrPriceInUsd(strPriceInUsd);
                model.setStrGain(strGain);
                model.setStrAllPrice(getDoubleToString(toExchangeRateValue(uAll), 6));
                model.setStrBalance(getDoubleToString(balance, 6));
                model.setBalance(balance);
                model.setAllPrice(uAll);
                ChatHelper.replaceAll(list, idx, model);
            } else {
                long itemMarketId = getMarketIdByTokenType(itemTokenType);
                if (marketId != -1 && itemMarketId == marketId) {
                    WalletCoinInfosModel model = newWalletCoinInfosModel(item);
                    model.setPriceInUsd(priceInUsd);
                    model.setGain(gain);
                    model.setStrPriceInUsd(strPriceInUsd);
                    model.setStrGain(strGain);

                    double balanceValue = getBalance(model.getTokenType());
                    double uAllValue = mul(balanceValue, priceInUsd, 6);
                    model.setStrAllPrice(getDoubleToString(toExchangeRateValue(uAllValue), 6));
                    model.setStrBalance(getDoubleToString(balanceValue, 6));
                    model.setBalance(balanceValue);
                    model.setAllPrice(uAllValue);

                    ChatHelper.replaceAll(list, idx, model);
                }
            }
            idx++;
        }

        sort(list);
        return list;
    }

    public String getAllProperty(List<WalletCoinInfosModel> list) {
        double allProperty = 0;
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                allProperty = add(allProperty, mul(getBalance(item.getTokenType()), item.getPriceInUsd(), 2), 2);
            }
        }
        return getDoubleToString(toExchangeRateValue(allProperty));
    }

/********************* shared ****************/


    public String getRiseAndFallKey() {
        return "rise_and_fall_" + UCManager.getInstance().getUserId();
    }

    public String getExchangerateValue() {
        return "exchangeRate_value_" + UCManager.getInstance().getUserId();
    }

    public String getExchangerate() {
        return "exchangeRate_" + UCManager.getInstance().getUserId();
    }

    public String getFunctionsAllowSwap() {
        return "functions_allowSwap_" + UCManager.getInstance().getUserId();
    }

    public String getWalletPositionId() {
        return "wallet_position_id_" + UCManager.getInstance().getUserId();
    }

    public String getWalletShowSum() {
        return "wallet_show_sum_" + UCManager.getInstance().getUserId();
    }

    public boolean walletShowSum() {
        boolean sum;
        if (SharedPreferencesUtils.getParam(App.getInstance(), getWalletShowSum(), true) != null) {
            sum = (boolean) SharedPreferencesUtils.getParam(App.getInstance(), getWalletShowSum(), true);
        } else {
            sum = false;
        }
        return sum;
    }

    public void setWalletShowSum(Context context, boolean isSum) {
        SharedPreferencesUtils.setParam(context, getWalletShowSum(), isSum);
    }

    public long walletPositionId() {
        long positionId;
        if (SharedPreferencesUtils.getParam(App.getInstance(), getWalletPositionId(), (long) 0) != null) {
            positionId = (long) SharedPreferencesUtils.getParam(App.getInstance(), getWalletPositionId(), (long) 0);
        } else {
            positionId = 0;
        }
        return positionId;
    }

    public void setWalletInfoId(Context context, long positionId) {
        SharedPreferencesUtils.setParam(context, getWalletPositionId(), positionId);
    }

    public boolean riseAndFall() {
        boolean isGreen;
        if (SharedPreferencesUtils.getParam(App.getInstance(), getRiseAndFallKey(), false) != null) {
            isGreen = (boolean) SharedPreferencesUtils.getParam(App.getInstance(), getRiseAndFallKey(), false);
        } else {
            isGreen = false;
        }

        return isGreen;
    }

    public double exchangeRateValue() {
        long value = Double.doubleToLongBits(1.0);
        if (SharedPreferencesUtils.getParam(App.getInstance(), getExchangerateValue(), Double.doubleToLongBits(1.0)) != null) {
            value = (long) SharedPreferencesUtils.getParam(App.getInstance(), getExchangerateValue(), Double.doubleToLongBits(1.0));
        }
        return Double.longBitsToDouble(value);
    }

    public String exchangeRate() {
        String value = "USD";
        if (SharedPreferencesUtils.getParam(App.getInstance(), getExchangerate(), "USD") != null) {
            value = (String) SharedPreferencesUtils.getParam(App.getInstance(), getExchangerate(), "USD");
        }
        return value;
    }

    public boolean functionsAllowSwap() {
        boolean flag;
        if (SharedPreferencesUtils.getParam(App.getInstance(), getFunctionsAllowSwap(), false) != null) {
            flag = (boolean) SharedPreferencesUtils.getParam(App.getInstance(), getFunctionsAllowSwap(), false);
        } else {
            flag = false;
        }
        return flag;
    }

    public boolean toUSD() {
        return exchangeRate().equals("USD");
    }

    public double toExchangeRateValue(double current) {

        if (toUSD()) {
            return current;
        }
        return mul(current, exchangeRateValue(), getDoubleDecimals(current));
    }

    public void getConTeyp(List<WalletCoinInfosModel> list, int position, WalletConCallBack callBack) {

        if (list != null) {
            if (list.size() > position) {
                WalletCoinInfosModel model = list.get(position);
                String tokenType = TextUtils.isEmpty(model.getTokenType()) ? "" : model.getTokenType();

                List<WalletCoinInfosModel> infosModelList = new ArrayList<>();
                for (WalletCoinInfosModel model1 : list) {
                    if (model1.getType() == CON_TYPE) {
                        infosModelList.add(model1);
                    }
                }

                int idx = 0;
                int newPosition = 0;
                for (WalletCoinInfosModel model1 : infosModelList) {
                    if (tokenType.equals(model1.getTokenType())) {
                        newPosition = idx;
                    }
                    idx++;
                }

                if (callBack != null) {
                    callBack.callBack(infosModelList, newPosition);
                }

            }
        }

    }

    public String getCoinAliasName(String tokenType) {
        if (localInfoList == null || localInfoList.size() == 0) {
            return tokenType;
        }
        String aliasName = "";

        for (WalletCoinInfosModel item : localInfoList) {
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            if (itemTokenType.equals(tokenType)) {
                aliasName = item.getAliasName();
            }
        }

        return aliasName;
    }

    public String getAliasNameByTokenType(String tokenType) {
        if (!hasGetWallet()) {
            return "";
        }

        for (WalletCoinInfosModel item : localInfoList) {
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            if (itemTokenType.equals(tokenType)) {
                return item.getAliasName();
            }
        }

        return "";
    }

    public boolean addAboutString(String about, String type) {
        if (TextUtils.isEmpty(about)) {
            return false;
        }
        if (about.equals(type)) {
            return true;
        } else {
            return false;
        }
    }

    public String getQRCodeStr(WalletCoinInfosModel model, String aliasName, long marketId, String pwd) {
        return Utils.Base64EncryptionWalletStr(model.getIconUrl(), aliasName, marketId, pwd, model.getChainType(), model.getTokenType(), model.getAddress());
    }

    /**
     * 判断double数值是否在某个范围之内（包含最小值和最大值）。
     *
     * @param min 最小值
     * @param max 最大值
     * @param n   要判断的double数值
     * @return true 如果n在[min, max]范围之内，否则返回false
     */
    public boolean isInRange(double min, double max, double n) {
        long minBits = Double.doubleToLongBits(min);
        long maxBits = Double.doubleToLongBits(max);
        long nBits = Double.doubleToLongBits(n);

        if (maxBits > minBits) {
            // 正常的范围，即最小值小于最大值
            return (nBits >= minBits && nBits <= maxBits);
        } else {
            // 反向范围，即最小值大于最大值
            return (nBits >= maxBits && nBits <= minBits);
        }
    }

    public boolean isInRange(double n, double endStr) {
        long minBits = Double.doubleToLongBits(n);
        long maxBits = Double.doubleToLongBits(endStr);

        return (minBits > maxBits);
    }

    public boolean isInRangeAndBe(double n, double endStr) {
        long minBits = Double.doubleToLongBits(n);
        long maxBits = Double.doubleToLongBits(endStr);

        return (minBits >= maxBits);
    }

    public boolean isZero(double num) {
        return Double.doubleToLongBits(num) == Double.doubleToLongBits(0.0);
    }

    public String zeroFill(int size) {
        switch (size) {
            case 1:
                return "0";
            case 2:
                return "00";
        }

        return "";
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public void setExecute(int execute) {
        this.execute = execute;
    }

    public int getExecute() {
        return execute;
    }

    public void getCionCryptocurrencyDetails(Activity activity,String pageName,boolean Polling, String lastTokenType, String tokenType, WalletCallBack walletCallBack){
        long marketId =  getMarketIdByTokenType(tokenType);
        if(marketId == -1){
            //代币以获取不到单价

            if(tokenType.equals(lastTokenType)){
                execute = 0;
                ItalkLog.sysOut("WalletHelper："+"开启单价轮询 结束");
            }
            if(walletCallBack != null){
                walletCallBack.callBack(Polling, null, "");
            }
            return;
        }
        getCionCryptocurrencyDetail(activity, pageName, tokenType, lastTokenType, marketId, new ThirdLibSwap.CryptocurrencyDetailCallBack() {
            @Override
            public void callBack(String pageName, String callbackTokenType, String callbackLastTokenType, double preClose, double minPrice) {
                if(preClose != -1 && minPrice != -1){
                    //代币获取到单价
                    long marketId = getMarketIdByTokenType(callbackTokenType);
                    List<String> typeList = getTokenTypeByMarketId(marketId, callbackTokenType);
                    List<WalletCoinInfosModel> coinInfosModelsTemp = new ArrayList<>();
                    double gain =  div(sub(minPrice, preClose, 8), preClose, 4);//涨跌幅
                    if(typeList.size() > 0){
                        //对应ID下有其他代币
                        for(String param: typeList){
                            WalletCoinInfosModel walletCoinInfosModel = new WalletCoinInfosModel();
                            walletCoinInfosModel.setTokenType(param);//本交易对得到单价的代币类型的下属代币类型
                            walletCoinInfosModel.setPriceInUsd(minPrice);
                            walletCoinInfosModel.setGain(gain);
                            coinInfosModelsTemp.add(walletCoinInfosModel);
                        }
                    }

                    //本交易对得到单价的代币类型
                    WalletCoinInfosModel walletCoinInfosModel = new WalletCoinInfosModel();
                    walletCoinInfosModel.setTokenType(callbackTokenType);
                    walletCoinInfosModel.setPriceInUsd(minPrice);
                    walletCoinInfosModel.setGain(gain);
                    coinInfosModelsTemp.add(walletCoinInfosModel);

                    ItalkLog.sysOut("WalletHelper："+"开启单价轮询 查询  lastTokenType:"+lastTokenType+"  tokenType:"+callbackTokenType+"  PriceInUsd:"+minPrice+"  gain:"+gain);
                    if(walletCallBack != null){
                        walletCallBack.callBack(Polling, coinInfosModelsTemp, "");
                    }

                }else{
                    if(walletCallBack != null){
                        walletCallBack.callBack(Polling, null, "");
                    }
                }
                if(pageName.contains("WalletActivity")){
                    if(callbackTokenType.equals(callbackLastTokenType)){
                        execute = 0;
                        ItalkLog.sysOut("WalletHelper："+"开启单价轮询 结束");
                    }
                }
            }
        });

    }

    public void getWalletCoinPrice(Activity activity,String pageName,String tokenType, WalletCoinInfoModelCallBack walletCallBack){
        long marketId =  getMarketIdByTokenType(tokenType);
        if(marketId == -1){
            //代币以获取不到单价
            if(walletCallBack != null){
                walletCallBack.callBack(null, false);
            }
            return;
        }
        getCionCryptocurrencyDetail(activity, pageName, tokenType, "", marketId, new ThirdLibSwap.CryptocurrencyDetailCallBack() {
            @Override
            public void callBack(String pageName, String callbackTokenType, String lastTokenType, double preClose, double minPrice) {

                if(preClose != -1){
                    //代币获取到单价
                    //本交易对得到单价的代币类型
                    WalletCoinInfosModel walletCoinInfosModel = new WalletCoinInfosModel();
                    walletCoinInfosModel.setTokenType(callbackTokenType);
                    walletCoinInfosModel.setPriceInUsd(minPrice);
                    walletCoinInfosModel.setGain(div(sub(minPrice, preClose, 8), preClose, 4));
                    if(walletCallBack != null){
                        walletCallBack.callBack(walletCoinInfosModel, false);
                    }
                }else{
                    if(walletCallBack != null){
                        walletCallBack.callBack(null, false);
                    }
                }
            }
        });
    }

    public boolean diffCoinInfo(List<WalletCoinInfosModel> originallist ,List<WalletCoinInfosModel> netList){
        if(localInfoList == null) return false;
        boolean status = false;
        int position = 0;

        boolean isUpdate = false;
        for (WalletCoinInfosModel walletCoinInfosModelN: netList) {
            String tokenType = walletCoinInfosModelN.getTokenType();
            if(TextUtils.isEmpty(tokenType))tokenType = "";
            for (WalletCoinInfosModel walletCoinInfosModelO: originallist) {
                String tokenType2O = walletCoinInfosModelO.getTokenType();
                if(tokenType.equals(tokenType2O)){
                    double balance = walletCoinInfosModelO.getBalance();
                    if(!isEquation(walletCoinInfosModelN.getBalance(), balance)){
                        WalletCoinInfosModel walletCoinInfosModelN2 = newWalletCoinInfosModel(walletCoinInfosModelN);
                        walletCoinInfosModelN2.setBalance(walletCoinInfosModelO.getBalance());
                        walletCoinInfosModelN2.setStrAllPrice(getDoubleToString(toExchangeRateValue(mul(walletCoinInfosModelO.getBalance(), walletCoinInfosModelN2.getPriceInUsd(), 6)), 6));

                        walletCoinInfosModelN2.setStrBalance(getDoubleToString(walletCoinInfosModelO.getBalance(), 6));
                        //有新的金额
                        ChatHelper.replaceAll(netList, position , walletCoinInfosModelN2);
                        isUpdate = true;
                        status = true;
                    }
                }
            }
            position ++ ;
        }
        if(status){
            EventBus.getDefault().post(new WalletEvent("balance"));
        }
        return isUpdate;
    }

    public void updatelocalInfoList(List<WalletCoinInfosModel> list){
        if(!hasGetWallet()){
            return ;
        }
        for (WalletCoinInfosModel walletCoinInfosModeli: list) {
            String tokenType = walletCoinInfosModeli.getTokenType();
            if(TextUtils.isEmpty(tokenType))tokenType = "";
            for(WalletCoinInfosModel localInfoModel: localInfoList){
                String tokenType2 = localInfoModel.getTokenType();

                if(tokenType.equals(tokenType2)){
                    //代币一样
                    if(!isEquation(localInfoModel.getBalance(), walletCoinInfosModeli.getBalance())){
                        localInfoModel.setBalance(walletCoinInfosModeli.getBalance());
                        localInfoModel.setStrBalance(getDoubleToString(walletCoinInfosModeli.getBalance(), localInfoModel.getDecimals()));
                    }
                    if(!isEquation(localInfoModel.getConfirmingAmount(), walletCoinInfosModeli.getConfirmingAmount())){
                        localInfoModel.setConfirmingAmount(walletCoinInfosModeli.getConfirmingAmount());
                    }
                    if(!isEquation(localInfoModel.getConfirmingAmount(), walletCoinInfosModeli.getConfirmingAmount())){
                        localInfoModel.setConfirmingAmount(walletCoinInfosModeli.getConfirmingAmount());
                    }
                    if(walletCoinInfosModeli.getDecimals() != localInfoModel.getDecimals()){
                        localInfoModel.setDecimals(walletCoinInfosModeli.getDecimals());
                    }
                    if(walletCoinInfosModeli.isStableCoin() != localInfoModel.isStableCoin()){
                        localInfoModel.setStableCoin(walletCoinInfosModeli.isStableCoin());
                    }

                }
            }

        }
    }

    public void updateLocal(String tokenType, double balance){
        if(localInfoList == null || localInfoList.size() == 0){
            return;
        }
        for(WalletCoinInfosModel param: localInfoList){
            if(tokenType.equals(param.getTokenType())){
                param.setBalanceAbnormal(true);
                param.setBalance(balance);
                double all = 0;
                String strAll = "0.00";
                if(isInRange(0, balance)){
                    param.setBalanceAbnormal(true);
                    param.setStrBalance(getDoubleToString(0, 6));
                }else{
                    param.setBalanceAbnormal(false);
                    param.setStrBalance(getDoubleToString(balance, 6));
                    all = mul(balance, param.getPriceInUsd(), 6);
                    strAll = getDoubleToString(toExchangeRateValue(all), 6);
                }
                param.setAllPrice(all);
                param.setStrAllPrice(strAll);
            }
        }
    }

    public boolean updateBalanceAbnormal(String tokenType, double balance, List<WalletCoinInfosModel> originallist){
        int position = 0;
        boolean isUpdate = false;
        for (WalletCoinInfosModel mode : originallist) {
            if(tokenType.equals(mode.getTokenType())){
                WalletCoinInfosModel walletCoinInfosModelN2 = newWalletCoinInfosModel(mode);
                double all = 0;
                String strAll = "0.00";
                if(isInRange(0, balance)){
                    walletCoinInfosModelN2.setBalanceAbnormal(true);
                    walletCoinInfosModelN2.setStrBalance(getDoubleToString(0, 6));
                }else{
                    walletCoinInfosModelN2.setBalanceAbnormal(false);
                    walletCoinInfosModelN2.setStrBalance(getDoubleToString(balance, 6));
                    all = mul(balance, mode.getPriceInUsd(), 6);
                    strAll = getDoubleToString(toExchangeRateValue(all), 6);
                }
                walletCoinInfosModelN2.setBalance(balance);
                walletCoinInfosModelN2.setAllPrice(all);
                walletCoinInfosModelN2.setStrAllPrice(strAll);
                //有新的金额
                ChatHelper.replaceAll(originallist, position , walletCoinInfosModelN2);
                isUpdate = true;
            }
            position ++ ;
        }
        return isUpdate;
    }

    public boolean diffCoinInfo(WalletTokenBalanceModel walletTokenBalanceModel, String pagename){
        if(localInfoList == null) return false;
        if(walletTokenBalanceModel == null){
            return false;
        }

        boolean isUpdate = false;
        boolean status = false;
        String tokenType = walletTokenBalanceModel.getTokenType();
        if(TextUtils.isEmpty(tokenType))tokenType = "";
        //查询到余额 折算成USDT
        if(!hasGetWallet()){
            return false;
        }
        for(WalletCoinInfosModel localInfoModel: localInfoList){
            String tokenType2 = localInfoModel.getTokenType();
            if(tokenType.equals(tokenType2)){
                //代币一样
                double walletBalance = walletTokenBalanceModel.getBalance();
                if(!isEquation(localInfoModel.getBalance(), walletBalance)){
                    isUpdate = true;
                    status = true;
                    if(isInRange(0, walletBalance)){
                        //钱包余额<阀值
                        localInfoModel.setBalanceAbnormal(true);
                        localInfoModel.setStrBalance("0.00");
                        localInfoModel.setAllPrice(0);
                        localInfoModel.setStrAllPrice("0.00");
                    }else{
                        //钱包余额折算成法定货币
                        localInfoModel.setBalanceAbnormal(false);
                        localInfoModel.setStrBalance(getDoubleToString(walletBalance , 6));
                        double all = mul(walletBalance, localInfoModel.getPriceInUsd(), 6);
                        String strAll = getDoubleToString(toExchangeRateValue(all), 6);
                        localInfoModel.setAllPrice(all);
                        localInfoModel.setStrAllPrice(strAll);
                    }
                    localInfoModel.setBalance(walletBalance);

                }
                if(!isEquation(localInfoModel.getConfirmingAmount(), walletTokenBalanceModel.getConfirmingAmount())){
                    localInfoModel.setConfirmingAmount(walletTokenBalanceModel.getConfirmingAmount());
                    isUpdate = true;
                }
                //只处理第一个匹配的代币
                break;
            }

        }

        if(status){
            EventBus.getDefault().post(new WalletEvent("balance"));
            EventBus.getDefault().post(new WalletSwapFragmentEvent(pagename, "updateBalance", walletTokenBalanceModel.getTokenType(), walletTokenBalanceModel.getBalance()));
        }
        return isUpdate;
    }

    public double getBalance(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return 0;
        }
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                double balance = walletCoinInfosModel.getBalance();
                if(isInRangeAndBe(balance, 0)){
                    return balance;
                }
                break;
            }
        }
        return 0;
    }

    public double getPriceInUsd(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return 0;
        }
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                return walletCoinInfosModel.getPriceInUsd();
            }
        }
        return 0;
    }

    public double getGain(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return 0;
        }
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                return walletCoinInfosModel.getGain();
            }
        }
        return 0;
    }

    public String getStrBalance(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return "0.00";
        }
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                double balance = walletCoinInfosModel.getBalance();
                return getDoubleToString(balance, walletCoinInfosModel.getDecimals());
            }
        }
        return "0.00";
    }

    public String getAllStrAvailable(String tokenType, double fee, double ethFree){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return "0.00";
        }
        double available = getAvailable(tokenType);
        int decimals = 2;
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                //代币一样
                decimals = walletCoinInfosModel.getDecimals();
            }
        }
        double strnum = sub(available, getFee(fee, ethFree, isNativeCoin(tokenType), decimals), decimals);
            if(isInRange(0, strnum) || isZero(strnum)){
                strnum = 0;
            }

            return getDoubleToString(strnum, decimals);
    }

    public double getFee(double fee, double ethFree, boolean isNativeCoin, int decimals){
        if(isNativeCoin){
            return add(fee, ethFree, decimals);
        }
        return fee;
    }

    public boolean isNativeCoin(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return false;
        }
        boolean isNativeCoin = false;
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                //代币一样
                //原生币
                isNativeCoin = walletCoinInfosModel.isNativeCoin();
            }
        }

        return isNativeCoin;
    }

    public double getAvailable(String tokenType){

        if(!hasGetWallet()){
            //没有成功获取过钱包
            return 0;
        }

        double available = 0;
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType0 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType0))tokenType0 = "";
            if(tokenType0.equals(tokenType)){
                //代币一样
                int decimals = walletCoinInfosModel.getDecimals();
                available = sub(walletCoinInfosModel.getBalance(), walletCoinInfosModel.getConfirmingAmount(), decimals);
                if(isInRange(0, available) || isZero(available))available = 0;
            }
        }
        return available;
    }

    public String getStrAvailable(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return "0.00";
        }
        int decimals = 2;
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType0 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType0))tokenType0 = "";
            if(tokenType0.equals(tokenType)){
                //代币一样
                decimals = walletCoinInfosModel.getDecimals();
            }
        }
        return getDoubleToString(getAvailable(tokenType), decimals);

    }

    public  String getDoubleToString(double strnum, int decimals){
        if(isZero(strnum) || isInRange(0,strnum)){
            return setZeroFill();
        }else{
            if(isInRangeAndBe(strnum, 1000)){
                //大一千
                String strnum0 = getStrDouble(strnum);
                int decimalNum = 2;
                if(strnum0.contains(".")){

                    int s1 = strnum0.length();
                    int s2 = strnum0.indexOf(".")+1;
                    if(s2 > s1)s2 = s1;
                    //得到小数点后几位数
                    String strnum1 = strnum0.substring(s2,s1);
                    if(TextUtils.isEmpty(strnum1))strnum1 = "0";
                    if(!isZero(Double.valueOf(strnum1))){
                        //小数部分不为0
                        decimalNum = s1-s2;
                        if(decimalNum <= 0) decimalNum = 2;
                    }
                }
                return subZeroAndDot(getDecimalFormat(decimalNum).format(strnum));
            }else{
                //判断有几个小数点

                String strnum0 = getStrDouble(round(strnum, decimals));
                if(strnum0.contains(".")){
                    int s1 = strnum0.length()-(strnum0.indexOf(".")+1);
                    if(s1 == 1){
                        strnum0 += zeroFill(s1);
                    }
                }else{

                    strnum0 += "."+zeroFill(2);

                }
                return subZeroAndDot(strnum0);
            }

        }
    }

    public String subZeroAndDot(String strnum0){
        //不显示末尾的0
        if(strnum0.indexOf(".") > 0){
            //存在小数点

            if(strnum0.substring(strnum0.indexOf(".")+1,strnum0.length()).length() == 2){
                //小数点后两位
                return strnum0;
            }

            //去掉多余的0，再去掉末尾的小数点
            strnum0 = strnum0.replaceAll("0+?$", "").replaceAll("[.]$", "");

        }
        return strnum0;
    }

    public  String getDoubleToString(double strnum){
        if(isZero(strnum)){
            //0
            return setZeroFill();
        }else{

            if(isInRangeAndBe(strnum, 1000)){
                //大一千 保留两位小数
                return getDecimalFormat(2).format(strnum);
            }else{
                //判断有几个小数点
                String strnum0 = getStrDouble(round(strnum, 2));
                if(strnum0.contains(".")){
                    int s1 = strnum0.length()-(strnum0.indexOf(".")+1);
                    if(s1 == 1){
                        strnum0 += zeroFill(s1);
                    }
                }else{

                    strnum0 += "."+zeroFill(2);

                }
                return strnum0;
            }

        }
    }

    public String getMin_Max(double strD){
        int i = getDoubleDecimals(strD);
        return getDoubleToString(strD, i);
    }

    //去掉末尾的0后补足小数位
    public String replaceAllZero(String param){
        String param0 = param.replaceAll("(0)+$", "");
        int point = decimalsNum(param0);
        if(point == 0){
            //10.
            param0 += zeroFill(2);
        }else if(point == 1){
            //10.2
            param0 += zeroFill(1);
        }
        return param0;
    }

    /**
     * 小数位数最少两位
     */
    public int getDoubleDecimals(double param){
        if(isZero(param)){
            //0
            return 2;
        }
        int minNum = decimalsNum(getStrDouble(param));
        //最小2位
        if(minNum < 2){
            minNum = 2;
        }
        return minNum;
    }

    public int decimalsNum(String param){
        if(param.contains(".")){
            return param.length()-(param.indexOf(".") + 1);
        }else{
            return 2;
        }
    }

    //根据小数部分中0的位置计算显示的小数位数，最少两位
    public int getDoubleZero(double param0){
        if(isZero(param0)){
            //0
            return 2;
        }else if(isInRangeAndBe(param0, 1)){
            return 2;
        }else{
            String strnum0 = getStrDouble(param0);
            int minNum = 2;
            if(strnum0.contains(".")){
                int s1 = strnum0.length();
                int s2 = strnum0.indexOf(".")+1;
                minNum = s1-s2;
                String strnum1 = strnum0.substring(s2,s1);
                //first 第一个0的下标 last 最后一个0的下标
                int first = strnum1.indexOf("0");
                int last = strnum1.lastIndexOf("0");
                boolean hasInt_1 = false;
                if(first != last) {
                    char[] chars = strnum1.substring(first, last+1).toCharArray();
                    int cli = -1;
                    for (int i = 0; i < chars.length; i++) {
                        char c = chars[i];
                        String s = String.valueOf(c);

                        if ("0".equals(s)) {
                            continue;
                        } else {
                            //开头匹配到是0
                            if (first == 0) {
                                cli = i+1;
                            } else {
                                //第一位不为0
                                cli = first + i;
                            }
                            hasInt_1 = true;
                            break;
                        }
                    }
                    if(cli != -1){
                        minNum = cli;
                    }else{
                        //中间全是0
                        hasInt_1 = true;
                        if(first == 0){
                            //第一个为0
                            first = last + 1;
                            hasInt_1 = false;
                        }
                        if(first + 1 <= minNum){
                            minNum = first;
                        }
                    }

                }
                else{
                    hasInt_1 = true;
                    if(last == 0){
                        //第一个为0
                        last++;
                        hasInt_1 = false;
                    }
                    if(last + 1 <= minNum){
                        minNum = last;
                    }
                }
                if(!hasInt_1){
                    minNum +=1;
                }
            }
            return minNum >= 2 ? minNum : 2;
        }

    }

    public double mul(double v1,double v2, int scale){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return round(b1.multiply(b2).doubleValue(), scale);
    }

    public double sub(double v1,double v2, int scale){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return round(b1.subtract(b2).doubleValue(), scale);
    }

    public double add(double v1,double v2, int scale){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return round(b1.add(b2).doubleValue(), scale);
    }

    public static double div(double v1,double v2,int scale){
        if(scale<0){
            throw  new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public double round(double v,int scale){
        if(scale<0){
            throw  new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public double getConfirmingAmount(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return 0;
        }
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                return walletCoinInfosModel.getConfirmingAmount();
            }
        }
        return 0;
    }

    public int  getDecimals(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return 2;
        }
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                return walletCoinInfosModel.getDecimals();
            }
        }
        return 2;
    }

    public boolean  isStableCoin(String tokenType){
        if(!hasGetWallet()){
            //没有成功获取过钱包
            return false;
        }
        for(WalletCoinInfosModel walletCoinInfosModel: localInfoList){
            String tokenType1 = walletCoinInfosModel.getTokenType();
            if(TextUtils.isEmpty(tokenType1))tokenType1 = "";
            if(tokenType1.equals(tokenType)){
                return walletCoinInfosModel.isStableCoin();
            }
        }
        return false;
    }

    public boolean isEquation(double d1, double d2) {
        return Double.doubleToLongBits(d1) == Double.doubleToLongBits(d2);
    }

    public void passOneMinute(final Activity activity, WalletCoinInfosModel walletCoinInfosModel, boolean isRequestProgress, WalletCoinInfoModelCallBack callBack) {
        walletCoinInfosModel.getTokenType();
    }

    /**
     * 查询币种余额并更新缓存的币种数据
     *
     * @param activity
     * @param className
     * @param walletCoinInfosModel 缓存的币种数据
     */
    public void withdrawError(final Activity activity,
                              String className,
                              final WalletCoinInfosModel walletCoinInfosModel,
                              boolean isRequestProgress,
                              final WalletCoinInfoModelCallBack callBack) {

        getWalletTokenBalance(activity, className, String.valueOf(WalletTempDataHelper.getInstance().getWalletId()), walletCoinInfosModel.getTokenType(), isRequestProgress,
                new WalletTokenBalanceModelCallBack() {
                    @Override
                    public void callBack(WalletTokenBalanceModel walletTokenBalanceModel, boolean isOpen) {
                        if (Utils.isDestroy(activity)) {
                            ItalkLog.sysOut("WalletHelper：getWalletCoinInfo_获取到新数据，界面被销毁");
                            return;
                        }
                        if (isOpen && walletTokenBalanceModel != null) {
                            ItalkLog.sysOut("WalletHelper：getWalletCoinInfo_获取到新数据，更新界面");
                            updateBalance(walletCoinInfosModel.getTokenType(), walletTokenBalanceModel);
                            walletCoinInfosModel.setConfirmingAmount(walletTokenBalanceModel.getConfirmingAmount());
                        }
                        if (callBack != null) {
                            callBack.callBack(walletCoinInfosModel, isOpen);
                        }
                    }
                });
    }

    public void payErrorTimeDialog(Activity activity, boolean isSetGet, boolean isTransfer, long nextSubmitSecond) {
        String message = activity.getString(isSetGet ? R.string.walletpayset_passward_tip8 : R.string.code_param_error_91013);
        if (nextSubmitSecond > 0) {
            String date = DateUtils.getTimeHHmmssString(activity, nextSubmitSecond * 1000);
            message += isSetGet ? activity.getString(R.string.walletpayset_passward_tip9, date) :
                    (isTransfer ? activity.getString(R.string.transfeAccounts_tip11, date) :
                            activity.getString(R.string.code_param_error_910131, date));
        }
        showDialog(activity, message, true);
    }

    public boolean isTopActivy(String cmd) {
        return MyActivityManager.getInstance().getCurrentActivity().getLocalClassName().contains(cmd);
    }

    public void showDialog(final Activity activity, String message, final boolean ToFinish) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }

        boolean cancelable = true;
        if (message.equals(activity.getString(R.string.code_param_error_91047))) {
            cancelable = false;
        } else {
            cancelable = !ToFinish;
        }
        final int[] isFlag = {0};
        if (dialog == null) {
            dialog = new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), message,
                    activity.getResources().getString(R.string.i_know), "hide", cancelable, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {

                    if (position == CommonDialog.COMMON_DIALOG_SURE) {
                        isFlag[0] = 2;
                        if (ToFinish)
                            Utils.finish(activity);
                    }
                }

            });

            if (Utils.isDestroy(activity)) {
                dialog = null;
                isFlag[0] = 1;
                return;
            }
            dialog.show();

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    WalletHelper.this.dialog = null;

                    if (ToFinish) {
                        Utils.finish(activity);
                    } else {
                        if (message.equals(activity.getString(R.string.code_param_error_91042))) {
                            WalletActivity.startWalletActivity(activity);
                            EventBus.getDefault().post(new WalletEvent("start"));
                            return;
                        } else if (message.equals(activity.getString(R.string.code_param_error_91000))) {
                            WalletActivity.startWalletActivity(activity);
                            EventBus.getDefault().post(new WalletCloseEvent());
                            return;
                        } else if (message.equals(activity.getString(R.string.code_param_error_91047))) {
                            if (!isWalletOpen(activity))
                                return;
                            if (WalletActivity.getInstance() != null && WalletActivity.getInstance().isExternalScanning()) {
                                if (WalletTempDataHelper.getInstance().getWalletInfoModelList() != null) {
                                    EventBus.getDefault().post(new WalletListByScanCodeEvent());
                                }
                                if (!activity.getLocalClassName().contains("WalletActivity")) {
                                    WalletActivity.startWalletActivity(activity);
                                }

                                return;
                            }
                            if (isFlag[0] == 1) return;
                            String className = activity.getLocalClassName();
                            className = activity.getLocalClassName().substring(className.lastIndexOf(".") + 1, activity.getLocalClassName().length());
                            getWalletList(activity, className, true,
                                    new WalletInfoListAndCodeCallBack(){
                                        @Override
                                        public void callBack(List<WalletInfoModel> walletInfoModelList, int code) {
                                            if (Utils.isDestroy(activity)) {
                                                return;
                                            }
                                            if (code == -1) {
                                                return;
                                            } else if (code == 0) {
                                                //缓存用户钱包列表
                                                WalletTempDataHelper.getInstance().setWalletInfoModelList(activity, walletInfoModelList);
                                                if (Utils.isDestroy(activity)) {
                                                    ItalkLog.sysOut("WalletHelper:WalletExcessActivity destyoey");
                                                    return;
                                                }
                                                EventBus.getDefault().post(new WalletChangeEvent("select", walletInfoModelList.get(0).getId(), "Modify_Name", "WalletActivity"));
                                                ItalkLog.sysOut("WalletHelper:钱包不存在 当前界面是：" + activity.getLocalClassName());
                                                if (activity.getLocalClassName().contains("WalletActivity")) {
                                                    ItalkLog.sysOut("WalletHelper:当前是钱包界面，钱包不存在 ");
                                                    return;
                                                }
                                                WalletActivity.startWalletActivity(activity);
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        } else {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
            } finally {
                dialog = null;
                isFlag[0] = 1;
            }
        }
    }

    public void showDialog(final Activity activity, String title, String message, final IntegerCallBack callBack) {

        if (Utils.isDestroy(activity)) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            return;
        }

        final boolean[] isSure = {false};
        if (dialog == null) {
            dialog = new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), title, message,
                    activity.getResources().getString(R.string.i_know),  false, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if (position == CommonDialog.COMMON_DIALOG_SURE) {
                        isSure[0] = true;
                        if (callBack != null)
                            callBack.callback(1);
                    } else if (position == CommonDialog.COMMON_DIALOG_CANCEL) {
                        if (callBack != null)
                            callBack.callback(0);
                    }
                }
            });

            if (Utils.isDestroy(activity)) {
                dialog = null;
                return;
            }
            dialog.show();

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isSure[0]) {
                        WalletHelper.this.dialog = null;
                    } else {
                        if (callBack != null)
                            callBack.callback(0);
                        WalletHelper.this.dialog = null;
                    }
                }
            });
        } else {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
            } finally {
                dialog = null;
            }
        }
    }

    public void showDialog(final Activity activity, String title, String message, final CallBack callBack) {

        if (Utils.isDestroy(activity)) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (dialog == null) {
            dialog = new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), title, message,
                    activity.getResources().getString(R.string.i_know),  true, new CommonDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if (position == CommonDialog.COMMON_DIALOG_SURE) {
                        if (callBack != null)
                            callBack.callBack();
                    }
                }
            });
            if (Utils.isDestroy(activity)) {
                dialog = null;
                return;
            }
            dialog.show();
            if (null != dialog) {

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        WalletHelper.this.dialog = null;
                    }
                });
            }
        } else {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ex) {
            } finally {
                dialog = null;
            }
        }
    }

    public void setWarnTipDialog(final Activity activity) {
        if (Utils.isDestroy(activity)) {
            return;
        }

        if (warnTipDialog == null) {

            warnTipDialog = new WarnTipDialog(activity, activity.getResources().getString(R.string.walletreflect_tip21), new WarnTipDialog.ComommonItemClick() {
                @Override
                public void callback(int position) {
                    if (position == WarnTipDialog.TAG_OK) {
                        Utils.startActivity(activity, WalletSetPassword.class);
                    }
                }
            });
            warnTipDialog.setOkText(activity.getResources().getString(R.string.walletpayset_passward));
            warnTipDialog.setCancelText(activity.getResources().getString(R.string.cancel));
            if (Utils.isDestroy(activity)) {
                warnTipDialog = null;
                return;
            }
            warnTipDialog.show();

            if (null != warnTipDialog) {

                warnTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        warnTipDialog = null;
                    }
                });
            }
        } else {
            try {
                if (warnTipDialog != null && warnTipDialog.isShowing()) {
                    warnTipDialog.dismiss();
                }
            } catch (Exception ex) {
            } finally {
                warnTipDialog = null;
            }
        }
    }

    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
        } finally {
            dialog = null;
        }

        try {
            if (warnTipDialog != null && warnTipDialog.isShowing()) {
                warnTipDialog.dismiss();
            }
        } catch (Exception ex) {
        } finally {
            warnTipDialog = null;
        }
    }

    public void setTextViewWidth(final Context context, final View view, final TextView tv, final int maxViewWith, final int minTextWidth) {
        final int[] maxWidth = {0};
        view.post(new Runnable() {
            @Override
            public void run() {
                int viewWith = view.getWidth();
                maxWidth[0] = viewWith - DensityUtil.dip2px(context, maxViewWith);
                Paint p = tv.getPaint();
                p.setTextSize(tv.getTextSize());
                String text = tv.getText().toString();
                int tvWith = (int) p.measureText(text);
                int disValue = maxWidth[0] - tvWith;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (disValue <= DensityUtil.dip2px(context, minTextWidth)) {
                    params.weight = 1.0f;
                    params.gravity = Gravity.CENTER;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                tv.setLayoutParams(params);
            }
        });
    }

    public void tradesSort(List<WalletTradeModel> tradeList) {
        Collections.sort(tradeList, new Comparator<WalletTradeModel>() {
            @Override
            public int compare(WalletTradeModel o1, WalletTradeModel o2) {
                if (o1.getAddtime() < o2.getAddtime()) {
                    return 1;
                } else if (o1.getAddtime() == o2.getAddtime()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    public String getTradeTypesName(Context context, String tradesType) {
        String name = "";
        if ("WITHDRAW".equals(tradesType)) {
            name = context.getString(R.string.walletreflect);
        } else if ("TRANSFER".equals(tradesType)) {
            name = context.getString(R.string.Billlist_tip4);
        } else if ("RECHARGE".equals(tradesType)) {
            name = context.getString(R.string.walletrecharge);
        } else if ("QRCODE_PAY".equals(tradesType)) {
            name = context.getString(R.string.Billlist_tip5);
        } else if ("SWAP".equals(tradesType)) {
            name = context.getString(R.string.wallet_swap);
        }

        return name;
    }

    public boolean tradeAdd(String address) {
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        boolean add = false;
        if (hasWalletCoinInfoModelList()) {
            for (WalletCoinInfosModel model : localInfoList) {
                String ad = "";
                if (!TextUtils.isEmpty(model.getAddress())) {
                    ad = model.getAddress();
                }
                if (ad.equals(address)) {
                    add = true;
                    return add;
                }
            }
        }
        return add;
    }

    public String getTradeAmount(String address, double amount, String tokenType, double fee, String direction) {
        boolean add = tradeAdd(address);
        String tradeAmount = getDoubleToString(amount, getDecimals(tokenType)) + " " + getCoinAliasName(tokenType);
        String finalAmount;

        if (fee > 0.0) {
            if (add) { // 当前方是转入方
                finalAmount = "+" + tradeAmount;
            } else { // 当前方是转出方
                finalAmount = "-" + tradeAmount;
            }
        } else {
            if (add) {
                finalAmount = "+" + tradeAmount;
            } else {
                finalAmount = "-" + tradeAmount;
            }
        }

        return finalAmount;
    }

    public String getTradeSwapAmount(String address, String tokenType, String toAddress, double amount) {
        //toAddress 是转入的一方

        boolean add = address.equals(toAddress);
        String tradeAmount = getDoubleToString(amount, getDecimals(tokenType)) + " " + getCoinAliasName(tokenType);
        String finalAmount;

        if (add) { // 当前方是转入方
            finalAmount = "+" + tradeAmount;
        } else { // 当前方是转出方
            finalAmount = "-" + tradeAmount;
        }
        return finalAmount;
    }

    public String getTradeAmount(double amount, String tokenType) {
        return getDoubleToString(amount, getDecimals(tokenType));
    }

    public String getIconUrlByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return "";
        }
        String iconUrl = "";
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel model : new ArrayList<>(WalletTempDataHelper.getInstance().getWalletTokenModelList())) {
                if (tokenType.equals(model.getTokenType())) {
                    iconUrl = model.getIconUrl();
                    break;
                }
            }
        }
        return iconUrl;
    }

    public void getWalletWithdrawLimitInfo(final Activity activity,
                                           final String className,
                                           final String tokenType,
                                           final String type,
                                           final int tryCount,
                                           final boolean isRequestProgress,
                                           final WalletWithdrawlimitInfoCallBack callBack) {
        if (Utils.isDestroy(activity)) {
            return;
        }

        final int[] currentTryCount = {tryCount};

        HashMap<String, String> pa = new HashMap<>();
        pa.put("tokenType", tokenType);
        pa.put("tradeType", type);
        pa.put("walletId", String.valueOf(WalletTempDataHelper.getInstance().getWalletId()));

        String url = HttpUtils.getUrlByParams(pa, "api/v2/wallet/trades/limitInfo");
        ThirdLibs.getInstanceGet().getWalletWithdrawLimitInfo(activity, className, isRequestProgress, url,
                new Callback<BaseResponse<WalletWithdrawlimitInfo>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<WalletWithdrawlimitInfo>> call, Response<BaseResponse<WalletWithdrawlimitInfo>> response) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        BaseResponse<WalletWithdrawlimitInfo> baseResponse = response.body();
                        if (baseResponse != null && baseResponse.getCode() == 0 &&
                                baseResponse.getData() != null) {
                            if (callBack != null) {
                                callBack.callBack(baseResponse.getData());
                            }
                        } else {
                            if (baseResponse == null) {
                                getLimitInfoErrorDialog(activity, 70000);
                            } else {
                                if (baseResponse.getCode() == 91047) {
                                    errorCodeMessage(activity, 91047, false);
                                } else {
                                    ++currentTryCount[0];
                                    if (currentTryCount[0] > 3) {
                                        getLimitInfoErrorDialog(activity, baseResponse.getCode());
                                    } else {
                                        getWalletWithdrawLimitInfo(activity, className, tokenType, type,
                                                currentTryCount[0], isRequestProgress, callBack);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<WalletWithdrawlimitInfo>> call, Throwable t) {
                        if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                            return;
                        }
                        ++currentTryCount[0];
                        if (currentTryCount[0] > 3) {
                            getLimitInfoErrorDialog(activity, 70000);
                        } else {
                            getWalletWithdrawLimitInfo(activity, className, tokenType, type,
                                    currentTryCount[0], isRequestProgress, callBack);
                        }
                    }
                });

    }

    public void getLimitInfoErrorDialog(Activity activity, int code) {
        final String[] message = {""};
        final boolean[] ToFinish = new boolean[1];
        if (HttpErrorManager.networkProblem(code)) {
            message[0] = activity.getString(R.string.code_networkProblem);

        } else {
            HttpErrorManager.getMessage(activity, code,
                    new ErrorMessageCallBack() {
                        @Override
                        public void callBack(boolean toFinish, String message1) {
                            ToFinish[0] = toFinish;
                            message[0] = message1;
                        }
                    });
        }
        showDialog(activity, message[0], true);
    }

    public void getInfoErrorDialog(Activity activity, int code) {
        final String[] message = {""};
        final boolean[] ToFinish = new boolean[1];
        if (HttpErrorManager.networkProblem(code)) {
            message[0] = activity.getString(R.string.code_networkProblem);

        } else {
            HttpErrorManager.getMessage(activity, code,
                    new ErrorMessageCallBack() {
                        @Override
                        public void callBack(boolean toFinish, String message1) {
                            ToFinish[0] = toFinish;
                            message[0] = message1;
                        }
                    });
        }
        showDialog(activity, message[0], ToFinish[0]);
    }

    /**
     * 获取限额信息失败时的提示
     */
    public void getLimitInfoErrorDialog(Activity context, int code, boolean closePage) {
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
        showDialog(context, tip[0], closePage);
    }

    /**
     * 账单状态
     */
    public String getStrBillStatus(Context context, String status) {
        String res;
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
        if (status.equals("FAILED")) {
            res = context.getColor(R.color.red);
        } else if (status.equals("UN_CONFIRM")) {
            res = context.getColor(R.color.tint_333333);
        } else {
            res = context.getColor(R.color.greeny);
        }
        return res;
    }

    public double getBalanceByTokenType(String type) {
        if (!hasGetWallet())
            return 0;
        for (WalletCoinInfosModel model : localInfoList) {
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
        if (NetUtils.checkNoNet(context, isShowProgress))
            return;

        HashMap<String, String> map = new HashMap<>();
        map.put("to", to);
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/currencies/exchangeRate");

        Callback<BaseResponse<ExchangeRateModel>> callback = new Callback<BaseResponse<ExchangeRateModel>>() {

            @Override
            public void onResponse(Call<BaseResponse<ExchangeRateModel>> call, Response<BaseResponse<ExchangeRateModel>> response) {
                if (Utils.isDestroy(context)) return;

                BaseResponse<ExchangeRateModel> body = response.body();
                if (body == null || body.getData() == null) {
                    exchangeRateShowDialog(context, context.getString(R.string.walletset_tip7));
                    return;
                }

                ExchangeRateModel model = body.getData();
                if (callBack != null) {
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
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                exchangeRateShowDialog(context, context.getString(R.string.walletset_tip7));
            }
        };

        ThirdLibs.getInstanceGet().getExchangeRateModel(context, tag, isShowProgress, url, callback);
    }

    /**
     * 更换汇率提示消息框
     */
    public void exchangeRateShowDialog(Activity context, String msg) {
        if (Utils.isDestroy(context)) return;
        showDialog(context, msg, false);
    }

    /**
     * 获取支持的汇率
     */
    public void getSupportedExchangeRate(Activity context, String tag, boolean isShowProgress, ListStringCallBack callBack) {
        if (NetUtils.checkNoNet(context, true))
            return;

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

                List<String> baseResponse = (List<String>) body.getData();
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
        int i = -1;
        char[] chars = str.toCharArray();
        if (chars != null && chars.length > 1)
            for (char aChar : chars) {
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
        return i != -1 ? str.substring(i, str.length()) : "0";
    }

    /**
     * 是否String开头有0  例：0133755 =>true
     */
    public boolean strFirstZero(String str) {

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
        if (TextUtils.isEmpty(str))
            return strRes;

        if (".".equals(str))
            return "0.";

        if (str.contains(".")) {
            double bNumber;
            int inx = str.indexOf(".");
            int length = str.length();

            String strInt = "";
            String strPoint = "";
            if (inx == length) {
                strInt = str.substring(0, inx);
            } else if (inx < length) {
                strInt = str.substring(0, inx);

                if (".".equals(str.substring(inx, length))) {
                    strPoint = "";
                } else {
                    strPoint = str.substring(inx, length);
                }
            }

            if (TextUtils.isEmpty(strInt) || "0".equals(strInt))
                return TextUtils.isEmpty(strInt) && strPoint.contains(".") && strPoint.length() > 1 ? "0" + strPoint : "";
            else {
                if (strInt.toCharArray().length > 1) {
                    bNumber = Double.valueOf(strInt);
                    if (isZero(bNumber)) {
                        strRes = strPoint.contains(".") ? "0" + strPoint : "0." + strPoint;
                    }
                    if (strFirstZero(strInt)) {
                        strInt = delStrFirstZero(strInt);
                        strRes = strPoint.contains(".") ? strInt + strPoint : strInt + "." + strPoint;
                    }
                }
            }
        } else {
            double number = Double.valueOf(str);
            if (str.length() > 1) {
                if (isZero(number)) {
                    return "0";
                }
                if (strFirstZero(str)) {
                    return delStrFirstZero(str);
                }
            }
        }

        return strRes;
    }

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
        if (TextUtils.isEmpty(path))
            return false;

        String[] words = path.split(" ");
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

        if (prv.length() != 64)
            return false;
        return prv.trim().matches("^[0-9A-Fa-f]+$");
    }

    /**
     * 判断是否匹配 12,18,24
     */
    public boolean compareMnemonicWords(List<WalletMnemonicWordsModel> list1, List<WalletMnemonicWordsModel> list2) {
        if (list2.size() == 0)
            return true;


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

        return false;
    }

    /**
     * 判断前13_18个助记词,是排序是否正确
     */
    public boolean compare13_18MnemonicWords(List<WalletMnemonicWordsModel> list1, List<WalletMnemonicWordsModel> list2) {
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
        ThirdLibs.getInstanceGet().getSupportedChains(context, auth, isLogin, "api/v2/wallet/supportedChains", new Callback<BaseResponse<List<WalletChainModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<WalletChainModel>>> call, Response<BaseResponse<List<WalletChainModel>>> response) {
                if (Utils.isDestroy(context))
                    return;

                BaseResponse<List<WalletChainModel>> baseResponse = response.body();
                if (baseResponse != null) {
                    if (baseResponse.getCode() == 0 && baseResponse.getData() != null) {
                        List<WalletChainModel> chainModels = baseResponse.getData();
                        if (walletCallBack != null)
                            walletCallBack.callBack(chainModels);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<WalletChainModel>>> call, Throwable t) {
                if (t != null)
                    HttpCallCancelHelper.getInstance().callCancelString(t.getMessage());
            }
        });
    }

    /**
     * 获取钱包账号信息
     */
    public void getFetchAccount(final Activity activity, String auth, boolean isLogin, final WalletFetchAccountModelCallBack callBack) {
        final WalletFetchAccountModel accountModel = new WalletFetchAccountModel();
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
                        model.setUid(UCManager.getInstance().getUserId());
                        DbHelper.getInstance().saveWalletFetchAccount(model);
                        WalletTempDataHelper.getInstance().setFetchAccountModel(model);
                        if (callBack != null)
                            callBack.callBack(model);
                    } else if (baseResponse.getCode() == 91000 && baseResponse.getData() == null) {
                        if (callBack != null)
                            callBack.callBack(null);
                    } else {
                        if (callBack != null) {
                            accountModel.setCode(baseResponse.getCode());
                            callBack.callBack(accountModel);
                        }
                    }

                } else {
                    if (callBack != null) {
                        accountModel.setCode(60002);
                        callBack.callBack(accountModel);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<WalletFetchAccountModel>> call, Throwable t) {
                if (t != null) {
                    if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                        return;
                    }
                }

                if (callBack != null) {
                    accountModel.setCode(60002);
                    callBack.callBack(accountModel);
                }
            }
        });
    }

    public void startWalletActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WalletActivity.class));
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    public void startWalletSetPassword(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity, WalletSetPassword.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 创建账号
     */
    public void createAccount(final Activity activity,
                              String payPasswordMD5, String password) {
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("paypwd", ClientTools.hashMd5(password));
        HttpUtils.doPostFormMap(activity, payPasswordMD5,
                "api/v2/wallet/accounts/createAccount", map, true, true, 7,
                new com.lorvidor.flychat.https.http.Response<Object>() {

                    @Override
                    public void next(Object responseData, int responseCode) throws IOException {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        ItalkLog.sysOut("WalletHelper：创建账号成功");
                        WalletFetchAccountModel fetchAccountModel = ((WalletFetchAccountModel) responseData);
                        if (fetchAccountModel == null) {
                            Utils.finish(activity);
                            WalletHelper.getInstance()
                                    .getLimitInfoErrorDialog(activity, 70000);
                            return;
                        }
                        /** 保存主账号 */
                        fetchAccountModel.setUid(UCManager.getInstance().getUserId());
                        // 保存账号
                        DbHelper.getInstance().saveWalletFetchAccount(fetchAccountModel);
                        Utils.finish(activity);
                        WalletTempDataHelper.getInstance().setFetchAccountModel(fetchAccountModel);
                        /** 发送事件跳转创建钱包 */
                        EventBus.getDefault().post(
                                new WalletShowDialogEvent(false, false,true, true));
                    }

                    @Override
                    public void error(ResponseErrorException jsonException,
                                      int responseCode) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        if(jsonException == null){
                            WalletHelper.getInstance()
                                    .getLimitInfoErrorDialog(activity, 70000);
                        }else{
                            /** 错误码 91042 时不结束页面 */
                            WalletHelper.this.errorCodeMessage(activity, jsonException.getErrorCode(),
                                    91042 != jsonException.getErrorCode());
                            ItalkLog.sysOut("WalletHelper：创建账号返回" + "t.getErrorCode():" + jsonException.getErrorCode());
                        }
                    }

                    @Override
                    public Type getTypeToken(int responseCode) {
                        return new TypeToken<BaseResponse<WalletFetchAccountModel>>() {
                        }.getType();
                    }
                });
    }

    /**
     * 获取钱包列表
     */
    public void getWalletList(final Activity activity, String payPassword,
                              final boolean isLoad, final WalletInfoListAndCodeCallBack walletInfoListAndCodeCallBack) {
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        ThirdLibs.getInstanceGet().getWalletList(activity, payPassword,
                isLoad, "api/v2/wallet/walletList", new Callback<BaseResponse<List<WalletInfoModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<WalletInfoModel>>> call,
                                           Response<BaseResponse<List<WalletInfoModel>>> response) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        BaseResponse<List<WalletInfoModel>> baseResponse = response.body();
                        if (baseResponse != null) {
                            List<WalletInfoModel> walletInfoList = baseResponse.getData();
                            if (baseResponse.getCode() == 0) {
                                if (walletInfoList == null || walletInfoList.size() == 0) {
                                    // 数据为空或0，跳转创建钱包
                                    WalletTempDataHelper.getInstance().cleraDataExceptFetchAccountModel();
                                    WalletActivity.startWalletActivity(activity);
                                    EventBus.getDefault().post(
                                            new WalletShowDialogEvent(false, false,true, true));
                                } else {
                                    if (walletInfoListAndCodeCallBack != null) {
                                        walletInfoListAndCodeCallBack.callBack(walletInfoList,baseResponse.getCode());
                                    }
                                }
                            } else {
                                WalletHelper.this
                                        .getLimitInfoErrorDialog(activity, baseResponse.getCode());
                            }
                        } else {
                            if (walletInfoListAndCodeCallBack != null)
                                walletInfoListAndCodeCallBack.callBack(null,-1);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<WalletInfoModel>>> call, Throwable t) {
                        if (t != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                                return;
                            }
                        }
                        Utils.showShortToast(activity, t.getMessage());
                    }
                });
    }

    public void getWalletTokens(final Activity activity, String id, final boolean isLoad,
                                final WalletCoinInfosListCallBack walletCoinInfosListCallBack) {
        if (NetUtils.checkNoNet(activity, true)) {
            if (walletCoinInfosListCallBack != null) {
                walletCoinInfosListCallBack.callBack(null);
            }
            return;
        }
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("walletId", id);
        String url = HttpUtils.getUrlByParams(map2, "api/v2/wallet/walletTokens");
        ThirdLibs.getInstanceGet().getWalletTokens(activity,
                "", isLoad,
                url, new Callback<BaseResponse<List<WalletCoinInfosModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<WalletCoinInfosModel>>> call,
                                           Response<BaseResponse<List<WalletCoinInfosModel>>> response) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        BaseResponse<List<WalletCoinInfosModel>> baseResponse = response.body();
                        if (baseResponse != null && baseResponse.getCode() == 0) {
                            List<WalletCoinInfosModel> data = baseResponse.getData();
                            WalletHelper.getInstance().testBalances(data);
                            if (walletCoinInfosListCallBack != null) {
                                walletCoinInfosListCallBack.callBack(data);
                            }
                        } else if (baseResponse != null && baseResponse.getCode() == 91047) {
                            WalletHelper.this.errorCodeMessage(activity,
                                    91047, false);
                        } else {
                            if (walletCoinInfosListCallBack != null) {
                                walletCoinInfosListCallBack.callBack(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<WalletCoinInfosModel>>> call, Throwable t) {
                        if (t != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                                return;
                            }
                        }
                        if (walletCoinInfosListCallBack != null) {
                            walletCoinInfosListCallBack.callBack(null);
                        }
                    }
                });
    }

    public void getSupportedTokens(final Activity activity, String password,
                                   String chainType, final long position, final boolean isLoad, final boolean isWeb, final boolean finish, final WalletTokenListCallBack walletTokenListCallBack) {
        if (NetUtils.checkNoNet(activity, !isWeb)) {
            if (isWeb)
                walletTokenListCallBack.callBack(null, position);
            return;
        }
        String url;
        if (TextUtils.isEmpty(chainType)) {
            url = "api/v2/wallet/supportedTokens";
        } else {
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("chainType", chainType);
            url = HttpUtils.getUrlByParams(map2, "api/v2/wallet/supportedTokens");
        }
        ThirdLibs.getInstanceGet().getSupportedTokens(activity, password, isLoad,
                url, new Callback<BaseResponse<List<WalletTokenModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<WalletTokenModel>>> call,
                                           Response<BaseResponse<List<WalletTokenModel>>> response) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        BaseResponse<List<WalletTokenModel>> baseResponse = response.body();
                        if (baseResponse != null && baseResponse.getCode() == 0 && baseResponse.getData() != null) {
                            List<WalletTokenModel> data = baseResponse.getData();
                            if (walletTokenListCallBack != null) {
                                walletTokenListCallBack.callBack(data, position);
                            }
                        } else {
                            if (isWeb) {
                                walletTokenListCallBack.callBack(null, position);
                                return;
                            }else{
                                if(baseResponse != null){
                                    WalletHelper.this.errorCodeMessage(activity,
                                            baseResponse.getCode(), finish);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<WalletTokenModel>>> call, Throwable t) {
                        if (t != null) {
                            if (HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                                return;
                            }
                        }
                        if (isWeb) {
                            walletTokenListCallBack.callBack(null, position);
                        }
                    }
                });
    }

    /**
     * 获取主钱包
     */
    public WalletInfoModel getDefaultInfo() {
        long positonWalletId = walletPositionId();
        List<WalletInfoModel> walletInfoModelList = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoModelList == null || walletInfoModelList.size() == 0)
            return null;
        if (positonWalletId == 0) {
            return walletInfoModelList.get(0);
        }else {
            int position = -1;
            for (int i = 0; i < walletInfoModelList.size(); i++) {
                WalletInfoModel walletInfoModel = walletInfoModelList.get(i);
                if (walletInfoModel.getId() == positonWalletId) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                position = 0;
            }
            return walletInfoModelList.get(position);
        }
    }

    /** 生成 WalletTokenModel 集合 */
    public List<WalletTokenModel> getAddTokensByCoinInfosModels(List<WalletCoinInfosModel> coinInfosModels) {
        if (coinInfosModels == null || coinInfosModels.size() == 0)
            return new ArrayList<>();
        List<WalletTokenModel> tokenModels = new ArrayList<>();
        for (WalletCoinInfosModel infosModel : coinInfosModels) {
            WalletTokenModel walletTokenModel = new WalletTokenModel();
            walletTokenModel.setTokenType(infosModel.getTokenType());
            walletTokenModel.setChainType(infosModel.getChainType());
            walletTokenModel.setIconUrl(infosModel.getIconUrl());
            walletTokenModel.setAliasName(infosModel.getAliasName());
            walletTokenModel.setStableCoin(infosModel.isStableCoin());
            tokenModels.add(walletTokenModel);
        }
        return tokenModels;
    }

    /**
     * 过滤 chainType
     */
    public List<WalletTokenModel> getWalleTokensByChainType(List<WalletTokenModel> walletTokenModels,
                                                               String chainType) {
        if (walletTokenModels == null || walletTokenModels.size() == 0) {
            return new ArrayList<>();
        }else{
            if(TextUtils.isEmpty(chainType)){
                return walletTokenModels;
            }else{
                List<WalletTokenModel> walletTokenModelArr = new ArrayList<>();
                for (WalletTokenModel walletTokenModel : walletTokenModels) {
                    if (chainType.equals(walletTokenModel.getChainType())) {
                        walletTokenModelArr.add(walletTokenModel);
                    }
                }
                return walletTokenModelArr;
            }
        }
    }

    /**
     * 过滤集合是否存在指定 TokenType
     */
    public boolean hasLocalInfoListByTokenType(String tokenType){
        boolean ishas = false;
        if (TextUtils.isEmpty(tokenType))
            return ishas;
        if (hasWalletCoinInfoModelList()) {
            for(WalletCoinInfosModel localInfos: localInfoList) {
                if (tokenType.equals(localInfos.getTokenType())) {
                    ishas = true;
                    break;
                }
            }
        }
        return ishas;
    }

    /**
     * 只保留本地币种列表中存在的 TokenType
     */
    public List<WalletTokenModel> getWalleTokensByLocalInfoList(List<WalletTokenModel> walletTokenModels) {
        if (walletTokenModels == null || walletTokenModels.size() == 0) {
            return new ArrayList<>();
        }else{
            if (localInfoListNull() || localInfoListSize0()) {
                return new ArrayList<>();
            }else{
                List<WalletTokenModel> walletTokenModelArr = new ArrayList<>();
                for (WalletTokenModel walletTokenModel : walletTokenModels) {
                    for(WalletCoinInfosModel localInfos: localInfoList) {
                        if (walletTokenModel.getTokenType().equals(localInfos.getTokenType()) &&
                                !walletTokenModelArr.contains(walletTokenModel)) {
                            walletTokenModelArr.add(walletTokenModel);
                        }
                    }
                }
                return walletTokenModelArr;
            }
        }
    }

    /**
     * type: 0 : T 头部
     *       1 : C 内容
     *       2 : F 尾部
     */
    public List<WalletTokenModel> getWalleTokenModels (List<WalletTokenModel> listAll, List<WalletTokenModel> localInfoList, boolean isReset) {
        List<WalletTokenModel> walletModels = new ArrayList<>();
        int bottomId = 0;
        int id = 0;
        for (WalletTokenModel walletTokenModel : listAll) {
            if (isReset) {
                walletTokenModel.setType(BOTTOM_TYPE);
                if (!hasAddToken(walletTokenModel, localInfoList)) {
                    walletModels.add(walletTokenModel);
                }
            } else {
                walletTokenModel.setType(CON_TYPE);
                if (hasAddToken(walletTokenModel, localInfoList)) {
                    //开启状态
                    walletTokenModel.setSwitchStatus(true);
                } else {
                    walletTokenModel.setSwitchStatus(false);
                }
                if (id == listAll.size() - 1) {
                    walletTokenModel.setLine(false);
                } else {
                    walletTokenModel.setLine(true);
                }
                walletTokenModel.setId(id);
                walletModels.add(walletTokenModel);
                id ++;
            }
        }

        if (isReset) {
            for (WalletTokenModel walletTokenModel : walletModels) {
                if (bottomId == walletModels.size() - 1) {
                    walletTokenModel.setLine(false);
                } else {
                    walletTokenModel.setLine(true);
                }
                walletTokenModel.setId(bottomId);
                bottomId ++;
            }
        }
        return walletModels;
    }

    /**
     * 是否添加了
     */
    public boolean hasAddToken(WalletTokenModel walletTokenModel, List<WalletTokenModel> localInfoList) {
        if (localInfoList == null || localInfoList.size() == 0) {
            return false;
        }
        boolean isHasAdd = false;
        String tokenType = TextUtils.isEmpty(walletTokenModel.getTokenType()) ? "" : walletTokenModel.getTokenType();
        for (WalletTokenModel model : localInfoList) {
            if (tokenType.equals(model.getTokenType())) {
                isHasAdd = true;
                break;
            }
        }
        return isHasAdd;
    }

    public void addTokenTop(List<WalletTokenModel> walletTokenModels) {
        if (!hasTokenTop(walletTokenModels)) {
            WalletTokenModel walletTokenModel = new WalletTokenModel();
            walletTokenModel.setType(WalletHelper.TOP_TYPE);
            walletTokenModel.setId(-1);
            walletTokenModels.add(0,walletTokenModel);
        }
    }

    public void removeTokenTop(List<WalletTokenModel> walletTokenModels) {
        if (hasTokenTop(walletTokenModels)) {
            WalletTokenModel walletTokenModel = new WalletTokenModel();
            walletTokenModel.setType(WalletHelper.TOP_TYPE);
            walletTokenModels.remove(tokenTopPosition(walletTokenModels));
        }
    }

    public boolean hasTokenTop(List<WalletTokenModel> walletTokenModels) {
        boolean isHas = false;
        for (WalletTokenModel walletTokenModel : walletTokenModels) {
            if (walletTokenModel.getType() == WalletHelper.TOP_TYPE) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    public int tokenTopPosition(List<WalletTokenModel> walletTokenModels) {
        int position = 0;
        for (int i = 0; i < walletTokenModels.size(); i++) {
            WalletTokenModel walletTokenModel = walletTokenModels.get(i);
            if (walletTokenModel.getType() == WalletHelper.TOP_TYPE) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 更新指定数据 ivLoading =  isLoading
     */
    public void upDateIvLoadingWalletToken(List<WalletTokenModel> walletTokenModels, WalletTokenModel walletModel, boolean isLoading,  CallBack callBack) {
        int position = -1;
        WalletTokenModel walletTokenModel = null;
        for (int i = 0; i < walletTokenModels.size(); i++) {
            walletTokenModel = walletTokenModels.get(i);
            if(walletTokenModel.getType() == WalletHelper.CON_TYPE
                    && walletTokenModel.getTokenType().equals(walletModel.getTokenType())){
                position = i;
                break;
            }
        }
        if (position != -1) {
            WalletTokenModel newWalletModel = newWalletTokenModel(walletTokenModel, walletTokenModel.isSwitchStatus());
            newWalletModel.setIvLoading(isLoading);
            ChatHelper.replaceAll(walletTokenModels, position,newWalletModel);
            if (callBack != null) {
                callBack.callBack();
            }
        }
    }

    /**
     * 更新指定数据 stableCoin
     */
    public void upDateWalletToken(List<WalletTokenModel> walletTokenModels, WalletTokenModel walletModel, boolean stableCoin, CallBack callBack) {
        // 更新本地缓存中的 stableCoin
        List<WalletTokenModel> localTokenModelList = WalletTempDataHelper.getInstance().getWalletTokenModelList();
        for (WalletTokenModel localTokenModel : localTokenModelList) {
            if (localTokenModel.getTokenType().equals(walletModel.getTokenType())) {
                localTokenModel.setStableCoin(stableCoin);
                break;
            }
        }
        int position = -1;
        WalletTokenModel walletTokenModel = null;
        for (int i = 0; i < walletTokenModels.size(); i++) {
            walletTokenModel = walletTokenModels.get(i);
            if(walletTokenModel.getType() == WalletHelper.CON_TYPE
                    && walletTokenModel.getTokenType().equals(walletModel.getTokenType())){
                position = i;
                break;
            }
        }
        if (position != -1) {
            ChatHelper.replaceAll(walletTokenModels, position,newWalletTokenModel(walletModel,stableCoin));
            if (callBack != null) {
                callBack.callBack();
            }
        }
    }

    /** 生成新的 WalletTokenModel */
    public WalletTokenModel newWalletTokenModel(WalletTokenModel oldWalletTokenModel, boolean isSwitchStatus) {
        WalletTokenModel newWalletModel = new WalletTokenModel();
        newWalletModel.setTokenType(oldWalletTokenModel.getTokenType());
        newWalletModel.setAliasName(oldWalletTokenModel.getAliasName());
        newWalletModel.setChainType(oldWalletTokenModel.getChainType());
        newWalletModel.setId(oldWalletTokenModel.getId());
        newWalletModel.setLine(oldWalletTokenModel.isLine());
        newWalletModel.setIconUrl(oldWalletTokenModel.getIconUrl());
        newWalletModel.setType(oldWalletTokenModel.getType());
        newWalletModel.setStableCoin(oldWalletTokenModel.isStableCoin());
        newWalletModel.setIvLoading(false);
        newWalletModel.setSwitchStatus(isSwitchStatus);
        return newWalletModel;
    }

    /**
     * 设置钱包名称
     * @param id 钱包 id
     * @param wallet_name 新名称
     * @param callBack 成功回调 1，失败回调 0
     */
    public void updateWallet(final Activity activity, String payPassword, String id, final String wallet_name,
                             final intCallBack callBack) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", id);
        map.put("walletName", wallet_name);
        HttpUtils.doPostFormMap(activity, payPassword,
                "api/v2/wallet/updateWallet", map, true, true, 7,
                new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object responseData, int responseCode) throws IOException {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        Utils.showShortToast(activity, activity.getString(R.string.wallet_name_changed));
                        ItalkLog.sysOut("WalletHelper：修改名称成功");
                        if (callBack != null) {
                            callBack.callBack(1);
                        }
                    }

                    @Override
                    public void error(ResponseErrorException jsonException,
                                      int responseCode) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        if(jsonException == null){
                            WalletHelper.getInstance()
                                    .getLimitInfoErrorDialog(activity, 70000);
                        }else{
                            if (callBack != null) {
                                callBack.callBack(0);
                            }
                            WalletHelper.this.errorCodeMessage(activity, jsonException.getErrorCode(),  false);
                            ItalkLog.sysOut("WalletHelper：修改钱包" + ".getErrorCode():" + jsonException.getErrorCode());
                        }
                    }

                    @Override
                    public Type getTypeToken(int responseCode) {
                        return new TypeToken<BaseResponse<WalletFetchAccountModel>>() {
                        }.getType();
                    }
                });
    }

    /**
     * 对比更新数据
     */
    public void updateWalletList(Activity activity, List<WalletInfoModel> walletRoomInfoList, List<WalletInfoModel> remoteInfoList,WalletInfoListAndCodeCallBack walletInfoListAndCodeCallBack) {
        // 只保留 CON_TYPE 的本地数据
        List<WalletInfoModel> walletLocalInfoList = new ArrayList<>();
        for (WalletInfoModel model : walletRoomInfoList) {
            if (model.getType() == WalletHelper.CON_TYPE) {
                WalletInfoModel walletInfoModel = newWalletInfoModel(model);
                walletLocalInfoList.add(walletInfoModel);
            }
        }

        List<WalletInfoModel> addList = new ArrayList<>();
        List<WalletInfoModel> subtractList = new ArrayList<>();
        boolean isUpdate = false;
        // 远程存在本地不存在，需要添加
        for(WalletInfoModel remoteModel: remoteInfoList) {
            if (!changeWalletInfo(remoteModel.getId(), walletLocalInfoList)) {
                WalletInfoModel walletInfoModel = newWalletInfoModel(remoteModel);
                addList.add(walletInfoModel);
            }
        }
        // 本地存在远程不存在，需要删除
        for (WalletInfoModel localModel: walletLocalInfoList) {
            if (!changeWalletInfo(localModel.getId(), remoteInfoList)) {
                subtractList.add(localModel);
            }
        }

        if (addList.size() > 0) {
            walletLocalInfoList.addAll(addList);
            isUpdate = true;
        }
        if (subtractList.size() > 0) {
            walletLocalInfoList.removeAll(subtractList);
            isUpdate = true;
        }
        int position = 0;
        for (WalletInfoModel walletInfoModel : walletLocalInfoList) {
            String walletName = TextUtils.isEmpty(walletInfoModel.getWalletName()) ? "" : walletInfoModel.getWalletName();
            long walletId = walletInfoModel.getId();
            for (WalletInfoModel remoteModel : remoteInfoList) {
                /** walletId相同，walletName不同 */
                if (remoteModel.getId() == walletId && !walletName.equals(remoteModel.getWalletName())) {
                    WalletInfoModel newModel = newWalletInfoModel(walletInfoModel);
                    newModel.setWalletName(remoteModel.getWalletName());
                    ChatHelper.replaceAll(walletLocalInfoList,position, newModel);
                    isUpdate = true;
                }
            }
            position += 1;
        }

        if (isUpdate) {
            /** 有过新增、删除、修改 */
            walletInfoListAndCodeCallBack.callBack(
                    getWalletInfoModelList(activity, walletLocalInfoList), 1);
        } else {
            walletInfoListAndCodeCallBack.callBack(remoteInfoList, 0);
        }
    }

    /**
     * 列表中是否存在该 id
     */
    public boolean changeWalletInfo(long id, List<WalletInfoModel> walletLocalInfoList) {
        for (WalletInfoModel localModel : walletLocalInfoList) {
            if (localModel.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置钱包名称 - 本地 WalletInfoModel
     */
    public void updateWalletName(String wallet_name, long id, List<WalletInfoModel> walletInfoList) {
        int localPosition = 0;
        for (WalletInfoModel walletInfoModel : walletInfoList) {
            if (walletInfoModel.getId() == id) {
                // 是同一钱包
                WalletInfoModel localInfo = newWalletInfoModel(walletInfoModel);
                localInfo.setWalletName(wallet_name);
                ChatHelper.replaceAll(walletInfoList, localPosition, localInfo);
                break;
            }
            localPosition ++;
        }
    }

    /**
     * 设置钱包名称 - 本地储存 WalletTempDataHelper WalletInfoModel
     */
    public void updateLocalWalletName(String wallet_name, long id) {
        // 本地储存 WalletTempDataHelper WalletInfoModel
        List<WalletInfoModel> walletInfoModels = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        for (WalletInfoModel walletInfoModel : walletInfoModels) {
            if (walletInfoModel.getId() == id) {
                // 是同一钱包
                walletInfoModel.setWalletName(wallet_name);
                break;
            }
        }
    }

    public WalletInfoModel newWalletInfoModel(WalletInfoModel model) {

        WalletInfoModel walletInfoModel = new WalletInfoModel();
        walletInfoModel.setWalletType(model.getWalletType());
        walletInfoModel.setWalletName(model.getWalletName());
        walletInfoModel.setTitle(model.getTitle());
        walletInfoModel.setLine(model.isLine());

        walletInfoModel.setType(model.getType());
        walletInfoModel.setBackType(model.getBackType());
        walletInfoModel.setChainType(model.getChainType());
        walletInfoModel.setId(model.getId());
        walletInfoModel.setIconUrl(model.getIconUrl());
        walletInfoModel.setSecretType(model.getSecretType());
        walletInfoModel.setShowTitle(model.isShowTitle());
        walletInfoModel.setSelected(model.isSelected());
        return walletInfoModel;
    }

    public List<WalletInfoModel> getWalletInfoModelList(Context context, List<WalletInfoModel> walletInfoModels) {

        List<WalletInfoModel> newWalletInfoModels1 = new ArrayList<>();
        List<WalletInfoModel> newWalletInfoModels2 = new ArrayList<>();
        List<WalletInfoModel> newWalletInfoModels = new ArrayList<>();
        for (WalletInfoModel model : walletInfoModels) {
            model.setType(CON_TYPE);

            if (model.getWalletType().equals("MULTI")) {
                model.setTitle(context.getString(R.string.walletimport_tip1));

                if (newWalletInfoModels1.size() == 0) {
                    model.setShowTitle(true);
                }
                newWalletInfoModels1.add(model);
            }
            if (model.getWalletType().equals("SINGLE")) {
                model.setTitle(context.getString(R.string.wallet));

                if (newWalletInfoModels2.size() == 0) {
                    model.setShowTitle(true);
                }
                newWalletInfoModels2.add(model);
            }
        }
        newWalletInfoModels.addAll(setLineAndBackType(newWalletInfoModels1));
        newWalletInfoModels.addAll(setLineAndBackType(newWalletInfoModels2));

        return newWalletInfoModels;
    }

    /**
     * 设置是否显示线和背景位置
     */
    public List<WalletInfoModel> setLineAndBackType(List<WalletInfoModel> newWalletInfoModels) {
        List<WalletInfoModel> newWalletInfoModels1 = new ArrayList<>();
        int mySize = newWalletInfoModels.size();
        if (mySize > 0) {
            if (mySize == 1) {
                newWalletInfoModels.get(0).setBackType(ITEM_TYPE);
                newWalletInfoModels.get(0).setLine(false);
            } else {
                for (int i = 0; i < mySize; i++) {
                    if (i == 0) {
                        newWalletInfoModels.get(i).setBackType(TOP_TYPE);
                        newWalletInfoModels.get(i).setLine(true);
                    } else if (i == mySize - 1) { //判断是最后一条
                        newWalletInfoModels.get(i).setBackType(BOTTOM_TYPE);
                        newWalletInfoModels.get(i).setLine(false);
                    } else {
                        newWalletInfoModels.get(i).setBackType(CON_TYPE);
                        newWalletInfoModels.get(i).setLine(true);
                    }
                }
            }
            newWalletInfoModels1.addAll(newWalletInfoModels);
        }
        return newWalletInfoModels1;
    }

    /**
     * 钱包添加Token代币
     */
    public void addWalletToken(Activity activity, final String url, final boolean isLoading, String walletId, String tokenType, final intCallBack callBack) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (NetUtils.checkNoNet(activity, true)) {
            if (callBack != null) callBack.callBack(0);
            return;
        }
        final HashMap<String, String> options = new HashMap<>();
        options.put("walletId", walletId);
        options.put("tokenType", tokenType);
        HttpUtils.doPostFormMap(activity, url, "api/v2/wallet/addWalletToken", options, isLoading, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object object, int requestCode) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                ItalkLog.sysOut("WalletHelper：钱包添加Token代币成功");
                if (callBack != null) callBack.callBack(1);
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (e == null) {
                    getInstance().getLimitInfoErrorDialog(activity, 70000);
                    return;
                }
                if (e.getErrorCode() == 91039) {
                    if (callBack != null) callBack.callBack(1);
                    return;
                }
                if (callBack != null) callBack.callBack(0);
                WalletHelper.this.errorCodeMessage(activity, e.getErrorCode(), false);
                ItalkLog.sysOut("WalletHelper：钱包添加Token代币.getErrorCode():" + e.getErrorCode());
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<WalletTokenModel>>() {
                }.getType();
            }
        });

    }

    /**
     * 钱包移除Token代币
     */
    public void removeWalletToken(Activity activity, final String url, String walletId, String tokenType, final intCallBack callBack) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (NetUtils.checkNoNet(activity, true)) {
            if (callBack != null) callBack.callBack(0);
            return;
        }
        final HashMap<String, String> options = new HashMap<>();
        options.put("walletId", walletId);
        options.put("tokenType", tokenType);
        HttpUtils.doPostFormMap(activity, url, "api/v2/wallet/removeWalletToken", options, false, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object object, int requestCode) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (callBack != null) callBack.callBack(1);
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (e == null) {
                    getInstance().getLimitInfoErrorDialog(activity, 70000);
                    return;
                }
                if (callBack != null) callBack.callBack(0);
                WalletHelper.this.errorCodeMessage(activity, e.getErrorCode(), false);
                ItalkLog.sysOut("WalletHelper：钱包移除Token代币.getErrorCode():" + e.getErrorCode());
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<WalletTokenModel>>() {
                }.getType();
            }
        });

    }

    public boolean delCoin(List<Boolean> isExisted) {
        if (isExisted == null || isExisted.size() == 0) {
            return false;
        }
        for (boolean existed : isExisted) {
            if (existed) {
                return false;
            }
        }
        return true;
    }

    public boolean addCoin(List<Boolean> isExisted) {
        if (isExisted == null || isExisted.size() == 0) {
            return false;
        }
        for (boolean existed : isExisted) {
            if (!existed) {
                return false;
            }
        }
        return true;
    }

    public List<WalletCoinInfosModel> delCoin(List<WalletCoinInfosModel> walletCoinInfos, List<String> tokens) {
        if (walletCoinInfos == null || walletCoinInfos.size() == 0) {
            return new ArrayList<>();
        }
        List<WalletCoinInfosModel> coinModels = new ArrayList<>();
        for (WalletCoinInfosModel model : walletCoinInfos) {
            for (String token : tokens) {
                if (token.equals(model.getTokenType())) {
                    coinModels.add(model);
                }
            }
        }
        return coinModels;
    }

    public boolean hasCoinInfo(List<WalletCoinInfosModel> infosModels) {
        if (infosModels == null || infosModels.size() == 0) {
            return false;
        }

        boolean hasConType = false;
        for (WalletCoinInfosModel infosModel : infosModels) {
            if (infosModel.getType() == CON_TYPE) {
                hasConType = true;
                break;
            }
        }
        return hasConType;
    }

    public boolean changeCoinInfos(List<WalletCoinInfosModel> walletCoinInfos, List<String> tokens, List<Boolean> isBooleans) {
        boolean isChange = false;
        if (walletCoinInfos == null || walletCoinInfos.size() == 0) {
            if (tokens.size() > 0) {
                return true;
            }
            return false;
        }
        int p = 0;
        for (String token : tokens) {
            boolean has = changeCoinInfosByToken(token, walletCoinInfos);
            if (has) {
                boolean changeBool = isBooleans.get(p);//false移除
                if (!changeBool) {
                    isChange = true;
                }
            } else {//true 新增
                boolean changeBool = isBooleans.get(p);
                if (changeBool) {
                    isChange = true;
                }
            }

            p++;
        }
        return isChange;
    }

    public boolean changeCoinInfosByToken(String token, List<WalletCoinInfosModel> coinInfosModels) {
        for (WalletCoinInfosModel coinInfosModel : coinInfosModels) {
            if (token.equals(coinInfosModel.getTokenType())) {
                return true;
            }
        }
        return false;
    }

    public void startWalletAddToken(Activity activity, String url, List<WalletCoinInfosModel> coinInfosModels, WalletInfoModel walletInfoModel) {

        String chainType = "MULTI".equals(walletInfoModel.getWalletType()) ? "" : walletInfoModel.getChainType();

        List<WalletTokenModel> walletTokenModels = WalletHelper.getInstance().getAddTokensByCoinInfosModels(coinInfosModels);
        WalletAddToken.startWalletAddToken(activity, url, walletTokenModels, chainType, walletInfoModel.getId());
    }

    public void startWalletSwapAddToken(Activity activity, String url, List<WalletTokenModel> walletTokenModels, WalletInfoModel walletInfoModel, String chainType, String fromTokenAddress, String toTokenAddress) {

        String newChainType = "MULTI".equals(walletInfoModel.getWalletType()) ? "" : walletInfoModel.getChainType();

        WalletSwapAddToken.startWalletSwapAddToken(activity, url, walletTokenModels, newChainType, chainType, walletInfoModel.getId(), fromTokenAddress, toTokenAddress);
    }

    public static void sort(List<WalletCoinInfosModel> coinInfosModels) {
        Collections.sort(coinInfosModels, new Comparator<WalletCoinInfosModel>() {
            @Override
            public int compare(WalletCoinInfosModel p1, WalletCoinInfosModel p2) {
                if (p1.getType() > p2.getType())
                    return 1;
                else if (p1.getType() == p2.getType())
                    return 0;
                else
                    return -1;
            }
        });
    }

    public static void sortPosition(List<WalletCoinInfosModel> coinInfosModels) {
        Collections.sort(coinInfosModels, new Comparator<WalletCoinInfosModel>() {
            @Override
            public int compare(WalletCoinInfosModel p1, WalletCoinInfosModel p2) {
                if (p1.getPosition() > p2.getPosition())
                    return 1;
                else if (p1.getPosition() == p2.getPosition())
                    return 0;
                else
                    return -1;
            }
        });
    }

    /**
     * 设置钱包选中标识
     */
    public List<WalletInfoModel> addWalletListHeart(Context context, long walletId) {
        List<WalletInfoModel> walletInfoModelList = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        List<WalletInfoModel> walletInfoModels = new ArrayList<>(walletInfoModelList);
        walletInfoModels = showWalletList(context, walletId, walletInfoModels);
        return walletInfoModels;
    }

    /**
     * 设置钱包选中标识
     */
    public List<WalletInfoModel> addWalletListHeart(Context context, List<WalletInfoModel> walletInfoModels, long walletId) {
        walletInfoModels = showWalletList(context, walletId, walletInfoModels);
        return walletInfoModels;
    }

    /**
     * 设置钱包选中标识并显示标题头
     */
    public List<WalletInfoModel> showWalletList(Context context, long walletId, List<WalletInfoModel> walletInfoLists) {
        int n = -1;
        int i = 0;
        for (WalletInfoModel model : walletInfoLists) {

            if (model.getId() == walletId) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }

            boolean title = model.getWalletType().equals("MULTI");
            if (title) {
                if (model.isShowTitle())
                    n = i;
            }
            i++;

        }

        if (n != -1) {
            WalletInfoModel walletInfoModel = new WalletInfoModel();

            walletInfoModel.setType(TOP_TYPE);
            walletInfoModel.setWalletType("MULTI");
            walletInfoModel.setTitle(context.getString(R.string.walletimport_tip1_));

            walletInfoLists.add(n, walletInfoModel);
        }

        int m = -1;
        int j = 0;
        for (WalletInfoModel model : walletInfoLists) {
            if (model.getId() == walletId) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }

            boolean title = model.getWalletType().equals("SINGLE");
            if (title) {
                if (model.isShowTitle())
                    m = j;
            }
            j++;
        }

        if (m != -1) {
            WalletInfoModel infoModel = new WalletInfoModel();
            infoModel.setType(TOP_TYPE);
            infoModel.setWalletType("SINGLE");
            infoModel.setTitle(context.getString(R.string.wallet_));
            walletInfoLists.add(m, infoModel);
        }

        return walletInfoLists;
    }

    /**
     * 删除local列表钱包数据
     */
    public void delWalletLocalList(Context context, long walletId) {
        List<WalletInfoModel> walletInfoLists = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoLists == null || walletInfoLists.size() == 0) {
            return;
        }
        int p = -1;
        int i = 0;
        for (WalletInfoModel model : walletInfoLists) {
            if (model.getId() == walletId) {
                p = i;
            }
            i++;
        }

        if (p > -1) {
            //删除钱包数据
            walletInfoLists.remove(p);
            //删除钱包 密钥信息
            WalletKeyModel walletKeyModel = DbHelper.getInstance().getWalletKeyModelByWalletId(walletId);
            if (walletKeyModel != null) {
                walletKeyModel.delete();
            }
        }
        getWalletInfoModelList(context, walletInfoLists);
    }

    /**
     * 删除钱包数据
     */
    public void delWalletList(long walletId, List<WalletInfoModel> listData, boolean isChange) {
        int n = -1;
        int i = 0;
        for (WalletInfoModel model : listData) {
            if (model.getId() == walletId) {
                n = i;
            }
            i++;
        }
        if (n > -1) {
            listData.remove(n);//删除钱包数据
        }
        int mulTopPosition = getMULTITopPosition(listData);
        WalletInfoModel mulTopModel = null;
        if (!hasMULTI(listData)) {
            if (mulTopPosition > -1) {
                listData.remove(mulTopPosition);
            }
        } else {
            if (mulTopPosition > -1) {
                mulTopModel = newWalletInfoModel(listData.get(mulTopPosition));
            }
        }
        WalletInfoModel sinTopModel = null;
        int sinTopPosition = getSINGLETopPosition(listData);
        if (!hasSINGLE(listData)) {
            if (sinTopPosition > -1) {
                listData.remove(sinTopPosition);
            }
        } else {
            if (sinTopPosition > -1) {
                sinTopModel = newWalletInfoModel(listData.get(sinTopPosition));
            }
        }
        List<WalletInfoModel> newListData = new ArrayList<>();

        if (listData.size() > 0) {

            List<WalletInfoModel> newListData1 = new ArrayList<>();
            List<WalletInfoModel> newListData2 = new ArrayList<>();

            for (WalletInfoModel model : listData) {

                if (model.getType() == CON_TYPE && model.getWalletType().equals("MULTI")) {
                    newListData1.add(newWalletInfoModel(model));
                }
                if (model.getType() == CON_TYPE && model.getWalletType().equals("SINGLE")) {
                    newListData2.add(newWalletInfoModel(model));
                }
            }
            if (isChange && newListData1.size() > 0) {
                newListData1.get(0).setSelected(true);
            }
            if (isChange && newListData1.size() == 0 && newListData2.size() > 0) {
                newListData2.get(0).setSelected(true);
            }
            List<WalletInfoModel> listData1 = setLineAndBackType(newListData1);
            List<WalletInfoModel> listData2 = setLineAndBackType(newListData2);
            newListData.addAll(listData1);
            newListData.addAll(listData2);
            // The MULTI header goes back first, at its old index, because sinTopPosition was measured with
            // that header still in the list. For example, deleting M2 from [Mhdr, M1, M2, Shdr,
            // S1] gives mulTopPosition = 0 and sinTopPosition = 2. [M1, S1] then becomes [Mhdr, M1, S1] and finally [Mhdr,
            // M1, Shdr, S1].
            if (mulTopModel != null)
                newListData.add(mulTopPosition, mulTopModel);
            if (sinTopModel != null)
                newListData.add(sinTopPosition, sinTopModel);

        }

        listData.clear();
        listData.addAll(newListData);
    }

    public boolean hasMULTI(List<WalletInfoModel> listData) {
        for (WalletInfoModel model : listData) {
            if (model.getWalletType().equals("MULTI") && model.getType() == CON_TYPE) {
                return true;
            }
        }
        return false;
    }

    // TOP_TYPE
    public int getMULTITopPosition(List<WalletInfoModel> listData) {
        int i = 0, n = -1;
        for (WalletInfoModel model : listData) {
            if (model.getWalletType().equals("MULTI") && model.getType() == TOP_TYPE) {
                n = i;
            }
            i++;
        }
        return n;
    }

    public boolean hasSINGLE(List<WalletInfoModel> listData) {
        for (WalletInfoModel model : listData) {
            if (model.getWalletType().equals("SINGLE") && model.getType() == CON_TYPE) {
                return true;
            }
        }
        return false;
    }

    // TOP_TYPE
    public int getSINGLETopPosition(List<WalletInfoModel> listData) {
        int i = 0, n = -1;
        for (WalletInfoModel model : listData) {
            if (model.getWalletType().equals("SINGLE") && model.getType() == TOP_TYPE) {
                n = i;
            }
            i++;
        }
        return n;
    }

    public String getWalletNameById(long walletId) {
        List<WalletInfoModel> walletInfoLists = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoLists == null) {
            return "";
        }
        for (WalletInfoModel model : walletInfoLists) {
            if (model.getId() == walletId) {
                return model.getWalletName();
            }
        }
        return "";
    }

    public WalletInfoModel getWalletById(long walletId) {
        List<WalletInfoModel> walletInfoLists = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoLists == null) {
            return null;
        }
        for (WalletInfoModel model : walletInfoLists) {
            if (model.getId() == walletId) {
                return model;
            }
        }
        return null;
    }

    public boolean hasWalletAboutActivity() {
        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            for (Activity activity : activities) {
                if (activity != null && activity.getLocalClassName().contains("Wallet")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 生成助记词
     */
    public void createMnemonic(Activity activity, final String url, final WalletMnemonicModelCallBack callBack) {
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        final HashMap<String, String> options = new HashMap<>();
        options.put("tokenId", UCManager.getInstance().getTokenId());

        HttpUtils.doPostFormMap(activity, url, "api/v2/wallet/mnemonic/createMnemonic", options, true, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object object, int requestCode) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }

                WalletMnemonicInfoModel model = (WalletMnemonicInfoModel) object;
                ItalkLog.sysOut("WalletHelper：钱包生成主记词成功");
                if (callBack != null) {
                    if (model != null)
                        callBack.callBack(model);
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (e == null) {
                    getInstance().getLimitInfoErrorDialog(activity, 70000);
                    return;
                }

                WalletHelper.this.errorCodeMessage(activity, e.getErrorCode(), false);
                ItalkLog.sysOut("WalletHelper：创建助记词.getErrorCode():" + e.getErrorCode());
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<WalletMnemonicInfoModel>>() {
                }.getType();
            }
        });
    }

    /**
     * 创建钱包
     */
    public void createWallet(Activity activity, final String url, String walletType, String walletName, String secretType, String secretData, String chainType, final WalletInfoModelCallBack callBack) {
        if (NetUtils.checkNoNet(activity, true)) {
            return;
        }
        final HashMap<String, String> options = new HashMap<>();
        options.put("walletType", walletType);
        options.put("walletName", walletName);
        options.put("secretType", secretType);
        options.put("secretData", secretData);
        options.put("chainType", chainType);
        HttpUtils.doPostFormMap(activity, url, "api/v2/wallet/createWallet", options, true, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object object, int requestCode) throws IOException {
                if (Utils.isDestroy(activity)) {
                    return;
                }

                WalletInfoModel model = (WalletInfoModel) object;
                ItalkLog.sysOut("WalletHelper：创建钱包成功");
                if (callBack != null) {
                    if (model != null)
                        callBack.callBack(model);
                }
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(activity)) {
                    return;
                }
                if (e == null) {
                    getInstance().getLimitInfoErrorDialog(activity, 70000);
                    return;
                }

                WalletHelper.this.errorCodeMessage(activity, e.getErrorCode(), false);
                ItalkLog.sysOut("WalletHelper：创建钱包.getErrorCode():" + e.getErrorCode());
            }

            @Override
            public Type getTypeToken(int requestCode) {
                return new TypeToken<BaseResponse<WalletInfoModel>>() {
                }.getType();
            }
        });
    }

    /**
     * 根据错误码获取提示并弹框
     */
    public void errorCodeMessage(final Activity context, int code, final boolean finish) {
        HttpErrorManager.getMessage(context, code, new ErrorMessageCallBack() {
            @Override
            public void callBack(boolean success, String message) {
                showDialog(context, message, finish);
            }
        });
    }

    /**
     * 默认钱包名称，按已有同名钱包的个数加上编号
     */
    public String getWalletNameByMULTI(Context context) {
        String name = context.getString(R.string.wallet_tip7);
        List<WalletInfoModel> walletInfoModelList = WalletTempDataHelper.getInstance().getWalletInfoModelList();
        if (walletInfoModelList != null && walletInfoModelList.size() != 0) {
            int count = 0;
            for (WalletInfoModel model : walletInfoModelList) {
                if (model.getWalletName().contains(name)) {
                    count++;
                }
            }
            if (count != 0) {
                name = name + count;
            }
        }
        return name;
    }

    public void newAndSaveWalletKey(long walletId, String secretData, String secretType, String privKey, String walletType) {
        WalletKeyModel model = new WalletKeyModel();
        model.setWalletId(walletId);
        model.setSecretData(secretData);
        model.setSecretType(secretType);
        model.setPrivKey(privKey);
        model.setWalletType(walletType);
        DbHelper.getInstance().saveWalletKeyModel(model);
    }

    /**
     * 获取Mnemonic
     */
    public void getFetchMnemonic(final Activity context, String actName, String payPswMd5, String walletId, boolean isShowLoading, final WalletMnemonicModelCallBack fetchMnemonicCallBack) {

        if (NetUtils.checkNoNet(context, false)) {
            if (fetchMnemonicCallBack != null) {
                fetchMnemonicCallBack.callBack(null);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("paypwd", ClientTools.hashMd5(payPswMd5));

        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/mnemonic/fetchMnemonic");
        ThirdLibs.getInstanceGet().getFetchMnemonic(context, actName, isShowLoading, url, new Callback<BaseResponse<WalletMnemonicInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletMnemonicInfoModel>> call, Response<BaseResponse<WalletMnemonicInfoModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                BaseResponse<WalletMnemonicInfoModel> result = response.body();
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    WalletMnemonicInfoModel data = result.getData();
                    data.setCode(result.getCode());
                    if (fetchMnemonicCallBack != null) {
                        fetchMnemonicCallBack.callBack(data);
                    }
                } else if (result != null) {
                    if (result.getCode() == 91047) {
                        errorCodeMessage(context, 91047, false);
                    } else {
                        if (result.getCode() == 91012) {
                            WalletMnemonicInfoModel data = result.getData();
                            data.setCode(result.getCode());
                            if (fetchMnemonicCallBack != null) {
                                fetchMnemonicCallBack.callBack(data);
                            }
                        } else {
                            WalletMnemonicInfoModel data = new WalletMnemonicInfoModel();
                            data.setCode(result.getCode());
                            if (fetchMnemonicCallBack != null) {
                                fetchMnemonicCallBack.callBack(data);
                            }
                        }
                    }
                } else {
                    if (fetchMnemonicCallBack != null) {
                        fetchMnemonicCallBack.callBack(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletMnemonicInfoModel>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (fetchMnemonicCallBack != null) {
                    fetchMnemonicCallBack.callBack(null);
                }
            }
        });
    }

    public boolean isWalletOpen(Activity context) {
        Boolean defaultValue = false;
        return SharedPreferencesUtils.getParam(context, "Show_Wallet_Panel", defaultValue) != null
                ? ((Boolean) SharedPreferencesUtils.getParam(context, "Show_Wallet_Panel", defaultValue)).booleanValue() : false;
    }

    public void startWalletByScanCode(final Activity context, final String walletId, final boolean scanCode, final String money,
                                      final String tradeType, final String uid, final String iconUrl,
                                      final WalletCoinInfosModel walletCoinInfosModel) {

        if (Utils.isDestroy(context)) {
            return;
        }

        getWalletTokens(context, String.valueOf(walletId), true, new WalletCoinInfosListCallBack() {
            @Override
            public void callBack(List<WalletCoinInfosModel> list) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                if (list == null) {
                    String message = context.getString(R.string.code_networkProblem);
                    showDialog(context, message, false);
                    return;
                }

                setLocalInfoList(list);

                if (hasScanCodeCoinInfo(list, walletCoinInfosModel)) {
                    WalletTempDataHelper.getInstance().setWalletId(Long.valueOf(walletId));

                    if (tradeType.equals("RECHARGE")) {
                        if (!isWalletOpen(context)) {
                            return;
                        }
                        WalletReflect.startWalletReflect(context, scanCode, true, walletCoinInfosModel, tradeType);
                    } else {
                        if (!isWalletOpen(context)) {
                            return;
                        }
                        WalletTransfeAccountsActivity.startTransfeAccounts(context, scanCode, money, tradeType, uid, iconUrl, walletCoinInfosModel);
                    }
                } else {
                    String message = null;

                    if (tradeType.equals("RECHARGE")) {
                        message = context.getString(R.string.wallet_tip18);
                    } else {
                        message = context.getString(R.string.wallet_tip17);
                    }
                    showDialog(context, message, false);
                }
            }
        });
    }

    /**
     * 返回任务栈中位于给定页面之前的那个页面
     */
    public Activity upActivity(Activity context) {
        if (Utils.isDestroy(context)) {
            return null;
        }
        List<Activity> activities = MyActivityManager.getInstance().getActivities();
        if (activities != null && activities.size() > 0) {
            int index = 0;
            for (Activity item : activities) {
                if (item != null && context.getLocalClassName().equals(item.getLocalClassName()) && index > 0) {
                    index--;
                    return activities.get(index);
                }
                index++;
            }
        }
        return null;
    }

    public boolean hasScanCodeCoinInfo(List<WalletCoinInfosModel> list, WalletCoinInfosModel infosModel) {
        if (list == null || list.size() == 0) {
            return false;
        }

        String walletTokenType = TextUtils.isEmpty(infosModel.getTokenType()) ? "" : infosModel.getTokenType();
        for (WalletCoinInfosModel model : list) {
            if (walletTokenType.equals(model.getTokenType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * walletTokenBalances
     */
    public void getWalletTokenBalances(final Activity context, String actName, long walletId, boolean isShowLoading, final WalletTokenBalanceModelListCallBack walletTokenBalanceModelListCallBack) {
        if (NetUtils.checkNoNet(context, true)) {
            if (walletTokenBalanceModelListCallBack != null) {
                walletTokenBalanceModelListCallBack.callBack(null);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", String.valueOf(walletId));
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/walletTokenBalances");
        ThirdLibs.getInstanceGet().getWalletTokenBalances(context, actName, isShowLoading, url, new Callback<BaseResponse<List<WalletTokenBalanceModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<WalletTokenBalanceModel>>> call, Response<BaseResponse<List<WalletTokenBalanceModel>>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                BaseResponse<List<WalletTokenBalanceModel>> result = response.body();
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    if (walletTokenBalanceModelListCallBack != null) {
                        walletTokenBalanceModelListCallBack.callBack(result.getData());
                    }
                } else {
                    if (result != null && result.getCode() == 91047) {
                        errorCodeMessage(context, 91047, false);
                    } else {
                        if (walletTokenBalanceModelListCallBack != null) {
                            walletTokenBalanceModelListCallBack.callBack(null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<WalletTokenBalanceModel>>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (walletTokenBalanceModelListCallBack != null) {
                    walletTokenBalanceModelListCallBack.callBack(null);
                }
            }
        });
    }

    /**
     * walletTokenBalance
     */
    public void getWalletTokenBalance(final Activity context, final String actName, String walletId, String type, boolean isShowLoading, final WalletTokenBalanceModelCallBack walletTokenBalanceModelCallBack) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        ItalkLog.sysOut("WalletHelper：获取一个币种的可用数量和确认数量和小数点位数");

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("tokenType", type);
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/walletTokenBalance");
        ThirdLibs.getInstanceGet().getWalletTokenBalance(context, actName, isShowLoading, url, new Callback<BaseResponse<WalletTokenBalanceModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletTokenBalanceModel>> call, Response<BaseResponse<WalletTokenBalanceModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                BaseResponse<WalletTokenBalanceModel> result = response.body();

                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    WalletTokenBalanceModel data = result.getData();

                    if (walletTokenBalanceModelCallBack != null) {
                        walletTokenBalanceModelCallBack.callBack(result.getData(), diffCoinInfo(data, actName));
                    }
                } else {
                    if (result != null && result.getCode() == 91047) {
                        errorCodeMessage(context, 91047, false);
                    } else {
                        if (walletTokenBalanceModelCallBack != null) {
                            walletTokenBalanceModelCallBack.callBack(null, false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletTokenBalanceModel>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (walletTokenBalanceModelCallBack != null) {
                    walletTokenBalanceModelCallBack.callBack(null, false);
                }
            }
        });
    }

    /**
     * 币币交易：动态函数
     */
    public void getWalletDynamicFunctions(final Activity context, String actName, final WalletDynamicFunctionsCallBack dynamicFunctionsCallBack) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/dynamic/functions");
        ThirdLibs.getInstanceGet().getWalletDynamicFunctions(context, actName, false, url, new Callback<BaseResponse<WalletDynamicFunctionsModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletDynamicFunctionsModel>> call, Response<BaseResponse<WalletDynamicFunctionsModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }

                BaseResponse<WalletDynamicFunctionsModel> result = response.body();
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    WalletDynamicFunctionsModel data = result.getData();

                    if (dynamicFunctionsCallBack != null) {
                        dynamicFunctionsCallBack.callBack(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletDynamicFunctionsModel>> call, Throwable t) {
                if (t != null) {
                    HttpCallCancelHelper.getInstance().callCancelString(t.getMessage());
                }
            }
        });
    }

    /**
     * walletSwapQuote
     * 币币交换：
     */
    public void getWalletSwapQuote(final Activity context, String actName, long walletId, String fromToken, String toToken, String amount, final WalletSwapQuoteModelCallBack callBack) {
        if (NetUtils.checkNoNet(context, false)) {
            if (callBack != null) {
                callBack.callBack(null, 60002);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", String.valueOf(walletId));
        map.put("fromToken", fromToken);
        map.put("toToken", toToken);
        map.put("amount", amount);
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/swap/quote");
        ThirdLibs.getInstanceGet().getWalletSwapQuote(context, actName, false, url, new Callback<BaseResponse<WalletSwapQuoteModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletSwapQuoteModel>> call, Response<BaseResponse<WalletSwapQuoteModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }

                BaseResponse<WalletSwapQuoteModel> result = response.body();
                if (result == null) {
                    if (callBack != null) {
                        callBack.callBack(null, 60002);
                    }
                } else if (result.getCode() == 0 && result.getData() != null) {
                    WalletSwapQuoteModel data = result.getData();

                    if (callBack != null) {
                        callBack.callBack(data, 0);
                    }
                } else {
                    if (callBack != null) {
                        callBack.callBack(null, result.getCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletSwapQuoteModel>> call, Throwable t) {
                if (callBack != null) {
                    callBack.callBack(null, 60002);
                }
            }
        });
    }

    /**
     * walletSwapApproveQuote
     * 币币交换： 查询授权
     */
    public void getWalletSwapApproveQuote(final Activity context, String actName, long walletId, String fromToken, String toToken, String amount, final WalletSwapApproveQuoteModelCallBack callBack) {
        if (NetUtils.checkNoNet(context, false)) {
            if (callBack != null) {
                callBack.callBack(null, 60002);
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", String.valueOf(walletId));
        map.put("fromToken", fromToken);
        map.put("toToken", toToken);
        map.put("amount", amount);
        String url = HttpUtils.getUrlByParams(map, "api/v2/wallet/swap/approveQuote");
        ThirdLibs.getInstanceGet().getWalletSwapApproveQuote(context, actName, false, url, new Callback<BaseResponse<WalletSwapApproveQuoteModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<WalletSwapApproveQuoteModel>> call, Response<BaseResponse<WalletSwapApproveQuoteModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }

                BaseResponse<WalletSwapApproveQuoteModel> result = response.body();
                if (result == null) {
                    if (callBack != null) {
                        callBack.callBack(null, 60002);
                    }
                } else if (result.getCode() == 0 && result.getData() != null) {
                    WalletSwapApproveQuoteModel data = result.getData();

                    if (callBack != null) {
                        callBack.callBack(data, 0);
                    }
                } else {
                    if (callBack != null) {
                        callBack.callBack(null, result.getCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<WalletSwapApproveQuoteModel>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (callBack != null) {
                    callBack.callBack(null, 60002);
                }
            }
        });
    }

    /**
     * approve
     * 币币交换：授权
     */
    public void getWalletSwapApprove(final Activity context, String actName, String router, String walletId, String fromToken, String toToken, String amount, final IntegerCallBack callBack) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("fromToken", fromToken);
        map.put("toToken", toToken);
        if (!TextUtils.isEmpty(router)) {
            map.put("router", router);
        }
        map.put("amount", amount);

        HttpUtils.doPostFormMap(context, actName, "api/v2/wallet/swap/approve", map,
                true, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
            @Override
            public void next(Object orgResponse, int requestCode) throws IOException {

                if (Utils.isDestroy(context)) {
                    return;
                }

                callBack.callback(0);
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                if (e != null && HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                    return;
                }

                if (e == null) {
                    WalletHelper.getInstance().getLimitInfoErrorDialog(context, 70000);
                } else {
                    errorCodeMessage(context, e.getErrorCode(), false);
                }
            }

            @Override
            public Type getTypeToken(int requestCode) {

                Type type = new TypeToken<BaseResponse<WalletInfoModel>>() {
                }.getType();
                return type;
            }

        });
    }

    /**
     * swap
     * 币币兑换
     */
    public void getWalletSwap(final Activity context, String actName, String walletId, String fromToken, String toToken, String amount, final IntegerCallBack callBack) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("fromToken", fromToken);
        map.put("toToken", toToken);
        map.put("amount", amount);

        HttpUtils.doPostFormMap(context, actName, "api/v2/wallet/swap", map,
                true, true, 7, new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object orgResponse, int requestCode) throws IOException {

                        if (Utils.isDestroy(context)) {
                            return;
                        }

                        callBack.callback(0);
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {
                        if (Utils.isDestroy(context)) {
                            return;
                        }
                        if (e != null && HttpCallCancelHelper.getInstance().callCancelString(e.getMessage())) {
                            return;
                        }

                        if (e == null) {
                            WalletHelper.getInstance().getLimitInfoErrorDialog(context, 70000);
                        } else {
                            errorCodeMessage(context, e.getErrorCode(), false);
                        }
                    }

                    @Override
                    public Type getTypeToken(int requestCode) {

                        Type type = new TypeToken<BaseResponse<WalletInfoModel>>() {
                        }.getType();
                        return type;
                    }

                });
    }

    public void testBalances(List<WalletCoinInfosModel> listLocalInfo) {
        if (listLocalInfo != null) {
            listLocalInfo.size();
        }
    }

    public WalletSwapModel newWalletSwapModel(long walletId, String swapType, String aliasName, String chainName, String iconUrl,
                                              double balance, String tokenType, String chainType, boolean isWriteDB) {
        WalletSwapModel walletSwapModel = new WalletSwapModel();
        walletSwapModel.setWalletId(walletId);
        walletSwapModel.setSwapType(swapType);
        walletSwapModel.setAliasName(aliasName);
        walletSwapModel.setChainName(chainName);
        walletSwapModel.setIconUrl(iconUrl);
        walletSwapModel.setBalance(balance);
        walletSwapModel.setTokenType(tokenType);
        walletSwapModel.setChainType(chainType);
        int decimal = getDecimals(tokenType);
        if (decimal == 2) {
            decimal = 8;
        }
        walletSwapModel.setDecimals(decimal);
        if (isWriteDB)
            DbHelper.getInstance().saveWalletSwapModel(walletSwapModel);
        return walletSwapModel;
    }

    public WalletSwapModel newWalletSwapModel(WalletSwapModel model, boolean isWriteDB) {
        if (model == null)
            return null;
        WalletSwapModel walletSwapModel = new WalletSwapModel();
        walletSwapModel.setWalletId(model.getWalletId());
        walletSwapModel.setSwapType(model.getSwapType());
        walletSwapModel.setAliasName(model.getAliasName());
        walletSwapModel.setChainName(model.getChainName());
        walletSwapModel.setIconUrl(model.getIconUrl());
        walletSwapModel.setBalance(model.getBalance());
        walletSwapModel.setTokenType(model.getTokenType());
        walletSwapModel.setChainType(model.getChainType());
        walletSwapModel.setDecimals(model.getDecimals());

        if (isWriteDB)
            DbHelper.getInstance().saveWalletSwapModel(walletSwapModel);
        return walletSwapModel;
    }

    public String getChainNameByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return "";
        }
        if (localInfoList != null && localInfoList.size() != 0)
            for (WalletCoinInfosModel walletCoinInfo : localInfoList) {
                if (tokenType.equals(walletCoinInfo.getTokenType())) {
                    return walletCoinInfo.getChainName();
                }
            }
        return "";
    }

    public void getWalletSwapThorchainQuote(Activity activity, String tag, String from_asset, String to_asset, String destination, String amount, WalletSwapThorchainQuoteCallBack callBack) {
        if (NetUtils.checkNoNet(activity, false)) {
            if (null != callBack) callBack.callBack(null, 60002);
            return;
        }

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("from_asset", from_asset);
        parameters.put("to_asset", to_asset);
        parameters.put("amount", amount);
        parameters.put("destination", destination);

        String url = HttpUtils.getUrlByParams(parameters, ThirdLibSwap.THORCHAIN_QUOTE_SWAP);
        ThirdLibSwap.getInstanceSwap(ThirdLibSwap.DOMAIN_DOMAIN_THORNODE_NINEREALMS).getWalletSwapThorchainQuote(activity, tag, url, new Callback<WalletSwapThorchainQuote>() {
            @Override
            public void onResponse(Call<WalletSwapThorchainQuote> call, Response<WalletSwapThorchainQuote> response) {
                if (Utils.isDestroy(activity)) return;
                WalletSwapThorchainQuote mcByToKen = response.body();
                if (mcByToKen != null) {
                    if (null != callBack) {
                        callBack.callBack(mcByToKen, 0);
                    }
                } else {
                    if (null != response.errorBody() && response.errorBody().contentLength() > 0) {
                        if (null != callBack) callBack.callBack(null, 90000001);
                    } else {
                        if (null != callBack) callBack.callBack(null, 90000000);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletSwapThorchainQuote> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (null != callBack) {
                    callBack.callBack(null, 90000000);
                }
            }
        });


    }

    public void getSwapThorchainPools(Activity activity, String tag, WalletSwapPoolsCallBck callBck) {
        if (NetUtils.checkNoNet(activity, false)) {
            if (null != callBck) callBck.callBack(null, 60002);
            return;
        }

        HashMap<String, String> parameters = new HashMap<>();

        String url = HttpUtils.getUrlByParams(parameters, ThirdLibSwap.THORCHAIN_POOLS);
        ThirdLibSwap.getInstanceSwap(ThirdLibSwap.DOMAIN_DOMAIN_THORNODE_NINEREALMS).getSwapThorchainPools(activity, tag, url, new Callback<List<WalletSwapPools>>() {
            @Override
            public void onResponse(Call<List<WalletSwapPools>> call, Response<List<WalletSwapPools>> response) {
                if (Utils.isDestroy(activity)) return;
                List<WalletSwapPools> mcByToKen = response.body();
                if (mcByToKen != null && mcByToKen.size() > 0) {
                    if (null != callBck) {
                        callBck.callBack(mcByToKen, 0);
                    }
                } else {
                    if (null != callBck) callBck.callBack(null, 60002);
                }
            }

            @Override
            public void onFailure(Call<List<WalletSwapPools>> call, Throwable t) {
                if (null != callBck) callBck.callBack(null, 60002);
            }
        });

    }

    /**
     * Cryptocurrency/market
     */
    public void getCionCryptocurrencyDetail(Activity activity, String tag, String apiKey, String secretKey, long id,
                                            ThirdLibSwap.CryptocurrencyDetailCallBack callBack) {

        HashMap<String, String> params = new HashMap<>();
        params.put("range", "1D"); //Time range
        params.put("id", id + "");

        String url = HttpUtils.getUrlByParams(params, ThirdLibSwap.CRYPTOCURRENCY_DETAIL);
        ThirdLibSwap.getInstanceSwap(ThirdLibSwap.DOMAIN_DOMAIN_COINMARKETCAP, apiKey, secretKey, callBack)
                .getCionCryptocurrencyDetail(activity, tag, url, new Callback<Cryptocurrency_Detail>() {
                    @Override
                    public void onResponse(Call<Cryptocurrency_Detail> call, Response<Cryptocurrency_Detail> response) {
                        if (Utils.isDestroy(activity)) return;
                    }

                    @Override
                    public void onFailure(Call<Cryptocurrency_Detail> call, Throwable t) {

                    }
                });
    }

    /**
     * whether contract approve
     */
    public void walletIsNeedApprove(Activity activity, String tag, String walletId, String fromToken, String toToken,
                                    String amount, String router, IntegerCallBack callBack) {
        if (NetUtils.checkNoNet(activity, false)) {
            if (null != callBack) callBack.callback(60002);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("walletId", walletId);
        params.put("fromToken", fromToken);
        params.put("toToken", toToken);
        params.put("amount", amount);
        params.put("router", router);

        String url = HttpUtils.getUrlByParams(params, "wallet/swap/isNeedApprove");
        ThirdLibs.getInstanceGet().walletIsNeedApprove(activity, tag, false, url, new Callback<BaseResponse<isNeedApproveModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<isNeedApproveModel>> call, Response<BaseResponse<isNeedApproveModel>> response) {
                if (Utils.isDestroy(activity)) return;
                BaseResponse<isNeedApproveModel> data = response.body();
                if (data == null) {
                    if (null != callBack) callBack.callback(60002);
                } else if (data.getCode() == 0 && data.getData() != null) {
                    isNeedApproveModel isNeedApproveModel = data.getData();
                    if (null != callBack) callBack.callback(isNeedApproveModel.isNeedApprove() ? -1 : -2);
                } else {
                    if (null != callBack) callBack.callback(data.getCode());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<isNeedApproveModel>> call, Throwable t) {
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (null != callBack) callBack.callback(60002);
            }
        });

    }

    public int getSwapChooseType(List<WalletTokenModel> walletTokenModelList, String tokenType) {
        if (TextUtils.isEmpty(tokenType)) return -1;
        if (walletTokenModelList == null || walletTokenModelList.size() == 0) return -1;
        for (WalletTokenModel walletToken : walletTokenModelList) {
            if (walletToken.getTokenType().equals(tokenType)) {
                return walletToken.getSwapType();
            }
        }
        return -1;
    }

    public String getAssetByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) return "";
        List<WalletTokenModel> walletTokenModelList = WalletTempDataHelper.getInstance().getWalletTokenModelList();
        if (walletTokenModelList == null || walletTokenModelList.size() == 0) return "";
        for (WalletTokenModel walletToken : walletTokenModelList) {
            if (tokenType.equals(walletToken.getTokenType())) {
                return walletToken.getAsset();
            }
        }
        return "";
    }

    public boolean isSwapStatusByAsset(String assetName) {
        if (TextUtils.isEmpty(assetName)) return false;
        List<WalletSwapPools> walletSwapPoolsList = WalletTempDataHelper.getInstance().getWalletSwapPools();
        if (walletSwapPoolsList == null || walletSwapPoolsList.size() == 0) return false;
        for (WalletSwapPools walletSwapPools : walletSwapPoolsList) {
            if (assetName.equals(walletSwapPools.getAsset())) {
                if (WalletSwapPools.AVAILABLE.equals(walletSwapPools.getStatus())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public boolean isAppOnForeground(Activity context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public boolean is_BNBOrBNB_BC(String tokenType) {
        if (tokenType.equals("BNB"))
            return true;
        if (tokenType.equals("BNB_BC"))
            return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <E> List<E> deepCopy(List<E> src) {
        ByteArrayOutputStream byteOut = null;
        ObjectOutputStream objOut = null;
        ObjectInputStream objIn = null;
        ByteArrayInputStream byteIn = null;
        try {
            byteOut = new ByteArrayOutputStream();
            objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(src);
            byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            objIn = new ObjectInputStream(byteIn);
            return (List<E>) objIn.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // streams are only closed when the copy failed
        try {
            if (objOut != null) {
                objOut.close();
            }
            if (objIn != null) {
                objIn.close();
            }
            if (byteOut != null) {
                byteOut.close();
            }
            if (byteIn != null) {
                byteIn.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<E>();
    }

    public String getAddressByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return "";
        }
        if (hasWalletCoinInfoModelList()) {
            for (WalletCoinInfosModel walletCoinInfo : localInfoList) {
                if (tokenType.equals(walletCoinInfo.getTokenType())) {
                    return walletCoinInfo.getAddress();
                }
            }
        }
        return "";
    }

    public String getTime(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public boolean isSwap(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return false;
        }
        boolean isSwap = false;
        List<WalletTokenModel> walletTokenModelList = new ArrayList<>(WalletTempDataHelper.getInstance().getWalletTokenModelList());
        if (walletTokenModelList.size() > 0) {
            for (WalletTokenModel walletTokenModel : walletTokenModelList) {
                if (tokenType.equals(walletTokenModel.getTokenType())) {
                    // the last matching token decides
                    isSwap = walletTokenModel.getSwapType() > 0;
                }
            }
        }
        return isSwap;
    }

    // Determine if activity walletProperty exists
    public boolean hasWalletPropertyActivity() {
        List<Activity> activityList = MyActivityManager.getInstance().getActivities();
        if (activityList != null && activityList.size() > 0) {
            for (Activity taskActivity : activityList) {
                if (taskActivity != null && taskActivity.getLocalClassName().contains("WalletProperty")) {
                    return true;
                }
            }
        }
        return false;
    }

    public long getMarketIdByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return -1;
        }
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                if (tokenType.equals(walletToken.getTokenType())) {
                    return walletToken.getMarketId();
                }
            }
        }
        return -1;
    }

    public List<String> getTokenTypeByMarketId(long mind_id, String token_Type) {
        List<String> marketIdList = new ArrayList<>();
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                String tokenType = walletToken.getTokenType();
                long tokenType_id = walletToken.getMarketId();
                if (mind_id == tokenType_id && !token_Type.equals(tokenType)) {
                    if (marketIdList.size() == 0) {
                        marketIdList.add(tokenType);
                        continue;
                    }

                    boolean isSame = false;
                    for (String s : marketIdList) {
                        if (s.equals(tokenType)) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        marketIdList.add(tokenType);
                    }
                }
            }
        }
        return marketIdList;
    }

    public boolean isNativeCoinByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return false;
        }
        boolean isNativeCoin = false;
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                if (tokenType.equals(walletToken.getTokenType())) {
                    isNativeCoin = walletToken.isNativeCoin();
                }
            }
        }
        return isNativeCoin;
    }

    public String getChainTypeByTokenType(String tokenType) {
        if (TextUtils.isEmpty(tokenType)) {
            return "";
        }
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                if (tokenType.equals(walletToken.getTokenType())) {
                    return walletToken.getChainType();
                }
            }
        }
        return "";
    }

    public String getNativeCoinTokenTypeByChainType(String chainType) {
        if (TextUtils.isEmpty(chainType)) {
            return "";
        }
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                if (chainType.equals(walletToken.getChainType()) && walletToken.isNativeCoin()) {
                    return walletToken.getTokenType();
                }
            }
        }
        return "";
    }

    public String getAliasNameByAsset(String asset) {
        if (TextUtils.isEmpty(asset)) {
            return "";
        }
        if (WalletTempDataHelper.getInstance().hasWalletTokenModelList()) {
            for (WalletTokenModel walletToken : WalletTempDataHelper.getInstance().getWalletTokenModelList()) {
                if (asset.equals(walletToken.getAsset())) {
                    return walletToken.getAliasName();
                }
            }
        }
        return "";
    }

}
