package com.mirevio.tellato.player.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tellato.BlurRequest
import app.tellato.StageClickListener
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
import config5.ResourceIds
import java.text.NumberFormat
import kotlin.jvm.internal.Ref

/**
 * 播放页的操作弹窗：设置面板（倍速 / 清晰度 / 字幕入口）、字幕面板（语言、字号、背景）、
 * 清晰度底部弹窗与开通确认框。
 *
 * 面板都贴在屏幕底部；传入 [BlurRequest] 时，面板底下铺一层随画面逐帧更新的模糊背景
 * （[GlassBackdropUpdater]），关闭时释放。每个面板关闭时都回调一次 onDismiss。
 */
object PlayerActionDialogs {

    /** 倍速档，自慢到快；1.0 在下标 1。 */
    private val SPEEDS = floatArrayOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

    /** 一档倍速及其展示文字。 */
    class SpeedOption(val speed: Float, val label: String)

    /** 清晰度弹窗的一行：展示名、是否 VIP 档、是否锁定（无可播地址）。 */
    class DefinitionOption(val label: String, val isVip: Boolean, val locked: Boolean)

    /** 设置面板的句柄：查询是否仍在展示、刷新清晰度行、关闭。 */
    class ActionPanelHandle internal constructor(
        private val dialog: Dialog,
        private val binding: DialogTellaToActionPanelBinding,
    ) {
        fun isShowing(): Boolean = dialog.isShowing

        /** 清晰度行显示 [label]；[hasTransitioning] 为 true 时转圈表示切档在途。 */
        fun updateDefinition(label: String, hasTransitioning: Boolean) {
            binding.tvDefinitionValue.text = label
            binding.pbDefinitionLoading.visibility = if (hasTransitioning) View.VISIBLE else View.GONE
        }

        fun dismiss() = dialog.dismiss()
    }

    /** 清晰度弹窗的句柄：查询是否仍在展示、刷新转圈行与对勾行、关闭。 */
    class DialogHandle internal constructor(
        private val dialog: Dialog,
        private val adapter: OptionAdapter,
    ) {
        fun isShowing(): Boolean = dialog.isShowing

        /** 转圈行与对勾行；-1 表示没有这一行。 */
        fun applyState(spinIndex: Int, activeIndex: Int) {
            adapter.spinIndex = spinIndex
            adapter.activeIndex = activeIndex
            adapter.notifyDataSetChanged()
        }

        fun dismiss() = dialog.dismiss()
    }

    /** 倍速档列表，展示文字按当前语言环境的数字格式写成「1.25X」。 */
    fun buildSpeedOptions(context: Context): List<SpeedOption> {
        val format = NumberFormat.getInstance(ConfigurationCompat.getLocales(context.resources.configuration)[0])
        format.minimumFractionDigits = 1
        format.maximumFractionDigits = 2
        return SPEEDS.map { SpeedOption(it, format.format(it.toDouble()) + "X") }
    }

    /**
     * 打开设置面板。
     *
     * @param speedIndex 选中的倍速行
     * @param definitionHeight 清晰度行的文字
     * @param videoId 字幕行的文字（当前字幕轨名），为 null 时不显示
     * @param hasTransitioningDefinition 切档在途时清晰度行转圈
     * @param onSpeedClick 点倍速行，参数为 [buildSpeedOptions] 中的下标
     */
    internal fun openSettingsSheet(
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
        val binding = DialogTellaToActionPanelBinding.inflate(LayoutInflater.from(context))
        val dialog = createSheet(context, binding.root, glassBackground, onDismiss)
        val handle = ActionPanelHandle(dialog, binding)
        handle.updateDefinition(definitionHeight, hasTransitioningDefinition)
        binding.tvCaptionsValue.text = videoId.orEmpty()

        val rows = ArrayList<ItemSdSpeedOptionBinding>()
        buildSpeedOptions(context).forEachIndexed { index, option ->
            val row = ItemSdSpeedOptionBinding.inflate(LayoutInflater.from(context), binding.speedOptions, true)
            row.tvSpeedOption.text = option.label
            row.tvSpeedOption.setOnClickListener {
                rows.forEachIndexed { i, r -> markSelected(context, r.tvSpeedOption, i == index) }
                onSpeedClick(index)
            }
            markSelected(context, row.tvSpeedOption, index == speedIndex)
            rows.add(row)
        }
        binding.rowDefinition.setOnClickListener { onDefinitionClick() }
        binding.rowCaptions.setOnClickListener { onSubtitleClick() }
        dialog.show()
        return handle
    }

    /**
     * 打开字幕面板：列出 [videoId] 的字幕语言（选中项写入语言偏好后回调 [onLanguagePicked]），
     * 两条滑杆调字号与背景等级（1-5 级，写入 [SubtitleSettings] 后分别回调
     * [onLanguageChanged] 与 [onDynamicVisibilityChanged]）。
     */
    internal fun showCaptionsPanel(
        context: Context,
        videoId: String?,
        onLanguageChanged: (Int) -> Unit,
        onDynamicVisibilityChanged: (Int) -> Unit,
        onLanguagePicked: (SubtitleRespData.Title) -> Unit,
        onDismiss: () -> Unit,
        glassBackground: BlurRequest?,
    ) {
        val binding = DialogTellaToCaptionsBinding.inflate(LayoutInflater.from(context))
        val dialog = createSheet(context, binding.root, glassBackground, onDismiss)

        bindLevelSeekBar(binding.seekSize, SubtitleSettings.INSTANCE.subtitleSize) { level ->
            SubtitleSettings.INSTANCE.setSubtitleSize(level)
            onLanguageChanged(level)
        }
        bindLevelSeekBar(binding.seekOpacity, SubtitleSettings.INSTANCE.backgroundLevel) { level ->
            SubtitleSettings.INSTANCE.setBackgroundLevel(level)
            onDynamicVisibilityChanged(level)
        }

        val onPick: (SubtitleRespData.Title) -> Unit = { title ->
            SubtitleManager.saveLanguagePreference(title)
            onLanguagePicked(title)
        }
        if (!videoId.isNullOrEmpty()) {
            SubtitleManager.requestSubtitleList(videoId) { resp ->
                // The list may arrive after the panel was closed; nothing is drawn then.
                if (!dialog.isShowing) return@requestSubtitleList
                val titles = ArrayList(resp.title.orEmpty())
                val selected = Ref.IntRef().apply {
                    element = titles.indexOf(SubtitleManager.selectTitle(titles))
                }
                binding.langContainer.removeAllViews()
                titles.forEachIndexed { index, title ->
                    val row = ItemTellaToCaptionLangBinding.inflate(LayoutInflater.from(context), binding.langContainer, true)
                    row.tvLang.text = title.name.orEmpty()
                    row.root.setOnClickListener(StageClickListener(selected, index, onPick, titles, context))
                }
                markLanguageRows(binding.langContainer, selected.element, context)
            }
        }
        dialog.show()
    }

    /**
     * 选项行的点击：[stageIndex] 已是选中行时不处理；否则记为选中、刷新同组各行的对勾，
     * 再把 [stages] 中对应的一项交给 [onChange]。
     */
    fun onOptionClick(
        selection: Ref.IntRef,
        stageIndex: Int,
        onChange: Function1<*, *>?,
        stages: ArrayList<*>,
        context: Context,
        v: View,
    ) {
        if (selection.element == stageIndex || stageIndex !in stages.indices) return
        selection.element = stageIndex
        (v.parent as? ViewGroup)?.let { markLanguageRows(it, stageIndex, context) }
        @Suppress("UNCHECKED_CAST")
        (onChange as? Function1<Any?, Any?>)?.invoke(stages[stageIndex])
    }

    /**
     * 打开「选择清晰度」底部弹窗，返回可刷新转圈行 / 对勾行的句柄。
     * 点行回调 [onDefinitionSelect]（行下标），弹窗不自动关闭。
     */
    internal fun showDefinitionSheet(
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
        val dialog = createSheet(context, binding.root, glassBackground, onDismiss)
        binding.tvTitle.setText(titleRes)
        val adapter = OptionAdapter(context, options, onDefinitionSelect).also {
            it.activeIndex = activeIndex
            it.spinIndex = spinIndex
        }
        binding.rvOptions.layoutManager = LinearLayoutManager(context)
        binding.rvOptions.adapter = adapter
        dialog.show()
        return DialogHandle(dialog, adapter)
    }

    /**
     * 确认框：点确认先回调 [onConfirm]；无论怎样关闭（确认、取消、返回键、点外部）都回调一次 [onCancel]。
     */
    fun showConfirmDialog(
        context: Context,
        message: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogSdPayConfirmBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        binding.tvContent.text = message
        binding.tvConfirm.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { onCancel() }
        dialog.show()
    }

    /** 清晰度弹窗的行适配器：对勾、转圈、VIP 角标；锁定行半透明。 */
    class OptionAdapter internal constructor(
        private val context: Context,
        private val options: List<DefinitionOption>,
        private val onSelect: (Int) -> Unit,
    ) : RecyclerView.Adapter<OptionAdapter.Holder>() {
        var activeIndex: Int = -1
        var spinIndex: Int = -1

        class Holder(val binding: ItemTellaToOptionBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemTellaToOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val option = options[position]
            val b = holder.binding
            b.tvOptionText.text = option.label
            b.tvOptionText.alpha = if (option.locked) LOCKED_ALPHA else 1f
            markSelected(context, b.tvOptionText, position == activeIndex)
            b.ivOptionCheck.visibility = if (position == activeIndex) View.VISIBLE else View.INVISIBLE
            b.pbOptionLoading.visibility = if (position == spinIndex) View.VISIBLE else View.GONE
            b.tvVipTag.visibility = if (option.isVip) View.VISIBLE else View.GONE
            b.vOptionDivider.visibility = if (position == options.size - 1) View.GONE else View.VISIBLE
            b.root.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) onSelect(index)
            }
        }
    }

    private const val LOCKED_ALPHA = 0.5f
    private const val MIN_LEVEL = 1
    private const val MAX_LEVEL = 5

    /**
     * 底部面板：无标题、宽度铺满、透明窗口背景。有 [glass] 时在内容底下铺一层模糊背景，
     * 面板布局完成后启动逐帧更新，关闭时释放；关闭时回调 [onDismiss]。
     */
    private fun createSheet(context: Context, content: View, glass: BlurRequest?, onDismiss: () -> Unit): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        var updater: GlassBackdropUpdater? = null
        if (glass != null && content is ViewGroup) {
            val backdrop = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
            content.addView(
                backdrop, 0,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
            val glassUpdater = GlassBackdropUpdater(glass, backdrop)
            updater = glassUpdater
            // The backdrop has no size until the sheet is laid out, so the loop starts after that.
            backdrop.post { if (dialog.isShowing) glassUpdater.start() }
        } else {
            content.setBackgroundColor(ContextCompat.getColor(context, ResourceIds.ColorIds.sd_panel_bg))
        }
        dialog.setContentView(content)
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.setOnDismissListener {
            updater?.release()
            onDismiss()
        }
        return dialog
    }

    /** 1-5 级滑杆：进度 0-4 对应级别 1-5，用户拖动时回调新级别。 */
    private fun bindLevelSeekBar(seekBar: SeekBar, level: Int, onLevel: (Int) -> Unit) {
        seekBar.max = MAX_LEVEL - MIN_LEVEL
        seekBar.progress = level - MIN_LEVEL
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onLevel(progress + MIN_LEVEL)
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit

            override fun onStopTrackingTouch(bar: SeekBar) = Unit
        })
    }

    /** 语言行：选中行显示对勾并用强调色。 */
    private fun markLanguageRows(container: ViewGroup, selected: Int, context: Context) {
        for (i in 0 until container.childCount) {
            val row = ItemTellaToCaptionLangBinding.bind(container.getChildAt(i))
            row.ivLangCheck.visibility = if (i == selected) View.VISIBLE else View.INVISIBLE
            markSelected(context, row.tvLang, i == selected)
        }
    }

    private fun markSelected(context: Context, view: TextView, selected: Boolean) {
        view.isSelected = selected
        view.setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) ResourceIds.ColorIds.sd_accent else ResourceIds.ColorIds.sd_text_white,
            )
        )
    }
}
