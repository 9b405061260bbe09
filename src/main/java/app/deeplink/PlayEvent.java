/*
 * Bus event carrying the clip ID taken from a play deep link.
 */
package app.deeplink;

public class PlayEvent {
    public String clipId;

    public PlayEvent(String clipId) {
        this.clipId = clipId;
    }

    public String getClipId() {
        return clipId;
    }
}
