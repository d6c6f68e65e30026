/*
 * Gives typed access to the two WithBackgroundTextView children of the layout_switch_2_tab
 * resource, whose root must be a LinearLayout. inflate inflates the resource and forwards the root
 * to bind. bind finds the left view, then the right one, by id and throws naming the first it
 * cannot find. Only then does bind construct the binding, so both fields are non-null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.WithBackgroundTextView;
import com.lorvidor.italk.R;

/**
 * Use the {@link #inflate} factory methods to instantiate {@link LayoutSwitch2TabBinding} objects.
 */
public final class LayoutSwitch2TabBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WithBackgroundTextView tvSwitchLeft;

    @NonNull
    public final WithBackgroundTextView tvSwitchRight;

    /**
     * Private, so the only path to an instance is bind, which checks both children first.
     */
    private LayoutSwitch2TabBinding(@NonNull LinearLayout rootView,
            @NonNull WithBackgroundTextView tvSwitchLeft,
            @NonNull WithBackgroundTextView tvSwitchRight) {
        this.rootView = rootView;
        this.tvSwitchLeft = tvSwitchLeft;
        this.tvSwitchRight = tvSwitchRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSwitch2TabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSwitch2TabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params. Attachment happens below, so bind gets
        // the layout's root and not the parent.
        View root = inflater.inflate(R.layout.layout_switch_2_tab, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with tvSwitchLeft absent, the first break leaves id at R.id.tvSwitchLeft. The right
     * view is not looked up, and the message names tvSwitchLeft.
     */
    @NonNull
    public static LayoutSwitch2TabBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.tvSwitchLeft;
            // Declared as WithBackgroundTextView, so a plain TextView with this id throws
            // ClassCastException here.
            WithBackgroundTextView tvSwitchLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchLeft == null) {
                break missingId;
            }

            id = R.id.tvSwitchRight;
            WithBackgroundTextView tvSwitchRight = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchRight == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new LayoutSwitch2TabBinding((LinearLayout) rootView, tvSwitchLeft, tvSwitchRight);
        }
        // Converts the id reached by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
