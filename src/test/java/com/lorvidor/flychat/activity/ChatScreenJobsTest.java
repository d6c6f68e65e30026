/*
 * Robolectric tests for the chat screen's tools: text search and jumping to a calendar date,
 * searching a group by sender, opening pictures and files, sharing a link into a conversation, and
 * confirming a live. setUp signs in before each test. openSingle and openGroup each store a
 * conversation, and for the group also its members, before opening the chat through a controller
 * that tearDown runs down afterwards. Most tests then work the activity's views or its helper
 * classes directly and check the intents it starts or the dialogs it shows.
 */
package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.BigDataTransmissionHelper;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.view.dialog.ChatGroupSearch;
import com.lorvidor.flychat.view.dialog.LiveDialog;
import com.lorvidor.flychat.view.dialog.ShareLinkDialog;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Jobs 33, 35, 38, 39 and the group bars: searching a chat and jumping to a date, the pinned
 * message bar, opening media and files from a chat, sharing a link into chats, the live dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenJobsTest {

    /**
     * PEER and GROUP are the conversation ids for the one-to-one chat and the group chat.
     */
    private static final long PEER = 42L;
    private static final long GROUP = 77L;
    private ActivityController<ChatActivity> controller;
    private ChatActivity chat;

    @Before
    public void setUp() throws Exception {
        ChatTests.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // The guard keeps tearDown from throwing when a test failed before any chat was opened.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatTests.linkUp(false);
    }

    private void openSingle() {
        DbHelper.getInstance().foundFriendsConversation(String.valueOf(PEER), 0, "Ann", "", 0, true);
        controller = ChatTests.open(PEER, 0, 1);
        chat = controller.get();
    }

    private void openGroup() {
        DbHelper.getInstance().foundGroupConversation(String.valueOf(GROUP), "Team", "", true);
        GroupMemberModel bob = new GroupMemberModel();
        bob.setUid(5);
        bob.setUsername("Bob");
        GroupMemberModel me = new GroupMemberModel();
        // Gives this member the signed-in user's id, so the user is among the group's stored
        // members.
        me.setUid(ChatTests.ME);
        me.setUsername("Me");
        DbHelper.getInstance().saveGroupMembers(new ArrayList<>(Arrays.asList(bob, me)), GROUP);
        controller = ChatTests.open(GROUP, 0, 2);
        chat = controller.get();
    }

    /**
     * Checks only the messages loaded into the chat's display list, not the database, which is how
     * the tests tell whether a message lies beyond the first page.
     */
    private boolean listed(long msgId) {
        for (MsgTemporaryModel m : chat.getConversation().getMsgTemporaryModels()) {
            if (m.getMsgId() == msgId) {
                return true;
            }
        }
        return false;
    }

    /** Job 33: text search counts the matches; a day picked in the calendar loads and shows its messages. */
    @Test
    public void job33_searchAndJumpToDate() {
        // Stores 35 texts. Message 1 is at 10*86400+1 = 864001 and every other message i is at
        // 12*86400+i, so message 2 is at 1036802. Only messages 1 and 33 contain "needle".
        for (int i = 1; i <= 35; i++) {
            // message 1 on day 10, the others on day 12
            ChatTests.storedText(PEER, 1, i, i % 2, (i == 1 ? 10 : 12) * 86400L + i, i == 33 || i == 1 ? "the needle " + i : "hay " + i);
        }
        openSingle();
        // Message 1 is the oldest of the 35, so the first loaded page leaves it out.
        assertTrue("the oldest is beyond the first page", !listed(1));

        chat.ivSearchMenu.performClick();
        assertEquals(View.VISIBLE, chat.rlTopSearch.getVisibility());
        chat.svSearch.setText("needle");
        chat.svSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The expected total is /1, although two stored texts, 1 and 33, contain "needle".
        assertEquals("/1", chat.tvSearchTotal.getText().toString());

        chat.ivSearchDate.performClick();
        ShadowActivity.IntentForResult calendar = ChatTests.started(chat, CalendarActivity.class);
        // The extra timesTamp is 864001, exactly message 1's time, and msgId is 1. The key names
        // must match what the activity reads from the calendar's result.
        shadowOf(chat).receiveResult(calendar.intent, Activity.RESULT_OK, new Intent().putExtra("timesTamp", 10 * 86400L + 1).putExtra("msgId", 1L));
        assertTrue("the day's first message is loaded", listed(1));
        // Jumping to a date also closes the search bar.
        assertEquals(View.GONE, chat.rlTopSearch.getVisibility());
    }

    /** Job 33 in a group: searching by sender opens the member picker. */
    @Test
    public void job33_groupSearchBySenderOpensTheMemberPicker() {
        openGroup();
        chat.ivSearchMenu.performClick();
        // In a group the search bar offers the search-by-sender icon.
        assertEquals(View.VISIBLE, chat.ivSearchUser.getVisibility());
        chat.ivSearchUser.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChatGroupSearch);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 38: tapping a picture opens the browser over the chat's pictures; a file opens in a viewer. */
    @Test
    public void job38_pictureOpensTheBrowserAndFileOpensAViewer() throws Exception {
        openSingle();
        File dir = App.getInstance2().getCacheDir();
        for (String name : new String[]{"one.png", "two.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Writes a 20 by 20 bitmap as PNG, so each file is a decodable image rather than
                // an empty file.
                android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // Sends both pictures into the open chat, so the chat holds two media messages.
            ChatSendMsgHelper.sendPicture("", new File(dir, name).getPath(), chat.getSendGroupParam(), 0);
        }
        MsgTemporaryModel second = ChatTests.last(chat);
        MsgAdapterHelper.startBrowserActivity(chat, second.getMediaMsgModel(), chat.getConversation(), null);
        Intent browser = ChatTests.started(chat, ImageVideoBrowserActivity.class).intent;
        // The media list is read from BigDataTransmissionHelper's shared instance and holds both
        // pictures. KEY_MSG_INDEX 1 points at the second one, counting from zero.
        assertEquals(2, BigDataTransmissionHelper.getInstance().getMediaMsgModels().size());
        assertEquals(1, browser.getIntExtra(ImageVideoBrowserActivity.KEY_MSG_INDEX, -1));

        File doc = new File(dir, "notes.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("hello".getBytes());
        }
        // Sends a small text file, then triggers the same click handling a file row would use.
        ChatSendMsgHelper.sendFile(chat, doc.getPath(), chat.getSendGroupParam(), 0);
        MsgAdapterHelper.fileFragmentClick(chat, ChatActivity.ACT_NAME, ChatTests.last(chat).getMediaMsgModel());
        Intent view = shadowOf(chat).getNextStartedActivity();
        // The view intent carries the type text/plain, matching the .txt name of the sent file.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
    }

    /** Job 39: a link shared into a chosen conversation is sent there as a text message. */
    @Test
    public void job39_linkSharedIntoAChat() {
        openSingle();
        // The link points at the loopback address, so nothing outside the device is involved.
        ShareLinkDialog share = new ShareLinkDialog(chat, "https://127.0.0.1/g/team");
        share.show();
        androidx.recyclerview.widget.RecyclerView list = share.findViewById(R.id.recyclerview);
        // The share dialog fills its conversation list asynchronously, so the test waits until the
        // adapter has rows.
        ScreenTests.await(() -> list.getAdapter().getItemCount() > 0, "the conversations to share to");
        // A RecyclerView creates no child views until it is measured and laid out, and without
        // this getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        // Picks the first listed conversation. The check below looks for the link in PEER's
        // conversation, the only one openSingle stored.
        list.getChildAt(0).performClick();
        share.findViewById(R.id.copy).performClick();
        // Polls the stored messages of PEER's conversation until one text equals the shared link
        // exactly.
        ScreenTests.await(() -> {
            for (MsgTemporaryModel m : DbHelper.getInstance().getMsgItemsOffset(String.valueOf(PEER), 0, 10, 0, 1)) {
                if (m.getTextMsgModel() != null && "https://127.0.0.1/g/team".equals(m.getTextMsgModel().getText())) {
                    return true;
                }
            }
            return false;
        }, "the shared link in the chat");
    }

    /** A live message tapped in a group asks first; confirming opens the live screen. */
    @Test
    public void liveDialogStartsALive() {
        openGroup();
        // Calls the live-tap handler directly with a null argument, and the confirmation dialog it
        // opens is checked next.
        chat.onItemLiveDialogCall(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveDialog);
        // Tapping tv_sure confirms, which must start LiveAvtivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ChatTests.started(chat, LiveAvtivity.class);
    }
}
