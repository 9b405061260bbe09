/*
 * Shows a list of image entities as ViewPager pages, each page holding a PhotoView. setDataList
 * stores the list and inflates one page view per image up front, so viewList and imageList stay
 * index-aligned. instantiateItem then takes the prepared view for a position, detaches it from any
 * former parent, wires the long-press callback and starts loading the small image. destroyItem
 * removes nothing, so views stay cached and are re-added when a page comes back.
 */
package com.cyvenor.ui.me.follow.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.Logger2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.callback.ImageStateListener;
import com.cyvenor.net.entity.FollowDynamicEntity;
import com.cyvenor.widget.photoview.PhotoAttacher;
import com.cyvenor.widget.photoview.PhotoView;

import java.util.ArrayList;

public class PictureShowAdapter extends PagerAdapter {
    public static final String TAG = "PictureShowView";
    public static final int DEFAULT_POSITION = 0;
    private OnPhotoLongClickListener longPressListener;
    /**
     * Entries shown by the pager; getCount follows its size, and it is null after
     * setDataList(null).
     */
    private ArrayList<FollowDynamicEntity.ImageEntity> imageList = new ArrayList();
    /**
     * One inflated page per entry of imageList, at the same index.
     */
    private ArrayList<View> viewList = new ArrayList();
    private Context context;

    public PictureShowAdapter(Context context, ArrayList<FollowDynamicEntity.ImageEntity> list) {
        this.context = context;
        setDataList(list);
    }

    public void setOnPhotoLongClickListener(OnPhotoLongClickListener listener) {
        this.longPressListener = listener;
    }

    public void setDataList(ArrayList<FollowDynamicEntity.ImageEntity> list) {
        this.imageList = list;
        if (viewList != null) {
            viewList.clear();
        }
        // A null list leaves imageList null, so getCount reports 0 pages and viewList stays empty.
        if (list == null) {
            Logger2.info(TAG, "setDataList: dataList is null");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            viewList.add(LayoutInflater.from(context).inflate(R.layout.item_photoview, null));
        }
    }


    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = viewList.get(position);
        final FollowDynamicEntity.ImageEntity entity = imageList.get(position);
        // Because destroyItem never detaches pages, a revisited view may still sit in the
        // container. Adding a view that already has a parent throws IllegalStateException, so it
        // is removed first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        final PhotoView imageView = (PhotoView) view.findViewById(R.id.photoView);
        final PhotoAttacher attacher = imageView.getAttacher();

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longPressListener != null) {
                    // The third argument is always 0 here. Returning false leaves the long press
                    // unconsumed.
                    longPressListener.onPhotoLongClick(v, position , 0);
                }
                return false;
            }
        });

        loadImage(imageView, entity,attacher);
        container.addView(view);
        return view;
    }


    public void loadImage(PhotoView imageView, final FollowDynamicEntity.ImageEntity entity, final PhotoAttacher attacher) {
        if (imageView == null) {
            return;
        }

            ImageLoader.loadWithOptions(imageView, entity.small,
                    ImageOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setScaleType(1)
                            .setPlaceholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder)).build(), new ImageStateListener() {
                        @Override
                        public void onSuccess() {
                            // Runs only after a successful load, so the attacher updates against
                            // the loaded image.
                            attacher.update();
                        }

                        @Override
                        public void onError() {

                        }
                    });

    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    public interface OnPhotoLongClickListener {
        void onPhotoLongClick(View view, int position, int ContentId);
    }
}
