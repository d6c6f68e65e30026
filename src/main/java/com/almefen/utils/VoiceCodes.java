/*
 * Wraps a native noise-suppression module: the VoiceNs library loads once per class, and
 * getInstance creates one shared instance and runs initCodes on it. denoise and destroyCodes then
 * act on that instance.
 */
package com.almefen.utils;

public class VoiceCodes {

    static {
        try {
            System.loadLibrary("VoiceNs");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static volatile VoiceCodes voiceCodes = null;

    private VoiceCodes() {
    }

    public static VoiceCodes getInstance() {
        if (null == voiceCodes) {
            synchronized (VoiceCodes.class) {
                if (null == voiceCodes) {
                    // initCodes runs before the volatile field is assigned, so other threads never
                    // see an instance that has not been initialised.
                    VoiceCodes instance = new VoiceCodes();
                    instance.initCodes();
                    voiceCodes = instance;
                }
            }
        }
        return voiceCodes;
    }

    /**
     * 降噪处理
     *
     * @param pcm10ms 音频pcm数据
     * @return  处理结果
     */
    public native int denoise(short[] pcm10ms);

    /**
     * 销毁ns
     * @return ret
     */
    public native int destroyCodes();

    /**
     * 初始化ns模块
     *
     * @return 初始化结果
     */
    public native long initCodes();
}
