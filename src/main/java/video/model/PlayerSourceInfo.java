/*
 * Plain holder for a request's time, final URL and response text, with a toString that prints all
 * three.
 */
package video.model;

public class PlayerSourceInfo {
    public long requestTime;
    public String finalUrl;
    public String response;

    @Override
    public String toString() {
        return "PlayerSourceInfo{" +
                "requestTime=" + requestTime +
                ", finalUrl='" + finalUrl + '\'' +
                ", response='" + response + '\'' +
                '}';
    }
}
