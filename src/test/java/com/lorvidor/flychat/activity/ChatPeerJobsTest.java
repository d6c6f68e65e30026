package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lorvidor.flychat.fragment.ConversationFragment;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.picediting.PictureEditorScreenTest;
import com.lorvidor.flychat.view.dialog.ChatMsgDialog;
import com.lorvidor.flychat.view.dialog.ChatRepeatResendDialog;
import com.lorvidor.flychat.view.dialog.DeleteMsgDialog;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.network.protocol.link.body.PushMessage;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Chat jobs from the start (StartApp.Device: the app logged in through its login screen) with other users of the
 * stand-in server acting from their own devices (Peer): resending refused texts (34), a pinned group message (35),
 * deleting a saved message (36), sending an edited picture (89).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatPeerJobsTest {

    private StartApp.Device device;
    private Peer bob;

    @After
    public void tearDown() throws Exception {
        if (bob != null) {
            bob.close();
        }
        if (device != null) {
            device.stop();
        }
    }

    /** Job 35: a message another member pins shows in the group chat's bar; the unpin takes the bar away. */
    @Test
    public void job35_pinByAnotherMemberShowsAndUnpinHides() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        bob = Peer.signUp(device.server, "bob@pin.test", "bob-pass-1").connect();
        String gid = bob.api("group/addMember", "uidGroup", String.valueOf(UCManager.getInstance().getUserId()),
                "groupName", "Team").getAsJsonObject().get("gid").getAsString();
        long msgId = text(bob, 2, gid, "meeting at 3");
        bob.api("group/" + gid + "/stickMessage", "msgId", String.valueOf(msgId));

        ChatActivity chat = openChat(device, gid);
        device.runUntil(() -> chat.layoutChatStick.getVisibility() == View.VISIBLE, "the pin bar");
        assertEquals("meeting at 3", ((TextView) chat.layoutChatStick.findViewById(R.id.tv_content)).getText().toString());
        bob.delete("group/" + gid + "/stickMessage");
        device.runUntil(() -> chat.layoutChatStick.getVisibility() == View.GONE, "the pin bar gone");
    }

    /** Job 34: two texts refused by the other user's block both count as failed and both go out on "resend all". */
    @Test
    public void job34_bothRefusedTextsAreResent() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        String me = String.valueOf(UCManager.getInstance().getUserId());
        bob = Peer.signUp(device.server, "bob@resend.test", "bob-pass-1").connect();
        text(bob, 1, me, "hi");
        bob.api("blacklist/addToBlackList", "uid", me);
        ChatActivity chat = openChat(device, String.valueOf(bob.uid));
        type(chat, "one");
        type(chat, "two");
        device.runUntil(() -> chat.getSendFailMsgs(true).size() == 2, "both texts refused");
        bob.api("blacklist/delBlackList", "uid", me);

        // the user taps the red mark of the last text, then "resend all (2)"
        lastRow(chat).findViewById(R.id.msg_status).performClick();
        device.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ChatRepeatResendDialog, "the resend menu");
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_resend_all).performClick();
        for (String text : new String[]{"one", "two"}) {
            assertEquals(text, pushed(bob).getAsJsonObject().get("textMsg").getAsString());
        }
    }

    /** Job 36: a note in the saved messages (Mine → saved messages), deleted there for both, is gone from the cloud disk. */
    @Test
    public void job36_savedMessageDeletedIsGoneOnTheServer() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        device.front().findViewById(R.id.ivStart).performClick();
        device.runUntil(() -> device.front() instanceof MineInfoActivity, "Mine");
        device.run(600);
        device.front().findViewById(R.id.rl_cloud).performClick();
        device.runUntil(() -> device.front() instanceof ChatActivity, "the saved messages");
        ChatActivity chat = (ChatActivity) device.front();
        assertEquals(chat.getString(R.string.cloud_disk), chat.txt_title.getText().toString());
        type(chat, "note to self");
        bob = Peer.signUp(device.server, StartApp.ACCOUNT, StartApp.PASSWORD); // the same account on another device
        device.runUntil(() -> saved(bob) == 1, "the note on the cloud disk");

        lastRow(chat).findViewById(R.id.rl_blank_click).performLongClick();
        device.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ChatMsgDialog, "the message menu");
        ShadowDialog.getLatestDialog().findViewById(R.id.rlDelete).performClick();
        device.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DeleteMsgDialog, "the delete choice");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_two).performClick();
        device.runUntil(() -> saved(bob) == 0, "the note gone from the cloud disk");
    }

    /** Job 89: a picture another user sent, turned in the editor the picture browser opens, is sent to the chat. */
    @Test
    public void job89_editedPictureIsSent() throws Exception {
        device = new StartApp.Device(false);
        device.loginOnce();
        bob = Peer.signUp(device.server, "bob@edit.test", "bob-pass-1").connect();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap wide = android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888);
        wide.eraseColor(android.graphics.Color.GRAY);
        wide.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        String raw = bob.upload("wide.png", png.toByteArray()).getAsJsonObject().get("rawPath").getAsString();
        bob.send(12, "1", SendItalkMessage.SendImageMessage.newBuilder().setRecType(1).setRecId(String.valueOf(UCManager.getInstance().getUserId()))
                .setRawRemotePath(raw).setThumbRemotePath(raw).setWidth(200).setHeight(100).build());
        bob.take(31);
        ChatActivity chat = openChat(device, String.valueOf(bob.uid));
        lastRow(chat).findViewById(R.id.iv_sendPicture).performClick();
        device.runUntil(() -> device.front() instanceof ImageVideoBrowserActivity, "the picture browser");
        View edit = device.front().findViewById(R.id.iv_edit);
        device.runUntil(() -> edit.getVisibility() == View.VISIBLE, "the edit button");
        edit.performClick();
        device.runUntil(() -> device.front() instanceof com.lorvidor.flychat.picediting.activity.IMGViewPagerActivity, "the editor");
        android.app.Activity editor = device.front();
        com.lorvidor.flychat.picediting.view.ViewPageImageItem page = PictureEditorScreenTest.findPage(editor.findViewById(R.id.image_viewPage));
        com.lorvidor.flychat.picediting.view.IMGView canvas = page.findViewById(R.id.image_canvas);
        device.runUntil(() -> PictureEditorScreenTest.layOut(editor) && canvas.saveBitmap() != null, "the picture loaded");
        PictureEditorScreenTest.barView(editor, R.id.btn_clip).performClick();   // turned in the crop bar
        page.findViewById(R.id.ib_clip_rotate).performClick();
        page.findViewById(R.id.ib_clip_done).performClick();
        page.findViewById(R.id.rl_done).performClick();
        PictureEditorScreenTest.barView(editor, R.id.rl_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // not into the album
        com.google.gson.JsonObject sent = pushed(bob).getAsJsonObject();
        assertEquals(true, sent.get("height").getAsInt() > sent.get("width").getAsInt());
    }

    private static int saved(Peer device) {
        try {
            return device.api("cloudDisk/data", "msgIndex", "0").getAsJsonObject().getAsJsonArray("msgInfoItems").size();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The user types the text and taps send. */
    static void type(ChatActivity chat, String text) throws InterruptedException {
        Thread.sleep(600);
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).getText().append(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** The row of the chat's newest message, once laid out. */
    private View lastRow(ChatActivity chat) {
        androidx.recyclerview.widget.RecyclerView list = chat.recyclerView;
        device.runUntil(() -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null, "the rows");
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    /** The peer sends a text over its link (recType 1 user, 2 group); answers its message id from the server's ack. */
    public static long text(Peer peer, int recType, String recId, String body) throws Exception {
        peer.send(10, String.valueOf(System.nanoTime()), SendItalkMessage.SendTextMessage.newBuilder()
                .setRecType(recType).setRecId(recId).setTextBody(body).build());
        return PushMessage.MsgAckMessage.parseFrom(peer.take(31).body).getMsgId();
    }

    /** The content of the next message the server pushes to the peer (cmd 32). */
    public static com.google.gson.JsonElement pushed(Peer peer) throws Exception {
        return com.google.gson.JsonParser.parseString(SendItalkMessage.SendDirectMessage.parseFrom(peer.take(32).body).getMsgContent());
    }

    /** The user taps the chat's row on the Messages tab; answers the chat screen it opens. */
    public static ChatActivity openChat(StartApp.Device device, String localId) {
        FlyMainActivity main = (FlyMainActivity) device.front();
        ConversationFragment tab = (ConversationFragment) main.getSupportFragmentManager().findFragmentByTag("conversationFragment");
        device.runUntil(() -> row(tab, localId) >= 0, "the chat listed");
        tab.onItemClick(null, row(tab, localId));
        device.runUntil(() -> device.front() instanceof ChatActivity, "the chat");
        return (ChatActivity) device.front();
    }

    private static int row(ConversationFragment tab, String localId) {
        List<ConversationModel> list = tab.getConversationList();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (localId.equals(list.get(i).getLocalId())) {
                return i;
            }
        }
        return -1;
    }
}
