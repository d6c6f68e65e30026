/*
 * Gives typed access to the three required child views of the item_wallettestmnemonicwords layout.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up ll, tvNum
 * and tvWord in that order. It either returns a binding holding all three or throws, so a returned
 * binding never holds a null field.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class ItemWallettestmnemonicwordsBinding implements ViewBinding {
  /**
   * The root of this {@link LinearLayout}.
   */
  private final LinearLayout rootView;

  public final LinearLayout ll;

  public final TextView tvNum;

  public final TextView tvWord;

  private ItemWallettestmnemonicwordsBinding(LinearLayout rootView, LinearLayout ll, TextView tvNum,
                                            TextView tvWord) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvNum = tvNum;
    this.tvWord = tvWord;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWallettestmnemonicwordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWallettestmnemonicwordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a parent only supplies layout parameters. Attaching
    // happens through addView below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_wallettestmnemonicwords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWallettestmnemonicwordsBinding bind(View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break out of this block leaves id naming the first
    // view that was not found.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // three children were found.
      return new ItemWallettestmnemonicwordsBinding((LinearLayout) rootView, ll, tvNum, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
