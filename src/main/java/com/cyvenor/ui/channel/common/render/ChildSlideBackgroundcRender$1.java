/*
 * List adapter behind the horizontal child slide list. Each ModuleDataBean is bound into a card
 * sized as a fixed fraction of the screen width, with an image, optional corner and update badges,
 * title, subtitle and position-dependent margins. setUI is the callback the base adapter invokes;
 * it casts the item and delegates to bindItem, and every position uses the same item layout.
 */
package com.cyvenor.ui.channel.common.render;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

class ChildSlideBackgroundcRender$1 extends BaseListAdapter {
	final ChildSlideBackgroundcRender render;

	ChildSlideBackgroundcRender$1(final ChildSlideBackgroundcRender render, final List list) {
		super(list);
		this.render = render;
	}

	public void bindItem(final CommonViewHolder holder, final int position, final ChannelIndexEntity.DataBean.ModuleDataBean dataBean, @NonNull final List<Object> payloads) {
		// A null item returns early, leaving whatever a reused holder last displayed.
		if (dataBean == null) {
			return;
		}
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.cardView).getLayoutParams();
		// Card height is 79/375 and item width 140/375 of the screen width; at 1080 px that is 227
		// px and 403 px after integer division.
		layoutParams.height = ScreenUtil.getScreenWidth(render.context) * 79 / 375;
		final RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) holder.getView(R.id.itemView).getLayoutParams();
		layoutParams2.width = ScreenUtil.getScreenWidth(render.context) * 140 / 375;
		// phoneImgUrl is preferred, and imgHUrl is used only when it is empty.
		String imgUrl = dataBean.phoneImgUrl;
		if (TextUtils.isEmpty(imgUrl)) {
			imgUrl = dataBean.imgHUrl;
		}
		// Only the exact .gif or .GIF suffixes use the GIF loader; empty URLs go to the static
		// loader with the placeholder.
		if (TextUtils.isEmpty(imgUrl) || (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF"))) {
			holder.setImageByUrl(render.context, R.id.ivImg, imgUrl, com.teltenix.R.drawable.shape_placeholder);
		} else {
			holder.setGifUrl(render.context, R.id.ivImg, imgUrl);
		}

		if(dataBean.rightCorner != null && dataBean.rightCorner.length() > 0) {
			holder.setVisibility(com.rallerel.player.R.id.llRightCorner, View.VISIBLE);
			holder.setText(com.rallerel.player.R.id.tvRightCorner, dataBean.rightCorner);
			// The badge background comes from cornerType through parseIntOrDefault, with the
			// color_F06000 resource color as the fallback.
			holder.setBackground(com.rallerel.player.R.id.llRightCorner, render.parseIntOrDefault(dataBean.cornerType, render.context.getResources().getColor(com.teltenix.R.color.color_F06000)));
		} else {
			holder.setVisibility(com.rallerel.player.R.id.llRightCorner, View.GONE);
		}

		if (dataBean.updateInfo != null && dataBean.updateInfo.length() > 0) {
			holder.setVisibility(R.id.llRightUpdInfo, View.VISIBLE);
			holder.setText(R.id.tvRightUpdInfo, dataBean.updateInfo);
		} else {
			holder.setVisibility(R.id.llRightUpdInfo, View.GONE);
		}

		holder.setText(com.cyvenor.apm.R.id.tvTitle, dataBean.getTitle());
		if (TextUtils.isEmpty(dataBean.subName)) {
			holder.setVisibility(com.rallerel.player.R.id.tvSubTitle, View.GONE);
		} else {
			holder.setVisibility(com.rallerel.player.R.id.tvSubTitle, View.VISIBLE);
			holder.setText(com.rallerel.player.R.id.tvSubTitle, dataBean.subName);
		}

		// The same LayoutParams object as layoutParams2, fetched again from itemView.
		RecyclerView.LayoutParams ivLayoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.itemView).getLayoutParams();
		ivLayoutParams.rightMargin = ScreenUtil.dip2px(render.context, 6);
		// Both branches set leftMargin because holders are reused: only position 0 gets the 10 dp
		// leading inset, and the reset to 0 stops a holder reused from the first row from carrying
		// it elsewhere.
		if (position == 0) {
			ivLayoutParams.leftMargin = ScreenUtil.dip2px(render.context, 10);
		} else {
			ivLayoutParams.leftMargin = 0;
		}
	}

	@Override
	public int obtainLayoutResourceID(final int index) {
		return R.layout.item_template_child_slide_backgroundc_item;
	}

	@Override
	public void setUI(final CommonViewHolder holder, final int position, final Object dataBean, @NonNull final List list) {
		// The unchecked cast makes any list item of another type throw ClassCastException here.
		bindItem(holder, position, (ChannelIndexEntity.DataBean.ModuleDataBean) dataBean, (List<Object>) list);
	}
}
