/*
 * Holds play info in three nullable fields: tags, base information and templates, each unset by
 * default.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import com.rallerel.imgo.entity.JsonEntity

class PlayInfoData : JsonEntity() {

    var tags: List<Tab>? = null

    var baseInfo: BaseInfo? = null

    var template: List<Template>? = null
}
