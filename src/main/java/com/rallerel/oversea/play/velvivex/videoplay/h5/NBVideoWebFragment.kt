/*
 * Hosts a LazyWebUIFragment child that shows a web page. The URL comes from the "url" argument at
 * UI init or from loadUrl, and is kept in currentUrl. attachWebFragment then replaces the
 * container's child with a new LazyWebUIFragment configured through a Bundle. The visibility hint
 * is stored in userVisible and forwarded to the current child, and each new child starts from that
 * stored value.
 */
package com.rallerel.oversea.play.velvivex.videoplay.h5

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.play.databinding.FragmentMgVideoWebBinding
import app.extensions.runSafely
import resources.R

class NBVideoWebFragment : BaseBindingFragment<FragmentMgVideoWebBinding>() {
   private var currentUrl: String? = null

   private var webFragment: LazyWebUIFragment? = null

   override fun onInitializeUI(rootView: View?, savedInstanceState: Bundle?) {
      super.onInitializeUI(rootView, savedInstanceState)
      runSafely { loadUrlFromArguments(this@NBVideoWebFragment) }
   }

   override fun setUserVisibleHint(isVisibleToUser: Boolean) {
      // The value is stored first so that a later attach uses the latest hint.
      userVisible = isVisibleToUser
      super.setUserVisibleHint(isVisibleToUser)
      try {
         webFragment?.userVisibleHint = userVisible
      } catch (any: Throwable) {
         any.printStackTrace()
      }
   }

   /**
    * Defaults to true, so a new child's hint is set only after the host has been marked invisible.
    */
   private var userVisible = true

   fun loadUrl(url: String) {
      currentUrl = url
      scheduleAttach()
   }

   fun scheduleAttach() {
      runSafely { attachWebFragment(this@NBVideoWebFragment) }
   }

   companion object {
      private fun loadUrlFromArguments(any: NBVideoWebFragment) {
         val bundle = any.arguments
         bundle?.getString("url")?.let { any.loadUrl(it) }
      }

      private fun attachWebFragment(any: NBVideoWebFragment) {
         // Needs an attached, non-destroyed activity and a non-empty URL; otherwise nothing
         // happens, and currentUrl stays set for a later scheduleAttach.
         if (any.activity != null && !any.requireActivity().isDestroyed && !TextUtils.isEmpty(any.currentUrl)) {
            val url = any.currentUrl
            if (TextUtils.isEmpty(url)) return
            val transaction = any.childFragmentManager.beginTransaction()
            // Each attach creates a new child that replaces the previous one.
            any.webFragment = LazyWebUIFragment()
            try {
               if (!any.userVisible) {
                  any.webFragment?.userVisibleHint = any.userVisible
               }
            } catch (any: Throwable) {
               any.printStackTrace()
            }
            val params = Bundle()
            params.putString("url", url)
            params.putInt("screenOritention", 1)
            //支持横竖屏自动切换
            params.putBoolean("port_land_auto_resize", true)
            // The web view is transparent only when the URL contains "isBg=0", for example
            // "page?isBg=0".
            params.putBoolean("webview_transparent", url!!.contains("isBg=0"))
            //是否是半屏
            params.putBoolean("half_webfragment", true)
            //不显示标题栏
            params.putBoolean("force_hide_titlebar", true)
            params.putBoolean("webview_send_pv", false)
            any.webFragment?.arguments = params
            any.webFragment?.setInnerWebTransfers(null)
            any.webFragment?.let { view ->
               transaction.replace(R.id.flWebView_tab_ad, view)
               // commitAllowingStateLoss allows the commit after the state has been saved, at the
               // risk of losing the change if that state is restored.
               transaction.commitAllowingStateLoss()
            }
         }
      }

   }
}
