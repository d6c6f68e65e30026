/*
 * Tests IMGView directly, with no activity. setUp writes a grey 200x100 JPEG, sizes a new IMGView
 * to exactly 200x100 and loads the file through FilesUtils.getSDCardImg, so a drag's view
 * coordinates land on the same picture pixels. Each test sets the doodle mode, drags a red stroke
 * with drag, adds a blue text sticker, then reads pixels from saveBitmap or from the file
 * FileUtils.savePicture writes. The colour helpers use loose thresholds, since JPEG and
 * anti-aliasing shift exact values.
 */
package com.lorvidor.flychat.picediting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.picediting.core.IMGMode;
import com.lorvidor.flychat.picediting.core.IMGText;
import com.lorvidor.flychat.picediting.utils.FilesUtils;
import com.lorvidor.flychat.utils.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Editing a page as the editor does: the picture is loaded from its file, a pen stroke and a text
 * are put on it, and the result is saved to a new file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IMGViewEditTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File source;
    private IMGView view;

    @Before
    public void setUp() throws Exception {
        // Set by hand because the Config runs a plain Application, not App.
        App.setContext(RuntimeEnvironment.getApplication());
        Bitmap grey = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.GRAY);
        source = folder.newFile("source.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // JPEG stays lossy even at quality 100, which is why isGrey allows a margin.
            grey.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        view = new IMGView(RuntimeEnvironment.getApplication());
        // Sized before the bitmap is set, so the picture is fitted to an already known 200x100
        // view.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        view.setImageBitmap(FilesUtils.getSDCardImg(source.getPath()));
    }

    /** A finger drag across the view, in view coordinates. */
    private void drag(float... xy) {
        // Takes x,y pairs: the first is DOWN, the last UP, the rest MOVE, each at down+i ms.
        // drag(20,75,100,75,180,75) gives DOWN at (20,75), MOVE at (100,75) and UP at (180,75); a
        // single pair sends only DOWN. Events go to onTouchEvent directly.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i, action, xy[i], xy[i + 1], 0);
            view.onTouchEvent(event);
            event.recycle();
        }
    }

    private static boolean isRed(int pixel) {
        // The red channel must be above 180 and both others below 90.
        return Color.red(pixel) > 180 && Color.green(pixel) < 90 && Color.blue(pixel) < 90;
    }

    private static boolean isGrey(int pixel) {
        // Green is not checked; red and blue must lie within 20 of 128, and Color.GRAY's 136
        // passes.
        return Math.abs(Color.red(pixel) - 128) < 20 && Math.abs(Color.blue(pixel) - 128) < 20;
    }

    private static boolean hasBlueNear(Bitmap bitmap, int cx, int cy) {
        // Scans a 41x21 box around the point for a pixel whose blue exceeds red by more than 60;
        // the box must stay inside the bitmap or getPixel throws. At (100,50) it covers x 80 to
        // 120 and y 40 to 60.
        for (int x = cx - 20; x <= cx + 20; x++) {
            for (int y = cy - 10; y <= cy + 10; y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.blue(pixel) - Color.red(pixel) > 60) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aStrokeAndATextEndUpInTheSavedFile() throws Exception {
        // A freshly loaded picture counts as not yet edited.
        assertFalse(view.isNewBitmap());
        view.setMode(IMGMode.DOODLE);
        view.setPenColor(Color.RED);
        view.setPenWith(16f);
        // The view is the picture's size, so view and picture coordinates agree.
        drag(20, 75, 100, 75, 180, 75);
        view.addStickerText(new IMGText("Hi", Color.BLUE));
        assertTrue(view.isNewBitmap());

        // The saved bitmap has the picture's size, 200x100, not a size of its own.
        Bitmap edited = view.saveBitmap();
        assertEquals(200, edited.getWidth());
        assertEquals(100, edited.getHeight());
        String saved = FileUtils.savePicture(edited, "eit_img.jpg");
        assertNotNull(saved);
        // Differing bytes show a new file was written, not a copy of the source.
        assertFalse(Arrays.equals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(saved).toPath())));

        Bitmap reread = BitmapFactory.decodeFile(saved);
        // (100,75) lies on the stroke and (100,20) well above it; the text is looked for around
        // the centre.
        assertTrue(isRed(reread.getPixel(100, 75)));
        assertTrue(isGrey(reread.getPixel(100, 20)));
        assertTrue(hasBlueNear(reread, 100, 50));
    }

    @Test
    public void undoTakesBackOnlyItsKindAndCropAndTurnShapeTheResult() {
        view.setMode(IMGMode.DOODLE);
        view.setPenColor(Color.RED);
        view.setPenWith(16f);
        drag(20, 75, 100, 75, 180, 75);
        view.addStickerText(new IMGText("Hi", Color.BLUE));

        // No mosaic was made, so this undo must leave the stroke in place.
        view.undoMosaic();
        assertTrue(isRed(view.saveBitmap().getPixel(100, 75)));
        view.undoDoodle();
        Bitmap undone = view.saveBitmap();
        assertTrue(isGrey(undone.getPixel(100, 75)));
        assertTrue(hasBlueNear(undone, 100, 50));
        // After undoRevoke the view reports no edit, even though the text was still there after
        // undoDoodle.
        view.undoRevoke();
        assertFalse(view.isNewBitmap());

        // A quarter turn swaps the sides; cancelling the crop mode gives the turn back.
        view.setMode(IMGMode.CLIP);
        view.doRotate();
        // Cancelling leaves crop mode for NONE and drops the pending turn, so the width is back to
        // 200.
        view.cancelClip();
        assertEquals(IMGMode.NONE, view.getMode());
        assertEquals(200, view.saveBitmap().getWidth());
        view.setMode(IMGMode.CLIP);
        view.doRotate();
        // doClip keeps the turn, swapping the sides to 100x200.
        view.doClip();
        Bitmap turned = view.saveBitmap();
        assertEquals(100, turned.getWidth());
        assertEquals(200, turned.getHeight());
        assertTrue(view.isNewBitmap());
    }
}
