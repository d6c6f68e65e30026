/*
 * Drives an inbound text share end to end against the ScreenTests test server. setUp logs two
 * accounts in, signs the app in as the first, creates a friend conversation with the second and
 * opens the main screen. share then starts HandleShareActivity with the given intent, picks the
 * second account's chat, confirms, and polls the local database until a sent row appears; the test
 * checks that row's type and text. tearDown stops the server after each test.
 */
package com.lorvidor.flychat.media;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.activity.HandleShareActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.italk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 93: text shared from another app reaches the chat picked in the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoAppTest {

    /**
     * Created fresh in each setUp and stopped in tearDown, so no test reuses another's server.
     */
    private ScreenTests.Server server;
    /**
     * Read from the second login's response under userInfo.uid; indexOfBob and the database query
     * in share both key on it.
     */
    private String bobUid;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        JsonObject alice = server.login("alice@share.test");
        bobUid = server.login("bob@share.test").getAsJsonObject("userInfo").get("uid").getAsString();
        server.signInApp(alice, "alice@share.test");
        // Without this local conversation row the share screen would have no such chat to list,
        // and the first await in share would time out.
        DbHelper.getInstance().foundFriendsConversation(bobUid, 0, "Bob", "", 0, true);
        // the app is running: its main screen is open behind the share sheet
        Robolectric.buildActivity(FlyMainActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the share screen with this intent, picks Bob's chat and confirms; answers the message sent. */
    private MsgTemporaryModel share(Intent intent) {
        HandleShareActivity screen = Robolectric.buildActivity(HandleShareActivity.class, intent).setup().get();
        // The conversation list fills asynchronously, so the index is polled rather than read
        // once.
        ScreenTests.await(() -> indexOfBob(screen.conversationFragment.getConversationList()) >= 0, "bob's chat listed");
        // The index is looked up again rather than kept from the await; the handler is called
        // directly, so no clicked view is passed.
        screen.conversationFragment.onItemClick(null, indexOfBob(screen.conversationFragment.getConversationList()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // A one-element array lets the lambda hand its find back, since a captured local must be
        // effectively final.
        MsgTemporaryModel[] sent = new MsgTemporaryModel[1];
        ScreenTests.await(() -> {
            List<MsgTemporaryModel> msgs = DbHelper.getInstance().getMsgItemsOffset(bobUid, 0, 10, 0, 1);
            for (MsgTemporaryModel msg : msgs) {
                // A row counts only with a msgId above 0 and status 4; if several match, the last
                // one in the list wins.
                if (msg.getMsgId() > 0 && msg.getStatus() == 4) {
                    sent[0] = msg;
                }
            }
            return sent[0] != null;
        }, "the shared message sent");
        return sent[0];
    }

    /**
     * Linear scan by local id; -1 when the chat is absent, which keeps the await polling.
     */
    private int indexOfBob(List<ConversationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (bobUid.equals(list.get(i).getLocalId())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void sharedTextIsSentToThePickedChat() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this");
        MsgTemporaryModel msg = share(intent);
        assertEquals(0, msg.getMsgType());
        assertEquals("look at this", msg.getText());
    }
}
