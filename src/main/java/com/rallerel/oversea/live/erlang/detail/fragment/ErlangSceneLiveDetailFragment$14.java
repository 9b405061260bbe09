/*
 * Keeps the fragment's tab state in step with its ViewPager. On each page selection it refreshes
 * the tab provider's view and stores the new index. When the index falls inside the tab bean list,
 * it also stores and reports that tab's key. onPageSelected routes through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch with an invoker holding this instance, the boxed
 * position and a join point built from pageSelectedJoinPoint. handlePageSelected takes the same
 * three values in that order. The scroll and scroll-state callbacks do nothing.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import joinpoint.JoinPointFactory;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import boxing.BoxingUtils;

    class ErlangSceneLiveDetailFragment$14 implements ViewPager.OnPageChangeListener {
        public final ErlangSceneLiveDetailFragment fragment;

        public ErlangSceneLiveDetailFragment$14(ErlangSceneLiveDetailFragment container_) {
            fragment = container_;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        @WithTryCatchRuntime
        public void onPageSelected(int position) {
            /*// 添加 aop 切面逻辑*/
            try {
                // The position is boxed because the join point and the invoker array carry
                // arguments as Objects.
                JoinPoint joinPoint= JoinPointFactory.makeJoinPointWithArg(pageSelectedJoinPoint,this,this,BoxingUtils.boxInt(position));
                LibTryCatchRuntimeAspect aspectObj=LibTryCatchRuntimeAspect.aspectOf();
                Object[] arr2=new Object[]{this,BoxingUtils.boxInt(position),joinPoint};
                aspectObj.excuteWithTryCatch(new LiveDetailFragmentFourteenInvoker(arr2).build(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }

        }

          private static void initJoinPoint(){
                JoinPointFactory jobj;
                jobj=new JoinPointFactory("ErlangSceneLiveDetailFragment.java",ErlangSceneLiveDetailFragment$14.class);
                pageSelectedJoinPoint=jobj.createStaticPart("method-execution",
              jobj.createSignature("1","onPageSelected","com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment$14","int","position","","void"),1416);

             }


           public static final void handlePageSelected(ErlangSceneLiveDetailFragment$14 container_,int position ,JoinPoint joinPoint) throws Throwable {
                // A null tabProvider only skips the view refresh; the index and key below are
                // still updated.
                if(container_.fragment.tabProvider != null){
                    container_.fragment.tabProvider.refreshView(position);
                }

                // The index is stored before the bounds check, so an out-of-range position is
                // still recorded.
                ErlangSceneLiveDetailFragment.setCurrentIndex(container_.fragment,position);

                // The size check keeps get(position) in range. With three tab beans, position 3
                // stores index 3 but leaves the current tab key unchanged and reports nothing.
                if(ErlangSceneLiveDetailFragment.getTabBeans(container_.fragment) != null && !ErlangSceneLiveDetailFragment.getTabBeans(container_.fragment).isEmpty() && position < ErlangSceneLiveDetailFragment.getTabBeans(container_.fragment).size()){
                    LiveConfigEntity.TabsBean tabsBean= (LiveConfigEntity.TabsBean) ErlangSceneLiveDetailFragment.getTabBeans(container_.fragment).get(position);
                    ErlangSceneLiveDetailFragment.setCurrentTabKey(container_.fragment,tabsBean.key);
                    ErlangSceneLiveDetailFragment.reportTabKey(container_.fragment,tabsBean.key);
                }

           }

          public static JoinPoint.StaticPart  pageSelectedJoinPoint;

            static {
            // Sets pageSelectedJoinPoint when the class loads, before any listener can receive
            // onPageSelected.
            initJoinPoint();
            }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked, erased cast lets any throwable pass out unchanged, checked or not.
            // The return type only allows callers to write throw rethrow(...).
            throw (T) thrown;
        }
    }
