/*
 * Deferred failure handler that ModuleInfoCallback passes to runBlockOnMainThread. When invoked,
 * it wraps the response and ErrorInfo in Result2.Failure and runs ModuleInfoUpdater through
 * runSafely only if that result reports isSuccess.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import app.extensions.runSafely
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import net.elrarix.ErrorInfo
import net.elrarix.Result2

internal class ModuleInfoFailureTask(
    private val data: Any?,
    private val errorInfo: ErrorInfo,
    private val viewModel: NBInfoShareViewModel,
    private val module: Module
) : Function0<Unit> {

    private fun runModuleUpdateOnFailure() {
        val failure = Result2.Failure(data, errorInfo)
        if (failure.isSuccess) {
            runSafely(ModuleInfoUpdater(failure, viewModel, module))
        }
    }

    override fun invoke() {
        runModuleUpdateOnFailure()
    }
}
