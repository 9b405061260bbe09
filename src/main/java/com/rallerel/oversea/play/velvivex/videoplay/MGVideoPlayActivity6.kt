/*
 * Listens for network changes and runs each one through LibTryCatchRuntimeAspect. onNetworkChanged
 * builds a join point from the shared staticPart and packs this listener, the boxed network type
 * and the join point into an array for MGVideoPlayActivity6BCall. It hands the result to
 * excuteWithTryCatch. The static onNetworkChanged passes the network type on to the activity's
 * callNetworkChange.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import conversion.ArgConverter
import app.network.NetworkListener
import org.aspectj.lang.JoinPoint
import reflect.JoinPointFactory

class MGVideoPlayActivity6(private val activity: MGVideoPlayActivity) : NetworkListener {
   companion object {
      lateinit var staticPart: JoinPoint.StaticPart

      private fun initStaticPart() {
         val factory = JoinPointFactory("MGVideoPlayActivity.java", MGVideoPlayActivity6::class.java)
         staticPart = factory.makeStaticPart(
            "method-execution",
            factory.makeMethodSignature("1", "onNetworkChanged", "com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity\$6", "int", "networkType", "", "void"),
            723
         )
      }

      /**
       * The companion's init runs during class initialization, so staticPart is set before any
       * instance can call onNetworkChanged.
       */
      init {
         initStaticPart()
      }

      // Body of onNetworkChanged, run by the around closure
      @JvmStatic
      fun onNetworkChanged(listener: MGVideoPlayActivity6, networkType: Int, c: JoinPoint) {
         listener.activity.callNetworkChange(networkType)
      }
   }

   @WithTryCatchRuntime
   override fun onNetworkChanged(networkType: Int) {
      val c: JoinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, ArgConverter.boxInt(networkType))
      val os = arrayOf<Any?>(this, ArgConverter.boxInt(networkType), c)
      LibTryCatchRuntimeAspect.aspectOf()
         .excuteWithTryCatch(MGVideoPlayActivity6BCall(os).linkClosureAndJoinPoint(69648))
   }
}
