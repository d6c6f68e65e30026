/*
 * Binds the msg_time_read layout: a RelativeLayout root with a GifImageView, an ImageView and two
 * TextViews, all required. inflate inflates the resource and calls bind, which resolves the four
 * ids in order and either returns the final holder or throws naming the first missing one.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

import pl.droidsonroids.gif.GifImageView;

public final class MsgTimeReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a GifImageView from the pl.droidsonroids.gif library, so bind needs the view under
   * iv_load to be of that class or a subclass.
   */
  @NonNull
  public final GifImageView ivLoad;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvText;

  private MsgTimeReadBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView ivLoad,
      @NonNull ImageView ivRead, @NonNull TextView tvMsgTime, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivLoad = ivLoad;
    this.ivRead = ivRead;
    this.tvMsgTime = tvMsgTime;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgTimeReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgTimeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. When attachToParent is true the view is added afterward, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_time_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgTimeReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_load exists but ivRead does not, the search stops at the second step and id still
      // holds R.id.ivRead when the message is built.
      id = R.id.iv_load;
      GifImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.ivRead;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.tvMsgTime;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new MsgTimeReadBinding((RelativeLayout) rootView, ivLoad, ivRead, tvMsgTime, tvText);
    }
    // getResourceName turns the numeric id back into its package:id/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
