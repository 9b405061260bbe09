package i7;

/**
 * One A/B experiment of the mobile config: it names its config code, receives the value the
 * config service holds for that code, and can be switched off so that its code is not requested.
 */
public abstract class DexUtil {

    /**
     * The config code whose value this experiment reads.
     */
    public abstract String getCode();

    /**
     * The config value for {@link #getCode()}; null when the service has none.
     */
    public abstract void onConfigValue(String value);

    /**
     * Whether the code is requested; experiments are on unless they say otherwise.
     */
    public boolean isEnabled() {
        return true;
    }
}
