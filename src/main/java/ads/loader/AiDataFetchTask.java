/*
 * Downloads the AI data for a style-9 corner ad and then builds its view. The task is run from a
 * thread pool by CornerAdLoader.launchAiTask. It fetches the JSON at the ad's current
 * static-resource URL, parses it into a NewAiDataBean and loads both codec variants into the ad's
 * fps object. It then posts work to the main handler that builds an AiCornerAdView and its widget
 * and stores the view back into the loader. It reads and replaces the loader's state only through
 * the loader's static accessors.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.teltenix.ads.api.adview.AiCornerAdView;
import com.teltenix.ads.api.render.AiCornerWidgetView;
import com.teltenix.ads.api.render.CornerWidgetView;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.model.NewAiDataBean;
import com.teltenix.model.VASTFloatAd;

import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import ads.floatad.CornerAdController;
import app.util6.FileDownloader;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AiDataFetchTask implements Runnable {

    private final CornerAdLoader loader;
    private final VASTFloatAd floatAd;
    private final AdTimeEntry timeEntry;
    private final AdRequest2 requestInfo;

    public AiDataFetchTask(CornerAdLoader loader, VASTFloatAd floatAd, AdTimeEntry timeEntry, AdRequest2 requestInfo) {
        this.loader = loader;
        this.floatAd = floatAd;
        this.timeEntry = timeEntry;
        this.requestInfo = requestInfo;
    }

    @Override
    public void run() {
        // Runs on a worker thread: download the AI data of the corner ad
        if (floatAd != null && floatAd.getCurrentStaticResource() != null && !TextUtils.isEmpty(floatAd.getCurrentStaticResource().getUrl())) {
            // Nothing is fetched when the ad, its static resource or that resource's URL is
            // missing; the request is a plain GET built from the URL.
            Request request = new Request.Builder().url(floatAd.getCurrentStaticResource().getUrl()).build();
            Call call = FileDownloader.httpClient.newCall(request);
            try {
                // execute() blocks the current thread until the response arrives, which is why
                // launchAiTask hands this task to a thread pool rather than calling run directly.
                Response response = call.execute();
                // When response.isSuccessful() is false, no view is built and nothing is reported.
                if (response.isSuccessful()) {
                    // The whole body is read as one string; any exception thrown while parsing or
                    // loading the data lands in the catch below.
                    NewAiDataBean aiDataBean = JSON.parseObject(response.body().string(), NewAiDataBean.class);
                    // Slot 0 receives the h264 data and slot 1 the h265 data, and the fps object
                    // is enabled only after both loads return.
                    floatAd.mFpsObject.loadAiData(0, null, aiDataBean.h264);
                    floatAd.mFpsObject.loadAiData(1, null, aiDataBean.h265);
                    floatAd.mFpsObject.setEnabled(true);

                    // Build the ad view on the main thread
                    BaseAdsLoader.MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            // The loader holds its context by reference, so if it has been cleared
                            // by the time this runnable runs, no view is built at all.
                            Context context = loader.contextRef.get();
                            if (context != null) {
                                CornerAdController controller = new CornerAdController(loader.contextRef.get(), loader.getContainerParams(loader).getContainer(), loader.getContainerParams(loader).getAdsListener());
                                controller.setMutual(loader.getContainerParams(loader).getMutual());
                                controller.setParams(loader.getContainerParams(loader).getParams());
                                // The new view is stored in the loader before the widget is
                                // created, because the widget constructor reads it back through
                                // getAdView.
                                loader.setAdView(loader, new AiCornerAdView(context, controller, timeEntry, requestInfo, loader.getRequestParams(loader)));
                                BaseWidgetView<VASTFloatAd> widgetView = new AiCornerWidgetView(context, floatAd, loader.getAdView(loader), loader.getContainerParams(loader).getMutual(), loader.getContainerParams(loader).getAdsListener());
                                widgetView.initContentView();
                                controller.setWidget((CornerWidgetView) widgetView);
                                loader.getAdView(loader).setListener(loader.getContainerParams(loader).getAdsListener());
                                loader.getAdView(loader).setCornerListener(loader.getListener(loader));
                                loader.getAdView(loader).setWidgetId(loader.getAdInfo().getAdId());
                                loader.getAdView(loader).setCurrentAd(floatAd);
                                // Last, the corner listener is told the start and end of the range
                                // the AI data covers.
                                loader.getListener(loader).onTimeRange(floatAd.mFpsObject.getStart(), floatAd.mFpsObject.getEnd());
                            }
                        }
                    });
                } else {
                    // Only this unsuccessful branch closes the response here.
                    response.close();
                }
            } catch (Exception e) {
                // A failure in the request, the parsing or the data loading is reported as a
                // resource error for the same URL, with -1 for both codes.
                loader.reporter.reportResourceError(floatAd, floatAd.getCurrentStaticResource().getUrl(), -1, -1);
            }
        }
    }

}
