/*
 * Fills a single feed card from the first entry of fdModuleData: poster image, title, stars,
 * description and info text. It then rounds the image corners and makes the whole item view
 * clickable through ClickListener. initializeUI returns false before touching any view when the
 * data or its first entry is null, and returns true once the card is bound.
 */
package com.cyvenor.ui.channel.feed.render;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.R;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

public class Vfdvvod2Render extends VfdCardRender {

    private View.OnClickListener clickListener = new ClickListener(this);

    public Vfdvvod2Render(@NonNull Context context, @NonNull CommonViewHolder imageViewHolder, @NonNull RenderData renderData) {
        super(context, imageViewHolder, renderData);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {

        if (dataBean == null || dataBean.fdModuleData == null) {
            return false;
        }
        ChannelIndexEntity.FdModuleDataBean data = dataBean.fdModuleData.get(0);
        if (data == null) {
            return false;
        }
        super.initializeUI();
        // image
        imageWidget.setImageByUrl(context, R.id.ivImage, data.fdMobileVImgUrl, com.teltenix.R.drawable.shape_placeholder);
        // text
        imageWidget.setText(R.id.title, data.fdTitle == null ? "" : data.fdTitle);
        // Each null text field is shown as an empty string, so no field is left unset on a reused
        // holder.
        imageWidget.setText(R.id.author, data.fdStars == null ? "" : data.fdStars);
        imageWidget.setText(R.id.desc, data.fdDescription == null ? "" : data.fdDescription);
        imageWidget.setText(R.id.series, data.fdInfo == null ? "" : data.fdInfo);

        // Framed cards round all four corners of the image and other cards round only the top
        // corners; both pass defaultMargin to the corner helper.
        if (dataBean.isFrame()) {
            setCircleCorner(imageWidget.getView(R.id.ivImage), defaultMargin);
        } else {
            setTopCircleCorner(imageWidget.getView(R.id.ivImage), defaultMargin);
        }
        // The listener goes on the item root, so a tap anywhere on the card reports position 0.
        imageWidget.getItemView().setOnClickListener(clickListener);
        return true;
    }

}
