/*
 * Binds the msg_new_tip layout: a LinearLayout root with one required TextView, tvNewMsgTip.
 * inflate builds the tree and calls bind, which either returns a holder with both references set
 * or throws naming the missing id.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class MsgNewTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewMsgTip;

  private MsgNewTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewMsgTip) {
    this.rootView = rootView;
    this.tvNewMsgTip = tvNewMsgTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgNewTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgNewTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. It is added afterward only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_new_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgNewTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNewMsgTip;
      TextView tvNewMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsgTip == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a missing tvNewMsgTip is reported before a
      // wrong root type would be.
      return new MsgNewTipBinding((LinearLayout) rootView, tvNewMsgTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
