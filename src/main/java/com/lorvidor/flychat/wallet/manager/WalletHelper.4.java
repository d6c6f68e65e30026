package com.lorvidor.flychat.wallet.manager;

import android.app.Activity;
import android.text.TextUtils;
import com.lorvidor.flychat.event.WalletEvent;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.wallet.event.WalletSwapFragmentEvent;
import com.lorvidor.flychat.wallet.listener.WalletCallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfoModelCallBack;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the wallet's cached token list, fetches token prices by market id, and supplies the
 * BigDecimal arithmetic and display formatting for balances. Lookups read a null or empty entry
 * type as "".
 */
public class WalletHelper {


    /**
     * Reports the price of tokenType to walletCallBack as a list of models, or null when there is
     * none. Polling is only passed back to the callback. Answering lastTokenType ends the polling
     * round by setting execute to 0.
     */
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
            public void callBack(String pageName, String param1, String callbackLastTokenType, double preClose, double minPrice) {
                if(preClose != -1 && minPrice != -1){
                    //代币获取到单价
                    long marketId = getMarketIdByTokenType(param1);
                    // Every token type sharing this market id gets the same price and gain. The
                    // queried type is appended after them, so it is always the last element.
                    List<String> typeList = getTokenTypeByMarketId(marketId, param1);
                    List<WalletCoinInfosModel> coinInfosModelsTemp = new ArrayList<>();
                    // Change ratio, not a percentage, rounded to 4 places: preClose 2.0 and
                    // minPrice 2.1 give sub 0.1 and gain 0.05. A preClose of 0 reaches div and
                    // throws ArithmeticException.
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
                    walletCoinInfosModel.setTokenType(param1);
                    walletCoinInfosModel.setPriceInUsd(minPrice);
                    walletCoinInfosModel.setGain(gain);
                    coinInfosModelsTemp.add(walletCoinInfosModel);

                    ItalkLog.sysOut("WalletHelper："+"开启单价轮询 查询  lastTokenType:"+lastTokenType+"  tokenType:"+param1+"  PriceInUsd:"+minPrice+"  gain:"+gain);
                    if(walletCallBack != null){
                        walletCallBack.callBack(Polling, coinInfosModelsTemp, "");
                    }

                }else{
                    if(walletCallBack != null){
                        walletCallBack.callBack(Polling, null, "");
                    }
                }
                // Polling ends only when the page name contains WalletActivity and the token
                // handed back is the last one of the round. This check runs after walletCallBack,
                // in both the priced and unpriced branches.
                if(pageName.contains("WalletActivity")){
                    if(param1.equals(callbackLastTokenType)){
                        execute = 0;
                        ItalkLog.sysOut("WalletHelper："+"开启单价轮询 结束");
                    }
                }
            }
        });

    }
    /**
     * Single-token variant: reports one model, or null, always with false as the second argument.
     * Tokens sharing the market id are left out, and polling state is untouched.
     */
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
            public void callBack(String pageName, String param1, String lastTokenType, double preClose, double minPrice) {

                if(preClose != -1){
                    //代币获取到单价
                    //本交易对得到单价的代币类型
                    WalletCoinInfosModel walletCoinInfosModel = new WalletCoinInfosModel();
                    walletCoinInfosModel.setTokenType(param1);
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

    /**
     * Where a netList entry's balance differs from the originallist entry of the same type, a copy
     * replaces it in netList. The copy keeps the net entry's price but carries the original
     * balance. One WalletEvent "balance" is posted after the loop if anything changed. A null or
     * empty net type is compared as "", so it matches only original entries whose type is exactly
     * "".
     */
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
                        // Total is the original balance times the net price at 6 decimals: 2 × 1.5
                        // gives 3.0 before toExchangeRateValue is applied.
                        walletCoinInfosModelN2.setStrAllPrice(getDoubleToString(toExchangeRateValue(mul(walletCoinInfosModelO.getBalance(), walletCoinInfosModelN2.getPriceInUsd(), 6)), 6));

                        walletCoinInfosModelN2.setStrBalance(getDoubleToString(walletCoinInfosModelO.getBalance(), 6));
                        //有新的金额
                        ChatHelper.replaceAll(netList, position , walletCoinInfosModelN2);
                        isUpdate = true;
                        status = true;
                    }
                }
            }
            // position tracks the netList index, so it must advance for every entry, matched or
            // not, or replaceAll writes to the wrong slot.
            position ++ ;
        }
        if(status){
            EventBus.getDefault().post(new WalletEvent("balance"));
        }
        return isUpdate;
    }

    /**
     * Cached wallet entries. Most lookups read it only after hasGetWallet passes; the diff and
     * updateLocal methods test it for null themselves.
     */
    List<WalletCoinInfosModel> localInfoList;
    /**
     * Set to 0 when the last token of a price-polling round has been handled.
     */
    int execute;

    /**
     * Copies balance, confirming amount, decimals and the stable flag into every local entry of
     * the same type, in place. Nothing happens until hasGetWallet passes, and no event is posted.
     */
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
                        // Formatted with the decimals the entry held before this update, because
                        // decimals is copied further down.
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

    /**
     * Updates every local entry of the token, not just the first. When isInRange(0, balance)
     * holds, the display is zero and allPrice is 0, but the raw balance is still stored.
     */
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


    /**
     * Same rules as updateLocal, but the originallist entries are left as they are. The object
     * from newWalletCoinInfosModel takes their slot, so position must track the list index.
     * Returns true if any entry matched.
     */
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

    /**
     * Only the first local entry of the token is updated. A balance change posts both the wallet
     * and swap-fragment events. A change in confirming amount alone returns true without posting
     * anything.
     */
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
                    // Stored even when the shown strings are forced to zero, so balance and
                    // strBalance can disagree in that branch.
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

    /**
     * Uses only the first entry of the token and returns its balance only when
     * isInRangeAndBe(balance, 0) holds. It returns 0 otherwise, and also when no wallet is loaded
     * or nothing matches.
     */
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
                double PriceInUsd = walletCoinInfosModel.getPriceInUsd();
                return PriceInUsd;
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
                double gain = walletCoinInfosModel.getGain();
                return gain;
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

    /**
     * Available amount minus the fee, shown as 0 when isInRange(0, …) or isZero holds. For a
     * native coin, ethFree is added to the fee: available 1.5, fee 0.01, ethFree 0.002 and
     * decimals 6 give 1.5 − 0.012 = 1.488. decimals comes from the last matching entry, with 2 as
     * the default.
     */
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

    /**
     * The last matching entry decides. Returns false when no wallet is loaded or nothing matches.
     */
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

    /**
     * balance minus confirmingAmount at the token's decimals: 2.5 and 0.4 give 2.1. The loop does
     * not stop, so the last matching entry wins.
     */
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



    /**
     * When isInRangeAndBe(strnum, 1000) holds, decimals is ignored. The value keeps as many
     * fraction digits as its text shows, or 2 when the fraction is zero. Smaller values are
     * rounded to decimals, padded to at least two fraction digits, then trimmed by subZeroAndDot.
     */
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
                    // Text ending in the dot gives an empty fraction. Using "0" keeps
                    // Double.valueOf from throwing NumberFormatException.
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

    /**
     * Exactly two fraction digits are kept unchanged, so "1.50" stays. Otherwise trailing zeros,
     * then a bare dot, are removed: "1.5000" becomes "1.5" and "3.000" becomes "3". Nothing is
     * trimmed when the dot is the first character.
     */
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

    /**
     * Fixed two-decimal variant with no trimming. Only isZero short-circuits here, so values the
     * overload above catches with isInRange(0, x) are formatted.
     */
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
        // Expects text with a decimal point. "10.00" becomes "10." and gets two fill digits;
        // "10.20" becomes "10.2" and gets one. Without a point, the integer's own trailing zeros
        // are removed and decimalsNum reports 2, so nothing is added back.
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
        // The fraction digit count of getStrDouble's text, but at least 2: 0.12345 gives 5 when
        // that text is "0.12345".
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

    /**
     * Text without a dot counts as 2 decimals, not 0.
     */
    public int decimalsNum(String param){
        if(param.contains(".")){
            return param.length()-(param.indexOf(".") + 1);
        }else{
            return 2;
        }
    }

    //根据小数部分中0的位置计算显示的小数位数，最少两位
    public int getDoubleZero(double param0){
        // When isInRangeAndBe(param0, 1) fails, this gives the fraction position of the first
        // significant digit, at least 2. Text "0.005" gives 3, "0.0005" gives 4, and "0.05" and
        // "0.5" give 2.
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
                // hasInt_1 is false only when the zeros start right after the dot. The +1 then
                // moves from the last leading zero to the first significant digit.
                if(!hasInt_1){
                    minNum +=1;
                }
            }
            return minNum >= 2 ? minNum : 2;
        }

    }


    /**
     * Same scheme as sub: an exact product of the decimal texts, rounded half-up to scale.
     * mul(0.5, 3.21, 6) gives 1.605.
     */
    public double mul(double v1,double v2, int scale){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return round(b1.multiply(b2).doubleValue(), scale);
    }

    /**
     * Works on the decimal texts of both values, so sub(0.3, 0.1, 8) is 0.2 rather than
     * 0.19999999999999998. The exact result is turned back into a double before round applies the
     * scale.
     */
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

    /**
     * Static, unlike the other arithmetic helpers. A zero divisor makes BigDecimal.divide throw
     * ArithmeticException, and a negative scale throws IllegalArgumentException before any
     * division.
     */
    public static double div(double v1,double v2,int scale){
        if(scale<0){
            throw  new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Rounds half-up on the Double.toString text rather than the binary value, so round(1.005, 2)
     * gives 1.01 where new BigDecimal(1.005) would give 1.00. A negative scale throws
     * IllegalArgumentException, so every decimals value taken from a model must be zero or more.
     */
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




}
