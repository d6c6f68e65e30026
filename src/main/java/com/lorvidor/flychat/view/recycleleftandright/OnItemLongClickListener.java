package com.lorvidor.flychat.view.recycleleftandright;

/**
 * Item long click of a {@link SwipeRecyclerView}: onItemLongClick(View, int adapterPosition). It is
 * the library's listener under this package's name.
 */
public interface OnItemLongClickListener extends com.yanzhenjie.recyclerview.OnItemLongClickListener {
}
