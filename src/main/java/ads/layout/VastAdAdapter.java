/*
 * Adapts a list of VAST ads into list rows and also acts as the download callback. Each download
 * event finds the items whose DownLoadInfoStatus.downloadUrl matches the event URL, ignoring case,
 * and writes a status code or a progress value into them. It then notifies every row with
 * PAYLOAD_DOWNLOAD_STATE, so onPostBind rebinds only the download button. Start maps to status 1,
 * error and pause to 2, completion to 3 and cancel to 4, and bindDownloadButton turns those codes
 * back into button text or progress. fillDownloadText derives each item's status from its static
 * resource's click data.
 */
package ads.layout;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.viewgroup.dynamicview.BaseDynamicAdapter;
import com.renvivel.viewgroup.dynamicview.CommonDownProgressButton;
import com.teltenix.model.DownLoadInfoStatus;
import com.teltenix.model.VASTChannelAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.List;

import ad.landing.AdContext;
import app.download.DownloadCallback;
import app.resource.ResourceIds;
import app.util6.ViewUtils3;

public class VastAdAdapter extends BaseDynamicAdapter<VASTChannelAd> implements DownloadCallback {

    /**
     * Payload marker sent with range-change notifications; onPostBind compares the first payload
     * against it with equals.
     */
    public static String PAYLOAD_DOWNLOAD_STATE = "update_download_state";
    /**
     * 0 selects one holder layout and shows or hides the ad tag; any other value selects the other
     * layout. Set it before rows are created, because obtainLayoutResourceID reads it at that
     * point.
     */
    public int style;

    public VastAdAdapter(Context context) {
        super(context);
    }

    /**
     * Notifies every row, not just the matching ones, and passes the payload so RecyclerView does
     * a partial bind rather than a full rebind.
     */
    private void refreshDownloadState() {
        if (mData != null && mData.size() != 0) {
            notifyItemRangeChanged(0,mData.size(),PAYLOAD_DOWNLOAD_STATE);
        }
    }

    @Override
    public boolean canResume(String url) {
        // True only when some item with this URL has status 1.
        return isDownloading2(url);
    }

    /**
     * Items without a static resource or without a video click keep whatever status they had; null
     * or empty input does nothing.
     */
    public void fillDownloadText(List<VASTChannelAd> data) {
        if (data != null && data.size() > 0) {
            for (VASTChannelAd channelAd : data) {
                if (channelAd.getCurrentStaticResource() != null) {
                    if (channelAd.getCurrentStaticResource().getVideoClick() != null) {
                        channelAd.setDownLoadInfoStatus(channelAd.getCurrentStaticResource().getVideoClick()
                                .getSmallClickText(AdContext.getContext(),channelAd.getDiscription()));
                    }
                }
            }
        }
    }

    public void updateProgress(int progress, String url) {
        if (mData != null && mData.size() > 0 && !TextUtils.isEmpty(url)) {
            for (VASTChannelAd channelAd : mData) {
                DownLoadInfoStatus downLoadInfoStatus = channelAd.getDownLoadInfoStatus();
                // Every matching item is updated, so two ads that share a download URL move
                // together.
                if (downLoadInfoStatus != null && url.equalsIgnoreCase(channelAd.getDownLoadInfoStatus().downloadUrl)) {
                    downLoadInfoStatus.setProgress(progress);
                }
            }
            // Runs whenever the list and the URL are non-empty, even if no item matched.
            refreshDownloadState();
        }
    }

    public void updateDownloadStatus(int status, String url) {
        if (mData != null && mData.size() > 0 && !TextUtils.isEmpty(url)) {
            for (VASTChannelAd channelAd : mData) {
                DownLoadInfoStatus downLoadInfoStatus = channelAd.getDownLoadInfoStatus();
                if (downLoadInfoStatus != null && url.equalsIgnoreCase(channelAd.getDownLoadInfoStatus().downloadUrl)) {
                    downLoadInfoStatus.setIsDownloading(status);
                }
            }
            refreshDownloadState();
        }
    }

    /**
     * Scans for an item with status 1 and the same URL, ignoring case; an empty list or empty URL
     * gives false.
     */
    public final boolean isDownloading2(String url) {
        if (mData != null && mData.size() != 0) {
            if (!TextUtils.isEmpty(url)) {
                for (VASTChannelAd channelAd : mData) {
                    if (channelAd.getDownLoadInfoStatus() != null && channelAd.getDownLoadInfoStatus().getIsDownloading() == 1 && url.equalsIgnoreCase(channelAd.getDownLoadInfoStatus().downloadUrl)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final boolean isPaused(String url) {
        if (mData != null && mData.size() != 0) {
            if (!TextUtils.isEmpty(url)) {
                for (VASTChannelAd channelAd : mData) {
                    if (channelAd.getDownLoadInfoStatus() != null && channelAd.getDownLoadInfoStatus().getIsDownloading() == 2 && url.equalsIgnoreCase(channelAd.getDownLoadInfoStatus().downloadUrl)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when any item's non-empty download URL equals url, ignoring case, whatever its status.
     */
    public final boolean hasDownloadUrl(String url) {
        if (mData != null && mData.size() != 0) {
            if (!TextUtils.isEmpty(url)) {
                for (VASTChannelAd channelAd : mData) {
                    if (channelAd.getDownLoadInfoStatus() != null && !TextUtils.isEmpty(channelAd.getDownLoadInfoStatus().getDownloadUrl())) {
                        if (url.equalsIgnoreCase(channelAd.getDownLoadInfoStatus().downloadUrl)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final void bindDownloadButton(CommonDownProgressButton buttonDetail, DownLoadInfoStatus downLoadInfoStatus) {
        // Nothing is applied while the button is not visible, which is the case after onPostBind
        // finds no detail text.
        if (buttonDetail != null && downLoadInfoStatus != null && buttonDetail.getVisibility() == View.VISIBLE) {
            // E.g. status 2 shows the continue-download text; 3 marks the button finished and
            // shows the open text at progress 0; 4 resets it to unfinished with the detail text; 1
            // only moves the progress; any other code changes nothing.
            if (downLoadInfoStatus.getIsDownloading() == 2) {
                buttonDetail.setButtonText(AdContext.getContext().getResources().getString(ResourceIds.string.mgmi_common_continue_download));
            } else if (downLoadInfoStatus.getIsDownloading() == 3) {
                buttonDetail.setFinished(true);
                buttonDetail.setHasChange(true);
                buttonDetail.setProgressAndText(0, AdContext.getContext().getResources().getText(ResourceIds.string.mgmi_str_open));
            } else if (downLoadInfoStatus.getIsDownloading() == 4) {
                buttonDetail.setFinished(false);
                buttonDetail.setHasChange(false);
                buttonDetail.setProgressAndText(0, downLoadInfoStatus.getDetailText());
            } else if (downLoadInfoStatus.getIsDownloading() == 1) {
                buttonDetail.setProgress(downLoadInfoStatus.getProgress());
            }
        }
    }

    @Override
    public void onPostBind(AdViewHolder holder, int position, VASTChannelAd item, List<Object> payloads) {
        DownLoadInfoStatus downLoadInfoStatus = item.getDownLoadInfoStatus();
        CommonDownProgressButton buttonDetail = holder.findView(ResourceIds.id.buttonDetail);
        TextView textContent = holder.findView(ResourceIds.id.textContent);
        TextView subtitle = holder.findView(ResourceIds.id.subtitle);
        SimpleDraweeView adicon = holder.findView(ResourceIds.id.adicon);
        // An empty or null payload list means a full bind. Otherwise only the first payload is
        // checked, and only the button is rebound.
        if (payloads == null || payloads.size() == 0) {
            if (adicon != null && item.getCurrentStaticResource() != null){
                // The icon is loaded only when the item has a static resource.
                ImageLoader.loadUri(adicon,
                        Uri.parse(item.getCurrentStaticResource().getUrl()),
                        ImageRequestOptions.from(ImageLoader.DEFAULT_CONFIG).setPlaceholder(0).setRounded(true)
                                .setCornerRadius(15).build(), null);
            }
            // The ad tag is handled only for style 0; for other styles its visibility is left as
            // the layout sets it.
            if (style == 0){
                TextView adLog = holder.findView(ResourceIds.id.adtag);
                if (!item.isShowAdLog()) {
                    ViewUtils3.setVisibility(adLog, View.GONE);
                } else {
                    ViewUtils3.setVisibility(adLog, View.VISIBLE);
                }
            }
            if(downLoadInfoStatus!=null) {
                CharSequence text = downLoadInfoStatus.getDetailText();
                // Non-empty detail text shows the button with that text and hides the subtitle.
                // Otherwise, as when there is no status at all, the description goes into the
                // subtitle.
                if (!TextUtils.isEmpty(text)) {
                    buttonDetail.setVisibility(View.VISIBLE);
                    subtitle.setVisibility(View.GONE);
                    buttonDetail.setButtonText(text);
                } else {
                    buttonDetail.setVisibility(View.GONE);
                    subtitle.setVisibility(View.VISIBLE);
                    subtitle.setText(item.getDiscription());
                }
            }else{
                buttonDetail.setVisibility(View.GONE);
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(item.getDiscription());
            }

            textContent.setText(item.getTitle());
            // Runs after visibility is set, so the check inside sees the button's final
            // visibility.
            bindDownloadButton(buttonDetail, downLoadInfoStatus);
        } else {
            Object action = payloads.get(0);
            if (PAYLOAD_DOWNLOAD_STATE.equals(action)) {
                bindDownloadButton(buttonDetail, downLoadInfoStatus);
            }
        }
    }

    @Override
    public void onProgress(String url, int progress) {
        // Progress is applied only while some item with this URL has status 1, so progress for
        // paused or unknown downloads is ignored.
        if (canResume(url)) {
            updateProgress(progress, url);
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public void onError5(String url) {
        // An error sets status 2, the same code as a pause, so the button then shows the
        // continue-download text.
        updateDownloadStatus(2, url);
    }

    @Override
    public void onStart6(String url) {
        updateDownloadStatus(1, url);
    }



    @Override
    public boolean isFinished(String url) {
        return hasDownloadUrl(url);
    }

    @Override
    public void onPause5(String url) {
        updateDownloadStatus(2, url);
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return style == 0 ? ResourceIds.layout.mgmi_banner_h_holder_layout : ResourceIds.layout.mgmi_banner_p_holder_layout;
    }

    @Override
    public void onComplete(String url, String apkPath) {
        updateDownloadStatus(3, url);
    }


    @Override
    public boolean isDownloading(String url) {
        // True only for an item in status 2, through isPaused.
        return isPaused(url);
    }

    @Override
    public void onCancel2(String url) {
        updateDownloadStatus(4, url);
    }
}
