/*
 * Holds one menu entry: a title, an optional drawable and an integer type for telling entries
 * apart. The constructors that take resource IDs resolve them through the given Context.
 */
package com.lorvidor.flychat.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;
    /**
     * Stays 0 unless it is set by one of the two constructors that take a type.
     */
    public int type;

    public ActionItem(Drawable drawable, CharSequence title) {
        this.mDrawable = drawable;
        this.mTitle = title;
    }

    /**
     * 传入string id，传值type区分item
     */
    public ActionItem(Context context, int titleId, int drawableId, int type) {
        // getText returns a CharSequence, so any styled spans in the string resource are kept.
        this.mTitle = context.getResources().getText(titleId);
        this.mDrawable = ContextCompat.getDrawable(context, drawableId);
        this.type = type;
    }

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = ContextCompat.getDrawable(context, drawableId);
    }

    public ActionItem(Context context, CharSequence title) {
        this.mTitle = title;
        // Title-only entries carry no icon, and the context is not used here.
        this.mDrawable = null;
    }

    /**
     * @param title   自定义 title
     * @param type    type 类型
     */
    public ActionItem(Context context, String title, int drawableId, int type) {
        this.mTitle = title;
        this.mDrawable = ContextCompat.getDrawable(context, drawableId);
        this.type = type;
    }
}
