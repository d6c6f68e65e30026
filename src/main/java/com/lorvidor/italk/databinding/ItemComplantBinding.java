/*
 * Binds the item_complant layout: a RelativeLayout root holding a divider view, a background
 * RelativeLayout and a title text view. Either inflate method inflates the layout and passes it to
 * bind. bind resolves the three children by id and builds the immutable instance only when all
 * exist.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * ClassName: ItemComplantBinding
 * Description: 用户投诉列表布局
 */
public final class ItemComplantBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * 分隔线
     */
    @NonNull
    public final View line;
    /**
     * 背景
     */
    @NonNull
    public final RelativeLayout rtBg;
    /**
     * 标题
     */
    @NonNull
    public final TextView tvTitle;

    private ItemComplantBinding(@NonNull RelativeLayout rootView, @NonNull View line,
            @NonNull RelativeLayout rtBg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line = line;
        this.rtBg = rtBg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemComplantBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemComplantBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters here; attaching is done below, and it requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_complant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemComplantBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block gives every lookup one shared exit to the throw, with id holding the
        // identifier that failed.
        missingId:
        {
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

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws a ClassCastException
            // before any instance exists.
            return new com.lorvidor.italk.databinding.ItemComplantBinding((RelativeLayout) rootView,
                    line, rtBg, tvTitle);
        }
        // Converts the failed id into its resource name so the message shows which view the layout
        // lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
