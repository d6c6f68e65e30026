package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 81 and 4 from the start: the language picked on the language screen shows on the main screen, the profile hub and a chat. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobsTest {

    private StartApp.Device device;
    private Peer peer;

    @Before
    public void setUp() throws Exception {
        device = Taps.loggedIn();
        peer = Peer.signUp(device.server, "lang-peer@italk.test", "peer-pass-1").connect();
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
        device.stop();
    }

    /** Vietnamese, then Traditional Chinese, then Follow system back to this English device's language; the hub's language row first names English. */
    @Test
    public void pickedLanguageShowsOnTheMainScreenTheHubAndAChat() throws Exception {
        Taps.hub(device);
        assertEquals(device.app.getString(R.string.setting_language_english),
                ((TextView) Taps.id(device, R.id.tv_cur_language)).getText().toString());
        Taps.back(device);

        picked("Language", "Tiếng Việt", "Danh bạ", "Danh bạ", "Sửa hồ sơ", "Ngôn ngữ", "Thêm vào danh sách chặn", "xin chào", "\\d\\d:\\d\\d");
        // a text's time the Chinese way, its part of the day in front ("下午10:22"), not "10:22 PM"
        picked("Ngôn ngữ", "繁體中文", "聯系人", "聯絡人", "編輯資料", "語言", "加入黑名單", "你好", "\\p{IsHan}+\\d{1,2}:\\d\\d");
        picked("語言", "跟隨系統", "Contacts", "Contacts", "Edit profile", "Language", "Add to blacklist", "hello", "\\d{1,2}:\\d\\d\\W?[AP]M");
    }

    /** From the hub's language row the user picks the language named in its own words; the main screen's Contacts tab, the hub's edit button and language row and a stranger's chat bar show its words. */
    private void picked(String languageRow, String language, String placeholderContacts, String contactsTab, String editProfile, String hubLanguageRow, String block, String text, String time) throws Exception {
        Taps.hub(device);
        Taps.tap(device, Taps.text(device, languageRow));
        Taps.tap(device, Taps.text(device, language));
        // job 4: the main screen restarts under its placeholder copy, in the new language, its tabs at the bottom, its
        // loading and no-network lines hidden; its tabs carry the placeholder's own words for the language
        // (FlyMainExcessHelper), not the string resources the main screen reads
        View tab = Taps.shown(device, v -> device.front() instanceof FlyMainExcessActivity && v instanceof TextView
                && placeholderContacts.contentEquals(((TextView) v).getText()), "the placeholder's contacts tab");
        Activity excess = device.front();
        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        assertTrue(at[1] > excess.getWindow().getDecorView().getHeight() * 3 / 4);
        assertFalse(excess.findViewById(R.id.excessTv).isShown());
        assertFalse(excess.findViewById(R.id.excessError).isShown());
        assertTrue("the placeholder's Mini programs tab", excess.findViewById(R.id.excessApplet).isShown());
        device.runUntil(() -> device.front() instanceof FlyMainActivity, "the main screen again");
        Taps.tap(device, Taps.text(device, contactsTab)); // the user's picture is on the Contacts tab
        Taps.tap(device, Taps.id(device, R.id.ivStart));
        Taps.text(device, editProfile);
        Taps.text(device, hubLanguageRow);
        Taps.back(device);
        ChatActivity chat = ChatActivityTest.chatFrom(device, peer, text);
        device.runUntil(() -> chat.rlStranger.isShown(), "the stranger bar");
        Taps.text(device, block);
        Taps.shown(device, v -> v.getId() == R.id.tvMsgTime && ((TextView) v).getText().toString().matches(time), "the text's time as " + time);
        Taps.back(device);    // taken by a fragment back stack inside the chat (a FragmentManager's back callback)
        Taps.back(device);
        device.runUntil(() -> device.front() instanceof FlyMainActivity, "the main screen");
        assertTrue("the Mini programs tab, as the server shows it", device.front().findViewById(R.id.rt_applet).isShown());
    }
}
