/*
 * Holds a state code, a count and a ratio, with checks that the ratio lies strictly between 0 and
 * 1 and that the state is 0 to 3 with a positive count.
 */
package player4;

public class PlaybackState {
    public int state;
    public int count;
    public float ratio = 0.08f;

    public boolean isRatioValid() {
        return ratio < 1 && ratio > 0;
    }

    public boolean isStateValid() {
        if (state == 0 || state == 1 || state == 2 || state == 3) {
            return count > 0;
        }
        return false;
    }
}
