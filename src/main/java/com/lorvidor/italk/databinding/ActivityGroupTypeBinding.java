/*
 * Holds direct references to the views of the activity_group_type layout, so callers reach the
 * input field, radio buttons, radio groups, rows and labels without repeated lookups. Both inflate
 * overloads build the tree from R.layout.activity_group_type and pass its root to bind. bind
 * resolves nineteen child ids in a fixed order and returns a binding only when all of them are
 * present; otherwise it throws, naming the first id it could not find. The root must be a
 * LinearLayout because bind casts it, and an instance only hands out references fixed in its
 * constructor.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MyRadioGroup;
import com.lorvidor.italk.R;

public final class ActivityGroupTypeBinding implements ViewBinding {
    /**
     * The layout root itself, taken from the view given to bind rather than looked up by id;
     * getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPublicInput;

    @NonNull
    public final LinearLayout llHide;

    @NonNull
    public final LinearLayout llPrivate;

    @NonNull
    public final LinearLayout llPrivateView;

    @NonNull
    public final LinearLayout llPublic;

    @NonNull
    public final LinearLayout llShow;

    /**
     * Two MyRadioGroup views are bound: this one and subRadioGroup, each under its own id. bind
     * fails if either is absent.
     */
    @NonNull
    public final MyRadioGroup radioGroup;

    @NonNull
    public final RadioButton rbHide;

    @NonNull
    public final RadioButton rbPrivate;

    @NonNull
    public final RadioButton rbPublic;

    @NonNull
    public final RadioButton rbShow;

    @NonNull
    public final MyRadioGroup subRadioGroup;

    @NonNull
    public final TextView tvHide;

    @NonNull
    public final TextView tvInputTip;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvPrivate;

    @NonNull
    public final TextView tvPublic;

    @NonNull
    public final TextView tvShow;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so every instance comes from bind, which passes each argument only after its lookup
     * returned non-null.
     */
    private ActivityGroupTypeBinding(@NonNull LinearLayout rootView, @NonNull EditText etPublicInput,
            @NonNull LinearLayout llHide, @NonNull LinearLayout llPrivate,
            @NonNull LinearLayout llPrivateView, @NonNull LinearLayout llPublic,
            @NonNull LinearLayout llShow, @NonNull MyRadioGroup radioGroup,
            @NonNull RadioButton rbHide, @NonNull RadioButton rbPrivate,
            @NonNull RadioButton rbPublic, @NonNull RadioButton rbShow,
            @NonNull MyRadioGroup subRadioGroup, @NonNull TextView tvHide,
            @NonNull TextView tvInputTip, @NonNull TextView tvLink, @NonNull TextView tvPrivate,
            @NonNull TextView tvPublic, @NonNull TextView tvShow, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.etPublicInput = etPublicInput;
        this.llHide = llHide;
        this.llPrivate = llPrivate;
        this.llPrivateView = llPrivateView;
        this.llPublic = llPublic;
        this.llShow = llShow;
        this.radioGroup = radioGroup;
        this.rbHide = rbHide;
        this.rbPrivate = rbPrivate;
        this.rbPublic = rbPublic;
        this.rbShow = rbShow;
        this.subRadioGroup = subRadioGroup;
        this.tvHide = tvHide;
        this.tvInputTip = tvInputTip;
        this.tvLink = tvLink;
        this.tvPrivate = tvPrivate;
        this.tvPublic = tvPublic;
        this.tvShow = tvShow;
        this.tvTips = tvTips;
    }

    /**
     * Returns the same LinearLayout that bind received, e.g. for setContentView or for adding to
     * another container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent the inflater has no
     * container to build layout params from, so the root's layout_ attributes are not turned into
     * params.
     */
    @NonNull
    public static ActivityGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ActivityGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards makes inflate return the layout root rather
        // than the parent, and bind has to receive that root. A non-null parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.activity_group_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Worked case: if the layout lacks rb_hide, the first seven lookups succeed and the eighth
     * sets id to R.id.rb_hide and finds null. The break then skips the constructor, and the
     * exception message ends with the resource name of rb_hide.
     */
    @NonNull
    public static ActivityGroupTypeBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // The labeled block lets all nineteen null checks share one exit into the error path
        // below, instead of nineteen separate throws.
        missingId: {
            id = R.id.et_public_input;
            EditText etPublicInput = ViewBindings.findChildViewById(rootView, id);
            if (etPublicInput == null) {
                break missingId;
            }

            id = R.id.ll_hide;
            LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
            if (llHide == null) {
                break missingId;
            }

            id = R.id.ll_private;
            LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
            if (llPrivate == null) {
                break missingId;
            }

            id = R.id.ll_private_view;
            LinearLayout llPrivateView = ViewBindings.findChildViewById(rootView, id);
            if (llPrivateView == null) {
                break missingId;
            }

            id = R.id.ll_public;
            LinearLayout llPublic = ViewBindings.findChildViewById(rootView, id);
            if (llPublic == null) {
                break missingId;
            }

            id = R.id.ll_show;
            LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
            if (llShow == null) {
                break missingId;
            }

            id = R.id.radio_group;
            MyRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_hide;
            RadioButton rbHide = ViewBindings.findChildViewById(rootView, id);
            if (rbHide == null) {
                break missingId;
            }

            id = R.id.rb_private;
            RadioButton rbPrivate = ViewBindings.findChildViewById(rootView, id);
            if (rbPrivate == null) {
                break missingId;
            }

            id = R.id.rb_public;
            RadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
            if (rbPublic == null) {
                break missingId;
            }

            id = R.id.rb_show;
            RadioButton rbShow = ViewBindings.findChildViewById(rootView, id);
            if (rbShow == null) {
                break missingId;
            }

            id = R.id.sub_radio_group;
            MyRadioGroup subRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (subRadioGroup == null) {
                break missingId;
            }

            id = R.id.tv_hide;
            TextView tvHide = ViewBindings.findChildViewById(rootView, id);
            if (tvHide == null) {
                break missingId;
            }

            id = R.id.tv_input_tip;
            TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTip == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_private;
            TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivate == null) {
                break missingId;
            }

            id = R.id.tv_public;
            TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
            if (tvPublic == null) {
                break missingId;
            }

            id = R.id.tv_show;
            TextView tvShow = ViewBindings.findChildViewById(rootView, id);
            if (tvShow == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout; it runs only
            // after every child was found.
            return new ActivityGroupTypeBinding((LinearLayout) rootView, etPublicInput, llHide,
                    llPrivate, llPrivateView, llPublic, llShow, radioGroup, rbHide, rbPrivate,
                    rbPublic, rbShow, subRadioGroup, tvHide, tvInputTip, tvLink, tvPrivate,
                    tvPublic, tvShow, tvTips);
        }
        // getResourceName converts the int id to a readable package:type/entry string for the
        // message. This line is reached only through a break, and id is assigned before every
        // break, so it always holds the id of the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
