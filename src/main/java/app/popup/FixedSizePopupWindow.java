/*
 * Variant of the close/report popup whose width and height both wrap content, so the 35% width
 * rule and 90dp floor no longer feed setWidth; layout, labels, clicks and margins are inherited.
 */
package app.popup;

import android.content.Context;
import android.view.ViewGroup;

import com.teltenix.model.PopItemBean;

import java.util.LinkedHashMap;

/**
 * 宽高随内容自适应的弹窗
 */
public class FixedSizePopupWindow extends ClosablePopupWindow {
    /**
     * @param context  上下文
     * @param listener 弹窗回调
     */
    public FixedSizePopupWindow(Context context, PopupActionListener listener, LinkedHashMap<String, PopItemBean> items, int maxWidth) {
        super(context, listener, items, maxWidth);
    }


    @Override
    public int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
