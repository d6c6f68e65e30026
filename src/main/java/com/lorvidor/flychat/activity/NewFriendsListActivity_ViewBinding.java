/*
 * Wires five views of the new-friends screen into fields of the activity, then releases them. The
 * one-argument constructor searches the window's decor view. The two-argument constructor fills
 * each field with a required lookup by id and type. unbind nulls those fields and may run only
 * once per binding.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.EmptyLayout;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewFriendsListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private NewFriendsListActivity target;

  public NewFriendsListActivity_ViewBinding(NewFriendsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendsListActivity_ViewBinding(NewFriendsListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type; the quoted text names
    // the field in that error.
    target.lvConversation = Utils.findRequiredViewAsType(source, R.id.lvConversation, "field 'lvConversation'", SwipeRecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewFriendsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing first makes a second unbind call fail instead of silently repeating.
    this.target = null;

    target.lvConversation = null;
    target.emptyLayout = null;
    target.rlAdd = null;
    target.rlShare = null;
    target.smartRefreshLayout = null;
  }
}
