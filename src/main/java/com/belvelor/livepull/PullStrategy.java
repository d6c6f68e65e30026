/*
 * Operations each pull kit supplies; view change, pause and resume default to doing nothing.
 */
package com.belvelor.livepull;

import android.view.SurfaceView;

public interface PullStrategy {

    void start();
    void stop();

    default void changePlayView(SurfaceView surfaceView){

    }
    default void pause(){

    }
    default void resume(){

    }
}
