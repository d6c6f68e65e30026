package com.lorvidor.italk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import com.lorvidor.stubserver.StubServer;
import com.network.protocol.link.body.HeaderMessage;
import com.network.protocol.link.body.SystemMessage;
import com.network.utils.ClientTools;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Another user of the stand-in server, acting from a device of its own: it signs up and logs in over HTTPS,
 * calls the API with its token, and keeps its own link (frames written and read by hand: u16 length,
 * u16 header length, header, body), with the client certificate the app carries in its assets.
 */
public final class Peer implements AutoCloseable {

    /** A frame the server sent this peer. */
    public static final class Frame {
        public final HeaderMessage.ItalkMindHeader header;
        public final byte[] body;

        Frame(HeaderMessage.ItalkMindHeader header, byte[] body) {
            this.header = header;
            this.body = body;
        }
    }

    private static final String CLIENT_PASS = "<client-keystore-password>";

    public final long uid;
    public final String account;
    public final String token;
    private final StubServer server;
    private final JsonObject linkInfo;
    private SSLSocket socket;
    private DataOutputStream out;
    private final BlockingQueue<Frame> in = new LinkedBlockingQueue<>();

    private Peer(StubServer server, String account, JsonObject login) {
        this.server = server;
        this.account = account;
        this.uid = login.getAsJsonObject("userInfo").get("uid").getAsLong();
        this.token = login.get("tokenId").getAsString();
        this.linkInfo = login.getAsJsonObject("linkInfo");
    }

    /**
     * Signs the account up (code login with a password, the code read off the stand-in's console) and logs in,
     * with more login fields if given (e.g. "pk", this device's public key).
     */
    public static Peer signUp(StubServer server, String account, String password, String... more) throws IOException {
        call(server, "POST", "profile/sendCode", null, "account", account, "type", "4", "areaCode", "");
        String[] kv = {"account", account, "type", "2", "areaCode", "", "checkCode", server.sentCode("", account),
                "password", ClientTools.hashMd5(password), "deviceId", "peer-" + account, "deviceType", "android"};
        String[] all = Arrays.copyOf(kv, kv.length + more.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        return new Peer(server, account, call(server, "POST", "profile/login", null, all).getAsJsonObject());
    }

    /** A form POST to api/v2/path with this peer's tokenId; the answer's data (the code must be 0). */
    public JsonElement api(String path, String... kv) throws IOException {
        return call(server, "POST", path, token, kv);
    }

    /** The same as a DELETE. */
    public JsonElement delete(String path, String... kv) throws IOException {
        return call(server, "DELETE", path, token, kv);
    }

    /** Connects this peer's link and authenticates it. */
    public Peer connect() throws Exception {
        socket = (SSLSocket) linkTls().getSocketFactory().createSocket(linkInfo.get("majorLinkIp").getAsString(),
                linkInfo.get("majorLinkPort").getAsInt());
        out = new DataOutputStream(socket.getOutputStream());
        DataInputStream data = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    byte[] frame = new byte[data.readUnsignedShort()];
                    data.readFully(frame);
                    int headLength = ((frame[0] & 0xFF) << 8) | (frame[1] & 0xFF);
                    in.add(new Frame(HeaderMessage.ItalkMindHeader.parseFrom(Arrays.copyOfRange(frame, 2, 2 + headLength)),
                            Arrays.copyOfRange(frame, 2 + headLength, frame.length)));
                }
            } catch (IOException closed) {
                // the socket closed
            }
        }, "peer-link-" + uid);
        reader.setDaemon(true);
        reader.start();
        send(1, "1", SystemMessage.ConnectAuthReq.newBuilder().setUserId(String.valueOf(uid))
                .setTokenId(linkInfo.get("authId").getAsString()).build());
        take(2);
        return this;
    }

    public synchronized void send(int cmd, String messageId, MessageLite body) throws IOException {
        byte[] head = HeaderMessage.ItalkMindHeader.newBuilder().setCmdType(cmd).setMessageId(messageId).build().toByteArray();
        byte[] bytes = body == null ? new byte[0] : body.toByteArray();
        out.writeShort(2 + head.length + bytes.length);
        out.writeShort(head.length);
        out.write(head);
        out.write(bytes);
        out.flush();
    }

    /** The next frame of this cmdType within a minute; frames of other types are passed over. */
    public Frame take(int cmd) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            Frame f = in.poll(100, TimeUnit.MILLISECONDS);
            if (f != null && f.header.getCmdType() == cmd) {
                return f;
            }
        }
        throw new AssertionError("timed out waiting for cmd " + cmd + " on " + account + "'s link");
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    private static JsonElement call(StubServer server, String method, String path, String token, String... kv) throws IOException {
        StringBuilder body = new StringBuilder(token == null ? "" : "tokenId=" + URLEncoder.encode(token, "UTF-8"));
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(kv[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        boolean post = method.equals("POST"); // other methods carry their values in the query
        HttpsURLConnection c = (HttpsURLConnection) new URL(server.baseUrl() + "/api/v2/" + path + (post ? "" : "?" + body)).openConnection();
        c.setRequestMethod(method);
        if (post) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream i = c.getInputStream()) {
            JsonObject env = JsonParser.parseString(new String(i.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (env.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + env);
            }
            return env.get("data");
        }
    }

    /** The link's TLS as a device has it: the client key and the server certificate from the app's assets. */
    private static SSLContext linkTls() throws Exception {
        android.content.Context ctx = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream i = ctx.getAssets().open("chatClient.p12")) {
            keys.load(i, CLIENT_PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, CLIENT_PASS.toCharArray());
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        try (InputStream i = ctx.getAssets().open("chatServer.crt")) {
            trust.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(i));
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }
}
