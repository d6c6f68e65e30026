/*
 * Gives typed access to the views of layout_item_mygroup, which has a LinearLayout root. The
 * inflate methods inflate R.layout.layout_item_mygroup and pass the root to bind, which looks up
 * each child id in turn and passes the results to the private constructor. The first id not found
 * ends bind with a NullPointerException naming it.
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

public final class LayoutItemMygroupBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView contactitemCatalog;

@NonNull
public final ImageView imgPhoto;

@NonNull
public final View line;

@NonNull
public final RelativeLayout rtBg;

@NonNull
public final TextView txtName;

/**
 * Only bind calls this; the arguments are positional, so their order must match the fields they
 * fill.
 */
private LayoutItemMygroupBinding(@NonNull LinearLayout rootView, @NonNull TextView contactitemCatalog,
        @NonNull ImageView imgPhoto, @NonNull View line, @NonNull RelativeLayout rtBg,
        @NonNull TextView txtName) {
this.rootView = rootView;
this.contactitemCatalog = contactitemCatalog;
this.imgPhoto = imgPhoto;
this.line = line;
this.rtBg = rtBg;
this.txtName = txtName;
}

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}


@NonNull
public static LayoutItemMygroupBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}


@NonNull
public static LayoutItemMygroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
// Inflated without attaching, so addView below is the only place the root joins parent;
// attachToParent true needs a non-null parent.
View root = inflater.inflate(R.layout.layout_item_mygroup, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}


@NonNull
public static LayoutItemMygroupBinding bind(@NonNull View rootView) {
// Each failed lookup leaves the block with the id of the missing view.
int id;
// Lookups run in the order written, so if both img_photo and rt_bg are missing, the error names
// img_photo.
missingId: {
id = R.id.contactitem_catalog;
TextView contactitemCatalog = ViewBindings.findChildViewById(rootView, id);
if (contactitemCatalog == null) {
break missingId;
}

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

id = R.id.rt_bg;
RelativeLayout rtBg = ViewBindings.findChildViewById(rootView, id);
if (rtBg == null) {
break missingId;
}

id = R.id.txt_name;
TextView txtName = ViewBindings.findChildViewById(rootView, id);
if (txtName == null) {
break missingId;
}

// The root is cast to LinearLayout, which throws ClassCastException if bind was given a view of
// another type.
return new LayoutItemMygroupBinding((LinearLayout) rootView, contactitemCatalog, imgPhoto, line,
rtBg, txtName);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
