/*
 * ButterKnife-style binder that fills the activity's three @BindView fields from a view tree and
 * clears them again on unbind.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.camera.CustomCameraView;
import com.lorvidor.italk.R;

public class TakePicVideoActivity_ViewBinding implements Unbinder
{
    private TakePicVideoActivity target;

    @UiThread
    public TakePicVideoActivity_ViewBinding(TakePicVideoActivity target)
    {
        // With no view given, the bindings are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakePicVideoActivity_ViewBinding(TakePicVideoActivity target, View source)
    {
        this.target = target;

        // Each lookup is required, so a missing id or a wrong view type fails here instead of
        // leaving a null field.
        target.customCameraView = Utils.findRequiredViewAsType(source, R.id.mnGestureView, "field 'customCameraView'", CustomCameraView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        TakePicVideoActivity target = this.target;
        // Unbind works only once; a second call throws because the target reference is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customCameraView = null;
        target.rlRoot = null;
        target.iv = null;
    }
}
