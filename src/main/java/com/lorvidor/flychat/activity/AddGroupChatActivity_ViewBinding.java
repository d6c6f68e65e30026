/*
 * Binds the group-chat creation screen's four views to the activity's fields by resource id, and
 * nulls them again on unbind. The order is the same as for the account screen: construct to bind,
 * then call unbind once.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddGroupChatActivity_ViewBinding implements Unbinder {
  private AddGroupChatActivity target;

  public AddGroupChatActivity_ViewBinding(AddGroupChatActivity target) {
    // The decor view of the activity's window is the root, so the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupChatActivity_ViewBinding(AddGroupChatActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
    // The contact list must be the project's own SwipeRecyclerView; a plain RecyclerView under
    // this id fails the type check.
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lvContact, "field 'lvContact'", SwipeRecyclerView.class);
    target.rvSection = Utils.findRequiredViewAsType(source, R.id.rv_Section, "field 'rvSection'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddGroupChatActivity target = this.target;
    // Repeated unbind calls throw here because the target field was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rlSearchView = null;
    target.lvContact = null;
    target.rvSection = null;
  }
}
