/*
 * Contract for a view that shows a list of T items with loading and expanded states; setAnimations
 * and attachTo return a container so calls can chain.
 */
package ads.layout;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.List;

public interface AdContainer<T> {

    void setItems(List<T> itemsData);

    void setLoading(boolean loading);

    void setExpanded(boolean expanded);

    boolean isVisibleToUser();

    AdContainer setAnimations(Animation showAnim, Animation hideAnim);

    AdContainer attachTo(ViewGroup parent, FrameLayout.LayoutParams params);
}
