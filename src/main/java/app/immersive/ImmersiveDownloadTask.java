/*
 * Subclass of PlayTorrentActions that adds and overrides nothing of its own.
 */
package app.immersive;

import com.rallerel.oversea.lansaza.task.PlayTorrentActions;

public class ImmersiveDownloadTask extends PlayTorrentActions {
}
