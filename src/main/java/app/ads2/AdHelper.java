/*
 * Static predicates and lookups that sort VAST ads by source, aid and style, and that pull
 * interaction items, thumbnail companions and timed entries out of them. Aids and ids are matched
 * by turning the number into decimal text and comparing it with the string constants. Sources are
 * matched by exact, case-sensitive comparison of getAdFrom. Styles are matched either by the int
 * getAdStyle or by the text style of the current static resource. The class keeps no state, so
 * calls need no order. Most predicates return false for a null ad; isNotAid74Or75 is the exception
 * and returns true.
 */
package app.ads2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.AdDetail;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTBarrageAd;
import com.teltenix.model.VASTChannelAd;
import com.teltenix.model.VASTStaticResource;

import ad2.AdTimeEntry;
import app.util6.CollectionUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class AdHelper {
    public static final String SOURCE_TAG = "qlxd";

    /**
     * Aid constants are decimal text, and checks compare them with String.valueOf of an ad's
     * numeric aid or a channel ad's id, so only the exact digits match.
     */
    public static final String AID_9000184 = "9000184";

    public static final String AID_9000183 = "9000183";

    public static final String AID_9000074 = "9000074";

    public static final String AID_9000075 = "9000075";

    public static final String AID_9000077 = "9000077";

    public static final String AID_9000078 = "9000078";

    public static final String AID_9000079 = "9000079";

    public static final String AID_9000619 = "9000619";

    public static final String AID_9000319 = "9000319";

    public static final String AID_CHANNEL_9000201 = "9000201";

    /**
     * Style codes are text matched with equals against the current static resource's style, so "7"
     * and "07" differ; the int getAdStyle checks below use plain literals instead.
     */
    public static final String STYLE_0 = "0";

    public static final String STYLE_1 = "1";

    public static final String STYLE_2 = "2";

    public static final String STYLE_3 = "3";

    public static final String STYLE_4 = "4";

    public static final String STYLE_5 = "5";

    public static final String STYLE_6 = "6";

    public static final String STYLE_7 = "7";

    public static final String STYLE_8 = "8";

    public static final String STYLE_9 = "9";

    public static final String STYLE_99 = "99";

    public static final String STYLE_10 = "10";

    public static final String STYLE_11 = "11";

    public static final String STYLE_12 = "12";

    public static final String STYLE_13 = "13";

    public static final String STYLE_14 = "14";

    public static final String STYLE_15 = "15";

    public static final String STYLE_16 = "16";

    public static final String STYLE_17 = "17";

    public static final String STYLE_18 = "18";

    public static final String STYLE_19 = "19";

    public static final String STYLE_20 = "20";

    public static final String STYLE_21 = "21";



    /**
     * AID_200048, AID_9000167, AID_200050 and AID_9000318 are the four ids isSpecialAid accepts.
     */
    public final static String AID_200048 = "200048";

    public final static String AID_9000167 = "9000167";

    public final static String AID_200050 = "200050";


    /**
     * The range 9000314 to 9000316 is checked by isAid314To316 with its own literals, not through
     * these constants.
     */
    public final static String AID_9000315 = "9000315";

    public final static String AID_9000314 = "9000314";

    public final static String AID_9000316 = "9000316";

    public final static String AID_9000318 = "9000318";

    /**
     * Scans until the first special aid and stops there; a null or empty array gives false. For
     * example, {1, 9000167, 5} returns true after two checks.
     */
    public static boolean containsSpecialAid(long[] aids) {
        if (aids == null || aids.length == 0) {
            return false;
        }
        boolean ret = false;
        for (long aid : aids){
            ret = isSpecialAid(aid);
            if (ret){
                break;
            }
        }
        return ret;
    }

    public static boolean isSpecialAid(long aid){
        // Each constant is parsed to an int and widened to long for the comparison, so aid 200050L
        // matches while 9000315L does not.
        return Integer.parseInt(AID_200048) == aid
                || Integer.parseInt(AID_9000167) == aid
                || Integer.parseInt(AID_200050) == aid
                || Integer.parseInt(AID_9000318) == aid;
    }



    /**
     * Matches by substring, so the scheme can appear anywhere in the URL; a null or empty URL
     * makes all three checks false.
     */
    public static boolean isThirdPartySdkUrl(final String url) {
        return isYlhSdkUrl(url) || isToutiaoSdkUrl(url) || isAdmobSdkUrl(url);
    }

    public static boolean isAdmobSdkUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("sdk://admob");
    }

    public static boolean isToutiaoSdkUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("sdk://toutiao");
    }

    public static boolean isYlhSdkUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("sdk://ylh");
    }

    /**
     * Sources are compared exactly and with case, so an ad from "IMA" is not an ima ad.
     */
    public static boolean isImaAd(VASTAd ad) {
        return ad != null && !TextUtils.isEmpty(ad.getAdFrom()) && ad.getAdFrom().equals("ima");
    }

    public static boolean isAdmobAd(VASTAd ad) {
        return ad != null && !TextUtils.isEmpty(ad.getAdFrom()) && ad.getAdFrom().equals("admob");
    }

    public static boolean isYlhAd(VASTAd ad) {
        return ad != null && !TextUtils.isEmpty(ad.getAdFrom()) && ad.getAdFrom().equals("ylh");
    }

    /**
     * 二次判断ylhstyle
     */
    public static boolean isYlhTargetStyled(VASTChannelAd ad){
        // Needs both the ylh source and a vast target style of exactly "23".
        return isYlhAd(ad) && hasTargetStyle23(ad);
    }

    /**
     * Seven sources count as third party; ima is not among them, so isImaAd and isThirdPartyAd
     * never both hold for one ad.
     */
    public static boolean isThirdPartyAd(VASTAd ad) {
        return ad != null && !TextUtils.isEmpty(ad.getAdFrom()) && (ad.getAdFrom().equals("gdt") ||
                ad.getAdFrom().equals("ylh") ||
                ad.getAdFrom().equals("google") || ad.getAdFrom().equals("opposdk") || ad.getAdFrom().equals("toutiao") ||
                ad.getAdFrom().equals("mimeng") || ad.getAdFrom().equals("admob"));
    }

    /**
     * @param ad  ad
     * @return 是否是AID9000318的第三方广告
     */
    public static boolean isThirdPartyAid9000318(VASTAd ad){
        return  isThirdPartyAd(ad) && isAid9000318Ad(ad);
    }

    public static boolean isAid314To316(VASTAd ad){
        // The positive-aid guard rejects zero and negative aids before the decimal text is
        // compared with 9000316, 9000315 and 9000314.
        return ad != null && ad.getVastAid() > 0 && ("9000316".equals(String.valueOf(ad.getVastAid())) || String.valueOf(ad.getVastAid()).equals("9000315") || String.valueOf(ad.getVastAid()).equals("9000314"));
    }

    public static boolean isAid74Or75(VASTAd ad){
        return ad != null && ad.getVastAid() > 0 && ("9000074".equals(String.valueOf(ad.getVastAid())) || "9000075".equals(String.valueOf(ad.getVastAid())));
    }

    public static boolean isNotAid74Or75(VASTAd ad) {
        // Plain negation, so a null ad counts as not 74 or 75 and yields true.
        return !isAid74Or75(ad);
    }

    public static boolean isAid9000167(VASTAd ad) {
        return ad != null && StringUtils.parseLongSafe(AdHelper.AID_9000167) == ad.getVastAid();
    }

    public static boolean isShowType11(VASTAd ad) {
        return ad != null && ad.getShow_type() == 11;
    }

    /**
     * Show type and ad style here are int fields checked directly, unlike the text styles read
     * from the static resource further down.
     */
    public static boolean isAdStyle5(VASTAd ad) {
        return ad != null && ad.getAdStyle() == 5;
    }

    public static boolean isStyle4WithResource(VASTAd ad) {
        // Style 4 only counts when a current static resource is present, whatever that resource
        // holds.
        return ad != null && ad.getAdStyle() == 4 && ad.getCurrentStaticResource() != null;
    }

    public static boolean isStyle7Ad(VASTAd ad) {
        return ad != null && ad.getAdStyle() == 7;
    }

    public static boolean isStyle17Ad(VASTAd ad) {
        // Reads the style from the current static resource rather than getAdStyle, so an ad with
        // no resource gives false whatever its int style.
        return ad != null && ad.getCurrentStaticResource() != null && STYLE_17.equals(ad.getCurrentStaticResource().getStyle());
    }

    public static boolean isStyle12Or17(VASTAd ad) {
        return ad != null && ad.getCurrentStaticResource() != null && (STYLE_12.equals(ad.getCurrentStaticResource().getStyle()) || STYLE_17.equals(ad.getCurrentStaticResource().getStyle()));
    }

    public static boolean isChannelAd9000201(VASTChannelAd ad) {
        // Compares the channel ad's own id, not its vast aid, with 9000201.
        return ad != null && AID_CHANNEL_9000201.equals(String.valueOf(ad.getId()));
    }

    public static boolean isNonPlaceholderStyle(VASTAd ad){
        // True only when the aid is 9000318, a current static resource exists and its style is
        // anything but "99", a null style included; every other path returns false.
        if (isAid9000318Ad(ad)){
            if (ad.getCurrentStaticResource() != null){
                return !"99".equals(ad.getCurrentStaticResource().getStyle());
            }
        }
        return false;
    }

    public static boolean isStyle17Or12(VASTChannelAd ad) {
        // Accepts the same resource styles as isStyle12Or17 but rejects a null or empty style
        // before comparing.
        return ad != null && ad.getCurrentStaticResource() != null && !TextUtils.isEmpty(ad.getCurrentStaticResource().getStyle()) && (STYLE_17.equals(ad.getCurrentStaticResource().getStyle()) || STYLE_12.equals(ad.getCurrentStaticResource().getStyle()));
    }

    public static boolean isStyle21Ad(VASTChannelAd ad) {
        // Accepts resource styles 7, 9 and 21.
        return ad != null && ad.getCurrentStaticResource() != null && !TextUtils.isEmpty(ad.getCurrentStaticResource().getStyle()) &&
                (ad.getCurrentStaticResource().getStyle().equals(STYLE_7) || ad.getCurrentStaticResource().getStyle().equals(STYLE_9) || ad.getCurrentStaticResource().getStyle().equals(STYLE_21));
    }

    public static boolean hasStyledChannelResource(VASTChannelAd ad) {
        // Accepts resource styles 7, 9, 6 and 20, so it shares 7 and 9 with isStyle21Ad.
        return ad != null && ad.getCurrentStaticResource() != null && !TextUtils.isEmpty(ad.getCurrentStaticResource().getStyle()) &&
                (ad.getCurrentStaticResource().getStyle().equals(STYLE_7)  || ad.getCurrentStaticResource().getStyle().equals(STYLE_9) || ad.getCurrentStaticResource().getStyle().equals(STYLE_6) || ad.getCurrentStaticResource().getStyle().equals(STYLE_20));
    }

    /**
     * 是否是 style23 广告
     */
    public static boolean hasTargetStyle23(VASTChannelAd ad) {
        return ad != null && !TextUtils.isEmpty(ad.getVastTargetStyle()) && "23".equals(ad.getVastTargetStyle());
    }

    public static boolean hasStyleChange(VASTChannelAd ad) {
        // A style of zero counts as a change; only a missing style change or a negative style
        // gives false.
        return ad != null && ad.getStyleChange() != null && ad.getStyleChange().style >= 0;
    }

    /**
     * A react (paired) channel ad names the ad it pairs with through a positive related id.
     */
    public static boolean isReactChannelAd(VASTChannelAd ad) {
        return ad != null && ad.getRelatedId() > 0;
    }

    public static boolean isAid9000619(VASTAd ad) {
        return ad != null && ad.getVastAid() > 0 && "9000619".equals(String.valueOf(ad.getVastAid()));
    }

    public static boolean isPresetChannelAd(VASTChannelAd ad) {
        // Matches the channel ad's id against 9000183, 9000184, 9000074 and 9000075; unlike
        // isAid74Or75, this reads getId rather than getVastAid.
        if (ad != null){
            String aid = String.valueOf(ad.getId());
            if ( AID_9000183.equals(aid) ||  AID_9000184.equals(aid) ||  AID_9000074.equals(aid) || AID_9000075.equals(aid)){
                return true;
            }
        }
        return false;
    }

    public static boolean isAid9000318Ad(VASTAd ad){
        return ad != null && ad.getVastAid() > 0 && AID_9000318.equals(String.valueOf(ad.getVastAid()));
    }

    /**
     * Looks only at the first element. A null or empty list, a null first ad, a missing resource,
     * an empty style or any style other than "6" all give false.
     */
    public static boolean firstIsStyle6(@NonNull List<VASTChannelAd> ads){
        boolean result = false;
        if (ads != null){
            if (ads.size() > 0){
                if (ads.get(0) != null){
                    if (ads.get(0).getCurrentStaticResource() != null){
                        if (!TextUtils.isEmpty(ads.get(0).getCurrentStaticResource().getStyle())){
                            if (ads.get(0).getCurrentStaticResource().getStyle().equals("6")) result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    public static boolean isAid77To79(VASTChannelAd channelAd){
        if (channelAd == null) return false;
        // Requires both a resource style of 12 or 17 and a vast aid of 9000077, 9000078 or
        // 9000079; the channel ad is passed to the VASTAd form of isStyle12Or17.
        return isStyle12Or17(channelAd) && (AID_9000077.equals(String.valueOf(channelAd.getVastAid())) || AID_9000078.equals(String.valueOf(channelAd.getVastAid())) || AID_9000079.equals(String.valueOf(channelAd.getVastAid())));
    }

    /**
     * @param ad 广告对象
     * @return style 7 且有图片地址时返回 1，否则返回 0
     */
    public static int hasValidStaticUrl(VASTAd ad){
        // isStyle7Ad already rejects a null ad, so the resource read below never runs on a null
        // ad.
        if (isStyle7Ad(ad)){
            VASTStaticResource current = ad.getCurrentStaticResource();
            if (current != null && !TextUtils.isEmpty(current.getUrl())){
                return 1;
            }
        }
        return 0;
    }

    /**
     * 返回缩略图 companion
     */
    public static AdMediaInfo2 findThumbnailCompanion(VASTChannelAd vastChannelAd) {
        // Returns the first companion titled "thumbnail_pic" that has a non-empty app id. A match
        // with an empty app id is skipped and the search goes on; a null ad, companions or items
        // give null.
        if (vastChannelAd == null || vastChannelAd.getmCompanions() == null ||
                vastChannelAd.getmCompanions().getItems() == null) {
            return null;
        }
        List<AdMediaInfo2> companionElements = vastChannelAd.getmCompanions().getItems();
        for (int idx = 0, size = companionElements.size(); idx < size; idx++) {
            AdMediaInfo2 element = companionElements.get(idx);
            if ("thumbnail_pic".equals(element.getTitle())) {
                if (!TextUtils.isEmpty(element.getAppId())) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Runs the same search as findThumbnailCompanion and returns the matching companion's app id
     * as the thumbnail URL, or null when none qualifies.
     */
    public static String getThumbnailUrl(VASTChannelAd vastChannelAd) {
        if (vastChannelAd == null || vastChannelAd.getmCompanions() == null ||
                vastChannelAd.getmCompanions().getItems() == null){
            return null;
        }
        List<AdMediaInfo2> companionElements = vastChannelAd.getmCompanions().getItems();
        for (int idx = 0, size = companionElements.size(); idx < size; idx++){
            AdMediaInfo2 element = companionElements.get(idx);
            if ("thumbnail_pic".equals(element.getTitle())){
                if (!TextUtils.isEmpty(element.getAppId())) return element.getAppId();
            }
        }
        return null;
    }

    /**
     * Returns null for a null source and a bare clone when adDetail is null; otherwise fields from
     * adDetail are written over the clone.
     */
    public static VASTBarrageAd cloneBarrageAd(VASTBarrageAd vastAd, AdDetail adDetail) {
        VASTBarrageAd barrageAd = null;
        if (vastAd != null) {
            barrageAd = (VASTBarrageAd) vastAd.clone();
            if (barrageAd != null && adDetail != null) {
                barrageAd.setBgColor(vastAd.getBgColor());
                barrageAd.setInteract(vastAd.getInteractString() + "");
                // The detail's sequence becomes the clone's ad style.
                barrageAd.setAdStyle(adDetail.getSequence());
                // This later write wins, so the background colour ends up parsed from the adDetail
                // content rather than copied from the source ad.
                barrageAd.setBgColor(StringUtils.parseColor(adDetail.getContent()));
                // The title is only replaced when the detail supplies a non-empty one.
                if (!TextUtils.isEmpty(adDetail.getAdTitle())) {
                    barrageAd.setTitle(adDetail.getAdTitle());
                }

                VASTStaticResource resource = barrageAd.getCurrentStaticResource();
                // A clone without a current static resource gets a new one added to hold the size
                // and URL set below.
                if (resource == null) {
                    resource = new VASTStaticResource();
                    barrageAd.addStaticResource(resource);
                }
                // Height comes from the detail's duration, width from its click area and URL from
                // its ad id.
                resource.setHeight(adDetail.getDuration());
                resource.setWidth(adDetail.getClickArea());
                resource.setUrl(adDetail.getAdId());
            }
        }
        return barrageAd;
    }

    /**
     * Returns the first interaction item whose landing page equals type exactly; a null ad, an
     * empty type or no match give null.
     */
    public static AdDetail findInteractItem(VASTAd vastAd, String type) {
        if (vastAd == null || TextUtils.isEmpty(type)) {
            return null;
        }
        List<AdDetail> adDetailList = vastAd.getInteractItemInfos();
        if (!CollectionUtils.isCollectionEmpty(adDetailList)) {
            for (AdDetail adDetail : adDetailList) {
                if (type.equals(adDetail.getLandingPage())) {
                    return adDetail;
                }
            }
        }
        return null;
    }

    /**
     * Collects every matching item, in list order, into a new list that is never null and is empty
     * when nothing matches.
     */
    public static LinkedList<AdDetail> findInteractItems(VASTAd vastAd, String type) {
        LinkedList<AdDetail> detailList = new LinkedList<>();
        if (vastAd == null || TextUtils.isEmpty(type)) {
            return detailList;
        }
        List<AdDetail> adDetailList = vastAd.getInteractItemInfos();
        if (!CollectionUtils.isCollectionEmpty(adDetailList)) {
            for (AdDetail adDetail : adDetailList) {
                if (type.equals(adDetail.getLandingPage())) {
                    detailList.add(adDetail);
                }
            }
        }
        return detailList;
    }

    /**
     * Returns -1 for an empty list or a compareValue of zero or less; otherwise it returns the
     * smallest time strictly above compareValue among entries of type 5, or -1 if none.
     */
    public static float findMinEntryValueAbove(List<AdTimeEntry> entries, int compareValue) {
        float time = -1;
        if (CollectionUtils.isCollectionEmpty(entries)) {
            return time;
        }
        if (compareValue > 0) {
            // Sorts the caller's list in place by ascending time, so the list stays reordered
            // after the call.
            Collections.sort(entries, new Comparator<AdTimeEntry>() {
                @Override
                public int compare(AdTimeEntry o1, AdTimeEntry o2) {
                    return (int) (o1.getTime() - o2.getTime());
                }
            });
            for (int idx = 0; idx < entries.size(); idx++) {
                // Example: times 30 (type 5), 10 (type 5) and 20 (type 3) with compareValue 15
                // sort to 10, 20, 30; 10 is not above 15 and 20 fails the type test, so 30 is
                // returned.
                if (entries.get(idx).getTime() > compareValue && 5 == entries.get(idx).getType()) {
                    return entries.get(idx).getTime();
                }
            }
        }
        return time;
    }

    public static boolean hasSeekEnabled(VASTAd vastAd) {
        // Only a value of exactly 1 enables seeking.
        return vastAd != null && vastAd.getHasSeek() == 1;
    }

    public static boolean hasAtmosphereInteract(VASTAd vastAd) {
        if (vastAd != null) {
            List<AdDetail> adDetailList = vastAd.getInteractItemInfos();
            if (!CollectionUtils.isCollectionEmpty(adDetailList)) {
                for (AdDetail adDetail : adDetailList) {
                    // Gives the same answer as findInteractItem(vastAd, "atmosphere") != null and
                    // stops at the first match.
                    if ("atmosphere".equals(adDetail.getLandingPage())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
