/*
 * Shows a placeholder label taken from the fragment arguments. After layout, it finds the nearest
 * enclosing ViewPager2 and writes that pager's scroll position, offset and pixel offset into a
 * second text view. The pager and its registered callback are kept in fields so onDestroyView can
 * unregister the callback before the binding is released.
 */
package com.mirevio.tellato.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.mirevio.tellato.databinding.FragmentSdChannelPlaceholderBinding
import java.util.Locale

class SdChannelPlaceholderFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentSdChannelPlaceholderBinding? = null

    /**
     * 监听外层 ViewPager2 的 scroll offset。
     */
    private var pager: ViewPager2? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Throws NullPointerException if called outside the onCreateView to onDestroyView window.
     */
    private fun requireBinding(): FragmentSdChannelPlaceholderBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSdChannelPlaceholderBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister first, so the pager stops pushing offsets into a callback that still holds
        // the destroyed view's binding.
        pager?.let { p ->
            pageCallback?.let { cb -> p.unregisterOnPageChangeCallback(cb) }
        }
        pager = null
        pageCallback = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().tvPlaceholderName.text = arguments?.getString(ARG_PLACEHOLDER_TEXT).orEmpty()
        // Posting defers the lookup until the root has been attached to its parents. Searching at
        // this point could find no ViewPager2 ancestor.
        requireBinding().root.post { attachPageListenerDeferred() }
    }

    private fun attachPageListenerDeferred() {
        attachPageListener()
    }

    private fun attachPageListener() {
        // The posted runnable can run after onDestroyView. These guards then make it a no-op.
        val b = binding ?: return
        val host = view ?: return
        // With no ViewPager2 ancestor, no callback is registered and the offset text keeps its
        // layout value.
        val vp = findViewPager(host) ?: return
        val cb = OffsetCallback(b)
        vp.registerOnPageChangeCallback(cb)
        pager = vp
        pageCallback = cb
    }

    private class OffsetCallback(
        private val binding: FragmentSdChannelPlaceholderBinding,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Example: position 2, offset 0.25, 270 px gives "page=2  offset=0.250  px=270".
            // Locale.US keeps the decimal point a dot.
            binding.tvPlaceholderOffset.text =
                String.format(Locale.US, OFFSET_FORMAT, position, positionOffset, positionOffsetPixels)
        }
    }

    companion object {
        const val ARG_PLACEHOLDER_TEXT = "arg_placeholder_text"
        const val OFFSET_FORMAT = "page=%d  offset=%.3f  px=%d"

        /**
         * Climbs the parent chain from anchor and returns the closest ViewPager2 ancestor, or null
         * at the top.
         */
        private fun findViewPager(anchor: View): ViewPager2? {
            var p: ViewParent? = anchor.parent
            while (p != null) {
                if (p is ViewPager2) return p
                p = p.parent
            }
            return null
        }

        /**
         * The label travels in arguments, so it is restored when the framework recreates the
         * fragment.
         */
        fun newInstance(text: String): SdChannelPlaceholderFragment {
            return SdChannelPlaceholderFragment().apply {
                arguments = Bundle().apply { putString(ARG_PLACEHOLDER_TEXT, text) }
            }
        }
    }
}
