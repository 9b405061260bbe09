/*
 * Keeps at most three camera stands in an ordered list and mirrors each one as a child view of
 * this layout. Adding or inserting a stand marks it as being in the assistant area and resizes it
 * with the shared itemWidth, itemHeight and screenState. changeState updates those three values
 * and resizes every stand. getCameraStand and getNextCameraStand take a stand out with
 * removeForWhile, and insertCamera can put it back at the returned index. The size should
 * therefore be set before stands are added.
 */
package com.rallerel.oversea.live.erlang.camera

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import java.util.LinkedList
import androidx.annotation.Keep as Keep2

class ErlangAssistantCameraView @Keep2 @JvmOverloads constructor( context: Context,  attrs: AttributeSet? = null) : SkinnableLinearLayout(context, attrs)
{
    /**
     * Ordered stand list with a fixed cap; the overrides only delegate to LinkedList.
     */
    class AssistantCameraList : LinkedList<CameraStand>()
    {
        val maxSize = 3

        /**
         * Returns false for null or when three stands are already held, e.g. size 3 gives false
         * whatever the index. An index of -1 appends, and an index past size makes LinkedList
         * throw.
         */
        fun addCamera(cameraStand: CameraStand?, index: Int = -1): Boolean
        {
            if (cameraStand != null && size < maxSize)
            {
                if (index >= 0)
                {
                    add(index, cameraStand)
                } else
                {
                    add(cameraStand)
                }
                return true
            }
            return false
        }

        override fun contains(element: CameraStand): Boolean
        {
            return super.contains(element)
        }

        override val size: Int
            get() = super.size

        override fun indexOf(element: CameraStand): Int
        {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: CameraStand): Int
        {
            return super.lastIndexOf(element)
        }

        override fun removeAt(index: Int): CameraStand
        {
            return super.removeAt(index)
        }

        override fun remove(element: CameraStand): Boolean
        {
            return super.remove(element)
        }

        companion object
        {
            private const val serialVersionUID = -6301551323675093116L
        }
    }

    @JvmField
    var itemWidth = 0
    @JvmField
    var itemHeight = 0
    @JvmField
    var screenState: ScreenState = ScreenState.DEFAULT_STATE

    private val assistantCameras: AssistantCameraList by lazy {
        AssistantCameraList()
    }

    @RunCatching
    fun checkIfShowGuid(): Boolean
    {
        // Only the first stand is released; an empty list reports false.
        if (assistantCameras.isEmpty()) return false
        assistantCameras[0].releaseStand()
        return true
    }

    @RunCatching
    fun checkIfHideGuid()
    {
        for (item in assistantCameras)
        {
            item.attachStand()
        }
    }

    @RunCatching
    fun addCamera(cameraStand: CameraStand, fragment: Fragment, onCameraStandInfoListener: ErlangCameraStandList.Callback2, showAnim: Boolean): Boolean
    {
        // Capacity is checked before any view is built, so a fourth stand returns false and leaves
        // the layout untouched.
        if (assistantCameras.addCamera(cameraStand))
        {
            // A stand still in place gets a fresh container bound to it, while a removed stand
            // reuses its existing layout, if it has one.
            if (!cameraStand.isStandRemoved())
            {
                val cameraStandContainer = ErlangCameraStandLayout(context)
                cameraStand.bindCameraView(cameraStandContainer, onCameraStandInfoListener, fragment, false)
                // Width is taken from itemWidth at call time, so a zero itemWidth yields a
                // zero-width child until the stand is resized.
                val lp = LinearLayout.LayoutParams(itemWidth, 1)
                addView(cameraStandContainer, lp)
            } else
            {
                cameraStand.layout?.let {
                    val lp = LinearLayout.LayoutParams(itemWidth, 1)
                    addView(it, lp)
                }
            }
            cameraStand.updateInAssistantStand()
            // The last flag is true only when this stand is the sole entry, matching the index-0
            // flag used in changeState.
            cameraStand.resizeStand(screenState, itemWidth, itemHeight, assistantCameras.size == 1)
            cameraStand.setStandVisible(showAnim)
            return true
        }
        return false
    }

    /**
     *
     * 发生方向改变，大小改变
     *
     */
    @RunCatching
    fun changeState(screenState: ScreenState, newWidth: Int, newHeight: Int)
    {
        this.screenState = screenState
        updateSize(newWidth, newHeight)
        // The first stand gets true and the rest false, e.g. with three stands the flags are true,
        // false, false.
        assistantCameras.forEachIndexed { index, item ->
            item.resizeStand(this.screenState, itemWidth, itemHeight, index == 0)
        }
    }

    /**
     *
     * dispatch 状态变化到头像挂件那边
     *
     */
    fun dispatchStateChange(screenState: ScreenState)
    {
        // Unlike most methods here, this one has no RunCatching.
        for (item in assistantCameras)
        {
            item.onStateChange(false, screenState)
        }
    }

    @RunCatching
    fun hasCameraStand(cameraId: String): Boolean
    {
        for (item in assistantCameras)
        {
            if (TextUtils.equals(cameraId, item.getCameraId()))
            {
                return true
            }
        }
        return false
    }

    @RunCatching
    fun getCameraStand(cameraId: String): Pair<Int, CameraStand>?
    {
        // The return inside forEachIndexed leaves the whole method, so iteration stops right after
        // the removal. The index lets insertCamera restore the stand's position.
        assistantCameras.forEachIndexed { index, cameraStand ->
            if (TextUtils.equals(cameraId, cameraStand.getCameraId()))
            {
                cameraStand.removeForWhile()
                assistantCameras.remove(cameraStand)
                return Pair(index, cameraStand)
            }
        }

        return null
    }

    @RunCatching
    fun insertCamera(cameraStand: CameraStand, index: Int): Boolean
    {
        // Unlike addCamera, this binds nothing, uses default layout params and does not change
        // visibility. An index of -1 appends to both the list and the layout.
        if (assistantCameras.addCamera(cameraStand, index))
        {
            val cameraStandContainer = cameraStand.layout
            cameraStandContainer?.let {
                if (index >= 0)
                {
                    addView(it, index)
                } else
                {
                    addView(it)
                }
            }
            cameraStand.updateInAssistantStand()
            cameraStand.resizeStand(screenState, itemWidth, itemHeight, assistantCameras.size == 1)
            return true
        }
        return false
    }


    fun updateSize(newWidth: Int, newHeight: Int)
    {
        // This only stores the values, and changeState applies them to the stands.
        if (itemWidth != newWidth || itemHeight != newHeight)
        {
            itemWidth = newWidth
            itemHeight = newHeight
        }
    }

    @RunCatching
    fun isEmpty(): Boolean
    {
        return assistantCameras.isEmpty()
    }

    @RunCatching
    fun removeAll()
    {
        // The list is cleared only after the loop, so it is not changed while being iterated.
        for (item in assistantCameras)
        {
            item.removeImmediately()
        }
        assistantCameras.clear()
    }

    @RunCatching
    fun removeCamera(cameraId: String)
    {
        for (item in assistantCameras)
        {
            // Only the first matching stand is removed, and the break avoids iterating the list
            // after it has been changed.
            if (TextUtils.equals(cameraId, item.getCameraId()))
            {
                item.remove()
                assistantCameras.remove(item)
                break
            }
        }
    }


    @RunCatching
    fun switchIcon(visible: Boolean)
    {
        assistantCameras.forEach {
            it.setStandVisible(visible)
        }
    }

    @RunCatching
    fun getNextCameraStand(): CameraStand?
    {
        // remove() takes the head stand and throws on an empty LinkedList, hence the guard.
        if (assistantCameras.isEmpty()) return null
        val removeCameraAt = assistantCameras.remove() ?: return null
        removeCameraAt.removeForWhile()
        return removeCameraAt
    }

    /**
     *
     * 返回头像列表长度
     *
     */
    @RunCatching
    fun getSize(): Int
    {
        return assistantCameras.size
    }

    @RunCatching
    fun getDataList(): MutableList<ErlangCameraInfoEntity>
    {
        // Snapshots follow list order, so index 0 is the first stand.
        val result = mutableListOf<ErlangCameraInfoEntity>()
        assistantCameras.forEach {
            result.add(it.getCameraInfoSnapshot())
        }
        return result
    }
}
