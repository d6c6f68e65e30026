/*
 * Turns the conversation header layout into typed view references. inflate builds
 * layout_head_conversation and passes its root to bind. bind looks up each required child by id
 * and hands all of them to the private constructor, so callers use the scan, search, line and
 * error-item views without their own lookups. Objects come only from bind, so once one exists
 * every field is set. A missing child instead ends bind with a NullPointerException naming that
 * id.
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

import com.lorvidor.italk.R;

public final class LayoutHeadConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llScanBack;

  @NonNull
  public final LinearLayout llSearchScanBack;

  /**
   * Holds a binding for the included error item rather than its raw view, so that item's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutChatNeterrorItemBinding rlErrorItem;

  @NonNull
  public final TextView txtSearch;

  private LayoutHeadConversationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull LinearLayout layoutSearch, @NonNull View line, @NonNull LinearLayout llScan,
      @NonNull LinearLayout llScanBack, @NonNull LinearLayout llSearchScanBack,
      @NonNull LayoutChatNeterrorItemBinding rlErrorItem, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.layoutSearch = layoutSearch;
    this.line = line;
    this.llScan = llScan;
    this.llScanBack = llScanBack;
    this.llSearchScanBack = llSearchScanBack;
    this.rlErrorItem = rlErrorItem;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater only gives the root that parent's layout params, since the
   * inflater's own attach flag is false; attaching happens here through addView, so when
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutHeadConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_head_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadConversationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in this order and the first missing one leaves the block, so only that id is
    // reported even if later ones are missing too.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_scan_back;
      LinearLayout llScanBack = ViewBindings.findChildViewById(rootView, id);
      if (llScanBack == null) {
        break missingId;
      }

      id = R.id.ll_search_scan_back;
      LinearLayout llSearchScanBack = ViewBindings.findChildViewById(rootView, id);
      if (llSearchScanBack == null) {
        break missingId;
      }

      id = R.id.rl_error_item;
      View rlErrorItem = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorItem == null) {
        break missingId;
      }
      // The found view goes to LayoutChatNeterrorItemBinding.bind, and the constructor receives
      // the resulting binding, not the view.
      LayoutChatNeterrorItemBinding binding_rlErrorItem = LayoutChatNeterrorItemBinding.bind(rlErrorItem);

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutHeadConversationBinding((LinearLayout) rootView, ivScan, layoutSearch, line,
          llScan, llScanBack, llSearchScanBack, binding_rlErrorItem, txtSearch);
    }
    // This is reached only after a break, while id still holds the id that failed. getResourceName
    // turns it into a full name, so a missing txt_search gives "Missing required view with ID:
    // com.lorvidor.italk:id/txt_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
