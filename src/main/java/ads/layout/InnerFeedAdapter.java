/*
 * Binds feed items into rows showing a cover image, a duration badge and a highlighted, shortened
 * title, with an optional single header view placed before them. setHeaderView stores that view
 * and inserts it at position 0. From then on getHeaderCount and getHeaderType make the base
 * adapter ask onCreateViewHolder for a VIEW_TYPE_FEED holder, which wraps the stored view instead
 * of inflating the item layout. selectColor and suffix should be set before binding, because every
 * title's highlight reads them.
 */
package ads.layout;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.BaseDynamicAdapter;
import com.teltenix.model.InnerFeedInfo;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.resource.ResourceIds;
import app.util6.ViewUtils3;
import ad.bidding.TimeUtils;

import java.util.List;

public class InnerFeedAdapter extends BaseDynamicAdapter<InnerFeedInfo> {

    /**
     * View type reported for the header row; onCreateViewHolder uses it to return the stored
     * header view rather than an inflated item.
     */
    public static final int VIEW_TYPE_FEED = 1;

    public View headerView;
    public boolean headerAdded;
    public String selectColor;
    public String suffix;


    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public InnerFeedAdapter(Context context) {
        super(context);
    }

    @Override
    public void onPostBind(AdViewHolder holder, int position, final InnerFeedInfo data, List<Object> payloads) {
        SimpleDraweeView cover = holder.findView(ResourceIds.Id.cover);
        RelativeLayout layoutTime = holder.findView(ResourceIds.Id.layout_time);
        TextView time = holder.findView(ResourceIds.Id.time);
        TextView recommendTitle = holder.findView(ResourceIds.Id.recommend_title);
        TextView content = holder.findView(ResourceIds.Id.content);

        // Only position 0 shows the recommend title; the else branch hides it again because
        // holders are reused across positions.
        if (position == 0) {
            ViewUtils3.setVisibilitySafe(recommendTitle, View.VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(recommendTitle, View.GONE);
        }
        // Appending "" turns a null cover URL into the text "null", so Uri.parse never receives
        // null.
        ImageLoader.loadUri(cover, Uri.parse(data.getCoverUrl() + ""), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).setScaleType(2).withCrossFade(true).build(), null);

        String durationText = TimeUtils.formatDuration(data.getDuration());
        if (!TextUtils.isEmpty(durationText)) {
            time.setText(durationText);
            // The default highlight color is written into the field here, so it only takes effect
            // once a row with a duration has been bound, and it then stays for every later row.
            if (TextUtils.isEmpty(selectColor)) {
                selectColor = "#EB5528";
            }
            ViewUtils3.setVisibilitySafe(layoutTime, View.VISIBLE);
        } else {
            time.setText("");
            ViewUtils3.setVisibilitySafe(layoutTime, View.INVISIBLE);
        }
        // The title is shortened with a limit of 30 before the highlight is applied with the
        // parsed color and the suffix.
        content.setText(StringUtils.highlightText(StringUtils.parseColor(selectColor), StringUtils.ellipsize(data.getTitle() + "", 30), suffix));
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return ResourceIds.Layout2.inner_feed_item;
    }

    @Override
    public int getHeaderType(int position) {
        return VIEW_TYPE_FEED;
    }

    @Override
    public int getHeaderCount() {
        return headerAdded ? 1 : 0;
    }

    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FEED) {
            return new AdViewHolder(headerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setHeaderView(View headerView) {
        if (headerView == null) {
            return;
        }
        // Setting the same view again returns early, so the adapter is not notified a second time.
        if (this.headerView != null && headerView == this.headerView) {
            return;
        }

        // Replacing an existing header reports the removal of position 0 before the insert, so the
        // header count the adapter sees stays at one.
        if (headerAdded) {
            notifyItemRemoved(0);
        }
        this.headerView = headerView;
        notifyItemInserted(0);
        headerAdded = true;
    }
}
