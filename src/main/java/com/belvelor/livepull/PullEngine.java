/*
 * Picks a pull kit from the cloud name, wraps it in a PullContext and starts playback inside the
 * constructor; its other methods forward to that context. Only the exact strings "amazon" and
 * "tencent" are accepted, and any other value throws PullException before a player is built.
 */
package com.belvelor.livepull;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.belvelor.livepull.exception.PullException;

public class PullEngine {
    private PullContext pullContext;

    private static final String CLOUD_AMAZON = "amazon";

    private static final String CLOUD_TENCENT = "tencent";

    public PullEngine(String cloud, String playbackUrl, SurfaceView surfaceView, PullEvent event, Context ctx) throws PullException {
        // Calling equals on the constant lets a null cloud fall through to the PullException
        // instead of throwing NullPointerException.
        if (CLOUD_AMAZON.equals(cloud)){
            pullContext = new PullContext(new AwsPullKit(playbackUrl, surfaceView, event, ctx));
        } else if ((CLOUD_TENCENT.equals(cloud))) {
            pullContext = new PullContext(new TencentPullKit(playbackUrl, surfaceView, event, ctx));
        } else {
            throw new PullException("Unknown cloud type!");
        }
        pullContext.start();
    }

    public void stop() {
        pullContext.stop();
    }

    public void changePlayView(SurfaceView surfaceView) {
        Log.d("AwsPullKit", "Change PlayView, Surface:" + surfaceView.getHolder().getSurface() + "Thread："+  Thread.currentThread());
        pullContext.changePlayView(surfaceView);
    }

    public void pause() {
        pullContext.pause();
    }

    public void resume() {
        pullContext.resume();
    }
}
