/*
 * Fills a fake MediaStore provider from the static ROWS table, whose files exist in a temporary
 * folder, and drives the album picker against it. setUp rebuilds ROWS, registers the provider
 * under MediaStore.AUTHORITY, and clears the SelectionManager and ConfigManager singletons, so
 * each test starts with an empty selection and no kept scan. Two tests open the picker as a chat
 * activity starts it for result, wait for the grid, tap it and read the result intent. The third
 * runs MediaLoadTask straight on CommonExecutor, then checks SelectionManager's limit, toggling
 * and kind rules.
 */
package com.lorvidor.flychat.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.activity.LocalImageVideoBrowserActivity;
import com.lorvidor.flychat.activity.ScreenTests;
import com.lorvidor.flychat.album.activity.ImagePickerActivity;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.album.data.MediaFolder;
import com.lorvidor.flychat.album.executors.CommonExecutor;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.album.manager.SelectionManager;
import com.lorvidor.flychat.album.task.MediaLoadTask;
import com.lorvidor.italk.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The picker's path from the media store to the selection: the scan of a media store the test
 * fills, the grid's check marks, and the paths the picker hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerSelectionTest {
    /** Rows of the fake media store: path, folder, mime type, date added, video duration (-1: image). */
    static final List<Object[]> ROWS = new ArrayList<>();

    /**
     * Each test gets a fresh folder, so the files row() writes and the never-written gone.jpg path
     * belong to that test alone.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    /** Answers MediaStore queries from ROWS, newest first as the picker asks. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the video table is told apart. Any other uri is answered with the image rows.
            boolean videos = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ids are counted over all of ROWS before the filter, so each item's _ID is its
            // 1-based place in ROWS whichever table lists it. For example, v.mp4, the fourth row,
            // always gets id 4.
            long id = 0;
            // sortOrder is not used: rows come in ROWS order, which setUp arranges by falling date
            // added among the images (300, 200, 100, 50).
            for (Object[] row : ROWS) {
                id++;
                // row[4] is the duration, and a negative one marks an image. Rows of the kind the
                // queried table doesn't hold are skipped. The cast needs every duration to be a
                // Long, as row() and the gone.jpg literal both make it.
                if (((Long) row[4] >= 0) != videos) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Values follow the caller's projection column by column. Any column not
                    // mapped here gets null.
                    switch (projection[i]) {
                        case MediaStore.MediaColumns._ID: values[i] = id; break;
                        case MediaStore.MediaColumns.DATA: values[i] = row[0]; break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: values[i] = row[1]; break;
                        case MediaStore.MediaColumns.MIME_TYPE: values[i] = row[2]; break;
                        case MediaStore.MediaColumns.DATE_ADDED: values[i] = row[3]; break;
                        case MediaStore.MediaColumns.DURATION: values[i] = row[4]; break;
                        default: values[i] = null;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes through this provider change nothing and report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // ROWS is static and read by the provider at each query, so it is cleared before
        // refilling, or rows would pile up across tests.
        ROWS.clear();
        // Dates across c.jpg, v.mp4, b.png and a.jpg run 300, 250, 200, 100. That is the
        // newest-first order the all-media folder is expected to list.
        ROWS.add(row("Camera/c.jpg", "Camera", "image/jpeg", 300, -1));
        ROWS.add(row("Screenshots/b.png", "Screenshots", "image/png", 200, -1));
        ROWS.add(row("Camera/a.jpg", "Camera", "image/jpeg", 100, -1));
        ROWS.add(row("Movies/v.mp4", "Movies", "video/mp4", 250, 65000L));
        // A row whose file is gone is not listed.
        ROWS.add(new Object[]{new File(folder.getRoot(), "gone.jpg").getPath(), "Camera", "image/jpeg", 50L, -1L});
        // The provider reads ROWS at each query, so any query after this sees all five rows.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        SelectionManager.getInstance().removeAll();
        // the picker keeps the last scan for its next opening: start from none
        ConfigManager.getInstance().setmMediaFileList(null);
        ConfigManager.getInstance().setmMediaFolderList(null);
    }

    private Object[] row(String name, String bucket, String mime, long date, long duration) throws IOException {
        File file = new File(folder.getRoot(), name);
        // Creates the bucket subfolder, such as Camera, so the file can be written. The file's
        // content is its own name, so it is not empty.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        // date and duration are boxed as Long here, which the provider's cast of row[4] relies on.
        return new Object[]{file.getPath(), bucket, mime, date, duration};
    }

    private static List<MediaFolder> scan(Runnable task, CompletableFuture<List<MediaFolder>> result) throws Exception {
        // The task runs on the picker's own executor and reports through the callback that
        // completes result. The 5-second wait turns a task that never calls back into a
        // TimeoutException instead of a hang.
        CommonExecutor.getInstance().execute(task);
        return result.get(5, TimeUnit.SECONDS);
    }

    private static List<String> names(List<MediaFile> files) {
        List<String> names = new ArrayList<>();
        for (MediaFile file : files) {
            names.add(new File(file.getPath()).getName());
        }
        return names;
    }

    /** Job 87: the chat's album picker lists the store newest first; two checked files come back in the order checked. */
    @Test
    public void twoFilesCheckedInThePickerComeBackInTheOrderChecked() {
        // b.png is checked before v.mp4, the reverse of their grid order (c.jpg, v.mp4, b.png,
        // a.jpg). So the expected result order tells check order apart from display order.
        ImagePickerActivity picker = openPicker();
        RecyclerView grid = picker.findViewById(R.id.rv_main_images);
        check(grid, 2).performClick();   // b.png
        check(grid, 1).performClick();   // v.mp4
        // The end button hands the selection back. The assertions expect RESULT_OK, the paths
        // under selectItems in check order, and an emptied SelectionManager.
        picker.getTvEnd().performClick();

        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("b.png", "v.mp4"), fileNames(result.getStringArrayListExtra("selectItems")));
        assertTrue(SelectionManager.getInstance().getSelectPaths().isEmpty());
    }

    /** Job 90: a file tapped in the picker opens in the local browser; picking it there hands it back with the one checked before. */
    @Test
    public void fileTappedInThePickerIsPreviewedAndSentFromTheBrowser() {
        ImagePickerActivity picker = openPicker();
        RecyclerView grid = picker.findViewById(R.id.rv_main_images);
        check(grid, 2).performClick();   // b.png checked in the grid
        // Tapping the cell itself rather than its check mark is expected to open a preview, not
        // toggle the selection.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();   // c.jpg tapped

        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals(LocalImageVideoBrowserActivity.class.getName(), open.getComponent().getClassName());
        LocalImageVideoBrowserActivity browser = Robolectric.buildActivity(LocalImageVideoBrowserActivity.class, open)
                .setup().get();
        // top_check picks the previewed c.jpg and bottom_select sends. Both activities are then
        // expected to finish, with b.png first because it was checked first.
        browser.findViewById(R.id.top_check).performClick();
        browser.findViewById(R.id.bottom_select).performClick();

        assertTrue(browser.isFinishing());
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList("b.png", "c.jpg"),
                fileNames(shadowOf(picker).getResultIntent().getStringArrayListExtra("selectItems")));
    }

    /** The picker as the chat opens it (EmotionMainFragment), its grid scanned and laid out. */
    private ImagePickerActivity openPicker() {
        // The app status and both permission groups are set on the application before the picker
        // is started.
        App.getInstance2().setAppStatus(1);
        shadowOf(app).grantPermissions(PermissionUtil.PIC_PERMS13);
        shadowOf(app).grantPermissions(PermissionUtil.PIC_PERMS);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The builder is started from a plain activity with request code 5. The intent it starts
        // for result then builds the real picker.
        ImagePicker.getInstance().showImage(true).showVideo(true).setMaxCount(9).setLastPicPosition(0)
                .setFromImagePickerFragment(false).setSingleType(false).setImagePaths(new ArrayList<>())
                .start(chat, 5);
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, open).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_main_images);
        // 4 items: three images and the video. gone.jpg's file was never written and is expected
        // to be left out. layOut then creates holders for those positions.
        ScreenTests.await(() -> grid.getAdapter().getItemCount() == 4, "the media store scanned");
        layOut(grid);
        return picker;
    }

    private static List<String> fileNames(List<String> paths) {
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        return names;
    }

    private static void layOut(RecyclerView grid) {
        // At 900x1600 all four cells are expected to be laid out, so
        // findViewHolderForAdapterPosition finds a holder for each.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
    }

    private static View check(RecyclerView grid, int position) {
        // The holder is null for a position that is not laid out, so this is called only after
        // layOut.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_item_check);
    }

    @Test
    public void theScanGroupsByFolderAndTheSelectionKeepsItsLimitAndKinds() throws Exception {
        CompletableFuture<List<MediaFolder>> loaded = new CompletableFuture<>();
        // loaded::complete is the task's callback, so scan returns the folder list the task
        // produced.
        List<MediaFolder> folders = scan(new MediaLoadTask(app, loaded::complete), loaded);
        List<String> folderNames = new ArrayList<>();
        for (MediaFolder mediaFolder : folders) {
            folderNames.add(mediaFolder.getFolderName());
        }
        // Two aggregate folders come first, then one per bucket. Camera holds c.jpg and a.jpg,
        // because gone.jpg's row is expected to be dropped.
        assertEquals(Arrays.asList(app.getString(R.string.picker_all_media), app.getString(R.string.picker_all_video),
                "Camera", "Movies", "Screenshots"), folderNames);
        // All media mixes images and the video by date added: 300, 250, 200, 100.
        assertEquals(Arrays.asList("c.jpg", "v.mp4", "b.png", "a.jpg"), names(folders.get(0).getMediaFileList()));
        MediaFile video = folders.get(1).getMediaFileList().get(0);
        assertEquals(MediaFile.TYPE_VIDEO, video.getType());
        assertEquals(65000L, video.getDuration());

        SelectionManager selection = SelectionManager.getInstance();
        // The limit is set on the shared singleton. setUp's removeAll ensures no paths from
        // another test count against it.
        selection.setMaxCount(2);
        assertTrue(selection.addImageToSelectList("/p/1.jpg"));
        assertTrue(selection.addImageToSelectList("/p/2.jpg"));
        // A third path beyond the limit of 2 is refused and not added.
        assertFalse(selection.addImageToSelectList("/p/3.jpg"));
        // Tapping a picked file again unpicks it, which frees a place.
        assertTrue(selection.addImageToSelectList("/p/1.jpg"));
        assertTrue(selection.addImageToSelectList("/p/3.jpg"));
        // Trace: [1, 2], then toggling 1 leaves [2], then adding 3 gives [2, 3].
        assertEquals(Arrays.asList("/p/2.jpg", "/p/3.jpg"), selection.getSelectPaths());

        // Compares the kinds of two paths: an image with an image passes even with an upper-case
        // extension, and a video with an image does not.
        assertTrue(SelectionManager.isCanAddSelectionPaths("/p/x.PNG", "/p/y.jpg"));
        assertFalse(SelectionManager.isCanAddSelectionPaths("/p/x.mp4", "/p/y.jpg"));
    }
}
