package com.lorvidor.flychat.wallet.manager;
import android.text.TextUtils;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.wallet.listener.WalletCallBack;
import com.lorvidor.flychat.wallet.listener.WalletCoinInfosModelListCallBack;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds wallet asset lists from balance and price data and computes the summed asset value.
 * Entries are replaced by index through ChatHelper.replaceAll rather than edited in place, except
 * where a method notes otherwise.
 */
public class WalletHelper {
    /**
     * Only entries whose type equals this value are repriced and summed into totals. Since the
     * field is static and mutable, changing it affects every instance.
     */
    public static int CON_TYPE = 1; //资产中虚拟货币的类型
    List<WalletCoinInfosModel> localInfoList;

    public void refreshLocalDate(String tokenType, String strGain, String strPriceInUsd, String strAllPrice, double gain, double priceInUsd, boolean isFirst) {
        // Without a wallet, nothing is updated and localInfoList is never read.
        if (!hasGetWallet()) { //钱包为空
            return;
        }
        long marketIdByTokenType = this.getMarketIdByTokenType(tokenType);
        // i advances with the for-each so each replacement lands at the index of the entry just
        // read.
        int i = 0;
        for (WalletCoinInfosModel walletCoinInfosModel : localInfoList) {
            // An empty or null token type is compared as "", so equals never runs on null.
            String currencyTokenType = (TextUtils.isEmpty(walletCoinInfosModel.getTokenType())) ? "" : walletCoinInfosModel.getTokenType();
            if (currencyTokenType.equals(tokenType)) {//列表中存在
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
                // When isInRange(0.0, balance) holds, the total shown is the same "0.00" as the
                // balance rather than the strAllPrice passed in.
                if (isInRange(0.0, balance)) {
                    s1 = s;
                }
                newWalletCoinInfosModel.setStrAllPrice(s1);
                ChatHelper.replaceAll(localInfoList, i, newWalletCoinInfosModel);
                ItalkLog.sysOut("WalletHelper：getWalletCoinPrice，回调tokenType:" + tokenType + "  gain:" + gain + "  strGain" + strGain);
                // With isFirst the loop stops at the first exact tokenType match. Same-market
                // entries earlier in the list have already been updated by then, but later ones
                // are not.
                if (isFirst) {//只刷新首条
                    return;
                }
            } else {
                long marketId = this.getMarketIdByTokenType(currencyTokenType);
                // A market id of -1 means the requested token has no trading pair. Without this
                // check, every entry whose own lookup also gives -1 would compare equal and be
                // overwritten with this token's prices.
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
            i++;
        }
    }

    DecimalFormat myformat;
    private int myformatDecimals;

    /**
     * Only one DecimalFormat is cached, keyed by the last decimals requested. A call with other
     * decimals replaces it, so alternating callers rebuild it each time. The instance is shared
     * and DecimalFormat is not synchronized, so it must not be used from several threads at once.
     */
    public DecimalFormat getDecimalFormat(int decimals) {
        if (myformat == null) {
            myformatDecimals = decimals;
            myformat = new DecimalFormat();
            if (decimals == 2) {
                // With this pattern 1234.5 formats as "1,234.50" in a locale using comma grouping.
                // The integer part is optional, so 0.5 formats as ".50".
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
        // A null localCoinInfos returns without calling back.
        if (localCoinInfos == null) {
            return;
        }
        // Replacements go into this copy, so the caller's list keeps its original element
        // references.
        List<WalletCoinInfosModel> list = new ArrayList(localCoinInfos);
        boolean start = false;
        // balanceModes must not be null; iterating it throws.
        for (WalletTokenBalanceModel coinModel : balanceModes) {
            String tokenType = coinModel.getTokenType();
            if (TextUtils.isEmpty(tokenType)) {
                tokenType = "";
            }
            double balance = coinModel.getBalance();
            double confirmingAmount = coinModel.getConfirmingAmount();
            int i = 0;
            for (WalletCoinInfosModel bean : list) {
                if (bean.getType() == CON_TYPE && tokenType.equals(bean.getTokenType())) {
                    // When balance and confirming amount are unchanged, the entry is left alone
                    // unless it was flagged abnormal and isInRangeAndBe(balance, 0.0) holds. In
                    // that case the flag is cleared and prices and totals are recomputed.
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
                        // A balance for which isInRange(0.0, balance) holds is flagged abnormal
                        // and shown as zero, with a total of zero.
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
        // addTop and addBottom run after the balance loop, so indexes used by replaceAll refer to
        // the original positions. Either one returning true also sets start.
        start = addTop(list) ? true : start;
        start = addBottom(list) ? true : start;
        //进行重新计算生态资产
        double totalAllPrice = 0.00;//需要进行计算总资产
        // Only CON_TYPE entries are summed, so rows of any other type added above do not count.
        for (WalletCoinInfosModel entity : list) {
            if (entity.getType() == CON_TYPE) {//是否为后台返回虚拟货币的类型
                double balance = entity.getBalance();
                // This total uses the stored balance with a looked-up price, unlike getCoinInfos,
                // which uses a looked-up balance with the stored price.
                double priceInUsd = getPriceInUsd(entity.getTokenType());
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
        // The total is still computed when there is no callback, but nothing else uses it.
        String strTotalAllPrice = getDoubleToString(toExchangeRateValue(totalAllPrice));
        walletCallBack.callBack(start, list, strTotalAllPrice);
    }

    /**
     * @param coinInfoList 传递钱包信息
     * @param walletCallBack 结果回调
     */
    public void getCoinInfos(List<WalletCoinInfosModel> coinInfoList, WalletCallBack walletCallBack) {
        // A null list returns without calling back.
        if (coinInfoList == null) {
            return;
        }
        // The copy is shallow, so setWalletCoinInfosModel and setLine below change the caller's
        // own entries.
        List<WalletCoinInfosModel> list = new ArrayList(coinInfoList);
        for (int index = 0; index < list.size(); ++index) { //进行设置资产初始化数据
            WalletCoinInfosModel entity = list.get(index);
            setWalletCoinInfosModel(entity);
            // For three entries the line flags come out true, true, false. They are set before
            // addTop and addBottom, so added rows do not shift them.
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
        // This path always reports false as the first callback argument.
        walletCallBack.callBack(false, list, strTotalAllPrice);
    }

    /**
     * 以 infos 为基础，从 newInfos 中取相同 tokenType 的价格信息，并计算总资产
     */
    public void changeWallet(List<WalletCoinInfosModel> infos, List<WalletCoinInfosModel> newInfos, WalletCallBack walletCallBack) {
        if (infos == null) {
            return;
        }
        // The copy is shallow; the setters below change the caller's entries.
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
            // Entries with no CON_TYPE match in newInfos keep a zero total along with their
            // previous gain and price.
            item.setAllPrice(0.00);
            item.setStrAllPrice("0.00");
            setWalletCoinInfosModel(item);
            if (i == list.size() - 1) {
                item.setLine(false);
            } else {
                item.setLine(true);
            }
            // newInfos must not be null. When several entries share the token, the last match
            // wins.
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
                // Abnormal entries count as zero balance in the total, matching the zero total set
                // on them above.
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
        // This path always reports true as the first callback argument.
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
        // A null infos returns without calling back.
        if (infos == null) {
            return;
        }
        boolean b = false;//是否发生过增删
        // A null walletCallBack throws here, because only the later path checks it. The empty case
        // always reports true with an empty list and "0.00".
        if (infos.size() == 0) { //infos 为空
            walletCallBack.callBack(true, new ArrayList<>(), "0.00");
            return;
        }

        int i = 0;
        for (WalletCoinInfosModel coinInfo : infos) {
            // Positions follow the order of the database list, starting at 0.
            coinInfo.setPosition(i);
            ++i;
        }
        List<WalletCoinInfosModel> tempList = new ArrayList<>();
        // tempList is read right after this call, so the entries have to be delivered to the
        // callback before getCoinInfosByType returns.
        this.getCoinInfosByType(newInfos, new WalletCoinInfosModelListCallBack() {
            @Override
            public void callBack(List<WalletCoinInfosModel> list) {
                tempList.addAll(list);
            }
        });
        // Each fetched entry takes the position of the database entry with the same token. Fetched
        // entries with no match keep whatever position they had.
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
            // newInfos is changed in place and is also the list handed to the callback, so the
            // caller's list gains and loses entries.
            newInfos.addAll(willAddList);
            b = true;
        }
        if (willDeleteList.size() > 0) {
            // removeAll drops only elements equal to the collected tempList entries. If
            // getCoinInfosByType hands back objects that are not equal to elements of newInfos,
            // nothing is removed.
            newInfos.removeAll(willDeleteList);
            b = true;
        }
        sortPosition(newInfos);//进行排序
        //进行计算生态资产
        double totalAllPriceField = 0.00;
        for (WalletCoinInfosModel entity : newInfos) {
            if (entity.getType() == CON_TYPE) {
                // This total uses the looked-up balance and looked-up price, not the values stored
                // on the entry.
                double balance = getBalance(entity.getTokenType());
                if (entity.isBalanceAbnormal()) { //出现balance异常
                    balance = 0.00;
                }
                totalAllPriceField = add(totalAllPriceField, mul(balance, getPriceInUsd(entity.getTokenType()), 6), 6);
            }
        }
        // Head and tail rows are added after the total is computed, so they never enter the sum.
        // They are added only when refreshAll is set.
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
        walletCallBack.callBack(b, newInfos, strTotalAllPrice);

    }

    /**
     * Works on localInfoList, which must already be set; a null field throws at the inner loop.
     */
    public void refreshlocal(List<WalletCoinInfosModel> newInfos) {
        if (newInfos == null) {
            return;
        }
        int i = 0;
        // newInfos positions are renumbered 0, 1, 2 and copied onto same-token entries of
        // localInfoList, so sorting local entries by position can follow newInfos order.
        for (WalletCoinInfosModel coinInfo : newInfos) {
            coinInfo.setPosition(i);
            ++i;
        }
        //同步 localInfoList 中相同代币的位置
        for (WalletCoinInfosModel item : newInfos) {
            String TokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            int itTemPosition = item.getPosition();
            for (WalletCoinInfosModel tempCoinInfo : localInfoList) {
                if (TokenType.equals(tempCoinInfo.getTokenType())) {
                    tempCoinInfo.setPosition(itTemPosition);
                }
            }
        }
        List<WalletCoinInfosModel> willAddList = new ArrayList<>();
        List<WalletCoinInfosModel> willDeleteList = new ArrayList<>();

        // Entries of newInfos whose token is missing locally are added to localInfoList. Local
        // entries whose token is missing from newInfos are removed.
        for (WalletCoinInfosModel item : newInfos) {
            String TokenType = TextUtils.isEmpty(item.getTokenType()) ? "" : item.getTokenType();
            double balance = item.getBalance();
            boolean bs = changeCoinInfosByToken(TokenType, localInfoList);
            if (!bs) {//老的数据不存在 bs
                setWalletCoinInfosModel(item);
                willAddList.add(newWalletCoinInfosModel(item));
            }
        }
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
        // infos and newInfos must be non-null. Both are changed: infos gets entries replaced,
        // newInfos gets entries added and removed.
        boolean b = false;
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
                WalletCoinInfosModel temp = getWalletCoinInfosModelByTokenType(TokenType, newInfos);
                // The object placed into infos is the same instance held in newInfos, not a copy,
                // so after this call both lists share it and a later change through either list
                // shows in the other.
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
            b = true;
        }
        if (willDeleteList.size() > 0) {
            newInfos.removeAll(willDeleteList);
            b = true;
        }
        sortPosition(newInfos);//进行排序,调整 同步b资产位置生效
        return b;
    }

    /**
     * 将 newInfos 中的价格信息刷新到 infos 上，并计算总资产
     *
     * @param newInfos 最新价格数据
     * @param infos 钱包数据
     * @param walletCallBack 结果回调
     */
    public void refreshWalletCoinInfosPrice(List<WalletCoinInfosModel> newInfos, List<WalletCoinInfosModel> infos, WalletCallBack walletCallBack) {
        // Both lists must be non-null; iterating a null list throws.
        boolean b = false;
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
                        // Gain is compared as its two-decimal percentage string and price by exact
                        // double equality. A gain change that rounds to the same string, with an
                        // unchanged price, leaves the entry untouched.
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
                            double balance = getBalance(coinInfo.getTokenType());
                            String strAllPrice;
                            double allPrice;
                            // The abnormal flag is carried over from the old entry, so a flagged
                            // entry keeps a zero total whatever the new price.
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
                            b = true;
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
        // The callback receives newInfos, while the updated entries were written into infos.
        walletCallBack.callBack(b, newInfos, strTotalAllPrice);
    }

    /**
     * 在 infos 中查找 tokenType 对应的条目
     *
     * @param tokenType 代币类型
     * @param infos 钱包数据
     * @return 找到的条目，找不到返回 null
     */
    public WalletCoinInfosModel getWalletCoinInfosModelByTokenType(String tokenType, List<WalletCoinInfosModel> infos) {
        // tokenType and infos must be non-null. The element returned is the list's own object.
        for (WalletCoinInfosModel item : infos) {
            if (tokenType.equals(item.getTokenType())) {
                return item;
            }
        }
        return null;
    }

}
