/*
 * Binds the activity_search_net_contact layout, a RelativeLayout root with fourteen required child
 * views, to typed final fields. The fields are three frames, three next-arrow images, three row
 * containers, a toolbar, a search container, a refresh layout and two labels. Both inflate
 * overloads inflate the layout and hand the root to bind. bind searches for each child in
 * declaration order and gives up with an exception naming the first absent id. Because
 * construction happens only after all fourteen lookups succeed, a returned binding has every field
 * set, and getRoot exposes the root they share.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchNetContactBinding implements ViewBinding {
  /**
   * Held privately and typed RelativeLayout to match the cast in bind; read through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although the name starts with iv, this field is a FrameLayout, as are ivInvitefriend and
   * ivScan, matching the types bind requests.
   */
  @NonNull
  public final FrameLayout ivContactfriend;

  @NonNull
  public final FrameLayout ivInvitefriend;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivNext2;

  @NonNull
  public final ImageView ivNext3;

  @NonNull
  public final FrameLayout ivScan;

  @NonNull
  public final RelativeLayout layoutContactfriend;

  @NonNull
  public final RelativeLayout layoutInvitefriend;

  @NonNull
  public final RelativeLayout layoutScan;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlSearchView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvScan;

  private ActivitySearchNetContactBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ivContactfriend, @NonNull FrameLayout ivInvitefriend,
      @NonNull ImageView ivNext, @NonNull ImageView ivNext2, @NonNull ImageView ivNext3,
      @NonNull FrameLayout ivScan, @NonNull RelativeLayout layoutContactfriend,
      @NonNull RelativeLayout layoutInvitefriend, @NonNull RelativeLayout layoutScan,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlSearchView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvGroup,
      @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.ivContactfriend = ivContactfriend;
    this.ivInvitefriend = ivInvitefriend;
    this.ivNext = ivNext;
    this.ivNext2 = ivNext2;
    this.ivNext3 = ivNext3;
    this.ivScan = ivScan;
    this.layoutContactfriend = layoutContactfriend;
    this.layoutInvitefriend = layoutInvitefriend;
    this.layoutScan = layoutScan;
    this.mainToolbar = mainToolbar;
    this.rlSearchView = rlSearchView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvGroup = tvGroup;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // All fourteen fields refer to descendants of this root, so setting it as content makes them
    // all live views.
    return rootView;
  }

  @NonNull
  public static ActivitySearchNetContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no parent layout params, for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, which bind casts;
    // attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.activity_search_net_contact, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on parent
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNetContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out with id still set to the view just searched. With fourteen
    // lookups in field order, a layout missing both iv_scan and tv_scan reports iv_scan, the sixth
    // lookup, because the block exits there and tv_scan is never searched.
    missingId: {
      id = R.id.iv_contactfriend;
      // The requested type is FrameLayout, so the view with this id must be a FrameLayout or a
      // subclass of it.
      FrameLayout ivContactfriend = ViewBindings.findChildViewById(rootView, id);
      if (ivContactfriend == null) {
        break missingId;
      }

      id = R.id.iv_invitefriend;
      FrameLayout ivInvitefriend = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitefriend == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_next2;
      ImageView ivNext2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNext2 == null) {
        break missingId;
      }

      id = R.id.iv_next3;
      ImageView ivNext3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNext3 == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      FrameLayout ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_contactfriend;
      RelativeLayout layoutContactfriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactfriend == null) {
        break missingId;
      }

      id = R.id.layout_invitefriend;
      RelativeLayout layoutInvitefriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvitefriend == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      RelativeLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      // The mainToolbar, rlSearchView and smartRefreshLayout ids are also looked up by the group
      // member search binding with the same classes.
      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rlSearchView;
      RelativeLayout rlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // Reached only after all fourteen views were found; throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ActivitySearchNetContactBinding((RelativeLayout) rootView, ivContactfriend,
          ivInvitefriend, ivNext, ivNext2, ivNext3, ivScan, layoutContactfriend, layoutInvitefriend,
          layoutScan, mainToolbar, rlSearchView, smartRefreshLayout, tvGroup, tvScan);
    }
    // Converts the numeric id of the first missing view into its package:type/name resource name
    // so the failure message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
