package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.view.dialog.PickerDialog;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Jobs 32 and 37, which ask the server (the in-process stand-in): the self-destroy timer and the
 * stranger / blacklist banners (job 36's saved messages run from the start in ChatMediaJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServerJobsTest {

    private ScreenTests.Server server;
    private ActivityController<ChatActivity> controller;
    private ChatActivity chat;
    private JsonObject me;
    private long peer;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        me = server.login("me@chat.test");
        peer = server.login("ann@chat.test").getAsJsonObject("userInfo").get("uid").getAsLong();
        server.signInApp(me, "me@chat.test");
        ChatTests.linkUp(true);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ChatTests.linkUp(false);
        server.stop();
    }

    private void open(ConversationModel conversation) {
        DbHelper.getInstance().saveConversation(conversation);
        controller = ChatTests.open(Long.parseLong(conversation.getLocalId()), 0, 1);
        chat = controller.get();
    }

    /** Job 32: the timer tool sets the self-destroy time on the server and announces it in the chat. */
    @Test
    public void job32_selfDestroyTimeIsSetAndAnnounced() throws Exception {
        open(DbHelper.getInstance().foundFriendsConversation(String.valueOf(peer), 0, "Ann", "", 0, false));
        ChatTests.tapTool(chat, R.string.chat_tools_clock);
        PickerDialog picker = (PickerDialog) ShadowDialog.getLatestDialog();
        // the wheel stopped on the third entry (10 s), as its scroll listener records it
        Field cur = PickerDialog.class.getDeclaredField("curSelect");
        cur.setAccessible(true);
        cur.setInt(picker, 2);
        picker.findViewById(R.id.tv_sure).performClick();

        ScreenTests.await(() -> chat.getConversation().getDestroyTime() == 10, "the destroy time set");
        MsgTemporaryModel notice = ChatTests.last(chat);
        assertEquals(17, notice.getMsgType());
        assertEquals(10, notice.getDestroyTime());
    }

    private void openStranger() {
        // the stranger's profile, as FriendManager stores it when their chat is first opened
        ContactModel ann = new ContactModel();
        ann.setUid(peer);
        ann.setUsername("Ann");
        ann.setStranger(1);
        DbHelper.getInstance().saveOrUpdateContact(ann);
        ConversationModel conversation = DbHelper.getInstance().foundFriendsConversation(String.valueOf(peer), 0, "Ann", "", 0, false);
        conversation.setStranger(1);
        open(conversation);
    }

    /** Job 37: a stranger's chat shows the stranger bar; "add" sends a friend request and closes it. */
    @Test
    public void job37_strangerAddedAsContact() {
        openStranger();
        assertEquals(View.VISIBLE, chat.rlStranger.getVisibility());
        assertEquals(View.GONE, chat.rlMoveBalck.getVisibility());

        chat.tvAddStrangerContact.performClick();
        ScreenTests.await(() -> chat.rlStranger.getVisibility() == View.GONE, "the friend request sent");
        assertNotNull(DbHelper.getInstance().getAddFriendItem(peer, "followAuthId"));
    }

    /** Job 37: "block" puts the stranger on the blacklist and shows the blacklist bar, which moves them out again. */
    @Test
    public void job37_blockedThenMovedOutOfTheBlacklist() throws Exception {
        openStranger();
        String token = me.get("tokenId").getAsString();
        chat.tvAddStrangerBlack.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenTests.await(() -> chat.rlMoveBalck.getVisibility() == View.VISIBLE, "the blacklist bar");
        assertEquals(View.GONE, chat.rlStranger.getVisibility());
        assertTrue(server.post("blacklist/blackList", token).toString().contains(String.valueOf(peer)));

        chat.tvMoveBlack.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenTests.await(() -> chat.rlMoveBalck.getVisibility() == View.GONE, "moved out of the blacklist");
        assertFalse(server.post("blacklist/blackList", token).toString().contains(String.valueOf(peer)));
    }
}
