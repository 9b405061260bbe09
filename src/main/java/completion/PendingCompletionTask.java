package completion;

/**
 * A completion a feed player holds back while something must finish first; the player drops it
 * when the playback completes.
 */
public interface PendingCompletionTask {
}
