package config;

/**
 * The player's decode mode (written from the erlang live room's play layer, which decodes in
 * hardware unless this says SOFTWARE). Nothing in the program switches it, so it stays HARDWARE.
 */
public final class PlayerConfig {

    public enum DecodeMode {
        HARDWARE,
        SOFTWARE
    }

    public static DecodeMode decodeMode = DecodeMode.HARDWARE;

    private PlayerConfig() {
    }
}
