package app.cue;

/**
 * One subtitle cue handed to a {@link CueListener}.
 */
public class Cue {
}
