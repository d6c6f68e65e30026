/*
 * Gives typed access to the views of the layout_title resource, whose root must be a LinearLayout.
 * inflate inflates the resource and passes the root to bind. bind looks up thirteen children by id
 * in field order and treats the root itself as layoutTitle. It throws naming the first child not
 * found, and otherwise builds the instance with every field non-null. The fields only store
 * references, so any change to the views goes through these objects directly.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * Use the {@link #inflate} factory methods to instantiate {@link LayoutTitleBinding} objects.
 */
public final class LayoutTitleBinding implements ViewBinding {
    /**
     * The view given to bind. getRoot returns it, and layoutTitle is this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgRightBg;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivLeftBg;

    /**
     * Not a child. bind assigns the root itself here, so layoutTitle and getRoot return the same
     * view.
     */
    @NonNull
    public final LinearLayout layoutTitle;

    /**
     * Declared as plain View, so any view class with the id layout_title_line is accepted and only
     * its absence fails.
     */
    @NonNull
    public final View layoutTitleLine;

    @NonNull
    public final LinearLayout llTitle;

    /**
     * Declared as EditText, so the view with id sv_search must be an EditText or a subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final EditText svSearch;

    @NonNull
    public final TextView tvChose;

    @NonNull
    public final TextView tvTitleLinkStatus;

    @NonNull
    public final TextView txtLeft;

    @NonNull
    public final TextView txtRight;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so instances come only from bind, after all lookups succeeded.
     */
    private LayoutTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRight,
            @NonNull ImageView imgRightBg, @NonNull ImageView imgSearch, @NonNull ImageView ivLeft,
            @NonNull ImageView ivLeftBg, @NonNull LinearLayout layoutTitle,
            @NonNull View layoutTitleLine, @NonNull LinearLayout llTitle, @NonNull EditText svSearch,
            @NonNull TextView tvChose, @NonNull TextView tvTitleLinkStatus, @NonNull TextView txtLeft,
            @NonNull TextView txtRight, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgRight = imgRight;
        this.imgRightBg = imgRightBg;
        this.imgSearch = imgSearch;
        this.ivLeft = ivLeft;
        this.ivLeftBg = ivLeftBg;
        this.layoutTitle = layoutTitle;
        this.layoutTitleLine = layoutTitleLine;
        this.llTitle = llTitle;
        this.svSearch = svSearch;
        this.tvChose = tvChose;
        this.tvTitleLinkStatus = tvTitleLinkStatus;
        this.txtLeft = txtLeft;
        this.txtRight = txtRight;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attachment is separate, so bind gets the layout's
        // root rather than the parent.
        View root = inflater.inflate(R.layout.layout_title, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if iv_left and txt_title are both missing, the lookups for img_right, img_right_bg
     * and img_search succeed. The break at iv_left leaves id equal to R.id.iv_left, and txt_title
     * is never checked.
     */
    @NonNull
    public static LayoutTitleBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.img_right;
            // Yields null when no descendant of rootView has this id. A view of a different class
            // throws ClassCastException at this assignment.
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.img_right_bg;
            ImageView imgRightBg = ViewBindings.findChildViewById(rootView, id);
            if (imgRightBg == null) {
                break missingId;
            }

            id = R.id.img_search;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_left_bg;
            ImageView ivLeftBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBg == null) {
                break missingId;
            }

            // This cast sits between lookups. If the root is not a LinearLayout, the five earlier
            // lookups still run, then a ClassCastException is thrown instead of the missing-view
            // error, and the later lookups never happen.
            LinearLayout layoutTitle = (LinearLayout) rootView;

            id = R.id.layout_title_line;
            // findChildViewById searches only descendants, so the root itself never counts as this
            // child.
            View layoutTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleLine == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.sv_search;
            EditText svSearch = ViewBindings.findChildViewById(rootView, id);
            if (svSearch == null) {
                break missingId;
            }

            id = R.id.tv_chose;
            TextView tvChose = ViewBindings.findChildViewById(rootView, id);
            if (tvChose == null) {
                break missingId;
            }

            id = R.id.tvTitleLinkStatus;
            TextView tvTitleLinkStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLinkStatus == null) {
                break missingId;
            }

            id = R.id.txt_left;
            TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
            if (txtLeft == null) {
                break missingId;
            }

            id = R.id.txt_right;
            TextView txtRight = ViewBindings.findChildViewById(rootView, id);
            if (txtRight == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast again here. Its first argument and layoutTitle are the same
            // reference.
            return new LayoutTitleBinding((LinearLayout) rootView, imgRight, imgRightBg, imgSearch,
                    ivLeft, ivLeftBg, layoutTitle, layoutTitleLine, llTitle, svSearch, tvChose,
                    tvTitleLinkStatus, txtLeft, txtRight, txtTitle);
        }
        // Gives the exception the full resource name of the id at which the break happened.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
