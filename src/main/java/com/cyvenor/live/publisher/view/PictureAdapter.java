/*
 * Fills a GridView with square image cells, loading each entry's small image URL with Glide and
 * center-cropping it. Cell size is the grid's measured width divided by the column count. The
 * width is read once, on the grid's first global layout, after which the adapter refreshes itself.
 * The column count and list are set by the owning grid (PictureView); the adapter does not choose
 * them.
 */
package com.cyvenor.live.publisher.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.tools.data.discovery.DynamicImag;

import java.util.List;

public class PictureAdapter extends BaseAdapter {
    /**
     * Key for storing each cell's position with setTag(int, Object).
     */
    private static final int TAG =0xFF0000FF;
    private Context mContext;
    private List<DynamicImag> mImgList;
    private int mColumNum = 1;
    private int mWidth = 0;

    public PictureAdapter(Context context, List<DynamicImag> imgList,GridView gridview){
        setContext(context);
        setImgList(imgList);
        initWidth(gridview);
    }

    public int getColumNum() {
        return mColumNum;
    }

    public void setColumNum(int mColumNum) {
        this.mColumNum = mColumNum;
    }

    public List<DynamicImag> getImgList() {
        return mImgList;
    }

    public void setImgList(List<DynamicImag> mImgList) {
        this.mImgList = mImgList;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Before the first layout mWidth is 0, so cells are sized 0x0 until this listener fills in the
     * width and refreshes. For example, a 900 px wide grid with 3 columns gives 300 px cells.
     */
    private void initWidth(final GridView gridview) {
        ViewTreeObserver viewTreeObserver = gridview.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on API 16 and later. The mWidth == 0 check below
                    // keeps any later calls from changing the width once it is set.
                    gridview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (mWidth == 0) {
                    mWidth = gridview.getMeasuredWidth();
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getCount() {
        if (getImgList() != null) {
            return getImgList().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getImgList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(getContext());
            // The cast binds to density before the multiplication, so a density of 2.75 gives 2 px
            // of padding.
            int margin = (int) getContext().getResources()
                    .getDisplayMetrics().density * 1;
            imageView.setPadding(margin, margin, margin, margin);
        } else {
            imageView = (ImageView) convertView;
        }

        // Width and height are equal, so cells are square; mColumNum must be non-zero for this
        // division.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(mWidth / mColumNum, mWidth / mColumNum);
        imageView.setLayoutParams(lp);

        // Entries that are null or have no small URL get no Glide load.
        if (getImgList().get(position) != null && getImgList().get(position).getSmall() != null) {
            Glide.with(mContext).load(getImgList().get(position).getSmall()).centerCrop().into(imageView);
        }
        imageView.setTag( TAG,  position);
        return imageView;
    }
}
