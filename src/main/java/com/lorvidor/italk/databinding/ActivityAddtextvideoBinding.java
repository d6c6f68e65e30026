/*
 * Binds the activity_addtextvideo layout, a RelativeLayout root with a FlyViewPager, a caption
 * panel with an edit field and an emoticon icon, and back and send controls. The inflate overloads
 * build the tree and pass its root to bind. bind verifies the six children in order and returns
 * the holder only when all exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public final class ActivityAddtextvideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RelativeLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView capEmoticons;

  @NonNull
  public final EditText capEt;

  @NonNull
  public final LinearLayout llAddCaption;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlSend;

  @NonNull
  public final FlyViewPager viewPagerBrowser;

  private ActivityAddtextvideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView capEmoticons, @NonNull EditText capEt, @NonNull LinearLayout llAddCaption,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlSend,
      @NonNull FlyViewPager viewPagerBrowser) {
    this.rootView = rootView;
    this.capEmoticons = capEmoticons;
    this.capEt = capEt;
    this.llAddCaption = llAddCaption;
    this.rlBack = rlBack;
    this.rlSend = rlSend;
    this.viewPagerBrowser = viewPagerBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddtextvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddtextvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, which bind needs; an attaching
    // inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_addtextvideo, parent, false);
    // When the flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddtextvideoBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so a break leaves it pointing at the missing
    // view.
    int id;
    // Success returns from inside this block; every null check breaks out to the throw below.
    missingId: {
      id = R.id.capEmoticons;
      ImageView capEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (capEmoticons == null) {
        break missingId;
      }

      id = R.id.capEt;
      EditText capEt = ViewBindings.findChildViewById(rootView, id);
      if (capEt == null) {
        break missingId;
      }

      id = R.id.llAddCaption;
      LinearLayout llAddCaption = ViewBindings.findChildViewById(rootView, id);
      if (llAddCaption == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_send;
      RelativeLayout rlSend = ViewBindings.findChildViewById(rootView, id);
      if (rlSend == null) {
        break missingId;
      }

      id = R.id.viewPagerBrowser;
      FlyViewPager viewPagerBrowser = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBrowser == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even though all six views
      // were found.
      return new ActivityAddtextvideoBinding((RelativeLayout) rootView, capEmoticons, capEt,
          llAddCaption, rlBack, rlSend, viewPagerBrowser);
    }
    // Converts the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
