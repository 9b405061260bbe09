/*
 * Manages the tip view for the fragment's current tab key. refreshIconVisibility hides the tip
 * once a per-tab preference flag is set and shows it otherwise. newIconShowWithAnim fades and
 * scales the tip in. The flag is read under ErlangSceneLiveDetailFragment followed by the tab key,
 * and defaults to false. newIconShowWithAnim routes through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch with an invoker holding this instance and a join
 * point from iconShowJoinPoint. playIconShowAnim takes that same pair.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import joinpoint.JoinPointFactory;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.oversea.live.erlang.ErlangAnimatorHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import app.util7.PrefsKeys;

    class ErlangSceneLiveDetailFragment$6 implements ErlangAnimatorHandler.Callback {

        public final ErlangSceneLiveDetailFragment fragment;

        public ErlangSceneLiveDetailFragment$6(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }


        @Override
        public void refreshIconVisibility() {
            // With no tab key there is no flag to read, and with no tip view there is nothing to
            // update, so either case leaves visibility unchanged.
            if (TextUtils.isEmpty(this.fragment.currentTabKey) || ErlangSceneLiveDetailFragment.getTipView(this.fragment) == null) {
                return;
            }
            // For tab key "hot" the key read is ErlangSceneLiveDetailFragmenthot. A stored true
            // hides the tip; absent or false shows it.
            boolean hasClickedTag = PrefsKeys.getBoolean("ErlangSceneLiveDetailFragment" + this.fragment.currentTabKey, false);
            ErlangSceneLiveDetailFragment.getTipView(this.fragment).setVisibility(hasClickedTag ? View.GONE : View.VISIBLE);
        }


        @WithTryCatchRuntime
        @Override
        public void newIconShowWithAnim() {

            /* // 添加 aop 切面逻辑*/
            try {
                JoinPoint joinPoint=JoinPointFactory.makeJoinPoint(iconShowJoinPoint,this,this);
                LibTryCatchRuntimeAspect obje=LibTryCatchRuntimeAspect.aspectOf();
                Object[] args2=new Object[2];
                args2[0]=this;
                args2[1]=joinPoint;
                obje.excuteWithTryCatch(new LiveDetailFragmentSixInvoker(args2).build(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }

        }
        public static final void playIconShowAnim(ErlangSceneLiveDetailFragment$6 newStyleIconShowCallback,JoinPoint joinPoint){
            if (TextUtils.isEmpty(newStyleIconShowCallback.fragment.currentTabKey) || ErlangSceneLiveDetailFragment.getTipView(newStyleIconShowCallback.fragment) == null) {
                return;
            }
            boolean hasClickedTag = PrefsKeys.getBoolean("ErlangSceneLiveDetailFragment" + newStyleIconShowCallback.fragment.currentTabKey, false);
            // A tab whose flag is set never animates, and its tip stays as it is.
            if (hasClickedTag) {
                return;
            }

            // Only a GONE tip is animated. A VISIBLE or INVISIBLE tip is left untouched, so a tip
            // already shown is not replayed.
            if (ErlangSceneLiveDetailFragment.getTipView(newStyleIconShowCallback.fragment).getVisibility() == View.GONE) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(ErlangSceneLiveDetailFragment.getTipView(newStyleIconShowCallback.fragment), "alpha", 0f, 1f);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(ErlangSceneLiveDetailFragment.getTipView(newStyleIconShowCallback.fragment), "scaleX", 0.5f, 1);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(ErlangSceneLiveDetailFragment.getTipView(newStyleIconShowCallback.fragment), "scaleY", 0.5f, 1);
                AnimatorSet animatorSet = new AnimatorSet();
                // All three run together over 300 ms. Alpha goes from 0 to 1 and both scales from
                // 0.5 to 1.
                animatorSet.play(alpha).with(scaleX).with(scaleY);
                animatorSet.setDuration(300);
                // The tip is still GONE here; the listener makes it VISIBLE when the animation
                // starts.
                animatorSet.addListener(new ErlangSceneLiveDetailFragment$6$TipShowAnimatorListener(newStyleIconShowCallback));
                animatorSet.start();

            }
        }


        public static void initJoinPoint() {
            JoinPointFactory joinPointFactory;
            joinPointFactory=new JoinPointFactory("ErlangSceneLiveDetailFragment.java",ErlangSceneLiveDetailFragment$6.class);
            iconShowJoinPoint=joinPointFactory.createStaticPart("method-execution",joinPointFactory.createSignature("1","newIconShowWithAnim","com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$6","","","","void"),781);
        }

        static {

            // Sets iconShowJoinPoint at class load. The later declaration has no initializer, so
            // this value is kept.
            initJoinPoint();

        }

        public static JoinPoint.StaticPart iconShowJoinPoint;

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The erased cast passes any throwable out unchanged, checked or not.
            throw (T) thrown;
        }
    }
