/*
 * Exposes a view's position, size, pivot, rotation and scale through getters and setters, so
 * editing code can move, rotate and scale any implementing view the same way.
 */
package com.lorvidor.flychat.picediting.core;

/**
 * 标识该view为界面可见的view
 */
public interface IMGViewPortrait {

    float getX();

    float getY();

    int getWidth();

    int getHeight();

    float getPivotX();

    float getPivotY();

    void setX(float x);

    void setY(float y);

    float getRotation();

    void setRotation(float r);

    void addScale(float s);

    void setScale(float s);

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    float getScaleX();

    float getScaleY();

    float getScale();

}
