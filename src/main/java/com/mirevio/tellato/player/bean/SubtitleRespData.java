/*
 * Holds a parsed listing made of a partId and a list of Title entries. Each Title carries a name,
 * an int language, a file hash, a URL and two caption name strings. The @SerializedName
 * annotations pin each field to its JSON key for Gson, so renaming a Java field does not change
 * the mapping. Each Title also has two transient fields, fileUrl and subtitleSource, which Gson
 * skips by default, so they are set through their setters after parsing rather than read from the
 * JSON.
 */
package com.mirevio.tellato.player.bean;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SubtitleRespData implements JsonInterface {

    @SerializedName("partId")
    @Nullable
    private String partId;

    /**
     * Stays null when the key is absent from the JSON, and the getter returns this same list, so
     * callers must check for null and any change they make is shared.
     */
    @SerializedName("title")
    @Nullable
    private List<Title> title;

    @Nullable
    public final String getPartId() {
        return this.partId;
    }

    public final void setPartId(@Nullable String partId) {
        this.partId = partId;
    }

    @Nullable
    public final List<Title> getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable List<Title> title) {
        this.title = title;
    }

    public static final class Title implements JsonInterface {

        @SerializedName("name")
        @Nullable
        private String name;

        /**
         * A primitive int, so a missing or null language key leaves it at 0 rather than null.
         */
        @SerializedName("language")
        private int language;

        @SerializedName("fileHash")
        @Nullable
        private String fileHash;

        @SerializedName("url")
        @Nullable
        private String url;

        @SerializedName("captionSimpleName")
        @Nullable
        private String captionSimpleName;

        @SerializedName("captionCountrySimpleName")
        @Nullable
        private String captionCountrySimpleName;

        /**
         * transient keeps this field out of Gson's default serialization and deserialization and
         * out of Java serialization; its value comes from setFileUrl.
         */
        @Nullable
        private transient String fileUrl;

        /**
         * Holds raw subtitle bytes; the getter and setter pass the array itself without copying,
         * so writes through either reference are seen by both.
         */
        @Nullable
        private transient byte[] subtitleSource;

        @Nullable
        public final String getCaptionCountrySimpleName() {
            return this.captionCountrySimpleName;
        }

        public final void setCaptionCountrySimpleName(@Nullable String captionCountrySimpleName) {
            this.captionCountrySimpleName = captionCountrySimpleName;
        }

        @Nullable
        public final String getCaptionSimpleName() {
            return this.captionSimpleName;
        }

        public final void setCaptionSimpleName(@Nullable String captionSimpleName) {
            this.captionSimpleName = captionSimpleName;
        }

        @Nullable
        public final String getFileHash() {
            return this.fileHash;
        }

        public final void setFileHash(@Nullable String fileHash) {
            this.fileHash = fileHash;
        }

        @Nullable
        public final String getFileUrl() {
            return this.fileUrl;
        }

        public final void setFileUrl(@Nullable String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public final int getLanguage() {
            return this.language;
        }

        public final void setLanguage(int language) {
            this.language = language;
        }

        @Nullable
        public final String getName() {
            return this.name;
        }

        public final void setName(@Nullable String name) {
            this.name = name;
        }

        @Nullable
        public final byte[] getSubtitleSource() {
            return this.subtitleSource;
        }

        public final void setSubtitleSource(@Nullable byte[] subtitleSource) {
            this.subtitleSource = subtitleSource;
        }

        @Nullable
        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }
    }
}
