/*
 * Deferred success handler that ModuleInfoCallback passes to runBlockOnMainThread. On invoke it
 * wraps the response in Result2.Success and, when isSuccess holds, runs ModuleInfoUpdater through
 * runSafely for the captured view model and module.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.extensions.runSafely
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import net.elrarix.Result2

internal class ModuleInfoSuccessTask(
    private val data: Any?,
    private val viewModel: NBInfoShareViewModel,
    private val module: Module
) :
    Function0<Unit> {
    private fun runModuleUpdate() {
        val result = Result2.Success(data)
        if (result.isSuccess) {
            runSafely(ModuleInfoUpdater(result, viewModel, module))
        }
    }

    override fun invoke() {
        runModuleUpdate()
    }
}
