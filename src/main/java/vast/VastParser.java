/*
 * Turns a VAST-style XML string into an AdSchedule. It walks the string with an XmlPullParser and
 * keeps one mutable field for each kind of element that is currently open. parseVast builds the
 * parser and calls parse, whose loop passes each start tag to onStartTag and each end tag to
 * onEndTag. Start handlers create model objects, attach them to whichever enclosing object is
 * still set, and often read the element text themselves; end handlers null the matching fields so
 * later siblings attach to the right parent. Ad elements at depth 4 become timing entries through
 * readMediaAd or readLegacyAd, other Ad elements become typed ad objects, and back-up resources
 * and react items are pushed into shared caches during the parse. Several fields are never reset
 * between calls, so state from one parseVast call can carry into the next call on the same
 * instance.
 */
package vast;

import android.text.TextUtils;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.manager.ReactItemCache;
import com.teltenix.model.AdCreative;
import com.teltenix.model.AdDetail;
import com.teltenix.model.AdGroup;
import com.teltenix.model.AdGroup2;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.AdOptionMessage;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.AdTextHolder;
import com.teltenix.model.AiFollow;
import com.teltenix.model.Caption;
import com.teltenix.model.Clicks;
import com.teltenix.model.CloseAction;
import com.teltenix.model.FloatPoint;
import com.teltenix.model.HeadInfo;
import com.teltenix.model.IncentiveVastAd;
import com.teltenix.model.InnerFeed;
import com.teltenix.model.InnerVideo;
import com.teltenix.model.ResourceInfo;
import com.teltenix.model.NumberUtil;
import com.teltenix.model.ParamList;
import com.teltenix.model.ResourceItem;
import com.teltenix.model.StyleChange;
import com.teltenix.model.TextInfo;
import com.teltenix.model.TrackingMap;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTBarrageAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.VASTFloatAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.VASTMidAd;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.model.WebviewResourceBean;
import com.teltenix.net.bean.PairInfoType;
import com.teltenix.net.bean.SkipTrackingBean;
import com.cyvenor.imagelib.ImageLoader;

import cache.ResourceCache;
import app.image.callback.FileCallback;
import ad.landing.AdContext;
import ads.layout.AdCreativeBuilder;
import ads.layout.AdInfo;
import ads.loader.HtmlResourceZipTask;
import app.ads2.AdStoragePaths;
import ad2.AdTimeEntry;
import app.util6.DownloadUtil;
import app.util6.IntParser;
import app.util6.ThreadPoolManager;
import app.util6.XxteaCipher;

import java.io.File;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Per-parse state machine. The public fields hold the object being filled for each open element
 * kind. Handlers choose where each attribute or text value goes by checking which of those fields
 * is non-null, in a fixed priority order per tag. The handlers read and write the fields without
 * synchronisation, so one instance serves one parse at a time.
 */
public final class VastParser {

    public static final String TAG = "VASTProcessor";

    /**
     * Attribute names read on Impression, impression, Tracking and ClickTracking elements. The sdk
     * value is passed along with the URL as its SDK name. An enc value of "1" makes decodeByEnc
     * decrypt the element text before it is stored.
     */
    public static final String SDK_ATTR = "sdk";
    public static final String ENC_ATTR = "enc";

    /**
     * Companion type attribute values compared in readCompanion. Most are matched with equals, so
     * case must match exactly. For several types the value is also stored as the companion title,
     * which later decides where StaticResource text is written.
     */
    public static final String THUMBNAIL_PIC_TYPE = "thumbnail_pic";

    public static final String PREVIEW_TYPE = "preview";
    public static final String POSTER_TYPE = "poster";
    public static final String MULTI_POSTER_TYPE = "multi_poster";
    public static final String VOTE_NATIVE_TYPE = "vote_native";
    public static final String NATIVE_TYPE = "Native";
    public static final String BUTTON_TYPE = "button";
    public static final String INTERACT_TYPE = "interact";
    public static final String ATMOSPHERE_TYPE = "atmosphere";
    public static final String BROKEN_SCREEN_TYPE = "broken_srceen";
    public static final String SLOGAN_TYPE = "slogan";
    public static final String AIFRAME_TYPE = "aiframe";
    public static final String AUDIO_TYPE = "audio";
    public static final String BARRAGE_TYPE = "barrage";

    /**
     * 浮层风车
     */
    public static final String FLOAT_WINDMILL_TYPE = "float_windmill";

    /**
     * 横幅风车
     */
    public static final String BANNER_WINDMILL_TYPE = "banner_windmill";

    /**竖屏投放图片素材*/
    public static final String PORTRAIT_PIC_TYPE = "portrait_pic";
    /**浮层样式*/
    public static final String FLOAT_NATIVE_TYPE = "float_native";
    /**在线解压素材*/
    public static final String ZIP_ONLINE_TYPE = "zip_online";
    /**场景融合图片*/
    public static final String IMPLANT_IMG_TYPE = "implant_img";
    /**场景融合zip*/
    public static final String IMPLANT_ZIP_TYPE = "implant_zip";

    /** 获取OTT Tracking监测数据操作*/
    public static final String OTT_TRACKING_EVENTS_TAG = "OttTrackingEvents";

    /**
     * Schedule built by the current parse. parse replaces it with a new AdSchedule before reading,
     * and every Ad handler and every schedule-level tag writes into it. Handlers such as
     * readVersion and readMediaAd dereference it without a check, so they must only run inside
     * parse.
     */
    public AdSchedule vastInfo;

    /**当前编辑的广告单元*/
    public VASTAd currentAd;

    /**
     * Float ad set by float, ai_implant, baike_float and live_float Ad elements. The Ad end tag
     * does not clear it; only an Extensions end tag outside the kept nested-float case does.
     * Position, RollTime, Options, MultiChoose, ECommerce and similar tags therefore keep writing
     * to it after its Ad has closed.
     */
    public VASTFloatAd floatAd;
    /**
     * Set by a barrage Ad and never cleared by onEndTag, so it keeps pointing at the last barrage
     * ad of the parse.
     */
    public VASTBarrageAd barrageAd;

    /**当前正在编辑的视频点击信息*/
    public Clicks videoClicks;

    /**
     * Created for each NonLinear element and cleared at the Ad end. StaticResource text and md5
     * fall back to it when no preview item, interaction item, reward ad or companion is open.
     */
    public VASTStaticResource staticResource;

    /**解析vast发生错误的异常信息*/
    public Throwable error;

    /**
     * Alias of currentAd typed as VASTMidAd, set for mid, focus, backend, paster and focus-head
     * ads. It lets insert time and skip timeout be set through VASTMidAd. It is cleared at the Ad
     * end.
     */
    public VASTMidAd midAd;
    /**
     * Group created by a float_native Companion. While it is set, nested Native elements add their
     * companion to this group instead of to the ad. Lowercase impression URLs also go to it when
     * no companion is open. It is cleared at the Companion end.
     */
    public AdGroup commonCompanion;
    /**
     * Product block opened by ECommerce and attached to the float ad. While it is set, it takes
     * Desc, Type, CurrentPrice, ButtonTitle, HistoryPrice and Title text ahead of every other
     * target. It is cleared at the ECommerce end.
     */
    public AdInfo ecommerce;
    /**
     * Button text holder. A Button start creates one only if none is open, and a Button end clears
     * it. Title text inside a Button therefore lands here when no higher-priority target is set.
     */
    public AdTextHolder targetObject;
    /**
     * Alias of currentAd for reward ads. Entrance, Key, Start, Complete and StaticResource text go
     * to it. It is cleared at the Ad end.
     */
    public IncentiveVastAd incentiveAd;
    /**
     * Companion media object currently being filled. It is set by most companion types and by
     * Native, and cleared at the Companion or Native end. It is the first target checked for most
     * Tracking events, and for Desc, Duration and CompanionClickThrough.
     */
    public AdMediaInfo2 companion;

    /**
     * Shared list of preview items. It is created on the first preview companion and attached to
     * the ad open at that moment. onEndTag never clears it.
     */
    public List<AdDetail> previewList;
    /**
     * Preview item of the open preview Companion. While it is set, StaticResource text becomes its
     * ad id. It is cleared at the PrevAd or Companion end.
     */
    public AdDetail previewItem;

    public List<AdDetail> interactList;
    /**
     * Interaction item of the open interaction Companion. While it is set, it receives click,
     * start, complete, err and close tracking URLs through its own add methods. It also takes
     * Duration, StaticResource, Title and several interaction-specific tags. It is cleared at the
     * Companion end.
     */
    public AdDetail interactItem;

    /**
     * Vote group opened by Vote or VoteNative and attached to the open companion, or else to the
     * float ad. VoteOption elements add items to it. It is cleared at its own end tag.
     */
    public AdGroup2 vote;
    /**
     * Options block on the float ad. While it is set, Message elements become step entries instead
     * of float-ad bubbles. It is cleared at the Options end.
     */
    public AdOptionMessage adOptions;
    /**
     * AI follow block on the float ad. It receives Color, ButtonDesc, TextPos and Title text when
     * no higher-priority target is open.
     */
    public AiFollow aiFollow;

    /**
     * Vote option being filled. Image, Counter, VoteUri and Content text go to it until the
     * VoteOption end.
     */
    public AdCreative voteOption;

    /**
     * Head info attached to the current ad by HeadInfo. flag, head_url and user_name fill it until
     * the HeadInfo end.
     */
    public HeadInfo headInfo;

    /**
     * Inner video of the float ad, fetched or created by ensureInnerVideo. It is cleared at an
     * Extensions end that is not kept for a nested float.
     */
    public InnerVideo innerVideo;

    /**
     * Inner feed of the float ad, set by ensureInnerFeed. unfold_time, expand_count, expand_day,
     * bg_img and bg_color fill it. Only an Extensions end clears it.
     */
    public InnerFeed innerFeed;

    /**
     * Caption of the float ad, set by ensureCaption. The title and description colour tags and
     * caption_time fill it until the Caption end.
     */
    public Caption caption;

    /**
     * Slogan text info. It is reused while open and attached to the open interaction item. text,
     * text_color and bg_color fill it, and it is cleared at the SloganInfo end.
     */
    public TextInfo sloganInfo;

    /**
     * Alias of currentAd for rprain_channel, rprain_video, banner and el ads. onEndTag never
     * clears it.
     */
    public VASTChannelAd channelAd;
    /**
     * Tracking map opened by OttTrackingEvents and attached only to channel ads. onEndTag never
     * clears it, so once one appears, every later start Tracking URL in the parse goes into it
     * ahead of any other target.
     */
    public TrackingMap ottEvents;

    /**
     * Close action of a channel ad. WindmillFloat, Text and Url fill it until the CloseAction end.
     */
    public CloseAction closeAction;
    /**
     * Style change of a channel ad. style, time, width and height fill it until the StyleChange
     * end.
     */
    public StyleChange styleChange;

    /**备播列表*/
    public ParamList backupResources;
    /**
     * Resource item inside BackUpResources. Lowercase type and url text fill it, and it is cleared
     * at the Resource end.
     */
    public ResourceItem resource;

    /**
     * Multi-choose entry added to the float ad. AdSlotId text becomes its name and Title text its
     * URL. At its end tag, bindMultiChoose links it to a matching group.
     */
    public ResourceInfo multiChoose;
    /**
     * Created on each Type start and cleared at the Type end. AdType sets its type, and recordAid
     * copies that type into the react item built from an AdId tag.
     */
    public PairInfoType pairInfo;
    /**
     * Click record of the open windmill companion. ClickTracking URLs go to it as well as to
     * videoClicks. It is cleared at the Companion end.
     */
    public Clicks companionClicks;

    /**
     * Registers the id from an Aid or AdId tag as a react pairing for the current ad. The text
     * must parse to a positive id, otherwise nothing happens. aidFlag is true only for AdId, which
     * also copies the pairing type from the open Type block.
     */
    public final void recordAid(String adId, boolean aidFlag) {
        try {
            int gid = NumberUtil.parseInt(adId);
            if(gid > 0) {
                if(currentAd != null) {
                    // First, the current ad's own id is added once to the schedule's break times,
                    // and its old react entries are removed from the cache. For example, ad 12
                    // with break times [5] becomes [5, 12]. A second Aid for the same ad finds 12
                    // already present and skips this step.
                    int id = currentAd.getVastAid();
                    if(id > 0) {
                        List<Integer> ids = vastInfo.getBreakTimes();
                        if(vastInfo != null && ids != null && !ids.contains(id)) {
                            vastInfo.addBreakTime(id);
                            ReactItemCache.getInstance().removeReactByAid(id);
                        }
                    }
                }

                // Existing react items stored under the paired id. The new item replaces an equal
                // one (by ReactItem.equals) at the same index, or is appended when none is equal.
                List<ReactItemCache.ReactItem> dataList = ReactItemCache.getInstance().getReactItems(gid);
                ReactItemCache.ReactItem item = new ReactItemCache.ReactItem();
                if(currentAd != null) {
                    item.mid = currentAd.getMid();
                    item.mainAid = currentAd.getVastAid();
                    item.relatedId = currentAd.getRelatedId();
                    item.pairAid = gid;
                    item.expire = currentAd.getReactExpire();
                    item.vicFlag = currentAd.getReactVicFlag();
                    // Only AdId tags carry the pairing type. It is taken from pairInfo, which
                    // exists only between a Type start and end.
                    if(aidFlag) {
                        if(pairInfo != null) {
                            item.type = pairInfo.getType();
                        }
                    }
                    if(dataList != null) {
                        if(dataList.contains(item)) {
                            int index = dataList.indexOf(item);
                            if(index >= 0) {
                                dataList.set(index, item);
                            }
                        } else {
                            dataList.add(item);
                        }
                    }
                    // Both the cache entry for the paired id and the ad's own react list receive
                    // this item.
                    ReactItemCache.getInstance().putReactList(dataList, gid);
                    currentAd.addReactItem(item);
                }

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Links a finished MultiChoose entry to the group in the current ad's common-plus list whose
     * index equals the entry's name read as a number. For example, a name of "2" binds to the
     * group with index 2. The first match wins. With no current ad, no list, no entry or no name,
     * nothing is bound.
     */
    public final void bindMultiChoose(ResourceInfo multiChoose) {
        if(currentAd != null && currentAd.getCommonPlusList() != null) {

            if(multiChoose != null && multiChoose.getName() != null) {
                for(AdGroup data: currentAd.getCommonPlusList()) {
                    if(data != null &&
                            data.getIndex() == NumberUtil.parseInt(multiChoose.getName())) {
                        multiChoose.setSlot(data);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the element text decrypted with XxteaCipher's default key when enc is "1"
     * (case-insensitive). Any other enc, including a missing one, returns the text unchanged.
     */
    public final String decodeByEnc (String encValue, String enc) {
        if("1".equalsIgnoreCase(enc)) {
            return XxteaCipher.decryptWithKeyStringToText(encValue, XxteaCipher.defaultKey);
        }
        return encValue;
    }

    /**
     * Pre-fetches back-up resources by type. Images go through the image loader and the path
     * cache. Videos go through DownloadUtil into the boot directory within the default space
     * limit. Every h5_zip item is gathered into one HtmlResourceZipTask, and other types are
     * skipped. It runs from scheduleResourceCache on the thread pool, not on the parse thread.
     */
    public final void cacheResources(ParamList backupResources) {
        List<WebviewResourceBean> webviews = null;
        for(int i = 0; i < backupResources.items.size(); i++) {
            final ResourceItem item = backupResources.items.get(i);
            if("image".equals(item.type)) {
                // A cached path whose file no longer exists triggers a re-download. Both callbacks
                // are empty, so the existing cache entry is left as it was.
                String path = ResourceCache.getInstance().getPath(item.getUrl());
                if(!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if(!file.exists()) {
                        ImageLoader.downloadFile(AdContext.getContext(), item.getUrl(), new FileCallback() {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(File file) {

                            }
                        });
                    }
                } else {
                    // With no cached path, the success callback records the downloaded file's
                    // absolute path under the URL, so later runs take the branch above.
                    ImageLoader.downloadFile(AdContext.getContext(), item.getUrl(), new FileCallback() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if(file != null) {
                                ResourceCache.getInstance().putPath(item.getUrl(), file.getAbsolutePath());
                            }
                        }
                    });
                }

            } else if("video".equals(item.type)) {
                DownloadUtil.downloadWithFreeSpace(AdStoragePaths.getBootPath(), AdStoragePaths.getDefaultLimit(), item.getUrl());
            } else if("h5_zip".equals(item.type)) {
                // The list is made lazily, so no zip task starts when there are no h5_zip items.
                if(webviews == null) {
                    webviews = new ArrayList<>();
                }
                webviews.add(new WebviewResourceBean(item.type, item.url));
            }
        }

        if(webviews != null) {
            // One task receives all collected zips and runs on the cached executor with start
            // argument 0.
            HtmlResourceZipTask task = new HtmlResourceZipTask(AdContext.getContext(), webviews);
            task.executeOnExecutor(ThreadPoolManager.getInstance().getCachedExecutor(), 0);
        }
    }

    /**
     * Copies the nt, cnt, gid and req_rand attributes that float and wish_float timing entries
     * share. A null entry is ignored. nt must be empty or a whole number, because Long.valueOf
     * throws on anything else and the exception ends the parse with 104000.
     */
    public final void fillCommonAttrs(XmlPullParser parser, AdTimeEntry timeEntry) {
        if (null != timeEntry) {
            String ntStr = parser.getAttributeValue(null, "nt");
            long nt = TextUtils.isEmpty(ntStr) ? 0 : Long.valueOf(ntStr);
            timeEntry.setTrigger(nt);

            int cnt = StringUtils.parseIntSafe(parser.getAttributeValue(null, "cnt"));
            timeEntry.setCount(cnt);

            String gid = parser.getAttributeValue(null, "gid");
            timeEntry.setGid(gid);

            // The catter time is nt minus a random whole number below req_rand/1000, with a bound
            // of at least 1. For example, nt 60000 and req_rand 5000 give a bound of 5, so a value
            // from 59996 to 60000. req_rand 800 gives 800/1000 = 0, which is raised to 1, so the
            // catter time equals nt.
            int req_rand = NumberUtil.parseInt(parser.getAttributeValue(null, "req_rand"));
            if (req_rand > 0) {
                timeEntry.setCatterTime(nt - new Random().nextInt(Math.max(1, req_rand / 1000)));
            }
        }
    }

    /**
     * 结束标签
     * @param qName
     */
    public final void onEndTag(final String qName, XmlPullParser parser) {
        // An Ad end clears the per-ad targets so the next Ad starts fresh; floatAd, channelAd and
        // barrageAd are not cleared here. This branch does not check depth, so it also runs when a
        // depth-4 timing Ad closes.
        if ("Ad".equals(qName)) {
            currentAd = null;
            midAd = null;
            incentiveAd = null;
            videoClicks = null;
            staticResource = null;
        } else if ("Companion".equals(qName)) {
            commonCompanion = null;
            companionClicks = null;
            interactItem = null;
            previewItem = null;
            companion = null;
        }else if("SloganInfo".equals(qName)) {
            sloganInfo = null;
        }else if("MultiChoose".equals(qName)) {
            // The entry is bound while still referenced. Nulling the field first would pass null
            // and bind nothing.
            bindMultiChoose(multiChoose);
            multiChoose = null;
        }
        else if (NATIVE_TYPE.equals(qName)) {
            companion = null;
        } else if ("PrevAd".equals(qName)) {
            previewItem = null;
        } else if ("Button".equals(qName)) {
            targetObject = null;
        }  else if ("Extensions".equals(qName)) {
            // The state is kept only when floatAd is a float or live_float ad and the closing
            // Extensions is deeper than 2 (an end tag reports the same depth as its start tag).
            // Otherwise innerFeed, innerVideo and floatAd are all cleared.
            if (null != floatAd && ("live_float".equals(floatAd.getmAdtype()) || "float".equals(floatAd.getmAdtype())) && parser.getDepth() > 2) {
                // 内层Extensions结束时保留浮层状态
            } else {
                innerFeed = null;
                innerVideo = null;
                floatAd = null;
            }
        } else if("Options".equals(qName)) {
            adOptions = null;
        }
        else if("Type".equals(qName)) {
            // pairInfo is visible only to AdType and AdId tags that come before this end tag.
            pairInfo = null;
        } else if("Vote".equals(qName) || "VoteNative".equals(qName)) {
            vote = null;
        }else if("VoteOption".equals(qName)) {
            voteOption = null;
        }
        else if ("VoteOption".equals(qName)) {
            voteOption = null;
        }else if ("AiFollow".equals(qName)) {
            aiFollow = null;
        }
        else if("InnerFeed".equals(qName)) {
        }
        else if ("Caption".equals(qName)) {
            caption = null;
        }
        else if("CloseAction".equals(qName)) {
            closeAction = null;
        }else if("StyleChange".equals(qName)) {
            styleChange = null;
        }else if("Resource".equals(qName)) {
            resource = null;
        }else if("BackUpResources".equals(qName)) {
            // Caching is scheduled with the finished list before the field is cleared. The
            // Runnable holds its own reference to the list, so clearing the field does not affect
            // it.
            scheduleResourceCache(backupResources);
            backupResources = null;
        }

        // Checked separately from the chain above. HeadInfo and ECommerce match no earlier branch,
        // so the effect is the same as one chain.
        if("HeadInfo".equals(qName)) {
            headInfo = null;
        }
        else if("ECommerce".equals(qName)) {
            ecommerce = null;
        }
    }

    /**
     * 获取错误信息,如果{@link #parseVast(String)}产生异常,可以在异常处理中得到实际的异常信息
     * @return 处理时发生的异常信息,或者为null
     */
    public Throwable getError() {
        return error;
    }

    /**
     * 获取解析得到的{@link AdSchedule},默认null
     * @return 成功解析到vast,则返回非null值，如果没有解析成功,则返回null值
     */
    public AdSchedule getVastInfo() {
        return vastInfo;
    }

    /**
     * Called for every start tag, but only the root VAST element has an effect: its version
     * attribute is stored on the schedule through setAspectRatio. VAST is the first start tag, so
     * the value is in place before any depth-4 Ad calls isFourByThreeAspect. vastInfo must already
     * be set, which parse does first.
     */
    public final void readVersion(String qName, XmlPullParser parser) {
        if ("VAST".equals(qName)) {
            vastInfo.setAspectRatio(parser.getAttributeValue(null, "version"));
        }
    }

    /**
     * Creates a fresh schedule, then drives the pull parser to END_DOCUMENT, sending each
     * START_TAG to onStartTag and each END_TAG to onEndTag. Handlers that read element text
     * advance one event themselves and land on the TEXT event, so the next() here still reaches
     * the END_TAG. For an empty element, that single step lands on the END_TAG instead, and this
     * loop steps past it without calling onEndTag. Any exception from a handler leaves the loop
     * and propagates to the caller.
     */
    public final AdSchedule parse(XmlPullParser parser) throws Exception {
        vastInfo = new AdSchedule();
        int eventType = parser.next();
        while(XmlPullParser.END_DOCUMENT != eventType) {
            if(XmlPullParser.START_TAG == eventType) {
                onStartTag(parser.getName(), parser);
            } else if(XmlPullParser.END_TAG == eventType) {
                onEndTag(parser.getName(), parser);
            }
            eventType = parser.next();
        }
        return vastInfo;
    }

    /**
     * Fills the paster ad's common flags from attributes and returns the same ad for chaining.
     * clk_btn and imp_tp default to 1; back_btn, voice_btn, clk_area and dao_time default to 0.
     * pre_play, show_type, req_type and msg_box take whatever NumberUtil.parseInt gives, and
     * extra_type is kept as text.
     */
    public final VASTAd readAdAttributes(VASTAd ad, XmlPullParser parser) {
        String pre_play = parser.getAttributeValue(null, "pre_play");
        String show_type = parser.getAttributeValue(null, "show_type");
        String req_type = parser.getAttributeValue(null, "req_type");
        String extra_type = parser.getAttributeValue(null, "extra_type");
        String back_btn = parser.getAttributeValue(null, "back_btn");
        String voice_btn = parser.getAttributeValue(null, "voice_btn");
        String clk_btn = parser.getAttributeValue(null, "clk_btn");
        String clk_area = parser.getAttributeValue(null, "clk_area");
        String msg_box = parser.getAttributeValue(null, "msg_box");
        String dao_time = parser.getAttributeValue(null, "dao_time");
        String imp_tp = parser.getAttributeValue(null, "imp_tp");

        ad.setPre_play(NumberUtil.parseInt(pre_play));
        ad.setShow_type(NumberUtil.parseInt(show_type));
        ad.setReq_type(NumberUtil.parseInt(req_type));
        ad.setExtra_type(extra_type);
        ad.setBack_btn(NumberUtil.parseIntOr(back_btn, 0));
        ad.setVoice_btn(NumberUtil.parseIntOr(voice_btn, 0));
        ad.setClk_btn(NumberUtil.parseIntOr(clk_btn, 1));
        ad.setClk_area(NumberUtil.parseIntOr(clk_area, 0));
        ad.setMsg_box(NumberUtil.parseInt(msg_box));
        ad.setDaoTime(NumberUtil.parseIntOr(dao_time, 0));
        ad.setImp_tp(NumberUtil.parseIntOr(imp_tp, 1));
        return ad;
    }

    /**
     * Turns a depth-4 Ad into an AdTimeEntry when the schedule reports isFourByThreeAspect. The
     * type attribute picks the entry code passed first to the constructor: float 1, live_float 9,
     * wish_float 15, paster 100, pause 2, progress 3, barrage 5, rprain_video 8, ai_implant 6,
     * baike 12, baike_float 13. It also decides which extra attributes are read. Each built entry
     * is appended with addCreative, and unknown types add nothing.
     */
    public final void readMediaAd(XmlPullParser parser) {
        String type = parser.getAttributeValue(null, "type");
        String time = parser.getAttributeValue(null, "t");
        String id = parser.getAttributeValue(null, "id");
        String fixed = parser.getAttributeValue(null, "fixed");
        String clsReq = parser.getAttributeValue(null, "cls_req");
        String req = parser.getAttributeValue(null, "req");
        String local = parser.getAttributeValue(null, "local");
        String _preTime = parser.getAttributeValue(null, "pre_time");
        String _showType = parser.getAttributeValue(null, "show_type");
        String _daoTime = parser.getAttributeValue(null, "dao_time");
        String _prior = parser.getAttributeValue(null, "prio");

        // float, wish_float, barrage and baike_float cast the parsed t to long, dropping the
        // fraction toward zero, so t="12.7" gives 12. The other types pass the parsed float
        // unchanged.
        if ("float".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(1,
                    (long)NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));

            ade.setLocalEntry(NumberUtil.parseInt(local));
            ade.plainId = parser.getAttributeValue(null, "ai_plan");
            // A missing prio gives priority -1 here. wish_float below leaves its priority unset
            // instead.
            if(!TextUtils.isEmpty(_prior)) {
                ade.setPriority(NumberUtil.parseInt(_prior));
            } else {
                ade.setPriority(-1);
            }
            fillCommonAttrs(parser, ade);
            vastInfo.addCreative(ade.setFixed(NumberUtil.parseInt(fixed)).setMclsReq(NumberUtil.parseInt(clsReq)));
        } else if ("live_float".equals(type)) {
            //内层广告从nt中取得状态
            String ntVal = parser.getAttributeValue(null, "nt");
            // live_float ignores t and is timed by nt. An empty nt becomes 0, which the check
            // below turns into mqtt true; a non-numeric nt throws and ends the parse. fixed is
            // forced to 1 whatever the attribute says.
            long nt = TextUtils.isEmpty(ntVal) ? 0 : Long.valueOf(ntVal);

            AdTimeEntry ade = new AdTimeEntry(9, nt, NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            //nt为0的时候需要跟随直播
            if (nt == 0) {
                ade.setMqtt(true);
            } else {
                ade.setMqtt(false);
            }
            ade.setTrigger(nt);
            ade.setFixed(1);
            ade.setLocalEntry(NumberUtil.parseInt(local));
            // cnt, gid and req_rand are handled inline with the same rules and arithmetic as
            // fillCommonAttrs.
            int cnt = StringUtils.parseIntSafe(parser.getAttributeValue(null, "cnt"));
            ade.setCount(cnt);

            String gid = parser.getAttributeValue(null, "gid");
            ade.setGid(gid);

            int req_rand = NumberUtil.parseInt(parser.getAttributeValue(null, "req_rand"));
            if (req_rand > 0) {
                ade.setCatterTime(nt - new Random().nextInt(Math.max(1, req_rand / 1000)));
            }

            vastInfo.addCreative(ade);
        } else if("wish_float".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(15,
                    (long)NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            ade.setLocalEntry(NumberUtil.parseInt(local));
            ade.setKey(type);
            ade.plainId = parser.getAttributeValue(null, "ai_plan");
            ade.setShowStyle(NumberUtil.parseInt(parser.getAttributeValue(null, "rt")));

            if(!TextUtils.isEmpty(_prior)) {
                ade.setPriority(NumberUtil.parseInt(_prior));
            }

            ade.setExtraData(parser.getAttributeValue(null, "tag"));
            fillCommonAttrs(parser, ade);

            ade.setFixed(NumberUtil.parseInt(fixed)).setMclsReq(NumberUtil.parseInt(clsReq));
            vastInfo.addCreative(ade);

            // The wish_float entry also becomes the schedule's ad source. With several wish_float
            // entries, the last one read wins.
            vastInfo.setAdSource(ade);
        } else if("paster".equals(type)) {
            String showType = parser.getAttributeValue(null, "imp_tp");
            // A paster entry takes pre_time, show_type, dao_time and imp_tp through applyTiming.
            // imp_tp becomes the impression type, and the prio attribute is not used.
            AdTimeEntry ade = applyTiming(
                    new AdTimeEntry(100, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req)),
                    _preTime, _showType, _daoTime, showType
            );
            vastInfo.addCreative(ade);
        } else if ("pause".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(2, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        } else if ("progress".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(3, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        } else if("barrage".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(5, (long)NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        }else if("rprain_video".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(8,
                    NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            ade.setFixed(1);
            vastInfo.addCreative(ade);
        }
        else if("ai_implant".equals(type)) {
            // json defaults to 1 when the attribute is missing. baike entries instead keep the raw
            // extra attribute text.
            String json = parser.getAttributeValue(null, "json");
            AdTimeEntry ade = new AdTimeEntry(6,
                    NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            ade.setLocalEntry(NumberUtil.parseInt(local));
            ade.plainId = parser.getAttributeValue(null, "ai_plan");
            ade.setJson(NumberUtil.parseIntOr(json, 1));
            vastInfo.addCreative(ade);
        } else if("baike".equals(type)) {
            String extra = parser.getAttributeValue(null, "extra");
            AdTimeEntry ade = new AdTimeEntry(12,
                    NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            ade.extra = extra;
            vastInfo.addCreative(ade);
        } else if ("baike_float".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(13,
                    (long)NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            ade.setLocalEntry(NumberUtil.parseInt(local));
            ade.plainId = parser.getAttributeValue(null, "ai_plan");
            vastInfo.addCreative(ade.setFixed(NumberUtil.parseInt(fixed)).setMclsReq(NumberUtil.parseInt(clsReq)));
        }
    }

    /**
     * Same role as readMediaAd for schedules that do not report isFourByThreeAspect, but with its
     * own set of types. It adds mid (0), backend (4 for focus, 11 for backend) and has no
     * wish_float, paster or baike_float branch. float passes t as parsed, reads no prio and skips
     * fillCommonAttrs; live_float skips cnt and gid; ai_implant also marks the schedule finished.
     */
    public final void readLegacyAd(XmlPullParser parser) {
        String type = parser.getAttributeValue(null, "type");
        String time = parser.getAttributeValue(null, "t");
        String id = parser.getAttributeValue(null, "id");
        String fixed = parser.getAttributeValue(null, "fixed");
        String clsReq = parser.getAttributeValue(null, "cls_req");
        String req = parser.getAttributeValue(null, "req");
        String local = parser.getAttributeValue(null, "local");

        if ("float".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(1,
                    NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            ade.setLocalEntry(NumberUtil.parseInt(local));
            ade.plainId = parser.getAttributeValue(null, "ai_plan");
            vastInfo.addCreative(ade.setFixed(NumberUtil.parseInt(fixed)).setMclsReq(NumberUtil.parseInt(clsReq)));
        } else if ("live_float".equals(type)) {
            //内层广告从nt中取得状态
            String ntVal = parser.getAttributeValue(null, "nt");
            long nt = TextUtils.isEmpty(ntVal) ? 0 : Long.valueOf(ntVal);
            AdTimeEntry ade = new AdTimeEntry(9,
                    nt, NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            if (nt == 0) {
                ade.setMqtt(true);
            } else {
                ade.setMqtt(false);
            }
            ade.setTrigger(nt);
            ade.setFixed(1);
            ade.setLocalEntry(NumberUtil.parseInt(local));

            int req_rand = NumberUtil.parseInt(parser.getAttributeValue(null, "req_rand"));
            if (req_rand > 0) {
                ade.setCatterTime(nt - new Random().nextInt(Math.max(1, req_rand / 1000)));
            }
            vastInfo.addCreative(ade);
        } else if ("mid".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(0, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        } else if ("backend".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(11, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        } else if ("pause".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(2, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        } else if ("progress".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(3, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        } else if ("focus".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(4, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        } else if("barrage".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(5, NumberUtil.parseFloat(time), NumberUtil.parseInt(id), NumberUtil.parseInt(req));
            vastInfo.addCreative(ade);
        } else if("rprain_video".equals(type)) {
            AdTimeEntry ade = new AdTimeEntry(8,
                    NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            ade.setFixed(1);
            vastInfo.addCreative(ade);
        } else if("ai_implant".equals(type)) {
            String json = parser.getAttributeValue(null, "json");
            AdTimeEntry ade = new AdTimeEntry(6,
                    NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            ade.setLocalEntry(NumberUtil.parseInt(local));
            ade.plainId = parser.getAttributeValue(null, "ai_plan");
            ade.setJson(NumberUtil.parseIntOr(json, 1));
            vastInfo.addCreative(ade);
            vastInfo.setFinished(true);
        } else if("baike".equals(type)) {
            String extra = parser.getAttributeValue(null, "extra");
            AdTimeEntry ade = new AdTimeEntry(12,
                    NumberUtil.parseFloat(time),
                    NumberUtil.parseInt(id),
                    NumberUtil.parseInt(req));
            ade.extra = extra;
            vastInfo.addCreative(ade);
        }
    }

    /**
     * Creates the object that a Companion element's children will fill, chosen by its type
     * attribute. It stores the object in previewItem, interactItem, companion or commonCompanion,
     * or only ensures the float ad's inner video. For most types the field is set even with no
     * current ad, so child tags still fill an object that is attached nowhere. Interaction types
     * need an open ad, and unknown or missing types create nothing.
     */
    public final void readCompanion(XmlPullParser parser) {
        String type = parser.getAttributeValue(null, "type");
        if (null != type && !TextUtils.isEmpty(type)
                && type.equals(PREVIEW_TYPE)) {
            //预览图逻辑
            if(previewList == null) {
                // The list is created and attached to the current ad only on first use. Later
                // preview items, of this or any later ad, append to the same list.
                previewList = new ArrayList<>();
                if(currentAd != null) {
                    currentAd.setVastAdPres(previewList);
                }
            }
            previewItem = new AdDetail();
            previewList.add(previewItem);

            String adType = type;
            String id = parser.getAttributeValue(null, "id");
            String adSlotId = parser.getAttributeValue(null, "adSlotId");
            String assetWidth = parser.getAttributeValue(null, "assetWidth");
            String assetHeight = parser.getAttributeValue(null, "assetHeight");
            String width = parser.getAttributeValue(null, "width");
            String height = parser.getAttributeValue(null, "height");
            String preTime = parser.getAttributeValue(null, "t");

            // Attributes are stored by position: id, adSlotId, assetWidth, assetHeight, t, width
            // and height go to interval, show count, click type, show type, skip time, click area
            // and duration.
            previewItem.setLandingPage(adType);
            previewItem.setInterval(StringUtils.parseIntSafe(id));
            previewItem.setShowCount(StringUtils.parseIntSafe(adSlotId));
            previewItem.setClickType(StringUtils.parseIntSafe(assetWidth));
            previewItem.setShowType(StringUtils.parseIntSafe(assetHeight));
            previewItem.setSkipTime(StringUtils.parseIntSafe(preTime));
            previewItem.setClickArea(StringUtils.parseIntSafe(width));
            previewItem.setDuration(StringUtils.parseIntSafe(height));

        } else if (null != type && !TextUtils.isEmpty(type)
                && type.equals(POSTER_TYPE)) {
            //海报逻辑
            companion = new AdMediaInfo2();
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);
                String showStyle = parser.getAttributeValue(null, "showStyle");
                // showStyle sets the repeat value of the ad's companion group. total is 1 for
                // poster, 2 for multi_poster and 3 for vote_native.
                currentAd.getmCompanions().setRepeat(NumberUtil.parseInt(showStyle));
                currentAd.getmCompanions().setTotal(1);
            }
        } else if (null != type && !TextUtils.isEmpty(type)
                && type.equals(MULTI_POSTER_TYPE)) {
            if (null != currentAd) {
                // multi_poster replaces the ad's group with a new empty AdGroup and creates no
                // companion itself. Native children inside it create the companions.
                currentAd.setmCompanions(new AdGroup());
                String showStyle = parser.getAttributeValue(null, "showStyle");
                currentAd.getmCompanions().setRepeat(NumberUtil.parseInt(showStyle));
                currentAd.getmCompanions().setTotal(2);
            }
        } else if (null != type && !TextUtils.isEmpty(type)
                && (type.equals(BUTTON_TYPE) || type.equals(INTERACT_TYPE)
                || type.equals(ATMOSPHERE_TYPE)|| type.equals(BROKEN_SCREEN_TYPE)
                || type.equals(SLOGAN_TYPE)|| type.equals(AIFRAME_TYPE) || type.equals(AUDIO_TYPE)
                    || type.equals(BARRAGE_TYPE))) {
            //互动行为逻辑
            if (null != currentAd) {
                List<AdDetail> interactItems;
                // The interaction list is created on the first interaction companion of an ad and
                // reused afterwards, so items keep document order.
                if(null == currentAd.getInteractItemInfos()) {
                    interactItems = new ArrayList<>();
                    currentAd.setInteractItemInfos(interactItems);
                } else {
                    interactItems = currentAd.getInteractItemInfos();
                }
                interactItem = new AdDetail();
                interactItems.add(interactItem);

                String adType = type;
                String id = parser.getAttributeValue(null, "id");
                String adSlotId = parser.getAttributeValue(null, "adSlotId");
                String assetWidth = parser.getAttributeValue(null, "assetWidth");
                String assetHeight = parser.getAttributeValue(null, "assetHeight");
                String width = parser.getAttributeValue(null, "width");
                String height = parser.getAttributeValue(null, "height");
                String skiptime = parser.getAttributeValue(null, "t");
                String adstyle = parser.getAttributeValue(null, "adstyle");

                // Same attribute mapping as preview items, plus adstyle stored as the sequence.
                interactItem.setLandingPage(adType);
                interactItem.setInterval(StringUtils.parseIntSafe(id));
                interactItem.setShowCount(StringUtils.parseIntSafe(adSlotId));
                interactItem.setClickType(StringUtils.parseIntSafe(assetWidth));
                interactItem.setShowType(StringUtils.parseIntSafe(assetHeight));
                interactItem.setSkipTime(StringUtils.parseIntSafe(skiptime));
                interactItem.setClickArea(StringUtils.parseIntSafe(width));
                interactItem.setDuration(StringUtils.parseIntSafe(height));
                interactItem.setSequence(StringUtils.parseIntSafe(adstyle));
            }
        } else if(null != type && !TextUtils.isEmpty(type) && type.equals(VOTE_NATIVE_TYPE)) {
            //投票海报逻辑
            companion = new AdMediaInfo2();
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);
                String showStyle = parser.getAttributeValue(null, "showStyle");
                currentAd.getmCompanions().setRepeat(NumberUtil.parseInt(showStyle));
                currentAd.getmCompanions().setTotal(3);
            }
        }
        else if(null != type && !TextUtils.isEmpty(type) && type.equals(FLOAT_WINDMILL_TYPE)) {
            //风车浮层
            String close = parser.getAttributeValue(null, "close");
            // The close seconds are stored as the companion order. The fresh companionClicks
            // collects ClickTracking URLs until the Companion end, and is linked to the companion
            // only when an ad is open.
            int closeSecond = NumberUtil.parseInt(close);

            companionClicks = new Clicks();
            companion = new AdMediaInfo2();
            companion.setOrder(closeSecond);
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);

                //给配置的点击事件设置
                if(companion != null) {
                    companion.setClicks(companionClicks);
                }
            }
        }
        else if(null != type && !TextUtils.isEmpty(type) && type.equals(BANNER_WINDMILL_TYPE)) {
            //横幅风车
            String close = parser.getAttributeValue(null, "close");
            String width = parser.getAttributeValue(null, "width");
            String height = parser.getAttributeValue(null, "height");

            int closeSecond = NumberUtil.parseInt(close);
            int w = NumberUtil.parseInt(width);
            int h = NumberUtil.parseInt(height);
            // If either size is missing or not positive, both are reset to 200; width 300 with no
            // height gives 200 by 200. Width is stored via setLoop and height via setLevel.
            if(h <= 0 || w <= 0) {
                w = 200;
                h = 200;
            }

            companionClicks = new Clicks();
            companion = new AdMediaInfo2();
            companion.setOrder(closeSecond);
            companion.setTitle(type);
            companion.setLoop(w);
            companion.setLevel(h);
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);

                //给配置的点击事件设置
                if(companion != null) {
                    companion.setClicks(companionClicks);
                }
            }
        } else if(null != type && !TextUtils.isEmpty(type) && type.equals(THUMBNAIL_PIC_TYPE)) {
            // The companion title records the type, so StaticResource text is later routed by it:
            // zip_online to ext, implant_img and implant_zip to deeplink, portrait_pic to brand,
            // and thumbnail_pic to appId.
            companion = new AdMediaInfo2();
            companion.setTitle(type);
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);
            }
        } else if(null != type && !TextUtils.isEmpty(type) && type.equals(FLOAT_NATIVE_TYPE)) {
            //浮层样式多浮层
            commonCompanion = new AdGroup();
            String index = parser.getAttributeValue(null, "id");
            commonCompanion.setIndex(NumberUtil.parseInt(index));
            if (null != currentAd) {
                currentAd.addCommonCompanionPlus(commonCompanion);
            }
        } else if(ZIP_ONLINE_TYPE.equals(type)) {
            //在线解压素材
            companion = new AdMediaInfo2();
            companion.setTitle(type);
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);
            }
        } else if("inner_feed".equalsIgnoreCase(type)) {
            // inner_feed creates no companion. It only makes sure the float ad has an inner video,
            // and does nothing without a float ad.
            ensureInnerVideo();

        } else if(IMPLANT_IMG_TYPE.equals(type)) {
            companion = new AdMediaInfo2();
            companion.setTitle(type);
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);
            }
        } else if(IMPLANT_ZIP_TYPE.equals(type)) {
            String format = parser.getAttributeValue(null, "format");
            companion = new AdMediaInfo2();
            companion.setTitle(type);
            companion.setFormat(format);
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);
            }
        } else if(PORTRAIT_PIC_TYPE.equalsIgnoreCase(type)) {
            companion = new AdMediaInfo2();
            companion.setTitle(type);
            if (null != currentAd) {
                currentAd.addCompanionNative(companion);
            }
        }
    }

    /**
     * Starts a new HeadInfo on every HeadInfo tag and attaches it to the current ad if one is
     * open. Without an ad it is still filled but attached nowhere.
     */
    public final void readHeadInfo() {
        headInfo = new HeadInfo();
        if(currentAd != null) {
            currentAd.setHeadInfo(headInfo);
        }
    }

    /**
     * Points innerVideo at the float ad's inner video, creating and attaching one if it is absent,
     * so repeated calls reuse the same object. Without a float ad it changes nothing and leaves
     * innerVideo as it was. It is called from impression, Title, InnerFeed, inner_feed companions
     * and adstyle 12 float ads, so any of these gives a float ad an inner video.
     */
    public final void ensureInnerVideo() {
        if(floatAd != null) {
            innerVideo = floatAd.getInnerVideo();
            if(innerVideo == null) {
                innerVideo = new InnerVideo();
            }
            floatAd.setInnerVideo(innerVideo);
        }
    }

    /**
     * Same pattern as ensureInnerVideo for the inner feed: reuse it or create it, store it back on
     * the float ad, and do nothing without one.
     */
    public final void ensureInnerFeed() {
        if(floatAd != null) {
            innerFeed = floatAd.getInnerFeed();
            if(innerFeed == null) {
                innerFeed = new InnerFeed();
            }
            floatAd.setInnerFeed(innerFeed);
        }
    }

    /**
     * Same pattern for the caption. Caption children write to the returned object through the
     * caption field.
     */
    public final void ensureCaption() {
        if(floatAd != null) {
            caption = floatAd.getCaption();
            if(caption == null) {
                caption = new Caption();
            }
            floatAd.setCaption(caption);
        }
    }

    /**
     * The open companion takes the vote first; only when there is none does the float ad get it.
     * With neither, the vote is still filled but attached nowhere.
     */
    public final void readVote(XmlPullParser parser) {
        vote = new AdGroup2();
        if(companion != null) {
            companion.setVoteMessage(vote);
        } else if(floatAd != null) {
            floatAd.setVoteMessage(vote);
        }
    }

    /**
     * 解析指定的VAST数据
     * @param vastString
     * @return  100000  表示解析成功.
     *          103000  表示当前vastString为空.
     *          104000  表示解析异常或不是VAST数据.
     */
    public int parseVast(final String vastString) {
        // Cleared first so that input rejected by the pre-check leaves no earlier schedule behind.
        vastInfo = null;
        // Cheap pre-check: the text must contain VAST or vast somewhere. For example, text whose
        // only marker is "<Vast>" fails and returns 104000 without parsing.
        if (!TextUtils.isEmpty(vastString) && (vastString.indexOf("VAST") >= 0 || vastString.indexOf("vast") >= 0)) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                // A namespace-aware parser makes getName return local names, so prefixed tags
                // still match the plain names used in the handlers.
                factory.setNamespaceAware(true);

                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(vastString));

                vastInfo = parse(parser);
                return 100000;
            } catch (Exception e) {
                // Any exception from parsing or from a handler, including NumberFormatException
                // from Long.valueOf on a bad number, is stored in error and reported as 104000.
                error = e;
                return 104000;
            }
        } else {
            if (TextUtils.isEmpty(vastString)) {//空广告
                return 103000;
            }
            return 104000;
        }
    }

    /**
     * 开始标签
     * @param qName
     */
    public final void onStartTag(String qName, XmlPullParser parser) throws Exception {
        // Tags are dispatched by exact, case-sensitive name in one else-if chain, so each tag runs
        // only its first matching branch. Handlers read attributes before calling parser.next(),
        // because after that step the parser is on the text event and the tag's attributes are no
        // longer available; the text then comes from getText().
        readVersion(qName, parser);
        if ("Ad".equals(qName)) {
            // An Ad at depth 4 (the root VAST is depth 1) is a scheduling entry, not an ad body.
            // It becomes an AdTimeEntry and returns early, leaving currentAd and every other
            // target untouched.
            if (parser.getDepth() == 4) {
                if (null != vastInfo && vastInfo.isFourByThreeAspect()) {
                    readMediaAd(parser);
                }
                else {
                    readLegacyAd(parser);
                }
                return;
            }
            // Attributes common to all ad types are read once here. The ad_type branch then
            // decides which ad class to create and which schedule list receives it.
            String ad_type = parser.getAttributeValue(null, "type");
            String clk_macro = parser.getAttributeValue(null, "clk_macro");
            String bid = parser.getAttributeValue(null, "bid");
            String skip = parser.getAttributeValue(null, "skip");
            String hideLogStr = parser.getAttributeValue(null, "hideLog");
            String tkid = parser.getAttributeValue(null, "tkid");
            String id = parser.getAttributeValue(null, "id");
            String ad_timer = parser.getAttributeValue(null, "ad_timer");
            String dao_time = parser.getAttributeValue(null, "dao_time");
            String landAdLog = parser.getAttributeValue(null, "landAdLog");

            String clk_trac_macro = parser.getAttributeValue(null, "clk_trac_macro");
            String clk_trac_value = parser.getAttributeValue(null, "clk_trac_value");
            int close_pay = NumberUtil.parseIntOr(parser.getAttributeValue(null, "tq_close"), 0);

            if ("front".equals(ad_type)
                    || "pause".equals(ad_type)
                    || "progress".equals(ad_type)) {
                //前贴广告
                currentAd = new VASTAd();
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);
                currentAd.setSkipTimeout(NumberUtil.parseInt(skip));
                // expire must be a whole number. An unparsable value is logged and stored as 0,
                // and a missing one leaves the ad's default.
                String expire = parser.getAttributeValue(null, "expire");
                if(!TextUtils.isEmpty(expire)) {
                    try {
                        currentAd.setExpire(Long.parseLong(expire));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        currentAd.setExpire(0);
                    }

                }
                if("pause".equals(ad_type)) {// 暂停广告
                    String adstyle = parser.getAttributeValue(null, "adstyle");
                    String clickArea = parser.getAttributeValue(null, "clk_area");
                    currentAd.setAdStyle(NumberUtil.parseInt(adstyle));
                    currentAd.setClk_area(NumberUtil.parseInt(clickArea));
                }
                currentAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));

                // front ads also mark the schedule as started. pause and progress ads are added as
                // main ads without setting that flag.
                vastInfo.addMainAd(currentAd);
                if("front".equals(ad_type)) {
                    vastInfo.setStarted(true);
                }
            } else if ("mid".equals(ad_type) || "focus".equals(ad_type) || "backend".equals(ad_type)) {
                // mid, focus and backend become VASTMidAd linear ads. t is kept as text for the
                // insert time.
                currentAd = new VASTMidAd();
                String adstyle = parser.getAttributeValue(null, "adstyle");
                currentAd.setAdStyle(NumberUtil.parseInt(adstyle));
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);
                currentAd.setShowAdLog(NumberUtil.parseInt(hideLogStr));
                midAd = ((VASTMidAd)currentAd);
                String insertTime = parser.getAttributeValue(null, "t");
                midAd.setInsertTime(insertTime);
                midAd.setSkipTimeout(NumberUtil.parseInt(skip));
                currentAd.setAd_timer(NumberUtil.parseInt(ad_timer));
                currentAd.setDaoTime(NumberUtil.parseInt(dao_time));
                currentAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));
                vastInfo.addLinearAd(midAd);

            } else if("paster".equals(ad_type)) {
                // paster is handled only when the schedule reports isFourByThreeAspect. Otherwise
                // no ad is created, and the Ad's children see currentAd as the previous Ad end
                // left it, normally null.
                if(vastInfo.isFourByThreeAspect()) {
                    currentAd = readAdAttributes(new VASTMidAd(), parser);

                    String adstyle = parser.getAttributeValue(null, "adstyle");
                    String insertTime = parser.getAttributeValue(null, "t");
                    String vip_show = parser.getAttributeValue(null, "vip_show");
                    int showType = NumberUtil.parseInt(parser.getAttributeValue(null, "show_type"));
                    int seek = NumberUtil.parseInt(parser.getAttributeValue(null, "progress_bar"));
                    int style = NumberUtil.parseInt(adstyle);
                    // adstyle 5 marks the schedule as interrupted and stores st_pre through
                    // setPlayedCount.
                    if(style == 5) {
                        String st_pre = parser.getAttributeValue(null, "st_pre");
                        vastInfo.setInterrupted(true);
                        vastInfo.setPlayedCount(NumberUtil.parseInt(st_pre));
                    }
                    currentAd.setAdStyle(style);

                    // 是否可拖动
                    currentAd.setHasSeek(seek);
                    currentAd.setmAdtype(ad_type);
                    currentAd.setClk_macro(clk_macro);
                    currentAd.setShowAdLog(NumberUtil.parseIntOr(hideLogStr, 0));
                    currentAd.setVip_show(NumberUtil.parseInt(vip_show));

                    midAd = ((VASTMidAd)currentAd);
                    midAd.setInsertTime(insertTime);
                    midAd.setSkipTimeout(NumberUtil.parseInt(skip));
                    // ad_timer defaults to 1 for paster ads, while mid ads take
                    // NumberUtil.parseInt's result.
                    currentAd.setAd_timer(NumberUtil.parseIntOr(ad_timer, 1));
                    currentAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));
                    // show_type 3 also schedules a timing entry with code 100 from t, id and req,
                    // and the ad is still added as a linear ad. show_type 1 reads expire, sets the
                    // started flag and adds the ad as a main ad. Any other show_type adds a linear
                    // ad only.
                    if(3 == showType) {
                        String id_pre = parser.getAttributeValue(null, "req");
                        String _preTime = parser.getAttributeValue(null, "pre_time");
                        String _showType = parser.getAttributeValue(null, "show_type");
                        String _daoTime = parser.getAttributeValue(null, "dao_time");
                        String _prior = parser.getAttributeValue(null, "imp_tp");
                        AdTimeEntry ade = applyTiming(
                                new AdTimeEntry(100, NumberUtil.parseFloat(insertTime), NumberUtil.parseInt(id), NumberUtil.parseInt(id_pre)),
                                _preTime, _showType, _daoTime, _prior
                        );
                        vastInfo.addCreative(ade);
                    } else if(1 == showType) {
                        String expire = parser.getAttributeValue(null, "expire");
                        if(!TextUtils.isEmpty(expire)) {
                            try {
                                currentAd.setExpire(Long.parseLong(expire));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                currentAd.setExpire(0);
                            }
                        }
                        vastInfo.setStarted(true);
                    }
                    if(1 == showType) {
                        //前贴广告
                        vastInfo.addMainAd(currentAd);
                    } else {
                        vastInfo.addLinearAd(midAd);
                    }
                }
            }else if ("reward".equals(ad_type)) {
                currentAd = new IncentiveVastAd();
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);
                String retain = parser.getAttributeValue(null, "retain");
                currentAd.setRetain(NumberUtil.parseInt(retain));
                currentAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));
                incentiveAd = (IncentiveVastAd)currentAd;
                vastInfo.addIncentiveAd(incentiveAd);
            } else if("focus-head".equals(ad_type)) {
                String insertTime = parser.getAttributeValue(null, "t");
                String id_pre = parser.getAttributeValue(null, "req");


                // focus-head does two things: it schedules a timing entry with code 7 from t, id
                // and req, and it creates a linear VASTMidAd for the body.
                AdTimeEntry ade = new AdTimeEntry(7, NumberUtil.parseFloat(insertTime), NumberUtil.parseInt(id), NumberUtil.parseInt(id_pre));
                vastInfo.addCreative(ade);

                currentAd = new VASTMidAd();
                String adstyle = parser.getAttributeValue(null, "adstyle");
                currentAd.setAdStyle(NumberUtil.parseInt(adstyle));
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);
                currentAd.setShowAdLog(NumberUtil.parseInt(hideLogStr));

                currentAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));
                midAd = ((VASTMidAd)currentAd);
                midAd.setInsertTime(insertTime);
                midAd.setSkipTimeout(NumberUtil.parseInt(skip));
                vastInfo.addLinearAd(midAd);
            } else if("float".equals(ad_type) || "ai_implant".equals(ad_type)
                    || "baike_float".equals(ad_type)) {
                // float, ai_implant and baike_float share VASTFloatAd. floatAd keeps pointing at
                // it after the Ad ends, until an Extensions end clears it.
                currentAd = new VASTFloatAd();
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);
                floatAd = (VASTFloatAd) currentAd;
                String insertTime = parser.getAttributeValue(null, "t");
                floatAd.setInsertTime(insertTime);
                String adstyle = parser.getAttributeValue(null, "adstyle");
                floatAd.setAdStyle(NumberUtil.parseInt(adstyle));
                String interact = parser.getAttributeValue(null, "interact");
                floatAd.setInteract(interact);
                String joinMethod = parser.getAttributeValue(null, "joinMethod");
                floatAd.setJoinMethod(NumberUtil.parseInt(joinMethod));
                floatAd.setSkipTimeout(NumberUtil.parseInt(skip));
                String playerUse = parser.getAttributeValue(null, "playerUse");
                floatAd.setPlayerUse(NumberUtil.parseInt(playerUse));

                String fixed = parser.getAttributeValue(null, "fixed");
                floatAd.setFixed(NumberUtil.parseInt(fixed));

                String bgColorStr = parser.getAttributeValue(null, "bgColor");
                floatAd.setBgColor(StringUtils.parseColor(bgColorStr));
                String planId = parser.getAttributeValue(null, "ai_plan");
                floatAd.setPlanId(planId);
                floatAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));

                Random rand = new Random();
                String delayExpose = parser.getAttributeValue(null, "delay_expose");
                // delay_expose is an upper bound. The stored delay is a random whole number from 0
                // to delay_expose - 1, so 3 gives 0, 1 or 2. A value of 0 or less leaves the delay
                // unset.
                int delayInt = NumberUtil.parseInt(delayExpose);
                if (delayInt > 0) {
                    floatAd.setDelayRandTime(rand.nextInt(delayInt));
                }

                String json = parser.getAttributeValue(null, "json");
                floatAd.setJson(NumberUtil.parseInt(json));

                vastInfo.addFloatAd(floatAd);
                //需要在floatAd中插入子片源
                if("12".equalsIgnoreCase(adstyle)) {
                    ensureInnerVideo();
                }
            } else if ("live_float".equals(ad_type)) {
                // live_float reads a smaller attribute set than float: no skip, playerUse,
                // bgColor, ai_plan or json, and no inner video for adstyle 12.
                currentAd = new VASTFloatAd();
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);
                floatAd = (VASTFloatAd) currentAd;
                String insertTime = parser.getAttributeValue(null, "t");
                floatAd.setInsertTime(insertTime);
                String adstyle = parser.getAttributeValue(null, "adstyle");
                floatAd.setAdStyle(NumberUtil.parseInt(adstyle));
                String interact = parser.getAttributeValue(null, "interact");
                floatAd.setInteract(interact);
                String joinMethod = parser.getAttributeValue(null, "joinMethod");
                floatAd.setJoinMethod(NumberUtil.parseInt(joinMethod));
                String fixed = parser.getAttributeValue(null, "fixed");
                floatAd.setFixed(NumberUtil.parseInt(fixed));

                floatAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));

                Random rand = new Random();
                String delayExpose = parser.getAttributeValue(null, "delay_expose");
                int delayInt = NumberUtil.parseInt(delayExpose);
                if (delayInt > 0) {
                    floatAd.setDelayRandTime(rand.nextInt(delayInt));
                }

                vastInfo.addFloatAd(floatAd);
            }
            else if("rprain_channel".equals(ad_type) || "rprain_video".equals(ad_type)) {
                currentAd = new VASTChannelAd();
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);

                channelAd = (VASTChannelAd)currentAd;

                String delayExpose = parser.getAttributeValue(null, "delay_expose");
                // rprain ads store delay_expose as given, instead of drawing a random delay as
                // float and barrage ads do.
                currentAd.setDelayRand(NumberUtil.parseInt(delayExpose));
                currentAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));

                vastInfo.addChannelAd(channelAd);
            } else if("banner".equals(ad_type) || "el".equals(ad_type)) {
                //横幅
                String flowWifiState = parser.getAttributeValue(null, "flow_wifi_state");
                String flowCellular = parser.getAttributeValue(null, "flow_cellular");
                String craTime = parser.getAttributeValue(null, "roll_time");
                String clickArea = parser.getAttributeValue(null, "clk_area");
                int bannerCwPos = NumberUtil.parseIntOr(parser.getAttributeValue(null, "banner_cw_pos"), 0);

                currentAd = new VASTChannelAd();
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);

                currentAd.setClk_area(NumberUtil.parseInt(clickArea));
                channelAd = (VASTChannelAd) currentAd;
                channelAd.setmFlowWifiState(NumberUtil.parseInt(flowWifiState));
                channelAd.setmFlow_cellular(NumberUtil.parseInt(flowCellular));
                channelAd.setBanner_cw_pos(bannerCwPos);

                //横幅、角标浮层支持实际曝光
                channelAd.setSupportActualExposure(close_pay == 1);

                // A roll_time parsed as 0 is replaced by 5. Any other value, including a negative
                // one, is kept.
                int rollTime = NumberUtil.parseInt(craTime);
                if(rollTime == 0) {
                    rollTime = 5;
                }
                channelAd.setRoolTime(rollTime);
                String expire = parser.getAttributeValue(null, "expire");
                if(!TextUtils.isEmpty(expire)) {
                    try {
                        currentAd.setExpire(Long.parseLong(expire));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        currentAd.setExpire(0);
                    }
                }
                currentAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));

                String adStyle = parser.getAttributeValue(null, "adstyle");
                String close = parser.getAttributeValue(null, "close");
                String channelId = parser.getAttributeValue(null, "id");
                String bgColor = parser.getAttributeValue(null, "bgColor");

                channelAd.setAdStyle(NumberUtil.parseInt(adStyle));
                channelAd.setId(channelId);
                channelAd.setBgColor(StringUtils.parseColor(bgColor));
                channelAd.setClose(NumberUtil.parseInt(close));

                vastInfo.addChannelAd(channelAd);
            }
            else if("barrage".equals(ad_type)) {
                //弹幕 ad_type="barrage"
                String showType = parser.getAttributeValue(null, "show_type");
                currentAd = new VASTBarrageAd();
                currentAd.setmAdtype(ad_type);
                currentAd.setClk_macro(clk_macro);
                currentAd.setLandAdLog(NumberUtil.parseIntOr(landAdLog, 0));
                barrageAd = ((VASTBarrageAd)currentAd);

                //弹幕特殊参数
                String interact = parser.getAttributeValue(null, "interact");
                barrageAd.setInteract(interact);

                //背景色
                String bgColorStr = parser.getAttributeValue(null, "bgColor");
                barrageAd.setBgColor(StringUtils.parseColor(bgColorStr));

                String adstyle = parser.getAttributeValue(null, "adstyle");
                barrageAd.setAdStyle(NumberUtil.parseInt(adstyle));

                barrageAd.setShow_type(NumberUtil.parseInt(showType));
                java.util.Random rand = new Random();
                String delayExpose = parser.getAttributeValue(null, "delay_expose");
                int delayInt = NumberUtil.parseInt(delayExpose);
                if (delayInt > 0) {
                    barrageAd.setDelayRandTime(rand.nextInt(delayInt));
                }

                vastInfo.addBarrageAd(barrageAd);
            }

            // Runs after every branch that set currentAd. Its showAdLog replaces whatever a branch
            // set above, and the vastAid set from id is what recordAid later reads for break
            // times.
            if(currentAd != null) {
                currentAd.setShowAdLog(NumberUtil.parseInt(hideLogStr));
                currentAd.setBid(bid);
                currentAd.setTaskId(tkid);
                currentAd.setVastAid(NumberUtil.parseInt(id));
                currentAd.setClk_trac_macro(clk_trac_macro);
                currentAd.setClk_trac_value(clk_trac_value);
            }
        } else if("rain_id".equals(qName)) {
            // These four expect an open ad and write to it directly. nt text is parsed with
            // Long.valueOf, which throws on non-numeric text and ends the parse.
            parser.next();
            currentAd.setRainId(parser.getText());
        } else if("countdown_id".equals(qName)) {
            parser.next();
            currentAd.setCountDownId(parser.getText());
        } else if("channel_ids".equals(qName)) {
            parser.next();
            currentAd.setChannelId(parser.getText());
        } else if("nt".equals(qName)) {
            parser.next();
            currentAd.setNt(Long.valueOf(parser.getText()));
        } else if("ResInfo".equals(qName)) {
            parser.next();
            String content = parser.getText();
            if(currentAd != null) {
                currentAd.setResInfo(content);
            }
        } else if("MgMiniProgramUrl".equals(qName)) {
            parser.next();
            String miniurl = parser.getText();
            if(currentAd != null) {
                currentAd.setMgMiniProgramUrl(miniurl);
            }
        } else if("Aduuid".equals(qName)) {
            // Aduuid is read inside its own try, so a failure is logged and parsing continues.
            // Empty text is ignored.
            try{
                parser.next();
                String uuid = parser.getText();
                if(currentAd != null && !TextUtils.isEmpty(uuid)) {
                    currentAd.setAduuid(uuid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("Impression".equals(qName)) {
            // Uppercase Impression belongs to the ad itself. The URL is decrypted first when enc
            // is "1".
            String sdkName = parser.getAttributeValue(null, SDK_ATTR);
            String enc = parser.getAttributeValue(null, ENC_ATTR);

            parser.next();
            String url = decodeByEnc(parser.getText(), enc);
            if (null != currentAd) {
                currentAd.addImpression(sdkName, url);
            }
        } else if("impression".equals(qName)) {
            // Lowercase impression belongs to companion-level objects: the open companion wins,
            // then the float-native group, then the interaction item as a play URL. Separately,
            // the URL is always offered to the float ad's inner video, which ensureInnerVideo
            // creates on demand. Any lowercase impression while a float ad is set therefore gives
            // that ad an inner video.
            String sdkName = parser.getAttributeValue(null, SDK_ATTR);
            String enc = parser.getAttributeValue(null, ENC_ATTR);

            parser.next();
            String url = decodeByEnc(parser.getText(), enc);
            if(companion != null) {
                companion.addTrackingUrl(sdkName, url);
            } else {
                if(commonCompanion != null) {
                    commonCompanion.addTrackingUrl(sdkName, url);
                } else if(interactItem != null) {
                    interactItem.addPlayUrl(url);
                }
            }
            //需要在floatAd中插入子片源
            ensureInnerVideo();
            if(innerVideo != null) {
                innerVideo.addTrackingUrl(sdkName, url);
            }
        } else if ("NonLinearAds".equals(qName)) {
            // A NonLinearAds block gets its own click record. The NonLinear static resources below
            // share it, and ClickThrough and ClickTracking fill it.
            videoClicks = new Clicks();
        }
        else if("VoteOption".equals(qName)) {
            // A VoteOption is added to the open vote when there is one. Otherwise it is filled by
            // its children but attached nowhere.
            voteOption = new AdCreative();
            if(vote != null) {
                vote.addItem(voteOption);
            }
        }
        else if ("VASTAdTagURI".equals(qName)) {
            parser.next();
            String uri = parser.getText();
            if (null != currentAd && !TextUtils.isEmpty(uri)) {
                if (uri.contains("sdk://gdt")) {
                    uri = URLDecoder.decode(uri);
                    currentAd.setOrginTargetURI(uri);
                    currentAd.setAdFrom("gdt");
                    currentAd.setVastTargetStyle(StringUtils.getQueryParam(uri, "style"));
                    currentAd.setVastTargetURI(StringUtils.getQueryParam(uri, "id"));
                } else if (uri.contains("sdk://toutiao")) {
                    uri = URLDecoder.decode(uri);
                    currentAd.setOrginTargetURI(uri);
                    currentAd.setAdFrom("toutiao");
                    currentAd.setVastTargetStyle(StringUtils.getQueryParam(uri, "style"));
                    currentAd.setVastTargetURI(StringUtils.getQueryParam(uri, "id"));
                } else if (uri.contains("sdk://admob")) {
                    uri = URLDecoder.decode(uri);
                    currentAd.setOrginTargetURI(uri);
                    currentAd.setAdFrom("admob");
                    currentAd.setVastTargetStyle(StringUtils.getQueryParam(uri, "style"));
                    currentAd.setVastTargetURI(StringUtils.getQueryParam(uri, "id"));
                } else if (uri.contains("sdk://ylh")) {
                    uri = URLDecoder.decode(uri);
                    currentAd.setOrginTargetURI(uri);
                    currentAd.setAdFrom("ylh");
                    currentAd.setVastTargetStyle(StringUtils.getQueryParam(uri, "style"));
                    currentAd.setVastTargetURI(StringUtils.getQueryParam(uri, "id"));
                } else if (uri.contains("sdk://ima")) {
                    uri = URLDecoder.decode(uri);
                    currentAd.setOrginTargetURI(uri);
                    currentAd.setAdFrom("ima");
                    currentAd.setVastTargetURI(StringUtils.substringAfter(uri, "id="));
                } else if (uri.contains("sdk://oppo")) {
                    uri = URLDecoder.decode(uri);
                    currentAd.setOrginTargetURI(uri);
                    currentAd.setAdFrom("opposdk");
                    currentAd.setVastTargetStyle(StringUtils.getQueryParam(uri, "style"));
                    currentAd.setVastTargetURI(StringUtils.getQueryParam(uri, "id"));
                } else if (uri.contains("sdk://mimeng")) {
                    uri = URLDecoder.decode(uri);
                    currentAd.setOrginTargetURI(uri);
                    currentAd.setAdFrom("mimeng");
                    currentAd.setVastTargetStyle(StringUtils.getQueryParam(uri, "style"));
                    currentAd.setVastTargetURI(StringUtils.getQueryParam(uri, "id"));
                } else {
                    currentAd.setAdFrom("google");
                    currentAd.setVastTargetURI(uri);
                }
            }
        } else if ("NonLinear".equals(qName)) {
            // Each NonLinear gets a new static resource tied to the current videoClicks and added
            // to the ad. Its width and height also overwrite the ad's own size, so the last
            // NonLinear wins. wratio defaults to 0.
            staticResource = new VASTStaticResource();
            staticResource.setVideoClick(videoClicks);
            if(null != currentAd) currentAd.addStaticResource(staticResource);

            String widthStr = parser.getAttributeValue(null, "width");
            String heightStr = parser.getAttributeValue(null, "height");
            String wratio = parser.getAttributeValue(null, "wratio");
            float wRatio = NumberUtil.parseFloatOr(wratio, 0);
            String strict = parser.getAttributeValue(null, "strict");
            int adStrict = NumberUtil.parseInt(strict);
            int width = NumberUtil.parseInt(widthStr);
            int height = NumberUtil.parseInt(heightStr);
            staticResource.setWidth(width);
            staticResource.setWidth(width);
            staticResource.setAdWratio(wRatio);
            staticResource.setAdStrict(adStrict);
            staticResource.setHeight(height);
            if(currentAd != null) {
                currentAd.setWidth(width);
                currentAd.setHeight(height);
            }
        } else if ("Tracking".equals(qName)) {
            // Tracking URLs are routed by event name, and each branch steps onto the text and
            // decrypts it when enc is "1". Events not listed are skipped without their text being
            // read.
            String event = parser.getAttributeValue(null, "event");
            String sdkName = parser.getAttributeValue(null, SDK_ATTR);
            String enc = parser.getAttributeValue(null, ENC_ATTR);
            String url = null;

            if ("skip".equals(event)) {
                // skip carries its own skip attribute, stored together with the URL in a
                // SkipTrackingBean on the ad.
                String skip = parser.getAttributeValue(null, "skip");
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if (null != currentAd) {
                    SkipTrackingBean skipTrackingBean = new SkipTrackingBean(NumberUtil.parseInt(skip), url);
                    currentAd.addTrackingEventBean(sdkName, skipTrackingBean);
                }
            } else if ("click".equals(event)) {
                // click, dlSt, dlFin, insSt, insFin and convert are routed the same way. The open
                // companion stores them under the event name; otherwise the interaction item adds
                // them as click URLs; otherwise the ad stores them with the sdk name.
                parser.next();
                url = decodeByEnc(parser.getText(), enc);

                //构建用于上报的浮层点击
                if(companion != null) {
                    companion.addEventUrl("click", url);
                } else if(interactItem != null) {
                    interactItem.addClickUrl(url);
                } else if(null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("dlSt".equals(event)) {//开始下载
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(companion != null) {
                    companion.addEventUrl("dlSt", url);
                } else if(interactItem != null) {
                    interactItem.addClickUrl(url);
                } else if(null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("dlFin".equals(event)) {//下载完成
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(companion != null) {
                    companion.addEventUrl("dlFin", url);
                } else if(interactItem != null) {
                    interactItem.addClickUrl(url);
                } else if(null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("insSt".equals(event)) {//开始安装
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(companion != null) {
                    companion.addEventUrl("insSt", url);
                } else if(interactItem != null) {
                    interactItem.addClickUrl(url);
                } else if(null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("insFin".equals(event)) {//安装完成
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(companion != null) {
                    companion.addEventUrl("insFin", url);
                } else if(interactItem != null) {
                    interactItem.addClickUrl(url);
                } else if(null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("convert".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(companion != null) {
                    companion.addEventUrl("convert", url);
                } else if(interactItem != null) {
                    interactItem.addClickUrl(url);
                } else if(null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("start".equals(event)) {
                // start goes first to the OTT map if one has been opened, then to the companion,
                // then to the interaction item as an impression URL, and finally to the ad.
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(ottEvents != null) {
                    ottEvents.addValue("start", url);
                } else if(companion != null) {
                    companion.addEventUrl("start", url);
                } else if(interactItem != null) {
                    interactItem.addImpressionUrl(url);
                } else {
                    if(null != currentAd) {
                        currentAd.addTrackingEvent(sdkName, event, url);
                    }
                }
            } else if("feed_play".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if("feed_over".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, "feed_play", url);
                }
            }
            else if("feed_break".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, "feed_break", url);
                }
            }
            else if("favor".equals(event)) {
                // favor is recorded only on an open companion. Without one, the URL is dropped.
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(companion != null) {
                    companion.addEventUrl("favor", url);
                }
            }
            else if ("firstQuartile".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("midpoint".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("thirdQuartile".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("complete".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                // With an interaction item open, complete URLs are stored as download URLs and err
                // URLs as show URLs. Otherwise both go to the ad.
                if(interactItem != null) {
                    interactItem.addDownloadUrl(url);
                } else if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("err".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(interactItem != null) {
                    interactItem.addShowUrl(url);
                } else if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("view".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);

                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("fb".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);

                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("full".equals(event)) {//全屏播放
                parser.next();
                url = decodeByEnc(parser.getText(), enc);

                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if ("mute".equals(event)) {//静默
                parser.next();
                url = decodeByEnc(parser.getText(), enc);

                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if("unmute".equals(event)) {//取消静默
                parser.next();
                url = decodeByEnc(parser.getText(), enc);

                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if("landClose".equals(event)) {
                // landClose and landClick go to the open companion, otherwise to the ad. The
                // interaction item is not consulted for them.
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(companion != null) {
                    companion.addEventUrl("landClose", url);
                }
                else if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            } else if("landClick".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if(companion != null) {
                    companion.addEventUrl("landClick", url);
                }
                else if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            }else if("close".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                // close goes to the companion, then to the interaction item as a close URL, then
                // to the ad.
                if(companion != null) {
                    companion.addEventUrl("close", url);
                }
                else if(interactItem != null) {
                    interactItem.addCloseUrl(url);
                } else {
                    if (null != currentAd) {
                        currentAd.addTrackingEvent(sdkName, event, url);
                    }
                }
            } else if("interactTrace".equals(event)) {
                parser.next();
                url = decodeByEnc(parser.getText(), enc);
                if (null != currentAd) {
                    currentAd.addTrackingEvent(sdkName, event, url);
                }
            }
        } else if ("VideoClicks".equals(qName)) {
            // VideoClicks starts a new click record on the ad. ClickThrough and ClickTracking
            // after it fill that record until another VideoClicks or NonLinearAds replaces it.
            videoClicks = new Clicks();
            if (null != currentAd) {
                currentAd.setVideoClick(videoClicks);
            }
        } else if("ClickThrough".equals(qName) || "NonLinearClickThrough".equals(qName)) { //这个触发点击后跳转的url
            // All attributes are read before the text. The defaults are external "0", confirm 0,
            // auto_ck -1 and auto_st 5. action goes to both the ad and the click record.
            String external = parser.getAttributeValue(null, "external");
            String landDlWind = parser.getAttributeValue(null, "land_dl_wind");
            String landDl = parser.getAttributeValue(null, "zy_land_dl");
            if(null != videoClicks) {
                videoClicks.setExternal(external == null ? "0" : external);
                videoClicks.setSupportDownload("1".equals(landDl));
                videoClicks.setSupportDownloadDialog("1".equals(landDlWind));
            }
            String schemeNoticeConfirm = parser.getAttributeValue(null, "confirm");
            if(videoClicks != null) {
                videoClicks.setSchemeNoticeConfirm(NumberUtil.parseInt(schemeNoticeConfirm == null ? "0" : schemeNoticeConfirm));
            }

            String action = parser.getAttributeValue(null, "action");
            if(currentAd != null) {
                currentAd.setAction(action);
            }
            if(videoClicks != null) {
                videoClicks.setAction(action);
            }

            String clickStyle = parser.getAttributeValue(null, "click_style");
            if(videoClicks != null) {
                videoClicks.setClickStyle(clickStyle);
            }
            String clickDesc = parser.getAttributeValue(null, "click_desc");
            if(videoClicks != null) {
                videoClicks.setClickDesc(clickDesc);
            }
            String hide = parser.getAttributeValue(null, "hid");
            if(videoClicks != null) {
                videoClicks.setHid(hide);
            }
            String vid = parser.getAttributeValue(null, "vid");
            if(videoClicks != null) {
                videoClicks.setVid(vid);
            }
            String preLoad = parser.getAttributeValue(null, "pre_load");
            if(videoClicks != null) {
                videoClicks.setPre_load(preLoad);
            }

            String autoLandPos = parser.getAttributeValue(null, "auto_ck");
            if(videoClicks != null) {
                videoClicks.setAutoLandPos(NumberUtil.parseIntOr(autoLandPos, -1));
            }

            String autoLandDuration = parser.getAttributeValue(null, "auto_st");
            if(videoClicks != null) {
                videoClicks.setAutoLandDuration(NumberUtil.parseIntOr(autoLandDuration, 5));
            }

            // The click-through text is read last, once no more attributes are needed.
            parser.next();
            String clickThrough = parser.getText();

            if (null != videoClicks) {
                videoClicks.setClickThrough(clickThrough);
            }
        } else if("ClickTracking".equals(qName) || "NonLinearClickTracking".equals(qName)) {
            // A ClickTracking URL goes to both the video click record and an open windmill click
            // record when both exist.
            String sdkName = parser.getAttributeValue(null, SDK_ATTR);
            String enc = parser.getAttributeValue(null, ENC_ATTR);
            String url = null;
            parser.next();
            url = decodeByEnc(parser.getText(), enc);

            if (null != videoClicks) {
                videoClicks.addClickTracking(sdkName, url);
            }
            if(null != companionClicks) {
                companionClicks.addClickTracking(sdkName, url);
            }
        } else if("Entrance".equals(qName)) {
            //入口图的地址
            parser.next();
            // Entrance, Key, Start and Complete text belong to a reward ad and are dropped without
            // one. An empty Entrance is ignored, and each Key, Start or Complete occurrence is
            // passed to its own add method.
            String url = parser.getText();
            if(!TextUtils.isEmpty(url)) {
                if(incentiveAd != null) {
                    incentiveAd.setEntryce(url);
                }
            }
        } else if("Key".equals(qName)) {
            parser.next();
            String url = parser.getText();
            if(incentiveAd != null) {
                incentiveAd.addKey(url);
            }
        } else if("Start".equals(qName)) {
            parser.next();
            String url = parser.getText();
            if(incentiveAd != null) {
                incentiveAd.addStart(url);
            }
        } else if("Complete".equals(qName)) {
            parser.next();
            String url = parser.getText();
            if(incentiveAd != null) {
                incentiveAd.addComplete(url);
            }
        }
        else if ("Duration".equals(qName)) {
            parser.next();
            parser.getDepth();
            String text = parser.getText();
            if(!TextUtils.isEmpty(text)) {
                // Duration text must be H:M:S with exactly three parts: "00:01:30" gives 0*3600 +
                // 1*60 + 30 = 90 seconds, while "90" or "1:30" is ignored. The seconds go to the
                // interaction item's orientation field if one is open; otherwise they go to the ad
                // only when it has no positive duration yet. They also set an open companion's
                // show time.
                String[] res = text.split(":");
                int time = 0;
                if(res != null && res.length == 3) {
                    try {
                        time = NumberUtil.parseInt(res[0]) * 3600 +
                                NumberUtil.parseInt(res[1]) * 60 +
                                NumberUtil.parseInt(res[2]);
                    } catch (Exception e) {

                    }

                    if(interactItem != null) {
                        interactItem.setOrientation(time);
                    } else if(currentAd != null) {
                        if (currentAd.getDuration() <= 0) {
                            currentAd.setDuration(time);
                        }
                    }

                    if(companion != null) {
                        companion.setShowTime(time);
                    }
                }
            }
        }  else if ("MediaFile".equals(qName)) {
            // MediaFile copies the ad's duration as it stands at this point, so a Duration must
            // come before its MediaFile for the file to get it. The current videoClicks is set on
            // both the file and the ad, and width and height are wrapped as BigInteger.
            if (null != currentAd) {
                VASTMediaFile mediaFile = new VASTMediaFile();
                mediaFile.setDuration(currentAd.getDuration());
                mediaFile.setVideoClick(videoClicks);

                currentAd.setVideoClick(videoClicks);

                String delivery = parser.getAttributeValue(null, "delivery");
                mediaFile.setDelivery(delivery);
                String type = parser.getAttributeValue(null, "type");
                mediaFile.setType(type);
                String widthStr = parser.getAttributeValue(null, "width");
                int width = NumberUtil.parseInt(widthStr);
                mediaFile.setWidth(BigInteger.valueOf(width));
                String heightStr = parser.getAttributeValue(null, "height");
                int height = NumberUtil.parseInt(heightStr);
                mediaFile.setHeight(BigInteger.valueOf(height));

                parser.next();
                String mediaFileValue = parser.getText();
                mediaFile.setValue(mediaFileValue);

                currentAd.addMediafile(mediaFile);
            }
        } else if ("StaticResource".equals(qName)) {
            // StaticResource always stores md5 on an open NonLinear resource. It then sends the
            // creativeType and text to the first open target among preview item, interaction item,
            // reward ad, companion and finally the NonLinear resource.
            String type = parser.getAttributeValue(null, "creativeType");
            String openway = parser.getAttributeValue(null, "open_way");
            String md5 = parser.getAttributeValue(null, "md5");
            if(staticResource != null) {
                staticResource.setMd5(md5);
            }
            parser.getDepth();
            if(previewItem != null) {
                previewItem.setCreativeType(type);
                parser.next();
                String url = parser.getText();
                previewItem.setAdId(url);
            }
            else if(interactItem != null) {
                // For interaction items, the subType attribute becomes the image URL and the
                // element text the ad id. cWidth feeds setAdHeight and cHeight feeds setAdWidth.
                String url = parser.getAttributeValue(null, "subType");

                interactItem.setCreativeType(type);
                interactItem.setImageUrl(url);

                String cWidth = parser.getAttributeValue(null, "cWidth");
                String cHeight = parser.getAttributeValue(null, "cHeight");
                interactItem.setAdHeight(NumberUtil.parseInt(cWidth));
                interactItem.setAdWidth(NumberUtil.parseInt(cHeight));
                parser.next();
                String adId = parser.getText();
                interactItem.setAdId(adId);
            } else if(incentiveAd != null){
                parser.next();
                String url = parser.getText();
                incentiveAd.setIcon(url);
            }
            else if (companion != null) {
                String cWidth = parser.getAttributeValue(null, "cWidth");
                String cHeight = parser.getAttributeValue(null, "cHeight");

                //新增样式
                String adstyle = parser.getAttributeValue(null, "style");

                parser.next();
                String url = parser.getText();
                // The companion title set in readCompanion decides which field receives the text;
                // companions without one of these titles store it as the app id. md5 becomes the
                // companion ad id, cWidth its duration, cHeight its priority, open_way its sort
                // index and style its alias.
                if(ZIP_ONLINE_TYPE.equals(companion.getTitle())) {
                    companion.setExt(url);
                }else if(IMPLANT_IMG_TYPE.equals(companion.getTitle())
                        || IMPLANT_ZIP_TYPE.equals(companion.getTitle())) {
                    companion.setDeeplink(url);
                }else if(PORTRAIT_PIC_TYPE.equals(companion.getTitle())) {
                    companion.setBrand(url);
                }
                else {
                    companion.setAppId(url);
                }
                companion.adId = md5;
                companion.setDuration(NumberUtil.parseInt(cWidth));
                companion.setPriority(NumberUtil.parseInt(cHeight));
                companion.setImageUrl(type);//直接添加在image字段，来记录对应的类型
                companion.setSortIndex(NumberUtil.parseInt(openway));

                companion.setAlias(adstyle);
            }
            else {
                // Fallback for plain NonLinear resources. type, style, cid and URL are set only if
                // a resource is open, but the text is stepped over either way.
                if(null != staticResource) staticResource.setType(type);

                String style = parser.getAttributeValue(null, "style");
                if(null != staticResource) staticResource.setStyle(style);

                String cid = parser.getAttributeValue(null, "cid");
                if(null != staticResource) staticResource.setCid(cid);

                parser.next();
                String url = parser.getText();
                if(null != staticResource) staticResource.setUrl(url);
            }
        }
        else if("Desc".equals(qName)) {
            parser.next();
            String desc = parser.getText();
            // Desc goes to an open product block first, then to the companion, then to the ad.
            if(ecommerce != null) {
                ecommerce.setIconUrl(desc);
            } else {
                if(companion != null) {
                    companion.setDesc(desc);
                } else if(currentAd != null) {
                    currentAd.setDiscription(desc);
                }
            }
        }
        else if("Type".equals(qName)) {
            // Type text becomes the product position inside ECommerce. Every Type start also opens
            // a fresh pairInfo, dropping any earlier one.
            parser.next();
            String type = parser.getText();
            if(ecommerce != null) {
                ecommerce.setPosition(NumberUtil.parseInt(type));
            }
            pairInfo = new PairInfoType();
        }
        else if("CurrentPrice".equals(qName)) {
            parser.next();
            String price = parser.getText();
            if(ecommerce != null) {
                ecommerce.setDesc(price);
            }
        }
        else if("Color".equals(qName)) {
            // Color becomes the vote group id when a vote is open, otherwise the AI follow image.
            parser.next();
            String color = parser.getText();
            if(vote != null) {
                vote.setGroupId(color);
            }
            else if(aiFollow != null) {
                aiFollow.setImageUrl(color);
            }
        }
        else if("ButtonDesc".equals(qName)) {
            parser.next();
            String desc = parser.getText();
            if(aiFollow != null) {
                aiFollow.setButtonText(desc);
            }
        }
        else if("Image".equals(qName)) {
            parser.next();
            String image = parser.getText();
            if(voteOption != null) {
                voteOption.setTitle(image);
            }
        }
        else if("Counter".equals(qName)) {
            parser.next();
            String count = parser.getText();
            if(voteOption != null) {
                // Counter text is parsed with a default of 1 and stored as the option's weight.
                voteOption.setWeight(IntParser.parseIntOrDefault(count, 1));
            }
        }
        else if("VoteUri".equals(qName)) {
            parser.next();
            String url = parser.getText();
            if (voteOption != null) {
                voteOption.setSubtitle(url);
            }
        }
        else if("Icon".equals(qName)) {
            parser.next();
            String icon = parser.getText();
            if(vote != null) {
                vote.setCategory(icon);
            }
        }
        else if ("ButtonTitle".equals(qName)) {//商品按钮文案
            // ButtonTitle goes to the product block first, otherwise to the companion as its
            // cover.
            parser.next();
            String title = parser.getText();
            if(ecommerce != null) {
                ecommerce.setTitle(title);
            }
            else if(companion != null) {
                companion.setCover(title);
            }
        }
        else if ("MainImage".equals(qName)) {//商品页主图
            parser.next();
            String cover = parser.getText();
            if(companion != null) {
                companion.setAppId(cover);
            }
        }
        else if ("HideButton".equals(qName)) {
            parser.next();
            String isEnable = parser.getText();
            if(companion != null) {
                companion.setEnabled(NumberUtil.parseInt(isEnable));
            }
        }
        else if ("SubImage".equals(qName)) {
            parser.next();
            String sub = parser.getText();
            if(companion != null) {
                companion.setSubtitle(sub);
            }
        }
        else if("Advertiser".equals(qName)) {
            parser.next();
            String adOrigin = parser.getText();
            if (null != currentAd) {
                currentAd.setAdOrigin(adOrigin);
            }
        }
        else if ("Banner".equals(qName)) {
            parser.next();
            String banner = parser.getText();
            if(vote != null) {
                vote.setLabel(banner);
            }
        }
        else if("HistoryPrice".equals(qName)) {
            parser.next();
            if(ecommerce != null) {
                ecommerce.setImageUrl(parser.getText());
            }
        }
        else if("Content".equals(qName)) {
            parser.next();
            String content = parser.getText();
            if(voteOption != null) {
                voteOption.setMediaUrl(content);
            }
        }
        else if("Button".equals(qName)) {
            // A nested or repeated Button start while one is open keeps the existing holder
            // instead of replacing it.
            if(null == targetObject) {
                targetObject = new AdTextHolder();

                if(null != currentAd) currentAd.setButtonObject(targetObject);
            }
        }
        else if("TextPos".equals(qName)) {
            parser.next();
            String style = parser.getText();
            if(aiFollow != null) {
                aiFollow.setStyle(NumberUtil.parseInt(style));
            }
        } else if("MultiChoose".equals(qName)) {
            // Every MultiChoose start makes a new entry. It joins the float ad when one is open
            // and is still filled otherwise.
            multiChoose = new ResourceInfo();
            if(floatAd != null) {
                floatAd.addMultiChooseEntry(multiChoose);
            }
        } else if("Title".equals(qName)) {
            parser.next();
            String str = parser.getText();
            // Title text goes to the first open target in this order: multi-choose entry (as its
            // URL), product block, vote, companion, button holder, AI follow, ad. Independently,
            // an open interaction item and the float ad's inner video also take it, and
            // ensureInnerVideo creates the inner video if the float ad has none.
            if(null != multiChoose) {
                multiChoose.setUrl(str);
            } else if(ecommerce != null) {
                ecommerce.setActionUrl(str);
            }else if(vote != null) {
                vote.setName(str);
            } else if(companion != null) {
                companion.setName(str);
            } else if(targetObject != null) {
                targetObject.setText(str);
            }else if(aiFollow != null) {
                aiFollow.setText(str);
            } else if(currentAd != null) {
                currentAd.setTitle(str);
            }

            if(interactItem != null) {
                interactItem.setAdTitle(str);
            }
            //需要在floatAd中插入子片源
            ensureInnerVideo();
            if(innerVideo != null) {
                innerVideo.title = str;
            }

        } else if("AdSlotId".equals(qName)) {
            // AdSlotId text becomes the name that bindMultiChoose later parses as a group index.
            parser.next();
            if(multiChoose != null) {
                multiChoose.setName(parser.getText());
            }
        } else if("Error".equals(qName)) {
            parser.next();
            String error = parser.getText();
            if(currentAd != null) {
                currentAd.addError(error);
            }
        }else if("Trace".equals(qName)) {
            parser.next();
            String trace = parser.getText();
            if(currentAd != null) {
                currentAd.addTraceCheck(trace);
            }
        }else if ("AdLost".equals(qName)) {
            parser.next();
            String adlosturl = parser.getText();
            if(currentAd != null) {
                currentAd.setAdlosturl(adlosturl);
            }
        } else if ("CreativeNetTimeout".equals(qName)) {
            // CreativeNetTimeout, IntervalTime and ImpMax are schedule-wide integers that do not
            // depend on the open ad. They are stored through setAdIndex, setMidOffset and
            // setPreOffset.
            parser.next();
            vastInfo.setAdIndex(NumberUtil.parseInt(parser.getText()));
        } else if("IntervalTime".equals(qName)) {
            parser.next();
            vastInfo.setMidOffset(NumberUtil.parseInt(parser.getText()));
        } else if("ImpMax".equals(qName)) {
            parser.next();
            vastInfo.setPreOffset(NumberUtil.parseInt(parser.getText()));
        } else if("show_time".equals(qName)) {
            parser.next();
            if(innerVideo != null) {
                innerVideo.showTime = NumberUtil.parseInt(parser.getText());
            }
        } else if("BgImg".equals(qName)) {
            // These three are read only to step over their text; nothing is stored.
            parser.next();
        } else if("SelHeadImg".equals(qName)) {
            parser.next();
        } else if("SelHeadColor".equals(qName)) {
            parser.next();
        } else if("title_color".equals(qName)) {
            // The caption colour and time tags are stored as raw text, and only while a caption is
            // open.
            parser.next();
            if(caption != null) {
                caption.titleColor = parser.getText();
            }
        } else if("title_bgcolor".equals(qName)) {
            parser.next();
            if(caption != null) {
                caption.titleBgColor = parser.getText();
            }
        } else if("desc_color".equals(qName)) {
            parser.next();
            if(caption != null) {
                caption.descColor = parser.getText();
            }
        } else if("desc_bgcolor".equals(qName)) {
            parser.next();
            if(caption != null) {
                caption.descBgColor = parser.getText();
            }
        } else if("caption_time".equals(qName)) {
            parser.next();
            if(caption != null)
                caption.captionTime = parser.getText();
        } else if("unfold_time".equals(qName)) {
            // unfold_time, expand_count and expand_day are parsed as integers; bg_img and bg_color
            // are kept as text. All are stored only while an inner feed is open.
            parser.next();
            if(innerFeed != null) {
                innerFeed.unfoldTime = NumberUtil.parseInt(parser.getText());
            }
        } else if("expand_count".equals(qName)) {
            parser.next();
            if(innerFeed != null) {
                innerFeed.expandCount = NumberUtil.parseInt(parser.getText());
            }
        } else if("expand_day".equals(qName)) {
            parser.next();
            if(innerFeed != null) {
                innerFeed.expandDay = NumberUtil.parseInt(parser.getText());
            }
        } else if("bg_img".equals(qName)) {
            parser.next();
            if(innerFeed != null) {
                innerFeed.bgImg = parser.getText();
            }
        } else if("SloganInfo".equals(qName)) {

            // An open slogan is reused rather than replaced. It is attached to the interaction
            // item if one is open.
            if(sloganInfo == null) {
                sloganInfo = new TextInfo();
            }
            //slogan设置
            if(interactItem != null) {
                interactItem.setTextInfo(sloganInfo);
            }

        } else if("text".equals(qName)) {
            parser.next();
            if(sloganInfo != null) {
                String text = parser.getText();
                sloganInfo.setText(text);
            }


        } else if("text_color".equals(qName)) {
            parser.next();
            if(sloganInfo != null) {
                String text_color = parser.getText();
                sloganInfo.setText_color(text_color);
            }
        } else if("bg_color".equals(qName)) {
            // bg_color feeds both an open inner feed and an open slogan.
            parser.next();
            if(innerFeed != null) {
                innerFeed.bgColor = parser.getText();
            }

            if(sloganInfo != null) {
                sloganInfo.setBg_color(parser.getText()+"");
            }
        } else if("BgColor".equals(qName)){
            // The capitalised BgColor goes to the interaction item's content instead.
            parser.next();
            if(interactItem != null) {
                interactItem.setContent(parser.getText()+"");
            }
        }
        //BackUpResources [start]
        else if("BackUpResources".equals(qName)) {
            // BackUpResources starts a new list. Resource items inside it are appended, and the
            // lowercase type and url elements fill only the open resource.
            backupResources = new ParamList();
        }
        else if("Resource".equals(qName)) {
            resource = new ResourceItem();
            if(backupResources != null) {
                backupResources.addItem(resource);
            }
        }
        else if("type".equals(qName)) {
            if(resource != null) {
                parser.next();
                resource.setType(parser.getText());
            }
        }
        else if("url".equals(qName)) {
            if(resource != null) {
                parser.next();
                resource.setUrl(parser.getText());
            }
        }
        //BackUpResources [end]
        else if("MidRollPreTime".equals(qName)) {
            // MidRollPreTime, PauseRollTime and VipNoAd are schedule-wide integers, stored through
            // setAdCount, setFirstAdRollTime and setPostOffset.
            parser.next();
            vastInfo.setAdCount(NumberUtil.parseInt(parser.getText()));
        } else if("PauseRollTime".equals(qName)) {
            parser.next();
            vastInfo.setFirstAdRollTime(NumberUtil.parseInt(parser.getText()));
        } else if("VipNoAd".equals(qName)) {
            parser.next();
            vastInfo.setPostOffset(NumberUtil.parseInt(parser.getText()));
        }
        else if("Position".equals(qName)) {
            // <Position close="1" rleft="-1" rright="-1" rtop="10" rbottom="-1" />
            String close = parser.getAttributeValue(null, "close");
            String left = parser.getAttributeValue(null, "rleft");
            String right = parser.getAttributeValue(null, "rright");
            String top = parser.getAttributeValue(null, "rtop");
            String bottom = parser.getAttributeValue(null, "rbottom");
            // The values apply only while the float ad has no position yet. When the ad's nt is 0,
            // the flag becomes true if any of the four edges is missing, so that Position locks in
            // its values. With a non-zero nt the flag is never set here, and each later Position
            // overwrites the last. Missing edges become -1, so rtop="10" alone gives top 10 and
            // left, right and bottom -1.
            if (null != floatAd && !floatAd.isHasPosition()) {
                if (floatAd.getNt() == 0) {
                    floatAd.setHasPosition(TextUtils.isEmpty(left) || TextUtils.isEmpty(right) || TextUtils.isEmpty(top)
                            || TextUtils.isEmpty(bottom));
                }
                floatAd.setClose(NumberUtil.parseInt(close));

                float fleft = NumberUtil.parseFloatOr(left, -1);
                floatAd.setLeft(fleft);
                float fRight = NumberUtil.parseFloatOr(right, -1);
                floatAd.setRight(fRight);
                float ftop = NumberUtil.parseFloatOr(top, -1);
                floatAd.setTop(ftop);
                float fbottom = NumberUtil.parseFloatOr(bottom, -1);
                floatAd.setBottom(fbottom);
            }
        } else if ("ReportUrl".equals(qName)) {
            if (null != currentAd) {
                parser.next();
                String url = parser.getText();
                currentAd.setReportUrl(url);
            }
        } else if ("RollTime".equals(qName)) {
            if (null != floatAd) {
                parser.next();
                String rolltime = parser.getText();
                floatAd.setRolltime(NumberUtil.parseInt(rolltime));
            }
        }
        else if("Skippbility".equals(qName)) {
            // The skip and skipafter attributes become the schedule's start and end times; next()
            // only steps over the text.
            String startTime = parser.getAttributeValue(null, "skip");
            String endTime = parser.getAttributeValue(null, "skipafter");
            parser.next();
            vastInfo.setStartTime(NumberUtil.parseInt(startTime));
            vastInfo.setEndTime(NumberUtil.parseInt(endTime));
        }else if("Companion".equals(qName)) {
            readCompanion(parser);
        }

        else if("InnerFeed".equals(qName)) {
            // The inner video is ensured before the inner feed, and both need an open float ad.
            // InnerFeed's own end tag clears neither.
            ensureInnerVideo();
            ensureInnerFeed();
        }
        else if("StarInfoJson".equals(qName)) {
            parser.next();
            if(innerVideo != null) {
                innerVideo.setStarInfoJson(parser.getText());
            }

        }
        else if("Caption".equals(qName)) {
            ensureCaption();
        }
        else if("ECommerce".equals(qName)) {
            // A product block is created even without a float ad. It then still captures Desc,
            // Type, Title and similar text but is attached nowhere.
            ecommerce = new AdInfo();
            if(floatAd != null) {
                floatAd.setECommerce(ecommerce);
            }
        }
        else if("Vote".equals(qName) || "VoteNative".equals(qName)) {
            readVote(parser);
        }
        else if("AiFollow".equals(qName)) {
            aiFollow = new AiFollow();
            if(floatAd != null) {
                floatAd.setAiFollow(aiFollow);
            }
        }
        else if("Native".equals(qName)) {
            // Native opens a companion inside the float-native group when one is open, otherwise
            // on the ad. Its end tag clears it again.
            companion = new AdMediaInfo2();
            if(commonCompanion != null) {
                commonCompanion.addItem(companion);
            } else if(currentAd != null) {
                currentAd.addCompanionNative(companion);
            }
        } else if("CompanionClickThrough".equals(qName)) {
            String external = parser.getAttributeValue(null, "external");
            String landDlWind = parser.getAttributeValue(null, "land_dl_wind");
            String landDl = parser.getAttributeValue(null, "zy_land_dl");
            String action = parser.getAttributeValue(null, "action");
            String schemeNoticeConfirm = parser.getAttributeValue(null, "confirm");
            parser.next();
            String url = parser.getText();

            // For a companion, the URL becomes its link, external is parsed into its position, and
            // a fresh Clicks record with the download and confirm flags becomes its secondary
            // clicks. For an interaction item, external is kept as text in summary and the URL
            // becomes its tracking URL.
            if(companion != null) {
                companion.setAction(action);
                companion.setLink(url);
                companion.setPos(NumberUtil.parseInt(external));
                companion.setSchemeNoticeConfirmIndex(NumberUtil.parseInt(schemeNoticeConfirm));
                //用来记录点击
                Clicks clicks = new Clicks();
                clicks.setClickThrough(url);
                clicks.setSupportDownload("1".equals(landDl));
                clicks.setSupportDownloadDialog("1".equals(landDlWind));
                clicks.setSchemeNoticeConfirm(NumberUtil.parseInt(schemeNoticeConfirm));

                companion.setSecondaryClicks(clicks);
            }
            else if(interactItem != null) {
                interactItem.setSummary(external);
                interactItem.setTrackingUrl(url);
            }
        }
        else if("Options".equals(qName)) {
            adOptions = new AdOptionMessage();

            String title = parser.getAttributeValue(null, "name");
            adOptions.setTitle(title);

            String subTitle = parser.getAttributeValue(null, "avatar");
            adOptions.setSubtitle(subTitle);

            if(floatAd != null) {
                floatAd.setAdOptionMessage(adOptions);
            }
        }
        else if("Option".equals(qName)) {
            if(floatAd != null) {
                String title = parser.getAttributeValue(null, "content");
                floatAd.addOptionMenu(title);
            }
        }
        else if("Message".equals(qName)) {
            // A Message inside Options becomes a step entry; outside Options it becomes a bubble
            // on the float ad, and with neither it is dropped. The name attribute becomes the
            // description text and avatar the title text.
            String type = parser.getAttributeValue(null, "type");
            AdCreativeBuilder creativeBuilder = new AdCreativeBuilder(type);

            String title = parser.getAttributeValue(null, "name");
            creativeBuilder.setDescText(title);

            String subTitle = parser.getAttributeValue(null, "avatar");
            creativeBuilder.setTitleText(subTitle);

            parser.next();
            String content = parser.getText();
            creativeBuilder.setContent(content);

            if(adOptions != null) {
                adOptions.addStepEntry(creativeBuilder);
            } else {
                if(floatAd != null) {
                    floatAd.addBubbleEntry(creativeBuilder);
                }
            }
        }
        else if("HeadInfo".equals(qName)) {
            readHeadInfo();
        }
        else if("flag".equals(qName)) {
            // A flag of "1" (any case) turns on the head display and the inner video's interactive
            // flag. Any other text turns both off, for whichever of the two is open.
            parser.next();
            String falg = parser.getText();

            if(headInfo != null) {
                headInfo.setShowHead("1".equalsIgnoreCase(falg));
            }

            if(innerVideo != null) {
                innerVideo.interactive = "1".equalsIgnoreCase(falg);
            }
        }
        else if("head_url".equals(qName)) {
            // head_url and user_name store empty text as an empty string. They are read only while
            // a head info is open.
            if(headInfo != null) {
                parser.next();
                String headUrl = parser.getText();
                headInfo.setUserAvater(TextUtils.isEmpty(headUrl) ? "" : headUrl);
            }
        }
        else if("user_name".equals(qName)) {
            if(headInfo != null) {
                parser.next();
                String userName = parser.getText();
                headInfo.setUserName(TextUtils.isEmpty(userName) ? "" : userName);
            }
        }

        else if("Mid".equals(qName)) {
            // Mid, Id, Expire and VicFlag fill the react fields that recordAid copies into each
            // ReactItem. They must therefore come before the Aid or AdId tags that use them.
            parser.next();
            try {
                int mid = NumberUtil.parseInt(parser.getText());
                if(currentAd != null) {
                    currentAd.setMid(mid);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else if("Id".equals(qName)) {
            parser.next();
            try {
                int rid = NumberUtil.parseInt(parser.getText());
                if(currentAd != null) {
                    currentAd.setRelatedId(rid);
                    // Id also records the number as a string on the schedule's tracking list; for
                    // example, 42 is added as "42".
                    vastInfo.addTrackingUrl("" + rid);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else if("Expire".equals(qName)) {
            parser.next();
            try {
                long expire = NumberUtil.parseLong(parser.getText());
                if(currentAd != null) {
                    currentAd.setReactExpire(expire);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else if("VicFlag".equals(qName)) {
            parser.next();
            try {
                int vicFlag = NumberUtil.parseInt(parser.getText());
                if(currentAd != null) {
                    currentAd.setReactVicFlag(vicFlag);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else if("AdType".equals(qName)) {
            parser.next();
            try {
                String type = parser.getText();
                if(pairInfo != null) {
                    pairInfo.setType(type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if("Aid".equals(qName)) {
            // Aid and AdId both hand their text to recordAid; only AdId copies the pairing type.
            parser.next();
            String ids = parser.getText();
            recordAid(ids, false);
        }else if("AdId".equals(qName)) {
            parser.next();
            String ids = parser.getText();
            recordAid(ids, true);
        }else if("AutoLand".equals(qName)) {
            // AutoLand, SchGuideA, SchGuideM and PauseStyle default to 0. The text is read only
            // while an ad is open.
            parser.next();
            if(currentAd != null) {
                String autoland = parser.getText();
                currentAd.setAutoLand(NumberUtil.parseIntOr(autoland, 0));
            }
        }else if("SchGuideA".equals(qName)) {
            parser.next();
            if(currentAd != null) {
                String schguide = parser.getText();
                currentAd.setSchGuideA(NumberUtil.parseIntOr(schguide, 0));
            }
        }else if("SchGuideM".equals(qName)) {
            parser.next();
            if(currentAd != null) {
                String schguide = parser.getText();
                currentAd.setSchGuideM(NumberUtil.parseIntOr(schguide, 0));
            }
        }else if("PauseStyle".equals(qName)) {
            parser.next();
            if(currentAd != null) {
                String pa = parser.getText();
                currentAd.setPauseStyle(NumberUtil.parseIntOr(pa, 0));
            }
        }else if("UseAntle".equals(qName)) {
            // UseAntle, InteractType, InteractJson and OnlineAddr fill the open interaction item
            // through setLoadTime, setExpireTime, setIconUrl and setMonitorUrl.
            parser.next();
            if(interactItem != null) {
                String use = parser.getText();
                interactItem.setLoadTime(NumberUtil.parseIntOr(use, 0));
            }
        }else if("InteractType".equals(qName)) {
            parser.next();
            if(interactItem != null) {
                String type = parser.getText();
                interactItem.setExpireTime(NumberUtil.parseIntOr(type, 0));
            }
        }else if("InteractJson".equals(qName)) {
            parser.next();
            if(interactItem != null) {
                String type = parser.getText();
                interactItem.setIconUrl(type);
            }
        }else if("OnlineAddr".equals(qName)) {
            parser.next();
            if(interactItem != null) {
                String type = parser.getText();
                interactItem.setMonitorUrl(type);
            }
        }else if("InteractJsonM".equals(qName)) {
            parser.next();
            if(currentAd != null) {
                String use = parser.getText();
                currentAd.setInteractJsonM(use);
            }
        }else if("VoiceUrl".equals(qName)) {
            parser.next();
            if(currentAd != null) {
                String use = parser.getText();
                currentAd.setVoiceSrc(use);
            }
        } else if("AdTitle".equals(qName)) {

            // AdTitle text is parsed as an integer and stored as the ad's cid.
            parser.next();
            try {
                int cid = NumberUtil.parseInt(parser.getText());
                if(currentAd != null) {
                    currentAd.setCid(cid);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if("ContLabel".equals(qName)) {
            parser.next();
            try {
                String clabel = parser.getText();
                if(currentAd != null) {
                    currentAd.setContLabel(clabel);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if("HideTime".equals(qName)) {
            // Each HideTime adds a start-end pair to the schedule's extensions, with missing
            // bounds defaulting to 0. For example, start="10.5" with no end gives (10.5, 0).
            String startStr = parser.getAttributeValue(null, "start");
            String endStr = parser.getAttributeValue(null, "end");
            float start = NumberUtil.parseFloatOr(startStr, 0);
            float end = NumberUtil.parseFloatOr(endStr, 0);
            FloatPoint floatPoint = new FloatPoint(start, end);
            if(vastInfo != null) {
                vastInfo.addExtension(floatPoint);
            }
        } else if("FloatHideShow".equals(qName)) {
            parser.next();
            if(currentAd != null) {
                String show = parser.getText();
                currentAd.setShowWhileBanTimeOver(NumberUtil.parseIntOr(show, 0));
            }
        }
        //浮层新参数解析
        else if("CloseAction".equals(qName)) {
            // CloseAction is created only for channel ads. Under any other ad its children find no
            // close action and skip their text.
            if(currentAd instanceof VASTChannelAd) {
                closeAction = new CloseAction();
                ((VASTChannelAd)currentAd).setCloseAction(closeAction);
            }
        }else if("WindmillFloat".equals(qName)) {
            parser.next();
            if(closeAction != null) {
                String windmillFloatStr = parser.getText();
                // windmillFloat defaults to -1 when the text is missing.
                closeAction.windmillFloat = NumberUtil.parseIntOr(windmillFloatStr, -1);
            }
        }else if("Text".equals(qName)) {
            parser.next();
            if(closeAction != null) {
                String textStr = parser.getText();
                closeAction.text = textStr;
            }
        }else if("Url".equals(qName)) {
            parser.next();
            if(closeAction != null) {
                String urlStr = parser.getText();
                closeAction.url = urlStr;
            }
        }else if("StyleChange".equals(qName)) {
            // StyleChange is created only for channel ads, like CloseAction.
            if(currentAd instanceof VASTChannelAd) {
                styleChange = new StyleChange();
                ((VASTChannelAd)currentAd).setStyleChange(styleChange);
            }
        }else if("style".equals(qName)) {
            parser.next();
            if(styleChange != null) {
                String style = parser.getText();
                // style defaults to -1; time, width and height default to 0.
                styleChange.style = NumberUtil.parseIntOr(style, -1);
            }
        }else if("time".equals(qName)) {
            parser.next();
            if(styleChange != null) {
                String time = parser.getText();
                styleChange.time = NumberUtil.parseIntOr(time, 0);
            }
        }else if("width".equals(qName)) {
            parser.next();
            if(styleChange != null) {
                String width = parser.getText();
                styleChange.width = NumberUtil.parseIntOr(width, 0);
            }
        }else if("height".equals(qName)) {
            parser.next();
            if(styleChange != null) {
                String height = parser.getText();
                styleChange.height = NumberUtil.parseIntOr(height, 0);
            }
        }else if("StyleJson".equals(qName)) {
            parser.next();
            if(currentAd != null) {
                String stylejson = parser.getText();
                currentAd.setStyleJson(stylejson);
            }
        } else if(OTT_TRACKING_EVENTS_TAG.equals(qName)) {
            // The map is always created, but attached only to channel ads. Because it is never
            // cleared, later start events go to it even outside this block.
            ottEvents = new TrackingMap();

            if(currentAd instanceof VASTChannelAd) {
                ((VASTChannelAd)currentAd).setOttTrackingEvents(ottEvents);
            }
        } else if ("OttCastDuration".equalsIgnoreCase(qName)) {

            // Follows the same H:M:S rule as Duration, so "00:00:15" gives a cast duration of 15
            // seconds. It applies only to channel ads, and other formats leave the cast duration
            // unset. The text is consumed even for other ad types.
            parser.next();
            if(currentAd instanceof VASTChannelAd) {
                String duration = parser.getText();
                if(!TextUtils.isEmpty(duration)) {
                    String[] res = duration.split(":");
                    int time = 0;
                    if (res != null && res.length == 3) {
                        try {
                            time = NumberUtil.parseInt(res[0]) * 3600 +
					NumberUtil.parseInt(res[1]) * 60 +
					NumberUtil.parseInt(res[2]);
                            ((VASTChannelAd) currentAd).setCastAdDuration(time);
                        } catch (Exception e) {

                        }
                    }
                }

            }
        }
    }

    /**
     * 设置时间控制相关属性
     * @param ade
     * @param preTime
     * @param showType
     * @param daoTime
     * @param prior
     * @return
     */
    public final AdTimeEntry applyTiming(AdTimeEntry ade, String preTime, String showType, String daoTime, String prior) {
        // Sets the four timing fields on the entry and returns it for chaining. dao_time defaults
        // to 0 and the impression type to 1; pre-play time and show type take
        // NumberUtil.parseInt's result.
        ade.setPrePlayTime(NumberUtil.parseInt(preTime));
        ade.setShowType(NumberUtil.parseInt(showType));
        ade.setDaoTime(NumberUtil.parseIntOr(daoTime, 0));
        ade.setImpType(NumberUtil.parseIntOr(prior, 1));
        return ade;
    }
    /**
     * 在线程池中缓存备播资源
     * @param paramList
     */
    public final void scheduleResourceCache(final ParamList paramList) {
        // Nothing is scheduled for a null or empty list, which also keeps cacheResources from
        // iterating a null item list. The downloads run on the shared thread pool, so parsing does
        // not wait for them.
        if(paramList != null && paramList.items != null && paramList.items.size() > 0) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    cacheResources(paramList);
                }
            });
        }
    }
}
