/*
 * Builds ordered close and report item maps that ClosablePopupWindow reads by those exact keys.
 * The default set loads both labels from string resources through AdContext's context, while the
 * other takes caller-supplied texts. Neither adds a noAd entry, so that entry is set to gone.
 */
package app.popup;

import com.teltenix.model.PopItemBean;
import com.teltenix.model.VASTChannelAd;

import java.util.LinkedHashMap;

import ad.landing.AdContext;
import app.resource.ResourceIds;

public class PopItemBeans {

    public static LinkedHashMap<String, PopItemBean> createDefaultItems(VASTChannelAd data) {
        LinkedHashMap<String, PopItemBean> items = new LinkedHashMap<>();
        items.put("close", new PopItemBean(AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_banner_pop_close)));
        items.put("report", new PopItemBean(AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_banner_pop_fire)));
        return items;
    }

    public static LinkedHashMap<String, PopItemBean> createItems(String closeText, String reportText) {
        LinkedHashMap<String, PopItemBean> items = new LinkedHashMap<>();
        items.put("close", new PopItemBean(closeText));
        items.put("report", new PopItemBean(reportText));
        return items;
    }
}
