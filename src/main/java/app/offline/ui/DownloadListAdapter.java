/*
 * Binds downloadable episodes to list rows: title, description, cover, an optional corner label,
 * and a download-state icon. When the item has a download task with info, the icon follows that
 * task's status code. Otherwise the icon shows whether a definition can be cached, and the title
 * is dimmed when it cannot. Rows are recycled, so each bind first resets the failed shadow, the
 * title colour and the visibility of the icon and animation; the branches then change only what
 * they need.
 */
package app.offline.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.offline.R2;
import app.util7.ScreenUtil;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

public class DownloadListAdapter extends CommonAdapter<DownloadItem> {

    public Context context;

    public DownloadListAdapter(Context context, List<DownloadItem> items) {
        super(items);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R2.layout.item_download_list;
    }

    @Override
    public void setUI(ViewHelper viewHelper, int position, DownloadItem downloadModel, @NonNull List<Object> payloads) {
        // The DownloadItem itself is dereferenced here without a check, so only a missing listBean
        // is tolerated.
        if (downloadModel.listBean == null)
            return;
        View llShadow = viewHelper.findView(R2.id.llShadowFailed);
        TextView tvTitle = viewHelper.findView(R2.id.tvTitle);
        MgFrescoImageView ivCover = viewHelper.findView(R2.id.ivCover);
        MgFrescoImageView ivDownloadState = viewHelper.findView(R2.id.ivState);
        SkinnableLottieImageView ivDownloading = viewHelper.findView(R2.id.ivDownloading);

        // Hidden by default; only the failed status cases below show it again.
        llShadow.setVisibility(View.GONE);

        viewHelper.setText(R2.id.tvTitle, downloadModel.listBean.sname);
        viewHelper.setText(R2.id.tvDesc, downloadModel.listBean.desc);
        // Reset to full white on every bind because the unavailable branch further down dims it.
        tvTitle.setTextColor(context.getResources().getColor(R2.color.color_FFFFFF));

        // The URL tag stops repeated loads when the same cover is rebound to a recycled row.
        if( ivCover.getTag(R2.id.tag_image_url)==null || !ivCover.getTag(R2.id.tag_image_url).equals(downloadModel.listBean.image)) {
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .withPlaceholderResId(R2.drawable.bg_image_placeholder)
                    .setScaleType(2)
                    .build();
            ImageLoader.load(ivCover, downloadModel.listBean.image, options, null);
            ivCover.setTag(R2.id.tag_image_url, downloadModel.listBean.image);
        }
        DownloadListEntity.DataBean.CornerLabelStyleBean cornerLabelStyle = downloadModel.listBean.cornerLabelStyle;
        // The corner label is shown only when a style exists and its font text is non-empty.
        if (cornerLabelStyle != null && !TextUtils.isEmpty(cornerLabelStyle.font)) {
            viewHelper.setTextColorRes(R2.id.llRightCorner, 0);
            viewHelper.setText(R2.id.tvRightCorner, cornerLabelStyle.font);
            GradientDrawable drawable = new GradientDrawable();
            // The background colour is the result of viewHelper.getResId on the style's color,
            // called with the F06000 colour resource as its second argument.
            drawable.setColor(viewHelper.getResId(cornerLabelStyle.color, context.getResources().getColor(R2.color.color_F06000)));
            float bottomLeftR = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6.0F);
            // GradientDrawable reads these as x/y radius pairs for top-left, top-right,
            // bottom-right and bottom-left. Only the top-right and bottom-left corners are
            // rounded, each by 6dp (18px at density 3).
            drawable.setCornerRadii(new float[]{0, 0, bottomLeftR, bottomLeftR, 0, 0, bottomLeftR, bottomLeftR});
            viewHelper.setImageDrawable(R2.id.llRightCorner, drawable);
        } else {
            viewHelper.setTextColorRes(R2.id.llRightCorner, View.GONE);
        }
        // 缓存状态
        ivDownloadState.setVisibility(View.VISIBLE);
        // The static icon is the default; only status 1 swaps it for the animated view.
        ivDownloading.setVisibility(View.GONE);
        if (downloadModel.downloadModel != null && downloadModel.downloadModel.getDownloadInfo() != null) {
            switch (downloadModel.downloadModel.getDownloadInfo().getStatus()) {
                // Statuses 2 and 3 share the same caching icon.
                case 2:
                case 3://缓存中
                    ivDownloadState.setImageResource(R2.drawable.icon_offline_download_list_caching);
                    break;
                case 1://下载中
                    ivDownloadState.setVisibility(View.GONE);
                    ivDownloading.setVisibility(View.VISIBLE);
                    break;
                case 4://缓存成功
                    ivDownloadState.setImageResource(R2.drawable.icon_offline_download_list_cached);
                    break;
                case 5:
                case 6:
                case 8:
                case 10://缓存失败
                    ivDownloadState.setImageResource(R2.drawable.icon_offline_download_list_failed);
                    llShadow.setVisibility(View.VISIBLE);
                    break;
                // For any other status code the icon's visibility stays as reset above, and no
                // image is set.
                default:
                    break;
            }
        } else {
            // With no task attached, the icon shows only whether a definition is available.
            if (downloadModel.definitionAvailable) {
                ivDownloadState.setImageResource(R2.drawable.icon_offline_download_list_cache_enable);
                tvTitle.setTextColor(context.getResources().getColor(R2.color.color_FFFFFF));
            } else {
                ivDownloadState.setImageResource(R2.drawable.icon_offline_download_list_cache_unable);
                tvTitle.setTextColor(context.getResources().getColor(R2.color.color_FFFFFF_50));
            }
        }
    }
}
