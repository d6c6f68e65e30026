/*
 * Forwards each PullStrategy call unchanged to the strategy given at construction, so PullEngine
 * can drive either cloud's kit through one type. pause and resume reach the strategy's own
 * override or the interface's empty default.
 */
package com.belvelor.livepull;

import android.view.SurfaceView;

public class PullContext implements PullStrategy {
    private final PullStrategy pullStrategy;

    public PullContext(PullStrategy pullStrategy) {
        this.pullStrategy = pullStrategy;
    }

    @Override
    public void start() {
        pullStrategy.start();
    }

    @Override
    public void stop() {
        pullStrategy.stop();
    }

    @Override
    public void changePlayView(SurfaceView surfaceView) {
        pullStrategy.changePlayView(surfaceView);
    }

    @Override
    public void pause() {
        pullStrategy.pause();
    }

    @Override
    public void resume() {
        pullStrategy.resume();
    }
}
