package com.renvivel.fpsdrawer.v2;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.NewAiDataBean;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;

import ad.bidding.AdErrorReporter;
import ad.landing.AdContext;
import ad.reporter.ReportForwarder;
import ad.vast.AdRequest2;
import ad2.AdTimeEntry;

import solterex.SolteRexController;

import ads.loader.AdView;
import ads.loader.AdsRequest2;
import ads.loader.BaseAdsLoader;

import app.ads2.AdStoragePaths;
import app.solterex.AiStateListener;
import cache.ResourceCache;
import app.util6.FileDownloader;
import app.util6.FileUtils2;
import app.util6.StorageUtils;
import app.util6.ThreadPoolManager;

import manager.NetworkClientHolder;

import app.intent.IntentDispatcher;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.util.List;

/**
 * Manages the lifecycle of AI implant overlays: requesting the float ads of an ad time point,
 * downloading implant assets from the server, and attaching vast floating ads
 * to overlay controllers.<br>
 * Usage: {@link #load(Context, int, AdTimeEntry, AiImplantListener, List)}
 * -&gt; {@link #release()}.
 */
public class AiImplantManager {


	/**
	 * All ad time points.
	 */
	public List<AdTimeEntry> ads;

	/**
	 * Asynchronous task for downloading implant assets from the server.
	 * A new download cancels the previous one.
	 */
	public ImplantDownloadTask downloadTask;

	/**
	 * The AiImplantManager callback.
	 */
	public AiStateListener callback;

	/**
	 * Created in load, so it stays null until load runs with a non-empty ads list.
	 */
	public BaseAdsLoader loader;
	/**
	 * Parameter bundle for AI ad requests.
	 */
	public AdRequest2 request;

	/**
	 * Listener notified when a new overlay controller is created.
	 */
	public AiImplantListener listener;
	/**
	 * The list of overlay controllers.
	 * When a vast floating ad is loaded, the controller matching the ad time point
	 * is attached to it.
	 */
	public List<SolteRexController> fpsObjects;


	// 0 for h264, 1 for h265
	public int style;

	/**
	 * Index into ads for nextAiAd.
	 */
	public int cursor;
	public volatile boolean finished;

	public AiImplantManager(List<AdTimeEntry> adsList, AdRequest2 request, AiStateListener listener) {
		this.ads = adsList;
		this.request = request;
		this.finished = false;
		this.callback = listener;
	}

	public final void cancelTask() {
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
	}

	/**
	 * Get the next AI ad.
	 */
	public final AdTimeEntry nextAiAd() {
		if (ads != null && ads.size() > 0) {
			// The cursor only moves forward and is never reset. Each type-6 entry is returned
			// once, then null is returned after the last one.
			while (cursor < ads.size()) {
				if (ads.get(cursor).getType() == 6) {
					AdTimeEntry ad = ads.get(cursor++);
					return ad;
				} else {
					cursor++;
				}
			}
		}
		return null;
	}

	/**
	 * Whether the overlay controller corresponds to the ad time point.
	 */
	public final boolean isSameAd(AdTimeEntry entry, SolteRexController controller) {
		if (entry != null && controller != null && controller.vastAd3 != null) {
			// The time must equal the controller quality. Controllers created in attachFloatAd are
			// built with the time truncated to int.
			return (entry.getAdid() == controller.vastAd3.getVastAid() && entry.getTime() == controller.getQuality());
		}
		return false;
	}

	/**
	 * Prepare the AI ad
	 * @param p codec style: 0 for h264, 1 for h265
	 * @param time the ad time point to request
	 * @param listener
	 * @param objects
	 */
	public void load(Context context, int p, AdTimeEntry time, AiImplantListener listener, List<SolteRexController> objects) {
		// With no ad time points nothing is stored and no loader is created. Later calls then see
		// null listener, fpsObjects and loader.
		if (ads == null || ads.size() <= 0) {
			return;
		}
		this.listener = listener;
		this.fpsObjects = objects;
		this.style=p;
		loader = new BaseAdsLoader(context);
		AdView adView = new AdsRequest2().withRequest(request).buildForKey("ADS_VIDEO_AI");
		if (time != null) {
			requestAds(adView, time);
		}
	}

	/**
	 * Whether loading is finished.
	 */
	public boolean isFinished() {
		return finished;
	}

	/**
	 * Attach the vast floating ad to the overlay controller.
	 */
	public final void attachFloatAd(VASTFloatAd vastFloatAd, final AdTimeEntry time) {
		if ("ai_implant".equals(vastFloatAd.getmAdtype())) {
			// this vast floating ad is an AI implant ad
			// find the overlay controller that matches this vast floating ad
			SolteRexController controller = null;
			if (fpsObjects != null) {
				try {
					int index = -1;
					int length = fpsObjects.size();
					for (int i = 0; i < length; i++) {
						if (isSameAd(time, fpsObjects.get(i))) {
							index = i;
							break;
						}
					}
					if (index >= 0 && index < length) {
						controller = fpsObjects.get(index);
					}
				} catch (Throwable e) {
					// Any failure while scanning leaves controller null, so a new one is created
					// below.
					e.printStackTrace();
				}
			}

			if (controller == null) {
				// overlay controller does not exist, create a new one
				controller = new SolteRexController(vastFloatAd, (int) time.getTime());
				if (listener != null) {
					listener.onObjectCreated(controller);
				}
			}
			// The controller is stored on the float ad here. The plan loop in requestAds reads it
			// back, so every ad must pass through here first.
			vastFloatAd.setmFpsObject(controller);

		} else {
			// this vast floating ad is not an AI implant ad
			// find the ad time points that match its plan ID
			if (vastFloatAd.getPlanId() != null && ads != null && ads.size() > 0) {
				// Every plan entry with a matching plan ID gets the same float ad, so several
				// entries may be updated.
				for (AdTimeEntry item : ads) {
					if (item == null) continue;

					if (item.isPlanAd()
							&& item.getPlanId() != null
							&& vastFloatAd.getPlanId().equals(item.getPlanId())) {
						item.setLocalVastData(vastFloatAd);
					}
				}
			}
		}
	}

	public final void preloadSucai(AdTimeEntry entry) {
		// Without controllers no download starts, so finished stays false and the callback is
		// never invoked.
		if (fpsObjects != null && fpsObjects.size() > 0) {
			cancelTask();
			finished = false;
			downloadTask = new ImplantDownloadTask();
			float insertTime = entry.getTime();
			// The key is "<adid>/<time>" with a whole-number time printed without a fraction (12.0
			// gives "12", 12.5 gives "12.5"). It must equal the aid/insertTime string built for a
			// controller in doInBackground, or that controller is never processed.
			String time = insertTime == (int) insertTime ? String.valueOf((int) insertTime) : String.valueOf(insertTime);
			downloadTask.executeOnExecutor(ThreadPoolManager.getInstance().getDiskExecutor(), entry.getAdid() + "/" + time, AdStoragePaths.getAidataPath());
		}
	}

	/**
	 * Download the implant asset.<br>
	 */
	public class ImplantDownloadTask extends AsyncTask<String, Integer, Boolean> {

		public String sucaiHash;
		public AdTimeEntry ad;

		public ImplantDownloadTask() {
		}

		@Override
		public Boolean doInBackground(String... params) {
			String key = params[0];
			// total duration of the implants that were loaded
			int interrupt=0;
			for (int i = 0; i < fpsObjects.size(); i++) {
				SolteRexController controller = fpsObjects.get(i);
				if (controller == null || !(controller.vastAd3 != null &&
						controller.vastAd3.getCurrentStaticResource() != null)) {
					if (controller != null) {
						controller.setLoaded(false);
					}
					continue;
				}

				String url = controller.vastAd3.getCurrentStaticResource().getUrl();
				Request request = new Request.Builder()
						.url(url)
						.build();
				Call httpCall = FileDownloader.httpClient.newCall(request);

				try (Response executeResponse = httpCall.execute()) {
					if (executeResponse.isSuccessful()) {
						String vastInfo = controller.vastAd3.getVastAid()+"/"+controller.vastAd3.getInsertTime();
						// Only the controller whose aid/insertTime equals the key is unpacked and
						// marked loaded. Others still get a blocking request, but their loaded
						// flag is left unchanged.
						if (!TextUtils.isEmpty(vastInfo) && vastInfo.equals(key)) {
							String rundir = StorageUtils.getStorageDir(AdContext.getContext()) + "/aidata/implant/" + vastInfo;
							File rstDery = new File(rundir);
							// The result directory is deleted and recreated so output from an
							// earlier run does not mix with the new one.
							if (rstDery.exists()) {
								try {
									FileUtils2.deleteFile(rundir);
								} catch (Throwable r) {
									r.printStackTrace();
								}
							}
							if (!rstDery.exists()) {
								rstDery.mkdirs();
							}

							String jsonData = executeResponse.body().string();
							NewAiDataBean vastData = JSON.parseObject(jsonData, NewAiDataBean.class);
							if (vastData != null) {
								processBean(vastData, rundir, controller);
							}
							controller.setLoaded(true);
							// Sums the durations of the implants loaded in this run. The total
							// goes to the callback as its third argument.
							interrupt += controller.vastAd3.getDuration();
						}
					}
				} catch (Throwable e) {
					ReportForwarder service = NetworkClientHolder.getInstance().getService();
					VASTAd vastAd = controller.vastAd3;
					service.reportError(vastAd, vastAd.getCurrentStaticResource().getUrl(), 900000, -1);
				}
			}

			// Set on the disk executor thread and read through isFinished from other threads,
			// hence volatile.
			finished =true;
			if (callback != null) {
				callback.onStateChanged(true,0,interrupt);
			}

			return true;
		}

		/**
		 * Download an asset file.
		 * @param path subdirectory under aidata to store the file in
		 * @param url url of resource
		 * @return 1 on success, -2 or -1 on failure
		 */
		public final int downloadFile(String path, String url) {
			try {
				String dir = StorageUtils.getStorageDir(AdContext.getContext()) + "/aidata/" + path;
				File rstDery = new File(dir);
				if (!rstDery.exists()) {
					rstDery.mkdirs();
				}
				// The last URL segment is the file name. Split drops trailing empty segments, so
				// an empty URL gives an empty name and -1. A null URL throws, is caught, and also
				// returns -1.
				String[] paths = url.split("\\/");
				if (paths.length > 0) {
					int code = -1;
					// The file path is dir plus the name with no separator added, so the path
					// argument must end in "/" (processBean passes "sucai/").
					String url_name = dir + paths[paths.length - 1];
					String imgName = paths[paths.length - 1];
					if (TextUtils.isEmpty(imgName))
						return code;
					String cache_file_path = dir + imgName;
					File file = new File(url_name);
					// A file already on disk is reused without downloading and counts as success.
					if (!file.exists()) {
						code = FileDownloader.downloadFile(url, url_name);
					} else {
						code = 1;
					}
					// Downloader codes 0 and 1 both count as success. Any other code deletes the
					// partial file.
					if (code == 1 || code == 0) {
						ResourceCache.getInstance().put(url, cache_file_path);
						return 1;
					} else if (code == -2) {
						FileUtils2.deleteFile(url_name);
						return -2;
					} else {
						FileUtils2.deleteFile(url_name);
						return -1;
					}
				}
			} catch (Exception e) {
				return -1;
			}
			return -1;
		}

		public void setAd(AdTimeEntry ad) {
			this.ad = ad;
		}

		/**
		 * Process the ad response.
		 * @param sourcePath result directory: aidata/implant/&lt;aid&gt;/&lt;time&gt;
		 */
		public final void processBean(NewAiDataBean aVastData, String sourcePath, SolteRexController controller) {
			String sucaiUrl = findImplantImage(controller.vastAd3);
			int code = downloadFile("sucai/", sucaiUrl);
			if (code == 1) {
				// material downloaded successfully
				String sucai_filename_path = ResourceCache.getInstance().get(sucaiUrl);
				if (!TextUtils.isEmpty(sucai_filename_path)) {
					File file = new File(sucai_filename_path);
					if (file.exists()) {
						// The check runs only when the cached path points to an existing file. A
						// non-null result is reported and ends processing, so no intent is
						// launched and no codec data is set.
						String md5 = FileUtils2.verifyMd5(file, sucaiHash);
						if (md5 != null) {
							// report the result of the material check
							AdErrorReporter.reportErrors(controller.vastAd3, sucaiUrl, md5);
							return;
						}
					}
				}
				File resDir = new File(sourcePath);
				if (!resDir.exists()) {
					resDir.mkdirs();
				}
				Intent intent = new Intent();
				intent.putExtra("sucai", sucai_filename_path);
				intent.putExtra("rst", sourcePath);
				intent.putExtra("json", aVastData);
				intent.putExtra("style",style);
				launchIntent(intent);
				// Only the codec data matching style is attached. The other codec's data is
				// ignored.
				if(aVastData.h264!=null&&style==0) {
					controller.setCodecData(0,sourcePath,aVastData.h264);
				}
				if(aVastData.h265!=null&&style==1) {
					controller.setCodecData(1,sourcePath,aVastData.h265);
				}
			} else {
				// material download failed
				if (controller.vastAd3 != null) {
					// report: material download failed
					NetworkClientHolder.getInstance().getService().reportError(controller.vastAd3, sucaiUrl, 301007, -1);
				}
			}
		}

		/**
		 * Find the URL of the implant material image.
		 */
		public final String findImplantImage(VASTAd vastAd) {
			if (vastAd != null && vastAd.getmCompanions() != null && vastAd.getmCompanions().getItems() != null) {
				List<AdMediaInfo2> mediaInfos = vastAd.getmCompanions().getItems();
				int length = mediaInfos.size();
				for (int i = 0; i < length; i++) {
					AdMediaInfo2 mediaInfo = mediaInfos.get(i);
					if ("implant_img".equals(mediaInfo.getTitle()) && !TextUtils.isEmpty(mediaInfo.getDeeplink())) {
						String url = mediaInfo.getDeeplink();
						// The hash is set as a side effect, and processBean relies on it for the
						// MD5 check. Only the first "implant_img" companion with a non-empty link
						// is used.
						this.sucaiHash = mediaInfo.adId;
						return url;
					}
				}
			}
			return null;
		}

		// <editor-fold defaultstate="collapsed" desc="IntentLauncher">

		public final void launchIntent(Intent intent) {
			IntentDispatcher launcher = IntentDispatcher.getInstance();
			Context context = AdContext.getContext();
			launcher.dispatch(context, intent);
		}

		// </editor-fold>
	}

	/**
	 * Request ad data from the server.
	 */
	public final void requestAds(AdView adView, @NonNull final AdTimeEntry timeEntry) {
		adView.setAdRequest(timeEntry);
		loader.startRequest(adView, new BaseAdsLoader.AdLoadListener() {
			@Override
			public void onSuccess(AdSchedule response3) {
				List<VASTFloatAd> vastFloatAds = response3.getFloatAds();
				if (vastFloatAds != null && vastFloatAds.size() > 0) {
					for (VASTFloatAd floatAd : vastFloatAds) {
						if (floatAd == null) continue;
						attachFloatAd(floatAd, timeEntry);
					}
					// A plan entry takes the controller of the first implant float ad with the
					// same plan ID. Later matches are ignored.
					for (AdTimeEntry time : ads) {
						if (time != null && time.isPlanAd() && time.getPlanId() != null) {
							for (VASTFloatAd floatAd : vastFloatAds) {
								if (floatAd != null && "ai_implant".equals(floatAd.getmAdtype()) && floatAd.getPlanId() != null && floatAd.getPlanId().equals(time.getPlanId())) {
									time.setReactProxy(floatAd.mFpsObject);
									break;
								}
							}
						}
					}
				}
				// Runs even when the response has no float ads.
				preloadSucai(timeEntry);
			}

			@Override
			public void onFail() {

			}
		},"ai");
	}

	public void release() {
		if (loader != null) loader.finish();
		cancelTask();
	}


	public interface AiImplantListener {

		void onObjectCreated(SolteRexController controller);
	}


}
