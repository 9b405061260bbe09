/*
 * Holds a track's content ID, numeric track ID, media info and content-protection attribute, all
 * set only in the constructor; with getters and no setters, an instance keeps the same references
 * for its lifetime.
 */
package com.quasaza.wasabi.media;

import com.quasaza.wasabi.Attribute;

public class TrackInfo
{
	private String contentId;
	private int trackId;
	private MediaInfo mediaInfo;
	private Attribute contentProtection;
	
	public TrackInfo(String contentId, int trackId, MediaInfo mediaInfo, Attribute contentProtection)
	{
		this.contentId = contentId;
		this.trackId = trackId;
		this.mediaInfo = mediaInfo;
		this.contentProtection = contentProtection;
	}
	
	public String getContentId()
	{
		return (contentId);
	}
	
	public Attribute getContentProtection()
	{
		return (contentProtection);
	}
	
	public MediaInfo getMediaInfo()
	{
		return (mediaInfo);
	}
	
	public int getTrackId()
	{
		return (trackId);
	}
}
