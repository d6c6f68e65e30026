/*
 * Gives typed access to the views of the fragment_main_emotion layout. Inflating through either
 * overload ends in bind, which resolves 16 required descendants by id in a fixed order. bind then
 * builds the binding with the root cast to LinearLayout. The root is stored twice: as rootView for
 * getRoot and as the public llMain, which is the same object. If any lookup fails, bind throws
 * with the missing id's resource name, so a returned binding never holds a null field.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvidor.flychat.view.RippleView;
import com.lorvidor.flychat.view.SoundWaveView;
import com.lorvidor.italk.R;

public final class FragmentMainEmotionBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is the same object as llMain, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectFace;

  @NonNull
  public final FrameLayout flBarpic;

  @NonNull
  public final GridView gvChatTool;

  @NonNull
  public final ImageView imgTospeak;

  @NonNull
  public final LinearLayout indicationLayout;

  @NonNull
  public final LinearLayout llBtnContainer;

  /**
   * Typed as RelativeLayout. The view with this id must be a RelativeLayout, or the typed lookup
   * in bind throws on assignment.
   */
  @NonNull
  public final RelativeLayout llEmotionLayout;

  @NonNull
  public final LinearLayout llFaceContainer;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Custom view types: both rippView and soundWaveView must appear in the layout as these classes
   * from the com.lorvidor.flychat.view package.
   */
  @NonNull
  public final RippleView rippView;

  @NonNull
  public final RelativeLayout rtSendVoice;

  @NonNull
  public final RelativeLayout rtVoice;

  @NonNull
  public final SoundWaveView soundWaveView;

  @NonNull
  public final ImageView systemFace;

  @NonNull
  public final TextView tvEmojSend;

  @NonNull
  public final TextView tvTospeak;

  @NonNull
  public final ViewPager2 vPager;

  /**
   * Stores the references as given. The private constructor is reached only from bind, after every
   * lookup has succeeded.
   */
  private FragmentMainEmotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectFace, @NonNull FrameLayout flBarpic, @NonNull GridView gvChatTool,
      @NonNull ImageView imgTospeak, @NonNull LinearLayout indicationLayout,
      @NonNull LinearLayout llBtnContainer, @NonNull RelativeLayout llEmotionLayout,
      @NonNull LinearLayout llFaceContainer, @NonNull LinearLayout llMain,
      @NonNull RippleView rippView, @NonNull RelativeLayout rtSendVoice,
      @NonNull RelativeLayout rtVoice, @NonNull SoundWaveView soundWaveView,
      @NonNull ImageView systemFace, @NonNull TextView tvEmojSend, @NonNull TextView tvTospeak,
      @NonNull ViewPager2 vPager) {
    this.rootView = rootView;
    this.collectFace = collectFace;
    this.flBarpic = flBarpic;
    this.gvChatTool = gvChatTool;
    this.imgTospeak = imgTospeak;
    this.indicationLayout = indicationLayout;
    this.llBtnContainer = llBtnContainer;
    this.llEmotionLayout = llEmotionLayout;
    this.llFaceContainer = llFaceContainer;
    this.llMain = llMain;
    this.rippView = rippView;
    this.rtSendVoice = rtSendVoice;
    this.rtVoice = rtVoice;
    this.soundWaveView = soundWaveView;
    this.systemFace = systemFace;
    this.tvEmojSend = tvEmojSend;
    this.tvTospeak = tvTospeak;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_main_emotion, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainEmotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out with id naming that lookup, skipping the return and
    // reaching the exception code. Lookups run in order, so the first missing view is the one
    // reported.
    missingId: {
      id = R.id.collectFace;
      ImageView collectFace = ViewBindings.findChildViewById(rootView, id);
      if (collectFace == null) {
        break missingId;
      }

      id = R.id.fl_barpic;
      FrameLayout flBarpic = ViewBindings.findChildViewById(rootView, id);
      if (flBarpic == null) {
        break missingId;
      }

      id = R.id.gvChatTool;
      GridView gvChatTool = ViewBindings.findChildViewById(rootView, id);
      if (gvChatTool == null) {
        break missingId;
      }

      id = R.id.img_tospeak;
      ImageView imgTospeak = ViewBindings.findChildViewById(rootView, id);
      if (imgTospeak == null) {
        break missingId;
      }

      id = R.id.indication_layout;
      LinearLayout indicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicationLayout == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_emotion_layout;
      RelativeLayout llEmotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmotionLayout == null) {
        break missingId;
      }

      id = R.id.ll_face_container;
      LinearLayout llFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFaceContainer == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so llMain is taken from the root by a cast.
      // This cast runs after eight lookups have already succeeded, so a root of the wrong class
      // throws ClassCastException only once those views are found.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rippView;
      RippleView rippView = ViewBindings.findChildViewById(rootView, id);
      if (rippView == null) {
        break missingId;
      }

      id = R.id.rt_send_voice;
      RelativeLayout rtSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (rtSendVoice == null) {
        break missingId;
      }

      id = R.id.rt_voice;
      RelativeLayout rtVoice = ViewBindings.findChildViewById(rootView, id);
      if (rtVoice == null) {
        break missingId;
      }

      id = R.id.soundWaveView;
      SoundWaveView soundWaveView = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveView == null) {
        break missingId;
      }

      id = R.id.systemFace;
      ImageView systemFace = ViewBindings.findChildViewById(rootView, id);
      if (systemFace == null) {
        break missingId;
      }

      id = R.id.tvEmojSend;
      TextView tvEmojSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojSend == null) {
        break missingId;
      }

      id = R.id.tv_tospeak;
      TextView tvTospeak = ViewBindings.findChildViewById(rootView, id);
      if (tvTospeak == null) {
        break missingId;
      }

      // The ViewPager2 is the last required view. Reaching the return below means every one of the
      // 16 lookups produced a view of its declared type.
      id = R.id.vPager;
      ViewPager2 vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through llMain, as a public field, so the
      // constructor receives the same view twice.
      return new FragmentMainEmotionBinding((LinearLayout) rootView, collectFace, flBarpic,
          gvChatTool, imgTospeak, indicationLayout, llBtnContainer, llEmotionLayout, llFaceContainer,
          llMain, rippView, rtSendVoice, rtVoice, soundWaveView, systemFace, tvEmojSend, tvTospeak,
          vPager);
    }
    // Converts the failing numeric id into its full resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
