/*
 * Holds two public boolean flags, primary and secondary; the no-argument constructor sets both to
 * true, and the getters read them back.
 */
package app.playback.seek;

public class PlaybackFlags
{
    public boolean primary;
    public boolean secondary;

    public PlaybackFlags()
    {
        primary = true;
        secondary = true;
    }

    public PlaybackFlags(boolean primary, boolean secondary)
    {
        this.primary = primary;
        this.secondary = secondary;
    }

    public boolean getPrimary()
    {
        return primary;
    }

    public boolean getSecondary()
    {
        return secondary;
    }
}
