package com.mirevio.caltebex.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.rallerel.imgo.base.RootFragment
import java.util.Observable
import java.util.Observer
import caltebex.support.CultureViewModel

/**
 * ─────────────────────────────────────────────────────────────
 * 🧰 BaseLazyLoadFragment
 * ─────────────────────────────────────────────────────────────
 * <p>
 * 给每个 Fragment 提供以下四件小事，无需重复写：
 * 1. ViewBinding  —— 类型化
 * 2. ViewModel    —— 按需创建
 * 3. load data    —— Fragment 可见 + View 已创建后只触发一次
 * 4. release      —— 销毁 View 时释放 Binding
 * <p>
 * 子类需要：
 * 1. 继承 BaseLazyLoadFragment<VB, VM>
 * 2. 提供 VB 和 VM 的泛型参数
 * 3. 实现以下抽象方法：
 * - createViewModel(): 创建 ViewModel 实例
 * - createBinding(): 创建 ViewBinding 实例
 * - initViews(): 初始化视图和事件监听器
 * - loadData(): 加载数据
 * - onVisibleAgain(): 再次可见时的操作
 * - releaseView(): 释放资源
 */
abstract class BaseLazyLoadFragment<VB : ViewBinding, VM : CultureViewModel> : RootFragment() {

    /** ViewBinding 实例，在 onCreateView 中初始化 */
    private var _binding: VB? = null

    /** 根视图 */
    protected lateinit var root: View

    /** ViewModel 实例，根据需要创建 */
    private var _viewModel: VM? = null

    /** 获取 ViewModel 的快捷方法，尚未创建时抛出异常 */
    val viewModel: VM get() = _viewModel!!

    /** 获取 Binding 的快捷方法 */
    protected val binding get() = _binding

    // 生命周期标志
    var fragmentIsVisible = false     // Fragment 是否处于 Resume/Visible
    private var viewCreated = false           // onCreateView 已走完
    private var dataLoaded = false            // 首次 loadData 已执行

    // ─────────── 抽象钩子 ───────────
    /** ① 创建 ViewModel */
    protected abstract fun createViewModel(): VM?

    /** ② 创建 ViewBinding */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** ③ 初始化 UI */
    protected abstract fun initViews()

    /** ④ 首次可见时加载数据 */
    protected abstract fun loadData()

    /** ⑤ Fragment 再次可见时额外操作（可空实现） */
    protected abstract fun onVisibleAgain()

    /** ⑥ 释放资源，解锁监听等 */
    protected abstract fun releaseView()

    // ─────────── 一次性触发器 ───────────

    protected open fun canLoadEagerly(): Boolean = true

    /**
     * When canLoadEagerly() is true, loading waits for a created view and visibility. When false,
     * the first call loads at once, whatever the visibility.
     */
    private fun loadIfNeeded() {
        if (canLoadEagerly()) {
            loadDataIfVisible()
        } else if (!dataLoaded) {
            // 否则不等可见，只加载一次
            dataLoaded = true
            loadData()
        }
    }

    /**
     * 若当前已可见 + View 已准备 ⇒ 只首次加载，否则回调 onVisibleAgain
     */
    private fun loadDataIfVisible() {
        // Returns without marking dataLoaded, so the next call from onCreateView or
        // onVisibleChanged tries again.
        if (!viewCreated || !fragmentIsVisible) return
        if (!dataLoaded) {
            dataLoaded = true
            loadData()
        } else {
            // dataLoaded is never reset, not even in onDestroyView. So loadData runs at most once
            // per instance, and a recreated view gets onVisibleAgain instead.
            onVisibleAgain()
        }
    }

    val observer = Observer { observable: Observable?, arg: Any? ->
        dispatchMessage(observable, arg)
    }

    open fun onItemCountChanged(count: Int){}

    /**
     * Only Message payloads reach onMessage. A throw from a subclass handler is printed and
     * swallowed, not passed back to the notifier.
     */
    private fun dispatchMessage(sender: Any?, data: Any?) {
        try {
            if (data is Message) {
                val msg = data
                val msgWhat = msg.what
                val msgObj = msg.obj
                onMessage(msgWhat, msgObj, msg)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    protected open fun onMessage(what: Int, msgObj: Any?, msg: Message?) {

    }

    // ─────────── 生命周期实现 ───────────

    override fun obtainLayoutResourceId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        root = _binding!!.root

        _viewModel = createViewModel()

        // Observed before loadIfNeeded, so messages produced by loadData can reach onMessage. If
        // createViewModel returns null, nothing is observed and the viewModel getter throws.
        _viewModel?.addMessageObserver(observer)

        // Set before loadIfNeeded, so a fragment that became visible before its view existed loads
        // here.
        viewCreated = true
        //viewBinding可以拿到ViewCreated后就可以配置View
        initViews()

        loadIfNeeded()          // 🔑 若之前就可见，这里补一次触发

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // releaseView runs after the binding is cleared, so it cannot reach views through binding.
        _binding = null
        viewCreated = false
        releaseView()
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        // Captured before it is overwritten, so onHidden fires only on a visible-to-hidden change,
        // not on repeated hidden calls.
        val wasVisible = fragmentIsVisible
        fragmentIsVisible = isVisibleToUser

        // 刚离开可视区域
        if (wasVisible && !isVisibleToUser) {
            onHidden()
        }

        // 重新可见（或首次可见）
        loadIfNeeded()          // 🔑 保证可见时一定会尝试加载
    }



    /** 子类可重写，离开可视区域时额外处理（如暂停播放） */
    protected open fun onHidden() { /* default no‑op */ }

    override fun isVisibleToUser(): Boolean {
        return fragmentIsVisible
    }
}
