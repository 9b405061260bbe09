/*
 * A plain data holder for a result page. The top object wraps a DataBean, which holds a hasMore
 * flag, a template string, a totalHits count and a list of HitDoc entries. Each HitDoc carries
 * per-item fields such as ids, image and play addresses, titles and a kind list, plus a nested
 * RightCorner with a color and a text. Nothing is computed here: every accessor reads or writes
 * its field directly, so values come back exactly as they were set, including null.
 */
package com.rallerel.oversea.channel.selected.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ShortsAllSingleEntity extends JsonEntity implements Serializable, JsonInterface {


    /**
     * The id is fixed explicitly so the serialized form keeps the same version id when members are
     * added or removed; changing this number makes previously serialized instances fail to read
     * back with InvalidClassException.
     */
    private static final long serialVersionUID = 6153731702774571544L;

    /**
     * This field is public and also reachable through getData and setData, and it is null until
     * assigned.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested types must implement Serializable because they are held in fields of a
     * Serializable object; serializing an instance whose field held a non-serializable value would
     * throw NotSerializableException.
     */
    public static class DataBean implements Serializable,JsonInterface{
        /**
         * The flag is primitive, so it reads false when never set, and an absent value cannot be
         * told apart from an explicit false.
         */
        public boolean hasMore;
        /**
         * The list is public and may be null, so callers must null-check getHitDocs() before
         * iterating over it.
         */
        public List<HitDoc> hitDocs;
        private String template;
        /**
         * A long defaults to 0 when unset, so, as with hasMore, zero and absent look the same.
         */
        private long totalHits;

        /**
         * The getter returns the flag as stored; it is not derived from the size of hitDocs or
         * from totalHits.
         */
        public boolean getHasMore() {
            return hasMore;
        }

        public List<HitDoc> getHitDocs() {
            return hitDocs;
        }

        public String getTemplate() {
            return template;
        }

        public long getTotalHits() {
            return totalHits;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setHitDocs(List<HitDoc> hitDocs) {
            this.hitDocs = hitDocs;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setTotalHits(long totalHits) {
            this.totalHits = totalHits;
        }

    }

    /**
     * Every field except aiType is an object reference and starts null, while aiType is an int and
     * reads 0 when unset.
     */
    public static class HitDoc implements Serializable,JsonInterface{
        private int aiType;
        private String clipId;
        private String fstlvlId;
        private String img;
        private String imgUrlH;
        private String imgV;
        private String ic;
        private String title;
        private String subtitle;
        /**
         * The setter stores the list reference as given, so changes made through the caller's list
         * are visible here, and changes made here are visible to the caller.
         */
        private List<String> kind;
        /**
         * This nested object is null when not set, in which case getRightCorner().getText() throws
         * NullPointerException.
         */
        private RightCorner rightCorner;
        private String playUrl;
        private String rpt;
        private String updateInfo;
        private String partId;
        private String playPartId;
        private String schema;
        /**
         * The field is kept as a String rather than a number, as are year and views, so callers
         * must parse it and handle non-numeric or null text themselves.
         */
        private String zhihuScore;
        private String year;
        private String views;
        private String prefix;
        private String jumpKind;
        private String story;
        private String params;

        public int getAiType() {
            return aiType;
        }

        public String getClipId() {
            return clipId;
        }

        public String getFstlvlId() {
            return fstlvlId;
        }

        public String getImg() {
            return img;
        }

        public String getImgUrlH() {
            return imgUrlH;
        }

        public String getImgV() {
            return imgV;
        }

        public String getJumpKind() {
            return jumpKind;
        }

        public List<String> getKind() {
            return kind;
        }

        public String getParams() {
            return params;
        }

        public String getPartId() {
            return partId;
        }

        public String getPlayPartId() {
            return playPartId;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getPrefix() {
            return prefix;
        }

        public RightCorner getRightCorner() {
            return rightCorner;
        }

        public String getRpt() {
            return rpt;
        }

        public String getSchema() {
            return schema;
        }

        public String getStory() {
            return story;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getViews() {
            return views;
        }

        public String getYear() {
            return year;
        }

        public String getZhihuScore() {
            return zhihuScore;
        }

        /**
         * The name is lower-case after get, so JavaBeans introspection names this property ic,
         * which matches the field.
         */
        public String getic() {
            return ic;
        }

        public void setAiType(int aiType) {
            this.aiType = aiType;
        }

        public void setClipId(String clipId) {
            this.clipId = clipId;
        }

        public void setFstlvlId(String fstlvlId) {
            this.fstlvlId = fstlvlId;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImgUrlH(String imgUrlH) {
            this.imgUrlH = imgUrlH;
        }

        public void setImgV(String imgV) {
            this.imgV = imgV;
        }

        public void setJumpKind(String jumpKind) {
            this.jumpKind = jumpKind;
        }

        public void setKind(List<String> kind) {
            this.kind = kind;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }

        public void setPlayPartId(String playPartId) {
            this.playPartId = playPartId;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setRightCorner(RightCorner rightCorner) {
            this.rightCorner = rightCorner;
        }

        public void setRpt(String rpt) {
            this.rpt = rpt;
        }

        public void setSchema(String schema) {
            this.schema = schema;
        }

        public void setStory(String story) {
            this.story = story;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setZhihuScore(String zhihuScore) {
            this.zhihuScore = zhihuScore;
        }

        public void setic(String ic) {
            this.ic = ic;
        }
    }

    /**
     * The class holds two strings, color and text, and applies no format check to either.
     */
    public static class RightCorner implements Serializable,JsonInterface{
        private String color;
        private String text;

        public String getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
