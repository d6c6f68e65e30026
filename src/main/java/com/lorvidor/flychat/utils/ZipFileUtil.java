/*
 * Three jobs share this class: unzipFile streams a zip archive entry by entry into a target
 * directory, checking each entry's resolved path against the target before writing and reusing one
 * buffer through copy; getFilesInDirectory walks a tree recursively through collect and gathers
 * matching files; deleteDirectory and deleteFile remove files, the former depth-first through
 * delete. No state is kept between calls.
 */
package com.lorvidor.flychat.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks mini-program packages and finds or removes their files.
 */
public class ZipFileUtil {

    /**
     * Extracts every entry of the zip file into destDir (created when missing). An entry whose
     * path would land outside destDir is refused with an IOException.
     */
    public static void unzipFile(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        // The trailing separator makes the prefix test exact: with destDir /x/pkg, an entry
        // ../pkg2/a resolves to /x/pkg2/a, which would match /x/pkg but not /x/pkg/, so it is
        // refused.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        // One buffer serves every entry of the archive.
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // The check runs before anything is created for the entry, so a refused entry
                // writes nothing, though entries extracted before it stay on disk.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                    continue;
                }
                // Parent folders are made here because an archive may list a file without a
                // separate entry for its directory.
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                // Only the file stream is closed per entry; the zip stream stays open for the next
                // getNextEntry.
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    copy(zip, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        // On a ZipInputStream, read returns -1 at the end of the current entry, not of the
        // archive, so each call copies exactly one entry.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * All files below dirPath (searched recursively) whose names end with suffix; an empty list
     * when the directory does not exist.
     */
    public static List<File> getFilesInDirectory(String dirPath, String suffix) {
        List<File> result = new ArrayList<>();
        if (dirPath != null) {
            collect(new File(dirPath), suffix, result);
        }
        return result;
    }

    private static void collect(File dir, String suffix, List<File> result) {
        // listFiles gives null for a path that is missing or not a directory, which is how a
        // missing dirPath ends as an empty list; the order of files is whatever listFiles returns.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, suffix, result);
            } else if (suffix == null || child.getName().endsWith(suffix)) {
                result.add(child);
            }
        }
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static void deleteDirectory(String dirPath) {
        if (dirPath == null) {
            return;
        }
        delete(new File(dirPath));
    }

    public static void deleteFile(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        // Directories and missing paths are left alone.
        if (file.isFile()) {
            file.delete();
        }
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; delete results are
        // not checked, so a child that stays keeps its parent too, with no error. A plain file
        // passed in has no children and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
