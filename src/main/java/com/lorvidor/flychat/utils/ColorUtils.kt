package com.lorvidor.flychat.utils

import android.graphics.Color

/**
 * Stateless helpers for blending colors and clamping a blend fraction.
 */
object ColorUtils {
    /**
     * 对两个颜色值进行插值，计算中间的颜色值。
     *
     * @param startColor 起始颜色值（例如：Color.RED）
     * @param endColor 结束颜色值（例如：Color.BLUE）
     * @param fraction 插值系数，范围在[0, 1]之间，0表示完全是起始颜色，1表示完全是结束颜色
     * @return 插值后的颜色值
     */
    fun interpolateColor(startColor: Int, endColor: Int, fraction: Float): Int {
        // Each ARGB channel, alpha included, is blended on its own with the same fraction.
        return Color.argb(
            interpolate(Color.alpha(startColor), Color.alpha(endColor), fraction),
            interpolate(Color.red(startColor), Color.red(endColor), fraction),
            interpolate(Color.green(startColor), Color.green(endColor), fraction),
            interpolate(Color.blue(startColor), Color.blue(endColor), fraction)
        )
    }

    /**
     * 对单一颜色分量进行插值计算。
     *
     * @param startValue 起始颜色分量值
     * @param endValue 结束颜色分量值
     * @param fraction 插值系数
     * @return 插值后的颜色分量值
     */
    private fun interpolate(startValue: Int, endValue: Int, fraction: Float): Int {
        // Truncates toward zero. For example, 0 to 255 at fraction 0.5 gives 127.5, which becomes
        // 127. The fraction is not clamped here.
        return (startValue + (endValue - startValue) * fraction).toInt()
    }

    /**
     * 将输入值限制在[min, max]范围内。
     *
     * @param value 输入的值，通常是插值系数
     * @param min 最小值
     * @param max 最大值
     * @return 限制在指定范围内的值
     */
    fun clamp(value: Float, min: Float, max: Float): Float {
        // clamp(1.3, 0, 1) gives 1. If min exceeds max, the result is always min.
        return maxOf(min, minOf(value, max))
    }

}
