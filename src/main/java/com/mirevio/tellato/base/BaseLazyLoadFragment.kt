/*
 * Base fragment that builds its view from a ViewBinding instead of a layout id. It defers loadData
 * until the view exists and, by default, until the fragment is visible. onCreateView and
 * onVisibleChanged both funnel into loadIfReady, which uses the viewCreated, visible and loaded
 * flags to call loadData at most once per instance and onVisibleAgain on later showings. binding
 * is set in onCreateView and cleared in onDestroyView; viewModel is set in onCreateView and is not
 * cleared.
 */
package com.mirevio.tellato.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.rallerel.imgo.base.RootFragment
import app.viewmodel.ManagerViewModel

/**
 * 懒加载 Fragment，统一处理：
 *
 * - [obtainLayoutResourceId] 返回 0
 * - `onCreateView` 中创建 ViewBinding 和 ViewModel，调用 [initViews] 后返回 `root`
 * - 首次加载在 [onCreateView] 或 [onVisibleChanged] 中触发
 * - 从隐藏变为可见时若已加载过 [loadData]，则执行可重复的 [onVisibleAgain]
 */
abstract class BaseLazyLoadFragment<VB : ViewBinding, VM : ManagerViewModel> : RootFragment() {

    var binding: VB? = null
        private set

    var viewModel: VM? = null
        private set

    /**
     * Reading this before the first onCreateView throws, because it is lateinit.
     */
    lateinit var root: View

    private var visible = false
    private var viewCreated = false
    /**
     * Not reset in onDestroyView, so after the view is recreated the next visible dispatch calls
     * onVisibleAgain rather than loadData.
     */
    private var loaded = false

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun createViewModel(): VM

    /** 界面就绪，在 [loadData] 之前调用 */
    abstract fun initViews()

    abstract fun loadData()

    /** 已完成过首次 [loadData]，再次变为可见时调用，用于同步进度等可重复逻辑 */
    abstract fun onVisibleAgain()

    /** 释放与视图相关的资源，在 [onDestroyView] 中 binding 置空之后调用 */
    abstract fun releaseViews()

    /**
     * 是否仅在视图已创建且可见时加载数据。
     * 默认 true：首次可见时调用 [loadData]，之后再次可见时调用 [onVisibleAgain]。
     * 返回 false 时不等待可见，只加载一次。
     */
    open fun shouldLoadOnShow(): Boolean = true

    /**
     * Zero because the view comes from createBinding, not from a layout id.
     */
    override fun obtainLayoutResourceId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = createBinding(inflater, container)
        root = binding!!.root
        viewModel = createViewModel()
        // viewCreated is set before initViews and loadIfReady, so a fragment that is already
        // visible loads right here.
        viewCreated = true
        initViews()
        loadIfReady()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewCreated = false
        releaseViews()
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        val wasVisible = visible
        visible = isVisible
        // onHidden fires only on a visible-to-hidden transition; repeated false notifications do
        // not call it again. It runs before loadIfReady.
        if (wasVisible && !isVisible) {
            onHidden()
        }
        loadIfReady()
    }

    fun isVisibleNow(): Boolean = visible

    /**
     * Reads the same flag as isVisibleNow.
     */
    fun isVisibleCached(): Boolean = visible

    fun setVisibleCached(visible: Boolean) {
        // Changes the flag without calling onHidden or loadIfReady; the next onVisibleChanged
        // compares against this value.
        this.visible = visible
    }

    /** 从可见变为不可见时调用，用于停止业务侧轮询等 */
    open fun onHidden() {}

    private fun loadIfReady() {
        if (shouldLoadOnShow()) {
            dispatchVisibleLoad()
        } else if (viewCreated && !loaded) {
            loaded = true
            loadData()
        }
    }

    private fun dispatchVisibleLoad() {
        // Both conditions are needed. A visibility change before onCreateView does nothing, and
        // the later onCreateView call picks it up.
        if (!viewCreated || !visible) return
        if (!loaded) {
            loaded = true
            loadData()
        } else {
            onVisibleAgain()
        }
    }

    /** 在 [onCreateView] 创建 [viewModel] 之后调用 */
    fun requireViewModel(): VM = viewModel!!
}
