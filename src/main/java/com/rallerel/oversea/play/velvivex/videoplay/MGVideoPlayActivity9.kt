/*
 * A function object that takes an auth response and returns Unit?. invoke builds a join point from
 * staticPart, which is prepared once when the class is initialized, and packs this object, the
 * response and the join point for MGVideoPlayActivity9BCall. It passes that to
 * LibTryCatchRuntimeAspect and casts the result to Unit?.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import app.model2.VideoAuthRespData
import org.aspectj.lang.JoinPoint
import reflect.JoinPointFactory

class MGVideoPlayActivity9(private val activity: MGVideoPlayActivity) : ((VideoAuthRespData) -> Unit?) {
   companion object {
      lateinit var staticPart: JoinPoint.StaticPart

      private fun initStaticPart() {
         val factory = JoinPointFactory("MGVideoPlayActivity.java", MGVideoPlayActivity9::class.java)
         staticPart = factory.makeStaticPart(
            "method-execution",
            factory.makeMethodSignature("1", "invoke", "com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity\$9", "com.rallerel.oversea.lansaza.external.data.response.VideoAuthRespData", "videoAuthRespData", "", "kotlin.Unit"),
            843
         )
      }

      init {
         initStaticPart()
      }

      /**
       * Ignores all of its arguments and always returns null.
       */
      @JvmStatic
      fun invokeAdvice(o: MGVideoPlayActivity9, videoAuthRespData: VideoAuthRespData, c: JoinPoint): Unit? = null
   }

   @WithTryCatchRuntime
   override fun invoke(videoAuthRespData: VideoAuthRespData): Unit? {
      val c: JoinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, videoAuthRespData)
      val os = arrayOf<Any?>(this, videoAuthRespData, c)
      return LibTryCatchRuntimeAspect.aspectOf()
         .excuteWithTryCatch(MGVideoPlayActivity9BCall(os).linkClosureAndJoinPoint(69648)) as Unit?
   }
}
