/*
 * Carries the parameters of one ad request as public fields with getter and setter pairs; some
 * setters return the instance so calls can be chained, while others return void and end a chain.
 * Most accessors store or return a field unchanged. The methods that derive values read schemeUrl
 * and bootStrategy, so set those two before calling getSchemeScene, getBstValue, getReportType or
 * getReportKey. Some setters normalise their input (mode, orientation, templateId), and
 * setQualityLevel writes to the shared MgmiSdk instance instead of to this object.
 */
package ad.vast;

import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.NumberUtil;
import com.teltenix.model.SchemaUrl;
import com.teltenix.net.bean.BootStrategyBean;

import ad.landing.BootStrategyUtils;
import ads.sdk.MgmiSdk;

public class AdRequest2 {

    /**
     * Plain holder of four strings passed in through setExtraInfo; the constructor stores them as
     * given with no checks, so any of them may be null.
     */
    public static class AdKeyInfo {
        public String name;
        public String value;
        public String type;
        public String extra;
        public AdKeyInfo(String name, String value, String type, String extra) {
            this.name = name;
            this.value = value;
            this.type = type;
            this.extra = extra;
        }
    }


    public int getPlayMode() {
        return this.playMode;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Numeric form of setAdId(String); the id is stored as its decimal string.
     */
    public AdRequest2 setAdId(int adId) {
        setAdId(String.valueOf(adId));
        return this;
    }

    public String getLandingUrl() {
        return this.landingUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public AdRequest2 setSkippable(boolean skippable) {
        this.skippable = skippable;
        return this;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSceneName() {
        return this.sceneName;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public AdRequest2 setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public int getPosition() {
        return this.position;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    /**
     * Collapses the mode to two values: 0 is kept, and every other input, such as 3 or -1, is
     * stored as 1. Direct writes to the public field skip this rule.
     */
    public AdRequest2 setMode(int mode) {
        if (mode == 0) {
            this.mode = mode;
        } else {
            this.mode = 1;
        }
        return this;
    }

    public String getAdId() {
        return this.adId;
    }

    public AdRequest2 setPlayType(String playType) {
        this.playType = playType;
        return this;
    }

    /**
     * Returns null when schemeUrl is null or empty, or when StringUtils.parseSchemaUrl yields
     * null; otherwise it returns the scene of the parsed URL, which may itself be null.
     */
    public String getSchemeScene() {
        String scene = null;
        if (!TextUtils.isEmpty(this.schemeUrl)) {
            SchemaUrl url = StringUtils.parseSchemaUrl(this.schemeUrl);
            if (url != null) {
                scene = url.scene;
            }
        }
        return scene;
    }

    /**
     * Maps the flag to 1 for vertical and 2 otherwise. The three-argument constructor starts
     * orientation at -1 and the no-argument one at 0, so any value outside 1 and 2 means this
     * setter was never called.
     */
    public AdRequest2 setOrientation(boolean isVertical) {
        if (isVertical) {
            this.orientation = 1;
        } else {
            this.orientation = 2;
        }
        return this;
    }

    public String getSchemeUrl() {
        return this.schemeUrl;
    }

    public boolean getSkippable() {
        return this.skippable;
    }

    /**
     * Returns 0 when no boot strategy is set, so callers can't tell that case from a strategy
     * whose bst is 0.
     */
    public int getBstValue() {
        if (this.bootStrategy != null) {
            return this.bootStrategy.getBst();
        }
        return 0;
    }

    public String getLabel() {
        return this.label;
    }

    public String getReportUrl() {
        return this.reportUrl;
    }

    public int getAdType() {
        return this.adType;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    public int getMode() {
        return this.mode;
    }

    public String getPlayType() {
        return this.playType;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean getPreload() {
        return this.preload;
    }

    public boolean getFullscreen() {
        return this.fullscreen;
    }

    /**
     * The string is converted with NumberUtil.parseInt and only the int is kept, so the original
     * text can't be read back.
     */
    public AdRequest2 setTemplateId(String templateId) {
        this.templateId = NumberUtil.parseInt(templateId);
        return this;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public AdRequest2 setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public AdRequest2 setSeekOffset(long seekOffset) {
        this.seekOffset = seekOffset;
        return this;
    }

    public AdRequest2 setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AdRequest2 setToken(String token) {
        this.token = token;
        return this;
    }

    public int getTemplateId() {
        return this.templateId;
    }

    public AdRequest2 setDurations(long[] durations) {
        this.durations = durations;
        return this;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    /**
     * Nothing is stored on this request. The level goes to the MgmiSdk singleton's flags, so it
     * affects every user of that instance and stays in effect after this request.
     */
    public AdRequest2 setQualityLevel(int level) {
        MgmiSdk.getInstance().setFlags(level);
        return this;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setBootStrategy(BootStrategyBean bootStrategy) {
        this.bootStrategy = bootStrategy;
    }

    public long getSeekOffset() {
        return this.seekOffset;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public String getToken() {
        return this.token;
    }

    public AdRequest2 setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Turns an empty array into null, so callers need only a null check. A non-empty array is
     * returned by reference, and changes made to it show up in this request.
     */
    public long[] getDurations() {
        try {
            if (this.durations == null || this.durations.length == 0) {
                return null;
            }
            return this.durations;
        } catch (Throwable th) {
            return null;
        }
    }

    public AdRequest2 setConcurrency(int concurrency) {
        this.concurrency = concurrency;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public AdRequest2 setDeviceId(String device) {
        this.deviceId = device;
        return this;
    }

    /**
     * Pairs with getReportType. When the mini-app rule applies and the scheme URL yields a
     * non-empty kind value, the key is the literal "kind". In every other case the key is the
     * strategy's report key, or an empty string when no strategy is set.
     */
    public String getReportKey() {
        if (!BootStrategyUtils.shouldUseMiniApp(this.schemeUrl, this.bootStrategy) || TextUtils.isEmpty(getReportType())) {
            if (this.bootStrategy != null) {
                return this.bootStrategy.getRePortBsnKey();
            }
            return "";
        }
        return "kind";
    }

    public AdRequest2 setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Under the mini-app rule the type is read from the kind query parameter of schemeUrl;
     * otherwise it comes from the boot strategy, or is an empty string when none is set.
     */
    public String getReportType() {
        if (BootStrategyUtils.shouldUseMiniApp(this.schemeUrl, this.bootStrategy)) {
            return StringUtils.getQueryParameter(this.schemeUrl, "kind");
        }
        if (this.bootStrategy != null) {
            return this.bootStrategy.getRePortBsnType();
        }
        return "";
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public AdRequest2 setExtraInfo(AdKeyInfo extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public int getWeight() {
        return this.weight;
    }

    public AdRequest2 setIndex(int index) {
        this.index = index;
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getConcurrency() {
        return this.concurrency;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public AdRequest2 setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public AdKeyInfo getExtraInfo() {
        return this.extraInfo;
    }

    public AdRequest2 setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getIndex() {
        return this.index;
    }

    public AdRequest2 setDefaultErrorCode(int code) {
        this.defaultErrorCode = code;
        return this;
    }

    public int getChannelType() {
        return this.channelType;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getAdCount() {
        return this.adCount;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public int getMaxDuration() {
        return this.maxDuration;
    }

    public AdRequest2 setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public AdRequest2 setSceneName(String sceneName) {
        this.sceneName = sceneName;
        return this;
    }

    public long getDuration() {
        return this.duration;
    }

    public AdRequest2 setPlayerName(String playerName) {
        this.playerName = playerName;
        return this;
    }

    public String getVodId() {
        return this.vodId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDefaultErrorCode() {
        return this.defaultErrorCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    public String requestUrl;
    public String sceneName = "";
    public String vodId;
    public String token = "";
    public String deviceId = "";
    public int channelType;
    public AdKeyInfo extraInfo;
    public long[] durations;
    public boolean preload = false;
    public boolean fullscreen;
    /**
     * Starts at 4580, the same value as VastConstants.ERROR_TIMEOUT.
     */
    public int defaultErrorCode = 4580;
    public int adCount;
    public int concurrency;
    public long seekOffset;
    public long duration;
    public int index;
    public int templateId;
    public int orientation;
    public int adType;
    /**
     * Starts at -1 instead of 0, as position below does.
     */
    public int priority = -1;
    public int mode;
    public String adId;
    public int weight = 0;
    public boolean skippable = false;
    public int maxDuration;
    public String channelId = "";
    public String playerName = "";
    public int playMode;
    public int position = -1;
    public String title = "";
    public String reportUrl;
    public String landingUrl = "";
    public String schemeUrl;
    /**
     * Defaults to "vod" until setPlayType replaces it.
     */
    public String playType = "vod";
    public boolean enabled;
    public int networkType;
    public String label = "";
    public long startTime = 0;
    public int slotIndex;
    public long timestamp;
    public int pageIndex = 0;
    public BootStrategyBean bootStrategy;
    public int sourceType=1;
    public int retryCount;

    /**
     * Sets orientation to -1, so an orientation that was never set can be told apart from the 1
     * and 2 that setOrientation writes; all other fields keep their declared defaults.
     */
    public AdRequest2(String requestUrl, int channelType, String vodId) {
        this.requestUrl = requestUrl;
        this.channelType = channelType;
        this.vodId = vodId;
        this.orientation = -1;
    }

    public AdRequest2() {
    }

    /**
     * The int seekOffset is widened to long when assigned; fields not passed in keep their
     * declared defaults.
     */
    public AdRequest2(int adType, int concurrency, int index, int seekOffset, int d) {
        this.adType = adType;
        this.seekOffset = seekOffset;
        this.index = index;
        this.concurrency = concurrency;
    }

    /**
     * Only title and landingUrl are set here; orientation stays 0 and every other field keeps its
     * declared default.
     */
    public AdRequest2(String title, String landingUrl) {
        this.title = title;
        this.landingUrl = landingUrl;
    }
}
