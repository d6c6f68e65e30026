package com.lorvidor.flychat.event;

/**
 * 点击即可管理
 */

public class PhotoMediaEven {


    /**
     * 初始化图片翻页
     */
    public PhotoMediaEven() {
    }
}
