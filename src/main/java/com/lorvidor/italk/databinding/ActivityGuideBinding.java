/*
 * Binds the activity_guide layout: a ViewPager, a VariableWidthIndicator and a start TextView
 * under a RelativeLayout root. inflate builds the tree and passes its root to bind, which looks up
 * the three ids in order and throws, naming the first one that is missing.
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
import androidx.viewpager.widget.ViewPager;

import com.lorvidor.flychat.view.VariableWidthIndicator;
import com.lorvidor.italk.R;

public final class ActivityGuideBinding implements ViewBinding {
    /**
     * The view passed to bind, cast rather than looked up, so any root that is not a
     * RelativeLayout fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final VariableWidthIndicator indicator;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final ViewPager viewpager;

    private ActivityGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull VariableWidthIndicator indicator, @NonNull TextView tvStart,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.tvStart = tvStart;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     * Inflating with attach set to false keeps the returned view the layout root that bind needs.
     */
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order indicator, tv_start, viewpager. A layout missing both indicator
        // and viewpager is therefore reported as missing indicator.
        missingId: {
            id = R.id.indicator;
            VariableWidthIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views.
            return new ActivityGuideBinding((RelativeLayout) rootView, indicator, tvStart,
                    viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
