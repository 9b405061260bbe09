/*
 * Builds a centred dialog that lists the recorded authentication steps for one video id and keeps
 * it in sync with AuthManager. show creates the window and registers a change listener that
 * redraws only for a matching id. It then calls bindContent once before showing. bindContent
 * refreshes the status line and retry button on every call, but rebuilds the step list only when
 * the step count differs from the value in the one-element renderedCount array it shares with the
 * listener. The listener is removed on dismiss, or when the content view detaches from its window.
 */
package app.tellato

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import com.mirevio.tellato.databinding.DialogSdAuthTraceBinding
import com.mirevio.tellato.databinding.ItemSdAuthStepBinding
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthState
import com.mirevio.tellato.player.core.AuthStep
import config5.ResourceIds

/**
 * 鉴权追踪悬浮弹窗。
 *
 * 渲染给定 videoId 的全部鉴权步骤。弹窗打开期间若该 videoId
 * 又有新记录进来，[AuthManager.addVideoChangeListener] 会触发重绘。
 *
 * 当传入 `onRetry` 且当前鉴权失败时，弹窗显示「重试」按钮。
 */
object AuthTraceDialog {

    /** 弹窗宽度占屏幕宽度的比例（92%）。 */
    const val DIALOG_WIDTH_RATIO = 0.92f

    /**
     * 显示针对 [videoId] 的鉴权追踪弹窗。
     *
     * @param context 上下文
     * @param videoId 要展示的视频 id
     * @param onRetry 失败时的重试动作（null 时不显示重试按钮）。
     */
    fun show(context: Context, videoId: String, onRetry: (() -> Unit)? = null) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        val binding = DialogSdAuthTraceBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        // 当前已渲染的步骤数量（用于「仅在步骤数量变化时重绘」的优化）。
        val renderedCount = intArrayOf(-1)

        // Each matching notification re-runs bindContent, which skips the list rebuild when the
        // step count is unchanged.
        val onChange: (String) -> Unit = { changedVideoId ->
            if (changedVideoId == videoId) {
                bindContent(videoId, binding, context, onRetry, renderedCount)
            }
        }
        binding.tvAuthClose.setOnClickListener { dialog.dismiss() }
        // The button is visible only when onRetry is non-null; with a null onRetry a click just
        // dismisses.
        binding.tvAuthRetry.setOnClickListener {
            dialog.dismiss()
            onRetry?.invoke()
        }
        // 弹窗宽度占 92%，居中，背景透明。
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.CENTER)
            // On a screen 1080 pixels wide this gives (1080 * 0.92).toInt() = 993 pixels, and the
            // height wraps the content.
            val width = (context.resources.displayMetrics.widthPixels * DIALOG_WIDTH_RATIO).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Registered before show and removed in the dismiss listener, or when the content view
        // is detached from its window (e.g. the owning activity is destroyed without dismiss).
        AuthManager.addVideoChangeListener(onChange)
        dialog.setOnDismissListener {
            AuthManager.removeVideoChangeListener(onChange)
        }
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                AuthManager.removeVideoChangeListener(onChange)
            }
        })
        // renderedCount starts at -1, which never equals a size, so this first call always builds
        // the list, even for an empty record.
        bindContent(videoId, binding, context, onRetry, renderedCount)
        dialog.show()
    }

    private fun bindContent(
            videoId: String,
            binding: DialogSdAuthTraceBinding,
            context: Context,
            onRetry: (() -> Unit)?,
            renderedCount: IntArray,
    ) {
        // Record, state and result entry are read again on each call, so a redraw reflects what
        // AuthManager holds at that moment.
        val record = AuthManager.getVideoRecord(videoId)
        val steps = record.snapshot()
        val state = AuthManager.getAuthState(videoId)
        val result = AuthManager.getResultEntry(videoId)

        binding.tvAuthTraceId.text = "videoId: $videoId"
        // Without a state the status shows the fixed placeholder text in white; otherwise its
        // colour resource comes from state.getSdAuthStatus().
        binding.tvAuthTraceStatus.text = "状态: ${state?.describe(result) ?: "无"} · ${record.summary()}"
        binding.tvAuthTraceStatus.setTextColor(
            if (state != null) ContextCompat.getColor(context, state.getSdAuthStatus())
            else ContextCompat.getColor(context, ResourceIds.ColorIds.sd_text_white)
        )

        // 失败状态才暴露重试按钮。
        val showRetry = state?.stage == AuthState.Stage.FAILED && onRetry != null
        // This is set before the count check, so the retry button follows state changes even when
        // no step was added.
        binding.tvAuthRetry.visibility = if (showRetry) View.VISIBLE else View.GONE

        // 仅在步骤数量变化时才重绘。
        if (steps.size == renderedCount[0]) {
            // Only the count is compared: steps replaced without a change in count keep their old
            // rendering.
            return
        }
        renderedCount[0] = steps.size

        binding.authTraceSteps.removeAllViews()
        if (steps.isEmpty()) {
            // tvAuthTraceEmpty is put into the just-cleared container and made visible, and the
            // scroll below is skipped. A later non-empty redraw removes it again through
            // removeAllViews.
            binding.authTraceSteps.addView(binding.tvAuthTraceEmpty)
            binding.tvAuthTraceEmpty.visibility = View.VISIBLE
            return
        }
        steps.forEach { step ->
            binding.authTraceSteps.addView(createStepView(context, binding.authTraceSteps, step))
        }
        // 自动滚动到底（最新一步）
        binding.authTraceScroll.post { binding.authTraceScroll.fullScroll(View.FOCUS_DOWN) }
    }

    private fun createStepView(context: Context, container: ViewGroup, step: AuthStep): View {
        val stepBinding = ItemSdAuthStepBinding.inflate(LayoutInflater.from(context), container, false)
        // For seq 2 and costMs 45 the line starts with "[2] +45ms", followed by the stage enum
        // name and the action.
        val header = "[${step.seq}] +${step.costMs}ms  ${step.stage.name}  ${step.action}"
        val outputText = step.output
        // Non-empty output goes on a second, indented line; null or empty output leaves only the
        // header.
        val line = if (!TextUtils.isEmpty(outputText)) "$header\n     $outputText" else header
        stepBinding.tvAuthStep.text = line
        // Only failed steps are recoloured; the others keep the colour of the freshly inflated
        // item layout.
        if (!step.ok) {
            stepBinding.tvAuthStep.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.sd_auth_trace_step_fail))
        }
        return stepBinding.root
    }
}
