package app.data2;

/**
 * One bombed barrage: its id (the row key), the user who bombed it and when, in milliseconds.
 */
public class BarrageBombInfo {
    public Long barrageId;
    public String uid;
    public long time;

    public BarrageBombInfo(Long barrageId, String uid, long time) {
        this.barrageId = barrageId;
        this.uid = uid;
        this.time = time;
    }

    public BarrageBombInfo() {
    }

    public Long getBarrageId() {
        return barrageId;
    }
}
