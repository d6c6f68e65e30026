/*
 * Binds the pager_multi_call_browser layout. Its RelativeLayout root holds nine required children,
 * including a WebRTC SurfaceViewRenderer for video, image views, a RoundRelativeLayout, two
 * LinearLayouts and three TextViews. Inflation passes through bind. bind resolves the nine ids
 * sequentially and constructs the binding only after the last one succeeds. A missing view ends
 * the lookups at once and is reported by resource name in a NullPointerException. Callers
 * therefore either get a binding with every field non-null or no binding at all.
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

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.italk.R;

import org.webrtc.SurfaceViewRenderer;

public final class PagerMultiCallBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RoundImageView ivBlurring;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llTogglemute;

  @NonNull
  public final RoundRelativeLayout roundrl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTogglemute;

  private PagerMultiCallBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceViewRenderer fullscreenVideoView, @NonNull ImageView imgHead,
      @NonNull RoundImageView ivBlurring, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llTogglemute, @NonNull RoundRelativeLayout roundrl,
      @NonNull TextView tv1, @NonNull TextView tvName, @NonNull TextView tvTogglemute) {
    this.rootView = rootView;
    this.fullscreenVideoView = fullscreenVideoView;
    this.imgHead = imgHead;
    this.ivBlurring = ivBlurring;
    this.llCard = llCard;
    this.llTogglemute = llTogglemute;
    this.roundrl = roundrl;
    this.tv1 = tv1;
    this.tvName = tvName;
    this.tvTogglemute = tvTogglemute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerMultiCallBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerMultiCallBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false yields the RelativeLayout root with
    // parent-based layout params. That root is what bind expects, and it could not be bound if the
    // parent had been returned instead. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.pager_multi_call_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerMultiCallBrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order checked: fullscreen_video_view, img_head, ivBlurring, ll_card, ll_togglemute, roundrl,
    // tv1, tv_name, tv_togglemute. If, say, both ll_card and tv_name are absent, only ll_card is
    // reported because the block is left at the first failure.
    missingId: {
      id = R.id.fullscreen_video_view;
      SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ivBlurring;
      RoundImageView ivBlurring = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurring == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_togglemute;
      LinearLayout llTogglemute = ViewBindings.findChildViewById(rootView, id);
      if (llTogglemute == null) {
        break missingId;
      }

      id = R.id.roundrl;
      RoundRelativeLayout roundrl = ViewBindings.findChildViewById(rootView, id);
      if (roundrl == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_togglemute;
      TextView tvTogglemute = ViewBindings.findChildViewById(rootView, id);
      if (tvTogglemute == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another view type throws ClassCastException here
      // even though every child lookup succeeded.
      return new PagerMultiCallBrowserBinding((RelativeLayout) rootView, fullscreenVideoView,
          imgHead, ivBlurring, llCard, llTogglemute, roundrl, tv1, tvName, tvTogglemute);
    }
    // Turns the stored id into a resource name. For example, a missing tv_togglemute after the
    // other eight resolve produces a message ending in package:id/tv_togglemute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
