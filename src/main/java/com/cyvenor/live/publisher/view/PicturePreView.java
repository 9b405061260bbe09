/*
 * Shows a list of images as a swipeable full-size pager with a row of dot indicators along the
 * bottom. updatePictureList passes the small image URLs to the pager adapter and rebuilds one dot
 * per image with the first selected. Page changes move the selected dot. Tapping a page opens
 * PicPreviewActivity with the big URLs and the tapped position. Pages and dots line up because
 * both come from the same list in the same order.
 */
package com.cyvenor.live.publisher.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.live.R;
import com.cyvenor.live.publisher.pic.ImagesPagerAdapter;
import com.cyvenor.live.publisher.pic.OnPageClickListener;
import com.cyvenor.live.publisher.pic.PicPreviewActivity;
import com.cyvenor.live.tools.data.discovery.DynamicImag;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PicturePreView extends FrameLayout implements ViewPager.OnPageChangeListener,
        OnPageClickListener {

    /**
     * 图片轮子
     */
    private ViewPager mPager;

    /**
     * 图片轮子adapter
     */
    private ImagesPagerAdapter mPagerAdapter;

    private List<DynamicImag> mImagesList = null;

    /**
     * Dot row; child i stands for pager page i.
     */
    private LinearLayout mCusor;

    /**
     * Only the constructor used for inflation from layout XML is provided.
     */
    public PicturePreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * The pager is added first, so the dot row added after it draws on top. The dot row's 15 dp
     * bottom margin is converted to pixels.
     */
    private void initView() {
        LayoutParams params;

        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mPager = new ViewPager(getContext());
        mPager.setBackgroundColor(Color.BLACK);
        addView(mPager, params);

        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = ScreenUtils.dip2px(getContext(), 15);
        mCusor = new LinearLayout(getContext());
        mCusor.setGravity(Gravity.CENTER);
        mCusor.setOrientation(LinearLayout.HORIZONTAL);
        addView(mCusor, params);

        // The adapter starts with no list; pages appear after updatePictureList.
        mPagerAdapter = new ImagesPagerAdapter(getContext(), null);
        mPagerAdapter.setOnPageClickListener(this);
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(this);
    }

    /**
     * Returns big or small URLs in mImagesList order, so an index into the result matches a pager
     * page. Returns an empty list when no images are set.
     */
    private ArrayList<String> getPicList(boolean isBig) {
        ArrayList<String> pic = new ArrayList<>();
        if (mImagesList != null) {
            for (DynamicImag dynamicImg : this.mImagesList) {
                if (isBig) {
                    pic.add(dynamicImg.getBig());
                } else {
                    pic.add(dynamicImg.getSmall());
                }
            }
        }

        return pic;
    }

    public void updatePictureList(List<DynamicImag> imagesList) {
        // The list is stored first because getPicList reads mImagesList; the dots are then reset
        // with index 0 selected.
        this.mImagesList = imagesList;
        if (mPagerAdapter != null) {
            List<String> pic = getPicList(false);
            mPagerAdapter.update(pic);
            initPointView(pic.size(), 0);
        }
    }

    /**
     * Rebuilds every dot: each is a 20x20 px ImageView with 8 px side margins, and its selected
     * state drives the selector drawable. For example, length 3 and currentPosition 1 gives three
     * dots with the middle one selected.
     */
    public void initPointView(int length, int currentPosition) {
        if (mCusor == null)
            return;

        mCusor.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.cursor_point_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,
                    20);
            // 设置ImageView的左右边距
            params.leftMargin = 8;
            params.rightMargin = 8;
            imageView.setLayoutParams(params);
            if (i == currentPosition) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            mCusor.addView(imageView);
        }
    }

    /**
     * Only toggles selection on the existing dots. An index past the last dot leaves all of them
     * unselected.
     */
    public void updatePointView(int index) {
        if (mCusor == null)
            return;

        int length = mCusor.getChildCount();
        for (int i = 0; i < length; i++) {
            ImageView imageView = (ImageView) mCusor.getChildAt(i);
            if (i == index) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
    }

    @Override
    public void onPageClickListener(View view, int position) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PicPreviewActivity.class);
        ArrayList<String> list = getPicList(true);
        intent.putStringArrayListExtra("piclists", list);
        intent.putExtra("type", 1);
        intent.putExtra("position", position);
        intent.putExtra("currentMode", 2);
        intent.putExtra("showCursor", true);
        intent.putExtra("downloadPic", true);

        getContext().startActivity(intent);
    }

    /**
     * Required by the listener interface; scroll offsets are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the selected dot in step with the pager's current page.
        updatePointView(index);
    }

    @Override
    public void onPageScrollStateChanged(int scrolling) {

    }
}
