/*
 * Looks up thirteen views under a root view and stores each in a field of a
 * BaseForwardAndShareActivity, then clears those same fields on unbind. The one-argument
 * constructor uses the window's decor view as the root and hands off to the two-argument one. Each
 * lookup goes through Utils.findRequiredViewAsType with the field name as the label for the error
 * it reports when the id is absent or the view is of another type. A binding can be unbound once;
 * a second unbind throws.
 */
package com.lorvidor.flychat.framework.base;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.WithBackgroundTextView;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;

public class BaseForwardAndShareActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks this binding as cleared.
   */
  private BaseForwardAndShareActivity target;

  public BaseForwardAndShareActivity_ViewBinding(BaseForwardAndShareActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BaseForwardAndShareActivity_ViewBinding(BaseForwardAndShareActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first id that is missing or of the wrong class stops the
    // constructor, leaving the earlier fields assigned and the later ones untouched.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", SwipeRecyclerView.class);
    target.llSearchHorizontal = Utils.findRequiredViewAsType(source, R.id.ll_search_horiziontal, "field 'llSearchHorizontal'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvSwitchLeft = Utils.findRequiredViewAsType(source, R.id.tvSwitchLeft, "field 'tvSwitchLeft'", WithBackgroundTextView.class);
    target.tvSwitchRight = Utils.findRequiredViewAsType(source, R.id.tvSwitchRight, "field 'tvSwitchRight'", WithBackgroundTextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseForwardAndShareActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity this
    // binding no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled.
    this.target = null;

    target.llSearch = null;
    target.lvSearch = null;
    target.llSearchHorizontal = null;
    target.rlBottom = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.ivCancel = null;
    target.recyclerView = null;
    target.tvSwitchLeft = null;
    target.tvSwitchRight = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.fragmentContainer = null;
  }
}
