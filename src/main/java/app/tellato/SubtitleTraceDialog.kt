/*
 * Builds a diagnostic dialog that shows the recorded subtitle-loading steps for one video, grouped
 * by stage, and keeps it current while it is open. show inflates the layout, sizes the window,
 * registers an output listener with SubtitleManager, and renders once before showing the dialog.
 * Whenever the listener reports the same video id, it posts a re-render to the dialog's views, and
 * dismissing the dialog unregisters the listener. Each render reads the session's steps and hands
 * them to bindStatus, updateStageViews and buildAdvice, and createStepView builds one row per
 * step. Every color lookup goes through resolveColor, which falls back to white.
 */
package app.tellato

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import app.tellato.player.SubtitleStep
import app.util7.Logger2
import com.mirevio.tellato.databinding.DialogSdSubtitleTraceBinding
import com.mirevio.tellato.databinding.ItemSdSubtitleStageBinding
import com.mirevio.tellato.databinding.ItemSdSubtitleStepBinding
import com.mirevio.tellato.player.core.SubtitleManager
import com.mirevio.tellato.player.core.SubtitleStage
import config5.R

object SubtitleTraceDialog {

    /**
     * Log tag used when resolveColor fails to load a color.
     */
    const val TAG = "SdSubtitleTrace"

    /** 对话框宽度占屏幕宽度的比例 */
    const val WIDTH_RATIO = 0.92f

    /**
     * 字幕链路诊断对话框：按阶段展示指定视频字幕加载过程中记录的每一步。
     */
    fun show(context: Context, videoId: String) {
        // An empty id returns before anything is created, so no dialog appears and no listener is
        // registered.
        if (videoId.isEmpty()) return
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        val binding = DialogSdSubtitleTraceBinding.inflate(LayoutInflater.from(context))

        // 已渲染的证据条数，-1 表示尚未渲染。
        var viewedCount = -1
        // 阶段圆点控件缓存，重绘时复用避免重复 inflate。
        var stageBindings = emptyList<Pair<SubtitleStage, ItemSdSubtitleStageBinding>>()

        // Reads the session again on every call. The header, stage dots and advice refresh each
        // time, but the step list is rebuilt only when the step count differs from the previous
        // render.
        fun rerender() {
            val session = SubtitleManager.getSession(videoId)
            val steps = session.getSteps()
            binding.tvSubtitleTraceId.text =
                context.getString(R.string.sd_subtitle_trace_id, videoId)
            bindStatus(context, binding, steps)

            // 阶段点控件只在首次渲染时创建。
            val allStages = SubtitleStage.entries
            // The dots are added in SubtitleStage.entries order, and updateStageViews matches each
            // dot's list index against that same order.
            if (stageBindings.isEmpty()) {
                stageBindings = allStages.map { stage ->
                    val stageBinding = ItemSdSubtitleStageBinding.inflate(
                        LayoutInflater.from(context), binding.subtitleTraceStages, false
                    )
                    stageBinding.tvSubtitleStage.text = stage.nodeText
                    binding.subtitleTraceStages.addView(stageBinding.root)
                    stage to stageBinding
                }
            }
            updateStageViews(context, stageBindings, steps)
            val advice = buildAdvice(steps)
            // buildAdvice returns null when there are no steps or the last step succeeded, and in
            // those cases the advice line is hidden.
            binding.tvSubtitleTraceAdvice.visibility =
                if (advice.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!advice.isNullOrEmpty()) {
                binding.tvSubtitleTraceAdvice.text =
                    context.getString(R.string.sd_subtitle_trace_advice, advice)
            }

            // 只在证据数量变化时才重排证据列表。
            if (steps.size == viewedCount) return
            // Only the count is compared, so a step changed in place, with the count unchanged,
            // leaves the existing rows as they are.
            viewedCount = steps.size
            binding.subtitleTraceSteps.removeAllViews()
            if (steps.isEmpty()) {
                // removeAllViews also detaches the empty-state view, so it is added back here
                // before it is made visible.
                binding.subtitleTraceSteps.addView(binding.tvSubtitleTraceEmpty)
                binding.tvSubtitleTraceEmpty.visibility = View.VISIBLE
            } else {
                for (step in steps) {
                    binding.subtitleTraceSteps.addView(
                        createStepView(context, binding.subtitleTraceSteps, step)
                    )
                }
                // 重排后滚到底部，显示最新一步。
                binding.subtitleTraceScroll.post {
                    binding.subtitleTraceScroll.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        val listener: (String) -> Unit = { changedId ->
            // 只处理当前视频的变更，并通过 post 在视图所在线程重绘。
            if (changedId == videoId) binding.root.post { rerender() }
        }

        binding.tvSubtitleTraceClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
            // On a 1080 px wide screen the width is 1080 × 0.92 = 993.6, which truncates to 993
            // px; the height follows the content.
            setLayout(
                (context.resources.displayMetrics.widthPixels * WIDTH_RATIO).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The listener is registered before the first render and removed only on dismiss. Updates
        // therefore keep redrawing the dialog until it closes.
        SubtitleManager.addOutputListener(listener)
        dialog.setOnDismissListener { SubtitleManager.removeOutputListener(listener) }
        // The first render runs before show, so the dialog opens already filled.
        rerender()
        dialog.show()
    }

    /**
     * 安全取色：缺失的颜色资源不应该让对话框崩溃，失败时返回白色。
     */
    fun resolveColor(context: Context, colorRes: Int): Int {
        // Any Throwable, not only a missing resource, is logged with the resource id in hex and
        // turned into white.
        return try {
            ContextCompat.getColor(context, colorRes)
        } catch (e: Throwable) {
            Logger2.error(TAG, "取色失败 colorRes=${Integer.toHexString(colorRes)} e=$e")
            Color.WHITE
        }
    }

    /**
     * 顶部结论：按最后一步的结果设置标题、颜色与详情。
     */
    fun bindStatus(
        context: Context,
        binding: DialogSdSubtitleTraceBinding,
        steps: List<SubtitleStep>
    ) {
        // The last step decides both the color and the title. With no steps, the title uses the
        // idle color and the argument-free none text. Otherwise it uses the ready or failed color,
        // and the ok or broken text formatted with that step's stage label.
        val last = steps.lastOrNull()
        val colorRes = when {
            last == null -> R.color.sd_auth_idle
            last.ok -> R.color.sd_auth_ready
            else -> R.color.sd_auth_failed
        }
        val textRes = when {
            last == null -> R.string.sd_subtitle_trace_none
            last.ok -> R.string.sd_subtitle_trace_ok
            else -> R.string.sd_subtitle_trace_broken
        }
        // 有步骤时把最后一步的阶段名拼进标题。
        binding.tvSubtitleTraceStatus.text = if (last == null) context.getString(textRes)
        else context.getString(textRes, last.stage.label)
        binding.tvSubtitleTraceStatus.setTextColor(resolveColor(context, colorRes))
        binding.subtitleTraceConclusionBar.setBackgroundColor(resolveColor(context, colorRes))
        // The detail shows the last step's output. A null output and an empty output both hide the
        // detail line.
        val detail = last?.output.orEmpty()
        binding.tvSubtitleTraceDetail.visibility =
            if (detail.isEmpty()) View.GONE else View.VISIBLE
        if (detail.isNotEmpty()) binding.tvSubtitleTraceDetail.text = detail
    }

    /**
     * 更新阶段进度点的颜色与连接线。
     *
     * 阶段点按该阶段最后一步的结果着色，未到达的阶段用空闲色；
     * 最左侧隐藏左连接线，最右侧隐藏右连接线。
     */
    fun updateStageViews(
        context: Context,
        views: List<Pair<SubtitleStage, ItemSdSubtitleStageBinding>>,
        steps: List<SubtitleStep>
    ) {
        val allStages = SubtitleStage.entries
        // stageReached[i] is true when any step, successful or failed, belongs to the i-th stage.
        // It only drives the connector colors below.
        val stageReached = allStages.map { stage -> steps.any { it.stage == stage } }
        val idleLineColor = resolveColor(context, R.color.sd_white_10)
        val activeLineColor = resolveColor(context, R.color.sd_white_40)
        views.forEachIndexed { index, (stage, binding) ->
            val step = steps.lastOrNull { it.stage == stage }
            val dotColorRes = when {
                step == null -> R.color.sd_auth_idle
                step.ok -> R.color.sd_auth_ready
                else -> R.color.sd_auth_failed
            }
            // mutate keeps the tint from spreading to other drawables that share the same
            // background resource.
            binding.stageDot.background?.mutate()?.setTint(resolveColor(context, dotColorRes))
            // A stage with no step gets a dim label, and a reached stage reuses its dot color.
            val labelColorRes = if (step == null) R.color.sd_white_40 else dotColorRes
            binding.tvSubtitleStage.setTextColor(resolveColor(context, labelColorRes))
            // With three stages A, B and C, A hides its left line, C hides its right line, and B
            // shows both.
            binding.stageLineLeft.visibility = if (index > 0) View.VISIBLE else View.GONE
            binding.stageLineRight.visibility =
                if (index < allStages.lastIndex) View.VISIBLE else View.GONE
            // 连接线是否高亮取决于其左侧阶段是否已到达。
            binding.stageLineLeft.setBackgroundColor(
                if (index > 0 && stageReached[index - 1]) activeLineColor else idleLineColor
            )
            // The right line of stage i and the left line of stage i+1 both test stageReached[i],
            // so that segment lights up as one piece once stage i has any step.
            binding.stageLineRight.setBackgroundColor(
                if (index < allStages.lastIndex && stageReached[index]) activeLineColor
                else idleLineColor
            )
        }
    }

    /**
     * 把单条字幕证据渲染成卡片行。
     */
    fun createStepView(
        context: Context,
        parent: ViewGroup,
        step: SubtitleStep
    ): View {
        val inflater = LayoutInflater.from(context)
        // The row is inflated against the parent for layout params but not attached; the caller
        // adds the returned root itself.
        val binding = ItemSdSubtitleStepBinding.inflate(inflater, parent, false)
        val isOk = step.ok
        // 徽标只显示阶段名最后一个空格之后的部分。
        binding.tvSubtitleStepBadge.text = step.stage.label.substringAfterLast(' ')
        binding.tvSubtitleStepBadge.setTextColor(
            resolveColor(
                context,
                if (isOk) R.color.sd_white_60 else R.color.sd_auth_failed
            )
        )
        binding.tvSubtitleStepBadge.background?.mutate()?.setTint(
            resolveColor(
                context,
                if (isOk) R.color.sd_white_10 else R.color.sd_auth_failed
            )
        )
        binding.tvSubtitleStepAction.text = step.action
        binding.tvSubtitleStepAction.setTextColor(
            resolveColor(
                context,
                if (isOk) R.color.sd_text_desc else R.color.sd_auth_trace_step_fail
            )
        )
        // The cost line appears only for a positive costMs, so zero and negative costs hide it.
        binding.tvSubtitleStepCost.visibility =
            if (step.costMs > 0L) View.VISIBLE else View.GONE
        if (step.costMs > 0L) {
            binding.tvSubtitleStepCost.text =
                context.getString(R.string.sd_subtitle_trace_cost, step.costMs)
        }
        // TextUtils.isEmpty treats null and empty output alike, and either one hides the output
        // line.
        binding.tvSubtitleStepOutput.visibility =
            if (TextUtils.isEmpty(step.output)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(step.output)) {
            binding.tvSubtitleStepOutput.text = step.output
            binding.tvSubtitleStepOutput.setTextColor(
                resolveColor(
                    context,
                    if (isOk) R.color.sd_white_40 else R.color.sd_white_60
                )
            )
        }

        return binding.root
    }

    /**
     * 把“阻断阶段”映射成一句可执行的人话建议。
     *
     * @return 建议文本；为空表示当前不需要建议。
     */
    fun buildAdvice(steps: List<SubtitleStep>): String? {
        // Returns null when there are no steps or the last step succeeded. Otherwise the failing
        // last step's stage picks one fixed hint.
        val last = steps.lastOrNull() ?: return null
        if (last.ok) return null
        val listFailedBefore = steps.any { it.stage == SubtitleStage.LIST && !it.ok }
        // The when is used as an expression over an enum, so it must cover every SubtitleStage
        // entry, and a new entry needs a branch here before the code compiles.
        return when (last.stage) {
            SubtitleStage.LIST ->
                if (listFailedBefore) {
                    "列表请求失败，已进入 60s 冷却（冷却期内不重试，之后自动重试）；若持续失败请抓包确认网关状态"
                } else {
                    "服务端未下发任何字幕轨道，属内容侧缺失，不是客户端问题"
                }
            SubtitleStage.SELECT ->
                "按字幕偏好与 App 语言都没匹到轨道，可换一种字幕语言偏好验证选轨逻辑"
            SubtitleStage.FILE_URL ->
                "换址请求不带 did/oaid/suuid（与播放地址口径不同），可手工 curl 该 url 看返回是否为空"
            SubtitleStage.DOWNLOAD ->
                "下载失败多为防盗链拦截或超时，可手工 curl 真实地址确认响应码与文件是否为 SRT"
            SubtitleStage.DELIVER ->
                "字幕未投递到播放器：付费集锁层或窗口重映射未完成时播放器尚未建立，滑走再滑回可触发补投"
            SubtitleStage.RENDER ->
                "字节已交付但内核拒收：内核只认 SRT，文件为 vtt/ass 时在此静默失败"
        }
    }
}
