/*
 * Contract for creating a View from style data and looking up ChannelStyleInfo by item key.
 */
package app.dynamicview.binding;

import android.app.Activity;
import android.view.View;

import dsl.ChannelStyleInfo;
import com.cyvenor.dynamicview.model.ChannelStyle;

public interface ViewCreator {
    View createView(Activity activity, ChannelStyleInfo info, ChannelStyle style);

    ChannelStyleInfo lookupData(String itemKey);
}
