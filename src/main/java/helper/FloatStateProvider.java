/*
 * Declares three boolean queries, one each for the tab, ad and VIP windows.
 */
package helper;

/**
 * 获取各自窗口状态
 */
public interface FloatStateProvider {
    boolean isTabShown();

    boolean isAdShown();

    boolean isVipShown();
}
