/*
 * Shows a floating introduction panel for one play-info module: the title, the intro text, a
 * horizontal row of detail labels and, once loaded, a horizontal row of actors. The module must be
 * handed in through setModule before the UI and data init callbacks run, since both read it. A
 * null module leaves the texts empty, hides the labels and asks the star page to load with a null
 * URL. Actor data comes from a lazily created StarPage whose "star" value is observed against the
 * view lifecycle, and each emitted value either fills the actor row or hides that section. The
 * close icon only forwards to the callback given by setCloseListener.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.play.databinding.NbIntroduceFloatLayoutBinding
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.secondpage.entity.NBStar
import com.rallerel.oversea.play.velvivex.module.secondpage.entity.NBStarEntity
import playinfo.adapter.NBInfoLabelAdapter
import playinfo.adapter.NBStarAdapter
import extensions.throttleClick
import app.util7.CollectionUtils
import app.layout.CloseCallback
import star.page.StarPage

class NBIntroduceFloatFragment : BaseBindingFragment<NbIntroduceFloatLayoutBinding>() {

    private var module: PlayInfoData.Template.Module? = null

    fun setModule(module: PlayInfoData.Template.Module?) {
        this.module = module
    }

    private var clipId: String? = null
    fun setClipId(clipId: String) {
        this.clipId = clipId
    }

    override fun onInitializeData(savedInstanceState: Bundle?) {
        super.onInitializeData(savedInstanceState)
        starViewModel.loadStar(module?.clipInfo?.actorUrl)
        starViewModel.observeNewValue(viewLifecycleOwner, "star") { entity: NBStarEntity? ->
            // An empty actor list hides the actor section
            entity?.takeIf { c -> !CollectionUtils.isEmpty(c.data.list) }?.run {
                showActors(this.data.list.toMutableList())
            } ?: kotlin.run {
                binding.actorLl.visibility = View.GONE
            }
        }
    }

    /**
     * Created on first access, which is the loadStar call in onInitializeData, so the same
     * instance serves both the load request and the observer.
     */
    private val starViewModel by lazy { StarPage() }

    /**
     * Makes the actor section visible again, which matters when an earlier empty emission hid it.
     * Each call installs a new horizontal adapter over the given list instead of updating the
     * previous one.
     */
    fun showActors(list: MutableList<NBStar>) {
        binding.actorLl.visibility = View.VISIBLE
        binding.actorRecycler.run {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = NBStarAdapter(
                list, LayoutInflater.from(
                    context
                )
            )
        }
    }

    override fun onInitializeUI(view: View?, savedInstanceState: Bundle?) {
        super.onInitializeUI(view, savedInstanceState)
        binding.closeIcon.throttleClick {
            closeListener?.onClose()
        }
        // The label row is shown whenever the module has a non-null detail collection; an empty
        // but non-null detail still makes the row visible with no items, because the run block
        // yields Unit and the elvis branch is skipped.
        module?.clipInfo?.detail?.run {
            binding.label.run labelrv@{
                this@labelrv.visibility = View.VISIBLE
                this@labelrv.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                this@labelrv.adapter = NBInfoLabelAdapter(this@run.toMutableList(), LayoutInflater.from(this@labelrv.context))
            }
        } ?: kotlin.run {
            binding.label.visibility = View.GONE
        }
        binding.title.text = module?.title
        binding.introContent.text = module?.clipInfo?.intro

    }

    private var closeListener: CloseCallback? = null

    fun setCloseListener(callback: CloseCallback) {
        this.closeListener = callback
    }


}
