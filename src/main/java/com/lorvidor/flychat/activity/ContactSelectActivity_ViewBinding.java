/*
 * Binds the contact list, section index, refresh layout and search container of
 * ContactSelectActivity from a root view. unbind sets those four fields to null so the activity no
 * longer holds the views.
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

public class ContactSelectActivity_ViewBinding implements Unbinder {
  private ContactSelectActivity target;

  public ContactSelectActivity_ViewBinding(ContactSelectActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ContactSelectActivity_ViewBinding(ContactSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, so lvContact
    // must be a SwipeRecyclerView in the layout.
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lvContact, "field 'lvContact'", SwipeRecyclerView.class);
    target.rvSection = Utils.findRequiredViewAsType(source, R.id.rv_Section, "field 'rvSection'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContactSelectActivity target = this.target;
    // unbind works only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContact = null;
    target.rvSection = null;
    target.smartRefreshLayout = null;
    target.rlSearchView = null;
  }
}
