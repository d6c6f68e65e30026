/*
 * Binds a wallet chain-search screen layout: a title bar, a search field with clear and cancel
 * controls, and a SwipeRecyclerView list, all under a LinearLayout root. inflate creates the tree
 * and hands it to bind. bind fills twelve fields in a fixed order, eleven through id lookups and
 * one by reusing the root itself. Any absent id stops the build with an exception that names it,
 * so a returned binding has every field set.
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

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;

public final class LayoutWalletChainSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivClear;

  /**
   * Refers to the same object as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSearchBg;

  /**
   * Declared as SwipeRecyclerView, so the view found under lvContact must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView lvContact;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout searchTop;

  @NonNull
  public final TextView tvCancel;

  /**
   * A separate view from tvCancel, found under its own id, tvCanle.
   */
  @NonNull
  public final TextView tvCanle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtLeft;

  private LayoutWalletChainSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView imgBack, @NonNull ImageView ivClear,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSearchBg,
      @NonNull SwipeRecyclerView lvContact, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout searchTop, @NonNull TextView tvCancel, @NonNull TextView tvCanle,
      @NonNull TextView tvTitle, @NonNull TextView txtLeft) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgBack = imgBack;
    this.ivClear = ivClear;
    this.llRoot = llRoot;
    this.llSearchBg = llSearchBg;
    this.lvContact = lvContact;
    this.rlTitle = rlTitle;
    this.searchTop = searchTop;
    this.tvCancel = tvCancel;
    this.tvCanle = tvCanle;
    this.tvTitle = tvTitle;
    this.txtLeft = txtLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletChainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletChainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false. When attachToParent is true,
    // addView is called, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wallet_chain_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletChainSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break reports exactly the view that was missing.
    // For example, if only lvContact is absent, the message names lvContact after etSearch,
    // img_back, iv_clear and llSearchBg have resolved.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // No lookup or null check happens here, because the root itself serves as llRoot. A root of
      // another class throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llSearchBg;
      LinearLayout llSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBg == null) {
        break missingId;
      }

      id = R.id.lvContact;
      SwipeRecyclerView lvContact = ViewBindings.findChildViewById(rootView, id);
      if (lvContact == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.searchTop;
      LinearLayout searchTop = ViewBindings.findChildViewById(rootView, id);
      if (searchTop == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCanle;
      TextView tvCanle = ViewBindings.findChildViewById(rootView, id);
      if (tvCanle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_left;
      TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      return new LayoutWalletChainSearchBinding((LinearLayout) rootView, etSearch, imgBack, ivClear,
          llRoot, llSearchBg, lvContact, rlTitle, searchTop, tvCancel, tvCanle, tvTitle, txtLeft);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
