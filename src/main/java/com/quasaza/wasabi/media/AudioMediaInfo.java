/*
 * Describes one audio stream: the shared fields go to MediaInfo tagged Type.AUDIO, and the
 * channel, sample and language values are stored as given and only read back.
 */
package com.quasaza.wasabi.media;

public class AudioMediaInfo extends MediaInfo {
	
	private int channelCount;
	private int sampleRate;
	private int sampleSize;
	private String language;
	
	/**
	 * The argument order is sampleSize then sampleRate, the reverse of the field order, so callers
	 * must not swap them.
	 */
	public AudioMediaInfo(int id, int bitrate, int width, int height, String mime, int channelCount, int sampleSize, int sampleRate, String language) {
		super(Type.AUDIO, id, bitrate, width, height, mime);
		this.channelCount = channelCount;
		this.sampleRate = sampleRate;
		this.sampleSize = sampleSize;
		this.language = language;
	}
	
	public int getChannelCount() {
		return channelCount;
	}
	
	public String getLanguage() {
		return language;
	}

	public int getSampleRate() {
		return sampleRate;
	}
	
	public int getSampleSize() {
		return sampleSize;
	}

}
