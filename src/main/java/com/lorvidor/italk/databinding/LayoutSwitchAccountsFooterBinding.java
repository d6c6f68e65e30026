/*
 * Gives typed access to the views of the layout_switch_accounts_footer resource, whose root must
 * be a LinearLayout. inflate inflates the resource and passes its root to bind. bind looks up the
 * child LinearLayout with id add, then the ImageView and the TextView, throwing on the first
 * missing one. If all three are found, the private constructor stores them, so no field is null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * Use the {@link #inflate} factory methods to instantiate {@link LayoutSwitchAccountsFooterBinding} objects.
 */
public final class LayoutSwitchAccountsFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child LinearLayout found by the id add. It is a descendant, not the root returned by
     * getRoot.
     */
    @NonNull
    public final LinearLayout add;

    @NonNull
    public final ImageView ivHeart;

    @NonNull
    public final TextView tvName;

    /**
     * Private, reached only from bind after all three lookups succeed.
     */
    private LayoutSwitchAccountsFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout add, @NonNull ImageView ivHeart, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.add = add;
        this.ivHeart = ivHeart;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSwitchAccountsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSwitchAccountsFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only to size the root's layout params. Attaching is done explicitly so
        // that bind receives the inflated root.
        View root = inflater.inflate(R.layout.layout_switch_accounts_footer, parent, false);
        // Attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go add, ivHeart, tvName. If add and tvName are both missing, id still holds R.id.add
     * at the break, so only add is reported.
     */
    @NonNull
    public static LayoutSwitchAccountsFooterBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.add;
            // Yields null when no descendant of rootView has the id add. A view of another class
            // throws ClassCastException here.
            LinearLayout add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.ivHeart;
            ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout.
            return new LayoutSwitchAccountsFooterBinding((LinearLayout) rootView, add, ivHeart,
                    tvName);
        }
        // Names the first missing child by its full resource name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
