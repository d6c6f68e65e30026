// Stand-in for the device's phone book, the platform's contacts provider (authority com.android.contacts, which
// Robolectric lacks): raw contacts and their data rows (name, phone, website) in SQLite, read through the
// ContactsContract URIs the app uses. It starts empty; people are added as a contacts app adds them.
// The start runner registers it.
package com.lorvidor.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public final class PhoneBook extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT)");
        // phones with their contact's name (the name row's data1), as ContactsContract.CommonDataKinds.Phone reads
        db.execSQL("CREATE VIEW phones AS SELECT d._id, d.raw_contact_id, d.mimetype, d.data1, d.data2,"
                + " n.data1 AS display_name, n.data1 AS sort_key FROM data d LEFT JOIN data n"
                + " ON n.raw_contact_id = d.raw_contact_id AND n.mimetype = 'vnd.android.cursor.item/name'"
                + " WHERE d.mimetype = 'vnd.android.cursor.item/phone_v2'");
        return true;
    }

    /** The table a URI names: raw_contacts, data, data/phones or raw_contacts/{id}/data. */
    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 2 && path.get(1).equals("phones")) {
            return "phones";
        }
        return path.size() == 3 ? "data" : path.get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 3) { // raw_contacts/{id}/data
            selection = "raw_contact_id = ?";
            selectionArgs = new String[]{path.get(1)};
        }
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
