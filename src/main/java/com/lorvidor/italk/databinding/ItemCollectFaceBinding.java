/*
 * Binds the item_collect_face layout: a RelativeLayout root holding one image view for a collected
 * face image. Both inflate overloads inflate the layout and route it through bind. bind requires
 * that single child and wraps it with the root.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * ClassName: ItemCollectFaceBinding
 * Description: 收藏表情item布局
 */
public final class ItemCollectFaceBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * 收藏的表情图片
     */
    @NonNull
    public final ImageView ivCollectFace;

    private ItemCollectFaceBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCollectFace) {
        this.rootView = rootView;
        this.ivCollectFace = ivCollectFace;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCollectFaceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCollectFaceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so addView below is the only attach step; it requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_collect_face, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCollectFaceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With only one lookup, the block either returns the binding or falls through to the throw
        // for ivCollectFace.
        missingId:
        {
            id = R.id.ivCollectFace;
            ImageView ivCollectFace = ViewBindings.findChildViewById(rootView, id);
            if (ivCollectFace == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other type throws a
            // ClassCastException here.
            return new com.lorvidor.italk.databinding.ItemCollectFaceBinding((RelativeLayout) rootView,
                    ivCollectFace);
        }
        // The exception message names the missing view by its resource name rather than its
        // numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
