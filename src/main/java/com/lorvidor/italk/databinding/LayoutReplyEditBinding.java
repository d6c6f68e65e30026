/*
 * Gives typed access to the views of the layout_reply_edit resource, so callers can reach each
 * view without repeated lookups. Both inflate variants inflate that resource and hand its root to
 * bind. bind looks up every child by id, throws on the first one missing, and only then passes
 * them all to the private constructor. bind can also be called directly on a view tree inflated
 * elsewhere, as long as the root is a RelativeLayout, because bind casts it. Once built, the
 * object only stores references and never looks anything up again.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.EllipsizeTextView;
import com.lorvidor.italk.R;

/**
 * Use the {@link #inflate} factory methods to instantiate {@link LayoutReplyEditBinding} objects.
 */
public final class LayoutReplyEditBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout. It is what getRoot returns and is not one of
     * the looked-up children.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below is a descendant of the root, found by id in bind. None can be null
     * once the object exists, because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivCloseLink;

    @NonNull
    public final ImageView ivCloseReply;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivContentLink;

    @NonNull
    public final ImageView ivForwardIcon;

    @NonNull
    public final ImageView ivForwardIconLink;

    @NonNull
    public final ImageView ivStatusBtn;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final ImageView ivTypeLink;

    @NonNull
    public final LinearLayout llLink;

    @NonNull
    public final LinearLayout llReply;

    @NonNull
    public final RelativeLayout rlLink;

    @NonNull
    public final RelativeLayout rlReply;

    /**
     * Declared as EllipsizeTextView, so the view with id tv_content must be of that class or a
     * subclass. A plain TextView there makes bind fail with ClassCastException rather than with
     * the missing-view error.
     */
    @NonNull
    public final EllipsizeTextView tvContent;

    @NonNull
    public final TextView tvContentLink;

    @NonNull
    public final TextView tvUser;

    @NonNull
    public final TextView tvUserLink;

    /**
     * Private, so instances come only from bind. It just stores the references it is given.
     */
    private LayoutReplyEditBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
            @NonNull ImageView ivCloseLink, @NonNull ImageView ivCloseReply, @NonNull ImageView ivContent,
            @NonNull ImageView ivContentLink, @NonNull ImageView ivForwardIcon,
            @NonNull ImageView ivForwardIconLink, @NonNull ImageView ivStatusBtn, @NonNull ImageView ivType,
            @NonNull ImageView ivTypeLink, @NonNull LinearLayout llLink, @NonNull LinearLayout llReply,
            @NonNull RelativeLayout rlLink, @NonNull RelativeLayout rlReply,
            @NonNull EllipsizeTextView tvContent, @NonNull TextView tvContentLink, @NonNull TextView tvUser,
            @NonNull TextView tvUserLink) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivCloseLink = ivCloseLink;
        this.ivCloseReply = ivCloseReply;
        this.ivContent = ivContent;
        this.ivContentLink = ivContentLink;
        this.ivForwardIcon = ivForwardIcon;
        this.ivForwardIconLink = ivForwardIconLink;
        this.ivStatusBtn = ivStatusBtn;
        this.ivType = ivType;
        this.ivTypeLink = ivTypeLink;
        this.llLink = llLink;
        this.llReply = llReply;
        this.rlLink = rlLink;
        this.rlReply = rlReply;
        this.tvContent = tvContent;
        this.tvContentLink = tvContentLink;
        this.tvUser = tvUser;
        this.tvUserLink = tvUserLink;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_* attributes on the layout's root are not turned into
     * layout params. The caller must add the view to a container itself.
     */
    @NonNull
    public static LayoutReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReplyEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater build layout params for the root
        // from the parent's type without adding it. Attaching inside inflate would make it return
        // the parent instead of the layout's root, which bind needs.
        View root = inflater.inflate(R.layout.layout_reply_edit, parent, false);
        // When attachToParent is true, parent must be non-null, because it is used directly for
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, so when several children are missing only the first in that
     * order is reported. For example, if iv_content and tv_user are both absent, fl_content,
     * iv_close_link and iv_close_reply are found. The break at iv_content leaves id equal to
     * R.id.iv_content, and tv_user is never checked.
     */
    @NonNull
    public static LayoutReplyEditBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.fl_content;
            // findChildViewById searches the descendants of rootView and yields null when no view
            // has the id. Its result is cast to the declared type, so a view of the wrong class
            // throws instead of giving null.
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_close_link;
            ImageView ivCloseLink = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseLink == null) {
                break missingId;
            }

            id = R.id.iv_close_reply;
            ImageView ivCloseReply = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseReply == null) {
                break missingId;
            }

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_content_link;
            ImageView ivContentLink = ViewBindings.findChildViewById(rootView, id);
            if (ivContentLink == null) {
                break missingId;
            }

            id = R.id.iv_forward_icon;
            ImageView ivForwardIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivForwardIcon == null) {
                break missingId;
            }

            id = R.id.iv_forward_icon_link;
            ImageView ivForwardIconLink = ViewBindings.findChildViewById(rootView, id);
            if (ivForwardIconLink == null) {
                break missingId;
            }

            id = R.id.iv_status_btn;
            ImageView ivStatusBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusBtn == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.iv_type_link;
            ImageView ivTypeLink = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeLink == null) {
                break missingId;
            }

            id = R.id.ll_link;
            LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
            if (llLink == null) {
                break missingId;
            }

            id = R.id.ll_reply;
            LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
            if (llReply == null) {
                break missingId;
            }

            id = R.id.rl_link;
            RelativeLayout rlLink = ViewBindings.findChildViewById(rootView, id);
            if (rlLink == null) {
                break missingId;
            }

            id = R.id.rl_reply;
            RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
            if (rlReply == null) {
                break missingId;
            }

            id = R.id.tv_content;
            EllipsizeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content_link;
            TextView tvContentLink = ViewBindings.findChildViewById(rootView, id);
            if (tvContentLink == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            id = R.id.tv_user_link;
            TextView tvUserLink = ViewBindings.findChildViewById(rootView, id);
            if (tvUserLink == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. If the root itself is not a
            // RelativeLayout, the cast throws ClassCastException here, after every child was
            // found.
            return new LayoutReplyEditBinding((RelativeLayout) rootView, flContent, ivCloseLink,
                    ivCloseReply, ivContent, ivContentLink, ivForwardIcon, ivForwardIconLink,
                    ivStatusBtn, ivType, ivTypeLink, llLink, llReply, rlLink, rlReply, tvContent,
                    tvContentLink, tvUser, tvUserLink);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // names the view instead of a number. It throws Resources.NotFoundException if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
