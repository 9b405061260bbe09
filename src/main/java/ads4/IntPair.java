/*
 * Holds two public ints with getters; FeedAdLoader uses first as the request duration and second
 * as the layout.
 */
package ads4;

public class IntPair {
    public static final int CODE_NONE = -1;
    public static final int CODE_ERROR = -2;

    public int first;
    public int second;

    public IntPair(int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }
}
