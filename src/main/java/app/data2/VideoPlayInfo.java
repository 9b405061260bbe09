/*
 * Carries the properties of one playable video: an id, source type and URL, name, quality and
 * height, duration, and stream details such as bitrate, frame rate, audio channels, sample rate,
 * HDR type, codec, rotation and level. Every field is public and also has a getter and a setter,
 * so values can come from the fifteen-argument constructor or be set one at a time after the empty
 * constructor.
 */
package app.data2;

public final class VideoPlayInfo {
    /**
     * Only videoId is boxed and may be null; the other numeric fields are primitives.
     */
    public Long videoId;
    public int sourceType;
    public String videoName;
    public String sourceUrl;
    public int quality;
    public int height;
    /**
     * Declared long, unlike the int numeric fields, so values beyond the int range fit.
     */
    public long duration;

    public int bitrate;
    public int frameRate;
    public int audioChannels;
    public int sampleRate;
    public int hdrType;
    public String codec;
    public int rotation;
    public int level;


    /**
     * Assigns the arguments in declaration order with no checks, so zero, negative or null values
     * are stored as given.
     */
    public VideoPlayInfo(Long videoId, int sourceType, String videoName, String sourceUrl, int quality, int height,
            long duration, int bitrate, int frameRate, int audioChannels, int sampleRate, int hdrType,
                         String codec, int rotation, int level) {
        this.videoId = videoId;
        this.sourceType = sourceType;
        this.videoName = videoName;
        this.sourceUrl = sourceUrl;
        this.quality = quality;
        this.height = height;
        this.duration = duration;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.audioChannels = audioChannels;
        this.sampleRate = sampleRate;
        this.hdrType = hdrType;
        this.codec = codec;
        this.rotation = rotation;
        this.level = level;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getLevel() {
        return level;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getCodec() {
        return codec;
    }

    public int getRotation() {
        return rotation;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getHdrType() {
        return hdrType;
    }

    public long getDuration() {
        return duration;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getQuality() {
        return quality;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setHdrType(int hdrType) {
        this.hdrType = hdrType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Leaves every field at its default: null for videoId and the three strings, zero for the
     * numeric primitives.
     */
    public VideoPlayInfo() {
    }
}
