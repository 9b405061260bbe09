/*
 * Supplies guide pages to a ViewPager, one page per data entry. The constructor inflates every
 * page view up front into a list that runs parallel to the data list. instantiateItem attaches the
 * view at a position to the container and fills its background image and two texts from the
 * matching entry; destroyItem detaches it. Because the views are kept in the list, a page scrolled
 * away and back reuses the same inflated view, and isViewFromObject matches pages by identity.
 */
package com.cyvenor.ui.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.activity.R;
import com.cyvenor.net.entity.GuideListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description：引导页适配器
 */
public class GuidePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Pre-inflated page views in the same order and count as data, so views.get(i) always belongs
     * to data.get(i).
     */
    private List<View> views;
    private List<GuideListEntity.DataBean> data;

    public GuidePagerAdapter(Context context, @NonNull List<GuideListEntity.DataBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        views = new ArrayList<>();
        for (GuideListEntity.DataBean bean : data) {
            // The loop variable is not read; the loop only makes one view per entry. A null parent
            // means the root's layout params are not resolved against a container.
            views.add(inflater.inflate(R.layout.item_template_guide, null));
        }
    }

    @Override
    public int getCount() {
        // The count follows data, so it equals views.size() once the constructor has run.
        return data == null ? 0: data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The page must be attached before it is returned. destroyItem removes it again, so a view
        // is never attached twice at once.
        container.addView(view);
        GuideListEntity.DataBean bean = data.get(position);

        ImageView ivBg = view.findViewById(R.id.ivBackground);
        TextView tvTitleZh =  view.findViewById(R.id.tvTitleZh);
        TextView tvTitleEn = view.findViewById(R.id.tvTitleEn);

        // A value of -1 means no color, and the layout's default color stays.
        if (bean.titleColorId != -1) {
            tvTitleZh.setTextColor(context.getResources().getColor(bean.titleColorId));
        }
        if (bean != null) {
            if (ivBg != null && bean.imageId != -1)
                ivBg.setImageResource(bean.imageId);
            if (tvTitleZh != null)
                tvTitleZh.setText(bean.title);
            if (tvTitleEn != null)
                tvTitleEn.setText(bean.desc);
        }
        // The view itself is the page key that isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
