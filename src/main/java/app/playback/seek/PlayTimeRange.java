/*
 * Holds a start, an optional end and an optional duration as NormalPlayTime values, and converts
 * between that triple and a delimited text form. parse and parseChecked build a new instance from
 * text, while formatRange and formatFull write the fields back out using the EMPTY constant as the
 * delimiter. The fields are public and mutable, so the getters return whatever was last assigned.
 */
package app.playback.seek;

import org.jupnp.model.types.InvalidValueException;
import org.jupnp.support.model.dlna.types.NormalPlayTime;

public class PlayTimeRange
{
    public static final String EMPTY = "";
    public NormalPlayTime duration;
    public NormalPlayTime end;
    public NormalPlayTime start;

    /**
     * Builds start and end from raw times; duration stays null, so formatFull writes EMPTY in its
     * slot.
     */
    public PlayTimeRange(long startTime, long endTime)
    {
        start = new NormalPlayTime(startTime);
        end = new NormalPlayTime(endTime);
    }

    public PlayTimeRange(NormalPlayTime start, NormalPlayTime end)
    {
        this.start = start;
        this.end = end;
    }

    public PlayTimeRange(NormalPlayTime start, NormalPlayTime end, NormalPlayTime duration)
    {
        this.start = start;
        this.end = end;
        this.duration = duration;
    }

    /**
     * Lenient form: text holding only a start is accepted.
     */
    public static PlayTimeRange parse(String text)
            throws InvalidValueException
    {
        return parseChecked(text, false);
    }

    /**
     * With requireEnd true, text holding only a start is rejected; an empty end part is still
     * accepted and leaves end null.
     */
    public static PlayTimeRange parseChecked(String text, boolean requireEnd)
            throws InvalidValueException
    {
        if (text.startsWith(EMPTY))
        {
            // Skips a four-character prefix, then splits the rest into start, end and duration
            // parts; more than three parts reach the default branch and throw.
            String parts[] = text.substring(4).split(EMPTY);
            NormalPlayTime end = null;
            NormalPlayTime duration = null;
            switch (parts.length)
            {
                case 1:
                    break;

                // Three parts parse the duration, then fall into the two-part case so the end is
                // parsed as well.
                case 3:
                    if (parts[2].length() != 0 && !parts[2].equals(EMPTY))
                    {
                        duration = NormalPlayTime.valueOf(parts[2]);
                    }
                    // fall through

                case 2:
                    if (parts[1].length() != 0)
                    {
                        end = NormalPlayTime.valueOf(parts[1]);
                    }
                    break;

                default:
                    throw new InvalidValueException((new StringBuilder()).append("").append(text).toString());
            }
            // An empty start part fails, as does a lone start when requireEnd is set; both fall
            // through to the throw below.
            if (parts[0].length() != 0 && (!requireEnd || requireEnd && parts.length > 1))
            {
                NormalPlayTime start = NormalPlayTime.valueOf(parts[0]);
                return new PlayTimeRange(start, end, duration);
            }
        }
        throw new InvalidValueException((new StringBuilder()).append("").append(text).toString());
    }

    public String formatFull()
    {
        return formatRange(true);
    }

    public String formatRange(boolean includeDuration)
    {
        // The delimiter follows the start even when end is null.
        String result = (new StringBuilder()).append("").append(start.getString()).append(EMPTY).toString();
        if (end != null)
        {
            result = (new StringBuilder()).append(result).append(end.getString()).toString();
        }
        if (includeDuration)
        {
            result = (new StringBuilder()).append(result).append(EMPTY).toString();
            String durationText;
            // A null duration writes EMPTY, so the duration slot is still present in the output.
            if (duration == null)
            {
                durationText = EMPTY;
            } else
            {
                durationText = duration.getString();
            }
            result = (new StringBuilder()).append(result).append(durationText).toString();
        }
        return result;
    }

    public NormalPlayTime getDuration()
    {
        return duration;
    }

    public NormalPlayTime getEnd()
    {
        return end;
    }

    public NormalPlayTime getStart()
    {
        return start;
    }
}
