package com.lorvidor.flychat.wallet.manager;

import android.text.TextUtils;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.WarnTipDialog;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import java.util.concurrent.ScheduledExecutorService;

public class WalletHelper {

    private static WalletHelper instance;

    public CommonDialog dialog;
    public WarnTipDialog warnTipDialog;
    //询价相关参数---------------------------------------
    private Timer exchangeRateTime;
    private Timer getWalletCoinPricesTime;
    private Timer walletPropertyTime;
    private  boolean polling = true;
    /**
     * Both periods are read only when a timer is scheduled, so a change affects timers started
     * afterwards. 15*1000 = 15 000 ms and 60*60*1000 = 3 600 000 ms.
     */
    public  int TIME = 15*1000;
    public  int TIME2 = 60*60*1000;
    public ScheduledExecutorService scheduler;
    DecimalFormat myformat;
    private int myformatDecimals;
    int execute = 0;

    public final String RISE_AND_FALL = "rise_and_fall_";
    public final String EXCHANGERATEVALUE = "exchangeRate_value_";
    public final String EXCHANGERATE = "exchangeRate_";
    public final String FUNCTIONS_ALLOWSWAP = "functions_allowSwap_";
    public final String WALLET_POSITION_ID = "wallet_position_id_";
    public final String WALLET_SHOW_SUM = "wallet_show_sum_";

    /**
     * The list has three states: null means not loaded, empty means loaded with no coins, and
     * non-empty means loaded. The has/size0/Null checks below tell these states apart.
     */
    List<WalletCoinInfosModel> localInfoList;

    /**
     * These are the row kinds of the balance list. Only CON_TYPE rows carry coin data that the
     * refresh methods copy into the stored list.
     */
    public static int TOP_TYPE = 0;
    public static int CON_TYPE = 1;
    public static int BOTTOM_TYPE = 2;
    public static int ITEM_TYPE = 3;
    public final static int WALLETREFLECT_SCANX = 0x18;


    public final static String USDT_ERC20 = "USDT_ERC20";
    public final static String USDT_TRC20 = "USDT_TRC20";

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
    public final static String COMPLETED = "COMPLETED";  //"已完成",
    public final static String FEE_UN_CONFIRM = "FEE_UN_CONFIRM";  //"待手续费"
    public final static String UN_CONFIRM = "UN_CONFIRM";  //"待确认"
    public final static String FAILED = "FAILED";  //"失败"
    public final static String FEE_FAILED = "FEE_FAILED";



    /**
     * MANUAL_BACKUP, SWAP_GET, SWAP_PAY and DELWALLET differ in case from the other values. Keep
     * the exact spelling when comparing.
     */
    public final static String MANUAL_BACKUP = "manualBackup";//手动备份
    public final static String MNEMONIC = "MNEMONIC";
    public final static String RECHARGE = "RECHARGE";//充值
    public final static String PRIVKEY = "PRIVKEY";
    public final static String WITHDRAW = "WITHDRAW";//提现
    public final static String SWAP = "SWAP";//交易
    public final static String SWAP_GET = "swap_get";
    public final static String SWAP_PAY = "swap_pay";
    public final static String TRANSFER = "TRANSFER";//转账
    public final static String QRCODE_PAY = "QRCODE_PAY";//扫码支付


    public final static String DELWALLET = "delWallet";

    public final static String MULTI = "MULTI"; //多币种
    public final static String SINGLE = "SINGLE"; //单一币种

    private WalletHelper() {
    }
    public List<WalletCoinInfosModel> getLocalInfoList() {
        return localInfoList;
    }


    /**
     * Index of the first model whose token type equals coinType. Returns -1 for a null or empty
     * list, an empty coinType or no match.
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
     * coinType must not be null; only a null or empty list is checked here.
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


    public void setLocalInfoList(List<WalletCoinInfosModel> localInfoList) {
        ItalkLog.sysOut("WalletHelper:加载新的币种列表");
        // One timestamp is taken for the whole batch, so every model of a load carries the same
        // time. It is written onto the caller's models before deepCopy.
        long time = System.currentTimeMillis();
        // Null keeps the not-loaded state. An empty input is replaced by a fresh empty list, so
        // hasGetWallet turns true while hasWalletCoinInfoModelList stays false.
        if (localInfoList == null) {
            this.localInfoList = null;
        } else if (localInfoList.size() == 0) {
            this.localInfoList = new ArrayList<>();
        } else {
            for (WalletCoinInfosModel localInfoModel : localInfoList) {
                localInfoModel.setTime(time);
            }
            this.localInfoList = deepCopy(localInfoList);
        }
    }


    public String getStrDouble(double dValue) {
        // BigDecimal's text is plain for most values: 0.0001 gives "0.00010". It becomes
        // scientific when the adjusted exponent drops below -6 or the scale goes negative. So
        // 1e-10 gives "1.0E-10" and 1e10 gives "1.0E+10", and getStrDoubleByF_E rewrites those.
        String strDouble = "" + new BigDecimal(String.valueOf(dValue));
        strDouble = getStrDoubleByF_E(strDouble, dValue);
        return strDouble;
    }

    /**
     * Rewrites a string from getStrDouble in plain notation. Strings without "E" only pass through
     * subZeroAndDot.
     */
    public String getStrDoubleByF_E(String strDouble, double dValue) {
        if (strDouble.contains("E")) {
            int size = 8;
            if (strDouble.contains("-")) {
                // For "1.0E-10" the digits after the first "-" give 10, so up to ten fraction
                // digits are kept. An "E" with no "-", as in "1.0E+10", keeps the default of 8.
                size = Integer.parseInt(strDouble.substring(strDouble.indexOf("-") + 1, strDouble.length()));
                if (size < 0) {
                    size = 8;
                }
            }
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(size);
            // The scientific branch formats dValue itself, not strDouble, with grouping off. So
            // 1e10 comes out as 10000000000, not 10,000,000,000.
            strDouble = nf.format(dValue);
            strDouble = subZeroAndDot(strDouble);
        }else {
            strDouble = subZeroAndDot(strDouble);
        }

        return strDouble;
    }

    public void setWalletCoinInfosModelList() {
        // Resets to the not-loaded state, not to an empty list.
        localInfoList = null;
    }

    public boolean hasWalletCoinInfoModelList() {
        return localInfoList != null && localInfoList.size() > 0;
    }

    /**
     * Returns true for a null or empty list as well as when every coin is stable. So an unloaded
     * list reads as all-stable.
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

    public boolean hasGetWallet() {
        return localInfoList != null;
    }

    public boolean localInfoListNull() {
        return localInfoList == null;
    }

    public boolean localInfoListSize0() {
        return localInfoList != null && localInfoList.size() == 0;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    public boolean isPolling() {
        return polling;
    }

    /**
     * Lazily creates the single instance under the class lock. The instance's fields are not
     * guarded and are also touched from timer threads.
     */
    public static synchronized WalletHelper getInstance() {
        if (instance == null) {
            instance = new WalletHelper();
        }
        return instance;
    }

    public void initExchangeRate(IntegerCallBack callBack) {
        // Cancels any earlier timer first, so repeated calls never leave two schedules running.
        stopExchangeRateTimer();
        exchangeRateTime = new Timer();
        // First run is 1 s after scheduling, then every TIME2, one hour. The callback runs on the
        // Timer's background thread, not the UI thread.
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

    public void initWalletCoinPrices(IntegerCallBack callBack) {
        stopWalletCoinPricesTimer();
        getWalletCoinPricesTime = new Timer();
        getWalletCoinPricesTime.schedule(new TimerTask() {
            @Override
            public void run() {
                // polling is switched off once the wallet tab list is left
                if (!polling) {
                    ItalkLog.sysOut("WalletHelper:1-stop,\u79bb\u5f00\u4e86\u94b1\u5305tab\u5217\u8868\u754c\u9762");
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

    /**
     * Does nothing when no timer exists. When called from the timer's own task, cancel lets that
     * run finish and prevents any later run.
     */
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

    public void initWalletPropertyTimer(IntegerCallBack callBack) {
        stopWalletPropertyTime();
        walletPropertyTime = new Timer();
        // The screen check comes before the callback. If the property screen is not current at the
        // first tick, 1 s after start, the timer stops without calling back once.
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
     * Fills the display fields of a coin row and marks it CON_TYPE, the only type
     * refreshLocalBalanceDates updates.
     */
    public void setWalletCoinInfosModel(WalletCoinInfosModel model) {
        model.setType(CON_TYPE);
        double balance = model.getBalance();
        double allPrice;
        String strAllPrice;
        // When isInRange(0, balance) holds, the row is flagged abnormal and both balance and total
        // show zero. No price conversion happens in that case.
        if (isInRange(0,balance)) {
            allPrice = 0.0;
            model.setBalanceAbnormal(true);
            model.setStrBalance(getDoubleToString(0,6));
            strAllPrice = "0.00";
        } else {
            model.setBalanceAbnormal(false);
            // strAllPrice briefly holds the balance text and is overwritten after the
            // multiplication.
            strAllPrice = getDoubleToString(balance,6);
            model.setStrBalance(strAllPrice);
            //乘法
            allPrice = mul(balance,model.getPriceInUsd(),6);
            strAllPrice = getDoubleToString(toExchangeRateValue(allPrice),6);
        }
        model.setBalance(balance);
        model.setGreen(riseAndFall());
        model.setSum( walletShowSum());
        //setStrPriceInUsd
        model.setPriceInUsdType(exchangeRate());
        double priceInUsd = model.getPriceInUsd();
        // The price is converted before either format is chosen.
        priceInUsd = toExchangeRateValue(priceInUsd);
        String strPriceInUsd = doublePriceInUsd(priceInUsd);
        // Prices for which isInRangeAndBe(priceInUsd, 1000) holds get a fixed two-decimal format;
        // others keep the text from doublePriceInUsd.
        if (isInRangeAndBe(priceInUsd,1000)) {
            model.setStrPriceInUsd(getDecimalFormat(2).format(priceInUsd));
        } else {
            model.setStrPriceInUsd(strPriceInUsd);
        }

        model.setBalanceType(getCoinAliasName(model.getTokenType()));
        model.setAllPrice(allPrice);
        model.setStrAllPrice(strAllPrice);

    }

    /**
     * Inserts the header at index 0 at most once and returns false if a TOP_TYPE row already
     * exists. The list must not be null.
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
     * Appends the footer at most once; the same rules apply as for addTop.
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


    public void refreshLocalBalanceDates(List<WalletCoinInfosModel> balanceModelList) {
        // Does nothing until a list has been loaded, even an empty one.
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
                // Totals here use 2 decimal places, against 6 in setWalletCoinInfosModel. The
                // balance for the total comes from getBalance(tokenType). The row's own balance
                // and strBalance are copied over as they stand.
                double allPrice = mul(WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType()),
                        walletCoinInfosModel.getPriceInUsd(), 2);
                allPrice = toExchangeRateValue(allPrice);
                strAllPrice = getDoubleToString(allPrice, 2);
                refreshLocalBalanceDates(tokenType,strBalance,balance,strAllPrice);
            }
        }
    }

    public void refreshLocalBalanceDates(String tokenType,String strBalance,double balance,String strAllPrice) {
        if (!hasGetWallet()) {
            return;
        }
        String tokenType1;
        for (WalletCoinInfosModel walletCoinInfosModel : localInfoList) {
            tokenType1 = walletCoinInfosModel.getTokenType();
            // Stored entries with a null or empty token type compare as "". They are updated when
            // tokenType is "" and never when it is null.
            if (TextUtils.isEmpty(tokenType1)) {
                tokenType1 = "";
            }
            // There is no break, so every stored entry with a matching type is updated.
            if (tokenType1.equals(tokenType)) {
                walletCoinInfosModel.setStrAllPrice(strAllPrice);
                walletCoinInfosModel.setBalance(balance);
                walletCoinInfosModel.setStrBalance(strBalance);
            }
        }
    }

    public void refreshLocalDates(List<WalletCoinInfosModel> balanceModelList) {
        if (!hasGetWallet()) {
            return;
        }
        if (balanceModelList == null || balanceModelList.size() == 0) {
            return;
        }
        // Only the first row of balanceModelList is used; the rest are ignored.
        WalletCoinInfosModel walletCoinInfosModel = balanceModelList.get(0);
        String tokenType = walletCoinInfosModel.getTokenType();
        String getGain = getDoubleToPercentage(walletCoinInfosModel.getGain(),2);
        double priceInUsd = walletCoinInfosModel.getPriceInUsd();

        String strPriceInUsd = doublePriceInUsd(toExchangeRateValue(priceInUsd));
        double balance = WalletHelper.getInstance().getBalance(walletCoinInfosModel.getTokenType());
        double allPrice = mul(balance, priceInUsd, 2);
        allPrice = toExchangeRateValue(allPrice);
        String strAllPrice = getDoubleToString(allPrice, 2);
        double gain = walletCoinInfosModel.getGain();
        // priceInUsd is passed unconverted, while strPriceInUsd and strAllPrice are already
        // through toExchangeRateValue.
        refreshLocalDate(tokenType,getGain,strPriceInUsd,strAllPrice,gain,priceInUsd,true);

    }



}
