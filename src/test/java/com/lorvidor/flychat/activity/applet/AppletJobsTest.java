/*
 * Drives the mini-program screens under Robolectric against the in-process stub server, whose
 * program directory is handed over by a system property before the device is built. The view
 * helpers search a window's tree depth-first: text matches shown TextViews exactly, near climbs
 * from a view to the closest subtree holding a given id, and await retries until the text appears.
 * appletsTab must run before open or any check against main, because it is what sets main. open
 * taps a tile, reads the page file the WebView last loaded, then backs out to main so the next
 * call starts from the same screen.
 */
package com.lorvidor.flychat.activity.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.activity.AppletList;
import com.lorvidor.flychat.activity.AppletWebActivity;
import com.lorvidor.flychat.activity.ChatActivityTest;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.view.search.AppletSearchView;
import com.lorvidor.italk.Peer;
import com.lorvidor.italk.R;
import com.lorvidor.italk.StartApp;
import com.lorvidor.italk.Taps;
import com.network.protocol.link.body.SendItalkMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.Predicate;

/**
 * Mini-programs (jobs 14, 59, 60, 39) from the start, against the stand-in server holding the two programs of
 * src/test/resources/applets: Weather (open) and Notes (needs sign-in), both in the category Tools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppletJobsTest {
    private StartApp.Device device;
    /**
     * Set only by appletsTab; open and the front-is-main checks compare against it, so a test that
     * skips appletsTab would compare against null.
     */
    private FlyMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The applets resource folder as a file path; set before the Device is built and cleared
        // in tearDown so it does not carry over to later tests in this JVM.
        System.setProperty("stub.applets", new File(getClass().getResource("/applets").toURI()).getPath());
        device = new StartApp.Device(false);
    }

    @After
    public void tearDown() {
        device.stop();
        System.clearProperty("stub.applets");
    }

    /**
     * Pre-order depth-first search: the root is tested first, then each child subtree in order, so
     * the first match in layout order wins; a non-ViewGroup stops the loop at once, and no match
     * anywhere gives null.
     */
    private static View find(View root, Predicate<View> which) {
        if (which.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), which);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View text(View root, String text) {
        // contentEquals compares the characters only, so a styled label still matches; hidden
        // views never match, which lets a text vanishing from the screen count as gone.
        return find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** The nearest enclosing view with the id (a tile's rl_bg, a category row's tv_more beside its name). */
    private static View near(View v, int id) {
        // At each level findViewById searches that ancestor's whole subtree, so the answer comes
        // from the smallest enclosing subtree holding the id; the climb ends at a parent that is
        // not a View, the window's root.
        for (View up = v; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            View found = up.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View await(View root, String text) {
        // runUntil reports no view, so the search runs once more after the wait succeeds.
        device.runUntil(() -> text(root, text) != null, "\"" + text + "\" on " + device.front());
        return text(root, text);
    }

    /** The user taps the main screen's applets tab, which lists the category. */
    private View appletsTab() {
        // The cast assumes login has left the main screen in front.
        main = (FlyMainActivity) device.front();
        main.findViewById(R.id.rt_applet).performClick();
        await(main.getWindow().getDecorView(), "Tools");
        return main.getWindow().getDecorView();
    }

    /** Taps a program's tile; its page loads from the unpacked zip. Answers the page's file. */
    private File open(String name) {
        near(await(main.getWindow().getDecorView(), name), R.id.rl_bg).performClick();
        device.runUntil(() -> device.front() instanceof AppletWebActivity, name + "'s page");
        WebView web = (WebView) find(device.front().getWindow().getDecorView(), v -> v instanceof WebView);
        device.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null, name + "'s index.html");
        // The loaded URL is a file URL; its path names the unpacked page on disk, which the
        // assertion requires to be an existing index.html.
        File page = new File(Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath());
        assertTrue(page.getPath(), page.getName().equals("index.html") && page.isFile());
        // Backing out here keeps main in front, which the next open and the tab lookups rely on.
        device.front().onBackPressed();
        device.runUntil(() -> device.front() == main, "the main screen");
        return page;
    }

    @Test
    public void programsAreListedSearchedOpenedAndKeptAsRecentlyUsed() throws Exception {
        device.loginOnce();
        View tab = appletsTab();
        await(tab, "Weather");
        await(tab, "Notes");

        near(text(tab, "Tools"), R.id.tv_more).performClick();
        device.runUntil(() -> device.front() instanceof AppletList, "the category's list");
        Activity category = device.front();
        await(category.getWindow().getDecorView(), "Notes");
        await(category.getWindow().getDecorView(), "Weather");
        category.findViewById(R.id.iv_left).performClick();
        device.runUntil(() -> device.front() == main, "the main screen");

        near(text(tab, main.getString(R.string.applet_hint)), R.id.layout_search).performClick();
        device.run(500);
        AppletSearchView search = (AppletSearchView) find(tab, v -> v instanceof AppletSearchView);
        EditText field = search.findViewById(R.id.etSearch);
        // "weath" matches Weather only, so Notes must be absent from the results.
        field.setText("weath");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(search, "Weather");
        assertNull(text(search, "Notes"));
        RecyclerView results = search.findViewById(R.id.gv_theme);
        field.setText(" ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // an empty keyword: no request, the results go
        device.runUntil(() -> results.getAdapter().getItemCount() == 0, "no results");
        // The count is checked again after a further half second so that a late response refilling
        // the list would fail the test.
        device.run(500);
        assertEquals(0, results.getAdapter().getItemCount());
        search.findViewById(R.id.tvCancel).performClick();
        device.run(500);

        open("Weather");
        File notes = open("Notes"); // signed in (miniProgram/auth) on the way
        File weather = open("Weather"); // its own page again, not the one opened last
        // Weather's page is told apart from Notes' by its content, which shows the earlier Notes
        // open did not leave its page in place.
        assertTrue(new String(java.nio.file.Files.readAllBytes(weather.toPath())).contains("sunny"));

        near(await(tab, main.getString(R.string.recently_used)), R.id.tv_more).performClick();
        device.runUntil(() -> device.front() instanceof AppletList, "the recently used list");
        View recent = device.front().getWindow().getDecorView();
        await(recent, "Weather");
        device.front().findViewById(R.id.txt_right).performClick(); // edit
        device.run(300);
        // The row's forbid icon asks for removal; tv_sure on the dialog that appears confirms it.
        near(text(recent, "Notes"), R.id.iv_forbid).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        device.runUntil(() -> text(recent, "Notes") == null, "the list without Notes");
        // notes is the page file returned by the earlier open, so its absence shows removal
        // deleted the unpacked files while Weather's stayed.
        assertFalse("its unpacked files are gone", notes.exists());
        assertTrue("Weather's files are kept", weather.exists());
        assertTrue(text(recent, "Weather") != null);

        device.front().findViewById(R.id.iv_left).performClick();
        device.runUntil(() -> device.front() == main, "the main screen");
        open("Notes"); // opened again, it is used again
        near(await(tab, main.getString(R.string.recently_used)), R.id.tv_more).performClick();
        device.runUntil(() -> device.front() instanceof AppletList, "the recently used list");
        await(device.front().getWindow().getDecorView(), "Notes");
    }

    /** Job 14: the page's capsule dragged to the left edge, its close icon (now on the left) closes the page at the first tap. */
    @Test
    public void capsuleDraggedToTheLeftClosesThePageAtTheFirstTap() throws Exception {
        device.loginOnce();
        near(await(appletsTab(), "Weather"), R.id.rl_bg).performClick();
        View page = Taps.id(device, R.id.tv_line).getRootView();
        Rect line = Taps.inWindow(page.findViewById(R.id.tv_line));
        // Three points: down at the line's centre, a move to x=20, then lifted at x=20, all at the
        // same height.
        finger(page, line.centerX(), line.centerY(), 20, line.centerY(), 20, line.centerY()); // dragged by its middle
        device.run(1000); // snapped to the edge
        Rect close = Taps.inWindow(page.findViewById(R.id.iv_more)); // on the left it shows the close image
        finger(page, close.centerX(), close.centerY(), close.centerX(), close.centerY());
        device.run(1000);
        assertTrue(device.front() == main);
    }

    /** A finger put down at the first point, moved through the others and lifted at the last, as the screen hands it over. */
    private static void finger(View root, int... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last pair UP, any pair between MOVE; for six values i=0
            // is DOWN, i=2 MOVE, i=4 UP, and two values give DOWN then UP, a tap at one spot.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times grow by 50 ms per index step, so i=4 is stamped t+200 while all share
            // the down time t.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, xy[i], xy[i + 1], 0));
        }
    }

    @Test
    public void aProgramSharedIntoAChatArrivesAsAMiniProgramCard() throws Exception {
        // Signed up with the device's own account, so the friend befriends the user the device
        // logs in as.
        Peer me = Peer.signUp(device.server, StartApp.ACCOUNT, StartApp.PASSWORD); // the user's other device
        try (Peer friend = Peer.signUp(device.server, "friend@applet.test", "friend-pass-1").connect()) {
            // Both sides add each other before the device logs in, so the friendship exists when
            // its chat list loads.
            friend.api("friend/addFriend", "uid", String.valueOf(me.uid));
            me.api("friend/addFriend", "uid", String.valueOf(friend.uid));
            device.loginOnce();
            // A long press opens the tile's menu, whose rlForward row leads to the chat picker.
            near(await(appletsTab(), "Weather"), R.id.rl_bg).performLongClick();
            device.run(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.rlForward).performClick();
            device.run(300);
            Dialog share = ShadowDialog.getLatestDialog();
            RecyclerView chats = share.findViewById(R.id.recyclerview);
            device.runUntil(() -> chats.getChildCount() > 0, "the chats to share into");
            chats.getChildAt(0).performClick();
            // The send button's label carries the count of chosen chats, here formatted with 1.
            Taps.tap(device, Taps.text(device, device.app.getString(R.string.shar_select_chat, "1"))); // "send" once a chat is chosen

            SendItalkMessage.SendDirectMessage card;
            // Messages of other types are skipped until the first one of type 67 arrives.
            do { // past the friendship's notice
                card = ChatActivityTest.received(device, friend);
            } while (card.getMsgType() != 67);
            assertTrue(card.getMsgContent(), card.getMsgContent().contains("\"programName\":\"Weather\""));
        }
    }
}
