/*
 * Kinds of barrage content that can be shielded, passed to setShieldEnabled.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

public enum NBBarrageShieldType {
    SHIELD_CLUDE,
    SHIELD_TOP,
    SHIELD_BOTTOM,
    SHIELD_COLORFUL,
    SHIELD_SUPER,
    SHIELD_GUOQING,
    SHIELD_JUTOU,
    SHIELD_THEME
}
