package com.quasaza.wasabi.media.jni;

import com.quasaza.wasabi.media.MediaStreamInterface;

/**
 * Native bindings for media streams.
 */
public final class MediaStream
{
    /**
     * Opens a media stream for external stream(s)
     * 
     * @param url A source of the stream
     * @param sourceType content source type
     * @param formatInfo Type of incoming stream
     * @param handle wasabi stream handle
     */
    public static native int openUrl(String url, com.quasaza.wasabi.media.MediaStream.SourceType sourceType,
            com.quasaza.wasabi.media.MediaStream.FormatInfo formatInfo, long[] handle);
    
    /**
     * Opens a media stream for a JAVA stream interface
     * 
     * @param streamInterface JAVA stream interface
     * @param formatInfo Type of incoming stream
     * @param handle wasabi stream handle
     */
    public static native int open(MediaStreamInterface streamInterface,
            com.quasaza.wasabi.media.MediaStream.FormatInfo formatInfo, long[] handle);

    /**
     * Gets a stream content type
     * @param handle
     * @param contentType Actual content type of the stream;
     */
    public static native int getContentType(long handle, String[] contentType);
    
    /**
     * Returns a size of the media stream
     * @param handle
     * @param size Size of the stream;
     */
    public static native int getSize(long handle, long[] size);

    /**
     * Seeks a stream to a required position
     * @param handle
     * @param position
     */
    public static native int seek(long handle, long position);
    
    /**
     * Returns an position of a stream
     * @param handle
     * @param position
     */
    public static native int tell(long handle, long[] position);
	
	/**
	 * Reads a block of data from a media stream
	 * @param handle
	 * @param buffer Buffer to read into
	 * @param offset A position in buffer 
	 * @param length A number of bytes to read
	 * @param count Number of bytes actually read
	 */
    public static native int read(long handle, byte[] buffer, int offset, int length, int[] count);
    
    /**
     * Closes a media stream
     * @param handle
     */
    public static native void close(long handle);
 }
