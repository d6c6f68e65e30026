package com.lorvidor.flychat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.lorvidor.flychat.base.App;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Device id of this installation, the app version and the request-object to form-map conversion.
 */
public class CommonUtils {
    private static final String PREFS = "install_info";
    private static final String KEY_INSTALL_ID = "install_id";
    private static String installId;

    /**
     * An id made once per installation (a random UUID without dashes) and kept in the app's
     * preferences; it stands for the device in logins and file requests.
     */
    public static synchronized String getInstallIMEI() {
        if (installId == null) {
            SharedPreferences prefs = App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            installId = prefs.getString(KEY_INSTALL_ID, null);
            if (installId == null) {
                installId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_INSTALL_ID, installId).apply();
            }
        }
        return installId;
    }

    /**
     * versionName of the installed package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The object's fields (its own and inherited, not static) as name to String value; null fields
     * are left out. A Map is converted entry by entry.
     */
    public static Map<String, String> ObjectToMapUtil(Object object) throws IllegalAccessException {
        Map<String, String> map = new LinkedHashMap<>();
        if (object == null) {
            return map;
        }
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            return map;
        }
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            }
        }
        return map;
    }
}
