/*
 * Drives the sign-in, registration, area-picker and add-account screens directly with Robolectric
 * against a ScreenTests.Server. The server's stub records every code it sends, and a test reads
 * one back with sentCode(area, account) and types it in. Screens are built from intents and driven
 * by clicks. Outcomes are checked through the next started activity, UCManager's signed-in user,
 * toasts and dialogs. Before building a screen, the helpers reset FastRequestHttpUtil's private
 * static lastTime and idle the main looper. settle waits for dialogs to close. setUp installs the
 * key store and stops all three code countdowns, so each test starts with none running.
 */
package com.lorvidor.flychat.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.LoginRegisterActivity;
import com.lorvidor.flychat.activity.RegisterEmailActivity;
import com.lorvidor.flychat.activity.SMSVerifyActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.activity.SelectCountryAreaActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.fragment.LoginEmailFragment;
import com.lorvidor.flychat.fragment.LoginPhotoFragment;
import com.lorvidor.flychat.manager.CodeTimerHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.AccountNumberModel;
import com.lorvidor.flychat.utils.fast.FastRequestHttpUtil;
import com.lorvidor.flychat.view.verificationInputView.VerificationCodeInputView;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Jobs 5-9: signing in by phone code or e-mail password, registering, the area picker, adding an account. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * A new server per test, stopped in tearDown, so accounts and recorded codes never leak into
     * another test.
     */
    private ScreenTests.Server server;

    @Before
    public void setUp() throws Exception {
        com.lorvidor.device.AndroidKeyStore.install(); // the platform's key store: the login makes this device's key pair
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        // The helper comes from getInstance, so its phone, e-mail and register-e-mail timers are
        // stopped before every test.
        CodeTimerHelper.getInstance().stopTimerPhono();
        CodeTimerHelper.getInstance().stopTimerEmail();
        CodeTimerHelper.getInstance().stopTimerRegisterEmail();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 5: a new phone number is confirmed, the code sent by SMS signs it up, profile editing opens. */
    @Test
    public void phoneAndSmsCodeSignsUpAndOpensProfile() throws Exception {
        // Page 0 is the phone page, the one holding LoginPhotoFragment.
        LoginRegisterActivity login = loginScreen(0, false);
        EditText phone = fragment(login, LoginPhotoFragment.class).getView().findViewById(R.id.etInput);
        phone.setText("61234567");
        // txt_right is the phone page's send action; it asks first for confirmation in a dialog.
        login.findViewById(R.id.txt_right).performClick();
        clickInLatestDialog(R.id.tv_sure);           // "send the code to +852 61234567?"
        // The server's answer arrives off the test thread, so the notice is awaited rather than
        // checked at once.
        ScreenTests.await(() -> latestDialogHas(R.id.btn_ok), "the not-registered notice");
        clickInLatestDialog(R.id.btn_ok);            // register

        // Confirming registration must have started SMSVerifyActivity, which is built from that
        // very intent.
        Intent sms = shadowOf(login).getNextStartedActivity();
        assertEquals(SMSVerifyActivity.class.getName(), sms.getComponent().getClassName());
        SMSVerifyActivity verify = Robolectric.buildActivity(SMSVerifyActivity.class, sms).setup().get();
        // The stub keys codes by the area code without its "+"; the code screen asks for it on its
        // own, so the code is awaited.
        ScreenTests.await(() -> server.stub.sentCode("852", "61234567") != null, "the SMS code");
        typeCode(verify, server.stub.sentCode("852", "61234567"));

        ScreenTests.await(verify::isFinishing, "the code login");
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // Signing in must store the typed number as the profile's mobile and leave a non-empty
        // token.
        assertEquals("61234567", UCManager.getInstance().getUserInfo().getMobile());
        assertTrue(UCManager.getInstance().getTokenId().length() > 0);
    }

    /** Job 5: a phone code asked for while an e-mail code counts down leaves that e-mail's countdown its own. */
    @Test
    public void emailCodeCountdownSurvivesAPhoneCode() throws Exception {
        // Only creates the account on the server; the app itself stays signed out.
        server.login("count@login.test");
        assertNotNull(emailCodeScreen("count@login.test"));
        ScreenTests.await(() -> server.stub.sentCode("", "count@login.test") != null, "the mailed code");
        // A code screen built directly for a phone number, with an empty e-mail, and it sends its
        // own SMS code once set up.
        Intent sms = new Intent(App.getInstance2(), SMSVerifyActivity.class)
                .putExtra("phoneNum", "62345678").putExtra("areaCode", "+852").putExtra("email", "").putExtra("sendSmsCodeType", 4);
        Robolectric.buildActivity(SMSVerifyActivity.class, sms).setup();
        ScreenTests.await(() -> server.stub.sentCode("852", "62345678") != null, "the SMS code");
        // Cleared so that only a toast raised by the second e-mail request can be seen.
        ShadowToast.reset();
        // Asking again for the same e-mail must still open its code screen and must raise no
        // toast.
        assertNotNull("the e-mail's code screen again", emailCodeScreen("count@login.test"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Job 6: an e-mail account with a password signs in and the main screen opens. */
    @Test
    public void emailAndPasswordSignsIn() throws Exception {
        // withPassword leaves a server account with this password; the app is not signed in yet.
        JsonObject me = withPassword("mail@login.test", "Abcdef12");
        LoginRegisterActivity login = loginScreen(1, false);
        LoginEmailFragment page = fragment(login, LoginEmailFragment.class);
        ((EditText) page.getView().findViewById(R.id.etInput)).setText("mail@login.test");
        ((EditText) page.getView().findViewById(R.id.etInput_pasword)).setText("Abcdef12");
        // btnLogin sends the typed e-mail and password.
        page.getView().findViewById(R.id.btnLogin).performClick();

        ScreenTests.await(login::isFinishing, "the password login");
        assertEquals(FlyMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The signed-in default uid must be the uid the server gave this account.
        assertEquals(me.getAsJsonObject("userInfo").get("uid").getAsLong(), UCManager.getInstance().getDefaultUid());
    }

    /** Job 6: after the screen turns (the login screen recreated from its saved state), what is typed on the e-mail page signs in. */
    @Test
    public void emailAndPasswordSignsInAfterTheScreenTurns() throws Exception {
        withPassword("turn@login.test", "Abcdef12");
        // Reset inline because loginScreen is not used here; the screen is built and recreated in
        // one chain.
        Field last = FastRequestHttpUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE);
        Intent i = new Intent(App.getInstance2(), LoginRegisterActivity.class).putExtra("page", 1);
        // recreate() destroys the activity and builds it again from its saved state, and get()
        // returns the new instance.
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class, i).setup().recreate().get();
        // Lets the recreated screen's posted work, such as fragment transactions, run before its
        // fragment is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LoginEmailFragment page = fragment(login, LoginEmailFragment.class);
        ((EditText) page.getView().findViewById(R.id.etInput)).setText("turn@login.test");
        ((EditText) page.getView().findViewById(R.id.etInput_pasword)).setText("Abcdef12");
        page.getView().findViewById(R.id.btnLogin).performClick();

        ScreenTests.await(login::isFinishing, "the password login");
        assertEquals(FlyMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 7: registering an e-mail with a mailed code, then resetting its password with a new code. */
    @Test
    public void registerEmailThenResetPassword() throws Exception {
        // The register screen with e-mail, password and confirmation already filled in.
        RegisterEmailActivity reg = registerScreen("new@mail.test", RegisterEmailActivity.TYPE_REGISTER, "Abcdef12");
        // rt_code asks the server to mail a code to the typed e-mail.
        reg.findViewById(R.id.rt_code).performClick();
        ScreenTests.await(() -> server.stub.sentCode("", "new@mail.test") != null, "the mailed code");
        ((EditText) reg.findViewById(R.id.etInput_code)).setText(server.stub.sentCode("", "new@mail.test"));
        reg.findViewById(R.id.btnLogin).performClick();
        ScreenTests.await(reg::isFinishing, "the registration");
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // The same e-mail, now registered, must no longer get a code; a dialog instead shows
        // register_pas_hitn9 formatted with the e-mail.
        RegisterEmailActivity again = registerScreen("new@mail.test", RegisterEmailActivity.TYPE_REGISTER, "Abcdef12");
        again.findViewById(R.id.rt_code).performClick();   // registered now: offered a log-in with a code
        ScreenTests.await(() -> latestDialogHas(R.id.dialog_generic_htv_message) && again.getString(R.string.register_pas_hitn9, "new@mail.test")
                .contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_generic_htv_message)).getText()), "the already-registered dialog");

        // The reset screen carries a different password, which is the one used to sign in at the
        // end.
        RegisterEmailActivity reset = registerScreen("new@mail.test", RegisterEmailActivity.TYPE_RESET_PASSWORD, "Xyzabc34");
        reset.findViewById(R.id.rt_code).performClick();
        ScreenTests.await(() -> server.stub.sentCode("", "new@mail.test") != null, "the reset code");
        ((EditText) reset.findViewById(R.id.etInput_code)).setText(server.stub.sentCode("", "new@mail.test"));
        reset.findViewById(R.id.btnLogin).performClick();
        ScreenTests.await(reset::isFinishing, "the reset");

        // The final server sign-in sends the new password as an MD5 hash, the same form
        // withPassword uses.
        server.post("profile/login", null, "account", "new@mail.test", "areaCode", "", "type", "1",
                "password", ClientTools.hashMd5("Xyzabc34"));
    }

    /** Job 8: the picker hands a country's code back to the phone login, and saves it as the area of a profile. */
    @Test
    public void countryPickerReturnsCodeAndSavesArea() throws Exception {
        LoginRegisterActivity login = loginScreen(0, false);
        LoginPhotoFragment phonePage = fragment(login, LoginPhotoFragment.class);
        // rtCountry opens the area picker, which is built from the recorded intent.
        phonePage.getView().findViewById(R.id.rtCountry).performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        SelectCountryAreaActivity picker = Robolectric.buildActivity(SelectCountryAreaActivity.class, pick).setup().get();
        clickFirstArea(picker);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result is handed to the phone page by hand, with request code 1000 and
        // RESULT_OK.
        phonePage.onActivityResult(1000, Activity.RESULT_OK, result);
        // The page must show "+" followed by the countryNumber extra from the result.
        assertEquals("+" + result.getStringExtra("countryNumber"),
                ((TextView) phonePage.getView().findViewById(R.id.tvCountryCode)).getText().toString());

        JsonObject me = server.login("area@pick.test");
        server.signInApp(me, "area@pick.test");
        // Built without an intent, as opened from a profile; picking an area there saves it for
        // the signed-in user.
        SelectCountryAreaActivity profilePicker = Robolectric.buildActivity(SelectCountryAreaActivity.class).setup().get();
        clickFirstArea(profilePicker);
        ScreenTests.await(profilePicker::isFinishing, "the area saved");
        // Both pickers are clicked on their first area row, so the first result's CountryCode is
        // the area expected in the profile.
        String area = result.getStringExtra("CountryCode");
        assertEquals(area, UCManager.getInstance().getUserInfo().getArea());
        assertEquals(area, server.post("user/userInfo", me.get("tokenId").getAsString()).getAsJsonObject().get("area").getAsString());
    }

    /** Job 9: "add account" refuses the account already signed in and keeps a second one beside it. */
    @Test
    public void addAccountKeepsBothAccounts() throws Exception {
        // The first account is signed into the app; the second exists only on the server.
        JsonObject first = withPassword("first@acc.test", "Abcdef12");
        server.signInApp(first, "first@acc.test");
        withPassword("second@acc.test", "Abcdef12");

        // With addAccount set, signing in adds the account to those already kept.
        LoginRegisterActivity login = loginScreen(1, true);
        LoginEmailFragment page = fragment(login, LoginEmailFragment.class);
        ((EditText) page.getView().findViewById(R.id.etInput)).setText("first@acc.test");
        ((EditText) page.getView().findViewById(R.id.etInput_pasword)).setText("Abcdef12");
        page.getView().findViewById(R.id.btnLogin).performClick();
        // Signing in again with the account that is already signed in must raise a dialog with
        // tv_sure instead of a request.
        assertTrue(latestDialogHas(R.id.tv_sure));    // "this account is already signed in"
        clickInLatestDialog(R.id.tv_sure);
        // Confirming that dialog clears the page's e-mail, so getEmail() returns "".
        assertEquals("", page.getEmail());

        ((EditText) page.getView().findViewById(R.id.etInput)).setText("second@acc.test");
        ((EditText) page.getView().findViewById(R.id.etInput_pasword)).setText("Abcdef12");
        page.getView().findViewById(R.id.btnLogin).performClick();
        ScreenTests.await(login::isFinishing, "the second login");
        // Two account rows must be kept, and the default uid must point at the second one.
        assertEquals(2, UCManager.getInstance().getAccountNumbers().size());
        AccountNumberModel current = null;
        for (AccountNumberModel m : UCManager.getInstance().getAccountNumbers()) {
            if (m.getUid() == UCManager.getInstance().getDefaultUid()) current = m;
        }
        assertEquals("second@acc.test", current.getAccount());
    }

    /** Error paths: a wrong SMS code and a wrong password are refused; empty fields stop before any request. */
    @Test
    public void wrongCodeWrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        // wrong SMS code: the server refuses it, the input is cleared and nobody is signed in
        Intent sms = new Intent(App.getInstance2(), SMSVerifyActivity.class)
                .putExtra("phoneNum", "69876543").putExtra("areaCode", "+852").putExtra("sendSmsCodeType", 4);
        // sendSmsCodeType 4 as in the e-mail countdown test; the screen asks for its own code.
        SMSVerifyActivity verify = Robolectric.buildActivity(SMSVerifyActivity.class, sms).setup().get();
        ScreenTests.await(() -> server.stub.sentCode("852", "69876543") != null, "the SMS code");
        String code = server.stub.sentCode("852", "69876543");
        // Types a code that is sure to differ from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        typeCode(verify, code.equals("000000") ? "111111" : "000000");
        // A refused code clears the input field and leaves the screen open.
        ScreenTests.await(() -> codeInput(verify).length() == 0, "the code cleared");
        assertTrue(!verify.isFinishing());
        assertEquals(code, server.stub.sentCode("852", "69876543"));   // the real code is still unused
        // A default uid of 0 here means no account was signed in.
        assertEquals(0, UCManager.getInstance().getDefaultUid());

        // wrong password: refused, the screen stays and nobody is signed in
        withPassword("pw@wrong.test", "Abcdef12");
        LoginRegisterActivity login = loginScreen(1, false);
        LoginEmailFragment page = fragment(login, LoginEmailFragment.class);
        ((EditText) page.getView().findViewById(R.id.etInput)).setText("pw@wrong.test");
        ((EditText) page.getView().findViewById(R.id.etInput_pasword)).setText("Wrong999");
        page.getView().findViewById(R.id.btnLogin).performClick();
        // The refusal comes back asynchronously, so the test waits for the dialogs to go before
        // checking.
        settle();
        assertTrue(!login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(0, UCManager.getInstance().getDefaultUid());

        // empty fields: a toast, no dialog and no request
        ShadowToast.reset();
        ((EditText) page.getView().findViewById(R.id.etInput_pasword)).setText("");
        // An empty password stops at the login_email_none3 toast.
        page.getView().findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.login_email_none3), ShadowToast.getTextOfLatestToast());
        LoginRegisterActivity phoneLogin = loginScreen(0, false);
        ((EditText) fragment(phoneLogin, LoginPhotoFragment.class).getView().findViewById(R.id.etInput)).setText("");
        // The latest dialog before the click, compared by identity afterwards to show that no new
        // dialog came up.
        Dialog before = ShadowDialog.getLatestDialog();
        phoneLogin.findViewById(R.id.txt_right).performClick();
        assertEquals(phoneLogin.getString(R.string.login_mobile_none), ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());
        // The code field is never filled, so login must stop at a toast and the stub must hold no
        // code for the e-mail.
        RegisterEmailActivity reg = registerScreen("empty@code.test", RegisterEmailActivity.TYPE_REGISTER, "Abcdef12");
        reg.findViewById(R.id.btnLogin).performClick();
        assertEquals(reg.getString(R.string.login_email_none4), ShadowToast.getTextOfLatestToast());
        assertNull(server.stub.sentCode("", "empty@code.test"));
    }

    // ------------------------------------------------------------------ helpers

    private static LoginRegisterActivity loginScreen(int page, boolean addAccount) throws Exception {
        Field last = FastRequestHttpUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        // The request utility keeps lastTime in a static field; setting it to the minimum makes
        // the next request count as the first.
        last.setLong(null, Long.MIN_VALUE);   // one login per two seconds: each test starts fresh
        Intent i = new Intent(App.getInstance2(), LoginRegisterActivity.class).putExtra("page", page);
        // The extra is only put when addAccount is true, under the key as spelled here.
        if (addAccount) i.putExtra("addAcount", true);
        LoginRegisterActivity a = Robolectric.buildActivity(LoginRegisterActivity.class, i).setup().get();
        // Runs the work the new screen posted, so its fragments are attached before fragment()
        // searches for them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a;
    }

    /** On the e-mail page, asks for a code for the e-mail: the code screen opened, or null if none opened. */
    private static SMSVerifyActivity emailCodeScreen(String email) throws Exception {
        // Always the e-mail page; rt_password_login asks for a code, which is then confirmed in a
        // dialog.
        LoginRegisterActivity login = loginScreen(1, false);
        LoginEmailFragment page = fragment(login, LoginEmailFragment.class);
        ((EditText) page.getView().findViewById(R.id.etInput)).setText(email);
        page.getView().findViewById(R.id.rt_password_login).performClick();
        clickInLatestDialog(R.id.tv_sure);           // "send the code to <email>?"
        settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        // Null when the app started no screen, for example when it refused to send a code.
        if (next == null) return null;
        assertEquals(SMSVerifyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SMSVerifyActivity.class, next).setup().get();
    }

    /** Waits until no request's progress dialog has shown for a while: the answers have been handled. */
    private static void settle() throws InterruptedException {
        // quiet counts rounds in a row with no dialog showing. Three quiet rounds end the wait,
        // and 200 rounds end it regardless, roughly 30 s of sleeps. A dialog seen in round 5
        // resets quiet to 0, so the wait goes on at least to round 8.
        for (int quiet = 0, rounds = 0; quiet < 3 && rounds < 200; rounds++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) busy |= d.isShowing();
            quiet = busy ? 0 : quiet + 1;
            // The sleep gives the request threads time to answer between idles of the main looper.
            Thread.sleep(150);
        }
    }

    private static <T extends Fragment> T fragment(LoginRegisterActivity a, Class<T> type) {
        // Returns the first support fragment of the type; the AssertionError names the type when
        // none is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Resets lastTime as loginScreen does, then fills the e-mail and the same password into both
     * password fields.
     */
    private static RegisterEmailActivity registerScreen(String email, int type, String password) throws Exception {
        Field last = FastRequestHttpUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE);
        Intent i = new Intent(App.getInstance2(), RegisterEmailActivity.class).putExtra("email", email).putExtra("type", type);
        RegisterEmailActivity a = Robolectric.buildActivity(RegisterEmailActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.etInput)).setText(email);
        ((EditText) a.findViewById(R.id.etInput_pasword)).setText(password);
        ((EditText) a.findViewById(R.id.etInput_pasword2)).setText(password);
        return a;
    }

    /** Signs an e-mail account up on the server and gives it a password. */
    private JsonObject withPassword(String email, String password) throws Exception {
        // Creates the account, asks for a type "2" code, then resets the password with that code
        // and the password's MD5 hash. Returns login's JSON.
        JsonObject login = server.login(email);
        server.post("profile/sendCode", null, "account", email, "type", "2", "areaCode", "");
        server.post("profile/resetPassword", null, "account", email, "areaCode", "",
                "checkCode", server.stub.sentCode("", email), "password", ClientTools.hashMd5(password));
        return login;
    }

    private static void typeCode(SMSVerifyActivity verify, String code) {
        codeInput(verify).setText(code);
    }

    private static EditText codeInput(SMSVerifyActivity verify) {
        // The code is typed into the EditText inside the VerificationCodeInputView.
        return ((VerificationCodeInputView) verify.findViewById(R.id.verifyInputView)).getmEditText();
    }

    private static void clickFirstArea(SelectCountryAreaActivity picker) {
        RecyclerView list = picker.findViewById(R.id.areaLv);
        // The list is measured and laid out by hand at 1080 by 1920, so that its rows are bound
        // and the row at position 1 has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);   // 0 is the search header
        assertNotNull("no area row shown", row);
        row.itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean latestDialogHas(int id) {
        // False when no dialog has been shown, when the latest one is no longer showing, or when
        // it lacks the view.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    private static void clickInLatestDialog(int id) {
        View v = ShadowDialog.getLatestDialog().findViewById(id);
        // Fails here if the latest dialog lacks the view; after the click the looper is idled so
        // its handlers run.
        assertNotNull(v);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
