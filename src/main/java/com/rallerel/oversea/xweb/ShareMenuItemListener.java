/*
 * Share-panel listener for the web fragment that ignores start, success and failure events.
 * onItemClick builds a join point and a closure over its arguments and hands them to the
 * crash-handler aspect's excuteWithTryCatch, while handleItemClick holds the per-item actions.
 */
package com.rallerel.oversea.xweb;

import android.content.Intent;
import android.net.Uri;

import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import app.share.ShareMenu;
import app.xweb.XWebHelper;
import app.share.ShareListener;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 分享菜单按钮事件监听
 */
/* package */ class ShareMenuItemListener implements ShareListener {
    public final XWebViewFragment fragment;

    public ShareMenuItemListener(XWebViewFragment host) {
        this.fragment = host;
    }

    @Override
    public void onShareStart(ShareInfo shareInfo) {

    }

    @Override
    public void onShareSuccess(ShareInfo shareInfo) {

    }

    @Override
    public void onShareFailed(ShareInfo shareInfo, String result, int type) {

    }

    /**
     * Always null, so the share panel shows its own menu.
     */
    @Override
    public ShareMenu getMenu() {
        return null;
    }

    /**
     * Static description of the onItemClick execution, built once when the class loads and reused
     * for each click's join point.
     */
    public static JoinPoint.StaticPart joinPoint;
    
    static {
        createJoinPoints();
    }
    
    public static void createJoinPoints(){
    Factory factory = new Factory("XWebViewFragment.java",ShareMenuItemListener.class);
    // The signature lists onItemClick's int and ShareInfo parameters, their names and the void
    // return, so it has to change whenever that method changes.
    joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onItemClick","com.rallerel.oversea.xweb.XWebViewFragment$13","int:com.rallerel.oversea.share_api.bean.ShareInfo","type:shareInfo","","void"),1466);
    }
    
    @Override
    @WithTryCatchRuntime
    public void onItemClick(int type, ShareInfo info) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ShareMenuItemListener.joinPoint,this,this,Conversions.intObject(type),info);
            // The closure state array is ordered this, boxed type, info, join point, and any code
            // that reads it by index depends on that order.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DestroyAction(new Object[] {this,Conversions.intObject(type),info,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw here only satisfies the compiler, and the original
            // throwable propagates unchanged, checked or not.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so checked exceptions escape without a throws clause.
        throw (T) thrown;
    }
    
    public static final void handleItemClick(ShareMenuItemListener shareMenuItemListener,int type,ShareInfo info,JoinPoint joinPoint){
        // Type 9 starts an ACTION_VIEW intent for the fragment's url through startActivitySafely,
        // type 5 reloads the WebView if it exists, and any other type does nothing.
        switch (type) {
            default:
                break;
            case 9: {   // 浏览器打开
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(shareMenuItemListener.fragment.url));
                XWebHelper.startActivitySafely(shareMenuItemListener.fragment.getHostActivity(), browserIntent);
                break;
            }
            case 5: {   // 刷新
                if (shareMenuItemListener.fragment.webView != null) {
                    shareMenuItemListener.fragment.webView.reload();
                }
                break;
            }
        }
    }
}
