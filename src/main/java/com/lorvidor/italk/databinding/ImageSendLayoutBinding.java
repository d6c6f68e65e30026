/*
 * Holds typed references to the twenty-one child views of the image_send_layout layout, which has
 * a LinearLayout root. The children include two ImageButtons, an EditText, six RadioButtons, a
 * RadioGroup, a RecyclerView and three RelativeLayouts. inflate builds the tree and delegates to
 * bind, which looks up each child by id in field order and throws on the first one missing, so
 * every field of a returned binding is non-null. ImageViewpagerActivityBinding.bind calls bind on
 * its send child, so an id required here is required inside that layout too.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ImageSendLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout only after all twenty-one
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClip;

  @NonNull
  public final ImageButton btnText;

  @NonNull
  public final ImageView capEmoticons;

  @NonNull
  public final EditText capEt;

  @NonNull
  public final ImageView ivCallIcon;

  @NonNull
  public final ImageView ivItemCheck;

  /**
   * Found by the id layout_title, an R.id constant shared with every other binding in the package,
   * so renaming that id in resources changes what this lookup needs.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout llAddCaption;

  /**
   * The six RadioButtons are independent lookups. bind only checks that each one exists under the
   * root, not where it sits relative to rgModes.
   */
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

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgModes;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDone;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final LinearLayout topView;

  /**
   * Uses the same id, tv_actionBar_commit, as the field of the same name in
   * IncludeLayoutActionbarBinding.
   */
  @NonNull
  public final TextView tvActionBarCommit;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ImageSendLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClip,
      @NonNull ImageButton btnText, @NonNull ImageView capEmoticons, @NonNull EditText capEt,
      @NonNull ImageView ivCallIcon, @NonNull ImageView ivItemCheck,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout llAddCaption,
      @NonNull RadioButton rbArrow, @NonNull RadioButton rbBox, @NonNull RadioButton rbBox222,
      @NonNull RadioButton rbDoodle, @NonNull RadioButton rbMosaic, @NonNull RadioButton rbRound,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgModes, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlDone, @NonNull RelativeLayout rlSend, @NonNull LinearLayout topView,
      @NonNull TextView tvActionBarCommit) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.capEmoticons = capEmoticons;
    this.capEt = capEt;
    this.ivCallIcon = ivCallIcon;
    this.ivItemCheck = ivItemCheck;
    this.layoutTitle = layoutTitle;
    this.llAddCaption = llAddCaption;
    this.rbArrow = rbArrow;
    this.rbBox = rbBox;
    this.rbBox222 = rbBox222;
    this.rbDoodle = rbDoodle;
    this.rbMosaic = rbMosaic;
    this.rbRound = rbRound;
    this.recyclerView = recyclerView;
    this.rgModes = rgModes;
    this.rlBack = rlBack;
    this.rlDone = rlDone;
    this.rlSend = rlSend;
    this.topView = topView;
    this.tvActionBarCommit = tvActionBarCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the XML root are not turned into params and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true the root is added afterwards with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.image_send_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so the throw after the block can name the lookup that
      // failed.
      id = R.id.btn_clip;
      // findChildViewById searches beneath rootView rather than rootView itself. Its result is
      // cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of reaching the missing-id path.
      ImageButton btnClip = ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.capEmoticons;
      ImageView capEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (capEmoticons == null) {
        break missingId;
      }

      id = R.id.capEt;
      EditText capEt = ViewBindings.findChildViewById(rootView, id);
      if (capEt == null) {
        break missingId;
      }

      id = R.id.ivCallIcon;
      ImageView ivCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.llAddCaption;
      LinearLayout llAddCaption = ViewBindings.findChildViewById(rootView, id);
      if (llAddCaption == null) {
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

      // Later lookups only run if every earlier one succeeded. For example, a layout missing both
      // rg_modes and rl_send reports rg_modes.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      RadioGroup rgModes = ViewBindings.findChildViewById(rootView, id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_done;
      RelativeLayout rlDone = ViewBindings.findChildViewById(rootView, id);
      if (rlDone == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_actionBar_commit;
      TextView tvActionBarCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarCommit == null) {
        break missingId;
      }

      // The root is cast only here, so child checks come first. For example, a FrameLayout root
      // with all ids present throws ClassCastException, while one also lacking rb_box reports
      // rb_box.
      return new ImageSendLayoutBinding((LinearLayout) rootView, btnClip, btnText, capEmoticons,
          capEt, ivCallIcon, ivItemCheck, layoutTitle, llAddCaption, rbArrow, rbBox, rbBox222,
          rbDoodle, rbMosaic, rbRound, recyclerView, rgModes, rlBack, rlDone, rlSend, topView,
          tvActionBarCommit);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing rl_done
    // gives a message ending in id/rl_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
