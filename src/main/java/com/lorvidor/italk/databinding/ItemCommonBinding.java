/*
 * Binds the item_common layout under a LinearLayout root: a right-hand icon, a divider view, a
 * background RelativeLayout and two text views for title and right-hand content. The inflate
 * methods produce the root and pass it to bind. bind resolves the five children in a fixed order
 * and throws on the first one missing.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * ClassName: ItemCommonBinding
 * Description: 通用项布局
 */
public final class ItemCommonBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * 右边图标
     */
    @NonNull
    public final ImageView ivRight;
    /**
     * 线条
     */
    @NonNull
    public final View line;
    /**
     * 背景
     */
    @NonNull
    public final RelativeLayout rtBg;
    /**
     * 右边内容
     */
    @NonNull
    public final TextView tvRight;
    /**
     * Found under R.id.tv_title; like every other field, it is non-null once construction
     * succeeds.
     */
    @NonNull
    public final TextView tvTitle;

    private ItemCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
            @NonNull View line, @NonNull RelativeLayout rtBg, @NonNull TextView tvRight,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.line = line;
        this.rtBg = rtBg;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCommonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCommonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides only layout parameters at this step; attaching is controlled by
        // attachToParent, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.item_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCommonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On a null lookup, the labeled break leaves id at the failed identifier for use in the
        // error message.
        missingId:
        {
            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // line is typed as a plain View, so any view type under R.id.line satisfies the
            // lookup.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rt_bg;
            RelativeLayout rtBg = ViewBindings.findChildViewById(rootView, id);
            if (rtBg == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The constructor receives the root cast to LinearLayout, so the layout's root type
            // must match or a ClassCastException is thrown.
            return new com.lorvidor.italk.databinding.ItemCommonBinding((LinearLayout) rootView, ivRight,
                    line, rtBg, tvRight, tvTitle);
        }
        // Reports the earliest missing view in lookup order. For example, if both rt_bg and
        // tv_title are missing, the message names rt_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
