/*
 * Creates the Android view for a dynamic channel item by switching on its viewType. The matching
 * render object is stored on the view under the dsl_tag_data_binder tag, so later binding code can
 * fetch it back from the view. Every render receives the RenderDependencies given to the
 * constructor, and the ad view render also gets the ChannelStyle. lookupData reads style info for
 * an item key from the ChannelStyleManger singleton. A null item, an empty view type or an
 * unmatched type produces null.
 */
package app.dynamic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.dynamicview.binding.ViewCreator;
import channel.R;
import app.core.AppContext;

import com.rallerel.oversea.channel.dynamic.manager.ChannelStyleManger;
import com.rallerel.oversea.channel.dynamic.render.AdViewRender;
import com.rallerel.oversea.channel.dynamic.render.DynamicAdBannerRender;
import com.rallerel.oversea.channel.dynamic.render.DynamicHorizontalScrollViewRender;
import com.rallerel.oversea.channel.dynamic.render.LiveEventRender;
import com.rallerel.oversea.channel.dynamic.render.SquareAdBannerRender;
import com.rallerel.oversea.channel.dynamic.render.VerticalAdBannerRender;
import com.cyvenor.dynamicview.model.ChannelStyle;

import render.RenderDependencies;

import dsl.ChannelStyleInfo;

public class ViewRenderFactory implements ViewCreator {

    /**
     * Passed unchanged to every render created in createView; a null value is forwarded as is.
     */
    public RenderDependencies dataProvider;

    public ViewRenderFactory(RenderDependencies dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Delegates straight to the style manager singleton, so the result is whatever it holds for
     * the key, including null.
     */
    @Override
    public ChannelStyleInfo lookupData(String itemKey) {
        return ChannelStyleManger.getInstance().getStyleInfo(itemKey);
    }

    @Override
    public View createView(final Activity context, ChannelStyleInfo item, ChannelStyle channelStyle) {
        View itemView = null;
        if (item == null || TextUtils.isEmpty(item.viewType)) {
            return null;
        }
        switch (item.viewType) {
            // Banner renders inflate their own parent layout. The tag is set only when a view came
            // back, so a null view becomes the method's result.
            case ViewTypes.adBanner: {
                final DynamicAdBannerRender dataBinder = new DynamicAdBannerRender(dataProvider);
                itemView = dataBinder.createParentView(context, R.layout.dynamic_ad_banner_layout);
                if (itemView != null) {
                    itemView.setTag(R.id.dsl_tag_data_binder, dataBinder);
                }
                break;
            }
            case ViewTypes.vaultScrollView: {
                final DynamicHorizontalScrollViewRender dataBinder = new DynamicHorizontalScrollViewRender(dataProvider);
                itemView = dataBinder.createParentView(context, R.layout.item_template_dynamic_horizontal_scroll_view);
                if (itemView != null) {
                    itemView.setTag(R.id.dsl_tag_data_binder, dataBinder);
                }
                break;
            }
            // Inflated with a null parent, so the layout's root layout params are not applied
            // here; the view gets its params when it is added to a parent.
            case ViewTypes.liveEventView: {
                itemView = LayoutInflater.from(context).inflate(R.layout.dynamic_live_event_layout, null);
                itemView.setTag(R.id.dsl_tag_data_binder, new LiveEventRender(dataProvider));
                break;
            }
            case ViewTypes.squareAdBanner: {
                final SquareAdBannerRender dataBinder = new SquareAdBannerRender(dataProvider);
                itemView = dataBinder.createParentView(context, R.layout.dynamic_square_ad_banner_layout);
                if (itemView != null) {
                    itemView.setTag(R.id.dsl_tag_data_binder, dataBinder);
                }
                break;
            }

            case ViewTypes.verticalAdBanner: {
                final VerticalAdBannerRender dataBinder = new VerticalAdBannerRender(dataProvider);
                itemView = dataBinder.createParentView(context, R.layout.dynamic_vertical_ad_banner_layout);
                if (itemView != null) {
                    itemView.setTag(R.id.dsl_tag_data_binder, dataBinder);
                }
                break;
            }

            case ViewTypes.adView: {
                // Inflated with the context from AppContext rather than the Activity passed in,
                // unlike the live event case.
                itemView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.item_template_dynamic_ad, null);
                // This is the only render that also receives channelStyle.
                itemView.setTag(R.id.dsl_tag_data_binder, new AdViewRender(dataProvider,channelStyle));
                break;
            }
        }
        return itemView;
    }
}
