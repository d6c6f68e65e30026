/*
 * Gives typed access to the nine looked-up views of the item_call_bottom_card layout under a
 * FrameLayout root. They include a WebRTC SurfaceViewRenderer and rounded image and layout views.
 * Both inflate methods send the inflated view into bind. bind finds each view by id in a fixed
 * order and stops at the first one that is absent, so an instance exists only once every field has
 * been found. All fields are final and are set once in the private constructor.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.RoundRelativeLayout;
import com.lorvidor.italk.R;

import org.webrtc.SurfaceViewRenderer;

/**
 * ClassName: ItemCallBottomCardBinding
 * Description: 屏幕下方小卡片布局
 */
public final class ItemCallBottomCardBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * 全屏视频控件
     */
    @NonNull
    public final SurfaceViewRenderer fullscreenVideoView;
    /**
     * 头像
     */
    @NonNull
    public final ImageView imgHead;
    /**
     * 背景图片
     */
    @NonNull
    public final ImageView ivBlurring;
    /**
     * 背景图片(圆角)
     */
    @NonNull
    public final RoundImageView ivBlurring1;
    /**
     * 静音图标
     */
    @NonNull
    public final ImageView ivTogglemute;
    /**
     * Found under R.id.ll_card in bind; like every field here, it is non-null once an instance
     * exists.
     */
    @NonNull
    public final LinearLayout llCard;
    @NonNull
    public final RoundRelativeLayout roundrl;
    @NonNull
    public final TextView tv1;
    /**
     * 名字
     */
    @NonNull
    public final TextView tvName;

    private ItemCallBottomCardBinding(@NonNull FrameLayout rootView,
            @NonNull SurfaceViewRenderer fullscreenVideoView, @NonNull ImageView imgHead,
            @NonNull ImageView ivBlurring, @NonNull RoundImageView ivBlurring1,
            @NonNull ImageView ivTogglemute, @NonNull LinearLayout llCard,
            @NonNull RoundRelativeLayout roundrl, @NonNull TextView tv1, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.fullscreenVideoView = fullscreenVideoView;
        this.imgHead = imgHead;
        this.ivBlurring = ivBlurring;
        this.ivBlurring1 = ivBlurring1;
        this.ivTogglemute = ivTogglemute;
        this.llCard = llCard;
        this.roundrl = roundrl;
        this.tv1 = tv1;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallBottomCardBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates without a parent, so the root gets no layout parameters from a
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallBottomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that attaching stays under the attachToParent flag.
        // A null parent together with attachToParent true throws a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.item_call_bottom_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallBottomCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any lookup that returns null breaks out of this block; id then still holds the
        // identifier that failed and is used for the error message below.
        missingId:
        {
            // Lookups run in this order, so when several views are missing the exception reports
            // the earliest one. For example, a layout lacking both img_head and tv_name reports
            // img_head.
            id = R.id.fullscreen_video_view;
            SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenVideoView == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.ivBlurring;
            ImageView ivBlurring = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurring == null) {
                break missingId;
            }

            id = R.id.ivBlurring1;
            RoundImageView ivBlurring1 = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurring1 == null) {
                break missingId;
            }

            id = R.id.iv_togglemute;
            ImageView ivTogglemute = ViewBindings.findChildViewById(rootView, id);
            if (ivTogglemute == null) {
                break missingId;
            }

            id = R.id.ll_card;
            LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
            if (llCard == null) {
                break missingId;
            }

            id = R.id.roundrl;
            RoundRelativeLayout roundrl = ViewBindings.findChildViewById(rootView, id);
            if (roundrl == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; a different root type raises
            // a ClassCastException instead of the missing-view error.
            return new com.lorvidor.italk.databinding.ItemCallBottomCardBinding((FrameLayout) rootView,
                    fullscreenVideoView, imgHead, ivBlurring, ivBlurring1, ivTogglemute, llCard,
                    roundrl, tv1, tvName);
        }
        // Turns the failed numeric id into its resource name so the NullPointerException message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
