package com.lorvidor.flychat.framework.common;

import static org.junit.Assert.assertEquals;

import com.lorvidor.dao.RequestLastMsgDao;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ChatPeerJobsTest;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 97, message sync, from the start (StartApp.Device): a text another user (Peer) sent while the app was
 * not signed in is pulled at login (message/fetchUserMsg); its chat is listed and titled with the sender's name,
 * and the newest message id is kept as the point the next pull goes on from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageSyncTest {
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

    @Test
    public void textSentWhileAwayIsPulledUnderTheSendersName() throws Exception {
        device = new StartApp.Device(false);
        String me;
        try (Peer self = Peer.signUp(device.server, StartApp.ACCOUNT, StartApp.PASSWORD)) {
            me = String.valueOf(self.uid);
        }
        bob = Peer.signUp(device.server, "bob@sync.test", "bob-pass-1").connect();
        long msgId = ChatPeerJobsTest.text(bob, 1, me, "while you were away");

        device.loginOnce();
        ChatActivity chat = ChatPeerJobsTest.openChat(device, String.valueOf(bob.uid));
        assertEquals("bob@sync.test", chat.getConversation().getUsername());
        device.runUntil(() -> "bob@sync.test".equals(((TextView) chat.findViewById(R.id.txt_title)).getText().toString()), "the chat's title");
        assertEquals(msgId, RequestLastMsgDao.getInstance().getSendTypeMsg(0, 1).getMsgId());
    }
}
