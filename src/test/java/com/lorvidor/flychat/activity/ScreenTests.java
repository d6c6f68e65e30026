package com.lorvidor.flychat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;
import com.lorvidor.stubserver.StubServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * What the screen tests share: waiting on the main looper, and the stand-in server (stubs/server)
 * started in-process with the app pointed at it, its accounts signed up and driven over HTTPS.
 */
public final class ScreenTests {

    private ScreenTests() {
    }

    public static void await(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Like await, but the main looper's clock also moves on with real time, so what the code posts
     * with a delay (postDelayed) runs too.
     */
    public static void awaitRunning(BooleanSupplier condition, String what) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, what);
    }

    /** Lays a view out on a 1080x1920 screen (a RecyclerView makes its rows only then); true when it has children. */
    public static boolean layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return !(view instanceof android.view.ViewGroup) || ((android.view.ViewGroup) view).getChildCount() > 0;
    }

    /** Taps a view after FastClickUtil's half second since the last tap let through, so the tap is not dropped. */
    public static void tap(android.view.View view) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /**
     * Makes cls the top activity that ActivityManager.getRunningTasks reports (Robolectric reports
     * none): NecessaryRequestHelper's once-per-login requests (friend list, user info) skip when it is empty.
     */
    public static void setTopActivity(Class<? extends android.app.Activity> cls) {
        Context ctx = App.getInstance2();
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(ctx, cls);
        shadowOf((android.app.ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }

    /** The stand-in server, with the app's HTTP clients pointed at it. */
    public static final class Server {
        public final StubServer stub;
        private final SSLContext tls;

        public Server() throws Exception {
            Context ctx = App.getInstance2();
            // ButterKnife turns its click guard back on from the main looper; a test that ended
            // before that left it off for the tests after it in this JVM.
            Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.set(null, true);
            // Screens of earlier tests in this JVM that were never destroyed are still subscribed to
            // the default EventBus (and would answer this test's events too): start with a new one.
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            stub = StubServer.start(0, 0);
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            try (InputStream in = ctx.getAssets().open("chatServer.crt")) {
                trust.setCertificateEntry("stand-in", CertificateFactory.getInstance("X.509").generateCertificate(in));
            }
            File file = File.createTempFile("stand-in-trust", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trust.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("italk.server", stub.baseUrl());
            AppConfig.DOMAIN = stub.baseUrl();
            AppConfig.FILE_DOMAIN = stub.baseUrl();
            for (String name : new String[]{"sInstance", "sInstanceGet"}) {
                Field f = ThirdLibs.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            tls = SSLContext.getInstance("TLS");
            tls.init(null, tmf.getTrustManagers(), null);
        }

        public void stop() {
            stub.stop();
        }

        /** Signs an account up (code login); answers the login data: tokenId, userInfo{uid, …}. */
        public JsonObject login(String account) throws IOException {
            post("profile/sendCode", null, "account", account, "type", "4", "areaCode", "");
            return post("profile/login", null, "account", account, "type", "2", "areaCode", "",
                    "checkCode", stub.sentCode("", account)).getAsJsonObject();
        }

        /** Makes the app run as this account, the way the login screen stores it. */
        public void signInApp(JsonObject login, String account) {
            LoginInfoModel info = new Gson().fromJson(login, LoginInfoModel.class);
            // As the login screen does first: the once-per-login requests (contacts, user info, …) run again.
            com.lorvidor.flychat.manager.NecessaryRequestHelper.login();
            UCManager.getInstance().saveLoginInfo(Robolectric.buildActivity(android.app.Activity.class).setup().get(), info, account);
            UCManager.getInstance().supplementAndSaveLoginInfo(info, account, UCManager.LOGIN_TYPE_EMAIL);
        }

        /** An API call as the account holding token (null before login); answers the envelope's data. */
        public JsonElement post(String path, String token, String... kv) throws IOException {
            Map<String, String> form = new LinkedHashMap<>();
            if (token != null) {
                form.put("tokenId", token);
            }
            for (int i = 0; i + 1 < kv.length; i += 2) {
                form.put(kv[i], kv[i + 1]);
            }
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpsURLConnection c = (HttpsURLConnection) new URL(stub.baseUrl() + "/api/v2/" + path).openConnection();
            c.setSSLSocketFactory(tls.getSocketFactory());
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject env = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(path + ": " + env, 0, env.get("code").getAsInt());
                return env.get("data");
            }
        }
    }
}
