/*
 * Binds the item_call_peer layout. Its FrameLayout root is exposed twice, as the private root and
 * as the public frame field, alongside a WebRTC SurfaceViewRenderer, rounded image and layout
 * views, a card layout, a mute layout and three text views. The inflate methods pass the inflated
 * view to bind. bind casts the root, then resolves nine views by id in order and throws on the
 * first one absent. Fields are final and set once.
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
 * ClassName: ItemCallPeerBinding
 * Description: 通话对方画面布局
 */
public final class ItemCallPeerBinding implements ViewBinding {
    /**
     * 根控件
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * 根控件
     */
    @NonNull
    public final FrameLayout frame;
    /**
     * 视频画面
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
    public final RoundImageView ivBlurring;
    /**
     * 信息卡片
     */
    @NonNull
    public final LinearLayout llCard;
    /**
     * 静音布局
     */
    @NonNull
    public final LinearLayout llTogglemute;
    /**
     * 圆角
     */
    @NonNull
    public final RoundRelativeLayout roundrl;
    /**
     * Found under R.id.tv1 in bind and non-null whenever an instance exists.
     */
    @NonNull
    public final TextView tv1;
    /**
     * 姓名
     */
    @NonNull
    public final TextView tvName;
    /**
     * 静音提示
     */
    @NonNull
    public final TextView tvTogglemute;

    /**
     * rootView and frame receive the same object, because bind passes the cast root for both.
     */
    private ItemCallPeerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
            @NonNull SurfaceViewRenderer fullscreenVideoView, @NonNull ImageView imgHead,
            @NonNull RoundImageView ivBlurring, @NonNull LinearLayout llCard,
            @NonNull LinearLayout llTogglemute, @NonNull RoundRelativeLayout roundrl,
            @NonNull TextView tv1, @NonNull TextView tvName, @NonNull TextView tvTogglemute) {
        this.rootView = rootView;
        this.frame = frame;
        this.fullscreenVideoView = fullscreenVideoView;
        this.imgHead = imgHead;
        this.ivBlurring = ivBlurring;
        this.llCard = llCard;
        this.llTogglemute = llTogglemute;
        this.roundrl = roundrl;
        this.tv1 = tv1;
        this.tvName = tvName;
        this.tvTogglemute = tvTogglemute;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallPeerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // This overload inflates without a parent, so the root is neither attached nor given
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallPeerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself; attaching is left to the flag
        // below, and a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_call_peer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static com.lorvidor.italk.databinding.ItemCallPeerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any missing view skip to the throw below while id still names the
        // failed lookup.
        missingId:
        {
            // frame needs no id lookup because it is the root itself. It can never be missing, and
            // if the root is not a FrameLayout the ClassCastException comes before any lookup.
            FrameLayout frame = (FrameLayout) rootView;

            // Lookup order fixes which id is reported when several are missing. For example,
            // lacking both ll_card and tv_togglemute reports ll_card.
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
            RoundImageView ivBlurring = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurring == null) {
                break missingId;
            }

            id = R.id.ll_card;
            LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
            if (llCard == null) {
                break missingId;
            }

            id = R.id.ll_togglemute;
            LinearLayout llTogglemute = ViewBindings.findChildViewById(rootView, id);
            if (llTogglemute == null) {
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

            id = R.id.tv_togglemute;
            TextView tvTogglemute = ViewBindings.findChildViewById(rootView, id);
            if (tvTogglemute == null) {
                break missingId;
            }

            // The root is cast again here; it is the same object already held in frame.
            return new com.lorvidor.italk.databinding.ItemCallPeerBinding((FrameLayout) rootView, frame,
                    fullscreenVideoView, imgHead, ivBlurring, llCard, llTogglemute, roundrl, tv1,
                    tvName, tvTogglemute);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
