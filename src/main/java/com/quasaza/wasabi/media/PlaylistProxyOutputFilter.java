/*
 * Hook given a playlist's name, raw text and URL, returning a string.
 */
package com.quasaza.wasabi.media;

public interface PlaylistProxyOutputFilter
{
	String onPlaylistFiltering(final String playlistName, final String rawPlaylist, final String playlistUrl);
}
