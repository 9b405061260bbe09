/*
 * Defines the closed set of barrage intents, each carrying its own parameters: config and keyword
 * share BarrageCommonParam, hot words take a plain string, and the rest pass ImgoHttpParams.
 */
package app.request

import com.rallerel.imgo.net.ImgoHttpParams
import intent.BaseIntent

/**
 * Being sealed lets a when over BarrageRequest be exhaustive.
 */
sealed class BarrageRequest : BaseIntent {
    data class BarrageConfig(var params: BarrageCommonParam): BarrageRequest()

    data class BarrageHotWord(var params: String) : BarrageRequest()

    data class BarrageKeyword(var params: BarrageCommonParam): BarrageRequest()

    data class BarrageCredit(var params: ImgoHttpParams): BarrageRequest()

    data class BarrageGlee(var params: ImgoHttpParams): BarrageRequest()

    data class BarrageGleeReport(var params: ImgoHttpParams): BarrageRequest()

    data class BarrageGuoqing(var params: ImgoHttpParams): BarrageRequest()
}
