/*
 * Renders a user's home page as list rows of two kinds, chosen by each item's `type`. Type 0 shows
 * an intro text, and type 1 shows a titled grid of products three to a row. `getType` returns a
 * layout resource id, and `obtainLayoutResourceID` passes it through unchanged, so the view type
 * doubles as the layout to inflate. A work with more than six products shows only two rows plus a
 * "more" view. Tapping it records the position in `expandedPositions`, so later rebinds draw every
 * row. Each product cell reports taps to the optional `ProductClickListener`.
 */
package com.cyvenor.ui.fantuan.userhomepage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomePageProductListFragment;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanUserHomePageStarProductsResponse;
import com.cyvenor.ui.fantuan.utils.ImageExpandTextView;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class FantuanUserHomePageProductsListAdapter extends BaseListAdapter<FantuanUserHomePageProductListFragment.AdapterItem> {

    /**
     * Optional; it is read when a cell is tapped, not when it is bound, so a listener set after
     * binding still receives clicks.
     */
    private ProductClickListener itemClickListener;

    private Activity activity;

    /** Positions whose product list was expanded beyond the first two rows. */
    SparseBooleanArray expandedPositions = new SparseBooleanArray();

    /**
     * The activity supplies the inflater for the base class and later inflates the product rows.
     */
    public FantuanUserHomePageProductsListAdapter(Activity activity, List<FantuanUserHomePageProductListFragment.AdapterItem> items) {
        super(items, activity.getLayoutInflater());
        this.activity = activity;

    }

    public void setItemClickListener(ProductClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * View types here are already layout ids, so no mapping is needed.
     */
    @Override
    public int obtainLayoutResourceID(int layoutId) {
        return layoutId;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(final CommonViewHolder holder, final int itemPosition, final FantuanUserHomePageProductListFragment.AdapterItem item, @NonNull List<Object> payLoads) {

        if (item == null) {
            return;
        }
        // Unknown type values bind nothing, though `getType` still gives them the products layout.
        if (item.type == 1) {
            FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean work = item.work;

            TextView title = holder.getView(butterknife.R.id.title);
            title.setText(work.name);
            // Reset on every bind because a recycled holder may still show the "more" view from
            // another work.
            holder.getView(R.id.tvMore).setVisibility(View.GONE);
            int rowsCount = 0;

            if (work.data != null && work.data.size() > 0) {
                int size = work.data.size();
                LinearLayout contentView = holder.getView(com.facebook.R.id.content);
                // Rows are appended by hand below, so earlier rows from a recycled holder must be
                // dropped first.
                contentView.removeAllViews();
                for (int i = 0; i < size; i++) {
                    // Indices 0, 3, 6 and so on start a row, so seven products give rows 1 to 3.
                    if (i % 3 == 0) {
                        rowsCount += 1;
                        // `SparseBooleanArray.get` returns false for unseen positions. Collapsed
                        // works therefore stop at the start of the third row, that is, after six
                        // products.
                        if (!expandedPositions.get(itemPosition) && rowsCount > 2) {
                            holder.getView(R.id.tvMore).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    v.setVisibility(View.GONE);
                                    expandedPositions.put(itemPosition, true);
                                    // Appends rows for products 7 onward to the same container, so
                                    // the first six are not rebuilt.
                                    addMoreProducts(contentView, work);
                                }
                            });
                            // Leaves `setUI` entirely, so no later rows are built while collapsed.
                            return;
                        }
                        LinearLayout productsItem = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_fantuan_user_homepage_products_item, contentView, false);
                        contentView.addView(productsItem);
                        // The slice end is the row's full end, or the remainder on the last short
                        // row. With 7 products, i=6 and rowsCount=3 give 7<9, so the end is 6+1=7
                        // and the row holds one product.
                        bindProductRow(work.data.subList((rowsCount - 1) * 3, size < rowsCount * 3 ? i + (size % 3) : rowsCount * 3), productsItem);
                    }
                }
            }
        } else if (item.type == 0) {
            ImageExpandTextView ivIntro = holder.getView(R.id.ivIntro);
            ivIntro.setPrefixedText(item.nickName, item.intro, 4, 29);

        }

    }

    /**
     * Builds rows for products from index 6 onward, using the same three-per-row slicing as
     * `setUI`. Six or fewer products leave nothing to add.
     */
    private void addMoreProducts(LinearLayout contentView, FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean work) {
        if (work.data == null || work.data.size() <= 6) {
            return;
        }

        List<FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean.DataBean> dataBeans = work.data.subList(6, work.data.size());

        int size = dataBeans.size();
        int rowsCount = 0;
        for (int i = 0; i < size; i++) {
            if (i % 3 == 0) {
                rowsCount += 1;
                LinearLayout productsItem = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_fantuan_user_homepage_products_item, contentView, false);
                contentView.addView(productsItem);
                // With 8 products the tail holds 2. At i=0, 2<3 gives an end of 0+2=2, so one row
                // of two is built.
                bindProductRow(dataBeans.subList((rowsCount - 1) * 3, size < rowsCount * 3 ? i + (size % 3) : rowsCount * 3), productsItem);
            }
        }
    }

    private void bindProductRow(List<FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean.DataBean> dataBeans, View productsItem) {
        View frame1 = productsItem.findViewById(R.id.frame1);
        View frame2 = productsItem.findViewById(R.id.frame2);
        View frame3 = productsItem.findViewById(R.id.frame3);

        // All three cells start visible, then unused ones are hidden according to the slice size.
        frame1.setVisibility(View.VISIBLE);
        frame2.setVisibility(View.VISIBLE);
        frame3.setVisibility(View.VISIBLE);

        if (dataBeans.size() == 3) {
            bindProduct(dataBeans.get(0), frame1);
            bindProduct(dataBeans.get(1), frame2);
            bindProduct(dataBeans.get(2), frame3);
        } else if (dataBeans.size() == 2) {
            // `INVISIBLE` rather than `GONE` keeps the empty cell's space, so cells stay aligned
            // in columns across rows.
            frame3.setVisibility(View.INVISIBLE);

            bindProduct(dataBeans.get(0), frame1);
            bindProduct(dataBeans.get(1), frame2);
        } else {
            // Reached with one product; the row slicing never passes an empty slice.
            frame2.setVisibility(View.INVISIBLE);
            frame3.setVisibility(View.INVISIBLE);

            bindProduct(dataBeans.get(0), frame1);
        }

    }

    private void bindProduct(FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean.DataBean dataBeans, View frame1) {
        ImageView ivImage = frame1.findViewById(com.cyvenor.live.R.id.ivImage);
        ImageLoader.loadImage(ivImage, dataBeans.s_imgVerticalMpp);

        TextView rightBottomCorner = frame1.findViewById(R.id.right_bottom_corner);
        // `TextUtils.isEmpty` also treats null as empty, hiding the corner label.
        if (TextUtils.isEmpty(dataBeans.updateDesc)) {
            rightBottomCorner.setVisibility(View.GONE);
        } else {
            rightBottomCorner.setVisibility(View.VISIBLE);
            rightBottomCorner.setText(dataBeans.updateDesc);
        }
        TextView tvBottomTitle = frame1.findViewById(R.id.tvBottomTitle);
        tvBottomTitle.setText(dataBeans.clipName);

        frame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position argument is always 0 here; only the product itself identifies
                    // what was tapped.
                    itemClickListener.onProductClick(0, dataBeans);
                }
            }
        });
    }

    /**
     * Null items and unknown types fall back to the products layout.
     */
    @Override
    public int getType(int position) {
        FantuanUserHomePageProductListFragment.AdapterItem productItem = dataList.get(position);

        if (productItem == null) {
            return R.layout.item_fantuan_user_homepage_products;
        }
        if (productItem.type == 1) {
            FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean work = productItem.work;
            return getWorkLayout(work);
        } else if (productItem.type == 0) {
            return R.layout.fantuan_item_star_works_intro;
        }

        return R.layout.item_fantuan_user_homepage_products;
    }

    /**
     * Ignores its argument and returns the products layout. Being public and non-final, it can be
     * overridden.
     */
    public int getWorkLayout(FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean work) {
        return R.layout.item_fantuan_user_homepage_products;
    }

    /**
     * Receives taps on individual product cells.
     */
    public interface ProductClickListener {

        void onProductClick(int itemPosition, FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean.DataBean action);
    }
}
