/*
 * Binds the image_edit_opt_layout layout, the largest binding here, to 22 required descendant
 * views plus its LinearLayout root. The views include ImageButtons, RadioButtons with their
 * RadioGroup, a SeekBar, a ViewSwitcher, and the IMGColorGroup and IMGColorRadio view types. The
 * two inflate overloads build the tree and always hand it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind requires every one of the 22 ids before the private constructor fixes
 * them in final fields. getRoot returns the root these views sit under.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.picediting.view.IMGColorGroup;
import com.lorvidor.flychat.picediting.view.IMGColorRadio;
import com.lorvidor.italk.R;

public final class ImageEditOptLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClip;

  @NonNull
  public final ImageButton btnText;

  @NonNull
  public final ImageButton btnUndo;

  /**
   * Found by id among the root's descendants. This differs from ImageColorLayoutBinding, where the
   * color group is the root itself.
   */
  @NonNull
  public final IMGColorGroup cgColors;

  /**
   * Looked up from the root, not from cgColors, so it is found wherever it sits under the root.
   */
  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final LinearLayout layoutOpSub;

  @NonNull
  public final RadioButton rbArrow;

  @NonNull
  public final RadioButton rbBox;

  @NonNull
  public final RadioButton rbBox222;

  @NonNull
  public final RadioButton rbDoodle;

  @NonNull
  public final RadioButton rbMosaic;

  @NonNull
  public final RadioButton rbRound;

  /**
   * The RadioGroup and each RadioButton are bound by separate lookups, so the binding itself does
   * not tie a button to this group.
   */
  @NonNull
  public final RadioGroup rgModes;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlDone;

  @NonNull
  public final SeekBar sbFont;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvLarge;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final ViewSwitcher vsOpSub;

  /**
   * Takes the root plus 22 views, in the order bind finds them. Adding a view means extending the
   * fields, this parameter list, the assignments and the bind call in step.
   */
  private ImageEditOptLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClip,
      @NonNull ImageButton btnText, @NonNull ImageButton btnUndo,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crRed, @NonNull ImageView ivCallIcon,
      @NonNull ImageView ivRevoke, @NonNull LinearLayout layoutOpSub, @NonNull RadioButton rbArrow,
      @NonNull RadioButton rbBox, @NonNull RadioButton rbBox222, @NonNull RadioButton rbDoodle,
      @NonNull RadioButton rbMosaic, @NonNull RadioButton rbRound, @NonNull RadioGroup rgModes,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlDone, @NonNull SeekBar sbFont,
      @NonNull TextView tvClear, @NonNull TextView tvLarge, @NonNull TextView tvSmall,
      @NonNull ViewSwitcher vsOpSub) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.cgColors = cgColors;
    this.crRed = crRed;
    this.ivCallIcon = ivCallIcon;
    this.ivRevoke = ivRevoke;
    this.layoutOpSub = layoutOpSub;
    this.rbArrow = rbArrow;
    this.rbBox = rbBox;
    this.rbBox222 = rbBox222;
    this.rbDoodle = rbDoodle;
    this.rbMosaic = rbMosaic;
    this.rbRound = rbRound;
    this.rgModes = rgModes;
    this.rlCancel = rlCancel;
    this.rlDone = rlDone;
    this.sbFont = sbFont;
    this.tvClear = tvClear;
    this.tvLarge = tvLarge;
    this.tvSmall = tvSmall;
    this.vsOpSub = vsOpSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true, the addView below needs a
    // non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.image_edit_opt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditOptLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // The 22 lookups run from btn_clip through vs_op_sub and stop at the first missing view. With
    // several views absent, only the earliest in this order appears in the exception.
    missingId: {
      id = R.id.btn_clip;
      ImageButton btnClip = ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.cg_colors;
      // Typed as IMGColorGroup by assignment. If a view with this id has another type, the
      // assignment throws a ClassCastException rather than the missing-view error.
      IMGColorGroup cgColors = ViewBindings.findChildViewById(rootView, id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.cr_red;
      // As with the other lookups, only the id is searched. Whether this radio sits inside
      // cgColors is not checked.
      IMGColorRadio crRed = ViewBindings.findChildViewById(rootView, id);
      if (crRed == null) {
        break missingId;
      }

      id = R.id.ivCallIcon;
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.iv_revoke;
      ImageView ivRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = R.id.layout_op_sub;
      LinearLayout layoutOpSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = R.id.rb_arrow;
      RadioButton rbArrow = ViewBindings.findChildViewById(rootView, id);
      if (rbArrow == null) {
        break missingId;
      }

      id = R.id.rb_box;
      RadioButton rbBox = ViewBindings.findChildViewById(rootView, id);
      if (rbBox == null) {
        break missingId;
      }

      id = R.id.rb_box222;
      RadioButton rbBox222 = ViewBindings.findChildViewById(rootView, id);
      if (rbBox222 == null) {
        break missingId;
      }

      id = R.id.rb_doodle;
      RadioButton rbDoodle = ViewBindings.findChildViewById(rootView, id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      RadioButton rbMosaic = ViewBindings.findChildViewById(rootView, id);
      if (rbMosaic == null) {
        break missingId;
      }

      id = R.id.rb_round;
      RadioButton rbRound = ViewBindings.findChildViewById(rootView, id);
      if (rbRound == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      // Found after its RadioButtons. Lookup order only affects which id is reported, not whether
      // binding succeeds.
      RadioGroup rgModes = ViewBindings.findChildViewById(rootView, id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_done;
      RelativeLayout rlDone = ViewBindings.findChildViewById(rootView, id);
      if (rlDone == null) {
        break missingId;
      }

      id = R.id.sbFont;
      // A view with this id that is not a SeekBar fails at this assignment with a
      // ClassCastException.
      SeekBar sbFont = ViewBindings.findChildViewById(rootView, id);
      if (sbFont == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvLarge;
      TextView tvLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvLarge == null) {
        break missingId;
      }

      id = R.id.tvSmall;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.vs_op_sub;
      // Checked last, so a layout missing only vs_op_sub passes the previous 21 lookups before
      // failing here.
      ViewSwitcher vsOpSub = ViewBindings.findChildViewById(rootView, id);
      if (vsOpSub == null) {
        break missingId;
      }

      // The root cast is the last step, so a non-LinearLayout root throws a ClassCastException
      // only after all 22 children were found.
      return new ImageEditOptLayoutBinding((LinearLayout) rootView, btnClip, btnText, btnUndo,
          cgColors, crRed, ivCallIcon, ivRevoke, layoutOpSub, rbArrow, rbBox, rbBox222, rbDoodle,
          rbMosaic, rbRound, rgModes, rlCancel, rlDone, sbFont, tvClear, tvLarge, tvSmall, vsOpSub);
    }
    // For example, a layout lacking sbFont ends with "Missing required view with ID:
    // <package>:id/sbFont". This uses the package:type/entry name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
