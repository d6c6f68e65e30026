package com.lorvidor.flychat.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decorations.
 */
public class RecyclerViewUtils {

    /**
     * Horizontal avatar row: every item after the first is shifted by space px (a negative value
     * makes the avatars overlap).
     */
    public static class HDHeadItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public HDHeadItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = parent.getChildAdapterPosition(view) > 0 ? space : 0;
        }
    }
}
