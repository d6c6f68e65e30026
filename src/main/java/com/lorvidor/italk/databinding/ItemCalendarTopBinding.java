/*
 * Holds typed references to the views of the item_calendar_top layout: a LinearLayout root and its
 * tvTitle text view. Both inflate methods hand the inflated view to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up tvTitle and builds the immutable instance
 * through the private constructor.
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
 * ClassName: ItemCalendarTopBinding
 * Description: 日历标题布局
 */
public final class ItemCalendarTopBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * 标题
     */
    @NonNull
    public final TextView tvTitle;

    private ItemCalendarTopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCalendarTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCalendarTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout parameters from
        // parent without adding the view. Adding happens separately below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_calendar_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCalendarTopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id still
        // holding the identifier that was not found.
        missingId:
        {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new com.lorvidor.italk.databinding.ItemCalendarTopBinding((LinearLayout) rootView, tvTitle);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
