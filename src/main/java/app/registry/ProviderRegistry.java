/*
 * Holds process-wide static slots for a TabProvider and an AccountCallback, written through the
 * setters and read through the getters, which return null until a value is set.
 */
package app.registry;

/**
 * 提供者注册表。
 */
public class ProviderRegistry {

    /**
     * Both fields are public, so code can also assign them directly without going through the
     * setters.
     */
    public static TabProvider tabManager;
    public static AccountCallback accountCallback;

    public static TabProvider getTabManager() {
        return tabManager;
    }

    public static AccountCallback getAccountCallback() {
        return accountCallback;
    }

    public static void setTabManager(TabProvider provider) {
        tabManager = provider;
    }

    public static void setAccountCallback(AccountCallback callback) {
        accountCallback = callback;
    }
}
