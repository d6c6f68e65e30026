package com.lorvidor.flychat.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.wallet.WalletPicker;
import com.lorvidor.flychat.wallet.adapter.WalletMnemonicWordsAdapter;
import com.lorvidor.flychat.wallet.manager.ThirdLibSwap;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicInfoModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The wallet's screens (jobs 61-72) against the in-process stand-in server. It keeps wallet accounts,
 * wallets and token lists, and refuses with 50300 what needs a blockchain or market data.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    private ScreenTests.Server server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        // Thorchain and CoinMarketCap go to the stand-in too, which knows neither.
        ThirdLibSwap.DOMAIN_DOMAIN_THORNODE_NINEREALMS = server.stub.baseUrl();
        ThirdLibSwap.DOMAIN_DOMAIN_COINMARKETCAP = server.stub.baseUrl();
        JsonObject me = server.login("wallet@owner.test");
        server.signInApp(me, "wallet@owner.test");
        token = me.get("tokenId").getAsString();
    }

    @After
    public void tearDown() {
        // the wallet's helpers live as long as the process; a screen leaving would drop these
        WalletHelper.getInstance().dismissDialog();
        WalletHelper.getInstance().setLocalInfoList(null);
        WalletTempDataHelper.getInstance().cleraData();
        server.stop();
    }

    private static Intent nextStarted(String what) {
        Intent[] next = {null};
        ScreenTests.await(() -> (next[0] = shadowOf(App.getInstance2()).getNextStartedActivity()) != null, what);
        return next[0];
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps digits on a 12-key pad (keys 0..8 = "1".."9", 10 = "0"). */
    private static void pad(RecyclerView keys, String digits) {
        keys.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        keys.layout(0, 0, 1080, 1920);
        for (char c : digits.toCharArray()) {
            int key = c == '0' ? 10 : c - '1';
            keys.findViewHolderForAdapterPosition(key).itemView.performClick();
        }
    }

    /** The texts a dialog shows. */
    static String texts(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), all);
        }
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE) {
            all.append(((android.widget.TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    private static final String PAY = "135790";
    private static final String PHRASE = "apple bread cloud dream eagle fence grape house igloo jelly koala lemon";

    /** The account with its payment password, made on the server as the password screen would. */
    private void account() throws Exception {
        server.post("wallet/accounts/createAccount", token, "paypwd", ClientTools.hashMd5(PAY));
    }

    /** An account with one wallet "Main" holding ETH; answers the wallet's id. */
    private long wallet() throws Exception {
        account();
        long id = server.post("wallet/createWallet", token, "walletType", "MULTI", "walletName", "Main",
                "secretType", "MNEMONIC", "secretData", PHRASE, "chainType", "").getAsJsonObject().get("id").getAsLong();
        server.post("wallet/addWalletToken", token, "walletId", String.valueOf(id), "tokenType", "ETH");
        return id;
    }

    /** The wallet tab opened from the main screen, up to its wallet being shown. */
    private WalletActivity home() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        WalletPicker.getInstance().startWalletActivity(main);
        WalletActivity home = open(WalletActivity.class, nextStarted("the wallet screen"));
        ScreenTests.await(() -> home.getWalletInfoModel() != null && WalletHelper.getInstance().getLocalInfoList() != null
                && !WalletHelper.getInstance().getLocalInfoList().isEmpty(), "the wallet and its tokens shown");
        try {
            Thread.sleep(600); // the wallet drops taps within half a second of the last one (FastClickUtil)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return home;
    }

    private JsonArray wallets() throws Exception {
        return server.post("wallet/walletList", token).getAsJsonArray();
    }

    /** Job 61: the wallet tab loads the account, its wallets and tokens; balances are refused (no chain here). */
    @Test
    public void walletHomeShowsTheWalletAndItsTokens() throws Exception {
        long id = wallet();
        WalletActivity home = home();

        assertEquals(id, home.getWalletInfoModel().getId());
        assertEquals("Main", home.getWalletInfoModel().getWalletName());
        // the refused wallet/dynamic/functions answer leaves swapping off
        assertFalse(WalletHelper.getInstance().functionsAllowSwap());
        assertEquals("ETH", WalletHelper.getInstance().getLocalInfoList().get(0).getTokenType());
    }

    /** Job 62: creating a wallet; the server refuses to make a mnemonic, the phrase it would give is then confirmed word by word. */
    @Test
    public void createWalletConfirmsThePhraseInOrder() throws Exception {
        account();
        WalletCreate create = Robolectric.buildActivity(WalletCreate.class).setup().get();
        create.rlNext.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        for (int box : new int[]{R.id.cb_item1, R.id.cb_item2, R.id.cb_item3}) {
            confirm.findViewById(box).performClick();
        }
        confirm.findViewById(R.id.rl).performClick();
        ScreenTests.await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(create.getString(R.string.code_default)), "the refusal shown");
        assertFalse(create.isFinishing());

        WalletMnemonicInfoModel phrase = new WalletMnemonicInfoModel();
        phrase.setSecretData(PHRASE);
        phrase.setSecretType("MNEMONIC");
        WalletMnemonicWords.startWalletMnemonicWords(create, phrase);
        WalletMnemonicWords words = open(WalletMnemonicWords.class, nextStarted("the words"));
        words.rlNext.performClick();
        WalletTestMnemonicWords check = open(WalletTestMnemonicWords.class, nextStarted("the check"));
        layOut(check.recyclerView2);
        for (String word : PHRASE.split(" ")) {
            List<WalletMnemonicWordsModel> pool = ((WalletMnemonicWordsAdapter) check.recyclerView2.getAdapter()).getData();
            int at = 0;
            while (!pool.get(at).getWord().equals(word)) {
                at++;
            }
            layOut(check.recyclerView2);
            check.recyclerView2.findViewHolderForAdapterPosition(at).itemView.performClick();
        }
        check.rlNext.performClick();
        nextStarted("the wallet screen");

        assertEquals(1, wallets().size());
        assertEquals(PHRASE, server.post("wallet/mnemonic/fetchMnemonic", token, "walletId",
                wallets().get(0).getAsJsonObject().get("id").getAsString(), "paypwd", ClientTools.hashMd5(PAY))
                .getAsJsonObject().get("secretData").getAsString());
    }

    /** Job 63: restoring a wallet from a phrase; a phrase of the wrong length is turned down by the app. */
    @Test
    public void importWalletFromPhrase() throws Exception {
        account();
        WalletRestore restore = Robolectric.buildActivity(WalletRestore.class).setup().get();
        restore.findViewById(R.id.rlNext).performClick();
        WalletImport chains = open(WalletImport.class, nextStarted("the chains"));
        chains.findViewById(R.id.rlMulti).performClick();
        WalletImportSpecific specific = open(WalletImportSpecific.class, nextStarted("the import form"));

        specific.editName.setText("Restored");
        specific.editWord.setText(PHRASE.substring(0, PHRASE.lastIndexOf(' ')));
        specific.rlNext.performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(specific.getString(R.string.wallet_tip14)));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, wallets().size());

        specific.editWord.setText(PHRASE);
        specific.rlNext.performClick();
        nextStarted("the wallet screen");
        assertEquals("Restored", wallets().get(0).getAsJsonObject().get("walletName").getAsString());
    }

    /** Job 65: the wallet tab with no wallet account leads to setting the payment password, which makes the account. */
    @Test
    public void walletHomeWithoutAccountSetsPaymentPassword() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        WalletPicker.getInstance().startWalletActivity(main);
        WalletActivity home = open(WalletActivity.class, nextStarted("the wallet screen"));

        WalletSetPassword set = open(WalletSetPassword.class, nextStarted("the payment password screen"));
        assertTrue(home.isNoWallet());
        pad(set.recyclerView, PAY);
        pad(set.recyclerView, "246800");
        assertEquals(set.getString(R.string.walletpayset_passward_tip2), set.tvTip.getText().toString());
        pad(set.recyclerView, PAY);
        pad(set.recyclerView, PAY);
        ScreenTests.await(set::isFinishing, "the account made");
        assertTrue(WalletTempDataHelper.getInstance().isPaypwdSet());

        // Changing it: a wrong old password is refused by the server and the screen starts over.
        WalletSetPassword change = Robolectric.buildActivity(WalletSetPassword.class).setup().get();
        pad(change.recyclerView, "111111");
        pad(change.recyclerView, "222222");
        pad(change.recyclerView, "222222");
        ScreenTests.await(() -> change.getString(R.string.walletpayset_passward_tip6).equals(change.tvTip.getText().toString()),
                "the refusal");
        pad(change.recyclerView, PAY);
        pad(change.recyclerView, "222222");
        pad(change.recyclerView, "222222");
        ScreenTests.await(change::isFinishing, "the password changed");
        server.post("wallet/accounts/updatePaypwd", token, "oldPaypwd", ClientTools.hashMd5("222222"), "newPaypwd", ClientTools.hashMd5("222222"));
    }

    /** Clicks the view in the dialog that shows this text. */
    private static void click(Dialog dialog, String text) {
        View[] found = {null};
        find(dialog.getWindow().getDecorView(), text, found);
        assertNotNull(text, found[0]);
        found[0].performClick();
    }

    private static void find(View view, String text, View[] found) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            found[0] = view;
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount() && found[0] == null; i++) {
                find(((android.view.ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Waits for the wallet's refusal notice (an unmapped code: "something went wrong") and confirms it. */
    private static void confirmRefusal(Activity screen) {
        String text = screen.getString(R.string.code_default);
        ScreenTests.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(text), "the refusal on " + screen.getLocalClassName());
        click(ShadowDialog.getLatestDialog(), screen.getString(R.string.i_know));
    }

    /** Job 64: renaming, backing up the phrase (payment password asked) and deleting a wallet. */
    @Test
    public void renameBackUpAndDeleteWallets() throws Exception {
        long id = wallet();
        server.post("wallet/createWallet", token, "walletType", "MULTI", "walletName", "Spare",
                "secretType", "MNEMONIC", "secretData", PHRASE, "chainType", "");
        WalletActivity home = home();

        home.findViewById(R.id.llMdify).performClick();
        WalletModifyName modify = open(WalletModifyName.class, nextStarted("the wallet's page"));
        modify.editName.setText("Savings");
        modify.txtRight.performClick();
        ScreenTests.await(modify::isFinishing, "the name saved");
        assertEquals("Savings", home.getWalletInfoModel().getWalletName());

        WalletModifyName backup = open(WalletModifyName.class, new Intent(home, WalletModifyName.class)
                .putExtra("id", id).putExtra("name", "Savings").putExtra("secretType", "MNEMONIC").putExtra("walletType", "MULTI"));
        backup.rlBackup.performClick();
        pad(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), PAY);
        ScreenTests.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cb_item1) != null, "the backup warnings");
        Dialog warnings = ShadowDialog.getLatestDialog();
        for (int box : new int[]{R.id.cb_item1, R.id.cb_item2, R.id.cb_item3, R.id.rl}) {
            warnings.findViewById(box).performClick();
        }
        Intent words = nextStarted("the phrase shown");
        assertEquals(PHRASE, words.getStringExtra("secretData"));
        assertTrue(words.getBooleanExtra("backups", false));

        WalletList list = open(WalletList.class, new Intent(home, WalletList.class).putExtra("id", id).putExtra("name", "Savings"));
        layOut(list.recyclerView);
        View spare = null;
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.recyclerView.getChildAt(i), row);
            if (row.toString().contains("Spare")) {
                spare = list.recyclerView.getChildAt(i);
            }
        }
        ((android.view.ViewGroup) spare.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDel).performClick();
        pad(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), PAY);
        ScreenTests.await(() -> {
            try {
                return wallets().size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, "the wallet deleted");
        assertEquals("Savings", wallets().get(0).getAsJsonObject().get("walletName").getAsString());
    }

    /** Job 66: adding a token to the wallet from the supported list. */
    @Test
    public void addTokenToTheWallet() throws Exception {
        long id = wallet();
        WalletActivity home = home();
        ScreenTests.await(() -> WalletTempDataHelper.getInstance().hasWalletTokenModelList(), "the supported tokens");

        home.findViewById(R.id.llAddToken).performClick();
        WalletAddToken add = open(WalletAddToken.class, nextStarted("the token list"));
        layOut(add.lvContact);
        View usdt = null;
        for (int i = 0; i < add.lvContact.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(add.lvContact.getChildAt(i), row);
            if (row.toString().contains("Tether USD")) {
                usdt = add.lvContact.getChildAt(i);
            }
        }
        usdt.findViewById(R.id.switch_btn).performClick();
        ScreenTests.await(() -> {
            try {
                return server.post("wallet/walletTokens", token, "walletId", String.valueOf(id)).toString().contains("USDT");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, "the token added");
    }

    /** Job 67: receiving shows the coin's code; the deposit limits need a chain and are refused, which closes the page. */
    @Test
    public void receiveShowsTheCodeAndClosesOnRefusedLimits() throws Exception {
        wallet();
        WalletActivity home = home();
        home.findViewById(R.id.llRecharge).performClick();
        WalletRecharge receive = open(WalletRecharge.class, nextStarted("the receive page"));

        assertEquals("ETH", receive.tvAliasName.getText().toString());
        assertNotNull(((android.graphics.drawable.BitmapDrawable) receive.ivCade.getDrawable()).getBitmap());
        confirmRefusal(receive);
        assertTrue(receive.isFinishing());
    }

    /** Job 68: sending waits for the withdrawal limits; refused (no chain here), the send button stays off and the page closes. */
    @Test
    public void sendStopsAtRefusedLimits() throws Exception {
        wallet();
        WalletActivity home = home();
        home.findViewById(R.id.llReflect).performClick();
        WalletReflect send = open(WalletReflect.class, nextStarted("the send page"));

        send.editCoin.setText("0.5");
        confirmRefusal(send);
        assertFalse(send.rlWalletreflect.hasOnClickListeners());
        assertTrue(send.isFinishing());
    }

    /** Job 69: a scanned pay code for another user opens the transfer to them; its fee limits are refused. */
    @Test
    public void payCodeOpensTransferToTheUser() throws Exception {
        JsonObject payee = server.login("payee@wallet.test");
        server.post("user/changeName", payee.get("tokenId").getAsString(), "firstName", "Paula", "lastName", "");
        String payeeUid = payee.getAsJsonObject("userInfo").get("uid").getAsString();
        wallet();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        com.lorvidor.flychat.utils.SharedPreferencesUtils.setParam(main, "Show_Wallet_Panel", true);
        WalletCoinInfosModel eth = new WalletCoinInfosModel();
        eth.setTokenType("ETH");
        eth.setChainType("ETH");
        eth.setAddress("payee-eth-address");

        WalletActivity.startWalletActivity(main, true, "2", "QRCODE_PAY", payeeUid, "", eth);
        open(WalletActivity.class, nextStarted("the wallet picker"));
        WalletTransfeAccountsActivity pay = open(WalletTransfeAccountsActivity.class, nextStarted("the transfer"));

        ScreenTests.await(() -> "Paula".equals(pay.tvName.getText().toString().trim()), "the payee's name");
        confirmRefusal(pay);
    }

    private static View tab(WalletActivity home, Class<?> type) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Job 70: the swap tab takes the wallet's coin to pay with; with balances refused (no chain) an amount counts as uncovered and no quote is asked. */
    @Test
    public void swapTabStopsBeforeAQuoteWithoutBalances() throws Exception {
        wallet();
        WalletActivity home = home();
        home.findViewById(R.id.rt_swap).performClick();
        View swap = tab(home, com.lorvidor.flychat.wallet.fragment.WalletSwapFragment.class);
        ScreenTests.await(() -> swap.getVisibility() == View.VISIBLE, "the swap tab");
        ScreenTests.await(() -> "ETH".contentEquals(((android.widget.TextView) swap.findViewById(R.id.tvPayName1)).getText()), "the coin to pay");

        ((android.widget.EditText) swap.findViewById(R.id.editPayCoin)).setText("1");
        android.widget.TextView tip = swap.findViewById(R.id.tvTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(home.getString(R.string.wallet_swap_tip14), tip.getText().toString());
    }

    /** Job 71: the bills of a coin; the stand-in has no trades (they would come from refused chain requests), so the empty view shows. */
    @Test
    public void billsOfACoinShowTheEmptyList() throws Exception {
        wallet();
        WalletActivity home = home();
        WalletBillList.startWalletBillList(home, "ETH");
        WalletBillList bills = open(WalletBillList.class, nextStarted("the bills"));
        ScreenTests.await(() -> bills.recyclerView.getVisibility() == View.GONE, "the bills answered");
        assertEquals(View.VISIBLE, bills.nestedScrollView.getVisibility());
    }

    /** Job 72: wallet settings; the currency list comes from the server, a currency other than USD needs a refused rate and stays unset; rise/fall colours switch. */
    @Test
    public void settingsCurrencyAndRiseFallColours() throws Exception {
        wallet();
        WalletActivity home = home();
        home.findViewById(R.id.rt_setting).performClick();
        View settings = tab(home, com.lorvidor.flychat.wallet.fragment.WalletSetFragment.class);
        ScreenTests.await(() -> settings.getVisibility() == View.VISIBLE, "the settings tab");
        android.widget.TextView unit = settings.findViewById(R.id.tvUnit);
        String before = unit.getText().toString();

        settings.findViewById(R.id.rlUnit).performClick();
        ScreenTests.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null,
                "the currencies");
        RecyclerView currencies = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        layOut(currencies);
        assertEquals(2, currencies.getAdapter().getItemCount());
        currencies.findViewHolderForAdapterPosition(1).itemView.performClick();
        String noRate = home.getString(R.string.walletset_tip7);
        ScreenTests.await(() -> texts(ShadowDialog.getLatestDialog()).contains(noRate), "the missing rate told");
        assertEquals(before, unit.getText().toString());

        android.widget.TextView riseFall = settings.findViewById(R.id.tvRiseFall);
        String other = riseFall.getText().toString().equals(home.getString(R.string.walletset_tip5))
                ? home.getString(R.string.walletset_tip6) : home.getString(R.string.walletset_tip5);
        settings.findViewById(R.id.rlRiseFall).performClick();
        click(ShadowDialog.getLatestDialog(), other);
        assertEquals(other, riseFall.getText().toString());
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
