/*
 * Binds the activity_complaint_notice layout, with a LinearLayout root, to its SmartRefreshLayout
 * and one TextView. inflate builds the tree and passes its root to bind. bind looks up the two ids
 * in order and returns a binding only when both are found; otherwise it throws an exception naming
 * the first id that is missing.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityComplaintNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvComplaint;

  private ActivityComplaintNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvComplaint) {
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvComplaint = tvComplaint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the single attach, when asked for, is the addView below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_complaint_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If smartRefreshLayout is missing, the block ends here and tvComplaint is never looked up,
      // so the exception names smartRefreshLayout even when both are absent.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvComplaint;
      TextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityComplaintNoticeBinding((LinearLayout) rootView, smartRefreshLayout,
          tvComplaint);
    }
    // The message carries the resolved resource name of whichever id was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
