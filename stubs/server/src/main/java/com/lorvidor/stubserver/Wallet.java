/*
 * Stand-in for the chains and the market behind the app's wallet service (the wallet/* routes that
 * Api hands on): BIP-39 phrases and the BIP-32/44 addresses of a wallet's phrase or key (web3j's
 * crypto), a ledger of balances per address and token that starts at 0 and is filled only by the
 * operator's faucet (StubServer.credit, --credit, or a "credit ADDRESS TOKEN AMOUNT" line on the
 * console), sends, transfers and swaps moved on that ledger and kept as trades, the payment
 * password's tries, and prices, exchange rates, limits and swapping from wallet.properties.
 */
package com.lorvidor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Wallet {

    static final int ERR_PAY_LOCKED = 91013;
    static final int ERR_BALANCE = 91001;
    static final int ERR_BELOW_MIN = 91026;
    static final int ERR_ABOVE_MAX = 91027;

    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private final Store store;
    private final Properties settings = new Properties();
    private final SecureRandom random = new SecureRandom();
    /** address + " " + tokenType -> balance */
    private final Map<String, BigDecimal> ledger = new ConcurrentHashMap<>();
    private final List<JsonObject> trades = new ArrayList<>();
    private final AtomicLong nextTradeId = new AtomicLong(1);
    /** secretType, secret and chain -> address */
    private final Map<String, String> addresses = new ConcurrentHashMap<>();
    /** uid -> {wrong tries in a row, locked until (ms)} */
    private final Map<Long, long[]> tries = new ConcurrentHashMap<>();
    /** walletId + " " + token: the swap router may spend it */
    private final Set<String> approved = ConcurrentHashMap.newKeySet();

    Wallet(Store store) {
        this.store = store;
        try (InputStream in = Wallet.class.getResourceAsStream("/wallet.properties")) {
            settings.load(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("wallet.properties missing from the stand-in's jar", e);
        }
    }

    JsonElement route(String path, HttpReq r, Store.User me) {
        switch (path) {
            case "wallet/mnemonic/createMnemonic": return createMnemonic();
            case "wallet/walletTokenBalances": return balances(me, r);
            case "wallet/walletTokenBalance": return balance(me, wallet(me, r), r.p("tokenType"));
            case "wallet/trades/limitInfo": return limitInfo(r.p("tokenType"));
            case "wallet/postTrade": return postTrade(me, r);
            case "wallet/trades": return trades(me, r);
            case "wallet/currencies/exchangeRate": return rates();
            case "wallet/dynamic/functions": return functions();
            case "wallet/swap/quote": return quote(me, r);
            case "wallet/swap/isNeedApprove": return needApprove(me, r);
            case "wallet/swap/approveQuote": return approveQuote(me, r);
            case "wallet/swap/approve": return approve(me, r);
            case "wallet/swap": return swap(me, r);
            default: throw new Api.Fail(Api.ERR_UNKNOWN_PATH, "unknown path: " + path);
        }
    }

    // ------------------------------------------------------------------ keys and addresses

    private static JsonElement createMnemonic() {
        byte[] entropy = new byte[16]; // 128 bits: 12 words
        new SecureRandom().nextBytes(entropy);
        JsonObject o = new JsonObject();
        o.addProperty("secretType", "MNEMONIC");
        o.addProperty("secretData", MnemonicUtils.generateMnemonic(entropy));
        return o;
    }

    /** The wallet's address on a chain: m/44'/60'/0'/0/0 (ETH) or m/44'/0'/0'/0/0 (BTC, P2PKH) of its phrase, or its key. */
    String address(Store.User owner, JsonObject w, String chain) {
        String type = w.get("secretType").getAsString();
        String secret = owner.walletSecrets.getOrDefault(w.get("id").getAsLong(), "").trim();
        return addresses.computeIfAbsent(type + "\n" + secret + "\n" + chain, k -> {
            boolean btc = chain.equals("BTC");
            ECKeyPair key;
            if (type.equals("PRIVKEY")) {
                key = ECKeyPair.create(Numeric.toBigInt(secret));
            } else {
                int h = Bip32ECKeyPair.HARDENED_BIT;
                key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(secret, "")),
                        new int[]{44 | h, (btc ? 0 : 60) | h, h, 0, 0});
            }
            String a = btc ? base58Check(Hash.sha256hash160(Sign.publicPointFromPrivate(key.getPrivateKey()).getEncoded(true)))
                    : Keys.toChecksumAddress(Keys.getAddress(key));
            System.out.println("[stub-server] wallet " + w.get("id") + " of uid " + owner.uid + ": " + chain + " address " + a);
            return a;
        });
    }

    /** Version byte 0 + hash160 + 4 bytes of double SHA-256, in base 58. */
    private static String base58Check(byte[] hash160) {
        byte[] payload = new byte[21];
        System.arraycopy(hash160, 0, payload, 1, 20);
        byte[] all = Arrays.copyOf(payload, 25);
        System.arraycopy(Hash.sha256(Hash.sha256(payload)), 0, all, 21, 4);
        StringBuilder s = new StringBuilder();
        BigInteger b58 = BigInteger.valueOf(58);
        for (BigInteger n = new BigInteger(1, all); n.signum() > 0; n = n.divide(b58)) {
            s.append(BASE58.charAt(n.mod(b58).intValue()));
        }
        for (int i = 0; i < all.length && all[i] == 0; i++) {
            s.append('1');
        }
        return s.reverse().toString();
    }

    /** The token's row in Api.TOKENS (chainType, asset, tokenType, alias, full name, native, stable, market id). */
    private static String[] token(String tokenType) {
        for (String[] k : Api.TOKENS) {
            if (k[2].equals(tokenType)) return k;
        }
        throw new Api.Fail(Api.ERR_PARAM, "unknown token: " + tokenType);
    }

    private static String nativeOf(String chain) {
        for (String[] k : Api.TOKENS) {
            if (k[0].equals(chain) && Boolean.parseBoolean(k[5])) return k[2];
        }
        return chain;
    }

    /** walletTokens' row gets the token's address in this wallet, its market id, its price and the decimals it is shown with. */
    void describe(JsonObject row, Store.User me, JsonObject w) {
        row.addProperty("address", address(me, w, token(row.get("tokenType").getAsString())[0]));
        row.addProperty("marketId", Long.parseLong(token(row.get("tokenType").getAsString())[7]));
        row.addProperty("priceInUsd", price(row.get("tokenType").getAsString()));
        row.addProperty("decimals", Integer.parseInt(settings.getProperty("decimals." + row.get("tokenType").getAsString(), "2")));
    }

    private JsonObject wallet(Store.User me, HttpReq r) {
        long id = r.l("walletId", -1);
        synchronized (me.wallets) {
            for (JsonObject w : me.wallets) {
                if (w.get("id").getAsLong() == id) return w;
            }
        }
        throw new Api.Fail(Api.ERR_NOT_FOUND, "no such wallet: " + r.p("walletId"));
    }

    // ------------------------------------------------------------------ ledger

    /** The faucet: adds amount of tokenType to address. */
    BigDecimal credit(String address, String tokenType, BigDecimal amount) {
        token(tokenType);
        BigDecimal now = ledger.merge(address + " " + tokenType, amount, BigDecimal::add);
        System.out.println("[stub-server] faucet: " + amount.toPlainString() + " " + tokenType + " to " + address + ", balance " + now.toPlainString());
        return now;
    }

    private BigDecimal held(String address, String tokenType) {
        return ledger.getOrDefault(address + " " + tokenType, BigDecimal.ZERO);
    }

    private JsonElement balances(Store.User me, HttpReq r) {
        JsonObject w = wallet(me, r);
        JsonArray a = new JsonArray();
        for (String t : me.walletTokens.getOrDefault(w.get("id").getAsLong(), List.of())) {
            a.add(balance(me, w, t));
        }
        return a;
    }

    private JsonObject balance(Store.User me, JsonObject w, String tokenType) {
        JsonObject o = new JsonObject();
        o.addProperty("tokenType", tokenType);
        o.addProperty("balance", held(address(me, w, token(tokenType)[0]), tokenType));
        o.addProperty("confirmingAmount", 0);
        return o;
    }

    // ------------------------------------------------------------------ payment password

    /** A wrong password answers 91012 with the tries left; the last wrong one locks paying for paypwd.wait seconds (91013). */
    void checkPayPassword(Store.User me, String given) {
        if (me.payPasswordHash == null) throw new Api.Fail(Api.ERR_NO_WALLET_ACCOUNT, "no wallet account");
        long[] t = tries.computeIfAbsent(me.uid, k -> new long[2]);
        long wait = Long.parseLong(settings.getProperty("paypwd.wait"));
        synchronized (t) {
            long now = System.currentTimeMillis();
            if (t[1] > now) throw payFail(ERR_PAY_LOCKED, "payment locked", 0, (t[1] - now + 999) / 1000);
            if (store.checkPayPassword(me, given)) {
                t[0] = 0;
                return;
            }
            long left = Long.parseLong(settings.getProperty("paypwd.tries")) - ++t[0];
            if (left <= 0) {
                t[0] = 0;
                t[1] = now + wait * 1000;
                throw payFail(ERR_PAY_LOCKED, "payment locked", 0, wait);
            }
            throw payFail(Api.ERR_PAY_PASSWORD, "wrong payment password", left, wait);
        }
    }

    private static Api.Fail payFail(int code, String message, long leftTimes, long waitDuration) {
        JsonObject o = new JsonObject(); // PaypwdErrorModel
        o.addProperty("leftTimes", leftTimes);
        o.addProperty("waitDuration", waitDuration);
        return new Api.Fail(code, message, o);
    }

    // ------------------------------------------------------------------ sends and transfers

    /** minAmount, maxAmount, platformFee (in the token), netFee (in the chain's own coin). */
    private BigDecimal[] limits(String tokenType) {
        String[] v = settings.getProperty("limit." + token(tokenType)[2], "0,0,0,0").split(",");
        BigDecimal[] l = new BigDecimal[4];
        for (int i = 0; i < 4; i++) {
            l[i] = new BigDecimal(v[i].trim());
        }
        return l;
    }

    private JsonElement limitInfo(String tokenType) {
        BigDecimal[] l = limits(tokenType);
        JsonObject o = new JsonObject();
        o.addProperty("tokenType", tokenType);
        o.addProperty("minAmount", l[0]);
        o.addProperty("maxAmount", l[1]);
        o.addProperty("platformFee", l[2]);
        o.addProperty("netFee", l[3]);
        return o;
    }

    private static BigDecimal amount(HttpReq r) {
        try {
            BigDecimal a = new BigDecimal(r.p("amount").trim());
            if (a.signum() > 0) return a;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Api.Fail(Api.ERR_PARAM, "amount must be a positive number: " + r.p("amount"));
    }

    private JsonElement postTrade(Store.User me, HttpReq r) {
        JsonObject w = wallet(me, r);
        checkPayPassword(me, r.p("paypwd"));
        String tokenType = r.p("tokenType");
        String chain = token(tokenType)[0];
        String coin = nativeOf(chain);
        BigDecimal amount = amount(r);
        BigDecimal[] l = limits(tokenType);
        if (amount.compareTo(l[0]) < 0) throw new Api.Fail(ERR_BELOW_MIN, "below the minimum " + l[0]);
        if (amount.compareTo(l[1]) > 0) throw new Api.Fail(ERR_ABOVE_MAX, "above the maximum " + l[1]);
        String from = address(me, w, chain);
        String to = r.p("toAddress").trim();
        if (to.isEmpty() || to.equals(from)) throw new Api.Fail(Api.ERR_PARAM, "no address to send to");
        synchronized (ledger) {
            BigDecimal out = amount.add(l[2]);
            if (held(from, tokenType).compareTo(tokenType.equals(coin) ? out.add(l[3]) : out) < 0
                    || held(from, coin).compareTo(l[3]) < 0) {
                throw new Api.Fail(ERR_BALANCE, "balance too low");
            }
            ledger.merge(from + " " + tokenType, out.negate(), BigDecimal::add);
            ledger.merge(from + " " + coin, l[3].negate(), BigDecimal::add);
            // The recipient's balance grows at once, in the same step as the sender's debit; on a
            // real chain the receiving address is credited only after the transaction has been
            // mined and confirmed.
            ledger.merge(to + " " + tokenType, amount, BigDecimal::add);
        }
        record(r.p("tradeType").isEmpty() ? "WITHDRAW" : r.p("tradeType"), tokenType, amount, tokenType, amount, from, to, l[2].add(l[3]));
        return new JsonObject();
    }

    private void record(String tradeType, String tokenType, BigDecimal amount, String toTokenType, BigDecimal toAmount,
                        String from, String to, BigDecimal fee) {
        long id = nextTradeId.getAndIncrement();
        JsonObject t = new JsonObject(); // WalletTradeModel
        t.addProperty("id", id);
        t.addProperty("tradeId", Hash.sha3String(id + from + to + System.nanoTime()));
        t.addProperty("tradeType", tradeType);
        t.addProperty("status", "SUCCESS");
        t.addProperty("addtime", System.currentTimeMillis() / 1000);
        t.addProperty("tokenType", tokenType);
        t.addProperty("amount", amount);
        t.addProperty("toTokenType", toTokenType);
        t.addProperty("toAmount", toAmount);
        t.addProperty("fromAddress", from);
        t.addProperty("toAddress", to);
        t.addProperty("fee", fee);
        synchronized (trades) {
            trades.add(0, t);
        }
    }

    /** The trades from or to the wallet's addresses, newest first, by token, type and time (yyyy-MM-dd HH:mm:ss) when given. */
    private JsonElement trades(Store.User me, HttpReq r) {
        JsonObject w = wallet(me, r);
        List<String> mine = new ArrayList<>();
        for (String t : me.walletTokens.getOrDefault(w.get("id").getAsLong(), List.of())) {
            mine.add(address(me, w, token(t)[0]));
        }
        String token = r.p("tokenType");
        String type = r.p("tradeType");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonArray a = new JsonArray();
        synchronized (trades) {
            for (JsonObject t : trades) {
                String at = f.format(new Date(t.get("addtime").getAsLong() * 1000));
                if ((mine.contains(t.get("fromAddress").getAsString()) || mine.contains(t.get("toAddress").getAsString()))
                        && (token.isEmpty() || token.equals(t.get("tokenType").getAsString()) || token.equals(t.get("toTokenType").getAsString()))
                        && (type.isEmpty() || type.equals(t.get("tradeType").getAsString()))
                        && (r.p("startTime").isEmpty() || at.compareTo(r.p("startTime")) >= 0)
                        && (r.p("endTime").isEmpty() || at.compareTo(r.p("endTime")) <= 0)) {
                    a.add(t);
                }
            }
        }
        return a;
    }

    // ------------------------------------------------------------------ market

    private BigDecimal price(String tokenType) {
        return new BigDecimal(settings.getProperty("price." + tokenType, "0"));
    }

    /** ExchangeRateModel: one field per currency, the value of 1 USD in it. */
    private JsonElement rates() {
        JsonObject o = new JsonObject();
        for (String k : settings.stringPropertyNames()) {
            if (k.startsWith("rate.")) o.addProperty(k.substring(5), new BigDecimal(settings.getProperty(k)));
        }
        return o;
    }

    private JsonElement functions() {
        JsonObject o = new JsonObject();
        o.addProperty("allowSwap", Boolean.parseBoolean(settings.getProperty("swap.allow")));
        return o;
    }

    /** A token other than a chain's own coin is spent by the swap router only once approved. */
    private boolean needsApproval(JsonObject w, String fromToken) {
        return !Boolean.parseBoolean(token(fromToken)[5]) && !approved.contains(w.get("id").getAsLong() + " " + fromToken);
    }

    /** What amount of toToken the amount of fromToken buys at the price table. */
    private BigDecimal toAmount(HttpReq r) {
        BigDecimal to = price(token(r.p("toToken"))[2]);
        if (to.signum() == 0 || price(token(r.p("fromToken"))[2]).signum() == 0) throw new Api.Fail(Api.ERR_PARAM, "no price for this pair");
        return new BigDecimal(amount(r).multiply(price(r.p("fromToken"))).divide(to, MathContext.DECIMAL64).stripTrailingZeros().toPlainString());
    }

    private JsonElement quote(Store.User me, HttpReq r) {
        JsonObject w = wallet(me, r);
        JsonObject o = new JsonObject(); // WalletSwapQuoteModel
        o.addProperty("router", "stand-in");
        o.addProperty("needApprove", needsApproval(w, r.p("fromToken")));
        o.addProperty("toAmount", toAmount(r));
        o.addProperty("expiry", System.currentTimeMillis() / 1000 + 60);
        o.addProperty("provider", "stand-in");
        o.addProperty("netFee", 0);
        o.addProperty("providerLogo", "");
        o.addProperty("providerFeeFrom", r.p("fromToken"));
        o.addProperty("providerFee", 0);
        o.addProperty("maxSlippage", 0);
        return o;
    }

    private JsonElement needApprove(Store.User me, HttpReq r) {
        JsonObject o = new JsonObject();
        o.addProperty("needApprove", needsApproval(wallet(me, r), r.p("fromToken")));
        return o;
    }

    private JsonElement approveQuote(Store.User me, HttpReq r) {
        JsonObject w = wallet(me, r);
        JsonObject o = new JsonObject(); // WalletSwapApproveQuoteModel
        o.addProperty("fromAddress", address(me, w, token(r.p("fromToken"))[0]));
        o.addProperty("contractAddress", "stand-in");
        o.addProperty("netFee", 0);
        o.addProperty("provider", "stand-in");
        o.addProperty("providerLogo", "");
        return o;
    }

    private JsonElement approve(Store.User me, HttpReq r) {
        // Approval here only adds the wallet and token to an in-memory set, at once and at no
        // cost; on an Ethereum-style chain, approving a token contract for a spender is itself a
        // transaction that pays gas and must be mined before the spender can move the token.
        approved.add(wallet(me, r).get("id").getAsLong() + " " + token(r.p("fromToken"))[2]);
        return new JsonObject();
    }

    private JsonElement swap(Store.User me, HttpReq r) {
        JsonObject w = wallet(me, r);
        String fromToken = r.p("fromToken");
        String toToken = r.p("toToken");
        if (needsApproval(w, fromToken)) throw new Api.Fail(Api.ERR_FORBIDDEN, fromToken + " is not approved for swapping");
        BigDecimal amount = amount(r);
        BigDecimal toAmount = toAmount(r);
        String from = address(me, w, token(fromToken)[0]);
        String to = address(me, w, token(toToken)[0]);
        synchronized (ledger) {
            if (held(from, fromToken).compareTo(amount) < 0) throw new Api.Fail(ERR_BALANCE, "balance too low");
            ledger.merge(from + " " + fromToken, amount.negate(), BigDecimal::add);
            ledger.merge(to + " " + toToken, toAmount, BigDecimal::add);
        }
        record("SWAP", fromToken, amount, toToken, toAmount, from, to, BigDecimal.ZERO);
        return new JsonObject();
    }
}
