/*
 * Drives IMGViewPagerActivity through its real views. openEditor writes grey 200x100 PNGs into a
 * temporary folder, calls TRSPictureEditor.editImgs from a bare Activity, builds the editor from
 * the intent that call started, lays it out at 1080x1920 and waits until the page canvas yields a
 * bitmap. Each test clicks bar and page controls, finishes the editor, and decodes the edited file
 * that onComplete recorded to check its shape or pixels. result holds the opened paths at index 0
 * and the edited paths at index 1. barView and findPage keep the editor's bar apart from the page
 * views, which reuse some of the same ids.
 */
package com.lorvidor.flychat.picediting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.picediting.activity.IMGViewPagerActivity;
import com.lorvidor.flychat.picediting.view.IMGView;
import com.lorvidor.flychat.picediting.view.ViewPageImageItem;
import com.lorvidor.italk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 89: a picture opened in the editor, turned in the crop bar and finished comes back as an edited copy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditorScreenTest {

    /**
     * A fresh folder per test, so the file names openEditor creates never clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pictureTurnedInTheCropBarComesBackEdited() throws Exception {
        List<List<String>> result = new ArrayList<>();
        IMGViewPagerActivity editor = openEditor(result);
        // With no extra names given, the editor holds one page, and findPage returns it.
        ViewPageImageItem page = findPage(editor.findViewById(R.id.image_viewPage));

        barView(editor, R.id.btn_clip).performClick();              // the top bar's crop tool
        // Turn and done are page controls shown once the bar's crop tool is on.
        page.findViewById(R.id.ib_clip_rotate).performClick();
        page.findViewById(R.id.ib_clip_done).performClick();
        page.findViewById(R.id.rl_done).performClick();            // the page saves its edit
        barView(editor, R.id.btn_clip).performClick();              // opened again and cancelled, the changes not kept
        page.findViewById(R.id.rl_cancel).performClick();
        // Cancelling the page raises a dialog that must be answered before the bar's done button
        // is reached.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        barView(editor, R.id.rl_done).performClick();               // the editor hands the set back
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // not into the album

        assertTrue(editor.isFinishing());
        // The first list is just the path passed in, the untouched grey.png.
        assertEquals(Collections.singletonList(new File(folder.getRoot(), "grey.png").getPath()), result.get(0));
        assertEquals(1, result.get(1).size());
        Bitmap edited = BitmapFactory.decodeFile(result.get(1).get(0));
        // The source is 200 wide and 100 tall, so only a quarter turn makes the copy taller than
        // wide; the cancelled second session must not have undone it.
        assertTrue(edited.getHeight() > edited.getWidth());
    }

    @Test
    public void boxDrawnWithThePagesBoxToolComesBackInTheEditedPicture() throws Exception {
        List<List<String>> result = new ArrayList<>();
        IMGViewPagerActivity editor = openEditor(result);
        ViewPageImageItem page = findPage(editor.findViewById(R.id.image_viewPage));
        IMGView canvas = page.findViewById(R.id.image_canvas);

        barView(editor, R.id.rb_doodle).performClick();             // the top bar's draw tool
        page.findViewById(R.id.rb_box).performClick();             // the page's box tool
        // The drag runs from 200 left and 100 above the canvas centre to the same offset below and
        // right, a 400x200 diagonal.
        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        // All three events share this down time; each later one is 20 ms on.
        long down = SystemClock.uptimeMillis();
        float[][] finger = {{cx - 200, cy - 100}, {cx, cy}, {cx + 200, cy + 100}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, actions[i], finger[i][0], finger[i][1], 0);
            canvas.dispatchTouchEvent(event);
            event.recycle();
        }
        page.findViewById(R.id.rl_done).performClick();
        barView(editor, R.id.rl_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        // A box from corner to corner: its top edge is drawn and its middle left grey (a line
        // drawn along the finger would be the other way round).
        Bitmap edited = BitmapFactory.decodeFile(result.get(1).get(0));
        // left and top start past the far edges and right and bottom at -1, so the first non-grey
        // pixel sets all four; if none is found, right stays -1 and the next assert fails.
        int left = edited.getWidth(), top = edited.getHeight(), right = -1, bottom = -1;
        for (int x = 0; x < edited.getWidth(); x++) {
            for (int y = 0; y < edited.getHeight(); y++) {
                if (!isGrey(edited.getPixel(x, y))) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // The drawn bounds must span more than 10 pixels each way.
        assertTrue("something drawn", right > left + 10 && bottom > top + 10);
        int middle = (left + right) / 2;
        // Of the top row and the one under it in the middle column, at least one must be coloured,
        // so the edge may fall on either row.
        assertFalse(isGrey(edited.getPixel(middle, top)) && isGrey(edited.getPixel(middle, top + 1)));
        assertTrue(isGrey(edited.getPixel(middle, (top + bottom) / 2)));
    }

    @Test
    public void pageUncheckedInASetIsNotHandedBackWithAnEditedOne() throws Exception {
        List<List<String>> result = new ArrayList<>();
        IMGViewPagerActivity editor = openEditor(result, "second.png");
        ViewPageImageItem page = findPage(editor.findViewById(R.id.image_viewPage));
        ViewPager pager = editor.findViewById(R.id.image_viewPage);

        // page was found before the pager moved; the test goes back to item 0 before using it
        // again.
        pager.setCurrentItem(1);
        barView(editor, R.id.iv_item_check).performClick();         // the second picture unchecked
        pager.setCurrentItem(0);
        barView(editor, R.id.btn_clip).performClick();              // the first one turned
        page.findViewById(R.id.ib_clip_rotate).performClick();
        page.findViewById(R.id.ib_clip_done).performClick();
        page.findViewById(R.id.rl_done).performClick();
        // The set form finishes with the bar's rl_send rather than rl_done.
        barView(editor, R.id.rl_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // not into the album

        // Only the still checked, turned first picture comes back; the unchecked second is left
        // out.
        assertEquals(1, result.get(1).size());
        Bitmap edited = BitmapFactory.decodeFile(result.get(1).get(0));
        assertTrue(edited.getHeight() > edited.getWidth());
    }

    /**
     * Opens a grey 200x100 picture in the editor as LocalImageVideoBrowserActivity's edit button
     * does (finish with "done"), or with more grey pictures named in set as a set of pictures, all
     * checked, as ImageVideoBrowserActivity's edit button does for a group (finish with "send"),
     * and waits for it to load; the finish adds the paths and then the edited paths to result.
     */
    private IMGViewPagerActivity openEditor(List<List<String>> result, String... set) throws Exception {
        App.getInstance2().setAppStatus(1);
        // grey.png is always first, and the set's names follow in the order given.
        List<String> names = new ArrayList<>(Collections.singletonList("grey.png")), paths = new ArrayList<>();
        Collections.addAll(names, set);
        for (String name : names) {
            File picture = folder.newFile(name);
            // Color.GRAY has every channel at 0x88 (136), inside isGrey's 98 to 158 window.
            Bitmap grey = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            grey.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // PNG is lossless, so the decoded pixels stay exactly that grey.
                grey.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(picture.getPath());
        }
        // A non-empty set picks the set form: the paths are also passed, as a separate copy, in
        // the fifth argument, and the two flags before the listener are swapped.
        boolean photos = set.length > 0;
        // A bare Activity starts the editor; its next started intent is the one the editor is
        // built from.
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        TRSPictureEditor.editImgs(browser, photos, paths, new ArrayList<>(), photos ? new ArrayList<>(paths) : new ArrayList<>(),
                new ArrayList<>(), 0, true, !photos, photos, new TRSPictureEditor.EditImgsAdapter() {
                    @Override
                    public void onComplete(List<String> paths, boolean isPic, List<String> editedPaths, String caption,
                                           List<SendMediaModel> mediaModels) {
                        result.add(paths);
                        result.add(editedPaths);
                    }
                });
        IMGViewPagerActivity editor = Robolectric.buildActivity(IMGViewPagerActivity.class,
                shadowOf(browser).getNextStartedActivity()).setup().visible().get();
        IMGView canvas = findPage(editor.findViewById(R.id.image_viewPage)).findViewById(R.id.image_canvas);
        // layOut always answers true, so the wait really turns on saveBitmap; each poll lays out
        // again in case the picture arrived after the last pass.
        ScreenTests.await(() -> layOut(editor) && canvas.saveBitmap() != null, "the picture loaded");
        return editor;
    }

    /**
     * Each channel must lie within 30 of 128, that is 98 to 158.
     */
    private static boolean isGrey(int pixel) {
        return Math.abs(Color.red(pixel) - 128) < 30 && Math.abs(Color.green(pixel) - 128) < 30
                && Math.abs(Color.blue(pixel) - 128) < 30;
    }

    private static boolean layOut(Activity activity) {
        // Forces an exact 1080x1920 measure and layout on the whole window so the canvas has a
        // real size; returns true so it can be chained into the await condition.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The editor's own view with this id, not the page's of the same id. */
    private static View barView(Activity editor, int id) {
        // Matches are gathered in tree order and the first is answered; with none, get(0) throws.
        List<View> found = new ArrayList<>();
        collect(editor.getWindow().getDecorView(), id, found);
        return found.get(0);
    }

    private static void collect(View view, int id, List<View> found) {
        // Stops at any page, so a page's views of the same id are never matched.
        if (view instanceof ViewPageImageItem) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Depth first in child order, answering the first page met, or null when there is none.
     */
    private static ViewPageImageItem findPage(View view) {
        if (view instanceof ViewPageImageItem) {
            return (ViewPageImageItem) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPageImageItem page = findPage(((ViewGroup) view).getChildAt(i));
                if (page != null) {
                    return page;
                }
            }
        }
        return null;
    }
}
