/*
 * Holds typed references to the three required views of the fragment_conversation layout under a
 * LinearLayout root. inflate loads the layout and passes its root to bind, which finds the swipe
 * list, the refresh layout and the tvnoting text view by id in that order. bind builds the binding
 * only if all three exist, and otherwise throws naming the first id not found.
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

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView lvConversation;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvnoting;

  private FragmentConversationBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView lvConversation, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvnoting) {
    this.rootView = rootView;
    this.lvConversation = lvConversation;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvnoting = tvnoting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; the false flag keeps the inflater
    // from adding it.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below. For example,
    // a missing smartRefreshLayout leaves id at R.id.smartRefreshLayout, and tvnoting is never
    // searched.
    missingId: {
      id = R.id.lvConversation;
      SwipeRecyclerView lvConversation = ViewBindings.findChildViewById(rootView, id);
      if (lvConversation == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvnoting;
      TextView tvnoting = ViewBindings.findChildViewById(rootView, id);
      if (tvnoting == null) {
        break missingId;
      }

      return new FragmentConversationBinding((LinearLayout) rootView, lvConversation,
          smartRefreshLayout, tvnoting);
    }
    // Runs only after a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
