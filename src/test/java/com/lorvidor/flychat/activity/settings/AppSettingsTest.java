package com.lorvidor.flychat.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.AboutActivity;
import com.lorvidor.flychat.activity.CommonSettingActivity;
import com.lorvidor.flychat.activity.ComplaintActivity;
import com.lorvidor.flychat.activity.DataAndStorageActivity;
import com.lorvidor.flychat.activity.FeedbackActivity;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.MelonDownActivity;
import com.lorvidor.flychat.activity.NightModelActivity;
import com.lorvidor.flychat.activity.NotifyAndVoiceActivity;
import com.lorvidor.flychat.activity.PrivacyPermissionActivity;
import com.lorvidor.flychat.activity.PrivacySetActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.activity.SettingChatBgActivity;
import com.lorvidor.flychat.album.activity.ImagePickerActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.model.litepalmodel.VoiceSettingModel;
import com.lorvidor.italk.LayoutsTest;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Jobs 78-86: privacy, notifications, general settings, storage, devices, about, feedback, complaints. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private ScreenTests.Server server;
    private StartApp.Device device;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        Field last = FastClickUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE);
        // a click re-enables the bound views through a main-looper post that an earlier test may have left unrun
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        server.stop();
        if (device != null) {
            device.stop();
        }
    }

    /** Job 78: the privacy settings are fetched, and "last seen: nobody" is saved on the server and locally. */
    @Test
    public void privacyLastSeenNobody() throws Exception {
        JsonObject me = signedIn("privacy@set.test");
        long uid = UCManager.getInstance().getUserId();
        Robolectric.buildActivity(PrivacyPermissionActivity.class).setup();
        ScreenTests.await(() -> DbHelper.getInstance().getPrivactSetting(uid) != null, "the settings fetched");

        PrivacySetActivity set = Robolectric.buildActivity(PrivacySetActivity.class,
                new Intent(App.getInstance2(), PrivacySetActivity.class).putExtra("type", 1)).setup().get();
        set.findViewById(R.id.rt_none).performClick();
        ScreenTests.await(() -> "NONE".equals(DbHelper.getInstance().getPrivactSetting(uid).getLastLogin()), "the choice saved");
        JsonObject onServer = server.post("privacySettings/fetchSettings", me.get("tokenId").getAsString()).getAsJsonObject();
        assertEquals("NONE", onServer.get("lastLogin").getAsString());
        assertEquals(View.VISIBLE, set.findViewById(R.id.iv_none).getVisibility());
    }

    /** Job 78: a choice tapped while no privacy settings are stored yet (not fetched) leaves the screen up. */
    @Test
    public void privacyChoiceBeforeTheSettingsArrive() throws Exception {
        signedIn("privacy@early.test");
        PrivacySetActivity set = Robolectric.buildActivity(PrivacySetActivity.class,
                new Intent(App.getInstance2(), PrivacySetActivity.class).putExtra("type", 1)).setup().get();
        set.findViewById(R.id.rt_none).performClick();
        assertFalse(set.isFinishing());
    }

    /** Job 79: private-chat reminders and group previews switched off stay off, also when scrolled and after a sound is chosen. */
    @Test
    @Config(qualifiers = "w360dp-h240dp")   // a short screen: the rows scroll
    public void notificationSwitchesKeepTheirState() throws Exception {
        device = Taps.loggedIn();
        Taps.hub(device);
        Taps.tap(device, Taps.id(device, R.id.rl_notify_and_voice));
        ListView rows = (ListView) Taps.id(device, R.id.lv_setting);    // private: remind, preview, sound; groups: the same
        Taps.tap(device, row(rows, 0).findViewById(R.id.switch_btn));
        scroll(device, rows, 0, 5);     // the user scrolls down to the group rows
        Taps.tap(device, row(rows, 4).findViewById(R.id.switch_btn));
        Taps.tap(device, row(rows, 5).findViewById(R.id.rt_content));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.voice_none)));
        scroll(device, rows, 5, 0);
        device.run(1_000);
        VoiceSettingModel stored = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        assertEquals("NO YES YES NO VOICE_NONE", stored.getRemind() + " " + stored.getPreview() + " " + stored.getGroupRemind()
                + " " + stored.getGroupPreview() + " " + stored.getGroupVioce());
        assertFalse(((Checkable) row(rows, 0).findViewById(R.id.switch_btn)).isChecked());
    }

    /** The user scrolls the list row by row. */
    private static void scroll(StartApp.Device device, ListView rows, int from, int to) {
        for (int p = from; p != to; ) {
            p += from < to ? 1 : -1;
            rows.setSelection(p);
            device.run(200);
        }
    }

    /** The row shown for an adapter position (the list shows it). */
    private static View row(ListView rows, int position) {
        return rows.getChildAt(position - rows.getFirstVisiblePosition());
    }

    /** Job 80: chat font size, a built-in chat background and night mode are each kept. */
    @Test
    public void fontBackgroundAndNightMode() throws Exception {
        signedIn("common@set.test");
        CommonSettingActivity common = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        SeekBar font = common.findViewById(R.id.sbFont);
        font.setProgress(6);
        shadowOf(font).getOnSeekBarChangeListener().onStopTrackingTouch(font);
        assertEquals(18, SharedPreferencesUtils.getParam(common, ChatHelper.getChatTextFontSize(), 15));

        SettingChatBgActivity bg = Robolectric.buildActivity(SettingChatBgActivity.class).setup().get();
        RecyclerView grid = bg.findViewById(R.id.gv_theme);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2400);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();   // 0 is the gallery header
        assertEquals(2, SharedPreferencesUtils.getParam(bg, SettingChatBgActivity.KEY_BG_SELECT, 0));

        NightModelActivity night = Robolectric.buildActivity(NightModelActivity.class).setup().get();
        night.findViewById(R.id.sbFlowSystem).performClick();     // off: the day and night rows show
        night.findViewById(R.id.rlNight).performClick();
        assertEquals(1, SharedPreferencesUtils.getParam(night, "share_night_model", 0));
        assertEquals(View.VISIBLE, night.findViewById(R.id.ivNightSelect).getVisibility());
    }

    /** Job 80 from the start: Dark mode On (settings, general) darkens the main screen's tabs, a chat, a friend's page,
     *  a group's page, the settings pages, the warning dialog, the dark mode page and the feedback page with every word
     *  readable; Off makes them light again, and so does following the (light) system after On. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void darkModeOnDarkensTheScreensAndOffLightensThem() throws Exception {
        device = Taps.loggedIn();
        Taps.me(device);    // signed in on another device too: the devices page's sign-out row is live
        Peer bob = Taps.friendOf(device, "bob@night.test");
        bob.connect().send(10, "m1", SendItalkMessage.SendTextMessage.newBuilder().setRecType(1)
                .setRecId(String.valueOf(UCManager.getInstance().getUserId())).setTextBody("hello from bob").build());
        bob.api("group/addMember", "uidGroup", bob.uid + "," + UCManager.getInstance().getUserId(), "groupId", "0", "groupName", "Team");
        for (boolean dark : new boolean[]{true, false}) {
            darkMode(dark ? R.id.rlNight : R.id.rlDay);
            for (int tab : new int[]{R.id.rt_applet, R.id.rt_message}) {
                Taps.tap(device, Taps.id(device, tab));
                seen(dark);
            }
            Taps.tap(device, Taps.text(device, bob.account));
            if (dark) {
                Taps.type(device, R.id.et_sendmessage, "hi bob");
                Taps.tap(device, Taps.id(device, R.id.btn_send));
            }
            Taps.text(device, "hi bob");
            seen(dark);
            Taps.tap(device, Taps.id(device, R.id.ll_name));   // bob's page, from the chat's title
            Taps.id(device, R.id.llMessage).setPressed(true);   // a finger on its grey Message button
            seen(dark);
            while (!(device.front() instanceof FlyMainActivity)) {
                Taps.back(device);
            }
            Taps.tap(device, Taps.text(device, "Team"));
            Taps.tap(device, Taps.id(device, R.id.ll_name));   // the group's page, its header opening folded: the user pulls it down
            ((AppBarLayout) Taps.id(device, R.id.app_bar)).setExpanded(true, false);
            seen(dark);
            while (!(device.front() instanceof FlyMainActivity)) {
                Taps.back(device);
            }
            Taps.tap(device, Taps.id(device, R.id.rt_contact));
            seen(dark);
            Taps.tap(device, Taps.id(device, R.id.ivStart));
            seen(dark);
            for (int row : new int[]{R.id.rl_account, R.id.rl_common, R.id.rl_privacy, R.id.rl_data_and_storage,
                    R.id.rl_notify_and_voice, R.id.rl_language, R.id.rl_device, R.id.rl_about}) {
                Taps.tap(device, Taps.id(device, row));
                seen(dark);
                if (row == R.id.rl_account) {   // a taken e-mail typed as the new one: the warning dialog
                    Taps.tap(device, Taps.id(device, R.id.rl_change_account));
                    Taps.tap(device, Taps.id(device, R.id.tv_next));
                    Taps.type(device, R.id.etInputEmail, bob.account);
                    Taps.tap(device, Taps.id(device, R.id.tvEnd));
                    Taps.id(device, R.id.btn_cancel).setPressed(true);   // a finger on Cancel
                    device.run(1_000);
                    seen(dark, ShadowDialog.getLatestDialog().getWindow().getDecorView());
                    Taps.tap(device, Taps.id(device, R.id.btn_cancel));
                    Taps.back(device);
                    Taps.back(device);
                }
                if (row == R.id.rl_common || row == R.id.rl_about) {     // the dark mode page, the feedback page
                    Taps.tap(device, row == R.id.rl_about ? Taps.id(device, R.id.rl_feedback)
                            : Taps.text(device, device.app.getString(R.string.night_model)));
                    seen(dark);
                    Taps.back(device);
                }
                Taps.back(device);
            }
            Taps.back(device);
        }
        darkMode(R.id.rlNight);
        darkMode(R.id.sbFlowSystem);
        seen(false);
    }

    /** Settings, general, dark mode: the user taps the row (On and Off show once following the system is off); the main screen comes back. */
    private void darkMode(int row) {
        Taps.tap(device, Taps.id(device, R.id.rt_contact));
        Taps.tap(device, Taps.id(device, R.id.ivStart));
        Taps.tap(device, Taps.id(device, R.id.rl_common));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.night_model)));
        if (row != R.id.sbFlowSystem && ((Checkable) Taps.id(device, R.id.sbFlowSystem)).isChecked()) {
            Taps.tap(device, Taps.id(device, R.id.sbFlowSystem));
        }
        Taps.tap(device, Taps.id(device, row));
        device.runUntil(() -> device.front() instanceof FlyMainActivity && device.front().hasWindowFocus(), "the main screen");
    }

    /** The front screen, shown a moment, is dark (or light); in the dark every word reads against what is behind it. */
    private void seen(boolean dark) {
        device.run(1_000);
        seen(dark, device.front().getWindow().getDecorView());
    }

    /** The window drawn is dark (or light); in the dark every word reads against what is behind it. */
    private void seen(boolean dark, View root) {
        Bitmap shot = Taps.shot(root);
        StringBuilder faults = new StringBuilder();
        if (ColorUtils.calculateLuminance(Taps.most(shot, new Rect(0, 0, shot.getWidth(), shot.getHeight()))) < .3 != dark) {
            faults.append(dark ? "light; " : "dark; ");
        }
        if (dark) {
            words(root, shot, faults);
        }
        assertEquals(device.front().getClass().getSimpleName(), "", faults.toString());
    }

    /** Words whose colour is near (contrast under 3:1) to the colour most of their box shows. */
    private static void words(View v, Bitmap shot, StringBuilder faults) {
        if (!v.isShown()) {
            return;
        }
        Rect box = new Rect();
        if (v instanceof TextView && (((TextView) v).length() > 0 || ((TextView) v).getHint() != null)
                && v.getGlobalVisibleRect(box) && box.intersect(0, 0, shot.getWidth(), shot.getHeight())) {
            TextView words = (TextView) v;
            int back = Taps.most(shot, box);
            int ink = ColorUtils.compositeColors(words.length() > 0 ? words.getCurrentTextColor() : words.getCurrentHintTextColor(), back);
            if (Taps.contrast(ink, back) < 3) {
                faults.append(String.format("\"%s\" %06X on %06X; ", words.length() > 0 ? words.getText() : words.getHint(),
                        ink & 0xFFFFFF, back & 0xFFFFFF));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                words(((ViewGroup) v).getChildAt(i), shot, faults);
            }
        }
    }

    /** Job 82: the cache size is shown and clearing it empties the cache folder. */
    @Test
    public void clearCache() throws Exception {
        signedIn("cache@set.test");
        File junk = new File(App.getInstance2().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[64 * 1024]);
        }
        DataAndStorageActivity data = Robolectric.buildActivity(DataAndStorageActivity.class).setup().get();
        TextView cache = data.findViewById(R.id.tv_cache);
        ScreenTests.await(() -> !cache.getText().toString().isEmpty() && !"0kB".equals(cache.getText().toString()), "the cache size");
        data.findViewById(R.id.ll_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenTests.await(() -> !junk.exists(), "the cache cleared");
        assertEquals("0kB", cache.getText().toString());
    }

    /** Job 82 from the start: a file a peer sent, downloaded in the chat, is picked (its label's "Deselect all" clearing a check made by hand) and deleted on the clear-downloads screen (data and storage, storage usage, the chat's arrow): the file is gone and the page says so. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void downloadedFileDeletedOnTheClearDownloadsScreen() throws Exception {
        device = Taps.loggedIn();
        try (Peer peer = Peer.signUp(device.server, "peer@set.test", "peer-pass-1").connect()) {
            byte[] minutes = "meeting at noon".getBytes(StandardCharsets.UTF_8);
            String url = LayoutsTest.upload(device.server, peer, "minutes.txt", minutes);
            peer.send(16, "f1", SendItalkMessage.SendFileMessage.newBuilder().setRecType(1).setRecId(String.valueOf(UCManager.getInstance().getDefaultUid()))
                    .setRemotepath(url).setSize(minutes.length).setFilename("minutes.txt").build());
            LayoutsTest.sendPicture(device.server, peer, String.valueOf(UCManager.getInstance().getDefaultUid()), "dot.png",
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // a picture never opened
            Taps.tap(device, Taps.text(device, peer.account));      // the chat on the Messages tab
            Taps.tap(device, Taps.text(device, "minutes.txt"));     // downloads the file
            Taps.text(device, device.app.getString(R.string.Have_downloaded));
            File file = new File(DbHelper.getInstance().getLocalPathByRawRemotePath(url));
            while (!(device.front() instanceof FlyMainActivity)) {
                Taps.back(device);
            }
            Taps.hub(device);
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.setting_data_and_storage)));
            Taps.text(device, "15B");       // the chats' media counted
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.setting_storage_and_use)));
            Taps.tap(device, Taps.inRow(Taps.text(device, peer.account), R.id.iv_next));    // the chat's arrow
            Taps.tap(device, Taps.inRow(Taps.text(device, "minutes.txt"), R.id.cb_item));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.storage_and_use_hitn2)));  // all checked by hand: the label clears them
            assertFalse(((Checkable) Taps.inRow(Taps.text(device, "minutes.txt"), R.id.cb_item)).isChecked());
            Taps.tap(device, Taps.inRow(Taps.text(device, "minutes.txt"), R.id.cb_item));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.delete)));
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.commondialog_btn_sure)));
            Taps.text(device, device.app.getString(R.string.clear_down_file_hitn2));
            assertFalse(file.exists());
            while (!(device.front() instanceof DataAndStorageActivity)) {
                Taps.back(device);
            }
            Taps.back(device);
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.setting_data_and_storage)));
            Taps.text(device, "0B");      // opened again: nothing downloaded is left
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.setting_storage_and_use)));
            device.run(1_000);
            assertTrue("no chat listed", device.front() instanceof DataAndStorageActivity);
        }
    }

    /** Job 84: About shows the version, says it is the newest, and opens the download page and feedback. */
    @Test
    public void aboutVersionDownloadAndFeedback() throws Exception {
        signedIn("about@set.test");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().length() > 0);
        about.findViewById(R.id.rl_update).performClick();
        ScreenTests.await(() -> about.getString(R.string.toast_version_new).equals(ShadowToast.getTextOfLatestToast()), "the version answer");

        about.findViewById(R.id.rl_down).performClick();
        Intent down = shadowOf(about).getNextStartedActivity();
        assertEquals(MelonDownActivity.class.getName(), down.getComponent().getClassName());
        MelonDownActivity page = Robolectric.buildActivity(MelonDownActivity.class, down).setup().get();
        assertNotNull(((android.widget.ImageView) page.findViewById(R.id.ivCode)).getDrawable());   // the QR code
        page.findViewById(R.id.llCopyLink).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));

        Field last = FastClickUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE);
        about.findViewById(R.id.rl_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 85: a bug report sent from the login screen (nobody signed in) reaches the server. */
    @Test
    public void feedbackWhileSignedOut() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_nickname)).setText("Ann");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("The app forgets my draft");
        feedback.findViewById(R.id.tvEnd).performClick();
        ScreenTests.await(feedback::isFinishing, "the report sent");
        List<JsonObject> reports = server.stub.reports();
        assertEquals(1, reports.size());
        assertEquals("The app forgets my draft", reports.get(0).get("reason").getAsString());
        assertEquals("Ann", reports.get(0).get("userName").getAsString());
    }

    /** Job 86: from a friend's page, "complaint", a reason, a text and a picture of the album: the server stores it with the uploaded picture's URL. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void complaintWithReasonAndPicture() throws Exception {
        device = Taps.loggedIn();
        Peer bob = Taps.friendOf(device, "bob@set.test");
        device.addPicture("IMG_spam.png", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        Taps.tap(device, Taps.text(device, bob.account));      // on the Contacts tab: a chat with bob
        Taps.tap(device, Taps.id(device, R.id.ll_name));        // its title: bob's page
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.placeholder_more)));
        ListView menu = shadowOf(device.app).getLatestPopupWindow().getContentView().findViewById(R.id.title_list);
        for (int i = 0; i < menu.getCount(); i++) {     // its row showing "complaint"
            View row = menu.getAdapter().getView(i, null, menu);
            if (((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString().equals(device.app.getString(R.string.yx_complaint_title))) {
                menu.performItemClick(row, i, i);
            }
        }
        String reason = device.app.getResources().getStringArray(R.array.complaint_reason)[1];
        Taps.tap(device, Taps.text(device, reason));
        Taps.type(device, R.id.etComplaint, "Sends me spam");
        Taps.tap(device, Taps.id(device, R.id.ivAdd));
        Taps.tap(device, Taps.text(device, device.app.getString(R.string.header_take_file)));  // "from the album"
        device.runUntil(() -> device.front() instanceof ImagePickerActivity, "the album");
        RecyclerView grid = device.front().findViewById(R.id.rv_main_images);
        device.runUntil(() -> grid.getChildCount() >= 1, "the picture in the album");
        Taps.tap(device, grid.getChildAt(0).findViewById(R.id.iv_item_image));
        Taps.tap(device, Taps.id(device, R.id.tv_select));      // in the preview
        Taps.tap(device, Taps.id(device, R.id.txt_right));
        device.runUntil(() -> !device.server.reports().isEmpty(), "the complaint on the server");

        JsonObject report = device.server.reports().get(0);
        assertEquals(String.valueOf(bob.uid), report.get("targetId").getAsString());
        assertEquals(reason, report.get("category").getAsString());
        assertEquals("Sends me spam", report.get("reason").getAsString());
        try (InputStream picture = new URL(report.get("imageUrls").getAsString()).openStream()) {   // the picture, uploaded
            assertEquals(64, BitmapFactory.decodeStream(picture).getWidth());
        }
    }

    /** Error path: an empty feedback text or complaint stops before any request. */
    @Test
    public void emptyFeedbackAndComplaintAreNotSent() throws Exception {
        signedIn("empty@set.test");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_nickname)).setText("Ann");
        feedback.findViewById(R.id.tvEnd).performClick();
        assertEquals(feedback.getString(R.string.feedback_none_content), ShadowToast.getTextOfLatestToast());

        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        ((EditText) complaint.findViewById(R.id.etComplaint)).setText("   ");
        complaint.findViewById(R.id.txt_right).performClick();
        assertEquals(complaint.getString(R.string.yx_complaint_ethint), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.stub.reports().isEmpty());
        assertFalse(feedback.isFinishing() || complaint.isFinishing());
    }

    private JsonObject signedIn(String email) throws Exception {
        JsonObject login = server.login(email);
        server.signInApp(login, email);
        return login;
    }
}
