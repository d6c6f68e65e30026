/*
 * Binds the activity_group_notice layout. inflate builds the layout, and bind finds four children
 * by id: an EditText, a MainToolbar and two TextViews. bind throws a NullPointerException naming
 * the first one that is absent, so a built binding always has all four fields non-null.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;

public final class ActivityGroupNoticeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etNotice;
    public final MainToolbar mainToolbar;
    public final TextView tvCount;
    public final TextView tvNone;

    private ActivityGroupNoticeBinding(LinearLayout rootView, EditText etNotice, MainToolbar mainToolbar, TextView tvCount, TextView tvNone) {
        this.rootView = rootView;
        this.etNotice = etNotice;
        this.mainToolbar = mainToolbar;
        this.tvCount = tvCount;
        this.tvNone = tvNone;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityGroupNoticeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityGroupNoticeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Follows the same pattern as the group details binding. attachToRoot is false, so the
        // layout root is returned. With z true the root is added to viewGroup before bind runs,
        // and a null viewGroup then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_group_notice, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * etNotice is cast to EditText, the only editable widget in this binding. The root is cast to
     * LinearLayout only after all four lookups succeed.
     */
    public static ActivityGroupNoticeBinding bind(View view) {
        int i = R.id.et_notice;
        EditText etNotice = (EditText) ViewBindings.findChildViewById(view, R.id.et_notice);
        if (etNotice != null) {
            i = R.id.mainToolbar;
            MainToolbar mainToolbar = (MainToolbar) ViewBindings.findChildViewById(view, R.id.mainToolbar);
            if (mainToolbar != null) {
                i = R.id.tvCount;
                TextView tvCount = (TextView) ViewBindings.findChildViewById(view, R.id.tvCount);
                if (tvCount != null) {
                    i = R.id.tvNone;
                    TextView tvNone = (TextView) ViewBindings.findChildViewById(view, R.id.tvNone);
                    if (tvNone != null) {
                        return new ActivityGroupNoticeBinding((LinearLayout) view, etNotice, mainToolbar, tvCount, tvNone);
                    }
                }
            }
        }
        // i holds the id of whichever lookup returned null. For example, it is R.id.tvCount if
        // et_notice and mainToolbar were found but tvCount was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
