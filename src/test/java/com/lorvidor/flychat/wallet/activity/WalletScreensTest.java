package com.lorvidor.flychat.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.activity.ScanXNewActivity;
import com.lorvidor.flychat.wallet.adapter.WalletMnemonicWordsAdapter;
import com.lorvidor.flychat.wallet.fragment.WalletFragment;
import com.lorvidor.flychat.wallet.fragment.WalletSetFragment;
import com.lorvidor.flychat.wallet.manager.ThirdLibSwap;
import com.lorvidor.flychat.wallet.manager.WalletHelper;
import com.lorvidor.flychat.wallet.manager.WalletTempDataHelper;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.web3j.crypto.MnemonicUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The wallet's jobs (61-72) from the start: user A on the app (StartApp.Device: the user's taps and typing),
 * user B a Peer acting over the API, and the stand-in server's wallet chain, whose operator credits A.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletScreensTest {

    private static final String PAY = "135790";
    private StartApp.Device device;

    @Before
    public void setUp() throws Exception {
        device = new StartApp.Device(false);
        // Thorchain and CoinMarketCap go to this machine too, which knows neither; the app carries on past them.
        ThirdLibSwap.DOMAIN_DOMAIN_THORNODE_NINEREALMS = device.server.baseUrl();
        ThirdLibSwap.DOMAIN_DOMAIN_COINMARKETCAP = device.server.baseUrl();
        // a new process makes the app's code addresses from this domain; the sandbox keeps an earlier test's
        QRCodeActivity.BASE_SCAN_URL = device.server.baseUrl() + QRCodeActivity.BASE_SCAN;
        QRCodeActivity.BASE_SCAN_URL_NEW = device.server.baseUrl() + QRCodeActivity.BASE_SCAN_NEW;
        QRCodeActivity.WALLET_SCAN_URL = device.server.baseUrl() + QRCodeActivity.WALLET_SCAN;
        device.loginOnce();
    }

    @After
    public void tearDown() {
        device.stop();
        // the wallet's helpers live as long as the process
        WalletHelper.getInstance().dismissDialog();
        WalletHelper.getInstance().setLocalInfoList(null);
        WalletTempDataHelper.getInstance().cleraData();
    }

    private <T extends Activity> T front(Class<T> type) {
        device.runUntil(() -> type.isInstance(device.front()), type.getSimpleName());
        device.run(600); // the wallet drops taps within half a second of the last one (FastClickUtil)
        return type.cast(device.front());
    }

    /** The back key on the wallet home leaves the wallet for the main screen, as from a home opened from the tab: no finished wallet page shows again. */
    private void leaveWallet() {
        front(WalletActivity.class);
        Taps.back(device);
        assertEquals(FlyMainActivity.class, device.front().getClass());
    }

    /** The dialog in front once it shows this text. */
    private Dialog dialog(String text) {
        device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), "a dialog with " + text);
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a view shows. */
    static String texts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Taps the view showing this text. */
    private static void tap(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                tap(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The view of this id that shows. */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps digits on a 12-key pad (keys 0..8 = "1".."9", 10 = "0"). */
    private static void pad(RecyclerView keys, String digits) {
        layOut(keys);
        for (char c : digits.toCharArray()) {
            keys.findViewHolderForAdapterPosition(c == '0' ? 10 : c - '1').itemView.performClick();
        }
    }

    private void padInDialog(String digits) {
        device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null,
                "the payment password");
        pad(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), digits);
    }

    /** Job 65: from the main screen the wallet tab asks for a payment password; a repeat that differs starts it over. */
    private WalletActivity setPaymentPassword() {
        device.front().findViewById(R.id.rt_wallet).performClick();
        WalletSetPassword set = front(WalletSetPassword.class);
        Taps.text(device, set.getString(R.string.walletpayset_passward_tip2)); // what to enter, shown from the start
        pad(set.recyclerView, PAY);
        pad(set.recyclerView, "246800");
        assertEquals(set.getString(R.string.walletpayset_passward_tip2), set.tvTip.getText().toString());
        pad(set.recyclerView, PAY);
        pad(set.recyclerView, PAY);
        return front(WalletActivity.class); // its home then offers a new wallet or an import
    }

    /**
     * After the payment password, the wallet's home offers a new wallet, whose phrase is shown and re-entered in order; ends on the wallet's home. Answers the phrase.
     */
    private String createWallet() {
        setPaymentPassword().findViewById(R.id.llCreat).performClick();
        front(WalletCreate.class).rlNext.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        for (int box : new int[]{R.id.cb_item1, R.id.cb_item2, R.id.cb_item3, R.id.rl}) {
            confirm.findViewById(box).performClick();
        }
        WalletMnemonicWords shown = front(WalletMnemonicWords.class);
        List<WalletMnemonicWordsModel> words = new ArrayList<>(((WalletMnemonicWordsAdapter) shown.recyclerView.getAdapter()).getData());
        List<String> phrase = new ArrayList<>();
        for (WalletMnemonicWordsModel w : words) {
            phrase.add(w.getWord());
        }
        shown.rlNext.performClick();
        WalletTestMnemonicWords check = front(WalletTestMnemonicWords.class);
        for (WalletMnemonicWordsModel word : words) {
            List<WalletMnemonicWordsModel> pool = ((WalletMnemonicWordsAdapter) check.recyclerView2.getAdapter()).getData();
            int at = 0;
            while (pool.get(at).getId() != word.getId()) { // a word shown twice: the user tries the other one
                at++;
            }
            layOut(check.recyclerView2);
            check.recyclerView2.findViewHolderForAdapterPosition(at).itemView.performClick();
        }
        device.run(600);
        check.rlNext.performClick();
        try {
            front(WalletActivity.class);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " " + phrase + " / " + texts(check.getWindow().getDecorView()), e);
        }
        WalletActivity home = (WalletActivity) device.front();
        device.runUntil(() -> home.getWalletInfoModel() != null && WalletHelper.getInstance().hasWalletCoinInfoModelList(), "the new wallet");
        return String.join(" ", phrase);
    }

    /** A's address of a coin, as the home's token list holds it. */
    private static String address(String tokenType) {
        for (WalletCoinInfosModel coin : WalletHelper.getInstance().getLocalInfoList()) {
            if (coin.getTokenType().equals(tokenType)) {
                return coin.getAddress();
            }
        }
        throw new AssertionError("no " + tokenType);
    }

    private static View tab(WalletActivity home, Class<?> type) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The user pulls the home's list down; the total then shows this amount. */
    private void total(WalletActivity home, String amount) {
        View wallet = tab(home, WalletFragment.class);
        ((RefreshLayout) wallet.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TextView money = wallet.findViewById(R.id.tvMoney);
        try {
            device.runUntil(() -> money.getText().toString().equals(amount), "the total " + amount);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + money.getText(), e);
        }
    }

    /** B: a wallet account and a wallet of its own made over the API; answers B's ETH address. */
    private static String peerWallet(Peer b) throws Exception {
        b.api("wallet/accounts/createAccount", "paypwd", ClientTools.hashMd5("246810"));
        JsonObject phrase = b.api("wallet/mnemonic/createMnemonic").getAsJsonObject();
        String id = b.api("wallet/createWallet", "walletType", "MULTI", "walletName", "B", "secretType", "MNEMONIC",
                "secretData", phrase.get("secretData").getAsString(), "chainType", "").getAsJsonObject().get("id").getAsString();
        return b.api("wallet/walletTokens", "walletId", id).getAsJsonArray().get(0).getAsJsonObject().get("address").getAsString();
    }

    private static String walletOf(Peer b) throws Exception {
        return b.api("wallet/walletList").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    private static double peerBalance(Peer b) throws Exception {
        return b.api("wallet/walletTokenBalance", "walletId", walletOf(b), "tokenType", "ETH").getAsJsonObject().get("balance").getAsDouble();
    }

    /** Jobs 62 and 67: a new wallet gets a real 12-word phrase, confirmed in order; the receive page shows its derived address. */
    @Test
    public void createWalletAndReceiveAtItsAddress() throws Exception {
        String phrase = createWallet();
        assertEquals(12, phrase.split(" ").length);
        assertTrue(MnemonicUtils.validateMnemonic(phrase));

        device.front().findViewById(R.id.llRecharge).performClick();
        WalletRecharge receive = front(WalletRecharge.class);
        assertEquals(address(receive.tvAliasName.getText().toString()), receive.tvAddress.getText().toString());
        assertTrue(receive.tvAddress.getText().toString().matches("0x[0-9a-fA-F]{40}|1[1-9A-HJ-NP-Za-km-z]{25,33}"));
        assertTrue(((android.graphics.drawable.BitmapDrawable) receive.ivCade.getDrawable()).getBitmap() != null);

        // the pay code page's "Set amount" opens the amount page; the code then carries the amount
        Taps.back(device);
        device.front().findViewById(R.id.llCollection).performClick();
        WalletCollection payCode = front(WalletCollection.class);
        payCode.rlSetmoney.performClick();
        WalletSetMoney amount = front(WalletSetMoney.class);
        device.runUntil(() -> amount.tvNum.getText().length() > 0, "the amount's limits");
        amount.editCoin.setText("0.5");
        amount.rlWalletreflect.performClick();
        front(WalletCollection.class);
        assertEquals(WalletHelper.getInstance().getQRCodeStr(WalletHelper.getInstance().getLocalInfoList().get(0), "0.5",
                com.lorvidor.flychat.manager.UCManager.getInstance().getUserId(), "QRCODE_PAY"), read(payCode.ivCade));

        // Job 66: the home's add-token row lists the held ETH switched on; turning USDT on adds it on the server
        Taps.back(device);
        Taps.tap(device, Taps.text(device, receive.getString(R.string.placeholder_add_token)));
        front(WalletAddToken.class);
        device.runUntil(() -> switchedOn(Taps.text(device, "Ethereum")), "ETH's switch on");
        View usdt = Taps.text(device, "Tether USD");
        assertFalse(switchedOn(usdt));
        Taps.tap(device, Taps.inRow(usdt, R.id.switch_btn));
        device.runUntil(() -> switchedOn(Taps.text(device, "Tether USD")) && Taps.inRow(Taps.text(device, "Tether USD"), R.id.ivLoading).getVisibility() != View.VISIBLE, "USDT added");
        Peer me = Taps.me(device);
        assertTrue(me.api("wallet/walletTokens", "walletId", walletOf(me)).toString().contains("\"tokenType\":\"USDT\""));
        // then the Wi-Fi goes as Bitcoin's switch is turned: that change fails; back on the home, USDT is listed
        android.net.ConnectivityManager cm = device.app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities wifi = cm.getNetworkCapabilities(cm.getActiveNetwork());
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        Taps.tap(device, Taps.inRow(Taps.text(device, "Bitcoin"), R.id.switch_btn));
        device.runUntil(() -> receive.getString(R.string.net_work_none).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), "no network told");
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Taps.back(device);
        device.runUntil(() -> WalletHelper.getInstance().getLocalInfoList().stream().anyMatch(c -> "USDT".equals(c.getTokenType())), "USDT on the home");
        leaveWallet(); // not back through the phrase pages of the create
    }

    /** The text of the QR code a picture shows. */
    private static String read(android.widget.ImageView code) throws Exception {
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Whether the switch in this token's row shows on. */
    private static boolean switchedOn(View inRow) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) Taps.inRow(inRow, R.id.switch_btn)).getDrawable())
                .getCreatedFromResId() == R.drawable.wallet_switch_open;
    }

    /** Job 63: a wallet restored from a phrase; 11 words are turned down, 12 give the phrase's BIP-44 address. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void importWalletFromPhrase() throws Exception {
        setPaymentPassword().findViewById(R.id.llImport).performClick();
        front(WalletRestore.class).findViewById(R.id.rlNext).performClick();
        front(WalletImport.class).findViewById(R.id.rlMulti).performClick();
        WalletImportSpecific form = front(WalletImportSpecific.class);
        Bitmap scan = Taps.shot(form.imgRight); // the scan picture, tinted, shows its word: more than the tint across its middle
        Set<Integer> across = new HashSet<>();
        for (int x = form.imgRight.getPaddingLeft(); x < scan.getWidth() - form.imgRight.getPaddingRight(); x++) {
            across.add(scan.getPixel(x, scan.getHeight() / 2));
        }
        assertTrue(across.toString(), across.size() > 1);
        form.editName.setText("Restored");
        form.editWord.setText("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon");
        form.rlNext.performClick();
        dialog(form.getString(R.string.wallet_tip14)).dismiss();
        form.editWord.setText("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        device.run(600);
        form.rlNext.performClick();
        WalletActivity home = front(WalletActivity.class);
        device.runUntil(() -> WalletHelper.getInstance().hasWalletCoinInfoModelList(), "the restored wallet");
        assertEquals("Restored", home.getWalletInfoModel().getWalletName());
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", address("ETH"));
        leaveWallet(); // not back through the import pages with the phrase
    }

    /** Job 64: renaming the wallet, and backing up its phrase behind the payment password (a wrong one tells the tries left). */
    @Test
    public void renameAndBackUpTheWallet() throws Exception {
        String phrase = createWallet();
        WalletActivity home = (WalletActivity) device.front();
        home.findViewById(R.id.llMdify).performClick();
        WalletModifyName page = front(WalletModifyName.class);
        page.editName.setText("Savings");
        page.txtRight.performClick();
        device.runUntil(() -> "Savings".equals(home.getWalletInfoModel().getWalletName()) && device.front() == home, "the name saved");
        home.findViewById(R.id.rt_setting).performClick();
        device.run(600);
        tab(home, WalletSetFragment.class).findViewById(R.id.rlWalletList).performClick();
        front(WalletList.class);
        Taps.text(device, "Savings");
        Taps.tap(device, Taps.id(device, R.id.iv_left)); // the wallets list's arrow goes back
        front(WalletActivity.class).findViewById(R.id.rt_wallet).performClick();
        device.run(600);

        home.findViewById(R.id.llMdify).performClick();
        front(WalletModifyName.class).rlBackup.performClick();
        padInDialog("111111");
        dialog(page.getString(R.string.walletreflect_tip15, "4")).dismiss();
        ((WalletModifyName) device.front()).rlBackup.performClick();
        padInDialog(PAY);
        device.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cb_item1) != null, "the backup warnings");
        Dialog warnings = ShadowDialog.getLatestDialog();
        for (int box : new int[]{R.id.cb_item1, R.id.cb_item2, R.id.cb_item3, R.id.rl}) {
            warnings.findViewById(box).performClick();
        }
        assertEquals(phrase, front(WalletMnemonicWords.class).getIntent().getStringExtra("secretData"));
        Taps.back(device);
        Taps.back(device);
        front(WalletActivity.class).findViewById(R.id.rt_setting).performClick();
        device.run(600);
        tab(home, WalletSetFragment.class).findViewById(R.id.rlWalletList).performClick();
        front(WalletList.class);
        Taps.tap(device, Taps.text(device, "Savings")); // a pick on the list brings the home back
        leaveWallet();
    }

    /** Jobs 61 and 72: the operator credits A's address; the home shows it in USD, then in CNY once chosen in the settings. */
    @Test
    public void creditedBalanceShowsInUsdThenInCny() throws Exception {
        createWallet();
        WalletActivity home = (WalletActivity) device.front();
        device.server.credit(address("ETH"), "ETH", "1.5");
        total(home, "3,000.00");

        home.findViewById(R.id.rt_setting).performClick();
        device.run(600);
        View settings = tab(home, WalletSetFragment.class);
        settings.findViewById(R.id.rlUnit).performClick();
        device.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null, "the currencies");
        RecyclerView currencies = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        layOut(currencies);
        currencies.findViewHolderForAdapterPosition(1).itemView.performClick();
        device.runUntil(() -> ((TextView) settings.findViewById(R.id.tvUnit)).getText().toString().contains("CNY"), "CNY chosen");
        home.findViewById(R.id.rt_wallet).performClick();
        total(home, "21,600.00");
    }

    /** Jobs 68 and 71: A sends to B's address; below the minimum and a wrong password are refused, then both bills list it and A opens its details. */
    @Test
    public void sendToAnotherUsersAddress() throws Exception {
        Peer b = Peer.signUp(device.server, "b@wallet.test", "b-pass-1");
        String to = peerWallet(b);
        createWallet();
        device.server.credit(address("ETH"), "ETH", "1");
        device.front().findViewById(R.id.llReflect).performClick();
        WalletReflect send = front(WalletReflect.class);
        device.runUntil(() -> send.editCoin.getHint() != null && send.editCoin.getHint().toString().contains("0.01"), "the limits");
        // a picture copied last (no text): Paste leaves the address empty
        send.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://media/external/images/media/7")));
        send.tvPaste.performClick();
        assertEquals("", send.editAddress.getText().toString());
        send.editAddress.setText(to);
        send.editCoin.setText("0.005");
        assertEquals(View.VISIBLE, send.findViewById(R.id.llTip).getVisibility()); // below the minimum 0.01
        assertFalse(send.rlWalletreflect.hasOnClickListeners());

        send.editCoin.setText("0.5");
        send.rlWalletreflect.performClick();
        padInDialog("111111");
        dialog(send.getString(R.string.walletreflect_tip15, "4")).dismiss();
        send.rlWalletreflect.performClick();
        padInDialog(PAY);
        tap(dialog(send.getString(R.string.walletreflect_tip17)).getWindow().getDecorView(), send.getString(R.string.i_know));
        assertEquals(0.5, peerBalance(b), 0);
        JsonArray bills = b.api("wallet/trades", "walletId", walletOf(b)).getAsJsonArray();
        assertEquals(to, bills.get(0).getAsJsonObject().get("toAddress").getAsString());

        tapRow(tab(front(WalletActivity.class), WalletFragment.class), "ETH|"); // the coin's page, then its bills
        front(WalletProperty.class).findViewById(R.id.txt_right).performClick();
        front(WalletBillList.class);
        TextView row = (TextView) Taps.id(device, R.id.tvAmount); // A's bill, drawn on the list; its details show it
        Taps.tap(device, row);
        assertTrue(texts(front(WalletBillInfo.class).getWindow().getDecorView()).contains(row.getText() + "|Type|"));
        assertEquals(to, ((TextView) Taps.id(device, R.id.tv5)).getText().toString());

        Taps.back(device); // the type filter's "Deposit" leaves A's send out of the bills
        WalletBillList list = front(WalletBillList.class);
        Taps.tap(device, Taps.text(device, list.getString(R.string.placeholder_all))); // the type filter
        Taps.tap(device, Taps.text(device, list.getString(R.string.walletrecharge)));
        device.runUntil(() -> list.findViewById(R.id.nestedScrollView).isShown() && !list.findViewById(R.id.recyclerView).isShown(), "no bills");
    }

    /** Job 69: A scans B's pay code (the text the scanner's camera reads off B's screen) and pays B; then a code carrying its amount. */
    @Test
    public void payByAnotherUsersPayCode() throws Exception {
        Peer b = Peer.signUp(device.server, "b@wallet.test", "b-pass-1");
        String to = peerWallet(b);
        createWallet();
        device.server.credit(address("ETH"), "ETH", "1");
        WalletCoinInfosModel coin = new WalletCoinInfosModel(); // B's pay code, as B's app makes it
        coin.setChainType("ETH");
        coin.setTokenType("ETH");
        coin.setAddress(to);
        String code = WalletHelper.getInstance().getQRCodeStr(coin, "", b.uid, "QRCODE_PAY");

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + device.app.getPackageName() + "/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        WalletTransfeAccountsActivity pay = scanned(code);
        ((EditText) pay.findViewById(R.id.editCoin)).setText("0.2");
        pays(pay);
        assertEquals(0.2, peerBalance(b), 0);

        WalletTransfeAccountsActivity fixed = scanned(WalletHelper.getInstance().getQRCodeStr(coin, "0.05", b.uid, "QRCODE_PAY"));
        assertEquals("0.05", ((EditText) fixed.findViewById(R.id.editCoin)).getText().toString()); // a code's amount, locked, is paid
        pays(fixed);
        assertEquals(0.25, peerBalance(b), 1e-9);
    }

    /** Once its pay button is on, the pay page pays: the button, the payment password, the page's done dialog. */
    private void pays(WalletTransfeAccountsActivity pay) {
        device.runUntil(() -> pay.findViewById(R.id.rlWalletreflect).hasOnClickListeners(), "the pay button on");
        pay.findViewById(R.id.rlWalletreflect).performClick();
        padInDialog(PAY);
        dialog(pay.getString(R.string.transfeAccounts_tip4_));
    }

    /** From the main screen's Messages tab, the scanner reads this code (the text its camera would read); answers the pay page it opens. */
    private WalletTransfeAccountsActivity scanned(String code) {
        while (!(device.front() instanceof FlyMainActivity)) {
            device.front().onBackPressed();
            device.run(600);
        }
        FlyMainActivity main = (FlyMainActivity) device.front();
        main.findViewById(R.id.rt_message).performClick();
        device.run(300);
        shown(main.getWindow().getDecorView(), R.id.ll_scan).performClick();
        front(ScanXNewActivity.class).checkResult(code);
        return front(WalletTransfeAccountsActivity.class);
    }

    /** Job 70: A swaps part of its ETH into USDT at the table's rate (1 ETH = 2000 USDT); the total keeps each token's price. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swapPartIntoAnotherToken() throws Exception {
        createWallet();
        WalletActivity home = (WalletActivity) device.front();
        device.server.credit(address("ETH"), "ETH", "1");
        total(home, "2,000.00");
        home.findViewById(R.id.rt_swap).performClick();
        device.run(600);
        View swap = tab(home, com.lorvidor.flychat.wallet.fragment.WalletSwapFragment.class);
        swap.findViewById(R.id.llGet).performClick();
        front(WalletSwapAddToken.class);
        tapRow(device.front().getWindow().getDecorView(), "Tether USD");
        tap(dialog(home.getString(R.string.wallet_tip)).getWindow().getDecorView(), home.getString(R.string.wallet_tip)); // add USDT to the wallet
        front(WalletActivity.class);
        // the user types once the pair shows with ETH's balance (an amount over the balance known yet asks for no quote)
        device.runUntil(() -> texts(swap).contains("Balance: 1.00") && texts(swap).contains("USDT"), "the pair with ETH's balance");
        View preview = swap.findViewById(R.id.rlPreview); // "Swap" reads off (faded) until a quote, then on (blue), beside its word; drawn in its parent, with its alpha
        assertNotEquals(home.getColor(R.color.color_main), Taps.shot((View) preview.getParent()).getPixel(preview.getLeft() + preview.getWidth() / 8, preview.getTop() + preview.getHeight() / 2));
        ((EditText) swap.findViewById(R.id.editPayCoin)).setText("0.25");
        try {
            device.runUntil(() -> swap.findViewById(R.id.rlPreview).hasOnClickListeners() && texts(swap).contains("500"), "the quote");
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + texts(swap), e);
        }
        assertEquals(home.getColor(R.color.color_main), Taps.shot((View) preview.getParent()).getPixel(preview.getLeft() + preview.getWidth() / 8, preview.getTop() + preview.getHeight() / 2));
        assertEquals(home.getColor(R.color.white_), ((TextView) swap.findViewById(R.id.tvPreview)).getCurrentTextColor());
        swap.findViewById(R.id.rlPreview).performClick();
        front(WalletSwap.class).findViewById(R.id.rlApprove).performClick();
        tap(dialog(home.getString(R.string.wallet_swap_tip19)).getWindow().getDecorView(), home.getString(R.string.i_know));
        front(WalletActivity.class).findViewById(R.id.rt_wallet).performClick();
        device.run(600);
        home.findViewById(R.id.rt_swap).performClick(); // the swap tab shown again reads both tokens' new balances
        device.run(600);
        home.findViewById(R.id.rt_wallet).performClick();
        View wallet = tab(home, WalletFragment.class);
        RecyclerView coins = wallet.findViewById(R.id.recyclerView);
        try {
            device.runUntil(() -> {
                layOut(coins);
                return texts(coins).contains("|500") && texts(coins).contains("|0.75");
            }, "0.75 ETH and 500 USDT");
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + texts(coins), e);
        }
        // each token at its own price: 0.75 ETH at 2000 and 500 USDT at 1
        assertEquals("2,000.00", ((TextView) wallet.findViewById(R.id.tvMoney)).getText().toString());

        // USDT paid back for ETH asks first for its approval, whose page's tip asks for it, in each language
        home.findViewById(R.id.rt_swap).performClick();
        device.run(600);
        swap.findViewById(R.id.ll_ivSwap).performClick();
        device.runUntil(() -> texts(swap).contains("Balance: 500"), "USDT to pay with its balance");
        ((EditText) swap.findViewById(R.id.editPayCoin)).setText("100");
        device.runUntil(() -> swap.findViewById(R.id.rlApprove).isShown(), "the approval asked");
        swap.findViewById(R.id.rlApprove).performClick();
        WalletSwapSmart approval = front(WalletSwapSmart.class);
        assertEquals(approval.getString(R.string.wallet_swap_tip8, "USDT"), approval.tvTip.getText().toString());
        for (String language : new String[]{"en", "vi", "zh-CN", "zh-TW"}) {
            Configuration in = new Configuration(approval.getResources().getConfiguration());
            in.setLocale(Locale.forLanguageTag(language));
            android.content.Context words = approval.createConfigurationContext(in);
            assertTrue(language, words.getString(R.string.wallet_swap_tip8, "USDT").contains(words.getString(R.string.wallet_approve)));
        }

        // an amount typed, and the wallet left before its quote is asked (a second later): nothing is asked then
        Taps.back(device);
        ((EditText) front(WalletActivity.class).findViewById(R.id.editPayCoin)).setText("50");
        leaveWallet();
        device.run(1500);
    }

    /** Taps the row of a list that shows this text. */
    private static boolean tapRow(View root, String text) {
        if (root instanceof RecyclerView) {
            layOut(root);
            for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
                View row = ((RecyclerView) root).getChildAt(i);
                if (texts(row).contains(text)) {
                    (row.findViewById(R.id.rl) != null ? row.findViewById(R.id.rl) : row).performClick();
                    return true;
                }
            }
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (tapRow(((android.view.ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
