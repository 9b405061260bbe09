package app.report10

import app.util7.Logger2
import viewutil.DebugEnv

/**
 * SD 上报链路日志：按四个固定步骤打印诊断输出。
 *
 * 一条上报链路的四个步骤：
 *   1) step=1/4 入口
 *   2) step=2/4 组装
 *   3) step=3/4 投递
 *   4) step=4/4 结果
 */
object SdReport {
	/** 总开关覆盖值；为 null 时跟随调试环境 */
	private var enabledOverride: Boolean? = null
	fun setEnabled(enabled: Boolean) { enabledOverride = enabled }
	/**
	 * An explicit override wins, including false. Only when no override is set does logging follow
	 * the debug/beta environment.
	 */
	fun isEnabled(): Boolean = enabledOverride ?: DebugEnv.isDebugOrBeta()

	// 只打印指定步骤（1/4 等）；null 表示四步全打
	private var stepFilter: String? = null
	fun setStepFilter(step: String?) { stepFilter = step }
	fun clearStepFilter() { stepFilter = null }
	fun getStepFilter() = stepFilter

	// 只打印入口步骤；clearStepFilter() 可恢复全量打印
	fun onlyEnterStep() = setStepFilter(STEP_ENTER)

	private const val TAG = "SdReport"

	// 4 个固定步骤
	const val STEP_ENTER = "1/4 入口"
	const val STEP_ASSEMBLE = "2/4 组装"
	const val STEP_SEND = "3/4 投递"
	const val STEP_RESULT = "4/4 结果"

	/**
	 * 打印上报日志。
	 * - [logType] 业务事件标识，对应 NewReportData.logtype；null 打印为 "-"。
	 * - [step] 当前步骤（STEP_ENTER / STEP_ASSEMBLE / STEP_SEND / STEP_RESULT）。
	 * - [detail] 步骤内文本信息（业务字段、回调结果等）。
	 */
	fun log(logType: String?, step: String, detail: String) {
		if(!isEnabled()) return
		// The filter must equal a STEP_ constant exactly, or every line is suppressed.
		stepFilter?.let { if(it != step) return }
		val tag = logType ?: "-"
		Logger2.debug(TAG, "[$tag][$step] $detail")
	}
}
