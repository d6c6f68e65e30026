/*
 * Binds the item_chat_tool layout: a LinearLayout root with an icon image view, a text view for
 * destroy time and a title text view. Either inflate method passes the inflated root to bind. bind
 * looks up the three children in order and builds the instance only when all are present.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

/**
 * ClassName: ItemChatToolBinding
 * Description: 聊天信息图标布局
 */
public final class ItemChatToolBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * 图标
     */
    @NonNull
    public final ImageView ivIcon;
    /**
     * 销毁时间
     */
    @NonNull
    public final TextView tvDestroyTime;
    /**
     * 标题
     */
    @NonNull
    public final TextView tvTitle;

    private ItemChatToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvDestroyTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDestroyTime = tvDestroyTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemChatToolBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemChatToolBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters while attach stays false; the actual attach below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemChatToolBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this labeled block on a null lookup skips the constructor and reaches
        // the throw with id set to the failed lookup.
        missingId:
        {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Looked up under R.id.tv_destroyTime; the view must exist in the layout under exactly
            // that id, or binding fails with that name.
            id = R.id.tv_destroyTime;
            TextView tvDestroyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDestroyTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; any other root type fails here with a
            // ClassCastException.
            return new com.lorvidor.italk.databinding.ItemChatToolBinding((LinearLayout) rootView,
                    ivIcon, tvDestroyTime, tvTitle);
        }
        // Builds the error text from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
