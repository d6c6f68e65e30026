/*
 * Wraps fragment_photo_login, whose root is a CardView. It exposes seven children: an EditText,
 * two ImageViews, a RelativeLayout, a DampingReboundNestedScrollView and two TextViews. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each child by id, stops at
 * the first one absent and throws with its name; otherwise it passes all seven to the private
 * constructor.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.DampingReboundNestedScrollView;
import com.lorvidor.italk.R;

public final class FragmentPhotoLoginBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rtCountry;

  /**
   * Typed as DampingReboundNestedScrollView. The field and its id both use the name
   * smartRefreshLayout, and bind looks it up under R.id.smartRefreshLayout.
   */
  @NonNull
  public final DampingReboundNestedScrollView smartRefreshLayout;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Private, so every instance comes from bind with all seven references already checked as
   * non-null.
   */
  private FragmentPhotoLoginBinding(@NonNull CardView rootView, @NonNull EditText etInput,
      @NonNull ImageView ivArea, @NonNull ImageView ivRight, @NonNull RelativeLayout rtCountry,
      @NonNull DampingReboundNestedScrollView smartRefreshLayout, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivArea = ivArea;
    this.ivRight = ivRight;
    this.rtCountry = rtCountry;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // attachToParent true needs a non-null parent, because addView is then called on it unchecked.
    View root = inflater.inflate(R.layout.fragment_photo_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order is etInput, ivArea, ivRight, rtCountry, smartRefreshLayout, tvCountry,
    // tvCountryCode. For example, if ivRight and tvCountry are both absent, the break fires while
    // id holds R.id.ivRight, and only ivRight is named in the message.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivArea;
      ImageView ivArea = ViewBindings.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rtCountry;
      RelativeLayout rtCountry = ViewBindings.findChildViewById(rootView, id);
      if (rtCountry == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // A view under this id of some other class throws ClassCastException at this assignment
      // rather than returning null.
      DampingReboundNestedScrollView smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root to be a
      // CardView, otherwise ClassCastException is thrown.
      return new FragmentPhotoLoginBinding((CardView) rootView, etInput, ivArea, ivRight, rtCountry,
          smartRefreshLayout, tvCountry, tvCountryCode);
    }
    // Only a break gets here, so id names the first absent view, turned into its
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
