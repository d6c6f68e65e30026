/*
 * Stand-in for the IM service the app talks to (its HTTPS API, file domain and TLS link), for
 * running the app's jobs on this machine: everything in memory, on 127.0.0.1, filling only as
 * clients act. Verification codes are printed to the console, standing in for the SMS and mail
 * gateway.
 *
 *   java -jar stubs/server/target/stub-server.jar [--http-port 8443] [--link-port 9443] [--applets DIR]
 *
 * Port 0 picks a free port. The app is pointed at the printed https address (AppConfig.DOMAIN and
 * FILE_DOMAIN); the link's host and port reach the app in the answers of profile/login, user/token
 * and user/linkInfo. Tests can run it in-process with StubServer.start(httpPort, linkPort). The
 * mini-programs it holds come from --applets DIR, or -Dstub.applets=DIR in-process (see Applets).
 */
package com.lorvidor.stubserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final String HOST = "127.0.0.1";
    /** Password of certs/server.p12, as make-certs.sh gives it. */
    static final String SERVER_PASS = "stub-server-pass";

    private final Store store = new Store();
    private HttpsServer https;
    private ExecutorService httpThreads;
    private LinkServer link;
    private int httpPort;
    private int linkPort;

    private StubServer() {
    }

    /** Starts both sides on 127.0.0.1; 0 picks a free port. */
    public static StubServer start(int httpPort, int linkPort) throws Exception {
        StubServer s = new StubServer();
        s.run(httpPort, linkPort);
        return s;
    }

    public int httpPort() {
        return httpPort;
    }

    public int linkPort() {
        return linkPort;
    }

    /** The value for AppConfig.DOMAIN and FILE_DOMAIN: https://127.0.0.1:port (no trailing '/'). */
    public String baseUrl() {
        return "https://" + HOST + ":" + httpPort;
    }

    /**
     * The last verification code sent to an account and not yet used, as the console shows it
     * (the stand-in SMS/mail inbox); null if none.
     */
    public String sentCode(String areaCode, String account) {
        return store.codes.get(Store.accountKey(areaCode, account));
    }

    /** The bug reports and complaints received so far (the app's fields plus kind and fromUid), oldest first. */
    public java.util.List<com.google.gson.JsonObject> reports() {
        return new java.util.ArrayList<>(store.reports);
    }

    public void stop() {
        if (https != null) https.stop(0);
        if (httpThreads != null) httpThreads.shutdownNow();
        if (link != null) link.stop();
    }

    private void run(int wantHttp, int wantLink) throws Exception {
        KeyManagerFactory kmf = serverKeys();
        SslContext linkTls = SslContextBuilder.forServer(kmf)
                .sslProvider(SslProvider.JDK)
                .trustManager(clientCertificate())
                .clientAuth(ClientAuth.REQUIRE)
                .protocols("TLSv1.2", "TLSv1.3")
                .build();
        link = new LinkServer(store, linkTls);
        Api api = new Api(store, link, HOST);
        linkPort = link.start(HOST, wantLink);

        SSLContext httpTls = SSLContext.getInstance("TLS");
        httpTls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(HOST, wantHttp), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(httpTls));
        https.createContext("/", api);
        httpThreads = Executors.newFixedThreadPool(8);
        https.setExecutor(httpThreads);
        https.start();
        httpPort = https.getAddress().getPort();
        api.setAddresses(baseUrl(), linkPort);
    }

    /** certs/ beside the sources (or -Dstub.certs=DIR), else the copy packed into the jar. */
    private static InputStream cert(String name) throws IOException {
        String dir = System.getProperty("stub.certs");
        if (dir != null) return new FileInputStream(new File(dir, name));
        InputStream in = StubServer.class.getResourceAsStream("/certs/" + name);
        if (in == null) throw new IOException("certs/" + name + " missing: run stubs/server/make-certs.sh, then build");
        return in;
    }

    private static KeyManagerFactory serverKeys() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = cert("server.p12")) {
            ks.load(in, SERVER_PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, SERVER_PASS.toCharArray());
        return kmf;
    }

    private static X509Certificate clientCertificate() throws Exception {
        try (InputStream in = cert("chatClient.crt")) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    public static void main(String[] args) throws Exception {
        int http = 8443;
        int link = 9443;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--http-port": http = Integer.parseInt(args[i + 1]); break;
                case "--link-port": link = Integer.parseInt(args[i + 1]); break;
                case "--applets": System.setProperty(Applets.FOLDER, args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        StubServer s = start(http, link);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("[stub-server] HTTPS API and files on " + s.baseUrl() + "  (AppConfig.DOMAIN / FILE_DOMAIN)");
        System.out.println("[stub-server] TLS link on " + HOST + ":" + s.linkPort() + "  (handed out as linkInfo)");
        System.out.println("[stub-server] verification codes are printed here; Ctrl-C stops");
        Thread.currentThread().join();
    }
}
