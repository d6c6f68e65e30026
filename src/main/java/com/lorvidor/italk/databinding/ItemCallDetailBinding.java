/*
 * Binds the item_call_detail layout: a LinearLayout root holding a divider view and two text views
 * for hour-minute and year-day text. The inflate overloads inflate the layout and pass it to bind.
 * bind resolves the three views by id and builds the instance only if all three exist.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * ClassName: ItemCallDetailBinding
 * Description: 通话详情布局
 */
public final class ItemCallDetailBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * 分隔线
     */
    @NonNull
    public final View line;
    /**
     * 小时分钟
     */
    @NonNull
    public final TextView tvHHmm;
    /**
     * 年月日
     */
    @NonNull
    public final TextView tvYYdd;

    private ItemCallDetailBinding(@NonNull LinearLayout rootView, @NonNull View line,
            @NonNull TextView tvHHmm, @NonNull TextView tvYYdd) {
        this.rootView = rootView;
        this.line = line;
        this.tvHHmm = tvHHmm;
        this.tvYYdd = tvYYdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout parameters here; the addView below attaches the
        // view, so parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_call_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block sends the first failed lookup to the throw, with id left at the view
        // that could not be found.
        missingId:
        {
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tvHHmm;
            TextView tvHHmm = ViewBindings.findChildViewById(rootView, id);
            if (tvHHmm == null) {
                break missingId;
            }

            id = R.id.tvYYdd;
            TextView tvYYdd = ViewBindings.findChildViewById(rootView, id);
            if (tvYYdd == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type fails here
            // rather than in the lookups.
            return new com.lorvidor.italk.databinding.ItemCallDetailBinding((LinearLayout) rootView,
                    line, tvHHmm, tvYYdd);
        }
        // The message carries the resource name of the missing id, for example the name under
        // R.id.tvHHmm if that view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
