package com.lorvidor.flychat.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * dp/sp/px conversion and screen sizes. Conversions round to the nearest pixel (or dp).
 * getAndroiodScreenPropertyWidth/Hight give the screen size in dp, the other size methods in px.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + (pxValue >= 0 ? 0.5f : -0.5f));
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    /**
     * Real size of the whole display (including system bars) in px.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getRealMetrics(metrics);
        return metrics;
    }

    /**
     * Size of the area apps draw in (without the navigation bar) in px.
     */
    public static DisplayMetrics getScreenRelatedInformation(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        getDisplay(context).getMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth(Context context) {
        return getScreenRelatedInformation(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getScreenRelatedInformation(context).heightPixels;
    }

    public static int getAndroiodScreenPropertyWidth(Context context) {
        DisplayMetrics metrics = getScreenRelatedInformation(context);
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int getAndroiodScreenPropertyHight(Context context) {
        DisplayMetrics metrics = getScreenRelatedInformation(context);
        return (int) (metrics.heightPixels / metrics.density);
    }
}
