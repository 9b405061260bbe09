/*
 * Renders a multimedia search result row from the first ModuleData in renderData.data. bindItem
 * reuses the ViewHolder stored in the item view's tag, or creates and stores one. It then loads
 * the cover with a placeholder, sets the title, fills up to three template lines from desc, shows
 * the corner labels, and shows the read button only when btnType is 1. A click on the row passes
 * position 0 and the whole renderData to itemListener. With a null or empty data array nothing is
 * bound and the render is still returned.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.CornerTextBean;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import java.util.List;

public class MultimediaViewRender extends BaseResultViewRender {


    public MultimediaViewRender(@NonNull Context context, @NonNull CommonViewHolder holder, @NonNull SearchResultRenderData data) {
        super(context, holder, data);
    }

    @Override
    @WithTryCatchRuntime
    public BaseResultViewRender initializeUI() {
        return bindItem();
    }

    //分发给ViewHolder
    private BaseResultViewRender bindItem() {
        // Only data[0] is shown; any further modules in the array are ignored.
        if (renderData.data != null && renderData.data.length > 0) {
            SearchResultRenderData.ModuleData moduleData = renderData.data[0];
            ViewHolder holder;

            // The tag caches the holder so view lookups run once per item view; a tag of any other
            // type here would fail the cast.
            if (super.viewHolder.getItemView().getTag() != null) {
                holder = (ViewHolder) super.viewHolder.getItemView().getTag();
            } else {
                holder = new ViewHolder(super.viewHolder.getItemView());
                super.viewHolder.getItemView().setTag(holder);
            }

            //加载图片
            ImageLoader.load(holder.ivCover, moduleData.img, R.drawable.shape_placeholder);
            //主标题
            holder.tvTitle.setText(moduleData.title);
            //模板文案
            setTemplateTexts(moduleData.desc, holder);
            //右上角
            setCornerTextContent(holder.tvRightTopCorner, moduleData.rightTopCorner);
            //右下角
            setTextContent(holder.tvRightBottomCorner, moduleData.rightBottomCorner);
            //阅读按钮
            if (moduleData.btnType == 1) {
                // Any btnType other than 1, such as 0 or 2, hides the button and removes its
                // space.
                holder.rlReadBtn.setVisibility(View.VISIBLE);
            } else {
                holder.rlReadBtn.setVisibility(View.GONE);
            }


            // A new listener replaces the old one on every bind; it reads itemListener when
            // clicked, not when bound.
            super.viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });
        }
        return this;
    }

    //模板文案
    private void setTemplateTexts(@NonNull List<String> templateTexts, @NonNull ViewHolder holder) {
        // All three lines are reset first so a reused row never keeps template text from a
        // previous result, and INVISIBLE keeps their layout space. With two texts, lines one and
        // two show and line three stays hidden.
        holder.tvTemplateOne.setVisibility(View.INVISIBLE);
        holder.tvTemplateTwo.setVisibility(View.INVISIBLE);
        holder.tvTemplateThree.setVisibility(View.INVISIBLE);

        // A null list leaves all three hidden. Entries are not checked for emptiness, so an empty
        // string still makes its line visible.
        if (templateTexts != null) {
            if (templateTexts.size() > 0) {
                holder.tvTemplateOne.setText(templateTexts.get(0));
                holder.tvTemplateOne.setVisibility(View.VISIBLE);
            }
            if (templateTexts.size() > 1) {
                holder.tvTemplateTwo.setText(templateTexts.get(1));
                holder.tvTemplateTwo.setVisibility(View.VISIBLE);
            }
            if (templateTexts.size() > 2) {
                holder.tvTemplateThree.setText(templateTexts.get(2));
                holder.tvTemplateThree.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    @WithTryCatchRuntime
    protected void setCornerTextContent(@NonNull TextView textView, @Nullable final CornerTextBean textBean) {
        if (textBean != null) {
            if (!TextUtils.isEmpty(textBean.text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(textBean.text);
                // When color is empty the background is left as it was from any earlier bind.
                if (!TextUtils.isEmpty(textBean.color)) {
                    int defaultColor = AppContext.getContext().getResources().getColor(R.color.color_F06000);
                    // The color string is parsed with color_F06000 passed as the fallback value.
                    int color = ColorUtils.parseColor(textBean.color, defaultColor);
                    Drawable drawable = textView.getBackground();
                    // A shaped background is replaced by a new GradientDrawable with a 2 dp corner
                    // radius, so the rounded look stays. After the first such bind the background
                    // is a GradientDrawable, so later binds take this branch too. Otherwise a flat
                    // color is set.
                    if (drawable != null && drawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(color);
                        gradientDrawable.setCornerRadius(ScreenUtil.dip2px(AppContext.getContext(), 2f));
                        textView.setBackground(gradientDrawable);

                    } else {
                        textView.setBackgroundColor(color);
                    }

                }
            } else {
                // Empty text hides the label and removes its space, as does a null bean.
                textView.setVisibility(View.GONE);
            }


        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void setTextContent(@NonNull TextView textView, @Nullable final String text) {
        // Null or empty text hides the view with GONE.
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }

    }


    /**
     * Fields are filled by ButterKnife.bind from the matching ids under the item view.
     */
    static class ViewHolder {

        @BindView(com.rallerel.imgo.activity.R.id.mfiv_cover)
        ImageView ivCover;
        @BindView(com.cyvenor.apm.R.id.tv_title)
        TextView tvTitle;
        @BindView(com.rallerel.imgo.activity.R.id.tv_template_one)
        TextView tvTemplateOne;
        @BindView(com.rallerel.imgo.activity.R.id.tv_template_two)
        TextView tvTemplateTwo;
        @BindView(com.rallerel.imgo.activity.R.id.tv_template_three)
        TextView tvTemplateThree;
        @BindView(com.rallerel.imgo.activity.R.id.tv_right_top_corner)
        TextView tvRightTopCorner;
        @BindView(com.rallerel.imgo.activity.R.id.tv_right_bottom_corner)
        TextView tvRightBottomCorner;
        @BindView(com.rallerel.imgo.activity.R.id.rl_read_btn)
        RelativeLayout rlReadBtn;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
