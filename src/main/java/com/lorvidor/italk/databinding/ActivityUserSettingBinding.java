/*
 * Holds typed references to the views of the activity_user_setting layout, whose root is a
 * LinearLayout. Both inflate methods inflate that layout and pass the result to bind. bind looks
 * up the 15 required child views by id in a fixed order and builds the binding only if all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.flychat.view.RulerSeekBar;
import com.lorvidor.italk.R;

public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivBlurring;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final LinearLayout llReceive;

  /**
   * Declared with a custom layout type, so the view under id roundRelativeLayout must be a
   * RoundRelativeLayout or subclass for bind to succeed.
   */
  @NonNull
  public final RoundRelativeLayout roundRelativeLayout;

  @NonNull
  public final RulerSeekBar sbFont;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView tvLarge;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * Called only from bind once every view has been found, so no field is ever null.
   */
  private ActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivBlurring, @NonNull ImageView ivRead,
      @NonNull LinearLayout llReceive, @NonNull RoundRelativeLayout roundRelativeLayout,
      @NonNull RulerSeekBar sbFont, @NonNull TextView timestamp, @NonNull TextView tvLarge,
      @NonNull TextView tvLine, @NonNull TextView tvReceive, @NonNull TextView tvSend,
      @NonNull TextView tvSmall, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.ivBlurring = ivBlurring;
    this.ivRead = ivRead;
    this.llReceive = llReceive;
    this.roundRelativeLayout = roundRelativeLayout;
    this.sbFont = sbFont;
    this.timestamp = timestamp;
    this.tvLarge = tvLarge;
    this.tvLine = tvLine;
    this.tvReceive = tvReceive;
    this.tvSend = tvSend;
    this.tvSmall = tvSmall;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and is never told to attach; attachment
    // happens below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order the fields are declared and stops at the first one not found below
   * rootView.
   */
  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // E.g. if ivBlurring and ivRead are found but llReceive is not, the block is left with id
    // equal to R.id.llReceive and the remaining lookups never run.
    missingId: {
      id = R.id.ivBlurring;
      // The found view is cast to the declared type at this assignment, so a view of another class
      // under this id raises ClassCastException instead of the missing-view error.
      RoundImageView ivBlurring = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurring == null) {
        break missingId;
      }

      id = R.id.ivRead;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.llReceive;
      LinearLayout llReceive = ViewBindings.findChildViewById(rootView, id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.roundRelativeLayout;
      RoundRelativeLayout roundRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundRelativeLayout == null) {
        break missingId;
      }

      id = R.id.sbFont;
      RulerSeekBar sbFont = ViewBindings.findChildViewById(rootView, id);
      if (sbFont == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tvLarge;
      TextView tvLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvLarge == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSmall;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tvTime1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only after all 15 lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new ActivityUserSettingBinding((LinearLayout) rootView, ivBlurring, ivRead, llReceive,
          roundRelativeLayout, sbFont, timestamp, tvLarge, tvLine, tvReceive, tvSend, tvSmall,
          tvTime1, tvTime2, tvTip1, tvTip2);
    }
    // Resolves the id left by the break to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
