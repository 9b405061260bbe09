/*
 * Holds one star's ID, name and header photo URL; any field may be null.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.entity

import com.mg.mgdc.interfaces.JsonInterface

data class NBStar(
        var starId: String?,
        var name: String?,
        var headerPhotoUrl: String?
) : JsonInterface {
}
