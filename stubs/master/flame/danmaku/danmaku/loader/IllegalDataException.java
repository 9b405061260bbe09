/*
 * Stand-in for master.flame.danmaku.danmaku.loader.IllegalDataException (DanmakuFlameMaster, which no registry serves).
 */
package master.flame.danmaku.danmaku.loader;

/** Comment data that could not be read. */
public class IllegalDataException extends Exception {

    public IllegalDataException(String message) {
        super(message);
    }

    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
