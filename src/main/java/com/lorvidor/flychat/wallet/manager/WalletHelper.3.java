package com.lorvidor.flychat.wallet.manager;
import android.content.Context;
import android.text.TextUtils;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.listener.WalletCallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosModelListCallBack;
import com.lorvidor.flychat.wallet.listener.WalletConCallBack;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class WalletHelper {


    /**
     * This is static and public, so changing it changes the filter for every instance at once.
     */
    public static int CON_TYPE = 1;
    List<WalletCoinInfosModel> localInfoList;
    public ScheduledExecutorService scheduler;

    public void getCoinInfosByType(List<WalletCoinInfosModel> list, WalletCoinInfosModelListCallBack listCallBack) {
        // This local list shadows the field of the same name, so the field is left untouched. A
        // null or empty input still reaches the callback as an empty list.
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
     * This updates every item with the token type, not just the first.
     */
    public void updateTime(String tokenType, long time) {
        if (!hasGetWallet()) {
            return;
        }

        for (WalletCoinInfosModel item : localInfoList) {
            // Null or empty item token types become "", so a tokenType of "" matches them and a
            // null tokenType matches nothing.
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            if (itemTokenType.equals(tokenType)) {
                item.setTime(time);
            }
        }

    }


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
                    // A negative balance, meaning one with its sign bit set, is shown as "0.00"
                    // and flagged abnormal instead of being priced.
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
     * The first match wins. 0 means the wallet check failed or no item matched.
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
     * This is a field-by-field copy, so the result can be changed without touching item. allPrice
     * is not among the copied fields. A field added to the model has to be added here, or copies
     * lose it. item must not be null.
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


    public String getDoubleToPercentage(double num, int value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(num);

        // The multiplier is ten to the power of value, and value is also the scale kept, so only
        // value 2 yields a percent. For example, 0.0523 becomes 5.2300 and then "5.23%", and
        // -0.01235 becomes "-1.24%" under HALF_UP. NaN or an infinite num makes BigDecimal.valueOf
        // throw.
        BigDecimal hundred = BigDecimal.TEN.pow(value);

        bigDecimal = bigDecimal.multiply(hundred);

        bigDecimal = bigDecimal.setScale(value, RoundingMode.HALF_UP);

        return bigDecimal + "%";
    }


    public String doublePriceInUsd(double num) {
        int value;
        // Prices of 1 or more get 2 decimals and smaller ones get 6. For example, 1.5 uses 2
        // places, while 0.0004 and any negative price use 6.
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


    public void getBalanceAndPrice(List<WalletCoinInfosModel> before, List<WalletCoinInfosModel> end) {
        // Price and display fields are copied from each CON_TYPE item in before onto every item in
        // end with the same token type, whatever the end item's type. An end item with a null
        // token type never matches. Numeric allPrice is not copied.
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


    public List<WalletCoinInfosModel> getLocal(List<WalletCoinInfosModel> list) {
        // This shadows the field, which takes this result only through setLocalInfoList. list must
        // not be null. Items are added by reference, not copied.
        List<WalletCoinInfosModel> localInfoList = new ArrayList<>();
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                localInfoList.add(item);
            }
        }
        return localInfoList;
    }


    public void updateMapLocalWalletCoinInfos(List<WalletCoinInfosModel> list, WalletCallBack walletCallBack) {
        // This method never sets the field while it is null, so the field has to be set before the
        // first call. Until then every call reports an empty list and "0.00".
        if (localInfoList == null) {
            if (walletCallBack != null) {
                walletCallBack.callBack(false, new ArrayList<>(), "0.00");
            }
            return;
        }

        // list must not be null. An empty list gives the same empty result.
        if (list.size() == 0) {
            if (walletCallBack != null) {
                walletCallBack.callBack(false, new ArrayList<>(), "0.00");
            }
            return;
        }

        // The list given to setLocalInfoList holds the original item objects. The loop below
        // builds copies, so edits to those copies never touch the originals.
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
            // idx advances for every item, not only matching ones, so it stays the item's position
            // in list when passed to ChatHelper.replaceAll.
            idx++;
        }

        sort(list);

        double allProperty = 0;
        for (WalletCoinInfosModel item : list) {
            if (item.getType() == CON_TYPE) {
                // The total uses getBalance per token type with scale 6. getAllProperty rounds to
                // scale 2 at each step, so the two totals can differ in the last digits for the
                // same list.
                allProperty = add(allProperty, mul(getBalance(item.getTokenType()), item.getPriceInUsd(), 6), 6);
            }
        }

        if (walletCallBack != null) {
            walletCallBack.callBack(false, list, getDoubleToString(toExchangeRateValue(allProperty)));
        }
    }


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
                    // A negative balance counts as 0, so the string below comes from
                    // getDoubleToString with 6 places rather than the literal "0.00" used
                    // elsewhere.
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


    public List<WalletCoinInfosModel> setPriceInUsdGain(List<WalletCoinInfosModel> list, String tokenType, double priceInUsd, double gain, double uAll, double balance) {
        long marketId = getMarketIdByTokenType(tokenType);

        String strGain = getDoubleToPercentage(gain, 2);
        String strPriceInUsd = doublePriceInUsd(toExchangeRateValue(priceInUsd));

        int idx = 0;
        for (WalletCoinInfosModel item : list) {
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            if (item.getType() != CON_TYPE) {
                idx++;
                continue;
            }
            // Only the exact token match takes the balance and uAll passed in. uAll is stored
            // unconverted and converted to the chosen currency only for its display string.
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
                // A marketId of -1 counts as no market. Other items sharing the market id take the
                // new price and gain, with their value recomputed from getBalance of their own
                // token type.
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
        // Keys carry the current user ID so each account keeps its own settings. Changing a prefix
        // leaves values stored under the old key unread.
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
        // The null check comes before the cast because unboxing a null result would throw. An
        // unset value reads as true, so the sum is shown by default.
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
        long value = 1;
        if (SharedPreferencesUtils.getParam(App.getInstance(), getExchangerateValue(), (long) 1) != null) {
            value = (long) SharedPreferencesUtils.getParam(App.getInstance(), getExchangerateValue(), (long) 1);
        }
        // The preference holds a double's bit pattern, so the rate has to be stored as the long
        // from Double.doubleToLongBits(rate).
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
        // The scale comes from getDoubleDecimals of the amount, not a fixed count. For USD the
        // amount is returned unchanged.
        double prise = mul(current, exchangeRateValue(), getDoubleDecimals(current));
        return prise;
    }


    public void getConTeyp(List<WalletCoinInfosModel> list, int position, WalletConCallBack callBack) {

        if (list != null) {
            // A negative position passes this check and makes list.get throw, so position must be
            // 0 or more.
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
                // This maps a position in the full list to a position among CON_TYPE items. The
                // last match wins, and no match leaves 0. For types [other, CON, CON] with
                // distinct token types, position 2 gives 1.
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

        // There is no break, so the last match's alias is returned. A null or empty field returns
        // tokenType itself, while a filled field with no match returns "".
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

        // This returns the first match, unlike getCoinAliasName, which keeps the last.
        for (WalletCoinInfosModel item : localInfoList) {
            String itemTokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            if (itemTokenType.equals(tokenType)) {
                return item.getAliasName();
            }
        }

        return "";
    }

    /**
     * This is true only when about is non-empty and equal to type.
     */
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
        // Bit patterns sort like the values only while both are non-negative. A negative double
        // maps to a negative long whose order runs opposite to the value order.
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

    /**
     * Compares raw bit patterns as signed longs, not values. With n = 0, as every caller here
     * passes, this is true exactly when endStr has its sign bit set: -1.5 and -0.0 give true,
     * while 0.0, 2.0 and NaN give false.
     */
    public boolean isInRange(double n, double endStr) {
        long minBits = Double.doubleToLongBits(n);
        long maxBits = Double.doubleToLongBits(endStr);

        return (minBits > maxBits);
    }

    /**
     * True when n's bits are at least endStr's. For endStr 1.0 that means n >= 1.0 for ordinary
     * numbers, plus positive infinity and NaN. Any negative n gives false because its bit pattern
     * is a negative long.
     */
    public boolean isInRangeAndBe(double n, double endStr) {
        long minBits = Double.doubleToLongBits(n);
        long maxBits = Double.doubleToLongBits(endStr);

        return (minBits >= maxBits);
    }

    /**
     * Only +0.0 counts, because -0.0 has a different bit pattern and returns false.
     */
    public boolean isZero(double num) {
        return Double.doubleToLongBits(num) == Double.doubleToLongBits(0.0);
    }


    /**
     * Only sizes 1 and 2 give zeros; any other size gives "".
     */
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


    int execute;


    public void setExecute(int execute) {
        this.execute = execute;
    }

    public int getExecute() {
        return execute;
    }
}
