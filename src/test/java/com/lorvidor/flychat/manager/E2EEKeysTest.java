package com.lorvidor.flychat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvidor.dao.AesKeyDao;
import com.lorvidor.dao.LoginInfoDao;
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

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStore());
        }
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

    /** The device's key store (AndroidKeyStore), which this JVM lacks: RSA pairs kept in memory by alias. */
    public static final class DeviceKeyStore extends Provider {
        static final Map<String, KeyPair> PAIRS = new ConcurrentHashMap<>();

        DeviceKeyStore() {
            super("AndroidKeyStore", "1.0", "in-memory stand-in for the device key store");
            putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
                @Override
                public Object newInstance(Object param) {
                    return new Store();
                }
            });
            putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
                @Override
                public Object newInstance(Object param) {
                    return new Generator();
                }
            });
        }

        static final class Generator extends KeyPairGeneratorSpi {
            private String alias;
            private int size = 2048;

            @Override
            public void initialize(int keysize, SecureRandom random) {
                size = keysize;
            }

            @Override
            public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
                size = ((KeyGenParameterSpec) params).getKeySize();
            }

            @Override
            public KeyPair generateKeyPair() {
                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                    g.initialize(size);
                    KeyPair pair = g.generateKeyPair();
                    PAIRS.put(alias, pair);
                    return pair;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        static final class Store extends KeyStoreSpi {
            @Override
            public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) {
                KeyPair pair = PAIRS.get(alias);
                return pair == null ? null : new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[]{cert(pair.getPublic())});
            }

            private static Certificate cert(PublicKey key) {
                return new Certificate("X.509") {
                    @Override
                    public byte[] getEncoded() {
                        return key.getEncoded();
                    }

                    @Override
                    public void verify(PublicKey k) {
                    }

                    @Override
                    public void verify(PublicKey k, String sigProvider) {
                    }

                    @Override
                    public String toString() {
                        return "device key";
                    }

                    @Override
                    public PublicKey getPublicKey() {
                        return key;
                    }
                };
            }

            @Override
            public Key engineGetKey(String alias, char[] password) {
                KeyPair pair = PAIRS.get(alias);
                return pair == null ? null : pair.getPrivate();
            }

            @Override
            public Certificate[] engineGetCertificateChain(String alias) {
                KeyPair pair = PAIRS.get(alias);
                return pair == null ? null : new Certificate[]{cert(pair.getPublic())};
            }

            @Override
            public Certificate engineGetCertificate(String alias) {
                KeyPair pair = PAIRS.get(alias);
                return pair == null ? null : cert(pair.getPublic());
            }

            @Override
            public Date engineGetCreationDate(String alias) {
                return new Date();
            }

            @Override
            public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineSetCertificateEntry(String alias, Certificate cert) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineDeleteEntry(String alias) {
                PAIRS.remove(alias);
            }

            @Override
            public Enumeration<String> engineAliases() {
                return Collections.enumeration(new ArrayList<>(PAIRS.keySet()));
            }

            @Override
            public boolean engineContainsAlias(String alias) {
                return PAIRS.containsKey(alias);
            }

            @Override
            public int engineSize() {
                return PAIRS.size();
            }

            @Override
            public boolean engineIsKeyEntry(String alias) {
                return PAIRS.containsKey(alias);
            }

            @Override
            public boolean engineIsCertificateEntry(String alias) {
                return false;
            }

            @Override
            public String engineGetCertificateAlias(Certificate cert) {
                return null;
            }

            @Override
            public void engineStore(java.io.OutputStream stream, char[] password) {
            }

            @Override
            public void engineLoad(java.io.InputStream stream, char[] password) {
            }
        }
    }
}
