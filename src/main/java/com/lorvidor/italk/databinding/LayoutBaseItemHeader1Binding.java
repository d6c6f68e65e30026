/*
 * Gives typed access to the layout_base_item_header1 layout: two Buttons, a centre TextView, and
 * the root LinearLayout, also exposed as layoutBaseHeader. Both inflate overloads build the tree
 * and hand it to bind. bind resolves the buttons and the title by ID and either returns a binding
 * holding all of them or throws naming the first one missing.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutBaseItemHeader1Binding implements ViewBinding {
    /**
     * The root of this {@link LinearLayout}.
     */
    private final LinearLayout rootView;

    public final Button btn1Header1Cancel;

    public final Button btn1Header1Save;

    public final LinearLayout layoutBaseHeader;

    public final TextView tvHeader1CenterTitle;

    private LayoutBaseItemHeader1Binding(LinearLayout rootView, Button btn1Header1Cancel,
                                        Button btn1Header1Save, LinearLayout layoutBaseHeader,
                                        TextView tvHeader1CenterTitle) {
        this.rootView = rootView;
        this.btn1Header1Cancel = btn1Header1Cancel;
        this.btn1Header1Save = btn1Header1Save;
        this.layoutBaseHeader = layoutBaseHeader;
        this.tvHeader1CenterTitle = tvHeader1CenterTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutBaseItemHeader1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBaseItemHeader1Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater never attaches, so a parent only shapes the root's LayoutParams. addView
        // below attaches and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_base_item_header1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBaseItemHeader1Binding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the ID just searched. For example, a missing btn1_header1_save leaves id at
        // R.id.btn1_header1_save.
        missingId:
        {
            id = R.id.btn1_header1_cancel;
            Button btn1Header1Cancel = ViewBindings.findChildViewById(rootView, id);
            if (btn1Header1Cancel == null) {
                break missingId;
            }

            id = R.id.btn1_header1_save;
            Button btn1Header1Save = ViewBindings.findChildViewById(rootView, id);
            if (btn1Header1Save == null) {
                break missingId;
            }

            // The root view itself is the header layout.
            LinearLayout layoutBaseHeader = (LinearLayout) rootView;

            // The layoutBaseHeader step above sets no ID and cannot break, since findChildViewById
            // never matches the root itself. tv_header1_center_title is therefore the third and
            // last lookup.
            id = R.id.tv_header1_center_title;
            TextView tvHeader1CenterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader1CenterTitle == null) {
                break missingId;
            }

            // Here rootView and layoutBaseHeader receive the same object; a root of another type
            // throws ClassCastException.
            return new LayoutBaseItemHeader1Binding((LinearLayout) rootView, btn1Header1Cancel,
                    btn1Header1Save, layoutBaseHeader, tvHeader1CenterTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
