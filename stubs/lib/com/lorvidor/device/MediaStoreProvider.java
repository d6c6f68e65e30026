// Stand-in for the device's media store, the platform's media provider (authority media, which Robolectric
// lacks): rows of the pictures, videos and other files on the device's shared storage in SQLite, read through the
// MediaStore URIs the app uses (external images/media, video/media, file, and single rows by id), with the columns
// the app reads. A row inserted without its path gets the file its RELATIVE_PATH and DISPLAY_NAME name on shared
// storage; the folder, title, size and dates are taken from the file, as the media scanner does. It starts empty;
// files are added as a camera app or the scanner adds them. The start runner registers it.
package com.lorvidor.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " bucket_display_name TEXT, relative_path TEXT, duration INTEGER)");
        return true;
    }

    /** The media type a URI's collection holds (images 1, video 3), or 0 for all files. */
    private static int type(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() < 3 ? 0 : path.get(1).equals("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : path.get(1).equals("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : 0;
    }

    /** A single row's URI (external/file/{id}, external/images/media/{id}, ...). */
    private static boolean isRow(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() == 3 && path.get(1).equals("file") || path.size() == 4;
    }

    /** The selection narrowed to the URI's collection and, for a single row, its id (the first argument). */
    private static String where(Uri uri, String selection) {
        String where = (type(uri) == 0 ? "1" : "media_type = " + type(uri)) + (isRow(uri) ? " AND _id = ?" : "");
        return selection == null ? where : where + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        if (isRow(uri)) {
            args.add(uri.getLastPathSegment());
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    /** A column of the URI's (first) row, or null. */
    private String column(Uri uri, String column) {
        try (Cursor c = query(uri, new String[]{column}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values = new ContentValues(values);
        if (!values.containsKey("_data")) {
            File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path"));
            dir.mkdirs();
            values.put("_data", new File(dir, values.getAsString("_display_name")).getPath());
        }
        File file = new File(values.getAsString("_data"));
        String name = file.getName();
        values.put("media_type", type(uri));
        values.put("_display_name", name);
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("_size", file.length());
        long now = System.currentTimeMillis() / 1000;
        values.put("date_added", now);
        values.put("date_modified", file.exists() ? file.lastModified() / 1000 : now);
        Uri row = ContentUris.withAppendedId(uri, db.insert("files", null, values));
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = column(uri, "_data");
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return isRow(uri) ? column(uri, "mime_type") : null;
    }
}
