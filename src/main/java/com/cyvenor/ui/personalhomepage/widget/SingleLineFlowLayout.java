/*
 * Shows identification tags in a single row. setData inflates one item per entry. onMeasure walks
 * the items in order, cuts or ellipsizes the first one that reaches the right edge, and removes
 * every later one. onLayout then places whatever remains from left to right. Removed items stay
 * gone until setData runs again.
 */
package com.cyvenor.ui.personalhomepage.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.personalhomepage.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SingleLineFlowLayout extends ViewGroup {
    /**
     * Gap after each item, used both when summing widths and when placing children.
     */
    private int itemSpacing;
    /**
     * Kept in child order; onMeasure removes trailing items from this list and from the children
     * together.
     */
    private List<View> itemViews = new ArrayList<>();

    public SingleLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemSpacing = ScreenUtil.dpToPx(context, 10F);
    }

    public void setData(List<UserInfoEntity.DataBean.IdentificationBean> validList) {
        // A null or empty list keeps the current tags instead of clearing them.
        if (validList == null || validList.isEmpty())
            return;
        itemViews.clear();
        removeAllViews();
        for (int i = 0; i < validList.size(); i++) {
            UserInfoEntity.DataBean.IdentificationBean item = validList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pesonal_account_type, this, false);
            TextView tvTag = view.findViewById(R.id.personal_tag_des);
            tvTag.setText(item.text);
            if (!TextUtils.isEmpty(item.icon)) {
                MgFrescoImageView icon = view.findViewById(R.id.personal_tag_icon);
                ImageLoader.loadImage(icon, item.icon);
                icon.setVisibility(View.VISIBLE);
            }
            // The label is stored as the item's tag so onMeasure can shorten or ellipsize it.
            view.setTag(tvTag);
            addView(view);
            itemViews.add(view);
        }
    }


    /**
     * 单行测量：放不下的标签截断宽度或追加省略号，之后的标签全部移除
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int colId = 0;
        int maxWidth = 0;
        int maxHeight = 0;
        boolean endThree = false;
        // Margin kept free at the right edge in both width tests.
        int widthvalue = ScreenUtil.dpToPx(getContext(), 5F);
        for (Iterator<View> it = itemViews.iterator(); it.hasNext(); ) {
            View next = it.next();
            colId++;
            if (endThree) {
                removeView(next);
                it.remove();
                continue;
            }
            measureChild(next, widthMeasureSpec, heightMeasureSpec);
            // This is the height of the last measured item, not of the tallest one.
            maxHeight = next.getMeasuredHeight();
            // Space from this item's left edge to the full width, used when the item is cut.
            int restWidth = widthSize - maxWidth;
            maxWidth += next.getMeasuredWidth() + itemSpacing;
            // True when the item's right edge passes the width minus the margin. With width 300,
            // spacing 30 and margin 15, widths 100 then 250 reach 380; 350 > 285, so the second
            // item is cut to 170.
            if (maxWidth-itemSpacing>widthSize-widthvalue){
                // An overflowing first item keeps its width; only the later items are dropped.
                if (colId!=1){
                    //裁剪加改动width
                    Object tag = next.getTag();
                    LayoutParams layoutParams = next.getLayoutParams();
                    layoutParams.width = restWidth;
                    next.setLayoutParams(layoutParams);
                    if (tag instanceof TextView) {
                        TextView textView = (TextView) tag;
                        LayoutParams layoutParamstext = textView.getLayoutParams();
                        layoutParamstext.width = LayoutParams.MATCH_PARENT;
                        textView.setLayoutParams(layoutParamstext);
                    }
                }
            }else if (widthSize - widthvalue - maxWidth < ScreenUtil.dpToPx(getContext(), 19F)+widthvalue) {
                Object tag = next.getTag();
                if (tag instanceof TextView) {
                    TextView textView = (TextView) tag;
                    String textViewText = textView.getText().toString();
                    // The plain text is cached under this id so repeated measure passes never
                    // stack a second suffix.
                    Object originalText = textView.getTag(R.id.personal_tag_des);
                    if (originalText instanceof String) {
                        textViewText = (String) originalText;
                    } else {
                        textView.setTag(R.id.personal_tag_des, textViewText);
                    }
                    textViewText = String.format(getContext().getString(R.string.account_type_ellipsis), textViewText);
                    textView.setText(textViewText);
                }
            } else {
                // The item fits with room to spare, so scanning continues.
                continue;
            }
            //去除标签
            endThree = true;
        }
        // Always reports the full available width, whatever the spec mode.
        setMeasuredDimension(widthSize, maxHeight);
    }

    /**
     * 当数据变化的时候，需要重新对控件的位置进行布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            itemView.layout(left, 0, left + itemView.getMeasuredWidth(),
                    0 + itemView.getMeasuredHeight());

            left += itemView.getMeasuredWidth() + itemSpacing;
        }
    }
}
