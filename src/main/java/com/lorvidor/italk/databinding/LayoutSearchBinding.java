/*
 * Gives typed access to the views of the layout_search resource, whose root must be a
 * LinearLayout. inflate passes the inflated root to bind. bind treats the root itself as llRoot
 * and looks up the RecyclerView and the toolbar by id. A missing child makes bind throw with that
 * child's resource name instead of returning.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;

/**
 * Use the {@link #inflate} factory methods to instantiate {@link LayoutSearchBinding} objects.
 */
public final class LayoutSearchBinding implements ViewBinding {
    /**
     * Same object as llRoot. Both are the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final RecyclerView lvContact;

    @NonNull
    public final MainToolbar mainToolbar;

    private LayoutSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
            @NonNull RecyclerView lvContact, @NonNull MainToolbar mainToolbar) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.lvContact = lvContact;
        this.mainToolbar = mainToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * llRoot is not looked up by id. It is the root cast to LinearLayout, so a root of another
     * type fails with ClassCastException before any child lookup.
     */
    @NonNull
    public static LayoutSearchBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        LinearLayout llRoot = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.lvContact;
            // Typed as RecyclerView, so a view with this id of another class throws
            // ClassCastException rather than giving null.
            RecyclerView lvContact = ViewBindings.findChildViewById(rootView, id);
            if (lvContact == null) {
                break missingId;
            }

            id = R.id.mainToolbar;
            // MainToolbar is searched for only after lvContact was found, so if both are missing
            // only lvContact is reported.
            MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) {
                break missingId;
            }

            // The root is cast a second time here. Its first argument and llRoot are the same
            // reference.
            return new LayoutSearchBinding((LinearLayout) rootView, llRoot, lvContact, mainToolbar);
        }
        // Resolves the id left by the break into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
