package video.model;

/**
 * What the video URL request service hands its listener as a play request goes along: the
 * authorisation result, the data to play (video, audio, offline), the ad request data, errors.
 */
public interface PlayData {
}
