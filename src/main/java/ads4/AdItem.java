/*
 * Describes one ad entry: its click URL, title and description texts, and hooks for when its view
 * is attached and clicked.
 */
package ads4;

import android.view.View;

/**
 * 每一条广告的描述接口
 */
public interface AdItem {
    void onViewAttached(View view);

    String getClickUrl();

    /**
     * 广告被点击
     */
    void onViewClicked(View view);

    String getDesc();

    String getTitle();

}
