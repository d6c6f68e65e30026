/*
 * Robolectric tests of what the chat screen's input bar stores in the open conversation: a group
 * mention picked through the member picker, an emoji sent as its key, and a collected sticker sent
 * as a custom-expression picture. Before each test ChatTests.signIn runs the app as user ME with
 * the link flags set and the link queue cleared. Each test saves a conversation, opens it through
 * ChatTests.open as the conversation list does, drives the input bar, then checks the newest
 * message through ChatTests.last. Teardown ends the activity and marks the link down again.
 */
package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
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
import java.util.Collections;

/**
 * Jobs 18, 25: what the chat's input bar sends (19, 20, 21, 22 and 24 run from the start in ChatSendFromStartTest,
 * ChatAlbumJobsTest, ChatActivityTest and ChatFileJobsTest). Each message is stored in the chat and listed;
 * the media ones wait there (status 6) for their upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendJobsTest {

    /**
     * localId of the single chat; job25 also counts stored messages under String.valueOf(PEER).
     */
    private static final long PEER = 42L;
    private ActivityController<ChatActivity> controller;
    private ChatActivity chat;

    @Before
    public void setUp() throws Exception {
        ChatTests.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // controller stays null when a test fails before opening a chat.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // LinkClient is a shared singleton, so its flags are reset here; otherwise the next test
        // would start with the link already marked up.
        ChatTests.linkUp(false);
    }

    private void openSingle() {
        // The conversation must be in the database before the chat opens on it.
        DbHelper.getInstance().foundFriendsConversation(String.valueOf(PEER), 0, "Ann", "", 0, true);
        // isPrivate 0 and chatType 1 for a single chat; the group test passes 2. open returns only
        // once the chat's adapter exists.
        controller = ChatTests.open(PEER, 0, 1);
        chat = controller.get();
    }

    /**
     * Writes a 40x30 PNG into the cache dir, replacing any earlier file of that name; the size
     * matches the sticker's width and height set in job25.
     */
    private File png(String name) throws Exception {
        File f = new File(App.getInstance2().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Job 18: in a group, typing "@" opens the member picker; the picked member is sent as a mention. */
    @Test
    public void job18_atMentionPickedFromTheMemberList() throws Exception {
        DbHelper.getInstance().foundGroupConversation("77", "Team", "", true);
        GroupMemberModel bob = new GroupMemberModel();
        bob.setUid(5);
        bob.setUsername("Bob");
        // Bob (uid 5) is saved as a member of group 77.
        DbHelper.getInstance().saveGroupMembers(new ArrayList<>(Collections.singletonList(bob)), 77);
        controller = ChatTests.open(77, 0, 2);
        chat = controller.get();

        EditText input = chat.findViewById(R.id.et_sendmessage);
        // Typing "@" in a group chat must start SearchGroupMemberActivity for request code 26.
        input.getText().append("@");
        ShadowActivity.IntentForResult picker = ChatTests.started(chat, SearchGroupMemberActivity.class);
        assertEquals(26, picker.requestCode);

        Intent picked = new Intent()
                .putExtra(SearchGroupMemberActivity.ALT_MEMBER_ID, "5 ")
                .putExtra(SearchGroupMemberActivity.ALT_MEMBER_NAME, "@Bob ")
                .putExtra(SearchGroupMemberActivity.ALT_CONTENT, "@<![CDATA[5#Bob]]>");
        // Delivers the picked member to the chat's onActivityResult, as the picker's answer would
        // arrive.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        input.getText().append("lunch?");
        chat.findViewById(R.id.btn_send).performClick();

        MsgTemporaryModel sent = ChatTests.last(chat);
        assertEquals(0, sent.getMsgType());
        // The stored text is ALT_CONTENT, then a space, then the typed words: "@<![CDATA[5#Bob]]>"
        // + " " + "lunch?", not the "@Bob " shown in the box.
        assertEquals("@<![CDATA[5#Bob]]> lunch?", sent.getTextMsgModel().getText());
        // localId 77 shows the mention was stored in the group's conversation.
        assertEquals(77L, sent.getLocalId());
    }

    /** Job 18: an emoji tapped on the emoji page (entry 1 of ChatHelper.getExpressionRes) goes out as its key. */
    @Test
    public void job18_emojiIsSentAsItsKey() {
        openSingle();
        com.lorvidor.flychat.view.PasteEditText input = chat.getEmotionMainFragment().getmEditTextContent();
        // Entry 1 of the expression list, which must go out as the key "[f_static_01]" rather than
        // as a picture.
        String emoji = com.lorvidor.flychat.manager.ChatHelper.getExpressionRes(149).get(1);
        com.lorvidor.flychat.manager.ChatHelper.onInputEmojHandle(chat, emoji, 1, 15, input, null);
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("[f_static_01]", ChatTests.last(chat).getTextMsgModel().getText());
    }

    /** Job 25: a collected sticker is sent as a custom-expression picture after its caption dialog. */
    @Test
    public void job25_stickerIsSent() throws Exception {
        openSingle();
        StickerModel sticker = new StickerModel();
        sticker.setLocalUrl(png("face.png").getPath());
        sticker.setStickerUrl("https://127.0.0.1/chitchat/file/face");
        sticker.setWith(40);
        sticker.setHight(30);
        // Opens a caption dialog; nothing is stored until its send button is clicked.
        ChatSendMsgHelper.sendFacePicture(chat, sticker, chat.getSendGroupParam(), chat.getBottomBarType());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        MsgTemporaryModel sent = ChatTests.last(chat);
        assertNotNull(sent.getMediaMsgModel());
        assertEquals(2, sent.getMsgType());
        // msgType 2 with customExpression 1 marks a sticker rather than a plain picture.
        assertEquals(1, sent.getMediaMsgModel().getCustomExpression());
        // The database holds exactly one message for this chat, so the sticker was stored once.
        assertEquals(1, DbHelper.getInstance().getMsgItemsOffset(String.valueOf(PEER), 0, 20, 0, 1).size());
    }
}
