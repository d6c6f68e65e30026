/*
 * Lists the supported map apps that are installed and starts turn-by-turn navigation in one of
 * them. The checks use PackageManager.getPackageInfo on fixed package names, and each start method
 * builds that app's URI from the destination's latitude, longitude and address. All start methods
 * go through open, which pins the VIEW intent to the package. Callers are expected to check the
 * coordinates with verifylonglat and pick an entry from getPackageNames before calling the start
 * method for that package.
 */
package com.lorvidor.flychat.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lorvidor.flychat.model.NavigationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation to a place with one of the map apps installed on the device (Google Maps, Amap,
 * Baidu Maps, Tencent Maps), through each app's public URI scheme.
 */
public class MapUtils {
    private static final String TAG = "MapUtils";
    private static final String GOOGLE = "com.google.android.apps.maps";
    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    /**
     * True when both texts are numbers and lie within -180..180 (longitude) and -90..90 (latitude).
     */
    public static boolean verifylonglat(String longitude, String latitude) {
        // Parse errors and null inputs both end in false. Example: ("116.4", " 39.9 ") parses
        // after trimming and is true, while ("200", "39.9") is false because the longitude is out
        // of range. "NaN" parses but fails every comparison, so it is also false.
        try {
            double lng = Double.parseDouble(longitude.trim());
            double lat = Double.parseDouble(latitude.trim());
            return lng >= -180 && lng <= 180 && lat >= -90 && lat <= 90;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * The supported map apps that are installed, in the order Google, Amap, Baidu, Tencent.
     */
    public static List<NavigationModel> getPackageNames(Context context, double latitude, double longitude, String address) {
        List<NavigationModel> list = new ArrayList<>();
        String[][] apps = {{GOOGLE, "Google Maps"}, {GAODE, "Amap"}, {BAIDU, "Baidu Maps"}, {TENCENT, "Tencent Maps"}};
        PackageManager pm = context.getPackageManager();
        // Uninstalled apps are skipped, so the result may be empty; it never holds more than these
        // four entries.
        for (String[] app : apps) {
            try {
                // Only the outcome matters here: the returned info is discarded, and
                // NameNotFoundException means not installed.
                pm.getPackageInfo(app[0], 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            NavigationModel model = new NavigationModel();
            model.setMapType(app[0]);
            model.setMapName(app[1]);
            list.add(model);
        }
        return list;
    }

    public static void startNaviGoogle(Context context, double latitude, double longitude, String address) {
        // The destination is given only as "lat,lng", latitude first; the address is not part of
        // this URI.
        open(context, GOOGLE, "google.navigation:q=" + latitude + "," + longitude);
    }

    public static void startNaviGaode(Context context, double latitude, double longitude, String address) {
        // The address is percent-encoded with Uri.encode so spaces, '&' or non-ASCII text cannot
        // break the query string.
        open(context, GAODE, "amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
    }

    public static void startBaiduMap(Context context, double latitude, double longitude, String address) {
        // coord_type=gcj02 tells Baidu which coordinate system latitude and longitude are in.
        open(context, BAIDU, "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:" + Uri.encode(address) + "&coord_type=gcj02&mode=driving");
    }

    public static void startTencentMap(Context context, double latitude, double longitude, String address) {
        open(context, TENCENT, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                + "&tocoord=" + latitude + "," + longitude);
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package keeps the intent from opening a chooser or another app that handles
        // the same scheme.
        intent.setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ItalkLog.e(TAG, packageName + " not available: " + e);
        }
    }
}
