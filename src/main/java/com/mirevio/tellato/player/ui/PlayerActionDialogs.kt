package com.mirevio.tellato.player.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tellato.BlurRequest
import app.tellato.player.SpeedUtil
import app.tellato.player.SubtitleSettings
import com.mirevio.tellato.databinding.DialogSdPayConfirmBinding
import com.mirevio.tellato.databinding.DialogTellaToActionPanelBinding
import com.mirevio.tellato.databinding.DialogTellaToCaptionsBinding
import com.mirevio.tellato.databinding.DialogTellaToOptionBinding
import com.mirevio.tellato.databinding.ItemSdSpeedOptionBinding
import com.mirevio.tellato.databinding.ItemTellaToCaptionLangBinding
import com.mirevio.tellato.databinding.ItemTellaToOptionBinding
import com.mirevio.tellato.player.bean.SubtitleRespData
import com.mirevio.tellato.player.core.SubtitleManager
import resources.R
import java.util.Locale

/**
 * 播放器的操作弹窗：设置面板（倍速 / 清晰度 / 字幕入口）、字幕面板、清晰度选择与开通确认。
 *
 * 底部弹窗在给出 [BlurRequest] 时铺一层玻璃背景（[GlassBackdropUpdater] 逐帧模糊画面），
 * 关闭时停止并释放。各弹窗的 onDismiss 在任何方式关闭时都会回调一次。
 */
internal object PlayerActionDialogs {

    /** 倍速档（index 1 为 1.0 倍）。 */
    private val SPEEDS = floatArrayOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f, SpeedUtil.MAX_SPEED)

    /** 倍速选项：倍数与展示文字。 */
    class SpeedOption(val speed: Float, val label: String)

    /** 清晰度弹窗中一行的展示信息。 */
    class DefinitionOption(val label: String, val isVip: Boolean, val locked: Boolean)

    /** 弹窗句柄的公共部分。 */
    open class PanelHandle internal constructor(private val dialog: Dialog) {
        fun isShowing(): Boolean = dialog.isShowing

        fun dismiss() {
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    /** 设置面板句柄：切档进行中 / 完成后刷新清晰度行。 */
    class ActionPanelHandle internal constructor(
        dialog: Dialog,
        private val binding: DialogTellaToActionPanelBinding,
    ) : PanelHandle(dialog) {
        fun updateDefinition(label: String, hasTransitioning: Boolean) {
            binding.tvDefinitionValue.text = label
            binding.pbDefinitionLoading.isVisible = hasTransitioning
        }
    }

    /** 清晰度弹窗句柄：刷新转圈行与对勾行。 */
    class DialogHandle internal constructor(
        dialog: Dialog,
        private val adapter: DefinitionAdapter,
    ) : PanelHandle(dialog) {
        fun applyState(spinIndex: Int, activeIndex: Int) {
            adapter.spinIndex = spinIndex
            adapter.activeIndex = activeIndex
            adapter.notifyDataSetChanged()
        }
    }

    /** 倍速选项列表，文字按当前语言区域格式化，如 "1.25X"。 */
    fun buildSpeedOptions(context: Context): List<SpeedOption> {
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        return SPEEDS.map { speed ->
            // 1.0 shows as "1.0X", 1.25 as "1.25X".
            val text = if (speed * 10 % 1f == 0f) String.format(locale, "%.1f", speed) else String.format(locale, "%.2f", speed)
            SpeedOption(speed, text + "X")
        }
    }

    /**
     * 设置面板：倍速行（[speedIndex] 为当前选中）、清晰度行（[definitionHeight] 为展示名，
     * [hasTransitioningDefinition] 时转圈）与字幕行（显示 [videoId] 当前选中的字幕语言）。
     */
    fun openSettingsSheet(
        context: Context,
        speedIndex: Int,
        definitionHeight: String,
        videoId: String?,
        hasTransitioningDefinition: Boolean,
        onSpeedClick: (Int) -> Unit,
        onDefinitionClick: () -> Unit,
        onSubtitleClick: () -> Unit,
        onDismiss: () -> Unit,
        glassBackground: BlurRequest?,
    ): ActionPanelHandle {
        val inflater = LayoutInflater.from(context)
        val binding = DialogTellaToActionPanelBinding.inflate(inflater)
        val speedViews = mutableListOf<ItemSdSpeedOptionBinding>()
        var selected = speedIndex
        buildSpeedOptions(context).forEachIndexed { index, option ->
            val item = ItemSdSpeedOptionBinding.inflate(inflater, binding.speedOptions, false)
            item.tvSpeedOption.text = option.label
            item.root.setOnClickListener {
                // Tapping the selected speed again changes nothing.
                if (index == selected) return@setOnClickListener
                selected = index
                speedViews.forEachIndexed { i, b -> markSelected(b.tvSpeedOption, i == selected) }
                onSpeedClick(index)
            }
            markSelected(item.tvSpeedOption, index == selected)
            binding.speedOptions.addView(item.root)
            speedViews += item
        }
        binding.tvDefinitionValue.text = definitionHeight
        binding.pbDefinitionLoading.isVisible = hasTransitioningDefinition
        binding.rowDefinition.setOnClickListener { onDefinitionClick() }
        binding.rowCaptions.setOnClickListener { onSubtitleClick() }
        binding.tvCaptionsValue.setText(R.string.sd_captions_lang_none)
        if (!videoId.isNullOrEmpty()) {
            SubtitleManager.requestSubtitleList(videoId) { data ->
                val name = SubtitleManager.selectTitle(data.title).name
                if (!name.isNullOrEmpty()) binding.tvCaptionsValue.text = name
            }
        }
        val dialog = showSheet(context, binding.root, glassBackground, onDismiss)
        return ActionPanelHandle(dialog, binding)
    }

    /**
     * 字幕面板：[videoId] 的字幕语言列表、字号与背景等级。字号与背景写入 [SubtitleSettings]
     * 后回调 [onLanguageChanged]（字号等级）/ [onDynamicVisibilityChanged]（背景等级）；
     * 选中语言记为偏好后回调 [onLanguagePicked]。
     */
    fun showCaptionsPanel(
        context: Context,
        videoId: String?,
        onLanguageChanged: (Int) -> Unit,
        onDynamicVisibilityChanged: (Int) -> Unit,
        onLanguagePicked: (SubtitleRespData.Title) -> Unit,
        onDismiss: () -> Unit,
        glassBackground: BlurRequest?,
    ) {
        val inflater = LayoutInflater.from(context)
        val binding = DialogTellaToCaptionsBinding.inflate(inflater)
        val settings = SubtitleSettings.INSTANCE
        bindLevelSeekBar(binding.seekSize, settings.subtitleSize) { level ->
            settings.subtitleSize = level
            onLanguageChanged(level)
        }
        bindLevelSeekBar(binding.seekOpacity, settings.backgroundLevel) { level ->
            settings.backgroundLevel = level
            onDynamicVisibilityChanged(level)
        }
        if (!videoId.isNullOrEmpty()) {
            SubtitleManager.requestSubtitleList(videoId) { data ->
                val titles = data.title.orEmpty()
                val rows = mutableListOf<ItemTellaToCaptionLangBinding>()
                var current = SubtitleManager.selectTitle(titles)
                binding.langContainer.removeAllViews()
                titles.forEach { title ->
                    val row = ItemTellaToCaptionLangBinding.inflate(inflater, binding.langContainer, false)
                    row.tvLang.text = title.name?.takeIf { it.isNotEmpty() }
                        ?: context.getString(R.string.sd_captions_lang_none)
                    row.ivLangCheck.isVisible = title === current
                    row.root.setOnClickListener {
                        if (title === current) return@setOnClickListener
                        current = title
                        rows.forEachIndexed { i, r -> r.ivLangCheck.isVisible = titles[i] === current }
                        SubtitleManager.saveLanguagePreference(title)
                        onLanguagePicked(title)
                    }
                    binding.langContainer.addView(row.root)
                    rows += row
                }
            }
        }
        showSheet(context, binding.root, glassBackground, onDismiss)
    }

    /**
     * 清晰度选择：[options] 逐行展示，[activeIndex] 打勾、[spinIndex] 转圈（-1 为无）。
     * 点行回调 [onDefinitionSelect]，弹窗不自动关闭。
     */
    fun showDefinitionSheet(
        context: Context,
        titleRes: Int,
        options: List<DefinitionOption>,
        activeIndex: Int,
        spinIndex: Int,
        onDefinitionSelect: (Int) -> Unit,
        onDismiss: () -> Unit,
        glassBackground: BlurRequest?,
    ): DialogHandle {
        val binding = DialogTellaToOptionBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.setText(titleRes)
        val adapter = DefinitionAdapter(options, onDefinitionSelect).also {
            it.activeIndex = activeIndex
            it.spinIndex = spinIndex
        }
        binding.rvOptions.layoutManager = LinearLayoutManager(context)
        binding.rvOptions.adapter = adapter
        val dialog = showSheet(context, binding.root, glassBackground, onDismiss)
        return DialogHandle(dialog, adapter)
    }

    /**
     * 居中确认框：确认时先关闭再回调 [onConfirm]。[onCancel] 在弹窗以任何方式关闭时回调一次。
     */
    fun showConfirmDialog(context: Context, text: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
        val binding = DialogSdPayConfirmBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvContent.text = text
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        binding.tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.setOnDismissListener { onCancel() }
        dialog.show()
    }

    /** 清晰度行：文字、VIP 角标、对勾、转圈；锁定行文字置灰。 */
    class DefinitionAdapter internal constructor(
        private val options: List<DefinitionOption>,
        private val onSelect: (Int) -> Unit,
    ) : RecyclerView.Adapter<DefinitionAdapter.Holder>() {
        var activeIndex = -1
        var spinIndex = -1

        class Holder(val binding: ItemTellaToOptionBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemTellaToOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val option = options[position]
            val b = holder.binding
            val context = b.root.context
            b.tvOptionText.text = option.label
            b.tvOptionText.setTextColor(
                ContextCompat.getColor(
                    context,
                    when {
                        option.locked -> R.color.sd_white_40
                        position == activeIndex -> R.color.sd_accent
                        else -> R.color.sd_text_white
                    },
                ),
            )
            b.tvVipTag.isVisible = option.isVip
            // A spinning row shows no check, even when it is also the active row.
            b.pbOptionLoading.isVisible = position == spinIndex
            b.ivOptionCheck.isVisible = position == activeIndex && position != spinIndex
            b.vOptionDivider.isVisible = position < options.size - 1
            b.root.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) onSelect(index)
            }
        }
    }

    private fun markSelected(view: android.widget.TextView, selected: Boolean) {
        view.isSelected = selected
        view.setTextColor(ContextCompat.getColor(view.context, if (selected) R.color.sd_accent else R.color.sd_text_white))
    }

    /** 等级滑条：进度 0 对应 [SubtitleSettings.MIN_LEVEL]；仅用户拖动时回调。 */
    private fun bindLevelSeekBar(seekBar: SeekBar, level: Int, onLevel: (Int) -> Unit) {
        seekBar.max = SubtitleSettings.MAX_LEVEL - SubtitleSettings.MIN_LEVEL
        seekBar.progress = level - SubtitleSettings.MIN_LEVEL
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onLevel(progress + SubtitleSettings.MIN_LEVEL)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    /**
     * 底部弹窗：铺满宽度、贴底；有 [glass] 时内容下面垫一层玻璃背景，弹窗显示后开始逐帧模糊，
     * 关闭时释放。
     */
    private fun showSheet(context: Context, content: View, glass: BlurRequest?, onDismiss: () -> Unit): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        var updater: GlassBackdropUpdater? = null
        val root = if (glass == null) {
            content
        } else {
            FrameLayout(context).apply {
                val backdrop = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
                addView(backdrop, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                addView(content)
                val glassUpdater = GlassBackdropUpdater(glass, backdrop)
                updater = glassUpdater
                // The backdrop has no size until the sheet is laid out.
                dialog.setOnShowListener { backdrop.post { glassUpdater.start() } }
            }
        }
        dialog.setContentView(root)
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.setOnDismissListener {
            updater?.release()
            onDismiss()
        }
        dialog.show()
        return dialog
    }
}
