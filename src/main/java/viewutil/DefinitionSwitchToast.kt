/*
 * Shows definition-switch status and plain messages as a centered, short Toast built from the
 * view_sd_toast layout. Public calls only build the text and post it to the main looper. showToast
 * then cancels the previous Toast held in currentToast, builds a new one and stores it, so only
 * the latest message stays on screen. Calls from any thread end up in order on the main thread,
 * which is the only place currentToast is read and written.
 */
package viewutil

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.mirevio.tellato.databinding.ViewSdToastBinding
import com.mirevio.tellato.player.core.DefinitionSwitchTipState
import config5.ResourceIds

/**
 * 清晰度切换 Toast。
 * 使用 view_sd_toast 作为 Toast view，新提示会取消上一个提示。
 */
object DefinitionSwitchToast {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var currentToast: Toast? = null

    /** 根据状态统一展示切换提示 */
    fun showSwitchTip(context: Context, definition: String?, state: DefinitionSwitchTipState) {
        // SWITCHING and SUCCESS put the definition into their string and highlight it. FAILED and
        // TIMEOUT use fixed strings without the definition.
        val text: CharSequence = when (state) {
            DefinitionSwitchTipState.SWITCHING -> {
                val text = context.getString(
                    ResourceIds.string.sd_def_switch_changing,
                    definition.orEmpty(),
                )
                highlightText(context, text, definition)
            }
            DefinitionSwitchTipState.SUCCESS -> {
                val text = context.getString(
                    ResourceIds.string.sd_def_switch_success,
                    definition.orEmpty(),
                )
                highlightText(context, text, definition)
            }
            DefinitionSwitchTipState.FAILED -> context.getString(ResourceIds.string.sd_def_switch_failed)
            DefinitionSwitchTipState.TIMEOUT -> context.getString(ResourceIds.string.sd_def_switch_timeout)
        }
        postToast(context, text)
    }

    /**
     * 展示普通文案（不包含高亮），用于通用 Toast。
     */
    fun showMessage(context: Context, text: CharSequence) {
        postToast(context, text)
    }

    @SuppressLint("ShowToast")
    private fun postToast(context: Context, text: CharSequence) {
        // The application context is captured, so the posted task does not keep the caller's
        // context.
        val appContext = context.applicationContext
        mainHandler.post { showToast(appContext, text) }
    }

    /** 创建、显示并保存当前 Toast */
    @SuppressLint("ShowToast")
    private fun showToast(context: Context, text: CharSequence) {
        currentToast?.cancel()
        val toast = Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            // setText is applied only when both the device and the app's target SDK are at least
            // Android R. The custom view is set afterwards in every case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.R
            ) {
                setText(text)
            }
            view = createToastView(context, text)
            setGravity(Gravity.CENTER, 0, 0)
        }
        currentToast = toast
        toast.show()
    }

    /** 使用 view_sd_toast 构建 Toast view */
    @SuppressLint("InflateParams")
    private fun createToastView(context: Context, text: CharSequence): View {
        val binding = ViewSdToastBinding.inflate(LayoutInflater.from(context))
        binding.sdToastText.text = text
        return binding.root
    }

    /** 为匹配片段添加白色高亮 */
    private fun highlightText(context: Context, full: String, part: String?): CharSequence {
        if (part.isNullOrEmpty()) return full
        // Only the first occurrence is colored. For example, definition "720P" found at index 5
        // gets a span from 5 to 9, end exclusive. If the part is not found, the text stays plain.
        val start = full.indexOf(part)
        if (start < 0) return full
        return SpannableString(full).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, ResourceIds.color.sd_text_white)),
                start,
                start + part.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
}
