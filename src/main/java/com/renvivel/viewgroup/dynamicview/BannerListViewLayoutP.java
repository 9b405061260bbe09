/*
 * Adds a close button, an ad-source label and a divider line to the banner list. The label and
 * line follow the first item of each list given to setItems. onFinishInflate finds the extra views
 * after the parent has built the adapter, then switches the adapter to style 1. Close clicks go to
 * whichever CloseClickListener is set at the moment of the click.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltenix.model.VASTChannelAd;

import java.util.List;

import ad.landing.AdContext;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class BannerListViewLayoutP extends BannerListViewLayout {
    public ImageView closeView;
    public CloseClickListener closeListener;
    public TextView logoText;
    public RelativeLayout logoContent;
    public View dividerLine;

    public BannerListViewLayoutP(Context context) {
        super(context);
    }

    public BannerListViewLayoutP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setItems(List items) {
        // The raw list is taken as VASTChannelAd items. An element of another type fails with a
        // ClassCastException when data.get(0) is used below.
        List<VASTChannelAd> data = items;
        super.setItems(data);
        // Only the first item decides the label. A null or empty list, or a null first item,
        // leaves the logo and line as they were.
        if (data != null && !data.isEmpty() && data.get(0) != null) {
            if (data.get(0).isShowAdLog()) {
                ViewUtils3.setVisibilitySafe(logoContent, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(dividerLine, View.VISIBLE);
                if (logoText != null) {
                    if (!TextUtils.isEmpty(data.get(0).getAdOrigin())) {
                        // The prefix string resource followed directly by the origin, with no
                        // separator added between them.
                        logoText.setText(String.format("%s%s", AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad_count_pre), data.get(0).getAdOrigin()));
                    } else {
                        // An empty or null origin falls back to the plain ad label.
                        logoText.setText(AdContext.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                    }
                }
            } else {
                // The logo leaves the layout entirely (GONE), while the line keeps its space
                // (INVISIBLE).
                ViewUtils3.setVisibilitySafe(logoContent, View.GONE);
                ViewUtils3.setVisibilitySafe(dividerLine, View.INVISIBLE);
            }


        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        logoText = findViewById(ResourceIds.Id.tvLogo);
        dividerLine = findViewById(ResourceIds.Id.line);
        logoContent = findViewById(ResourceIds.Id.logo_content);
        // ivClose is used unchecked, so the layout must contain it.
        closeView = findViewById(ResourceIds.Id.ivClose);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnCloseClickListener works before or
                // after inflation.
                if (closeListener != null) closeListener.onCloseClick();
            }
        });
        // super.onFinishInflate has just created the adapter, so this check passes after a normal
        // inflation.
        if (null != adapter) {
            adapter.setStyle(1);
        }
    }

    public void setOnCloseClickListener(CloseClickListener listener) {
        closeListener = listener;
    }

    public interface CloseClickListener {
        void onCloseClick();
    }

}
