package com.lorvidor.italk;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A user's eyes and hands on a StartApp.Device: what the front screen (or its dialog) shows, and taps on it. */
public final class Taps {

    /** The account loggedIn signs in with. */
    public static final String ACCOUNT = StartApp.ACCOUNT, PASSWORD = StartApp.PASSWORD;

    private Taps() {
    }

    /** The app started with start@italk.test logged in through the login screen, on the main screen. */
    public static StartApp.Device loggedIn() throws Exception {
        StartApp.Device device = new StartApp.Device(false);
        device.loginOnce();
        return device;
    }

    /** This user (start@italk.test) signed in on another device of theirs: its API calls act for the same account. */
    public static Peer me(StartApp.Device device) throws Exception {
        return Peer.signUp(device.server, StartApp.ACCOUNT, StartApp.PASSWORD);
    }

    /** Another user who asks this user for friendship, accepted on the new friends screen (Contacts tab); back on the tab. */
    public static Peer friendOf(StartApp.Device device, String account) throws Exception {
        Peer friend = Peer.signUp(device.server, account, account + "-pass");
        friend.api("friend/addFriend", "uid", String.valueOf(com.lorvidor.flychat.manager.UCManager.getInstance().getUserId()), "info", "hi");
        tap(device, id(device, R.id.rt_contact));
        tap(device, text(device, device.app.getString(R.string.new_friend_title)));
        tap(device, text(device, device.app.getString(R.string.new_friend_status3))); // the request's accept button
        device.runUntil(() -> com.lorvidor.dao.DbHelper.getInstance().getFriendContact(String.valueOf(friend.uid)) != null,
                "the friendship stored"); // leaving the screen before the answer cancels the accept
        back(device);
        return friend;
    }

    /** The profile hub, from the user's picture on the main screen's tool bar, which shows on the Contacts tab. */
    public static void hub(StartApp.Device device) {
        tap(device, id(device, R.id.rt_contact));
        tap(device, id(device, R.id.ivStart));
    }

    /** Waits until the front screen, or a popup or dialog shown over it, shows a view that test accepts. */
    public static View shown(StartApp.Device device, Predicate<View> test, String what) {
        View[] found = new View[1];
        device.runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            found[0] = popup(test);
            if (found[0] == null && dialog != null && dialog.isShowing()) {
                found[0] = find(dialog.getWindow().getDecorView(), test);
            }
            if (found[0] == null && device.front() != null) {
                found[0] = find(device.front().getWindow().getDecorView(), test);
            }
            return found[0] != null;
        }, what);
        return found[0];
    }

    /** A view that test accepts in a popup window shown over the screen (a drop-down menu), the newest first. */
    private static View popup(Predicate<View> test) {
        Object windows = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(Taps.class.getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.callInstanceMethod(windows, "getWindowViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getClass().getName().startsWith(PopupWindow.class.getName())) {
                View in = find(views.get(i), test);
                if (in != null) {
                    return in;
                }
            }
        }
        return null;
    }

    public static View id(StartApp.Device device, int id) {
        return shown(device, v -> v.getId() == id, "view " + id);
    }

    public static View text(StartApp.Device device, String text) {
        return shown(device, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), "\"" + text + "\"");
    }

    /** Waits until the front screen or its dialog shows the picture (a drawable resource) and answers its view. */
    public static View image(StartApp.Device device, int drawable) {
        Drawable art = device.app.getDrawable(drawable);
        return shown(device, v -> v instanceof ImageView && same(((ImageView) v).getDrawable(), art),
                device.app.getResources().getResourceEntryName(drawable));
    }

    private static boolean same(Drawable shown, Drawable art) {
        if (shown instanceof BitmapDrawable && art instanceof BitmapDrawable) {
            return ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) art).getBitmap());
        }
        return shown != null && (shown.getConstantState() == art.getConstantState() // else a shape, by its drawing
                || shown.getIntrinsicWidth() == art.getIntrinsicWidth() && shown.getIntrinsicHeight() == art.getIntrinsicHeight()
                && drawn(shown).sameAs(drawn(art)));
    }

    /** The colour a view shows at its centre, drawn as it stands. */
    public static int centre(View v) {
        return shot(v).getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** A view (a window's decor view: the screen) drawn as it stands. */
    public static Bitmap shot(View v) {
        Bitmap shown = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shown));
        return shown;
    }

    /** The colour most pixels in the box show, opaque. */
    public static int most(Bitmap shot, Rect box) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = box.top; y < box.bottom; y++) {
            for (int x = box.left; x < box.right; x++) {
                counts.merge(shot.getPixel(x, y) | 0xFF000000, 1, Integer::sum);
            }
        }
        return Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    /** Where the view lies in its window. */
    public static Rect inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The contrast (1 to 21) of two colours, each taken opaque. */
    public static double contrast(int a, int b) {
        double one = ColorUtils.calculateLuminance(a | 0xFF000000), other = ColorUtils.calculateLuminance(b | 0xFF000000);
        return (Math.max(one, other) + .05) / (Math.min(one, other) + .05);
    }

    private static Bitmap drawn(Drawable d) {
        Bitmap b = Bitmap.createBitmap(Math.max(d.getIntrinsicWidth(), 8), Math.max(d.getIntrinsicHeight(), 8), Bitmap.Config.ARGB_8888);
        Rect was = d.copyBounds();
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        d.setBounds(was);
        return b;
    }

    private static View find(View v, Predicate<View> test) {
        if (!v.isShown()) {
            return null;
        }
        if (test.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) { // the one drawn on top first
                View in = find(((ViewGroup) v).getChildAt(i), test);
                if (in != null) {
                    return in;
                }
            }
        }
        return null;
    }

    /** Taps the view (its nearest clickable ancestor), after the half second the app's double-tap guards ask for. */
    public static void tap(StartApp.Device device, View v) {
        device.run(600);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) { // a row of a list taps through its list
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                device.run(300);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        device.run(300);
    }

    /** On the camera screen, once its camera shows the preview, the user taps the shutter, then keeps the picture. */
    public static void takePicture(StartApp.Device device) {
        com.otaliastudios.cameraview.CameraView camera = (com.otaliastudios.cameraview.CameraView) id(device, R.id.video_preview);
        device.runUntil(() -> camera.getPictureSize() != null, "the camera's preview");
        tap(device, ((ViewGroup) id(device, R.id.capture_layout)).getChildAt(0)); // the shutter
        tap(device, image(device, android.R.drawable.ic_menu_send));
    }

    /** The user presses the back key. */
    public static void back(StartApp.Device device) {
        device.front().onBackPressed();
        device.run(500);
    }

    /** The view with this id in the same list row as v. */
    public static View inRow(View v, int id) {
        while (!(v.getParent() instanceof android.widget.AdapterView) && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** The user types into a text field. */
    public static void type(StartApp.Device device, int id, String text) {
        ((TextView) id(device, id)).setText(text);
    }
}
