/*
 * Contract for building a BaseViewBinder from an activity, ChannelStyleInfo and ChannelStyle.
 */
package app.dynamicview.binding;

import android.app.Activity;

import dsl.ChannelStyleInfo;
import com.cyvenor.dynamicview.model.ChannelStyle;

public interface BinderFactory {
    BaseViewBinder createBinder(Activity activity, ChannelStyleInfo info, ChannelStyle style);
}
