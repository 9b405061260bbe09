/*
 * Callback that receives a Bubble to display.
 */
package interactive.listener;

import com.velroZo.bean.Bubble;

public interface BubbleListener {
    void onBubble(Bubble bubble);
}
