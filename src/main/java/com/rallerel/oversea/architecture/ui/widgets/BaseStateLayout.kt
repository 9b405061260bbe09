/*
 * Shows one of four stacked containers (loading, empty, error or content) inside a frame that
 * inflates a shared state layout into itself. Construction inflates and binds that layout, then
 * asks the subclass for each state's view through the four create methods and adds any non-null
 * result to the matching container. Callers then switch what is shown only through setState.
 * Because the create methods run from the base constructor, they run before the subclass's own
 * property initializers.
 */
package com.rallerel.oversea.architecture.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.lansaza.AppResources
import com.rallerel.oversea.lansaza.databinding.StateLayoutBinding

/**------------------------------------------------------**
 * 加载状态布局
 **------------------------------------------------------**/
internal abstract class BaseStateLayout : SkinnableFrameLayout {


    /// 状态页缓存
    private lateinit var _bindings: StateLayoutBinding

    /**
     * Both constructors end in initLayouts, so bindings and state views exist before any other
     * method can be called; this overload passes 0 as defStyleRes.
     */
    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initLayouts(context, attrs, defStyleAttr, 0)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initLayouts(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * The order matters: the inflate must attach to this view before bind can find the containers,
     * and the bindings must exist before the create methods receive their parents.
     */
    fun initLayouts(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(AppResources.Layout2.state_layout, this, true)

        _bindings = StateLayoutBinding.bind(this)

        // Each create method is called once, in the order loading, empty, error, content; a null
        // result leaves that container empty, though setState still toggles it.
        addToLayout(_bindings.loadingLayout, createLoadingView(inflater, _bindings.loadingLayout))
        addToLayout(_bindings.emptyLayout, createEmptyView(inflater, _bindings.emptyLayout))
        addToLayout(_bindings.errorLayout, createErrorView(inflater, _bindings.errorLayout))
        addToLayout(_bindings.contentLayout, createContentView(inflater, _bindings.contentLayout))
    }

    /**
     * The parent is the container the view will go into, but the view should come back unattached,
     * since addToLayout adds it and addView throws for a view that already has a parent.
     */
    abstract fun createLoadingView(inflater: LayoutInflater, parent: ViewGroup ): View?

    abstract fun createErrorView(inflater: LayoutInflater, parent: ViewGroup ): View?

    abstract fun createEmptyView(inflater: LayoutInflater, parent: ViewGroup ): View?

    abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup ): View?

    fun addToLayout(layout: FrameLayout, view: View?) {
        // Layout params come from this frame's generateDefaultLayoutParams, not from the target
        // container.
        view?.let {
            layout.addView(view, generateDefaultLayoutParams())
        }
    }

    sealed class State2 {
        object Loading : State2()
        object Error : State2()
        object Content : State2()
        object Empty : State2()
    }

    /**
     * Every branch writes all seven visibilities, so the result depends only on the new state; for
     * example, Error after Loading leaves errorLayout and nestedErrorLayout visible and the other
     * five gone. Content has no nested container.
     */
    fun setState(state: State2) {
        when (state) {
            State2.Loading -> {
                _bindings.loadingLayout.visibility = View.VISIBLE
                _bindings.nestedLoadingLayout.visibility = View.VISIBLE
                _bindings.contentLayout.visibility = View.GONE
                _bindings.errorLayout.visibility = View.GONE
                _bindings.nestedErrorLayout.visibility = View.GONE
                _bindings.emptyLayout.visibility = View.GONE
                _bindings.nestedEmptyLayout.visibility = View.GONE
            }
            State2.Content -> {
                _bindings.loadingLayout.visibility = View.GONE
                _bindings.nestedLoadingLayout.visibility = View.GONE
                _bindings.contentLayout.visibility = View.VISIBLE
                _bindings.errorLayout.visibility = View.GONE
                _bindings.nestedErrorLayout.visibility = View.GONE
                _bindings.emptyLayout.visibility = View.GONE
                _bindings.nestedEmptyLayout.visibility = View.GONE
            }
            State2.Error -> {
                _bindings.loadingLayout.visibility = View.GONE
                _bindings.nestedLoadingLayout.visibility = View.GONE
                _bindings.contentLayout.visibility = View.GONE
                _bindings.errorLayout.visibility = View.VISIBLE
                _bindings.nestedErrorLayout.visibility = View.VISIBLE
                _bindings.emptyLayout.visibility = View.GONE
                _bindings.nestedEmptyLayout.visibility = View.GONE
            }
            State2.Empty -> {
                _bindings.loadingLayout.visibility = View.GONE
                _bindings.nestedLoadingLayout.visibility = View.GONE
                _bindings.contentLayout.visibility = View.GONE
                _bindings.errorLayout.visibility = View.GONE
                _bindings.nestedErrorLayout.visibility = View.GONE
                _bindings.emptyLayout.visibility = View.VISIBLE
                _bindings.nestedEmptyLayout.visibility = View.VISIBLE
            }
        }
    }
}
