/*
 * Shows a loaded cover bitmap across the screen width, as an image-load callback. On success the
 * cover container is shown, and the binding view is resized and given a scaled bitmap. On error
 * the container is hidden. onSuccess routes through LibTryCatchRuntimeAspect.excuteWithTryCatch
 * with an invoker holding this instance, the bitmap and a join point from successJoinPoint.
 * applyCoverBitmap declares those parameters in the same order.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import joinpoint.JoinPointFactory;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import app.device.BitmapFileSaver;
import app.device.ScreenUtils;

import imageload.ImageLoadCallback;

import ui.ViewUtils;

    class ErlangSceneLiveDetailFragment$7 implements ImageLoadCallback {

        public final ErlangSceneLiveDetailFragment fragment;

        public ErlangSceneLiveDetailFragment$7(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }

        @Override
        @WithTryCatchRuntime
        public void onSuccess(Bitmap bitmap) {
            /* 添加 aop 切面逻辑*/
            try {
                JoinPoint joinPoint= JoinPointFactory.makeJoinPointWithArg(successJoinPoint,this,this,bitmap);
                LibTryCatchRuntimeAspect aspect=LibTryCatchRuntimeAspect.aspectOf();
                Object[] args2=new Object[3];
                args2[0]=this;
                args2[1]=bitmap;
                args2[2]=joinPoint;
                aspect.excuteWithTryCatch(new SceneBitmapInvoker(args2).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public void onError() {
            // Only the container is hidden on failure; the binding view itself is not touched
            // here.
            ViewUtils.setVisible(fragment.coverContainer,View.GONE);
        }


        public static final void applyCoverBitmap(ErlangSceneLiveDetailFragment$7 callback,Bitmap bitmap,JoinPoint joinPoint){
            // A result that arrives after destruction, or while binding is null, is dropped before
            // any view changes.
            if (callback.fragment.binding == null || callback.fragment.isDestroyed()) {
                return;
            }
            ViewUtils.setVisible(callback.fragment.coverContainer, View.VISIBLE);


            // Scale the cover to the screen width, keeping the bitmap's aspect ratio
            int canvasHeight;
            int screenWidth = ScreenUtils.getScreenWidth(callback.fragment.getContext());
            // The height keeps the bitmap's aspect ratio at screen width. A 1080-pixel screen and
            // a 600×300 bitmap give 1080 × 300 / 600 = 540. The 1.0f makes the arithmetic floating
            // point before the result is truncated to int.
            canvasHeight = (int) (screenWidth * 1.0f * bitmap.getHeight() / bitmap.getWidth());

            if(callback.fragment.binding != null){
                ViewGroup.LayoutParams params = callback.fragment.binding.getLayoutParams();
                params.width = screenWidth;
                params.height = canvasHeight;

                callback.fragment.binding.setLayoutParams(params);

                // The target size passed here equals the layout params set just above.
                Bitmap scaleBitmap =   BitmapFileSaver.scale(bitmap, (float) screenWidth, canvasHeight);

                callback.fragment.binding.setImageBitmap(scaleBitmap);
            }
            }

         private static void initJoinPoint(){
                JoinPointFactory jp;
                jp=new JoinPointFactory("ErlangSceneLiveDetailFragment.java",ErlangSceneLiveDetailFragment$7.class);
                successJoinPoint=jp.createStaticPart("method-execution",jp.createSignature("1","onSuccess","com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$7","android.graphics.Bitmap","bitmap","","void"),982);

         }
        static {
            // Sets successJoinPoint at class load, before any callback instance exists.
            initJoinPoint();
        }

        public static JoinPoint.StaticPart successJoinPoint;

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The erased cast lets the throwable leave unchanged, checked or not.
            throw (T) thrown;
        }

    }
