/*
 * Installs proxies on an activity's views each time its window lays out. hookStart attaches a
 * global-layout listener to the decor view. On every layout pass that listener walks the whole
 * tree depth-first and wraps each view's Handler through ViewHookHandlerCallback and its click
 * listener with OnClickListenerProxy. For each AbsListView it also wraps the item-click listener
 * and the adapter. Because the walk repeats on every pass, views added later are reached too, and
 * instanceof checks plus a view tag keep anything from being wrapped twice.
 */
package com.cyvenor.live.tools.common.rootproxy.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.common.rootproxy.activity.listener.OnClickListenerProxy;
import com.cyvenor.live.tools.common.rootproxy.activity.listener.OnItemClickListenerProxy;
import com.cyvenor.live.tools.common.rootproxy.activity.view.ListAdapterProxy;
import com.cyvenor.live.tools.toolkit.thread.BaseWeakReference;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewListenerHookManager {
    private static final String TAG = "ViewListenerHookManager";

    private ViewListenerHookManager() {
    }

    /**
     * Each call adds one more layout listener; two calls for the same activity mean two full walks
     * per layout pass, though the checks still stop double wrapping.
     */
    public static void newInstance(Activity activity) {
        if (activity == null) {
            return;
        }
        new ViewListenerHookManager().hookStart(activity);

    }

    public void hookStart(Activity activity) {
        if (activity == null) {
            return;
        }
        View rootView = activity.getWindow().getDecorView();
        if (rootView == null) {
            return;
        }
        // The shown code never removes this listener, so it stays on the observer and fires after
        // every layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new InnerOnGlobalLayoutListener(rootView));
    }

    /**
     * Holds the root view through BaseWeakReference and does nothing once getTarget returns null.
     */
    private static class InnerOnGlobalLayoutListener extends BaseWeakReference<View> implements ViewTreeObserver.OnGlobalLayoutListener {

        public InnerOnGlobalLayoutListener(View target) {
            super(target);
        }


        @Override
        public void onGlobalLayout() {
            final View rootView = getTarget();
            if (rootView != null) {
                hookStart(rootView);
            }
        }

        /**
         * 遍历ViewGroup
         *
         * @param view
         */
        private void hookStart(View view) {
            // The order for each view is its handler, then its click listener, then for an
            // AbsListView its item listener and adapter, then each child recursively. Example: a
            // decor view, a layout inside it and a ListView with two rows are visited as decor,
            // layout, ListView, row one, row two.
            if (view == null) {
                return;
            }
            //hook自己的句柄
            ViewHookHandlerCallback.newInstance(view);

            hookOnClickListener(view);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                //hook获取的listener
                hookListViewOnItemClickListener(viewGroup);

                //hook获取的adapter
                hookListViewAdapter(viewGroup);

                int count = viewGroup.getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        View childView = viewGroup.getChildAt(i);
                        hookStart(childView);
                    }
                } else {
                    return;
                }

            }

        }


        /**
         * hook:mOnItemClickListener集合的点击事件
         * 通过当前viewGroup获取mOnItemClickListener,直接设置OnItemClickListenerProxy.newProxy(mOnItemClickListener)
         * OnItemClickListenerProxy为自定义的代理类
         */
        private void hookListViewOnItemClickListener(ViewGroup viewGroup) {
            if (viewGroup instanceof AbsListView) {
                AbsListView absListView = (AbsListView) viewGroup;
                // 检查OnItemClickListener是否被设置
                AdapterView.OnItemClickListener mListener = absListView.getOnItemClickListener();
                if (mListener == null) {
                    return;
                }
                // Only a non-proxy listener on an untagged list is replaced through the public
                // setter, and the list is then tagged.
                if (mListener != null //
                        && !(mListener instanceof OnItemClickListenerProxy)// OnItemClickListener
                        //没有被Hook
                        && absListView.getTag(R.id.hook_view_listener_tag) == null
                        // 避免重复设置
                ) {
                    //OnItemClickListenerProxy 为自定义代理类
                    absListView.setOnItemClickListener(OnItemClickListenerProxy.newProxy(mListener));
                    // 设置已经被Hook的标记，防止重复设置和Hook
                    setHookedTag(absListView, R.id.hook_view_listener_tag);
                }
            }
        }

        /**
         * hook:当前viewGroup中的adapter配置ListAdapterProxy
         *
         * @param viewGroup
         */
        private void hookListViewAdapter(ViewGroup viewGroup) {
            if (viewGroup instanceof AbsListView) {
                AbsListView absListView = (AbsListView) viewGroup;

                ListAdapter listAdapter = absListView.getAdapter();
                if (listAdapter == null) {
                    return;
                }
                if (listAdapter == null || (listAdapter instanceof ListAdapterProxy)) {
                    return;
                }
                // A later setAdapter with a plain adapter is wrapped again on the next pass, while
                // an existing proxy is left as it is.
                ListAdapterProxy proxy = new ListAdapterProxy(listAdapter);
                try {
                    // Writes AbsListView's private mAdapter directly instead of calling
                    // setAdapter, so only the stored reference changes; if the field is missing,
                    // the error is printed and the adapter stays unwrapped until the next pass
                    // tries again.
                    Field field = AbsListView.class.getDeclaredField("mAdapter");
                    field.setAccessible(true);
                    field.set(viewGroup, proxy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * hook当前view中的OnClickListener
         *
         * @param view
         */
        private void hookOnClickListener(View view) {
            // A tagged view is skipped before any reflection, which keeps repeated passes cheap
            // for views already handled.
            if (view.getTag(R.id.hook_view_listener_tag) != null) {
                return;
            }
            try {
                Class viewClazz = Class.forName("android.view.View");    // 拿到View的类
                // 获取View的getListenerInfo方法
                Method getListenerInfo = viewClazz.getDeclaredMethod("getListenerInfo");
                getListenerInfo.setAccessible(true); // 取消Java的权限访问检查

                //获取当前view的ListenerInfo
                Object mListenerInfo = getListenerInfo.invoke(view);    // 执行getListenerInfo()

                //获取当前ListenerInfo的OnClickListener回调
                Class listenerInfoClazz = Class.forName("android.view.View$ListenerInfo");
                // The listener is read straight from ListenerInfo, and the proxy is later written
                // back into this same field.
                Field mOnClickListener = listenerInfoClazz.getDeclaredField("mOnClickListener");
                mOnClickListener.setAccessible(true);       // 取消Java的权限访问检查

                View.OnClickListener listener = (View.OnClickListener) mOnClickListener.get(mListenerInfo);
                // Views without a click listener are not tagged, so each pass repeats this
                // reflection for them, and a listener set later still gets wrapped.
                if (listener == null) {
                    return;
                }
                if (listener instanceof OnClickListenerProxy) {
                    return;
                }
                //使用Proxy替换listner
                mOnClickListener.set(mListenerInfo, OnClickListenerProxy.newProxy(listener));
                //设置tag,防止多次设置proxy
                setHookedTag(view, R.id.hook_view_listener_tag);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                // On an Error the view stays unwrapped, and AppInfoManager.gc clears Glide's
                // memory cache and requests a collection.
                AppInfoManager.getInstance().gc();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        private void setHookedTag(View view, int id) {
            // Only null versus non-null is ever checked, so the Boolean value itself carries no
            // meaning.
            view.setTag(id, Boolean.TRUE);
        }
    }
}
