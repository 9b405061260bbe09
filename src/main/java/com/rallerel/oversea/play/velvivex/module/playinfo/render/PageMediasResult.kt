/*
 * Holds a nullable, mutable InfoTemplateParams alongside one PlayInfoData.Template.Module.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import app.info.InfoTemplateParams

data class PageMediasResult(var infoTemplateParams: InfoTemplateParams?,
                            var module: PlayInfoData.Template.Module?)
