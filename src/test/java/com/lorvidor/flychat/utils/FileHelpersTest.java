/*
 * Tests ZipFileUtil, SHAUtil, FileUtils and BytesTransUtil against real files in a
 * TemporaryFolder. zip builds an archive from name/content pairs. The unzip tests unpack into an
 * "out" folder under the same root, so the path-escape case can check whether a file appeared one
 * level above the target.
 */
package com.lorvidor.flychat.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Zip unpacking, hashing, file typing and PCM repacking (Robolectric for the logged error paths). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileHelpersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments alternate an entry name and its UTF-8 content. The archive is always named
     * pkg.zip, so each test builds at most one.
     */
    private File zip(String... namesAndContents) throws IOException {
        File file = tmp.newFile("pkg.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void unzipKeepsFoldersAndFindsIndexPages() throws IOException {
        File pkg = zip("app/index.html", "<html/>", "app/js/main.js", "x", "app/sub/index.html", "<p/>");
        File dest = new File(tmp.getRoot(), "out");
        // The "out" folder does not exist yet, so unzipFile has to create it and every entry's
        // parent folders.
        ZipFileUtil.unzipFile(pkg.getPath(), dest.getPath());

        // The search descends into subfolders: app/index.html and app/sub/index.html both match,
        // giving 2, while main.js does not.
        List<File> pages = ZipFileUtil.getFilesInDirectory(dest.getPath(), "index.html");
        assertEquals(2, pages.size());
        assertEquals("x", new String(Files.readAllBytes(new File(dest, "app/js/main.js").toPath()), StandardCharsets.UTF_8));
        // A folder that does not exist yields an empty list rather than an exception.
        assertTrue(ZipFileUtil.getFilesInDirectory(new File(tmp.getRoot(), "missing").getPath(), ".html").isEmpty());

        ZipFileUtil.deleteDirectory(dest.getPath());
        assertFalse(dest.exists());
    }

    @Test
    public void unzipRefusesEntriesOutsideTheTarget() throws IOException {
        // The entry name climbs out of "out", so it would land directly in the temporary root.
        File pkg = zip("../escaped.txt", "bad");
        File dest = new File(tmp.getRoot(), "out");
        try {
            ZipFileUtil.unzipFile(pkg.getPath(), dest.getPath());
            fail("entry outside the target was written");
        } catch (IOException expected) {
            // The exception alone is not enough: the escaped file must not have been written
            // before the refusal.
            assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
        }
    }

    @Test
    public void sha1IsLowerCaseHex() throws IOException {
        File file = tmp.newFile("abc.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHAUtil.sha1ForFile(file));
        // A file that does not exist hashes to an empty string instead of throwing.
        assertEquals("", SHAUtil.sha1ForFile(new File(tmp.getRoot(), "none")));
    }

    @Test
    public void typesComeFromExtensionAndHeader() throws IOException {
        assertEquals("image/jpeg", FileUtils.getMIMEType(new File("PHOTO.JPG")));
        assertEquals("video/mp4", FileUtils.getMIMEType(new File("a.b.mp4")));
        assertEquals("*/*", FileUtils.getMIMEType(new File("README")));
        assertEquals("*/*", FileUtils.getMIMEType(new File("data.")));

        // The header decides, not the name: a .jpg whose bytes start with GIF89a counts as a GIF,
        // while a three-byte "GIF" file is too short to count.
        File gifNamedJpg = tmp.newFile("x.jpg");
        Files.write(gifNamedJpg.toPath(), "GIF89a....".getBytes(StandardCharsets.US_ASCII));
        File shortFile = tmp.newFile("y.gif");
        Files.write(shortFile.toPath(), "GIF".getBytes(StandardCharsets.US_ASCII));
        assertTrue(FileUtils.isGifImage(gifNamedJpg));
        assertFalse(FileUtils.isGifImage(shortFile));

        // "gsa" occurs in "ZhangSan" only when case is ignored (as "gSa"), so the match is
        // case-insensitive; a null source gives false.
        assertTrue(FileUtils.isSubString("ZhangSan", "gsa"));
        assertFalse(FileUtils.isSubString(null, "a"));
    }

    @Test
    public void samplesBecomeLittleEndianBytes() {
        // Each short is written low byte first: 0x1234 becomes 34 12, -1 becomes FF FF, and 0x8000
        // becomes 00 80.
        byte[] bytes = BytesTransUtil.getInstance().shorts2Bytes(new short[]{0x1234, -1, (short) 0x8000});
        assertArrayEquals(new byte[]{0x34, 0x12, (byte) 0xFF, (byte) 0xFF, 0x00, (byte) 0x80}, bytes);
        // The returned buffer is ready to read: it sits at position 0 with all 6 bytes remaining.
        ByteBuffer buffer = BytesTransUtil.getInstance().byte2Byffer(bytes);
        assertEquals(0, buffer.position());
        assertEquals(6, buffer.remaining());
    }
}
