/*
 * Helpers that move a View under a parent or set its alpha and visibility, and do nothing when
 * given a null view.
 */
package viewutil

import android.view.View
import android.view.ViewGroup

object ViewUtils2 {
    /**
     * 将 View 添加到 ViewGroup 中
     * @param parent 父容器
     * @param child 要添加的子 View
     * @param index 添加位置，-1 表示添加到末尾
     */
    fun attachView(parent: ViewGroup?, child: View?, index: Int = -1) {
        if (parent == null || child == null) return
        // A child already in this parent is removed first so that addView can reinsert it at the
        // requested index. A child under another parent is detached, because addView throws for a
        // view that still has a parent.
        if(parent.indexOfChild(child) != -1) {
            parent.removeView(child)
        } else {
            detachFromParent(child)
        }
        if (index < 0) {
            parent.addView(child)
        } else {
            parent.addView(child, index)
        }
    }

    /**
     * 将 View 从父容器中移除
     */
    fun detachFromParent(child: View?) {
        val parent = child?.parent
        if (parent is ViewGroup) {
            parent.removeView(child)
        }
    }

    fun setAlphaAndVisibility(view: View?, alpha: Float, skipUpdateVisibility: Boolean = false) {
        view?:return
        view.alpha = alpha
        if (!skipUpdateVisibility) {
            view.visibility = if (alpha <= 0f) View.INVISIBLE else View.VISIBLE
        }
    }

    fun setVisibility(view: View?, visibility: Int) {
        view?.let {
            it.visibility = visibility
        }
    }

}
