package com.lorvidor.flychat.view.recycleleftandright;

/**
 * Item click of a {@link SwipeRecyclerView}: onItemClick(View, int adapterPosition). It is the
 * library's listener under this package's name, so implementors are passed to it as they are.
 */
public interface OnItemClickListener extends com.yanzhenjie.recyclerview.OnItemClickListener {
}
