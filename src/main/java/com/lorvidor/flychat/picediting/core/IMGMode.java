package com.lorvidor.flychat.picediting.core;

/**
 * 当前模式
 */
public enum IMGMode {

    NONE,   // 没模式
    DOODLE,  // 画笔模式
   MOSAIC,
    CLIP,
    //以下是形状模式
    BOX,
    ROUND,
    ARROW,
    /**
     * RUBBER is grouped with the shape modes declared from BOX on.
     */
    RUBBER,
    //文本模式
    TEXT;





}
