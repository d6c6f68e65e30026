/*
 * Builds mutual-TLS client settings from two bundled app assets: a PKCS12 keystore with the client
 * key and certificate, and one CA certificate placed in an in-memory trust store.
 * getOpenSslClientContext builds a Netty SslContext once and keeps it in a static field.
 * getOpenSslClientEngine makes a new client-mode engine from that context on each call, limited to
 * TLSv1.2. main repeats the same key and trust loading with the JDK SSLContext, then opens a
 * blocking socket, handshakes, sends one line and prints the single-line reply.
 */
package com.network.link;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.utils.ItalkLog;

import io.netty.buffer.ByteBufAllocator;
import io.netty.handler.ssl.OpenSsl;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class SSLContextFactory {

    /**
     * Null until a build succeeds; a failed build leaves it null, so the next call retries the
     * whole load.
     */
    private static SslContext openSslClientContext;

    private static final String KEY_STORE_TYPE = "PKCS12";

    private final static String CLIENT_JKS = "chatClient.p12";
    private final static String C_JKS_PASS = "<client-keystore-password>";
    private final static String CLIENT_CA = "chatServer.crt";


    /**
     * Returns the cached context or builds it; any exception from reading assets, loading
     * keystores or building is printed and becomes a null return. Both asset streams are closed by
     * try-with-resources.
     */
    public static SslContext getOpenSslClientContext() {
        if (openSslClientContext != null) return openSslClientContext;

        try (InputStream keyStream = App.getInstance().getAssets().open(CLIENT_JKS);
             InputStream trustCertStream = App.getInstance().getAssets().open(CLIENT_CA)) {

            // 加载PKCS12密钥库
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE);
            // The same password decrypts the keystore file here and unlocks the private key in
            // kmf.init below, so the two must match.
            keyStore.load(keyStream, C_JKS_PASS.toCharArray());

            // 初始化KeyManagerFactory
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, C_JKS_PASS.toCharArray());

            // 加载信任证书（CA证书）
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            Certificate ca = cf.generateCertificate(trustCertStream);
            // load(null) creates an empty keystore; setCertificateEntry would throw on a keystore
            // that was never loaded.
            trustStore.load(null);
            // This single certificate is the only trust anchor, so server chains must lead to it
            // rather than to platform CAs.
            trustStore.setCertificateEntry("zochat", ca);

            // 初始化TrustManagerFactory
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);

            // 根据环境选择SSL提供者
            SslProvider provider;
            // Uses the native OpenSSL provider when Netty can load it, and otherwise falls back to
            // the JDK implementation.
            if (OpenSsl.isAvailable()) {
                provider = SslProvider.OPENSSL;
                ItalkLog.d("getOpenSslServerContext", "Native SSL provider is available; Link will use native provider. ");
            } else {
                provider = SslProvider.JDK;
                ItalkLog.d("getOpenSslServerContext", "Native SSL provider not available; Link will use JDK SSL provider. ");
            }

            // 构建客户端SSL上下文（启用双向认证）
            openSslClientContext = SslContextBuilder.forClient()
                    .sslProvider(provider)
                    .keyManager(kmf) // 客户端证书和私钥
                    .trustManager(tmf) // 信任的CA证书
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return openSslClientContext;
    }

    public static SSLEngine getOpenSslClientEngine(ByteBufAllocator allocator) {
        // requireNonNull turns a failed context build into a NullPointerException here rather than
        // a later failure on the engine.
        SSLEngine sslEngine = Objects.requireNonNull(getOpenSslClientContext()).newEngine(allocator);
        //设置启用的协议
        List<String> supportedProtocols = Arrays.asList(sslEngine.getSupportedProtocols());
        // Only TLSv1.2 is requested, and the loop keeps it only if the engine supports it; if not,
        // an empty array is set and the engine has no enabled protocol.
        String[] protocols = new String[]{"TLSv1.2"};
        List<String> enabledProtocols = new ArrayList<>();
        for (String protocol : protocols) {
            if (supportedProtocols.contains(protocol)) {
                enabledProtocols.add(protocol);
            }
        }
        sslEngine.setEnabledProtocols(enabledProtocols.toArray(new String[0]));
        // Client mode makes this engine send the first handshake message.
        sslEngine.setUseClientMode(true);
        return sslEngine;
    }


    /**
     * Connects on its own without the cached context; every exception propagates to the caller.
     */
    public static void main() throws Exception {
        // 1. 加载客户端 PKCS12 证书（带私钥）
        KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
        try (InputStream keyStream = App.getInstance().getAssets().open("chatClient.p12")) {
            clientKeyStore.load(keyStream, "<client-keystore-password>".toCharArray());  // 私钥密码
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(clientKeyStore, "<client-keystore-password>".toCharArray());

        // 2. 加载服务器证书（用于信任）
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate serverCert;
        try (InputStream trustCertStream = App.getInstance().getAssets().open("chatServer.crt")) {
            serverCert = (X509Certificate) cf.generateCertificate(trustCertStream);
        }
        KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustKeyStore.load(null); // 创建空的信任库
        trustKeyStore.setCertificateEntry("server", serverCert); // 添加服务器证书

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustKeyStore);

        // 3. 初始化 SSLContext（TLS）
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // A null SecureRandom lets the context use its default randomness source.
        sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        // 4. 创建 SSL Socket 连接
        try (SSLSocket socket = (SSLSocket) sslContext.getSocketFactory()
                .createSocket("203.0.113.10", 31090)) {
            // 5. 开始 SSL 握手
            socket.startHandshake();

            System.out.println("SSL 握手成功，协议: " + socket.getSession().getProtocol());
            System.out.println("Cipher suite: " + socket.getSession().getCipherSuite());
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(socket.getOutputStream()));
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(socket.getInputStream()));

            // 6. 发送/接收数据
            writer.write("Hello server\n");
            // BufferedWriter holds the line in memory until flushed; without this the server would
            // get nothing and readLine would wait.
            writer.flush();
            // Blocks until a newline or end of stream; returns null if the server closes first.
            String response = reader.readLine();
            System.out.println("服务器回复: " + response);
        }
    }
}
