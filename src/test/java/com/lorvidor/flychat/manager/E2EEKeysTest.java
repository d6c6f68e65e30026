package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ChatPeerJobsTest;
import com.lorvidor.flychat.model.CipherTextModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.E2EEHelper;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Job 98, end-to-end encryption keys, from the start (StartApp.Device) with another user on a device of its own
 * (Peer, which hands in its RSA public key at login as the app does): the app's login hands in this device's key;
 * opening the chat shares a new chat key wrapped for each device of both users (user/fetchKeys); the peer unwraps
 * it with its own key, and its AES-GCM encrypted text reads back in the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class E2EEKeysTest {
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
    public void textBetweenTwoUsersGoesEncryptedAndReadsBack() throws Exception {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        rsa.initialize(2048);
        KeyPair bobKeys = rsa.generateKeyPair();
        device = new StartApp.Device(false);
        bob = Peer.signUp(device.server, "bob@e2ee.test", "bob-pass-1",
                "pk", Base64.encodeToString(bobKeys.getPublic().getEncoded(), Base64.NO_WRAP)).connect();
        device.loginOnce();
        String me = String.valueOf(UCManager.getInstance().getUserId());
        ChatPeerJobsTest.text(bob, 1, me, "hi");
        ChatActivity chat = ChatPeerJobsTest.openChat(device, String.valueOf(bob.uid));

        // opening the chat shares a new chat key, wrapped for bob's device and for this one (whose key its login handed in)
        JsonObject share = next(bob, "keyInfoList");
        SecretKey chatKey = null;
        List<String> devices = new java.util.ArrayList<>();
        for (JsonElement info : share.getAsJsonArray("keyInfoList")) {
            devices.add(info.getAsJsonObject().get("deviceId").getAsString());
            if (("peer-" + bob.account).equals(info.getAsJsonObject().get("deviceId").getAsString())) {
                chatKey = new SecretKeySpec(E2EEHelper.INSTANCE.rsaDecrypt(Base64.decode(
                        info.getAsJsonObject().get("encryptedKey").getAsString(), Base64.DEFAULT), bobKeys.getPrivate()), "AES");
            }
        }
        assertTrue(devices.toString(), devices.contains(CommonUtils.getInstallIMEI()));

        // bob writes under that key; the app reads it as text
        kotlin.Pair<String, String> sealed = E2EEHelper.INSTANCE.aesEncrypt("see you", chatKey);
        ChatPeerJobsTest.text(bob, 1, me, new Gson().toJson(new CipherTextModel(sealed.getFirst() + sealed.getSecond(), share.get("keyId").getAsLong())));
        device.runUntil(() -> "see you".equals(lastText(chat)), "the text read");
    }

    /** The next message pushed to the peer whose content has this field. */
    private JsonObject next(Peer peer, String field) throws Exception {
        while (true) {
            JsonElement content = ChatPeerJobsTest.pushed(device, peer);
            if (content.isJsonObject() && content.getAsJsonObject().has(field)) {
                return content.getAsJsonObject();
            }
        }
    }

    private static String lastText(ChatActivity chat) {
        List<MsgTemporaryModel> list = chat.getConversation().getMsgTemporaryModels();
        MsgTemporaryModel last = list.isEmpty() ? null : list.get(list.size() - 1);
        return last == null || last.getTextMsgModel() == null ? null : last.getTextMsgModel().getText();
    }
}
