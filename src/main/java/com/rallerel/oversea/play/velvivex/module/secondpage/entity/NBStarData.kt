/*
 * Wraps a list of NBStar records, marked as JsonInterface.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.entity

import com.mg.mgdc.interfaces.JsonInterface

data class NBStarData(var list: List<NBStar>) : JsonInterface {
}
