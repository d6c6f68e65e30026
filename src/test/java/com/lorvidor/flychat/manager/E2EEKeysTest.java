package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvidor.dao.AesKeyDao;
import com.lorvidor.dao.LoginInfoDao;
import com.lorvidor.device.AndroidKeyStore;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.model.CipherTextModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.E2EEHelper;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.util.Collections;

import javax.crypto.SecretKey;

/**
 * Job 98, end-to-end encryption keys, through the app's code: a chat AES key is shared with this
 * device (RSA-OAEP with its key pair), stored when the share arrives, and a text sent in that chat
 * goes out AES-GCM encrypted and reads back as the text; a message under an unknown key does not.
 */
@RunWith(RobolectricTestRunner.class)
public class E2EEKeysTest {

    @Before
    public void setUp() {
        AndroidKeyStore.install();
    }

    @Test
    public void sharedKeyIsStoredAndTextsRoundTripEncrypted() throws Exception {
        LoginInfoModel login = new LoginInfoModel();
        login.setAccount("keys@e2ee.test");
        LoginInfoDao.getInstance().saveOrUpdate(login);
        KeyPair device = E2EEHelper.INSTANCE.getKeyPair("keys@e2ee.test");
        assertNotNull(device);

        // the sender wraps a new chat key for each of this account's devices (here: this one)
        ContactPublicKeyInfo pk = new ContactPublicKeyInfo();
        pk.setDeviceId(CommonUtils.getInstallIMEI());
        pk.setPk(Base64.encodeToString(device.getPublic().getEncoded(), Base64.NO_WRAP));
        SecretKey chatKey = E2EEHelper.INSTANCE.generateAESKey();
        long keyId = 4242L << 12;
        SendItalkMessage.SendKeyInfoMessage share = (SendItalkMessage.SendKeyInfoMessage) LinkTransportConnectorHelper
                .getInstance().createShareAesKeyMessage("42", "42", chatKey, keyId, Collections.singletonList(pk), 1).getBody();

        // the share as the message content this device receives
        JsonObject content = new JsonObject();
        content.addProperty("keyId", String.valueOf(share.getKeyId()));
        JsonArray infos = new JsonArray();
        for (SendItalkMessage.KeyInfo info : share.getKeyInfoListList()) {
            JsonObject o = new JsonObject();
            o.addProperty("deviceId", info.getDeviceId());
            o.addProperty("encryptedKey", info.getEncryptedKey());
            infos.add(o);
        }
        content.add("keyInfoList", infos);
        RecMsgManager.getInstance().saveAesKey(content.toString(), "42", false);
        assertEquals(Base64.encodeToString(chatKey.getEncoded(), Base64.NO_WRAP), AesKeyDao.INSTANCE.findByKeyId(keyId).getAesKey());

        MsgTemporaryModel msg = MsgHelper.newSendTemporaryMsg(42, 0, 1, 0, 0, 7001, 0, 1L, 100);
        msg.setMsgType(0);
        msg.setTextMsgModel(MsgHelper.newTextMsg(MsgHelper.newTextMsgModel(0, 7001, 42, 0, 1), "meet at noon"));
        LinkTransportConnectorHelper.getInstance().setMsgTemporaryModel(msg);
        String wire = ((SendItalkMessage.SendTextMessage) LinkTransportConnectorHelper.getInstance().createMessage().getBody()).getTextBody();
        assertFalse(wire.contains("noon"));
        assertEquals("meet at noon", E2EEHelper.INSTANCE.parseReceiveMessage(wire, "42"));

        // plain text (older messages) passes; a text under a key this device never got does not
        assertEquals("plain", E2EEHelper.INSTANCE.parseReceiveMessage("plain", "42"));
        kotlin.Pair<String, String> other = E2EEHelper.INSTANCE.aesEncrypt("x", E2EEHelper.INSTANCE.generateAESKey());
        try {
            E2EEHelper.INSTANCE.parseReceiveMessage(new Gson().toJson(new CipherTextModel(other.getFirst() + other.getSecond(), 999L << 12)), "42");
            fail("decrypted without its key");
        } catch (E2EEHelper.MissingAesKeyException expected) {
            assertTrue(expected.getKeyId() > 0);
        }
    }
}
