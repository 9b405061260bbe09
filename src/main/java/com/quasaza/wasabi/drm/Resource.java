/*
 * Plain holder of a MIME type, a language string and raw payload bytes. The payload array is
 * stored and returned without copying, so callers share it.
 */
package com.quasaza.wasabi.drm;

public final class Resource
{
	public Resource(String mimeType, String language, byte[] payload)
	{
		this.mimeType = mimeType;
		this.language = language;
		this.payload = payload;
	}

	public String getLanguage() { return this.language; }

	public String getMimeType() { return this.mimeType; }
	
	public byte[] getPayload() { return this.payload; }

	private String mimeType;
	private String language;
	private byte[] payload;
}
