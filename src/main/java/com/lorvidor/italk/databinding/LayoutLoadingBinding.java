/*
 * Wraps layout_loading, whose only bound view is its LinearLayout root, exposed both through
 * getRoot and as llNodata.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvidor.italk.R;

public final class LayoutLoadingBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final LinearLayout llNodata;

private LayoutLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNodata) {
this.rootView = rootView;
this.llNodata = llNodata;
}

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}


@NonNull
public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}


@NonNull
public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
// As in the other inflate methods, the view is attached by addView afterwards so that bind always
// receives the loading root.
View root = inflater.inflate(R.layout.layout_loading, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}


@NonNull
public static LayoutLoadingBinding bind(@NonNull View rootView) {
// With no child lookups there is no missing-id error, so a null rootView is rejected here instead.
if (rootView == null) {
throw new NullPointerException("rootView");
}

// llNodata is the root itself, so it and getRoot() return the same object; a root that is not a
// LinearLayout throws ClassCastException here.
LinearLayout llNodata = (LinearLayout) rootView;

return new LayoutLoadingBinding((LinearLayout) rootView, llNodata);
}
}
