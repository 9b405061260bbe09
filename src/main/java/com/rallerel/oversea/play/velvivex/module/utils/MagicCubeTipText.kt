/*
 * Chooses the tip drawable: a Chinese-language locale gets the Chinese image, and any other locale
 * gets the English one.
 */
package com.rallerel.oversea.play.velvivex.module.utils

import res.R
import java.util.Locale

class MagicCubeTipText : LocalizedValue<Int>() {

    override fun resolve(locale: Locale): Int =
        if (locale.language == Locale.SIMPLIFIED_CHINESE.language) {
            R.drawable.magic_cube_tip
        } else {
            R.drawable.magic_cube_tip_en
        }
}
