/*
 * Holds frame-rate and stutter figures for one named entry, with a web load time and result, and
 * can merge another sample with the same name into itself. fps is worked out from frames and
 * totalDurationMs by integer division in the counting constructor and in merge; the full
 * constructor stores the fps it is given.
 */
package app.data2;

public class FrameRateStats {
    public Long sessionId;
    public String name;
    public String path;
    public int fps;
    public int stutterCount;
    public int totalDurationMs;
    public long timestamp;

    public int frames;

    public int webElapsedMs;

    public int webLoadCode;

    /**
     * 模式，默认为 "0"
     */
    public String mode;

    /**
     * Adds the other sample's stutters, frames and duration when the names match, then recomputes
     * fps from the totals: 300 frames in 5000 ms plus 300 in 5000 ms gives 600 * 1000 / 10000 =
     * 60. A different name changes nothing, a null name here throws NullPointerException, and a
     * total duration of zero throws ArithmeticException. The other sample's timestamp is taken,
     * while path, mode and the web fields are kept.
     */
    public void merge(FrameRateStats stats) {
        if (this.name.equals(stats.name)) {
            this.stutterCount += stats.stutterCount;
            this.frames += stats.frames;
            this.totalDurationMs += stats.totalDurationMs;
            this.fps = this.frames * 1000 / this.totalDurationMs;
            this.timestamp = stats.timestamp;
        }
    }

    @Override
    public String toString() {
        // Returns the name followed by one labelled line each for fps, stutter count, total
        // duration and the two web values.
        return name +
                "\n帧率: " + fps +
                "\n卡顿次数: " + stutterCount +
                "\n累计时长(ms): " + totalDurationMs +
                "\nWEB 耗时: " + webElapsedMs +
                "\nWEB 加载结果: " + webLoadCode;
    }

    /**
     * frames is not a parameter and stays 0, while fps is stored as given.
     */
    public FrameRateStats(Long sessionId, String name, String path, int fps, int stutterCount, int totalDurationMs, long timestamp, int webElapsedMs, int webLoadCode, String mode) {
        this.sessionId = sessionId;
        this.name = name;
        this.path = path;
        this.fps = fps;
        this.stutterCount = stutterCount;
        this.totalDurationMs = totalDurationMs;
        this.timestamp = timestamp;
        this.webElapsedMs = webElapsedMs;
        this.webLoadCode = webLoadCode;
        this.mode = mode;
    }
    public FrameRateStats() {
        this.mode = "0";
    }
    /**
     * Works out fps from the counts: 100 frames over 1500 ms gives 100000 / 1500 = 66 after
     * integer division, and a totalTimes of 0 throws ArithmeticException. The timestamp is the
     * current wall-clock time.
     */
    public FrameRateStats(String name, String path, int frames, int stutterCount, int totalTimes) {
        this.mode = "0";
        this.name = name;
        this.path = path;
        this.fps = frames * 1000 / totalTimes;
        this.stutterCount = stutterCount;
        this.frames = frames;
        this.totalDurationMs = totalTimes;
        this.timestamp = System.currentTimeMillis();
    }

    public int getStutterCount() {
        return this.stutterCount;
    }

    public int getFrames() {
        return this.frames;
    }

    public int getFps() {
        return this.fps;
    }

    public Long getSessionId() {
        return this.sessionId;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    public int getTotalDurationMs() {
        return this.totalDurationMs;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getMode() {
        return this.mode;
    }

    public int getWebElapsedMs() {
        return this.webElapsedMs;
    }

    public int getWebLoadCode() {
        return this.webLoadCode;
    }

    public void setStutterCount(int stutterCount) {
        this.stutterCount = stutterCount;
    }

    public void setFrames(int frames) {
        this.frames = frames;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalDurationMs(int totalDurationMs) {
        this.totalDurationMs = totalDurationMs;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setWebElapsedMs(int webElapsedMs) {
        this.webElapsedMs = webElapsedMs;
    }

    public void setWebLoadCode(int webLoadCode) {
        this.webLoadCode = webLoadCode;
    }
}
