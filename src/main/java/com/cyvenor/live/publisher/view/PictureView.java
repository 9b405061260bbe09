/*
 * Shows a post's images as a grid whose column count depends on how many images there are,
 * measured at full height. notifyChanged copies the given images into the view's own list. It then
 * picks 1, 2 or 3 columns and passes that list instance to PictureAdapter, which sizes the cells
 * from the grid width. Tapping a cell opens PicPreviewActivity with the big URLs of all images and
 * the tapped position.
 */
package com.cyvenor.live.publisher.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyvenor.live.publisher.pic.PicPreviewActivity;
import com.cyvenor.live.tools.data.discovery.DynamicImag;

import java.util.ArrayList;
import java.util.List;

public class PictureView extends GridView {
    private PictureAdapter mAdapter;
    private List<DynamicImag> mImgList;
    private boolean mIsDetails;

    public PictureView(Context context) {
        super(context);
        this.mIsDetails = false;
        init();
    }

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mIsDetails = false;
        init();
    }

    public PictureView(Context context, boolean isDetails) {
        super(context);
        this.mIsDetails = isDetails;
        init();
    }

    public List<DynamicImag> getImgList() {
        return mImgList;
    }

    public void setImgList(List<DynamicImag> mImgList) {
        this.mImgList = mImgList;
    }

    /**
     * Builds the big URLs in list order. Returns null only if setImgList(null) was called.
     */
    public ArrayList<String> toStringList() {
        ArrayList<String> bigPictures = null;
        if (this.getImgList() != null) {
            bigPictures = new ArrayList<>();
            for (int i = 0; i < this.getImgList().size(); i++) {
                bigPictures.add(this.getImgList().get(i).getBig());
            }
        }
        return bigPictures;
    }

    private void init() {
        if (mImgList == null) {
            mImgList = new ArrayList<>();
        }

        // The fresh list instance is also handed to the adapter, so notifyChanged's in-place clear
        // and addAll are visible to the adapter without passing a new list.
        mImgList = new ArrayList<>();
        mAdapter = new PictureAdapter(getContext(), mImgList, this);
        setAdapter(mAdapter);
        // The initial call with the empty list sets a single column.
        notifyChanged(mImgList);

        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PicPreviewActivity.class);
                intent.putStringArrayListExtra("piclists", toStringList());
                intent.putStringArrayListExtra("picselectlists", toStringList());
                intent.putExtra("type", 1);
                intent.putExtra("position", position);
                intent.putExtra("currentMode", 2);
                // 图片最大选择数目6张
                intent.putExtra("maxSelectCount", 6);
                intent.putExtra("showCursor", true);

                getContext().startActivity(intent);
            }
        });
    }

    /**
     * The given list is copied into the view's own list. Passing getImgList() itself is allowed,
     * as its contents are taken before the view's list is cleared.
     */
    public void notifyChanged(List<DynamicImag> list) {
        List<DynamicImag> source = list == null ? null : new ArrayList<>(list);
        mImgList.clear();
        if (source != null) {
            mImgList.addAll(source);
        }

        // 0 or 1 images give 1 column, 2 and 4 give 2 (4 as a 2x2 block), and 3 or 5 or more give
        // 3.
        int columNum = 1;
        if (mImgList.size() == 2 || mImgList.size() == 4) {
            columNum = 2;
        } else if (mImgList.size() == 3 || mImgList.size() > 4) {
            columNum = 3;
        }

        setNumColumns(columNum);
        // The adapter needs the same column count as the grid to size its square cells.
        mAdapter.setColumNum(columNum);
        mAdapter.setImgList(mImgList);
        mAdapter.notifyDataSetChanged();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. With
        // AT_MOST, the grid measures all its rows and reports its full content height instead of a
        // scrolling window.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
