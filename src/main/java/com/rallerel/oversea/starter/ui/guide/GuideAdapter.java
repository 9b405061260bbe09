package com.rallerel.oversea.starter.ui.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.oversea.starter.R;
import com.rallerel.oversea.starter.entity.GuideListEntity;

import java.util.List;

/**
 * Pages of the first-run guide: one page per item, showing its image, title and description.
 */
public class GuideAdapter extends PagerAdapter {

    public final Context context;
    public final List<GuideListEntity.DataBean> items;

    public GuideAdapter(Context context, @NonNull List<GuideListEntity.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_template_guide, container, false);
        GuideListEntity.DataBean item = items.get(position);
        ImageView background = page.findViewById(R.id.ivBackground);
        TextView title = page.findViewById(R.id.tvTitleZh);
        TextView desc = page.findViewById(R.id.tvTitleEn);
        // -1 means the item names no image or colour, and the layout's own stays.
        if (item.imageId != -1) {
            background.setImageResource(item.imageId);
        }
        if (item.titleColorId != -1) {
            title.setTextColor(context.getResources().getColor(item.titleColorId));
        }
        title.setText(item.title);
        desc.setText(item.desc);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
