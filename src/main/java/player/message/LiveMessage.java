package player.message;

public class LiveMessage extends RalnotixMessage {

    /**
     * Each value equals its own name, like the ACTION constants in RalnotixMessage.
     */
    public static final String LIVE_STATUS = "LIVE_STATUS";

    //跳播
    public static final String ACTION_JUMP = "ACTION_JUMP";
}
