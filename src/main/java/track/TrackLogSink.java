/*
 * Output for track logs, either with a type or as plain messages.
 */
package track;

public interface TrackLogSink {
    void write(int type, String msg);

    void writeMessage(String message);
}
