/*
 * Factory object whose invoke builds and returns a new NBTopControlDataSource on each call.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

object TopControlDataSourceFactory : Function0<NBTopControlDataSource> {
    override fun invoke(): NBTopControlDataSource {
        return NBTopControlDataSource()
    }

}
