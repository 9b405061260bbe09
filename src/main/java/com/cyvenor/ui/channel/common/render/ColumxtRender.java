/*
 * Binds the first module to a card with a name line and up to three pictures. When the module's
 * icon has both a colour and a name, the name line becomes the icon name drawn as a rounded badge,
 * then a space and the module name; otherwise it shows the plain name or is hidden. There is no
 * empty-data check, so zlData must hold at least one module, and the method returns true.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ColorUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.RoundBackgroundSpan;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

public class ColumxtRender extends BaseColumRender {

    public ColumxtRender(Context context, @NonNull CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        super.initializeUI();

        ChannelIndexEntity.DataBean.ModuleDataBean data = dataBean.zlData.get(0);
        // Made visible first because the plain-name branch below is the only place that hides it;
        // without this, a name hidden on one call would stay hidden on the next.
        imageWidget.setVisibility(R.id.tvName, View.VISIBLE);

        if (data.icon != null && !TextUtils.isEmpty(data.icon.color) && !TextUtils.isEmpty(data.icon.name)) {
            int textColor = ColorUtil.parseColor(data.icon.color, 0xff13d281);
            // Example: icon name "Top" and name "Pick" give "Top Pick", and the span covers
            // characters 0 to 3, which is the icon name only; a null name gives "Top " instead.
            String replaceStr = (data.icon.name + " " + (data.name == null ? "" : data.name));
            SpannableString spannableString;
            spannableString = new SpannableString(replaceStr);

            // The badge is drawn with the parsed icon colour and white, and receives the pixel
            // values of 12 dp and 2 dp.
            RoundBackgroundSpan span = new RoundBackgroundSpan(context, textColor, Color.WHITE,
                    data.icon.name, ScreenUtil.dpToPx(context, 12), 0, ScreenUtil.dpToPx(context, 2));
            spannableString.setSpan(span, 0, data.icon.name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            imageWidget.setText(R.id.tvName, spannableString);
        } else {
            if (TextUtils.isEmpty(data.name)) {
                imageWidget.setVisibility(R.id.tvName, View.GONE);
            } else {
                imageWidget.setText(R.id.tvName, data.name);
            }
        }

        if (!ListUtil.isEmpty(data.images)) {
            // Pictures map by index to ivPic1, ivPic2 and ivPic3 with no corner rounding; extra
            // entries are ignored, and a null entry leaves its slot unset.
            ChannelIndexEntity.DataBean.ModuleDataBean.Image image = data.images.get(0);
            if (image != null) {
                imageWidget.setImageByUrl(context, R.id.ivPic1, image.url, com.teltenix.R.drawable.shape_placeholder);

            }
            if (data.images.size() >= 2) {
                image = data.images.get(1);
                if (image != null) {
                    imageWidget.setImageByUrl(context, R.id.ivPic2, image.url, com.teltenix.R.drawable.shape_placeholder);

                }
                if (data.images.size() >= 3) {
                    image = data.images.get(2);
                    if (image != null) {
                        imageWidget.setImageByUrl(context, R.id.ivPic3, image.url, com.teltenix.R.drawable.shape_placeholder);
                    }
                }
            }
        }
        return true;
    }
}
