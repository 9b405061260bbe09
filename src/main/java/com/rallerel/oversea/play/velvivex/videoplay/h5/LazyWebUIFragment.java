package com.rallerel.oversea.play.velvivex.videoplay.h5;

import com.rallerel.oversea.xweb.XWebViewFragment;

/**
 * 延迟加载：只有页面可见时才执行加载
 */
public class LazyWebUIFragment extends XWebViewFragment {

    public boolean loadPending = false;
    public boolean visible = false;
    public LazyChecker checker;
    /** The page's inner web transfers; its one caller, NBVideoWebFragment, hands none. */
    public java.util.List<?> innerWebTransfers;

    public void setInnerWebTransfers(java.util.List<?> innerWebTransfers) {
        this.innerWebTransfers = innerWebTransfers;
    }

    /**
     * Always reports the load as handled; the real load goes through super.firstLoad() now, or later once
     * the page is visible.
     */
    @Override
    public boolean firstLoad() {
        onLoadRequested();
        return true;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        updateVisibility(visible);
        super.onVisibleChanged(visible);
    }

    private boolean superAllowsLoad(){
        return super.firstLoad();
    }

    private void loadIfReady(){
        // super.firstLoad() runs only when both flags are set; if it returns false, both stay set and the
        // next visible change retries.
        if(loadPending && visible && superAllowsLoad()){
            loadPending = false;
            // Visibility is cleared as well, so a later request waits until the page becomes
            // visible again.
            visible = false;
        }
    }

    private boolean canLazyLoad(){
        return getChecker().check();
    }

    private void onLoadRequested(){
        if(canLazyLoad()) {
            loadPending = true;
            loadIfReady();
        }else{
            superAllowsLoad();
        }
    }

    private void updateVisibility(boolean newVisible){
        if(canLazyLoad()) {
            if (newVisible) {
                visible = true;
                loadIfReady();
            } else {
                visible = false;
            }
        }
    }

    public final LazyChecker getChecker(){
        if(checker == null){
            checker = createChecker();
        }
        return checker;
    }

    public LazyChecker createChecker(){
        return new DefaultLazyChecker();
    }

    public static interface LazyChecker {

        boolean check();

    }

    public static class DefaultLazyChecker implements LazyChecker{

        @Override
        public boolean check(){
            return true;
        }

    }

}
