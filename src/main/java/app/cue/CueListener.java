package app.cue;

import java.util.List;

/** A listener for changes to the cues being rendered. */
public interface CueListener {

  /**
   * Called when there is a change in the {@link Cue Cues}.
   *
   * @param cues The {@link Cue Cues} for the player to render.
   */
  void onCues(List<Cue> cues);
}
