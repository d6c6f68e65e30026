// Stand-in for the AWS IVS broadcast SDK's ImagePreviewView (the SDK is served by no registry):
// a plain view where a camera preview would be drawn.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.View;

public class ImagePreviewView extends View {
    public ImagePreviewView(Context context) {
        super(context);
    }
}
