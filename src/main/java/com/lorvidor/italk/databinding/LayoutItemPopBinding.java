/*
 * Gives typed access to the views of layout_item_pop, whose RelativeLayout root holds a line view,
 * an icon and a title. Both inflate methods end in bind, which finds the children by id and fails
 * with a NullPointerException naming the first missing one.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class LayoutItemPopBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final View itemline;

@NonNull
public final ImageView ivIcon;

@NonNull
public final TextView txtTitle;

/**
 * Only bind calls this, after every lookup has returned a view.
 */
private LayoutItemPopBinding(@NonNull RelativeLayout rootView, @NonNull View itemline,
        @NonNull ImageView ivIcon, @NonNull TextView txtTitle) {
this.rootView = rootView;
this.itemline = itemline;
this.ivIcon = ivIcon;
this.txtTitle = txtTitle;
}

@NonNull
@Override
public RelativeLayout getRoot() {
return rootView;
}


@NonNull
public static LayoutItemPopBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}


@NonNull
public static LayoutItemPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
// The false flag keeps LayoutInflater from attaching the view and returning parent instead of the
// new root, so bind below always gets the item's own view.
View root = inflater.inflate(R.layout.layout_item_pop, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}


@NonNull
public static LayoutItemPopBinding bind(@NonNull View rootView) {
// Each failed lookup leaves the block with the id of the missing view.
int id;
missingId: {
id = R.id.itemline;
View itemline = ViewBindings.findChildViewById(rootView, id);
if (itemline == null) {
break missingId;
}

id = R.id.iv_icon;
ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
if (ivIcon == null) {
break missingId;
}

id = R.id.txt_title;
TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
if (txtTitle == null) {
break missingId;
}

return new LayoutItemPopBinding((RelativeLayout) rootView, itemline, ivIcon, txtTitle);
}
// getResourceName gives the id's full name, such as package:id/txt_title, for the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
