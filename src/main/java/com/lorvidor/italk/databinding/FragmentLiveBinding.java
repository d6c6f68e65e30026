/*
 * Gives typed access to the views of the fragment_live layout. The two inflate overloads feed
 * bind, which resolves 18 required descendants of the root in a fixed order. bind then hands them,
 * with the root cast to FrameLayout, to the private constructor. If any lookup returns null, bind
 * reports the first missing id by resource name and throws instead of returning a partly filled
 * binding. No field aliases the root here; the root is reachable only through getRoot.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.italk.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  public final ImageView buttonLiveDisconnect;

  @NonNull
  public final ImageView buttonLiveSwitchCamera;

  @NonNull
  public final ImageView callDisconnect;

  /**
   * Held as CircularProgressView, a view type from the com.lorvidor.flychat.view package. The
   * layout must declare circleProgress with that class, or the typed lookup in bind fails on
   * assignment.
   */
  @NonNull
  public final CircularProgressView circleProgress;

  @NonNull
  public final TextView contactNameLive;

  @NonNull
  public final ImageView icMenber;

  @NonNull
  public final ImageView imgDisconnectBg;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView liveFloating;

  @NonNull
  public final TextView liveNumber;

  @NonNull
  public final TextView liveStatus;

  @NonNull
  public final TextView livepusherTvNetErrorWarning;

  @NonNull
  public final TextView livepusherTvReconnecting;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llLiveStatus;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final TextView tvClick;

  /**
   * Top-level container of the layout. bind casts it to FrameLayout and does not search for it, so
   * it is never null once a binding exists.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only stores references. It is private and reached through bind, which calls it only after
   * every lookup has returned a view.
   */
  private FragmentLiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonLiveDisconnect, @NonNull ImageView buttonLiveSwitchCamera,
      @NonNull ImageView callDisconnect, @NonNull CircularProgressView circleProgress,
      @NonNull TextView contactNameLive, @NonNull ImageView icMenber,
      @NonNull ImageView imgDisconnectBg, @NonNull ImageView ivLoading,
      @NonNull ImageView liveFloating, @NonNull TextView liveNumber, @NonNull TextView liveStatus,
      @NonNull TextView livepusherTvNetErrorWarning, @NonNull TextView livepusherTvReconnecting,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llLiveStatus,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llTopView, @NonNull TextView tvClick) {
    this.rootView = rootView;
    this.buttonLiveDisconnect = buttonLiveDisconnect;
    this.buttonLiveSwitchCamera = buttonLiveSwitchCamera;
    this.callDisconnect = callDisconnect;
    this.circleProgress = circleProgress;
    this.contactNameLive = contactNameLive;
    this.icMenber = icMenber;
    this.imgDisconnectBg = imgDisconnectBg;
    this.ivLoading = ivLoading;
    this.liveFloating = liveFloating;
    this.liveNumber = liveNumber;
    this.liveStatus = liveStatus;
    this.livepusherTvNetErrorWarning = livepusherTvNetErrorWarning;
    this.livepusherTvReconnecting = livepusherTvReconnecting;
    this.llBottomView = llBottomView;
    this.llLiveStatus = llLiveStatus;
    this.llTop = llTop;
    this.llTopView = llTopView;
    this.tvClick = tvClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached hierarchy; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater derive layout params from
    // it. The root is added by hand below only when asked.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any required id throws here, before
    // the caller receives anything.
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block with id set to the failing lookup. Code after the
    // block therefore runs only on failure, and the return inside is the only success path.
    missingId: {
      id = R.id.button_live_disconnect;
      // findChildViewById walks the root's children and their subtrees, then casts the match to
      // the declared type. A view found with the wrong class fails on assignment rather than
      // returning null.
      ImageView buttonLiveDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveDisconnect == null) {
        break missingId;
      }

      id = R.id.button_live_switch_camera;
      ImageView buttonLiveSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveSwitchCamera == null) {
        break missingId;
      }

      id = R.id.call_disconnect;
      ImageView callDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (callDisconnect == null) {
        break missingId;
      }

      // If circleProgress is absent, the exception names this id. Views looked up after it are
      // never checked, so a layout missing several ids reveals only one per run.
      id = R.id.circleProgress;
      CircularProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.contact_name_live;
      TextView contactNameLive = ViewBindings.findChildViewById(rootView, id);
      if (contactNameLive == null) {
        break missingId;
      }

      id = R.id.ic_menber;
      ImageView icMenber = ViewBindings.findChildViewById(rootView, id);
      if (icMenber == null) {
        break missingId;
      }

      id = R.id.img_disconnect_bg;
      ImageView imgDisconnectBg = ViewBindings.findChildViewById(rootView, id);
      if (imgDisconnectBg == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.live_floating;
      ImageView liveFloating = ViewBindings.findChildViewById(rootView, id);
      if (liveFloating == null) {
        break missingId;
      }

      id = R.id.live_number;
      TextView liveNumber = ViewBindings.findChildViewById(rootView, id);
      if (liveNumber == null) {
        break missingId;
      }

      id = R.id.live_status;
      TextView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      // The two livepusher text views are resolved one after another and both are required, like
      // every other lookup in this method.
      id = R.id.livepusher_tv_net_error_warning;
      TextView livepusherTvNetErrorWarning = ViewBindings.findChildViewById(rootView, id);
      if (livepusherTvNetErrorWarning == null) {
        break missingId;
      }

      id = R.id.livepusher_tv_reconnecting;
      TextView livepusherTvReconnecting = ViewBindings.findChildViewById(rootView, id);
      if (livepusherTvReconnecting == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_live_status;
      LinearLayout llLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. A root of another class passes every lookup above
      // and then throws ClassCastException at this point.
      return new FragmentLiveBinding((FrameLayout) rootView, buttonLiveDisconnect,
          buttonLiveSwitchCamera, callDisconnect, circleProgress, contactNameLive, icMenber,
          imgDisconnectBg, ivLoading, liveFloating, liveNumber, liveStatus,
          livepusherTvNetErrorWarning, livepusherTvReconnecting, llBottomView, llLiveStatus, llTop,
          llTopView, tvClick);
    }
    // getResourceName gives the full package, type and entry name of the id, so the message points
    // to the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
