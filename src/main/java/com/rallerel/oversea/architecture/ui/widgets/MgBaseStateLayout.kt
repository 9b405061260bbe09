/*
 * Fills the base state frame with fixed page views for loading, error and empty. It keeps
 * references to them for callers and routes the error view's retry button to a callback set
 * through setRetry; the content view is still left to subclasses.
 */
package com.rallerel.oversea.architecture.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvenor.architecture.ui.widgets.MgPageEmptyLayout

/**------------------------------------------------------**
 * 页面加载状态布局
 **------------------------------------------------------**/
internal abstract class MgBaseStateLayout : BaseStateLayout {

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * These are assigned inside the create methods during the base constructor, and as lateinit
     * they have no initializer that could reset them afterwards.
     */
    lateinit var loadingContent: MgPageLoadingLayout
    lateinit var errorContent: MgPageErrorLayout
    lateinit var emptyContent: MgPageErrorLayout

    private var retryAction: (() -> Unit)? = null

    override fun createLoadingView(inflater: LayoutInflater, parent: ViewGroup): View? {
        return MgPageLoadingLayout(context).also {
            loadingContent = it
        }
    }

    override fun createErrorView(inflater: LayoutInflater, parent: ViewGroup): View? {
        return MgPageErrorLayout(context).also {
            errorContent = it
            // The wrapper reads retryAction at click time, so a callback set later with setRetry
            // still applies; before that, a click does nothing.
            it.setRetryAction { retryAction?.invoke() }
        }
    }

    override fun createEmptyView(inflater: LayoutInflater, parent: ViewGroup): View? {
        return MgPageEmptyLayout(context).also {
            emptyContent = it
        }
    }

    fun setRetry(retry: () -> Unit) {
        this@MgBaseStateLayout.retryAction = retry
    }
}
