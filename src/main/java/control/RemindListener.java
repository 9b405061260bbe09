package control;

/** What a controller's component may ask of the player it is attached to. */
public interface RemindListener {

    void seekTo(int position);
}
