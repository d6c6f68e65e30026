/*
 * Gives typed access to the views of the message-list item layout, so callers read fields instead
 * of calling findViewById. An instance comes from an inflate method, which inflates
 * R.layout.layout_item_msg and passes the root to bind, or from bind called directly on a view
 * already inflated from that layout. bind looks up each child id in a fixed order and hands the
 * results to the private constructor, which only stores them. Every field is final and set once,
 * so a binding stays tied to the single view tree it was built from.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.EllipsizeTextView;
import com.lorvidor.italk.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Callers read the public final fields directly; there are no setters, and the ViewBinding
 * interface lets generic code reach the root through getRoot.
 */
public final class LayoutItemMsgBinding implements ViewBinding {
/**
 * Kept private and exposed through getRoot; it holds the same object as rlBg.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final RelativeLayout avatarContainer;

@NonNull
public final ImageView contactitemAvatarIv;

@NonNull
public final LinearLayout contactitemLayout;

@NonNull
public final ImageView ivCloseNotify;

@NonNull
public final ImageView ivEit;

@NonNull
public final ImageView ivError;

@NonNull
public final ImageView ivFouseRead;

@NonNull
public final ImageView ivIcon;

@NonNull
public final ImageView ivImageGroupcalling;

@NonNull
public final ImageView ivImageThumb;

@NonNull
public final ImageView ivImageThumbPlay;

@NonNull
public final ImageView ivImagecallandvideo;

@NonNull
public final ImageView ivInput;

/**
 * Typed as GifImageView rather than ImageView, so callers can use that class's GIF methods without
 * a cast.
 */
@NonNull
public final GifImageView ivLoad;

@NonNull
public final ImageView ivOnline;

@NonNull
public final ImageView ivRead;

@NonNull
public final ImageView ivStar;

@NonNull
public final ImageView ivTop;

@NonNull
public final View line;

@NonNull
public final LinearLayout llContent;

@NonNull
public final LinearLayout llContentLine1;

@NonNull
public final LinearLayout llInput;

/**
 * Declared as a RelativeLayout despite its ll prefix, so casting it to LinearLayout fails at run
 * time.
 */
@NonNull
public final RelativeLayout llName;

@NonNull
public final LinearLayout llStatus;

@NonNull
public final LinearLayout llTime;

@NonNull
public final LinearLayout llimg;

@NonNull
public final LinearLayout llprogress;

@NonNull
public final ProgressBar progress;

/**
 * Not a child of the root: bind fills it by casting the root view, so it and getRoot() return the
 * same object.
 */
@NonNull
public final RelativeLayout rlBg;

@NonNull
public final RelativeLayout rlThumb;

@NonNull
public final TextView tvInput;

@NonNull
public final TextView tvprogress;

@NonNull
public final TextView txtAt;

/**
 * Typed as EllipsizeTextView, as is txtContentLine1, so its own methods are reachable without a
 * cast.
 */
@NonNull
public final EllipsizeTextView txtContent;

@NonNull
public final EllipsizeTextView txtContentLine1;

@NonNull
public final TextView txtMemberName;

@NonNull
public final TextView txtName;

@NonNull
public final TextView txtTime;

@NonNull
public final TextView unreadMsgNumber;

/**
 * Only bind calls this. The arguments are positional and many share the ImageView or TextView
 * type, so swapping two in bind's call still compiles but binds each view to the other's field.
 */
private LayoutItemMsgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout avatarContainer,
        @NonNull ImageView contactitemAvatarIv, @NonNull LinearLayout contactitemLayout,
        @NonNull ImageView ivCloseNotify, @NonNull ImageView ivEit, @NonNull ImageView ivError,
        @NonNull ImageView ivFouseRead, @NonNull ImageView ivIcon, @NonNull ImageView ivImageGroupcalling,
        @NonNull ImageView ivImageThumb, @NonNull ImageView ivImageThumbPlay,
        @NonNull ImageView ivImagecallandvideo, @NonNull ImageView ivInput, @NonNull GifImageView ivLoad,
        @NonNull ImageView ivOnline, @NonNull ImageView ivRead, @NonNull ImageView ivStar,
        @NonNull ImageView ivTop, @NonNull View line, @NonNull LinearLayout llContent,
        @NonNull LinearLayout llContentLine1, @NonNull LinearLayout llInput, @NonNull RelativeLayout llName,
        @NonNull LinearLayout llStatus, @NonNull LinearLayout llTime, @NonNull LinearLayout llimg,
        @NonNull LinearLayout llprogress, @NonNull ProgressBar progress, @NonNull RelativeLayout rlBg,
        @NonNull RelativeLayout rlThumb, @NonNull TextView tvInput, @NonNull TextView tvprogress,
        @NonNull TextView txtAt, @NonNull EllipsizeTextView txtContent,
        @NonNull EllipsizeTextView txtContentLine1, @NonNull TextView txtMemberName, @NonNull TextView txtName,
        @NonNull TextView txtTime, @NonNull TextView unreadMsgNumber) {
this.rootView = rootView;
this.avatarContainer = avatarContainer;
this.contactitemAvatarIv = contactitemAvatarIv;
this.contactitemLayout = contactitemLayout;
this.ivCloseNotify = ivCloseNotify;
this.ivEit = ivEit;
this.ivError = ivError;
this.ivFouseRead = ivFouseRead;
this.ivIcon = ivIcon;
this.ivImageGroupcalling = ivImageGroupcalling;
this.ivImageThumb = ivImageThumb;
this.ivImageThumbPlay = ivImageThumbPlay;
this.ivImagecallandvideo = ivImagecallandvideo;
this.ivInput = ivInput;
this.ivLoad = ivLoad;
this.ivOnline = ivOnline;
this.ivRead = ivRead;
this.ivStar = ivStar;
this.ivTop = ivTop;
this.line = line;
this.llContent = llContent;
this.llContentLine1 = llContentLine1;
this.llInput = llInput;
this.llName = llName;
this.llStatus = llStatus;
this.llTime = llTime;
this.llimg = llimg;
this.llprogress = llprogress;
this.progress = progress;
this.rlBg = rlBg;
this.rlThumb = rlThumb;
this.tvInput = tvInput;
this.tvprogress = tvprogress;
this.txtAt = txtAt;
this.txtContent = txtContent;
this.txtContentLine1 = txtContentLine1;
this.txtMemberName = txtMemberName;
this.txtName = txtName;
this.txtTime = txtTime;
this.unreadMsgNumber = unreadMsgNumber;
}

@NonNull
@Override
public RelativeLayout getRoot() {
return rootView;
}


@NonNull
public static LayoutItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
// Inflates with no parent, so the root is left detached and its layout parameters are not resolved
// against any container.
return inflate(inflater, null, false);
}


/**
 * With attachToParent true, parent must be non-null, since it is used for addView.
 */
@NonNull
public static LayoutItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
// The parent is given to LayoutInflater only so the root's layout parameters are built for it;
// attaching is left to the next step, so inflating and binding follow the same path either way.
View root = inflater.inflate(R.layout.layout_item_msg, parent, false);
if (attachToParent) {
parent.addView(root);
}
// bind runs on the root in both cases, so a layout missing any expected id fails here with a
// NullPointerException.
return bind(root);
}


/**
 * rootView must be a RelativeLayout holding every id below; otherwise the casts at the end throw
 * ClassCastException. A view of the wrong class under a right id also fails, at the assignment of
 * its lookup.
 */
@NonNull
public static LayoutItemMsgBinding bind(@NonNull View rootView) {
// Each failed lookup leaves the block with the id of the missing view.
int id;
// Each successful lookup falls through to the next, and only a null result skips the return to
// reach the error code after the block. Lookups stop at the first missing id, so if both ll_time
// and txt_time are absent the error names ll_time.
missingId: {
id = R.id.avatar_container;
// findChildViewById searches below rootView and returns null rather than throwing when the id is
// absent, which is what the null checks rely on.
RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
if (avatarContainer == null) {
break missingId;
}

id = R.id.contactitem_avatar_iv;
ImageView contactitemAvatarIv = ViewBindings.findChildViewById(rootView, id);
if (contactitemAvatarIv == null) {
break missingId;
}

id = R.id.contactitem_layout;
LinearLayout contactitemLayout = ViewBindings.findChildViewById(rootView, id);
if (contactitemLayout == null) {
break missingId;
}

id = R.id.iv_close_notify;
ImageView ivCloseNotify = ViewBindings.findChildViewById(rootView, id);
if (ivCloseNotify == null) {
break missingId;
}

id = R.id.ivEit;
ImageView ivEit = ViewBindings.findChildViewById(rootView, id);
if (ivEit == null) {
break missingId;
}

id = R.id.iv_error;
ImageView ivError = ViewBindings.findChildViewById(rootView, id);
if (ivError == null) {
break missingId;
}

id = R.id.ivFouseRead;
ImageView ivFouseRead = ViewBindings.findChildViewById(rootView, id);
if (ivFouseRead == null) {
break missingId;
}

id = R.id.iv_icon;
ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
if (ivIcon == null) {
break missingId;
}

id = R.id.ivImageGroupcalling;
ImageView ivImageGroupcalling = ViewBindings.findChildViewById(rootView, id);
if (ivImageGroupcalling == null) {
break missingId;
}

id = R.id.ivImageThumb;
ImageView ivImageThumb = ViewBindings.findChildViewById(rootView, id);
if (ivImageThumb == null) {
break missingId;
}

id = R.id.ivImageThumbPlay;
ImageView ivImageThumbPlay = ViewBindings.findChildViewById(rootView, id);
if (ivImageThumbPlay == null) {
break missingId;
}

id = R.id.ivImagecallandvideo;
ImageView ivImagecallandvideo = ViewBindings.findChildViewById(rootView, id);
if (ivImagecallandvideo == null) {
break missingId;
}

id = R.id.ivInput;
ImageView ivInput = ViewBindings.findChildViewById(rootView, id);
if (ivInput == null) {
break missingId;
}

id = R.id.iv_load;
GifImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
if (ivLoad == null) {
break missingId;
}

id = R.id.iv_online;
ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
if (ivOnline == null) {
break missingId;
}

id = R.id.ivRead;
ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
if (ivRead == null) {
break missingId;
}

id = R.id.iv_star;
ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
if (ivStar == null) {
break missingId;
}

id = R.id.iv_top;
ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
if (ivTop == null) {
break missingId;
}

id = R.id.line;
// Bound as a plain View, so only View methods are available on it without a cast.
View line = ViewBindings.findChildViewById(rootView, id);
if (line == null) {
break missingId;
}

id = R.id.ll_content;
LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
if (llContent == null) {
break missingId;
}

id = R.id.ll_content_line1;
LinearLayout llContentLine1 = ViewBindings.findChildViewById(rootView, id);
if (llContentLine1 == null) {
break missingId;
}

id = R.id.llInput;
LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
if (llInput == null) {
break missingId;
}

id = R.id.ll_name;
RelativeLayout llName = ViewBindings.findChildViewById(rootView, id);
if (llName == null) {
break missingId;
}

id = R.id.ll_status;
LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
if (llStatus == null) {
break missingId;
}

id = R.id.ll_time;
LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
if (llTime == null) {
break missingId;
}

id = R.id.llimg;
LinearLayout llimg = ViewBindings.findChildViewById(rootView, id);
if (llimg == null) {
break missingId;
}

id = R.id.llprogress;
LinearLayout llprogress = ViewBindings.findChildViewById(rootView, id);
if (llprogress == null) {
break missingId;
}

id = R.id.progress;
ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
if (progress == null) {
break missingId;
}

// No lookup or null check: the root view serves as rlBg, so this field can never trigger the
// missing-id path.
RelativeLayout rlBg = (RelativeLayout) rootView;

id = R.id.rlThumb;
RelativeLayout rlThumb = ViewBindings.findChildViewById(rootView, id);
if (rlThumb == null) {
break missingId;
}

id = R.id.tvInput;
TextView tvInput = ViewBindings.findChildViewById(rootView, id);
if (tvInput == null) {
break missingId;
}

id = R.id.tvprogress;
TextView tvprogress = ViewBindings.findChildViewById(rootView, id);
if (tvprogress == null) {
break missingId;
}

id = R.id.txt_at;
TextView txtAt = ViewBindings.findChildViewById(rootView, id);
if (txtAt == null) {
break missingId;
}

id = R.id.txt_content;
EllipsizeTextView txtContent = ViewBindings.findChildViewById(rootView, id);
if (txtContent == null) {
break missingId;
}

id = R.id.txt_content_line1;
EllipsizeTextView txtContentLine1 = ViewBindings.findChildViewById(rootView, id);
if (txtContentLine1 == null) {
break missingId;
}

id = R.id.txt_member_name;
TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
if (txtMemberName == null) {
break missingId;
}

id = R.id.txt_name;
TextView txtName = ViewBindings.findChildViewById(rootView, id);
if (txtName == null) {
break missingId;
}

id = R.id.txt_time;
TextView txtTime = ViewBindings.findChildViewById(rootView, id);
if (txtTime == null) {
break missingId;
}

id = R.id.unread_msg_number;
TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
if (unreadMsgNumber == null) {
break missingId;
}

// Reached only when every lookup succeeded, so no argument is null here.
return new LayoutItemMsgBinding((RelativeLayout) rootView, avatarContainer, contactitemAvatarIv,
contactitemLayout, ivCloseNotify, ivEit, ivError, ivFouseRead, ivIcon,
ivImageGroupcalling, ivImageThumb, ivImageThumbPlay, ivImagecallandvideo, ivInput,
ivLoad, ivOnline, ivRead, ivStar, ivTop, line, llContent, llContentLine1, llInput,
llName, llStatus, llTime, llimg, llprogress, progress, rlBg, rlThumb, tvInput,
tvprogress, txtAt, txtContent, txtContentLine1, txtMemberName, txtName, txtTime,
unreadMsgNumber);
}
// getResourceName turns the numeric id into a readable name of the form package:id/entry; for
// example, a missing tvInput yields a message ending in id/tvInput.
String missingId = rootView.getResources().getResourceName(id);
// Nothing is returned on this path, so a caller never holds a binding with a null field.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
