/*
 * Binds a single-entry column card: after the base column setup, the first zlData entry supplies
 * the name, the horizontal image with a placeholder and an optional corner icon.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

public class ColumhtRender extends BaseColumRender {

    public ColumhtRender(Context context, @NonNull CommonViewHolder itemHolder, RenderData renderData) {
        super(context, itemHolder, renderData);
    }

    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        super.initializeUI();
        ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = dataBean.zlData.get(0);
        // A null or empty name is shown as an empty string.
        imageWidget.setText(R.id.tvName, TextUtils.isEmpty(moduleDataBean.name) ? "" : moduleDataBean.name);
        imageWidget.setImageByUrl(context, R.id.ivPic, moduleDataBean.imgHUrl, com.teltenix.R.drawable.shape_placeholder);
        // The corner icon is set only when the icon exists with both a color and a name; otherwise
        // tvIcon is left as it was.
        if (moduleDataBean.icon != null) {
            String color = moduleDataBean.icon.color;
            String name = moduleDataBean.icon.name;
            if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(name)) {
                imageWidget.setCornerIcon(R.id.tvIcon, ColorUtils.parseColor(color, 1299073), name);
            }
        }
        return true;
    }
}
