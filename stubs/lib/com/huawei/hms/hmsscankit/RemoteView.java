// Stand-in for the HMS scan kit's RemoteView (the kit is served by no public registry). The live
// camera scan is a device: this is a plain view that follows the activity's lifecycle and keeps
// the torch state; it delivers no results by itself.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int scanTypes;
    private OnResultCallback onResultCallback;
    private boolean lightOn;

    private RemoteView(Context context, Rect boundingBox, int scanTypes) {
        super(context);
        this.boundingBox = boundingBox;
        this.scanTypes = scanTypes;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        lightOn = false;
    }

    public void onDestroy() {
        onResultCallback = null;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int scanTypes;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int type, int... moreTypes) {
            scanTypes = type;
            for (int t : moreTypes) {
                scanTypes |= t;
            }
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, scanTypes);
        }
    }
}
