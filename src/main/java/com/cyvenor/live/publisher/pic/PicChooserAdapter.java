/*
 * Backs the photo picker grid: the constructor and setAlbumId ask PicQueryMgr for an album's
 * PicItems, and the result arrives through onQueryPicFinished, which replaces the list on the UI
 * thread. getView shows a cached thumbnail or a placeholder plus an async load, and binds a check
 * toggle whose changes add or remove the item's original path in mSelectItems within
 * mMaxSelectCount. Cell taps and accepted selection changes are reported to the
 * PicChooseUICallback, and the hosting screen can read or replace the selection list.
 */
package com.cyvenor.live.publisher.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.util.ArrayList;

public class PicChooserAdapter extends BaseAdapter implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, IPicQuery.IPicQueryFinished {

    public interface PicChooseUICallback {
        /**
         * 更新选择了多少张图片
         *
         * @param size
         */
        public void updateSelectCount(int size);

        /**
         * 去预览
         *
         * @param pos
         */
        public void goToPreviewMode(int pos);
    }

    private ArrayList<PicItem> mPicItems = new ArrayList<PicItem>();
    /**
     * Selection is kept by original path, not by position, so it is not cleared by a re-query or
     * an album switch; the contains checks keep each path at most once.
     */
    private ArrayList<String> mSelectItems = new ArrayList<String>();
    private AsyncImageLoader mImgLoader = new AsyncImageLoader();
    private PicChooseUICallback mUICallback;
    /**
     * Upper bound on mSelectItems; a value of 1 makes a new pick replace the old one instead of
     * being refused.
     */
    private int mMaxSelectCount = 9;
    private Context mContext;
    /**
     * onQueryPicFinished runs this on the UI handler so notifyDataSetChanged runs on the main
     * thread.
     */
    private Runnable mNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    public PicChooserAdapter(Context ctx, String albumId, PicChooseUICallback uiCallback) {
        mContext = ctx;
        mUICallback = uiCallback;

        // The result comes back through onQueryPicFinished; until then getCount is 0.
        PicQueryMgr.getInstance().queryPicList(albumId, this);
    }

    public void setAlbumId(String albumId) {
        PicQueryMgr.getInstance().queryPicList(albumId, this);
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    @Override
    public int getCount() {
        return mPicItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mPicItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertview, ViewGroup parent) {
        PicItem item = mPicItems.get(pos);
        if (item == null) {
            return null;
        }

        ItemHolder holder;
        if (convertview == null) {
            convertview = LayoutInflater.from(mContext).inflate(R.layout.publisher_picchooser_item, null);
            holder = new ItemHolder();
            holder.mImgThumb = (ImageView) convertview.findViewById(R.id.img_thumb);
            holder.mImgCheck = (ToggleButton) convertview.findViewById(R.id.img_check);

            convertview.setTag(holder);
        } else {
            holder = (ItemHolder) convertview.getTag();
            // Listeners are detached before the recycled row is rebound, so setChecked below does
            // not fire onCheckedChanged for this or the previous position.
            convertview.setOnClickListener(null);
            holder.mImgCheck.setOnCheckedChangeListener(null);

            Logger.d("img", "resused.. grid item..."
                    + "position:" + pos + "\n"
                    + " original url:" + (String) holder.mImgThumb.getTag() + "\n"
                    + " current url:" + item.mPathOrignal);
        }

        holder.mPosition = pos;

        // Thumbnails are looked up by original path; on a miss the placeholder shows until
        // AsyncImageLoader finishes for this view and position.
        Bitmap bitmap = PicCache.getInstance().getBitmap(item.mPathOrignal);
        if (bitmap == null) {
            holder.mImgThumb.setImageResource(R.drawable.publisher_defaultpic);
            mImgLoader.asyncLoadImage(holder.mImgThumb, item.mPathOrignal, pos);
        } else {
            holder.mImgThumb.setImageBitmap(bitmap);
            holder.mImgThumb.setTag(item.mPathOrignal);
        }

        /**
         * 当前图片被选择了
         */
        if (mSelectItems.contains(item.mPathOrignal)) {
            holder.mImgCheck.setChecked(true);
        } else {
            holder.mImgCheck.setChecked(false);
        }

        convertview.setOnClickListener(this);
        holder.mImgCheck.setOnCheckedChangeListener(this);
        // The toggle's tag carries the row position that onCheckedChanged uses to find its
        // PicItem, while the row's own tag is the holder that onClick reads.
        holder.mImgCheck.setTag(pos);

        return convertview;
    }

    @Override
	public void onClick(View view) {
        Object  obj = view.getTag();
        if (obj == null || !(obj instanceof ItemHolder)) {
            return;
        }

        ItemHolder holder = (ItemHolder) obj;
        PicItem item = mPicItems.get(holder.mPosition);
        if (item == null) {
            return;
        }

        mUICallback.goToPreviewMode(holder.mPosition);
	}

    @Override
    public void onCheckedChanged(CompoundButton button, boolean bChecked) {
        if (!(button instanceof ToggleButton)) {
            return;
        }

        int position = (Integer) button.getTag();
        PicItem item = mPicItems.get(position);

        //更新数据源
        if (bChecked) {
            if (!mSelectItems.contains(item.mPathOrignal)) {
                // At the limit with a limit of 1, the old pick is dropped and the grid redrawn so
                // its check clears. With a larger limit the toggle is forced back to unchecked
                // with its listener detached, so this method is not re-entered, and a toast is
                // shown; for example, with max 9 and 9 picked, a tenth is refused.
                if (mSelectItems.size() >= mMaxSelectCount) {
                    if (mMaxSelectCount == 1) {
                        //覆盖
                        mSelectItems.clear();
                        notifyDataSetChanged();
                    } else {
                        button.setOnCheckedChangeListener(null);
                        button.setChecked(false);
                        button.setOnCheckedChangeListener(this);

                        BaseToast.makeText(mContext, R.string.publisher_pic_max, Toast.LENGTH_SHORT);
                        return;
                    }
                }

                mSelectItems.add(item.mPathOrignal);
            }
        } else {
            if (mSelectItems.contains(item.mPathOrignal)) {
                mSelectItems.remove(item.mPathOrignal);
            }
        }

        // Reports the new size so the host can update its title and buttons.
        mUICallback.updateSelectCount(mSelectItems.size());
    }

    public ArrayList<String> getPicSelectLists() {
        // Returns the live list, so a caller that changes it changes the adapter's selection.
        return mSelectItems;
    }

    public void setPicSelectLists(ArrayList<String> lists) {
        // lists must be non-null, since its size is logged; the adapter then keeps that list
        // object itself.
        Logger.d("preview", "setPicSelectLists size :" + lists.size());
        mSelectItems = lists;
    }
    
    public ArrayList<String> getPicLists() {
        ArrayList<String> lists = new ArrayList<String>();
        // One entry per grid position, with an empty string for a missing path, so a grid position
        // handed to the preview indexes the same photo in this list.
        for (int i = 0; i < mPicItems.size(); i++) {
            PicItem item = mPicItems.get(i);
            if (item != null && item.mPathOrignal != null) {
                lists.add(item.mPathOrignal);
            } else {
                lists.add("");
            }
        }
        return lists;
    }

    class ItemHolder {
        public int mPosition;
        public ImageView mImgThumb;
        public ImageView mImgThumbMask;
        public ToggleButton mImgCheck;
    }

    class OnPicClick implements View.OnClickListener {
        PicItem mItem;
        Integer mPos;
        ToggleButton mImgCheck;

        public OnPicClick(int pos, PicItem item, ToggleButton check, ImageView mask) {
            mPos = pos;
            mItem = item;
            mImgCheck = check;
        }

        /**
         * Toggles one item's selection directly with the same limit rules as onCheckedChanged,
         * without touching the toggle view.
         */
        @Override
        public void onClick(View v) {
            if (!mSelectItems.contains(mItem.mPathOrignal)) {
                if (mSelectItems.size() >= mMaxSelectCount) {
                    if (mMaxSelectCount == 1) {
                        //覆盖
                        mSelectItems.clear();
                        notifyDataSetChanged();
                    } else {
                        BaseToast.makeText(mContext, R.string.publisher_pic_max, Toast.LENGTH_SHORT);
                        return;
                    }
                }

                mSelectItems.add(mItem.mPathOrignal);
            } else {
                mSelectItems.remove(mItem.mPathOrignal);
            }

            mUICallback.updateSelectCount(mSelectItems.size());
        }
    }

    @Override
    public void onQueryPicFinished(final ArrayList<PicItem> lists) {
        // The query may finish off the UI thread, so the list swap and refresh are both posted to
        // the UI handler; a null or empty result clears the grid.
        ImgWorkThread.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                mPicItems.clear();

                if (lists != null && !lists.isEmpty()) {
                    mPicItems.addAll(lists);
                }

                mNotifyRunnable.run();
            }
        });
    }
}
