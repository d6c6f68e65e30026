/*
 * Runs an end-to-end journey against StubServer, started in the same process. The first account
 * uses the app's HttpUtils, ThirdLibs and LinkClient; the second uses HttpsURLConnection and
 * RawLink. startServer points the app's domains, the italk.server property and the JVM trust store
 * at the server and drops ThirdLibs' cached instances, all before any request; stopServer logs out
 * and closes both links. The test logs both accounts in, makes them friends, sends a text each way
 * and checks the ack and push, then finds both texts in each account's history. Outcome, await,
 * awaitFrame and awaitPush turn the app's asynchronous callbacks into blocking checks by polling
 * and idling the main looper.
 */
package com.lorvidor.flychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.MessageLite;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.https.http.model.LoginPasswordRequest;
import com.lorvidor.flychat.https.http.model.MsgIndex;
import com.lorvidor.flychat.https.http.model.MsgListRequest;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.NecessaryRequestHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.ContactRootModel;
import com.lorvidor.flychat.model.MsgInfoItemGroupModel;
import com.lorvidor.flychat.model.MsgListModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.stubserver.StubServer;
import com.network.NetListener;
import com.network.link.LinkClient;
import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.HeaderMessage;
import com.network.protocol.link.body.PushMessage;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.protocol.link.body.SystemMessage;
import com.network.utils.ClientTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * The journey against the stand-in server (stubs/server), started in-process by the same code as
 * its command: the first account logs in, befriends a second and exchanges a text message with it
 * through the app's own HTTP (HttpUtils/ThirdLibs) and link (LinkClient, its TLS and codec) code;
 * the second account is driven with plain HTTPS and a raw TLS link.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJourneyTest {
    /**
     * Page tag passed to every HttpUtils call; the same tag is marked alive in startServer.
     */
    private static final String ACT = "ServerJourneyTest";
    /**
     * Password of the asset chatClient.p12; linkTls uses it both to load the store and to init the
     * key manager.
     */
    private static final String CLIENT_PASS = "<client-keystore-password>";

    /**
     * Running server; its baseUrl feeds AppConfig, the system property and every plain HTTPS
     * request.
     */
    private StubServer server;
    private Context ctx;
    /**
     * Built once in startServer and shared by send and RawLink.
     */
    private SSLContext plainTls;
    /**
     * Second account's raw link; stays null until the test opens it, which is why stopServer
     * checks it.
     */
    private RawLink second;

    @Before
    public void startServer() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        // Installed before any login call.
        com.lorvidor.device.AndroidKeyStore.install(); // the platform's key store: the login makes this device's key pair
        // StubServer.start returns a running server; everything below reads its address from
        // baseUrl.
        server = StubServer.start(0, 0);
        // the app's clients use AppConfig and the JVM's trust: point both at the stand-in
        trustStandInForHttps();
        System.setProperty("italk.server", server.baseUrl());
        AppConfig.DOMAIN = server.baseUrl();
        AppConfig.FILE_DOMAIN = server.baseUrl();
        // Both static ThirdLibs fields are set to null, dropping any instance built before the
        // domains and trust settings above were changed.
        for (String name : new String[]{"sInstance", "sInstanceGet"}) {
            Field f = ThirdLibs.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        plainTls = linkTls();
        // the app's HttpUtils refuses calls from a page not marked alive, as an open screen marks itself
        HttpCallCancelHelper.getInstance().markPageAlive(ACT);
    }

    @After
    public void stopServer() throws Exception {
        // The app's link is logged out before the server stops; second is null when the test
        // failed before creating it.
        LinkClient.getInstance().logout();
        if (second != null) second.close();
        server.stop();
    }

    @Test
    public void loginBefriendAndTextBothWaysWithAckAndHistory() throws Exception {
        // first account: code login through the app's HTTP code, the code read off the stand-in's console
        String first = "first@journey.test";
        // The TypeToken gives HttpUtils the full BaseResponse type through getTypeToken, so the
        // envelope's data is parsed to that type.
        Outcome<Object> sent = new Outcome<>(new TypeToken<BaseResponse<Object>>() {}.getType());
        HttpUtils.doPostFormMap(ctx, ACT, "api/v2/profile/sendCode", form("account", first, "type", "4", "areaCode", "",
                "deviceId", "journey-device", "deviceType", "android"), false, 1, sent);
        // Waiting here makes sure the server has issued the code before sentCode reads it.
        sent.get();
        LoginPasswordRequest login = new LoginPasswordRequest();
        login.setAccount(first);
        login.setAreaCode("");
        // sentCode reads the code issued for the same area code and account.
        login.setCheckCode(server.sentCode("", first));
        login.setType(2);
        login.setDeviceId("journey-device");
        login.setDeviceType("phone");
        login.setDeviceName("robolectric");
        login.setDeviceAliasName("robolectric");
        login.setOs("android");
        login.setOsVersion("15");
        Outcome<LoginInfoModel> loggedIn = new Outcome<>(new TypeToken<BaseResponse<LoginInfoModel>>() {}.getType());
        // The request codes passed (1, 0, 7, 11, 34) come back to Outcome, which ignores them.
        HttpUtils.doPostForm(ctx, ACT, "api/v2/profile/login", login, false, 0, loggedIn);
        LoginInfoModel info = loggedIn.get();
        assertNotNull(info.getTokenId());
        long uid1 = info.getUserInfo().getUid();
        // A started Activity is needed as the context for saveLoginInfo.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NecessaryRequestHelper.login();
        UCManager.getInstance().saveLoginInfo(activity, info, first);
        UCManager.getInstance().supplementAndSaveLoginInfo(info, first, UCManager.LOGIN_TYPE_EMAIL);
        assertEquals(uid1, UCManager.getInstance().getUserId());

        // the first account's link, through LinkClient (mutual TLS with the assets, the app's codec)
        List<ItalkMindMessage> pushed = new CopyOnWriteArrayList<>();
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        LinkClient.getInstance().setListener(new NetListener() {
            @Override
            public void onMessageResponse(Object response) {
                pushed.add((ItalkMindMessage) response);
            }

            @Override
            public void onServiceStatusConnectChanged(int connectStatus) {
                statuses.add(connectStatus);
            }
        });
        // LinkClient.login blocks, so it runs on its own thread while the test waits for the
        // auth-success status in statuses.
        new Thread(() -> LinkClient.getInstance().login(), "journey-link").start();
        await(() -> statuses.contains((int) NetListener.STATUS_CONNECT_AUTH_SUCCESS), "link auth");

        // second account: plain HTTPS and a raw link
        String secondAccount = "second@journey.test";
        post("profile/sendCode", form("account", secondAccount, "type", "4", "areaCode", ""));
        // The second login's data also carries linkInfo, from which RawLink takes host, port and
        // auth id.
        JsonObject login2 = post("profile/login", form("account", secondAccount, "type", "2", "areaCode", "",
                "checkCode", server.sentCode("", secondAccount))).getAsJsonObject();
        String token2 = login2.get("tokenId").getAsString();
        long uid2 = login2.getAsJsonObject("userInfo").get("uid").getAsLong();
        second = new RawLink(login2.getAsJsonObject("linkInfo"), uid2);

        // the first asks, the second sees the request (msgType 7) and answers by asking back
        Outcome<Object> asked = new Outcome<>(new TypeToken<BaseResponse<Object>>() {}.getType());
        HttpUtils.doPostFormMap(ctx, ACT, "api/v2/friend/addFriend", form("tokenId", info.getTokenId(),
                "uid", String.valueOf(uid2), "info", "hello"), false, 7, asked);
        asked.get();
        // nextPush skips other frames until a cmd 32 push arrives.
        SendItalkMessage.SendDirectMessage request = second.nextPush();
        assertEquals(7, request.getMsgType());
        // The request's msgContent is JSON whose uid is the asking account.
        assertEquals(String.valueOf(uid1), JsonParser.parseString(request.getMsgContent()).getAsJsonObject().get("uid").getAsString());
        // The second account asking back completes the friendship; both sides then get a msgType 8
        // push.
        post("friend/addFriend", form("tokenId", token2, "uid", String.valueOf(uid1), "info", "ok"));
        assertEquals(8, second.nextPush().getMsgType()); // both sides hear of the friendship
        // The first account's copy arrives on the app's link, with agreed set to true.
        SendItalkMessage.SendDirectMessage answer = awaitPush(pushed, 8);
        assertTrue(JsonParser.parseString(answer.getMsgContent()).getAsJsonObject().get("agreed").getAsBoolean());
        Outcome<ContactRootModel> contacts = new Outcome<>(new TypeToken<BaseResponse<ContactRootModel>>() {}.getType());
        HttpUtils.doPostFormMap(ctx, ACT, "api/v2/friend/friendList", form("tokenId", info.getTokenId()), false, 11, contacts);
        List<ContactModel> friends = contacts.get().getFriends();
        assertEquals(1, friends.size());
        assertEquals(uid2, friends.get(0).getUid());
        assertTrue(friends.get(0).isFriend());

        // first -> second: cmd 10 from the app's queue, ack 31 under its messageId, push 32 to the second
        long clientId = ClientTools.getId();
        ItalkMindMessage text = ClientTools.fetchRawMessage(clientId, 10);
        text.setBody(SendItalkMessage.SendTextMessage.newBuilder().setRecType(1).setRecId(String.valueOf(uid2))
                .setTextBody("hello from the first").build());
        // Enqueuing on LinkQueue is the app's sending path; LinkClient writes the frame from
        // there.
        LinkQueue.INSTANCE.enqueue(text);
        ItalkMindMessage ack = awaitFrame(pushed, 31, String.valueOf(clientId));
        // The ack carries the server's msgId, which the second account's push must repeat.
        long msgId1 = ((PushMessage.MsgAckMessage) ack.getBody()).getMsgId();
        SendItalkMessage.SendDirectMessage atSecond = second.nextPush();
        assertEquals(msgId1, atSecond.getMsgId());
        assertEquals(0, atSecond.getMsgType());
        assertEquals("hello from the first", JsonParser.parseString(atSecond.getMsgContent()).getAsJsonObject().get("textMsg").getAsString());

        // second -> first: raw cmd 10, its ack, the app's link gets the push
        second.send(10, "424242", SendItalkMessage.SendTextMessage.newBuilder().setRecType(1)
                .setRecId(String.valueOf(uid1)).setTextBody("hello from the second").build());
        // The raw link's ack echoes the messageId "424242" sent with the frame.
        RawLink.Frame ack2 = second.take(31);
        assertEquals("424242", ack2.header.getMessageId());
        long msgId2 = PushMessage.MsgAckMessage.parseFrom(ack2.body).getMsgId();
        // The first account's push for the second's text is the cmd 32 frame with msgType 0.
        SendItalkMessage.SendDirectMessage atFirst = awaitPush(pushed, 0);
        assertEquals(msgId2, atFirst.getMsgId());
        assertEquals(String.valueOf(uid2), atFirst.getSendUid());

        // both in the first account's history, through the app's fetchUserMsg call
        MsgIndex index = new MsgIndex();
        // An index with send id and both bounds at 0, fetched newest first.
        index.setSendType(1);
        index.setSendId(0L);
        index.setFromIndex(0L);
        index.setToIndex(0L);
        MsgListRequest history = new MsgListRequest();
        history.setTokenId(info.getTokenId());
        history.setSort(MsgListRequest.DESC);
        history.setMsgIndex(new MsgIndex[]{index});
        Outcome<MsgListModel> listed = new Outcome<>(new TypeToken<BaseResponse<MsgListModel>>() {}.getType());
        HttpUtils.getMsgList(ctx, ACT, 0, "api/v2/message/fetchUserMsg", history, false, 34, listed);
        // Collects only text messages (msgType 0), keyed by msgId, across all groups.
        Map<Long, String> texts = new HashMap<>();
        for (MsgInfoItemGroupModel group : listed.get().getMsgs()) {
            for (MsgTemporaryModel m : group.getMsgInfoItems()) {
                if (m.getMsgType() == 0) texts.put(m.getMsgId(), m.getMsgContent().getTextMsg());
            }
        }
        assertEquals("hello from the first", texts.get(msgId1));
        assertEquals("hello from the second", texts.get(msgId2));
        // and in the second's, over plain HTTPS
        JsonObject body = new JsonObject();
        // The second account's history body is written by hand; msgIndex is serialised with Gson
        // from the same index as the first account's request.
        body.addProperty("tokenId", token2);
        body.addProperty("sort", "DESC");
        body.add("msgIndex", new Gson().toJsonTree(new MsgIndex[]{index}));
        // Only the first group's items are read.
        JsonArray items = postJson("message/fetchUserMsg", body).getAsJsonObject().getAsJsonArray("msgs")
                .get(0).getAsJsonObject().getAsJsonArray("msgInfoItems");
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : items) ids.add(e.getAsJsonObject().get("msgId").getAsLong());
        // containsAll checks both ids without caring about their order.
        assertTrue(ids.containsAll(Arrays.asList(msgId1, msgId2)));
    }

    // ------------------------------------------------------------------ helpers

    /** Collects what the app's HttpUtils hands to its Response on the main thread. */
    private static final class Outcome<T> implements Response<T> {
        /**
         * Returned to HttpUtils from getTypeToken to parse the response.
         */
        private final Type type;
        /**
         * volatile so a write from another thread reaches the polling loop; data or error is
         * written before done.
         */
        private volatile boolean done;
        private T data;
        private ResponseErrorException error;

        Outcome(Type type) {
            this.type = type;
        }

        @Override
        public void next(T data, int requestCode) {
            this.data = data;
            done = true;
        }

        @Override
        public void error(ResponseErrorException e, int requestCode) {
            error = e;
            done = true;
        }

        @Override
        public Type getTypeToken(int requestCode) {
            return type;
        }

        /**
         * Waits up to 20 s. A reported error fails the test with its code and message; otherwise
         * the parsed data is returned.
         */
        T get() {
            await(() -> done, "an HTTP answer");
            if (error != null) fail("HTTP error " + error.getErrorCode() + ": " + error.getMessage());
            return data;
        }
    }

    /**
     * Each round first idles the main looper so posted callbacks run, then checks the 20 s
     * deadline and sleeps 20 ms.
     */
    private static void await(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static ItalkMindMessage awaitFrame(List<ItalkMindMessage> pushed, int cmd, String messageId) {
        // A one-element array carries the match out of the lambda; a null messageId matches any
        // frame with the command.
        ItalkMindMessage[] found = new ItalkMindMessage[1];
        await(() -> {
            for (ItalkMindMessage m : pushed) {
                if (m.getHeader().getCmdType() == cmd && (messageId == null || messageId.equals(m.getHeader().getMessageId()))) {
                    found[0] = m;
                    return true;
                }
            }
            return false;
        }, "cmd " + cmd + " on the app's link");
        return found[0];
    }

    private static SendItalkMessage.SendDirectMessage awaitPush(List<ItalkMindMessage> pushed, int msgType) {
        SendItalkMessage.SendDirectMessage[] found = new SendItalkMessage.SendDirectMessage[1];
        await(() -> {
            for (ItalkMindMessage m : pushed) {
                // Only cmd 32 frames are looked at, so the cast of the body is on push frames.
                if (m.getHeader().getCmdType() == 32 && ((SendItalkMessage.SendDirectMessage) m.getBody()).getMsgType() == msgType) {
                    found[0] = (SendItalkMessage.SendDirectMessage) m.getBody();
                    return true;
                }
            }
            return false;
        }, "a msgType " + msgType + " push on the app's link");
        return found[0];
    }

    private static HashMap<String, String> form(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        // Arguments are read as key-value pairs; an odd trailing key is dropped: form("a", "1",
        // "b") gives {a=1}.
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A trust store holding the asset chatServer.crt, for the JVM's (and so OkHttp's) default trust. */
    private void trustStandInForHttps() throws Exception {
        // An in-memory PKCS12 store holding only the server certificate is written to a temp file,
        // and the three properties make it the JVM's default trust store.
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        try (InputStream in = ctx.getAssets().open("chatServer.crt")) {
            ts.setCertificateEntry("stand-in", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        File file = File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            ts.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The second account's TLS: the client key and the server certificate from the assets (default providers). */
    private SSLContext linkTls() throws Exception {
        // The key store from chatClient.p12 supplies the client certificate for mutual TLS; the
        // trust store holds only the server certificate.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = ctx.getAssets().open("chatClient.p12")) {
            keys.load(in, CLIENT_PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, CLIENT_PASS.toCharArray());
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        try (InputStream in = ctx.getAssets().open("chatServer.crt")) {
            Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(in);
            trust.setCertificateEntry("server", ca);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        // A null SecureRandom makes the context use the default source.
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }

    /**
     * Keys and values are URL-encoded in UTF-8 and joined with '&'; HashMap order is arbitrary,
     * which a form body allows.
     */
    private JsonElement post(String path, Map<String, String> form) throws IOException {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (b.length() > 0) b.append('&');
            b.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", b.toString());
    }

    private JsonElement postJson(String path, JsonObject body) throws IOException {
        return send(path, "application/json", body.toString());
    }

    private JsonElement send(String path, String type, String body) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL(server.baseUrl() + "/api/v2/" + path).openConnection();
        // This connection uses the second account's TLS context, not the JVM default trust set for
        // the app's clients.
        c.setSSLSocketFactory(plainTls.getSocketFactory());
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject env = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // An envelope code other than 0 fails with the path and the whole envelope; otherwise
            // only the data element is returned.
            assertEquals(path + ": " + env, 0, env.get("code").getAsInt());
            return env.get("data");
        }
    }

    /** The second account's link: frames written and read by hand (u16 length, u16 header length, header, body). */
    private final class RawLink {
        final class Frame {
            final HeaderMessage.ItalkMindHeader header;
            final byte[] body;

            Frame(HeaderMessage.ItalkMindHeader header, byte[] body) {
                this.header = header;
                this.body = body;
            }
        }

        private final SSLSocket socket;
        private final DataOutputStream out;
        /**
         * Filled by the reader thread and drained by take.
         */
        private final BlockingQueue<Frame> in = new LinkedBlockingQueue<>();

        RawLink(JsonObject linkInfo, long uid) throws Exception {
            socket = (SSLSocket) plainTls.getSocketFactory().createSocket(linkInfo.get("majorLinkIp").getAsString(),
                    linkInfo.get("majorLinkPort").getAsInt());
            out = new DataOutputStream(socket.getOutputStream());
            DataInputStream data = new DataInputStream(socket.getInputStream());
            Thread reader = new Thread(() -> {
                try {
                    while (true) {
                        // The first u16 is the length of the rest of the frame; inside it the
                        // first two bytes give the header length.
                        byte[] frame = new byte[data.readUnsignedShort()];
                        data.readFully(frame);
                        // Big-endian u16: bytes 0x00 and 0x0A give a header length of 10, so the
                        // header is frame[2..12) and the rest is the body.
                        int headLength = ((frame[0] & 0xFF) << 8) | (frame[1] & 0xFF);
                        in.add(new Frame(HeaderMessage.ItalkMindHeader.parseFrom(Arrays.copyOfRange(frame, 2, 2 + headLength)),
                                Arrays.copyOfRange(frame, 2 + headLength, frame.length)));
                    }
                } catch (IOException closed) {
                    // socket closed
                }
            }, "journey-raw-link");
            // Daemon, so the blocked reader does not keep the JVM alive; a closed socket ends the
            // loop through the IOException.
            reader.setDaemon(true);
            reader.start();
            // Authenticates with cmd 1, uid and the auth id from linkInfo, then requires a cmd 2
            // ack with authType 1, or the constructor fails.
            send(1, "1", SystemMessage.ConnectAuthReq.newBuilder().setUserId(String.valueOf(uid))
                    .setTokenId(linkInfo.get("authId").getAsString()).build());
            assertEquals(1, SystemMessage.ConnectAuthAck.parseFrom(take(2).body).getAuthType());
        }

        void send(int cmd, String messageId, MessageLite body) throws IOException {
            byte[] head = HeaderMessage.ItalkMindHeader.newBuilder().setCmdType(cmd).setMessageId(messageId).build().toByteArray();
            // A null body is sent as an empty body.
            byte[] bytes = body == null ? new byte[0] : body.toByteArray();
            // The outer length does not count itself: a 10-byte header and 20-byte body give 2 +
            // 10 + 20 = 32, then 10.
            out.writeShort(2 + head.length + bytes.length);
            out.writeShort(head.length);
            out.write(head);
            out.write(bytes);
            out.flush();
        }

        /** The next frame of this cmdType; others (online states) are passed over. */
        Frame take(int cmd) throws InterruptedException {
            // Polls in 100 ms steps until a 20 s deadline; frames of other commands are taken off
            // the queue and lost.
            long end = System.currentTimeMillis() + 20_000;
            while (System.currentTimeMillis() < end) {
                Frame f = in.poll(100, TimeUnit.MILLISECONDS);
                if (f != null && f.header.getCmdType() == cmd) return f;
            }
            throw new AssertionError("timed out waiting for cmd " + cmd + " on the raw link");
        }

        SendItalkMessage.SendDirectMessage nextPush() throws Exception {
            // Push frames are cmd 32, and their body is parsed as a SendDirectMessage.
            return SendItalkMessage.SendDirectMessage.parseFrom(take(32).body);
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
