/*
 * Binds the activity_complaint layout, whose root is a LinearLayout, to seven named children: an
 * EditText, three ImageViews, a RelativeLayout and two TextViews. inflate creates the tree from
 * R.layout.activity_complaint and delegates to bind. bind checks each id in turn and stops at the
 * first one it does not find. The constructor is reached only from bind, so a binding never exists
 * with a null field.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ActivityComplaintBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComplaint;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComplaint;

  @NonNull
  public final RelativeLayout rlComplaint;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvCount;

  private ActivityComplaintBinding(@NonNull LinearLayout rootView, @NonNull EditText etComplaint,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClose, @NonNull ImageView ivComplaint,
      @NonNull RelativeLayout rlComplaint, @NonNull TextView tvContentTitle,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.etComplaint = etComplaint;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivComplaint = ivComplaint;
    this.rlComplaint = rlComplaint;
    this.tvContentTitle = tvContentTitle;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the root joins parent only through the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // etComplaint is checked first, so it is the name reported when several children are missing
      // at once. For example, with etComplaint and tvCount both absent, the exception names
      // etComplaint only.
      id = R.id.etComplaint;
      EditText etComplaint = ViewBindings.findChildViewById(rootView, id);
      if (etComplaint == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivComplaint;
      ImageView ivComplaint = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaint == null) {
        break missingId;
      }

      id = R.id.rlComplaint;
      RelativeLayout rlComplaint = ViewBindings.findChildViewById(rootView, id);
      if (rlComplaint == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same type,
      // such as ivAdd and ivClose, would still compile but would bind the wrong views.
      return new ActivityComplaintBinding((LinearLayout) rootView, etComplaint, ivAdd, ivClose,
          ivComplaint, rlComplaint, tvContentTitle, tvCount);
    }
    // Turns the id left by the break into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
