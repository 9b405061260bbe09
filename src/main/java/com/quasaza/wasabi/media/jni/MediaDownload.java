/*
 * Native entry points for a download engine, each returning an int. get is the only one taking a
 * long[], a slot through which a handle can come back; every other call takes a handle as a plain
 * long.
 */
package com.quasaza.wasabi.media.jni;

/**
 * Native bindings for media download.
 */
public class MediaDownload
{
	public static native int get(long[] handle);
	
	public static native int setConstraints(long handle, com.quasaza.wasabi.media.MediaDownload.Constraints constraints);
	
	/**
	 * Status values come back through one-element arrays, since the int return is the only direct
	 * result.
	 */
	public static native int queryStatus(long handle, com.quasaza.wasabi.media.MediaDownload.Status[] state);
	
	public static native int resume(long handle);
	
	public static native int pause(long handle);
	
	public static native int addContent(long handle, String url, com.quasaza.wasabi.media.MediaDownload.ContentBase content);
	
	public static native int cancelContent(long handle, String contentID);
	
	public static native int queryContentStatus(long handle, String url, com.quasaza.wasabi.media.MediaDownload.ContentStatus[] contentStatus);
	
	public static native int setListener(long handle, com.quasaza.wasabi.media.MediaDownload.Listener listener);
	
	public static native int removeListener(long handle);
	
	public static native int release(long handle);
}
