/*
 * Event naming a target activity and a type string, plus one payload group that depends on which
 * constructor built it. Each constructor sets executeActivityName and type, then fills only its
 * own payload fields. Every other field keeps its default of null, false or 0.0. The public
 * constants are string tags for type.
 */
package com.lorvidor.flychat.wallet.event;

import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;
import com.lorvidor.flychat.wallet.model.WalletTokenModel;

import java.util.List;

public class WalletSwapFragmentEvent {
    /**
     * Plain string tags for type. Nothing in this class checks that type is one of them, so any
     * string is accepted.
     */
    public static final String FIRSTDEFAULT = "firstDefault";
    public static final String ADDSWAP = "addSwap";
    public static final String ADDSWAPPAYANDGET = "addSwapPayAndGet";
    public static final String REFRESHLIST = "refreshList";
    public static final String UPDATE_BALANCE = "updateBalance";
    public static final String UPDATE_BALANCES = "updateBalances";
    public static final String GET_BALANCES = "get_balances";
    public static final String WALLETSWAPSPECIFICCOIN = "WalletSwapSpecificCoin";
    public static final String WALLETSWAPADDTOKEN_FINISH = "WalletSwapAddTokenFinish";

    /**
     * Tags for swap outcomes, used the same way as the tags above.
     */
    public static final String SWAP_APPROVE_QUOTE_SUCCESS = "swap_approveQuote_success";
    public static final String SWAP_SUCCESS = "swap_success";

    private WalletTokenModel walletTokenModel;
    /**
     * type starts as "" but every constructor overwrites it, so a null argument leaves it null.
     */
    private String swapType, type = "",tokenType;
    private List<WalletTokenBalanceModel> walletTokenBalanceModelList;
    /**
     * Stays 0.0 unless the tokenType-and-balance constructor is used.
     */
    private double balance;
    private List<WalletCoinInfosModel> coinInfos;
    private WalletTokenModel payWalletSwap, getWalletSwap;
    private boolean walletSwapSpecificCoin;
    private String executeActivityName;

    /**
     * Carries only the target and the tag, with no payload.
     */
    public WalletSwapFragmentEvent(String executeActivityName, String type) {
        setExecuteActivityName(executeActivityName);
        setType(type);
    }

    /**
     * Carries the pay-side and get-side token models as a pair.
     */
    public WalletSwapFragmentEvent(String executeActivityName, String type, WalletTokenModel payWalletSwap, WalletTokenModel getWalletSwap) {
        setExecuteActivityName(executeActivityName);
        setType(type);
        setPayWalletSwap(payWalletSwap);
        setGetWalletSwap(getWalletSwap);
    }

    /**
     * Carries one token model with a swap type string.
     */
    public WalletSwapFragmentEvent(String executeActivityName, String type, WalletTokenModel walletTokenModel, String swapType) {
        setExecuteActivityName(executeActivityName);
        setType(type);
        setWalletTokenModel(walletTokenModel);
        setSwapType(swapType);
    }

    /**
     * Carries a token type with its balance value.
     */
    public WalletSwapFragmentEvent(String executeActivityName, String type, String tokenType, double balance) {
        setExecuteActivityName(executeActivityName);
        setType(type);
        setTokenType(tokenType);
        setBalance(balance);
    }

    /**
     * Carries a list of balance models, stored as the given reference.
     */
    public WalletSwapFragmentEvent(String executeActivityName, String type, List<WalletTokenBalanceModel> walletTokenBalanceModelList) {
        setExecuteActivityName(executeActivityName);
        setType(type);
        setWalletTokenBalanceModelList(walletTokenBalanceModelList);
    }

    /**
     * Carries only the boolean flag.
     */
    public WalletSwapFragmentEvent(String executeActivityName, String type,boolean walletSwapSpecificCoin) {
        setExecuteActivityName(executeActivityName);
        setType(type);
        setWalletSwapSpecificCoin(walletSwapSpecificCoin);
    }

    /**
     * The coin list comes before type in this signature, unlike the other constructors. Callers
     * must pass the list second.
     */
    public WalletSwapFragmentEvent(String executeActivityName, List<WalletCoinInfosModel> coinInfos, String type) {
        setExecuteActivityName(executeActivityName);
        setType(type);
        setCoinInfos(coinInfos);
    }

    public WalletTokenModel getWalletTokenModel() {
        return walletTokenModel;
    }

    public void setWalletTokenModel(WalletTokenModel walletTokenModel) {
        this.walletTokenModel = walletTokenModel;
    }

    public String getSwapType() {
        return swapType;
    }

    public void setSwapType(String swapType) {
        this.swapType = swapType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null unless the list constructor built this event.
     */
    public List<WalletTokenBalanceModel> getWalletTokenBalanceModelList() {
        return walletTokenBalanceModelList;
    }

    public void setWalletTokenBalanceModelList(List<WalletTokenBalanceModel> walletTokenBalanceModelList) {
        this.walletTokenBalanceModelList = walletTokenBalanceModelList;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Returns 0.0 when a constructor other than the balance one was used, which looks the same as
     * a real zero balance.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public List<WalletCoinInfosModel> getCoinInfos() {
        return coinInfos;
    }

    public void setCoinInfos(List<WalletCoinInfosModel> coinInfos) {
        this.coinInfos = coinInfos;
    }

    public WalletTokenModel getPayWalletSwap() {
        return payWalletSwap;
    }

    public void setPayWalletSwap(WalletTokenModel payWalletSwap) {
        this.payWalletSwap = payWalletSwap;
    }

    public WalletTokenModel getGetWalletSwap() {
        return getWalletSwap;
    }

    public void setGetWalletSwap(WalletTokenModel getWalletSwap) {
        this.getWalletSwap = getWalletSwap;
    }

    /**
     * False unless the boolean constructor set it.
     */
    public boolean isWalletSwapSpecificCoin() {
        return walletSwapSpecificCoin;
    }

    public void setWalletSwapSpecificCoin(boolean walletSwapSpecificCoin) {
        this.walletSwapSpecificCoin = walletSwapSpecificCoin;
    }

    /**
     * Set by every constructor, though it may still be null if null was passed.
     */
    public String getExecuteActivityName() {
        return executeActivityName;
    }

    public void setExecuteActivityName(String executeActivityName) {
        this.executeActivityName = executeActivityName;
    }
}
