/*
 * Supplies a playback speed ratio along with a flag saying whether it applies.
 */
package ads.capability;

public interface RateProvider {
    boolean isEnabled();

    /**
     * 当前播放速率。
     */
    float getRatio();
}
