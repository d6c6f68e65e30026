/*
 * Gives typed access to the views of the layout_resend_msg_options resource, whose root must be a
 * RelativeLayout. The inflate variants inflate the resource and pass its root to bind. bind looks
 * up the seven children by id, in field order, and throws naming the first absent one. Only when
 * all are found does bind build the instance, so every public field is non-null afterwards.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * Use the {@link #inflate} factory methods to instantiate {@link LayoutResendMsgOptionsBinding} objects.
 */
public final class LayoutResendMsgOptionsBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivContainer;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final RelativeLayout rlDelete;

    @NonNull
    public final RelativeLayout rlResend;

    @NonNull
    public final RelativeLayout rlResendAll;

    @NonNull
    public final TextView tvResendAll;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private LayoutResendMsgOptionsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivContainer, @NonNull LinearLayout llContent,
            @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlDelete,
            @NonNull RelativeLayout rlResend, @NonNull RelativeLayout rlResendAll,
            @NonNull TextView tvResendAll) {
        this.rootView = rootView;
        this.ivContainer = ivContainer;
        this.llContent = llContent;
        this.rlBg = rlBg;
        this.rlDelete = rlDelete;
        this.rlResend = rlResend;
        this.rlResendAll = rlResendAll;
        this.tvResendAll = tvResendAll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResendMsgOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResendMsgOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that layout params fit it. The view is attached separately,
        // so the layout's own root is what bind receives.
        View root = inflater.inflate(R.layout.layout_resend_msg_options, parent, false);
        // Attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if rl_delete is missing, iv_container, ll_content and rlBg are found first. id is
     * left at R.id.rl_delete and the message names it. The three later lookups are skipped. The
     * rlBg id is camel-case, unlike its neighbours, so it must be written exactly that way here.
     */
    @NonNull
    public static LayoutResendMsgOptionsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.iv_container;
            // Yields null when no descendant of rootView has this id. A view of another class
            // throws ClassCastException at this assignment instead.
            ImageView ivContainer = ViewBindings.findChildViewById(rootView, id);
            if (ivContainer == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rlBg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.rl_delete;
            RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
            if (rlDelete == null) {
                break missingId;
            }

            id = R.id.rl_resend;
            RelativeLayout rlResend = ViewBindings.findChildViewById(rootView, id);
            if (rlResend == null) {
                break missingId;
            }

            id = R.id.rl_resend_all;
            RelativeLayout rlResendAll = ViewBindings.findChildViewById(rootView, id);
            if (rlResendAll == null) {
                break missingId;
            }

            id = R.id.tv_resend_all;
            TextView tvResendAll = ViewBindings.findChildViewById(rootView, id);
            if (tvResendAll == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast throws if the root is not a
            // RelativeLayout.
            return new LayoutResendMsgOptionsBinding((RelativeLayout) rootView, ivContainer,
                    llContent, rlBg, rlDelete, rlResend, rlResendAll, tvResendAll);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
