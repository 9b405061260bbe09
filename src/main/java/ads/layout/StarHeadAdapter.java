/*
 * Binds a row of star avatars with names, where the item at selectedPosition gets a highlighted
 * background and, when the header ad defines one, a selection icon whose successful load sends the
 * ad's tab events. A full bind loads avatar and name. A bind whose first payload is
 * UPDATE_SELECT_STATE only reruns updateBackground and bindSelectedIcon, so callers can move the
 * selection without reloading avatars. The highlight comes from headerAd.style: a background
 * image, else selColor, else a fixed fallback color. An optional extra view set through
 * setHeaderView is appended as a footer of type VIEW_TYPE_HEADER.
 */
package ads.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.BaseDynamicAdapter;
import com.teltenix.model.StarInfo;
import com.teltenix.model.StarsBean;
import com.teltenix.model.baike.StarHeaderAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import ad.reporter.AdEventReporter;
import app.image.callback.BaseCallback;
import app.image.callback.BitmapCallback;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

import java.util.List;

/**
 * <pre>
 *     desc   : 内嵌广告头部游标适配器
 * </pre>
 */
public class StarHeadAdapter extends BaseDynamicAdapter<StarsBean> {

    public static final int VIEW_TYPE_HEADER = 2;
    /**
     * Pass this as the notify payload when only the selection changed; any other non-empty payload
     * makes onPostBind skip the row entirely.
     */
    public static String UPDATE_SELECT_STATE = "update_select_state";
    public String TAG = "InnerAiHeadAdapter";
    /**
     * Index of the highlighted item; it starts at 0, so the first item counts as selected until
     * setSelectedPosition is called.
     */
    public int selectedPosition;
    /**
     * Returned as the footer count: 0 until setHeaderView sets it to 1.
     */
    public int headerViewType;

    public Context context;
    public View headerView;
    public boolean headerAdded;
    public StarHeadListener listener;
    /**
     * Source of the selection styles, URLs and events; while null, the selected item gets the
     * fixed fallback color and no icon.
     */
    public StarHeaderAd headerAd;
    /**
     * Created once per adapter and used to send the header ad's events after the selection icon
     * loads.
     */
    public AdEventReporter adHelper;

    public StarHeadAdapter(Context context, List<StarsBean> data) {
        super(data, context);
        this.context = context;
        adHelper = new AdEventReporter(context);
    }

    @Override
    public void onPostBind(AdViewHolder holder, final int position, final StarsBean bean, List<Object> payloads) {
        TextView name = holder.findView(ResourceIds.Id.name);
        final RelativeLayout rlHead = holder.findView(ResourceIds.Id.rl_head);
        SimpleDraweeView head = holder.findView(ResourceIds.Id.head);
        //标签游标
        final SimpleDraweeView adheadRl = holder.findView(ResourceIds.Id.adhead);

        // The listener is read at click time, so one set after binding still gets clicks; the
        // position passed is the one captured at this bind.
        rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onHeadClick(bean, position);
                }
            }
        });

        StarInfo info = bean.getInfo();
        // Without a StarInfo nothing else is bound, although the click handler above is still
        // attached.
        if (info != null) {
            if (payloads == null || payloads.size() == 0) {
                String url;
                ImageRequestOptions options;
                // A non-empty default head URL wins; otherwise the header photo URL is loaded with
                // an added region option built from the four values below. Both paths use the same
                // circular placeholder.
                if (!TextUtils.isEmpty(info.getDefaultHead())) {
                    url = info.getDefaultHead();
                    options = ImageRequestOptions.builder(ImageLoader.DEFAULT_OPTIONS).setCircle(true).setFadeIn(true).setPlaceholder(ResourceIds.Drawable2.inner_head_default).build();
                } else {
                    PlayStateEvent event = new PlayStateEvent(0f, 0f, 0.5f, 0.5f);
                    options = ImageRequestOptions.builder(ImageLoader.DEFAULT_OPTIONS).setCircle(true).setFadeIn(true).setPlaceholder(ResourceIds.Drawable2.inner_head_default).setRegion(event).build();
                    url = info.getHeaderPhotoUrl();
                }
                ImageLoader.loadUrl(head, url, options, null);
                name.setText(StringUtils.ellipsize(info.getName(), 6));

                updateBackground(bean, rlHead, position);
                bindSelectedIcon(adheadRl, position);

            } else if (UPDATE_SELECT_STATE.equals(payloads.get(0))) {
                // Partial rebind: avatar and name stay as they are, and only the selection state
                // is recomputed.
                updateBackground(bean, rlHead, position);
                bindSelectedIcon(adheadRl, position);
            }
        }
    }

    /**
     * Decides by position alone and does nothing on null or empty data; the selected item is
     * highlighted and every other item is reset, which also clears a highlight left on a reused
     * holder.
     */
    public final void updateBackground(StarsBean bean, ViewGroup rlHead, int position) {
        if (mData != null && mData.size() > 0) {
            if (selectedPosition == position) {
                applySelectHeadBackground(rlHead);
            } else {
                resetBackground(rlHead);
            }
        }
    }

    public final void bindSelectedIcon(final ImageView selectedIconView, int position) {
        if (selectedIconView == null || mData == null || mData.size() <= 0) {
            return;
        }
        //显示标签
        if (selectedPosition == position && headerAd != null && headerAd.style != null &&
                !TextUtils.isEmpty(headerAd.style.selIcon)) {

            // Reached only for the selected item with a non-empty selIcon; every other case falls
            // to the else branch and hides the icon.
            ViewUtils3.setVisibilitySafe(selectedIconView, View.VISIBLE);

            ImageLoader.loadUri(selectedIconView, Uri.parse(headerAd.style.selIcon),
                    ImageRequestOptions.builder(ImageLoader.DEFAULT_OPTIONS).setScaleType(0)
                            .build(), new BaseCallback() {
                        @Override
                        public void onError() {
                            SourceKitLogger.log(TAG, "onError ");
                            if (listener != null) {
                                // Load failures go to the listener with code 301006 and the icon
                                // URL.
                                listener.onLoadError(301006, headerAd.style.selIcon);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // Every successful icon load sends headerAd.events, so binding the
                            // selected item again sends them again.
                            if (adHelper != null) {
                                //报曝光
                                adHelper.sendTabEvents(headerAd.events, true);
                            }
                        }
                    });

        } else {
            ViewUtils3.setVisibilitySafe(selectedIconView, View.GONE);
        }
    }

    /**
     * 设置选中的head背景
     */
    public final void applySelectHeadBackground(final ViewGroup rlHead) {
        // resetBackground also returns at once on null, so this branch only exits early.
        if (rlHead == null) {
            resetBackground(rlHead);
            return;
        }
        //设置头部背景图
        if (headerAd != null && headerAd.style != null) {
            if (!TextUtils.isEmpty(headerAd.style.selectHeadImg)) {
                // Clearing to transparent first keeps the previous color from showing while the
                // bitmap loads.
                resetBackground(rlHead);
                ImageLoader.loadBitmap(context, headerAd.style.selectHeadImg, new BitmapCallback() {
                    @Override
                    public void onError() {
                        // On failure the item falls back to the selColor color, and the listener
                        // gets code 301006 with the image URL.
                        rlHead.setVisibility(View.VISIBLE);
                        setGroupColor(rlHead, headerAd.style.selColor);
                        if (listener != null) {
                            listener.onLoadError(301006, headerAd.style.selectHeadImg);
                        }
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        try {
                            // The bitmap replaces the GradientDrawable background, so later
                            // resetBackground calls on this view take its non-gradient branch.
                            rlHead.setBackground(new BitmapDrawable(bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                rlHead.setVisibility(View.VISIBLE);
                setGroupColor(rlHead, headerAd.style.selColor);
            }
        } else {
            // Without header ad styles the selected item uses the fixed fallback color.
            ViewUtils3.setVisibilitySafe(rlHead, View.VISIBLE);
            setGroupColor(rlHead, "#EB5528");
        }
    }

    /**
     * 设置背景颜色
     */
    public final void setGroupColor(ViewGroup root, String selectColor) {
        if (root == null) {
            return;
        }

        // An empty color string falls back to "#EB5528", the same default the rest of the adapter
        // uses.
        if (TextUtils.isEmpty(selectColor)) {
            selectColor = "#EB5528";
        }

        // Expects the view's background to be a GradientDrawable. mutate() gives this view its own
        // drawable state, so recoloring does not change other views inflated from the same
        // resource.
        GradientDrawable gradientDrawable = (GradientDrawable) root.getBackground();
        if (gradientDrawable != null) {
            gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
            gradientDrawable.setColor(StringUtils.parseColor(selectColor));
            root.setBackground(gradientDrawable);
        }
    }

    /**
     * 重置head背景
     */
    public final void resetBackground(ViewGroup view) {
        if (view == null) {
            return;
        }
        // A gradient background keeps its shape and only turns transparent; any other background
        // is removed, since Color.TRANSPARENT is 0 and setBackgroundResource(0) clears it.
        if (view.getBackground() instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) view.getBackground();
            if (gd != null) {
                gd.setColor(Color.TRANSPARENT);
                view.setBackground(gd);
            }

        } else {
            view.setBackgroundResource(Color.TRANSPARENT);
        }
    }


    /**
     * Only stores the index; rows redraw when the caller notifies them, ideally with
     * UPDATE_SELECT_STATE so avatars are not reloaded.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The footer count changes from 0 to 1 without a notify call here, so the adapter has to be
     * refreshed before the view appears.
     */
    public void setHeaderView(View headerView) {
        headerViewType = 1;
        this.headerView = headerView;
    }

    public void setListener(StarHeadListener listener) {
        this.listener = listener;
    }

    public void setHeaderAd(StarHeaderAd headerAd) {
        this.headerAd = headerAd;
    }

    /**
     * Every footer position gets VIEW_TYPE_HEADER, which onCreateViewHolder maps to the stored
     * headerView.
     */
    @Override
    public int getFooterType(int position) {
        return VIEW_TYPE_HEADER;
    }

    @Override
    public int getFooterCount() {
        return headerViewType;
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return ResourceIds.Layout2.inner_scheme_head_item;
    }

    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same headerView instance is wrapped each time rather than inflated from a layout.
        if (viewType == VIEW_TYPE_HEADER) {
            return new AdViewHolder(headerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    /**
     * 下游列表点击监听器
     */
    public interface StarHeadListener {
        void onHeadClick(StarsBean item, int position);

        void onLoadError(int errorType, String url);
    }
}
