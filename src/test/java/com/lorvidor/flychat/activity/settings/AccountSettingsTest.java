/*
 * Drives the account settings screens under Robolectric against a local server and checks both
 * what the screens show and what the server then holds. setUp builds a fresh server and resets
 * static state (code countdowns, the fast-click time, ButterKnife's debounce flag), so clicks and
 * timers left by one test cannot block the next; tearDown stops the server and, if one was made,
 * the device. Some tests build one activity with Robolectric.buildActivity and drive it through
 * findViewById and performClick; others run the whole app on a StartApp.Device through Taps at a
 * fixed screen size. The helpers at the end sign an account in with the password Abcdef12, wait
 * for request dialogs to close, type on number pads and check a warning dialog's layout.
 */
package com.lorvidor.flychat.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.AccountShowActivity;
import com.lorvidor.flychat.activity.ChangeAccountActivity;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.activity.ChangeAccountNameActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.activity.PasswordLockActivity;
import com.lorvidor.flychat.activity.PasswordLockCheckActivity;
import com.lorvidor.flychat.activity.PasswordLockSetActivity;
import com.lorvidor.flychat.activity.RegisterEmailActivity;
import com.lorvidor.flychat.activity.SMSVerifyForChangeAccountActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.activity.SettingChangePassActivity;
import com.lorvidor.flychat.activity.SwitchAccountsActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.CodeTimerHelper;
import com.lorvidor.flychat.manager.PasswordLockHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.FlyInputView;
import com.lorvidor.flychat.view.verificationInputView.VerificationCodeInputView;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.utils.ClientTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Jobs 73-77: account & security, binding a phone, the profile, the password lock, switching accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Built anew in setUp and stopped in tearDown; tests and helpers post to it directly, both to
     * prepare accounts and to read back what the app saved.
     */
    private ScreenTests.Server server;
    /**
     * Set only by the tests that run the whole app; JUnit makes a new instance per test, so
     * elsewhere it stays null and tearDown checks before stopping it.
     */
    private StartApp.Device device;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        // Stops both code countdowns, so a timer started in an earlier test cannot carry into this
        // test's verification screens.
        CodeTimerHelper.getInstance().stopTimerChangePhono();
        CodeTimerHelper.getInstance().stopTimerChangeEmail();
        // FastClickUtil's static lastTime is set through reflection to the smallest long, so no
        // click time held from an earlier test in the same process can count against this test's
        // first click.
        Field last = FastClickUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE);
        // a click re-enables the bound views through a main-looper post that an earlier test may have left unrun
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Static field, so null is the target.
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        server.stop();
        // Only the whole-app tests assign device.
        if (device != null) {
            device.stop();
        }
    }

    /** Job 73: auto-delete after 3 offline months, a new password, then cancelling the account. */
    @Test
    public void accountSecurityOfflinePasswordAndCancel() throws Exception {
        // The returned login answer carries the tokenId used below to ask the server about this
        // user.
        JsonObject me = signedIn("sec@acc.test");
        String token = me.get("tokenId").getAsString();
        AccountShowActivity account = Robolectric.buildActivity(AccountShowActivity.class).setup().get();
        // Opens the offline-period dialog; clickInLatestDialog then picks the three-month choice
        // and idles the main looper.
        account.findViewById(R.id.rl_account_offline).performClick();
        clickInLatestDialog(R.id.tv_account_three);
        ScreenTests.await(() -> account.getString(R.string.account_offline_three)
                .equals(((TextView) account.findViewById(R.id.tv_account_offline)).getText().toString()), "3 months saved");
        // The server is asked on its own, so a label that changed without a saved value still
        // fails.
        assertEquals(3, server.post("safety/fetchOfflineMonths", token).getAsJsonObject().get("offlineMonths").getAsInt());

        // The old password typed must be Abcdef12, the one signedIn set; a started activity is
        // taken as the sign that the change went through.
        SettingChangePassActivity pass = Robolectric.buildActivity(SettingChangePassActivity.class).setup().get();
        ((FlyInputView) pass.findViewById(R.id.inputPassward)).getEtInput().setText("Abcdef12");
        ((FlyInputView) pass.findViewById(R.id.inputPasswardSure)).getEtInput().setText("Newpass34");
        pass.findViewById(R.id.btnLogin).performClick();
        ScreenTests.await(() -> shadowOf(pass).peekNextStartedActivity() != null, "the password changed");
        // Logs in with the MD5 of the new password, the same hashing signedIn used for the old
        // one.
        server.post("profile/login", null, "account", "sec@acc.test", "areaCode", "", "type", "1",
                "password", ClientTools.hashMd5("Newpass34"));

        account.findViewById(R.id.rl_cancel_account).performClick();
        // Confirms the cancel in the dialog; the screen then finishes and opens the login screen.
        clickInLatestDialog(R.id.tv_sure);
        ScreenTests.await(account::isFinishing, "the account cancelled");
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        // checkAccount then reports the e-mail as not existing.
        JsonObject check = server.post("profile/checkAccount", null, "account", "sec@acc.test", "areaCode", "").getAsJsonObject();
        assertFalse(check.get("exist").getAsBoolean());
    }

    /** Job 74: a number another user has is told as taken when bound; the e-mail changed (code sent to the new one) replaces the old: the old one is refused at login, the new one signs in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void changedEmailReplacesTheOldOne() throws Exception {
        device = Taps.loggedIn();
        Taps.hub(device);
        Taps.tap(device, Taps.id(device, R.id.rl_account));
        Taps.tap(device, Taps.id(device, R.id.rl_binding_account));   // binding a number another user has
        // The country code is read from the screen with its plus sign removed, so the other user
        // binds the number under the same area this screen will send.
        String area = ((TextView) Taps.id(device, R.id.tvCountryCode)).getText().toString().replace("+", "");
        // A second user binds 63335555 through the API, using the code the server recorded, so the
        // number is taken before this device tries it.
        Peer other = Peer.signUp(device.server, "other@italk.test", "Other123x");
        other.api("profile/sendCode", "account", "63335555", "type", "3", "areaCode", area);
        other.api("user/bindAccount", "account", "63335555", "areaCode", area, "checkCode", device.server.sentCode(area, "63335555"));
        Taps.type(device, R.id.etInput, "63335555");
        Taps.tap(device, Taps.id(device, R.id.tvEnd));
        // The expected message is built from the plus sign, the area and the number.
        Taps.text(device, "+" + area + "63335555 is already registered. Use another phone number?");
        warning(device);
        // The field's text must be empty after the tap.
        Taps.tap(device, Taps.id(device, R.id.btn_ok));      // "Change phone number": the field is cleared
        assertEquals("", ((TextView) Taps.id(device, R.id.etInput)).getText().toString());
        Taps.back(device);
        Taps.tap(device, Taps.id(device, R.id.rl_change_account));
        // From here the e-mail is changed instead.
        Taps.tap(device, Taps.id(device, R.id.tv_next));
        Taps.type(device, R.id.etInputEmail, "moved@italk.test");
        Taps.tap(device, Taps.id(device, R.id.tvEnd));
        Taps.tap(device, Taps.id(device, R.id.tv_sure));
        // Waits until the server has recorded a code for the new address, then types exactly that
        // code.
        device.runUntil(() -> device.server.sentCode("", "moved@italk.test") != null, "the code sent");
        ((VerificationCodeInputView) Taps.id(device, R.id.verifyInputView)).getmEditText().setText(device.server.sentCode("", "moved@italk.test"));
        // Accepting the code ends at the login screen.
        device.runUntil(() -> device.front() instanceof LoginRegisterActivity, "the login screen");
        ((LoginRegisterActivity) device.front()).login(Taps.ACCOUNT, Taps.PASSWORD);
        // After three seconds on the old e-mail the app must still be on the login screen, which
        // is the refusal.
        device.run(3_000);
        assertTrue(device.front() instanceof LoginRegisterActivity);
        ((LoginRegisterActivity) device.front()).login("moved@italk.test", Taps.PASSWORD);
        // The new address with the same password reaches the main screen.
        device.runUntil(() -> device.front() instanceof FlyMainActivity, "the main screen");
    }

    /** Job 74: a number another user has under the country code shown is told as taken when the number is changed. */
    @Test
    public void changedNumberTakenUnderTheShownCodeIsTold() throws Exception {
        // The holder's token lets it bind the number before the mover's screen is opened.
        String other = server.login("holder@acc.test").get("tokenId").getAsString();
        signedIn("mover@acc.test");
        ChangeAccountActivity change = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        // The area comes from the screen so the binding below lands under the code shown.
        String area = ((TextView) change.findViewById(R.id.tvCountryCode)).getText().toString().replace("+", "");
        server.post("profile/sendCode", other, "account", "63336666", "type", "3", "areaCode", area);
        server.post("user/bindAccount", other, "account", "63336666", "areaCode", area, "checkCode", server.stub.sentCode(area, "63336666"));
        ((EditText) change.findViewById(R.id.etInput)).setText("63336666");
        change.findViewById(R.id.tvEnd).performClick();
        // Waits for the request's progress dialog to close, so the latest dialog is the answer.
        settle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_generic_htv_message);
        assertNotNull(message);
        // The message is register_pas_hitn10 formatted with the number alone, without the area.
        assertEquals(change.getString(R.string.register_pas_hitn10, "63336666"), message.getText().toString());
    }

    /** Jobs 5-7 from the start: a wrong password and a wrong SMS code on the login screen are refused with what was wrong; an unknown e-mail's sign-up screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void wrongPasswordAndWrongCodeSayWhy() throws Exception {
        device = new StartApp.Device(false);
        // The account exists on the server before the app's first start.
        device.signUp(Taps.ACCOUNT, Taps.PASSWORD);
        device.firstStart();
        // Switches to the login page whose password field has the hint login_email_none3.
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.login_hint2)));
        String hint = device.app.getString(R.string.login_email_none3);
        // Several pages use the same ids, so the password field is found by its hint first and the
        // loop climbs its parents to the page that also holds etInput; that page's fields and
        // button are used.
        View password = Taps.shown(device, v -> v instanceof TextView && hint.equals(String.valueOf(((TextView) v).getHint())), "the password field");
        View page = password;
        while (page.findViewById(R.id.etInput) == null) page = (View) page.getParent();
        ((TextView) page.findViewById(R.id.etInput)).setText("nobody@italk.test");
        ((TextView) password).setText("Wrong999x");
        Taps.tap(device, page.findViewById(R.id.btnLogin));
        // An unknown e-mail gives a dialog naming it, not a password error.
        Taps.text(device, device.app.getString(R.string.register_pas_hitn11, "nobody@italk.test"));   // no account yet: register?
        warning(device);
        // Cancel closes the dialog and leaves the field for editing.
        Taps.tap(device, Taps.id(device, R.id.btn_cancel));   // "Edit"
        ((TextView) page.findViewById(R.id.etInput)).setText(Taps.ACCOUNT);
        Taps.tap(device, page.findViewById(R.id.btnLogin));
        // With the right account and a wrong password, the toast must be code_80003.
        String wrongPassword = device.app.getString(R.string.code_80003);
        device.runUntil(() -> wrongPassword.equals(ShadowToast.getTextOfLatestToast()), "the wrong password's message");
        ((TextView) page.findViewById(R.id.etInput)).setText("nobody@italk.test");
        // The unknown e-mail again, and this time the dialog's ok button.
        Taps.tap(device, page.findViewById(R.id.btnLogin));
        Taps.tap(device, Taps.id(device, R.id.btn_ok));      // "Register": the e-mail sign-up screen (job 7)
        device.runUntil(() -> device.front() instanceof RegisterEmailActivity, "the sign-up screen");
        assertEquals(device.app.getString(R.string.email_sign_up), ((TextView) Taps.id(device, R.id.btnLogin)).getText().toString());
        Taps.type(device, R.id.etInput, Taps.ACCOUNT);
        Taps.type(device, R.id.etInput_pasword, "Abcdef12");
        Taps.type(device, R.id.etInput_pasword2, "Abcdef12");
        // Registering an account that already exists asks instead whether to log in with a code.
        Taps.tap(device, Taps.id(device, R.id.rt_code));
        Taps.text(device, device.app.getString(R.string.register_pas_hitn9, Taps.ACCOUNT));   // registered: log in with a code?
        warning(device);
        // That dialog's ok button reads email_hitn8.
        assertEquals(device.app.getString(R.string.email_hitn8), ((TextView) Taps.id(device, R.id.btn_ok)).getText().toString());
        Taps.tap(device, Taps.id(device, R.id.btn_cancel));
        device.runUntil(() -> device.front() instanceof LoginRegisterActivity, "back on the login screen");

        Taps.tap(device, Taps.text(device, device.app.getString(R.string.login_hint1)));
        // The phone page is found the same way, climbing from its country row.
        View phonePage = Taps.id(device, R.id.rtCountry);
        while (phonePage.findViewById(R.id.etInput) == null) phonePage = (View) phonePage.getParent();
        ((TextView) phonePage.findViewById(R.id.etInput)).setText("61234567");
        // The area shown, without its plus sign, is the key under which the server records the
        // code.
        String area = ((TextView) phonePage.findViewById(R.id.tvCountryCode)).getText().toString().replace("+", "");
        Taps.tap(device, Taps.id(device, R.id.txt_right));
        Taps.tap(device, Taps.id(device, R.id.tv_sure));     // "send the code to this number?"
        warning(device);
        Taps.tap(device, Taps.id(device, R.id.btn_ok));      // not registered yet: register
        device.runUntil(() -> device.server.sentCode(area, "61234567") != null, "the SMS code");
        String code = device.server.sentCode(area, "61234567");
        ((VerificationCodeInputView) Taps.id(device, R.id.verifyInputView)).getmEditText().setText(code.equals("000000") ? "111111" : "000000");
        String wrongCode = device.app.getString(R.string.code_80002);
        // A wrong SMS code must give the toast code_80002.
        device.runUntil(() -> wrongCode.equals(ShadowToast.getTextOfLatestToast()), "the wrong code's message");
    }

    /** Job 75: the gender picked on the profile is saved on the server and in the stored user. */
    @Test
    public void editProfileGender() throws Exception {
        JsonObject me = signedIn("gender@acc.test");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.fm_setting_gender).performClick();
        clickInLatestDialog(R.id.empty_chat);      // the second choice: female
        // Waits for the stored user to read sex 2, then checks the server holds the same.
        ScreenTests.await(() -> UCManager.getInstance().getUserInfo().getSex() == 2, "the gender stored");
        assertEquals(2, server.post("user/userInfo", me.get("tokenId").getAsString()).getAsJsonObject().get("sex").getAsInt());
    }

    /** Job 75: saving an empty account name is refused with the app's hint, and the screen stays. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void emptyAccountNameIsRefused() throws Exception {
        device = Taps.loggedIn();
        Taps.hub(device);
        Taps.tap(device, Taps.id(device, R.id.rlUserName));
        // Types an empty string so the name field is blank.
        Taps.type(device, R.id.et_name, "");
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.save)));
        assertEquals(device.app.getString(R.string.tips_account_name_limit), ShadowToast.getTextOfLatestToast());
        // The toast alone is not enough: the screen must still be the name screen.
        assertTrue(device.front() instanceof ChangeAccountNameActivity);
    }

    /** Job 76: a six-digit lock code is set (typed twice), a wrong code is refused and the right one unlocks. */
    @Test
    public void passwordLockSetAndUnlock() throws Exception {
        signedIn("lock@acc.test");
        PasswordLockActivity lock = Robolectric.buildActivity(PasswordLockActivity.class).setup().get();
        lock.findViewById(R.id.btnSetPass).performClick();
        // The intent the lock screen started is reused to build the set screen, so receiveResult
        // below matches the request.
        Intent setIntent = shadowOf(lock).getNextStartedActivity();
        PasswordLockSetActivity set = Robolectric.buildActivity(PasswordLockSetActivity.class, setIntent).setup().get();
        RecyclerView pad = set.findViewById(R.id.recyclerView);
        // The same six digits typed twice, once to enter and once to confirm; offset 0 because
        // this pad has no header.
        typeDigits(pad, "135790", 0);
        typeDigits(pad, "135790", 0);
        assertTrue(set.isFinishing());
        // Delivers the set screen's result intent back to the lock screen as if it had returned.
        shadowOf(lock).receiveResult(setIntent, 12345, shadowOf(set).getResultIntent());
        // The stored lock is the MD5 of the digits, not the digits.
        assertEquals(ClientTools.hashMd5("135790"), PasswordLockHelper.getMd5PassLock());

        Intent unlock = new Intent(App.getInstance2(), PasswordLockCheckActivity.class).putExtra("key_complete_lock_type", 4);
        PasswordLockCheckActivity check = Robolectric.buildActivity(PasswordLockCheckActivity.class, unlock).setup().get();
        RecyclerView checkPad = check.findViewById(R.id.gvNum);
        // One wrong code counts one error and leaves the screen open.
        typeDigits(checkPad, "111111", 1);      // 1: the pad has a header row
        assertEquals(1, PasswordLockHelper.getPassLockErrorCount());
        assertFalse(check.isFinishing());
        typeDigits(checkPad, "135790", 1);
        assertTrue(check.isFinishing());
        // The right code finishes the screen and resets the count to 0.
        assertEquals(0, PasswordLockHelper.getPassLockErrorCount());
    }

    /** Job 76: six more wrong codes after the first minute's lock lock the app for an hour, also when the lock screen opens again. */
    @Test
    public void secondLockoutHoldsWhenTheScreenReopens() throws Exception {
        signedIn("lockout@acc.test");
        // The lock is stored directly as an MD5, without the set screen.
        PasswordLockHelper.setMd5PassLock(ClientTools.hashMd5("135790"));
        Intent unlock = new Intent(App.getInstance2(), PasswordLockCheckActivity.class).putExtra("key_complete_lock_type", 4);
        // Each of the two rounds builds a fresh screen, types six wrong codes and destroys it; the
        // error time is then moved two minutes back so the first lockout is over and the second
        // round's codes are taken.
        for (int lockout = 1; lockout <= 2; lockout++) {
            ActivityController<PasswordLockCheckActivity> screen = Robolectric.buildActivity(PasswordLockCheckActivity.class, unlock).setup();
            for (int i = 0; i < 6; i++) {
                typeDigits(screen.get().findViewById(R.id.gvNum), "111111", 1);
            }
            screen.pause().stop().destroy();
            PasswordLockHelper.setPassLockErrorTimestamp(System.currentTimeMillis() - 2 * 60 * 1000);   // two minutes later
        }
        // A new screen after the second round must still refuse the right code.
        PasswordLockCheckActivity check = Robolectric.buildActivity(PasswordLockCheckActivity.class, unlock).setup().get();
        typeDigits(check.findViewById(R.id.gvNum), "135790", 1);
        assertFalse("unlocked within the hour", check.isFinishing());
        // After twelve wrong codes over two rounds the count must read 6.
        assertEquals(6, PasswordLockHelper.getPassLockErrorCount());
    }

    /** Job 77: with two accounts signed in, tapping the other one switches to it. */
    @Test
    public void switchToOtherAccount() throws Exception {
        JsonObject first = signedIn("one@acc.test");
        // The second sign-in becomes the default, which the next assertion checks.
        signedIn("two@acc.test");
        long firstUid = first.getAsJsonObject("userInfo").get("uid").getAsLong();
        assertTrue(UCManager.getInstance().getDefaultUid() != firstUid);

        SwitchAccountsActivity accounts = Robolectric.buildActivity(SwitchAccountsActivity.class).setup().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Without a measure and layout the list creates no view holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder other = list.findViewHolderForAdapterPosition(2);   // header, current, other
        assertNotNull(other);
        other.itemView.performClick();
        // Waits for the default uid to become the first account's, then expects the main screen.
        ScreenTests.await(() -> UCManager.getInstance().getDefaultUid() == firstUid, "the switch");
        assertEquals(FlyMainActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());
    }

    /** Error paths: a wrong old password and a wrong change-account code are refused; an empty number stops before any request. */
    @Test
    public void wrongPasswordWrongCodeAndEmptyNumberAreRefused() throws Exception {
        JsonObject me = signedIn("err@acc.test");
        SettingChangePassActivity pass = Robolectric.buildActivity(SettingChangePassActivity.class).setup().get();
        ((FlyInputView) pass.findViewById(R.id.inputPassward)).getEtInput().setText("Wrong999x");
        ((FlyInputView) pass.findViewById(R.id.inputPasswardSure)).getEtInput().setText("Newpass34");
        pass.findViewById(R.id.btnLogin).performClick();
        settle();
        assertTrue(shadowOf(pass).peekNextStartedActivity() == null);      // not sent back to sign in
        // Logging in with the old password's MD5 shows it still holds.
        server.post("profile/login", null, "account", "err@acc.test", "areaCode", "", "type", "1",
                "password", ClientTools.hashMd5("Abcdef12"));    // the old password still holds

        // The screen is opened directly with a number and +852; the server records the code under
        // 852, as the lookup below shows.
        Intent sms = new Intent(App.getInstance2(), SMSVerifyForChangeAccountActivity.class)
                .putExtra("phoneNum", "63334444").putExtra("areaCode", "+852").putExtra("binding", true);
        SMSVerifyForChangeAccountActivity verify = Robolectric.buildActivity(SMSVerifyForChangeAccountActivity.class, sms).setup().get();
        ScreenTests.await(() -> server.stub.sentCode("852", "63334444") != null, "the SMS code");
        String code = server.stub.sentCode("852", "63334444");
        // Types a code sure to differ from the one sent, as in the login test.
        codeInput(verify).setText(code.equals("000000") ? "111111" : "000000");
        // A refused code clears the input and the screen stays open.
        ScreenTests.await(() -> codeInput(verify).length() == 0, "the code cleared");
        assertFalse(verify.isFinishing());
        // No mobile number is bound on the server.
        assertEquals("", server.post("user/userInfo", me.get("tokenId").getAsString()).getAsJsonObject().get("mobile").getAsString());

        // Cleared so the toast read below can only come from this click.
        ShadowToast.reset();
        Intent change = new Intent(App.getInstance2(), ChangeAccountActivity.class).putExtra("binding", true);
        ChangeAccountActivity changeScreen = Robolectric.buildActivity(ChangeAccountActivity.class, change).setup().get();
        // Kept to show that the click opens no new dialog: the same object must still be the
        // latest.
        Dialog before = ShadowDialog.getLatestDialog();
        changeScreen.findViewById(R.id.tvEnd).performClick();
        // An empty number gives login_mobile_none before any request is made.
        assertEquals(changeScreen.getString(R.string.login_mobile_none), ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    // ------------------------------------------------------------------ helpers

    /** An e-mail account with the password Abcdef12, signed in on the app. */
    private JsonObject signedIn(String email) throws Exception {
        // The login answer holds tokenId and userInfo, which the tests read.
        JsonObject login = server.login(email);
        // A type 2 code is sent to the e-mail and used at once in resetPassword to set the MD5 of
        // Abcdef12, then the app is signed in with the login answer.
        server.post("profile/sendCode", null, "account", email, "type", "2", "areaCode", "");
        server.post("profile/resetPassword", null, "account", email, "areaCode", "",
                "checkCode", server.stub.sentCode("", email), "password", ClientTools.hashMd5("Abcdef12"));
        server.signInApp(login, email);
        return login;
    }

    /** Waits until no request's progress dialog has shown for a while: the answer has been handled. */
    static void settle() throws InterruptedException {
        // Each round idles the main looper, checks the shown dialogs and sleeps 150 ms; three
        // quiet rounds in a row end the wait, so it lasts at least about 450 ms and at most 200
        // rounds, about 30 seconds.
        for (int quiet = 0, rounds = 0; quiet < 3 && rounds < 200; rounds++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            // Any dialog still showing resets the quiet count to 0.
            for (Dialog d : ShadowDialog.getShownDialogs()) busy |= d.isShowing();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(150);
        }
    }

    private static EditText codeInput(Activity verify) {
        // Looked up again on every call, so the await lambda reads the field as it is now.
        return ((VerificationCodeInputView) verify.findViewById(R.id.verifyInputView)).getmEditText();
    }

    /**
     * Digits map to adapter positions through the keys string: 1 to 9 at 0 to 8, a blank key at 9,
     * 0 at 10, then offset is added; 0 with offset 1 is position 11, 5 with offset 0 is 4. A
     * character not in keys gives indexOf -1, so position offset - 1.
     */
    private static void typeDigits(RecyclerView pad, String digits, int offset) {
        String keys = "123456789 0";
        for (char c : digits.toCharArray()) {
            // Laid out before each key so the view holders exist.
            pad.measure(0, 0);
            pad.layout(0, 0, 1080, 2400);
            RecyclerView.ViewHolder key = pad.findViewHolderForAdapterPosition(keys.indexOf(c) + offset);
            assertNotNull("no key " + c, key);
            key.itemView.performClick();
            // Idles after each press so the screen handles it before the next key.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The warning dialog shown: its message above its two buttons, which stand side by side, each word whole. */
    private static void warning(StartApp.Device device) {
        // Checks the dialog's layout rather than its text; the callers check the message.
        View message = Taps.id(device, R.id.dialog_generic_htv_message);
        TextView cancel = (TextView) Taps.id(device, R.id.btn_cancel), ok = (TextView) Taps.id(device, R.id.btn_ok);
        // Waits until both buttons have a text Layout, since line and ellipsis counts need one.
        device.runUntil(() -> cancel.getLayout() != null && ok.getLayout() != null, "the dialog laid out");
        int[] m = new int[2], c = new int[2], o = new int[2];
        message.getLocationOnScreen(m);
        cancel.getLocationOnScreen(c);
        ok.getLocationOnScreen(o);
        // The message's bottom edge, its top plus its height, must not pass the higher of the two
        // button tops.
        assertTrue("message above the buttons", m[1] + message.getHeight() <= Math.min(c[1], o[1]));
        // Same top for both buttons, and cancel's right edge at or left of ok's left edge.
        assertTrue("buttons side by side", c[1] == o[1] && c[0] + cancel.getWidth() <= o[0]);
        for (TextView b : new TextView[] {cancel, ok}) {
            // Each button must fit on one line with nothing ellipsized.
            assertTrue(b.getText() + " cut", b.getLayout().getLineCount() == 1 && b.getLayout().getEllipsisCount(0) == 0);
        }
    }

    private static boolean latestDialogHas(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    private static void clickInLatestDialog(int id) {
        // There must be a latest dialog, and it must contain the view, or the assertion fails.
        View v = ShadowDialog.getLatestDialog().findViewById(id);
        assertNotNull(v);
        v.performClick();
        // Idles the main looper so what the click posted has run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
