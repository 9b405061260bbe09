/*
 * Supplies a BreakPointDao on demand; each call delegates to PlayerUtil.createBreakPointDao.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.remind

import com.rallerel.oversea.lansaza.utils.PlayerUtil
import breakpoint.BreakPointDao

internal object BreakPointDaoProvider : () -> BreakPointDao {
    override fun invoke() = PlayerUtil.createBreakPointDao()
}
