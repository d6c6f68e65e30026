package com.lorvidor.flychat.picediting.core.homing;

/**
 * Where the picture sits in the editor: offset from the view's centre, scale and rotation in
 * degrees.
 */
public class IMGHoming {
    public float x;
    public float y;
    public float scale;
    public float rotate;

    public IMGHoming(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }

    /** Whether moving from start to end turns the picture. */
    public static boolean isRotate(IMGHoming start, IMGHoming end) {
        return Float.compare(start.rotate, end.rotate) != 0;
    }
}
