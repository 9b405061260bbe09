/*
 * Binds the first module to a card with one picture taken from imgHUrl and an optional coloured
 * corner label, then returns true.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ColorUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

public class ColumtwRender extends BaseColumRender {

    public ColumtwRender(Context context, @NonNull CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        // Unlike the other renderers here, this one does no data check: the base setup runs first,
        // and zlData must hold at least one module because get(0) is called directly.
        super.initializeUI();

        ChannelIndexEntity.DataBean.ModuleDataBean data = dataBean.zlData.get(0);
        // imgHUrl is passed with no emptiness check and no fallback URL.
        imageWidget.setImageByUrl(context, R.id.ivPic, data.imgHUrl, com.teltenix.R.drawable.shape_placeholder);

        if (data.icon != null) {
            String color = data.icon.color;
            String name = data.icon.name;
            // The corner icon is set only when both color and name are non-empty. 0xFF13d281 is
            // passed to parseColor as the fallback.
            if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(name)) {
                imageWidget.setCornerIcon(R.id.tvIcon, ColorUtil.parseColor(color, 0xFF13d281), name);
            }
        }
        return true;
    }
}
