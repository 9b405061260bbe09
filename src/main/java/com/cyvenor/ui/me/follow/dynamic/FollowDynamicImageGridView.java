/*
 * Lays out at most three image children in one horizontal row, sized from the available width and
 * an optional divider. setImageURL keeps the first three URLs and creates one clickable
 * placeholder ImageView per URL. onMeasure picks the cell size from the child count, and onLayout
 * places the cells. After the first layout following each setImageURL, a posted task loads the
 * URLs into the children. GIF URLs are loaded as animated, autoplaying images.
 */
package com.cyvenor.ui.me.follow.dynamic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.CollectionUtils;
import com.teltenix.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态卡片图片控件
 */

public final class FollowDynamicImageGridView extends FrameLayout {
    /**
     * Side of one square cell in pixels, recomputed in every onMeasure and read by onLayout and
     * getGridSize.
     */
    private int gridSize;
    private int rows;
    private int columns;

    private int dividerSize;
    @Nullable
    private List<String> imageUrls;
    /**
     * Ensures the image-loading task is posted only once per setImageURL; setImageURL clears it
     * again.
     */
    private boolean posted;
    private OnGridClickListener gridClickListener;


    public void setOnGridClickListener(OnGridClickListener listener) {
        this.gridClickListener = listener;
    }

    public FollowDynamicImageGridView(Context context) {
        this(context, null);
    }

    public FollowDynamicImageGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowDynamicImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width always follows the given size; height is the computed one unless the parent asks
        // for an exact height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int calHeight = 0;

        gridSize = 0;
        rows = 0;
        columns = 0;
        int childCount = getChildCount();
        // Zero children or more than three are not measured; all children are removed and the cell
        // size stays 0, so onLayout places nothing.
        if (childCount <= 0 || childCount > 3) {
            removeAllViews();
        } else {
            // With width 900 and divider 6: one child gets a 600 cell and a height of 900; two
            // children get (900 - 6) / 2 = 447 each; three get (900 - 12) / 3 = 296 each, and the
            // height equals the cell.
            if (childCount == 1) {
                gridSize = widthSize * 2 / 3;
                columns = 1;
                rows = 1;
                calHeight = widthSize;
            } else if (childCount == 2) {
                gridSize = (widthSize - dividerSize) / 2;
                calHeight = gridSize;
                rows = 1;
                columns = 2;
            } else {
                gridSize = (widthSize - dividerSize * 2) / 3;
                calHeight = gridSize;
                rows = 1;
                columns = 3;
            }
            // Each child is forced to an exact square of the cell size.
            int gridSpec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            measureChildren(gridSpec, gridSpec);
        }
        int measureWidth = widthSize;
        int measureHeight = MeasureSpec.EXACTLY == heightMode ? heightSize : calHeight;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        if (gridSize <= 0) {
            return;
        }
        if (rows <= 0 || columns <= 0) {
            return;
        }

        // rows is always 1 here, so children go left to right, each offset by one cell plus one
        // divider.
        for (int row = 0; row < rows; row++) {
            int childTop = row * (gridSize + dividerSize);
            for (int col = 0; col < columns; col++) {
                int index = row * columns + col;
                if (index >= childCount) {
                    break;
                }
                int childLeft = col * (gridSize + dividerSize);
                View childView = this.getChildAt(index);
                childView.layout(childLeft, childTop, childLeft + childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
            }
        }

        if (!posted) {
            posted = true;
            // Loading waits for a post after layout, so the ImageViews already have their final
            // size. It does nothing if the stored URL count no longer matches the child count.
            post(new Runnable() {
                @Override
                public void run() {
                    final int childCount = getChildCount();
                    List<String> urls = getImageUrls();
                    if (urls.size() != childCount) {
                        return;
                    }
                    for (int index = 0; index < childCount; index++) {
                        String imageURL = urls.get(index);
                        ImageView imageView = (ImageView) getChildAt(index);
                        // The GIF check is a case-insensitive suffix test on the URL, so ".GIF"
                        // also loads as animated.
                        if (imageURL.toLowerCase().endsWith(".gif")) {
                            ImageLoader.loadImage(imageView, imageURL, ImageOptions.from(ImageLoader.DEFAULT_OPTIONS).setAnimated(true).setAutoPlay(true).setPlaceholder(R.drawable.shape_placeholder).build(), null);
                        } else {
                            ImageLoader.load(imageView, imageURL, R.drawable.shape_placeholder);
                        }
                    }
                }
            });
        }
    }

    /**
     * 返回单个格子大小
     */
    public int getGridSize() {
        return gridSize;
    }

    public void setDividerSize(int dividerSize) {
        // Negative values are treated as 0, and an unchanged value returns early.
        if (dividerSize < 0) {
            dividerSize = 0;
        }
        if (this.dividerSize == dividerSize) {
            return;
        }
        this.dividerSize = dividerSize;
        setImageURL(getImageUrls());
    }

    public void setImageURL(final List<String> urls) {
        // An equal URL list returns before the views are rebuilt, so rebinding the same images
        // keeps the loaded bitmaps.
        if (imageUrls != null && imageUrls.equals(urls)) {
            return;
        }
        removeAllViews();
        // An empty or null list leaves the grid with no children and clears the stored URLs.
        if (CollectionUtils.isEmpty(urls)) {
            if (!CollectionUtils.isEmpty(imageUrls)) {
                imageUrls.clear();
            }
            return;
        }
        posted = false;
        List<String> selfUrls = getImageUrls();
        selfUrls.clear();

        // Only the first three URLs are kept, in order; the grid never shows more than three
        // cells.
        int maxCount = Math.min(urls.size(), 3);
        for (int i = 0; i < maxCount; i++) {
            selfUrls.add(urls.get(i));
        }
        int size = selfUrls.size();
        for (int i = 0; i < size; i++) {
            final int position = i;
            ImageView imageView = createImageView();
            addView(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridClickListener != null) {
                        // index is the cell position from 0 to 2, fixed when the view is created.
                        gridClickListener.onGridClick(v, position);
                    }
                }
            });
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rallerel.imgo.activity.R.styleable.FollowDynamicImageGridView);
        // The divider size is read from the first attribute of the view's styleable and defaults
        // to 0 pixels.
        this.dividerSize = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    private ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.shape_placeholder);
        return imageView;
    }

    @NonNull
    private List<String> getImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        return imageUrls;
    }

    public interface OnGridClickListener {
        void onGridClick(View view, int index);
    }
}
