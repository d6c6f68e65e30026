/*
 * Lists recent-list tabs, each with an integer type code from zero.
 */
package com.lorvidor.flychat.utils

enum class RecentTabEnum(val type: Int) {
    ALL(0),     //全部
    MISSED(1);  // 未接来电

}
