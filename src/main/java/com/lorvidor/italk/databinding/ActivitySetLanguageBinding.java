/*
 * Binds the activity_set_language layout to typed fields. The layout holds five ImageViews, five
 * RelativeLayouts, a toolbar and a refresh layout, all under a LinearLayout root. inflate builds
 * the tree from the layout resource and passes it to bind. bind resolves all twelve children in a
 * fixed order and only then creates the holder. Every field is final and checked non-null in bind,
 * so code using the binding can reach any of these views without null checks. A layout missing any
 * of the ids fails when bind runs, not later when a field is used.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySetLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivFollowsystem;

  @NonNull
  public final ImageView ivSimplifiedChinese;

  @NonNull
  public final ImageView ivTraditionalChinese;

  @NonNull
  public final ImageView ivVietnam;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlEnglish;

  @NonNull
  public final RelativeLayout rlFollowsytem;

  @NonNull
  public final RelativeLayout rlSimplifiedChinese;

  @NonNull
  public final RelativeLayout rlTraditionalChinese;

  @NonNull
  public final RelativeLayout rlVietnam;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Takes thirteen parameters in field order. Only bind calls it, and only after every lookup has
   * succeeded.
   */
  private ActivitySetLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEnglish,
      @NonNull ImageView ivFollowsystem, @NonNull ImageView ivSimplifiedChinese,
      @NonNull ImageView ivTraditionalChinese, @NonNull ImageView ivVietnam,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlEnglish,
      @NonNull RelativeLayout rlFollowsytem, @NonNull RelativeLayout rlSimplifiedChinese,
      @NonNull RelativeLayout rlTraditionalChinese, @NonNull RelativeLayout rlVietnam,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.ivEnglish = ivEnglish;
    this.ivFollowsystem = ivFollowsystem;
    this.ivSimplifiedChinese = ivSimplifiedChinese;
    this.ivTraditionalChinese = ivTraditionalChinese;
    this.ivVietnam = ivVietnam;
    this.mainToolbar = mainToolbar;
    this.rlEnglish = rlEnglish;
    this.rlFollowsytem = rlFollowsytem;
    this.rlSimplifiedChinese = rlSimplifiedChinese;
    this.rlTraditionalChinese = rlTraditionalChinese;
    this.rlVietnam = rlVietnam;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the single view to place on screen; the other fields are its
    // descendants.
    return rootView;
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the root is added to parent only by the explicit addView
    // below. The binding therefore wraps the layout root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, iv_english first and smartRefreshLayout last, and the first null
    // breaks out. If both rl_english and rl_vietnam are missing, the message names only
    // rl_english, because rl_vietnam is never searched.
    missingId: {
      id = R.id.iv_english;
      ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.iv_followsystem;
      ImageView ivFollowsystem = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowsystem == null) {
        break missingId;
      }

      id = R.id.iv_simplified_chinese;
      ImageView ivSimplifiedChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.iv_traditional_chinese;
      ImageView ivTraditionalChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivTraditionalChinese == null) {
        break missingId;
      }

      id = R.id.iv_vietnam;
      ImageView ivVietnam = ViewBindings.findChildViewById(rootView, id);
      if (ivVietnam == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_english;
      RelativeLayout rlEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rlEnglish == null) {
        break missingId;
      }

      id = R.id.rl_followsytem;
      RelativeLayout rlFollowsytem = ViewBindings.findChildViewById(rootView, id);
      if (rlFollowsytem == null) {
        break missingId;
      }

      id = R.id.rl_simplified_chinese;
      RelativeLayout rlSimplifiedChinese = ViewBindings.findChildViewById(rootView, id);
      if (rlSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.rl_traditional_chinese;
      RelativeLayout rlTraditionalChinese = ViewBindings.findChildViewById(rootView, id);
      if (rlTraditionalChinese == null) {
        break missingId;
      }

      id = R.id.rl_vietnam;
      RelativeLayout rlVietnam = ViewBindings.findChildViewById(rootView, id);
      if (rlVietnam == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivitySetLanguageBinding((LinearLayout) rootView, ivEnglish, ivFollowsystem,
          ivSimplifiedChinese, ivTraditionalChinese, ivVietnam, mainToolbar, rlEnglish,
          rlFollowsytem, rlSimplifiedChinese, rlTraditionalChinese, rlVietnam, smartRefreshLayout);
    }
    // getResourceName turns the integer id into its full resource name, so the message identifies
    // which element of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
