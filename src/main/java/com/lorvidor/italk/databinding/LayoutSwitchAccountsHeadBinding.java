/*
 * Wraps the root of the layout_switch_accounts_head resource, which must be a LinearLayout. The
 * binding has no child fields, so bind only checks the view and casts it. inflate inflates the
 * resource and forwards its root to bind.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvidor.italk.R;

/**
 * Use the {@link #inflate} factory methods to instantiate {@link LayoutSwitchAccountsHeadBinding} objects.
 */
public final class LayoutSwitchAccountsHeadBinding implements ViewBinding {
    /**
     * The only view held. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    private LayoutSwitchAccountsHeadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSwitchAccountsHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSwitchAccountsHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_switch_accounts_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSwitchAccountsHeadBinding bind(@NonNull View rootView) {
        // The parameter is annotated NonNull, but a caller ignoring that fails here with the
        // message "rootView" instead of at a later use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no children to find, so the only failure left is a ClassCastException when the
        // root is not a LinearLayout.
        return new LayoutSwitchAccountsHeadBinding((LinearLayout) rootView);
    }
}
