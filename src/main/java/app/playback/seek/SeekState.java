/*
 * Pairs a PlayTimeRange with a BytesRange value; the one-argument constructor leaves the value
 * null until setValue assigns it, and both fields are public and mutable.
 */
package app.playback.seek;

import org.jupnp.model.types.BytesRange;

public class SeekState
{
    public PlayTimeRange range;
    public BytesRange value;

    public SeekState(PlayTimeRange range)
    {
        this.range = range;
    }

    public SeekState(PlayTimeRange range, BytesRange value)
    {
        this.range = range;
        this.value = value;
    }

    public PlayTimeRange getRange()
    {
        return range;
    }

    public BytesRange getValue()
    {
        return value;
    }

    public void setValue(BytesRange value)
    {
        this.value = value;
    }
}
