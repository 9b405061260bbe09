/*
 * Holds a single enabled flag, on by default, which ShortcutInfo2 returns through getFlags.
 */
package shortcut;

public class ShareFlags {
    public boolean enabled = true;
}
