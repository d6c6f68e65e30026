/*
 * Binds R.layout.fragment_call, a ConstraintLayout root with fifteen required children: nine
 * ImageViews, four TextViews and two LinearLayouts. inflate produces the root and hands it to
 * bind, which looks up each id in the listed order. If one is absent, bind stops there and throws
 * NullPointerException naming it; otherwise it casts the root and calls the private constructor
 * with all fifteen views. Every public field is final and non-null once the object exists. The
 * class sets no listeners and changes no view state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class FragmentCallBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; the cast in bind enforces
   * that the layout root really is one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCallCamera;

  @NonNull
  public final ImageView buttonCallCamera2;

  @NonNull
  public final ImageView buttonCallConnect;

  @NonNull
  public final ImageView buttonCallDisconnect;

  @NonNull
  public final ImageView buttonCallSpeakerMode;

  @NonNull
  public final ImageView buttonCallSwitchCamera;

  @NonNull
  public final ImageView buttonCallToggleMic;

  @NonNull
  public final ImageView callFloating;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final ImageView contactAvatar;

  @NonNull
  public final TextView contactNameCall;

  @NonNull
  public final LinearLayout llCallActionBottom;

  @NonNull
  public final LinearLayout llCallActionTop;

  @NonNull
  public final TextView tvCallToggleMic;

  @NonNull
  public final TextView tvCallToggleVideo;

  /**
   * Parameter order must match the argument order in bind. Several parameters share the ImageView
   * type, so swapping two of them would still compile but store the wrong views.
   */
  private FragmentCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCallCamera, @NonNull ImageView buttonCallCamera2,
      @NonNull ImageView buttonCallConnect, @NonNull ImageView buttonCallDisconnect,
      @NonNull ImageView buttonCallSpeakerMode, @NonNull ImageView buttonCallSwitchCamera,
      @NonNull ImageView buttonCallToggleMic, @NonNull ImageView callFloating,
      @NonNull TextView callStatus, @NonNull ImageView contactAvatar,
      @NonNull TextView contactNameCall, @NonNull LinearLayout llCallActionBottom,
      @NonNull LinearLayout llCallActionTop, @NonNull TextView tvCallToggleMic,
      @NonNull TextView tvCallToggleVideo) {
    this.rootView = rootView;
    this.buttonCallCamera = buttonCallCamera;
    this.buttonCallCamera2 = buttonCallCamera2;
    this.buttonCallConnect = buttonCallConnect;
    this.buttonCallDisconnect = buttonCallDisconnect;
    this.buttonCallSpeakerMode = buttonCallSpeakerMode;
    this.buttonCallSwitchCamera = buttonCallSwitchCamera;
    this.buttonCallToggleMic = buttonCallToggleMic;
    this.callFloating = callFloating;
    this.callStatus = callStatus;
    this.contactAvatar = contactAvatar;
    this.contactNameCall = contactNameCall;
    this.llCallActionBottom = llCallActionBottom;
    this.llCallActionTop = llCallActionTop;
    this.tvCallToggleMic = tvCallToggleMic;
    this.tvCallToggleVideo = tvCallToggleVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout itself, not parent.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      // parent must be non-null here because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that
    // failed. For example, with call_status and contact_avatar both absent, the message names
    // call_status because it is checked first.
    missingId: {
      id = R.id.button_call_camera;
      ImageView buttonCallCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallCamera == null) {
        break missingId;
      }

      id = R.id.button_call_camera2;
      ImageView buttonCallCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallCamera2 == null) {
        break missingId;
      }

      id = R.id.button_call_connect;
      ImageView buttonCallConnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallConnect == null) {
        break missingId;
      }

      id = R.id.button_call_disconnect;
      ImageView buttonCallDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallDisconnect == null) {
        break missingId;
      }

      id = R.id.button_call_speaker_mode;
      ImageView buttonCallSpeakerMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallSpeakerMode == null) {
        break missingId;
      }

      id = R.id.button_call_switch_camera;
      ImageView buttonCallSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallSwitchCamera == null) {
        break missingId;
      }

      id = R.id.button_call_toggle_mic;
      ImageView buttonCallToggleMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallToggleMic == null) {
        break missingId;
      }

      id = R.id.call_floating;
      ImageView callFloating = ViewBindings.findChildViewById(rootView, id);
      if (callFloating == null) {
        break missingId;
      }

      id = R.id.call_status;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.contact_avatar;
      ImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.contact_name_call;
      TextView contactNameCall = ViewBindings.findChildViewById(rootView, id);
      if (contactNameCall == null) {
        break missingId;
      }

      // These two ids are written in camel case while most others use underscores; the lookup uses
      // each exactly as declared in R.id.
      id = R.id.llCallActionBottom;
      LinearLayout llCallActionBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCallActionBottom == null) {
        break missingId;
      }

      id = R.id.llCallActionTop;
      LinearLayout llCallActionTop = ViewBindings.findChildViewById(rootView, id);
      if (llCallActionTop == null) {
        break missingId;
      }

      // tv_call_toggle_mic is a TextView separate from the ImageView button_call_toggle_mic, and
      // both must be present.
      id = R.id.tv_call_toggle_mic;
      TextView tvCallToggleMic = ViewBindings.findChildViewById(rootView, id);
      if (tvCallToggleMic == null) {
        break missingId;
      }

      id = R.id.tv_call_toggle_video;
      TextView tvCallToggleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCallToggleVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of another type; all fifteen references are
      // non-null by this point.
      return new FragmentCallBinding((ConstraintLayout) rootView, buttonCallCamera,
          buttonCallCamera2, buttonCallConnect, buttonCallDisconnect, buttonCallSpeakerMode,
          buttonCallSwitchCamera, buttonCallToggleMic, callFloating, callStatus, contactAvatar,
          contactNameCall, llCallActionBottom, llCallActionTop, tvCallToggleMic, tvCallToggleVideo);
    }
    // getResourceName yields the package:type/entry form, so the error shows the name of the
    // missing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
