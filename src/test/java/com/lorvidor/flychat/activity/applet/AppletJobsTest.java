package com.lorvidor.flychat.activity.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.AppletList;
import com.lorvidor.flychat.activity.AppletWebActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.MiniHelper;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.ZipFileUtil;
import com.lorvidor.italk.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Mini-programs: opened from the applets tab (signed in through the stand-in server, or an offline zip package), and the local list. */
@RunWith(RobolectricTestRunner.class)
public class AppletJobsTest {
    private ScreenTests.Server server;
    private HttpServer packages;
    private Activity tab;

    @Before
    public void setUp() throws Exception {
        server = new ScreenTests.Server();
        App.getInstance2().setAppStatus(1);
        server.signInApp(server.login("mini@applet.test"), "mini@applet.test");
        tab = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (packages != null) {
            packages.stop(0);
        }
        server.stop();
    }

    private static byte[] zipWithIndex(String html) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("dist/index.html"));
            zip.write(html.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A program's package where its url points (the program host; the app's server only answers its sign-in). */
    private String host(byte[] zip) throws IOException {
        packages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        packages.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        packages.start();
        return "http://127.0.0.1:" + packages.getAddress().getPort() + "/pkg/weather.zip";
    }

    private static MiniLocalModel program(long id, String name, String url, int requireAuth) {
        MiniLocalModel m = new MiniLocalModel();
        m.setProgramId(id);
        m.setProgramName(name);
        m.setCategoryId(3);
        m.setUrl(url);
        m.setLoadType(1);
        m.setRequireAuth(requireAuth);
        return m;
    }

    @Test
    public void aProgramNeedingSignInIsRefusedAndAnOpenOneIsUnpackedAndShown() throws Exception {
        String url = host(zipWithIndex("<html><body>sunny</body></html>"));

        // the stand-in server knows no mini-program, so its sign-in is refused and nothing opens
        MiniHelper.getInstance().startActivity(tab, "AppletFragment", program(7, "Locked", url, 1), "refresh_local");
        ScreenTests.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the sign-in refusal");
        assertNull(shadowOf(tab).getNextStartedActivity());
        assertNull(DbHelper.getInstance().getMiniByProgramId(7));

        MiniHelper.getInstance().startActivity(tab, "AppletFragment", program(8, "Weather", url, 0), "refresh_local");
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(AppletWebActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AppletWebActivity> controller = Robolectric.buildActivity(AppletWebActivity.class, intent).setup();
        WebView web = findWebView(controller.get().getWindow().getDecorView());
        assertNotNull(web);
        ScreenTests.await(() -> shadowOf(web).getLastLoadedUrl() != null, "the program's page");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/dist/index.html"));
        MiniLocalModel stored = DbHelper.getInstance().getMiniByProgramId(8);
        assertTrue("recently used, with its unpacked folder", new File(stored.getLocalPath(), "dist/index.html").isFile());
        controller.pause().stop().destroy();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLocalProgramIsDeletedFromTheListWithItsUnpackedFiles() throws Exception {
        File zip = File.createTempFile("notes", ".zip");
        Files.write(zip.toPath(), zipWithIndex("<p>notes</p>"));
        File unpacked = new File(App.getInstance2().getFilesDir(), "mini/notes");
        ZipFileUtil.unzipFile(zip.getPath(), unpacked.getPath());
        assertEquals(1, ZipFileUtil.getFilesInDirectory(unpacked.getPath(), "index.html").size());
        MiniLocalModel notes = program(11, "Notes", "http://127.0.0.1/notes.zip", 0);
        notes.setLocalPath(unpacked.getPath());
        notes.setTimesTamp(100);
        DbHelper.getInstance().saveOrUpdateMini(notes);
        MiniLocalModel clock = program(12, "Clock", "http://127.0.0.1/clock.zip", 0);
        clock.setTimesTamp(200);
        DbHelper.getInstance().saveOrUpdateMini(clock);

        AppletList.startAppletList(tab, null, "Recently used", -1);
        ActivityController<AppletList> controller = Robolectric.buildActivity(AppletList.class, shadowOf(tab).getNextStartedActivity()).setup();
        AppletList list = controller.get();
        RecyclerView rows = list.findViewById(R.id.gv_theme);
        assertEquals(2, rows.getAdapter().getItemCount());

        list.findViewById(R.id.txt_right).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View notesRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("Notes".contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_name)).getText())) {
                notesRow = row;
            }
        }
        notesRow.findViewById(R.id.iv_forbid).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();

        ScreenTests.await(() -> rows.getAdapter().getItemCount() == 1, "the list without Notes");
        assertNull(DbHelper.getInstance().getMiniByProgramId(11));
        assertNotNull(DbHelper.getInstance().getMiniByProgramId(12));
        assertFalse("the unpacked files are gone", unpacked.exists());
        controller.pause().stop().destroy();
    }
}
