/*
 * Builds a share request with FShareBuilder, whose build copies the fields into an immutable
 * FShare; shareBySystem then turns it into an ACTION_SEND intent shown in a chooser. The intent
 * takes one of three shapes, depending on filePath and mimeType: plain text taken from filePath, a
 * file stream through the FileProvider named by authority, or plain text taken from content.
 * requestPermission is a separate static step a caller runs before sharing below Android 10. It
 * records in a small preferences file that it has already asked.
 */
package com.lorvidor.flychat.utils.share;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.lorvidor.flychat.utils.ItalkLog;

import java.io.File;

/**
 * Sharing through the system share sheet: a file (through the app's FileProvider), or a text.
 * With the MIME type "Text" the file path field carries the text itself.
 */
public class FShare {
    private static final String TAG = "FShare";
    /**
     * MIME type marker under which filePath holds the text to share.
     */
    static final String TEXT = "Text";
    /**
     * This preferences file and key record that the storage permission has been requested at least
     * once.
     */
    private static final String PREFS = "fshare";
    private static final String KEY_ASKED = "storage_asked";
    /**
     * The answer comes back to the activity's onRequestPermissionsResult under this code.
     */
    private static final int REQUEST_CODE = 1001;

    private final FragmentActivity activity;
    private final String authority;
    private final String filePath;
    private final String mimeType;
    private final String subject;
    private final String content;
    private final String title;

    private FShare(FShareBuilder builder) {
        activity = builder.activity;
        authority = builder.authority;
        filePath = builder.filePath;
        mimeType = builder.mimeType;
        subject = builder.subject;
        content = builder.content;
        title = builder.title;
    }

    /**
     * 1 when sharing may go ahead (no storage permission is needed from Android 10 on), 2 when the
     * user refused for good and must allow it in the settings, 0 while the permission is being
     * asked for.
     */
    public static int requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return 1;
        }
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return 1;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user chose not to be asked again; the stored flag tells the two apart, so 2 is
        // returned only after an earlier request.
        if (prefs.getBoolean(KEY_ASKED, false) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return 2;
        }
        // The flag is stored before the request, so the next call can recognise a permanent
        // refusal.
        prefs.edit().putBoolean(KEY_ASKED, true).apply();
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        return 0;
    }

    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text branch needs both a non-empty filePath and exactly the marker TEXT; a path with
        // any other mimeType takes the file branch.
        if (!TextUtils.isEmpty(filePath) && TEXT.equals(mimeType)) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, filePath);
        } else if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A missing path or a directory ends the share here with a log entry and no chooser.
            if (!file.isFile()) {
                ItalkLog.e(TAG, "no file to share: " + filePath);
                return;
            }
            // authority must match a FileProvider declared in the app manifest whose configured
            // paths cover this file.
            Uri uri = FileProvider.getUriForFile(activity, authority, file);
            intent.setType(TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Grants the receiving app read access to the content URI for this share.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            // With neither a path nor content, an empty text is shared.
            intent.putExtra(Intent.EXTRA_TEXT, content == null ? "" : content);
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        try {
            // When no app can handle the intent, the failure is only logged.
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            ItalkLog.e(TAG, "no app to share with: " + e);
        }
    }

    /**
     * Only activity and authority are fixed at construction; every other field stays null unless
     * set, and each setter returns the builder so calls can be chained.
     */
    public static class FShareBuilder {
        private final FragmentActivity activity;
        private final String authority;
        private String filePath;
        private String mimeType;
        private String subject;
        private String content;
        private String title;

        /**
         * authority is the FileProvider's; null means the app's own ("&lt;package&gt;.fileProvider").
         */
        public FShareBuilder(FragmentActivity activity, String authority) {
            this.activity = activity;
            this.authority = authority != null ? authority : activity.getPackageName() + ".fileProvider";
        }

        public FShareBuilder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public FShareBuilder setDefaultMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public FShareBuilder setShareSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public FShareBuilder setShareContent(String content) {
            this.content = content;
            return this;
        }

        public FShareBuilder setTopTitle(String title) {
            this.title = title;
            return this;
        }

        public FShare build() {
            return new FShare(this);
        }
    }
}
