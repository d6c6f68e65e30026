/*
 * Wraps the fragment_multi_call layout and gives callers typed, final references to its root
 * FrameLayout and eighteen of its child views, so no id lookups are needed after construction.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves every child
 * id in a fixed order and then calls the private constructor. The object holds no static state.
 * Each call returns a new binding over the view tree it was given, and the binding only keeps
 * references to those views.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.VpRecyView;
import com.lorvidor.italk.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout type.
 */
public final class FragmentMultiCallBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is assigned once from bind and is never null, because bind throws
   * before construction if any lookup returns null.
   */
  @NonNull
  public final RecyclerView bottomRecyclerview;

  @NonNull
  public final ImageView buttonCallCamera;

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
  public final ImageView callSwitch;

  @NonNull
  public final TextView callTime;

  @NonNull
  public final ImageView ivBlurring;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final LinearLayout llViewPager;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlBottomRecyclerview;

  @NonNull
  public final RelativeLayout rlRecyclerview;

  @NonNull
  public final TextView tvAddNumber;

  @NonNull
  public final VpRecyView viewPagerBrowser;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor only copies references and checks nothing itself.
   */
  private FragmentMultiCallBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomRecyclerview, @NonNull ImageView buttonCallCamera,
      @NonNull ImageView buttonCallDisconnect, @NonNull ImageView buttonCallSpeakerMode,
      @NonNull ImageView buttonCallSwitchCamera, @NonNull ImageView buttonCallToggleMic,
      @NonNull ImageView callFloating, @NonNull ImageView callSwitch, @NonNull TextView callTime,
      @NonNull ImageView ivBlurring, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llTopView, @NonNull LinearLayout llViewPager,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlBottomRecyclerview,
      @NonNull RelativeLayout rlRecyclerview, @NonNull TextView tvAddNumber,
      @NonNull VpRecyView viewPagerBrowser) {
    this.rootView = rootView;
    this.bottomRecyclerview = bottomRecyclerview;
    this.buttonCallCamera = buttonCallCamera;
    this.buttonCallDisconnect = buttonCallDisconnect;
    this.buttonCallSpeakerMode = buttonCallSpeakerMode;
    this.buttonCallSwitchCamera = buttonCallSwitchCamera;
    this.buttonCallToggleMic = buttonCallToggleMic;
    this.callFloating = callFloating;
    this.callSwitch = callSwitch;
    this.callTime = callTime;
    this.ivBlurring = ivBlurring;
    this.llBottomView = llBottomView;
    this.llTopView = llTopView;
    this.llViewPager = llViewPager;
    this.recyclerview = recyclerview;
    this.rlBottomRecyclerview = rlBottomRecyclerview;
    this.rlRecyclerview = rlRecyclerview;
    this.tvAddNumber = tvAddNumber;
    this.viewPagerBrowser = viewPagerBrowser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes from the
   * XML are not resolved against any container, and the caller must add the root to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentMultiCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView below is called without
   * a check. With false, parent may be null.
   */
  @NonNull
  public static FragmentMultiCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from parent
    // while leaving attachment to the explicit addView. bind then runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_multi_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing all eighteen ids among its descendants. Only its
   * children and their subtrees are searched, and rootView itself is never matched against an id.
   */
  @NonNull
  public static FragmentMultiCallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in source order, from bottom_recyclerview down to viewPagerBrowser. If several
    // views are missing, only the earliest in this order is reported, and views found before it
    // are discarded.
    missingId: {
      id = R.id.bottom_recyclerview;
      // findChildViewById returns null when no descendant carries the id. Its generic result is
      // cast at this assignment, so a view with this id but a different class throws
      // ClassCastException here instead of producing null.
      RecyclerView bottomRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerview == null) {
        break missingId;
      }

      id = R.id.button_call_camera;
      ImageView buttonCallCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallCamera == null) {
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

      id = R.id.call_switch;
      ImageView callSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callSwitch == null) {
        break missingId;
      }

      id = R.id.call_time;
      TextView callTime = ViewBindings.findChildViewById(rootView, id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.ivBlurring;
      ImageView ivBlurring = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurring == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.ll_ViewPager;
      LinearLayout llViewPager = ViewBindings.findChildViewById(rootView, id);
      if (llViewPager == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_bottom_recyclerview;
      RelativeLayout rlBottomRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomRecyclerview == null) {
        break missingId;
      }

      id = R.id.rl_recyclerview;
      RelativeLayout rlRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rlRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_add_number;
      TextView tvAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNumber == null) {
        break missingId;
      }

      id = R.id.viewPagerBrowser;
      VpRecyView viewPagerBrowser = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBrowser == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. A root that is not a FrameLayout fails
      // here with ClassCastException.
      return new FragmentMultiCallBinding((FrameLayout) rootView, bottomRecyclerview,
          buttonCallCamera, buttonCallDisconnect, buttonCallSpeakerMode, buttonCallSwitchCamera,
          buttonCallToggleMic, callFloating, callSwitch, callTime, ivBlurring, llBottomView,
          llTopView, llViewPager, recyclerview, rlBottomRecyclerview, rlRecyclerview, tvAddNumber,
          viewPagerBrowser);
    }
    // Only a break reaches this line, so id still holds the failing resource id. For example, if
    // call_time is the first absent id, getResourceName returns a package:type/entry name ending
    // in id/call_time, and the message reads "Missing required view with ID: " followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind callers receive it without any throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
