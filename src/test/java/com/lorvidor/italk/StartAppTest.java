package com.lorvidor.italk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.FlyMainExcessActivity;
import com.lorvidor.flychat.activity.FlySplashActivity;
import com.lorvidor.flychat.activity.GuideActivity;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.activity.ServiceAgreementActivity;
import com.lorvidor.flychat.activity.SetLanguageActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.DatabaseUpdateManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.manager.VersionDataChangeHelper;
import com.lorvidor.flychat.model.OnlyOnceModel;
import com.lorvidor.flychat.model.litepalmodel.MsgItemModel;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.LitePalDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

/** The app started as one whole (StartApp.Device), and the start, guide and main-frame jobs (jobs.md 1-4, 10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    private StartApp.Device device;

    @After
    public void tearDown() {
        if (device != null) {
            device.stop();
        }
    }

    @Test
    public void firstStartEndsOnTheLoginScreen() throws Exception {
        device = new StartApp.Device(false);
        device.firstStart();
        device.run(1_000);
        assertTrue(device.front() instanceof LoginRegisterActivity);
        assertFalse(device.stack.stream().anyMatch(c -> c.get() instanceof GuideActivity)); // the guide finished
    }

    @Test
    public void startWithAStoredAccountEndsOnTheMainScreen() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        walletLooksIdle(device.front()); // after the login
        device.restart();
        device.run(1_000);
        assertTrue(device.front() instanceof FlyMainActivity);
        Activity main = device.front();
        walletLooksIdle(main); // after a start with the stored account
        String atStart = look(main);
        main.findViewById(R.id.rt_contact).performClick(); // the user goes to Contacts and back to Messages
        main.findViewById(R.id.rt_message).performClick();
        device.run(300);
        assertEquals(look(main), atStart); // the Messages tab's tool bar parts and idle tabs, as a tab change sets them
    }

    /** An account's rows in the default database, not yet copied to its own one (as before accounts had their own), are copied at its next start. */
    @Test
    public void accountDataOfTheDefaultDatabaseIsCopiedAtTheStart() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        long me = UCManager.getInstance().getDefaultUid();
        String mine = LitePal.getDatabase().getPath();
        LitePal.useDefault(); // the account's sign-in rows and a message of it, in the default database
        LitePal.getDatabase().execSQL("attach database ? as mine", new Object[]{mine});
        for (String table : new String[]{"LoginInfoModel", "LinkInfoModel", "UserInfoModel"}) {
            LitePal.getDatabase().execSQL("insert into " + table + " select * from mine." + table);
        }
        LitePal.getDatabase().execSQL("detach database mine");
        MsgItemModel old = new MsgItemModel();
        old.setJid(me);
        old.setClientMsgId(1001);
        old.setText("from before");
        old.save();
        LitePal.getDatabase().execSQL("insert into GroupImageVideoModel (msgId) values (7)"); // a picture of a photos message
        SharedPreferencesUtils.setParam(device.app, DatabaseUpdateManager.USER_ISOLATION_KEY + me, false);
        DatabaseUpdateManager.useDatabase(LitePalDB.fromDefault(DatabaseUpdateManager.getDbNameByCurrentUid(me)));
        device.restart();
        assertTrue(LitePal.getDatabase().getPath().contains(DatabaseUpdateManager.getDbNameByCurrentUid(me)));
        assertEquals("from before", LitePal.where("clientMsgId = ?", "1001").findFirst(MsgItemModel.class).getText());
        assertEquals(1, DbHelper.getInstance().getgroupImageVideoModelsbymsgId(7).size());
    }

    /** A stored text, card and voice message of the tables before the message tables' rebuild (data version 80) are in the new tables after the start's rebuild. */
    @Test
    public void messagesOfTheOldTablesAreRebuiltAtTheStart() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        long me = UCManager.getInstance().getDefaultUid();
        for (int type : new int[]{0, 45, 4}) { // a text, a card and a voice message
            MsgItemModel old = new MsgItemModel();
            old.setJid(me);
            old.setLocalId(42);
            old.setChatType(1);
            old.setMsgType(type);
            old.setClientMsgId(2000 + type);
            old.setText("from before");
            old.setFilename("Ann");
            old.save();
        }
        SharedPreferencesUtils.setParam(device.app, VersionDataChangeHelper.SHARE_VERSION_CODE_NEW + me, 80);
        device.restart();
        device.runUntil(() -> LitePal.count(MsgItemModel.class) == 0, "the old tables emptied after the rebuild");
        assertEquals("from before", DbHelper.getInstance().getMsgByClientId(2000, 0, 1).getTextMsgModel().getText());
        assertEquals("Ann", DbHelper.getInstance().getMsgByClientId(2045, 0, 1).getCadeMsgModel().getCardName());
        assertNotNull(DbHelper.getInstance().getMsgByClientId(2004, 0, 1).getMediaMsgModel());
    }

    /** The wallet tab is never the chosen one: its label and icon show as the idle applet tab's do. */
    private static void walletLooksIdle(Activity main) {
        assertEquals(View.VISIBLE, main.findViewById(R.id.rt_wallet).getVisibility());
        assertEquals(Integer.toHexString(((TextView) main.findViewById(R.id.tv_applet)).getCurrentTextColor()),
                Integer.toHexString(((TextView) main.findViewById(R.id.tv_wallet)).getCurrentTextColor()));
        assertEquals(Integer.toHexString(Taps.centre(main.findViewById(R.id.iv_applet))),
                Integer.toHexString(Taps.centre(main.findViewById(R.id.iv_wallet))));
    }

    /** Which tool bar parts show, and the idle tabs' label colours and icon colours. */
    private static String look(Activity main) {
        StringBuilder look = new StringBuilder();
        for (int id : new int[]{R.id.ivStart, R.id.tvStart, R.id.ivEnd, R.id.tvEnd}) {
            look.append(main.findViewById(id).getVisibility()).append(' ');
        }
        for (int id : new int[]{R.id.tv_contact, R.id.tv_recent_call, R.id.tv_applet, R.id.tv_wallet}) {
            look.append(Integer.toHexString(((TextView) main.findViewById(id)).getCurrentTextColor())).append(' ');
        }
        for (int id : new int[]{R.id.iv_contact, R.id.iv_applet, R.id.iv_wallet}) { // the call tab is hidden
            look.append(Integer.toHexString(Taps.centre(main.findViewById(id)))).append(' ');
        }
        return look.toString();
    }

    /** Job 1: a deep link is kept for after the start (App.onlyonceModel), and the first start routes to the guide. */
    @Test
    public void deepLinkIsStoredAndTheStartRoutesOn() throws Exception {
        device = new StartApp.Device(false);
        Activity splash = device.launch(Uri.parse("https://linkhost.example/contact/u123"));
        assertTrue(splash instanceof FlySplashActivity);
        assertNull(splash.getIntent().getData()); // the first intent's link is taken off it
        OnlyOnceModel link = App.getInstance2().getOnlyonceModel();
        assertTrue(link.isImplement());
        assertEquals("contact", link.getHost());
        assertEquals("u123", link.getValue());
        device.runUntil(() -> device.front() instanceof GuideActivity, "the guide");
    }

    /** Job 1: when Android brings back another screen in a new process, that screen sends the user through the splash. */
    @Test
    public void screenRestoredInANewProcessGoesBackThroughTheSplash() throws Exception {
        device = new StartApp.Device(false);
        Activity guide = device.startActivity(new Intent(device.app, GuideActivity.class));
        assertTrue(guide.isFinishing());
        device.runUntil(() -> device.front() instanceof FlySplashActivity, "the splash");
    }

    /** Job 2: the guide's five pages; "start" records feature_version=1 and opens the login screen. */
    @Test
    public void guideStartRecordsTheVisitAndOpensLogin() throws Exception {
        device = new StartApp.Device(false);
        device.launch(null);
        device.runUntil(() -> device.front() instanceof GuideActivity, "the guide");
        GuideActivity guide = (GuideActivity) device.front();
        assertEquals(5, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        guide.findViewById(R.id.tv_start).performClick();
        device.runUntil(() -> device.front() instanceof LoginRegisterActivity, "the login screen");
        assertTrue(guide.isDestroyed());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(device.app).getInt("feature_version", 0));
    }

    /** Job 3: the login screen's agreement link opens the agreement page on the asset for the language. */
    @Test
    public void serviceAgreementLoadsItsAsset() throws Exception {
        device = new StartApp.Device(false);
        device.firstStart();
        device.front().findViewById(R.id.tv_agreement).performClick();
        device.runUntil(() -> device.front() instanceof ServiceAgreementActivity, "the agreement page");
        String url = shadowOf((WebView) device.front().findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/SecretService_en.html", url);
        try (InputStream in = device.app.getAssets().open("SecretService_en.html")) {
            assertTrue(in.read() >= 0);
        }
    }

    /**
     * Job 4: a language change shows the main-screen placeholder (FlyMainExcessActivity) while the
     * main screen is recreated, then the placeholder closes on the new main screen.
     */
    @Test
    public void languageChangeShowsThePlaceholderWhileMainRecreates() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        Activity main = device.front();
        main.startActivity(new Intent(main, SetLanguageActivity.class));
        device.runUntil(() -> device.front() instanceof SetLanguageActivity, "the language screen");
        device.front().findViewById(R.id.rl_english).performClick();
        device.runUntil(() -> device.front() instanceof FlyMainExcessActivity, "the placeholder");
        device.runUntil(() -> device.front() instanceof FlyMainActivity, "the main screen again");
        assertFalse(device.front() == main); // recreated
    }

    /** Job 10: the main frame's bottom tabs switch the fragment and the title. */
    @Test
    public void mainFrameTabsSwitch() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        FlyMainActivity main = (FlyMainActivity) device.front();
        assertEquals(1, main.getCurrentTabIndex()); // conversations first
        main.findViewById(R.id.rt_contact).performClick();
        device.run(300);
        assertEquals(0, main.getCurrentTabIndex());
        assertEquals(main.getString(R.string.contacts), main.getTvTitle().getText().toString());
        main.findViewById(R.id.rt_applet).performClick();
        device.run(300);
        assertEquals(3, main.getCurrentTabIndex());
        main.findViewById(R.id.rt_message).performClick();
        device.run(300);
        assertEquals(1, main.getCurrentTabIndex());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rt_message).getVisibility());
    }
}
