/*
 * Caches child-view lookups in a SparseArray kept as the parent view's tag, so repeated get calls
 * for one id skip findViewById.
 */
package com.lorvidor.flychat.framework.base;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

  public static <T extends View> T get(View view, int id) {
    // The tag must be null or this SparseArray; any other tag object makes the cast throw.
    SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

    if (viewHolder == null) {
      viewHolder = new SparseArray<View>();
      view.setTag(viewHolder);
    }

    View childView = viewHolder.get(id);
    if (childView == null) {
      childView = view.findViewById(id);
      // A null result is stored too, and because get returns null for it, the lookup repeats on
      // the next call.
      viewHolder.put(id, childView);
    }

    return (T) childView;
  }

}
