/*
 * Binds the first element of dataList straight onto the block's own view holder as a single card,
 * with no recycler. init returns without binding when the list is empty or the holder is null.
 * Otherwise it fills the image and the type-specific float or description, then the name and
 * subtitle lines, the optional label, the corner icon and the selection state. The root layout's
 * click is wired to renderListener.innerClick. getList returns the whole dataList, though only the
 * first element is drawn.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class ImgTxtMulRender extends PlayerRender {

    public ImgTxtMulRender(Context context, PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryInfo,
                           List dataList, RenderListener mRenderListener) {
        super(context, viewHolder, videoInfo, categoryInfo, dataList, mRenderListener);
    }

    @WithTryCatchRuntime
    @Override
    public void init() {
        // A null or empty list, or a missing holder, leaves the view untouched and sets no click
        // listener.
        if (dataList == null || dataList.size() == 0)
            return;
        if (viewHolder == null)
            return;
        // Only the first item is shown
        final PlayerVideoBean bean = (PlayerVideoBean) dataList.get(0);
        viewHolder.setImageByUrl(context, R.id.ivImage, bean.image, R.drawable.shape_placeholder);
        // The description is hidden first and shown again only for type 1 or 3 with a non-empty
        // desc; type 2 shows the play count instead.
        viewHolder.setVisibility(R.id.tvDesc, View.GONE);
        if (bean.type == 1 || bean.type == 3) {
            viewHolder.setVisibility(R.id.rlPlFloat, View.GONE);
            if (!TextUtils.isEmpty(bean.desc)) {
                viewHolder.setVisibility(R.id.tvDesc, View.VISIBLE);
                viewHolder.setText(R.id.tvDesc, bean.desc);
            }
        } else if (bean.type == 2) {
            viewHolder.setVisibility(R.id.rlPlFloat, View.VISIBLE);
            viewHolder.setText(R.id.tvPlNum, String.valueOf(bean.plcount));
        }
        // Without a subtitle the name may use two lines; with one, the name and the subtitle get
        // one line each.
        if (TextUtils.isEmpty(bean.ntitle)) {
            ((TextView) viewHolder.getView(R.id.tvName)).setMaxLines(2);
            viewHolder.setVisibility(R.id.tvTitle, View.GONE);
        } else {
            ((TextView) viewHolder.getView(R.id.tvName)).setMaxLines(1);
            viewHolder.setVisibility(R.id.tvTitle, View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.tvTitle)).setMaxLines(1);
            viewHolder.setText(R.id.tvTitle, bean.ntitle);
        }
        viewHolder.setText(R.id.tvName, bean.name);
        viewHolder.setText(R.id.tvInfo, bean.info);
        // The label goes on the subtitle when one exists, else on info if it is visible and
        // non-empty, else on a forced-visible title with an empty base text.
        if (PlayerUtil.needsLabel(bean.videoId)) {
            if (viewHolder.getView(R.id.tvTitle).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(bean.ntitle)) {
                viewHolder.setText(R.id.tvTitle, buildLabelText(bean.ntitle));
            } else if (viewHolder.getView(R.id.tvInfo).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(bean.info)) {
                viewHolder.setText(R.id.tvInfo, buildLabelText(bean.info));
            } else {
                viewHolder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tvTitle, buildLabelText(""));
            }
        }
        // When there is no corner style, an empty color string is parsed with default 0 and the
        // font is empty.
        viewHolder.setCornerIcon(R.id.tvIconStyle, ColorUtils.parseColor(bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.color, 0),
                bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.font);
        // Both selected and related highlight the name; only selected shows the playing icon.
        viewHolder.setSelected(R.id.tvName, bean.selected || bean.related);
        viewHolder.setVisibility(R.id.ivPlayingIcon, bean.selected ? View.VISIBLE : View.GONE);
        // The receiver gets the full dataList and categoryInfo along with the clicked bean, even
        // though only one item is drawn.
        viewHolder.setOnClickListener(R.id.rootLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderListener.innerClick(bean, dataList, categoryInfo);
            }
        });
    }

    /**
     * Unlike ImgTxtFourRender, this returns the complete list rather than just the items drawn.
     */
    @Override
    public List getList() {
        return dataList;
    }
}
