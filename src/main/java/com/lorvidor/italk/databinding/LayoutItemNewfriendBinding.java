/*
 * Gives typed access to the views of layout_item_newfriend, whose root is a LinearLayout. inflate
 * creates the view tree from that layout and hands it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind resolves each child id in a fixed order, and the private
 * constructor only stores the results, so the fields are non-null once a binding exists.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutItemNewfriendBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView imgPhoto;

@NonNull
public final View line;

@NonNull
public final LinearLayout llAdd;

@NonNull
public final RelativeLayout rtBg;

@NonNull
public final TextView txtAdd;

@NonNull
public final TextView txtMsg;

@NonNull
public final TextView txtName;

/**
 * Only bind calls this; several arguments are TextViews, so their positional order is the only
 * thing keeping txtAdd, txtMsg and txtName apart.
 */
private LayoutItemNewfriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPhoto,
        @NonNull View line, @NonNull LinearLayout llAdd, @NonNull RelativeLayout rtBg,
        @NonNull TextView txtAdd, @NonNull TextView txtMsg, @NonNull TextView txtName) {
this.rootView = rootView;
this.imgPhoto = imgPhoto;
this.line = line;
this.llAdd = llAdd;
this.rtBg = rtBg;
this.txtAdd = txtAdd;
this.txtMsg = txtMsg;
this.txtName = txtName;
}

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}


@NonNull
public static LayoutItemNewfriendBinding inflate(@NonNull LayoutInflater inflater) {
// Passes a null parent, so the root stays detached and its XML layout parameters go unused.
return inflate(inflater, null, false);
}


@NonNull
public static LayoutItemNewfriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
// attachToParent is not forwarded here; the root is added by hand below so that bind always
// receives the inflated root itself.
View root = inflater.inflate(R.layout.layout_item_newfriend, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}


@NonNull
public static LayoutItemNewfriendBinding bind(@NonNull View rootView) {
// Each failed lookup leaves the block with the id of the missing view.
int id;
// A null lookup jumps past the return to the error code; for example, a layout without ll_add
// stops there, and txt_add, txt_msg and txt_name are never looked up.
missingId: {
id = R.id.img_photo;
ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
if (imgPhoto == null) {
break missingId;
}

id = R.id.line;
View line = ViewBindings.findChildViewById(rootView, id);
if (line == null) {
break missingId;
}

id = R.id.ll_add;
LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
if (llAdd == null) {
break missingId;
}

id = R.id.rt_bg;
RelativeLayout rtBg = ViewBindings.findChildViewById(rootView, id);
if (rtBg == null) {
break missingId;
}

id = R.id.txt_add;
TextView txtAdd = ViewBindings.findChildViewById(rootView, id);
if (txtAdd == null) {
break missingId;
}

id = R.id.txt_msg;
TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
if (txtMsg == null) {
break missingId;
}

id = R.id.txt_name;
TextView txtName = ViewBindings.findChildViewById(rootView, id);
if (txtName == null) {
break missingId;
}

return new LayoutItemNewfriendBinding((LinearLayout) rootView, imgPhoto, line, llAdd, rtBg, txtAdd,
txtMsg, txtName);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
