/*
 * Carries an NBStarData payload in data on top of JsonEntity.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage.entity

import com.rallerel.imgo.entity.JsonEntity

data class NBStarEntity(var data: NBStarData) :JsonEntity()  {
}
