/*
 * Wraps a native download session reached through nativeHandle. Each method forwards the handle to
 * its counterpart in the jni MediaDownload class. ErrorCodeException.checkResult turns the
 * returned result code into an exception. Query results come back through one-element arrays
 * filled by the native call. Content items are added, cancelled and queried by their path string.
 * release() and finalize() end the session, and release() resets the handle to zero.
 */
package com.quasaza.wasabi.media;

import com.quasaza.wasabi.ErrorCodeException;

public class MediaDownload {
	/**
	 * Session-wide snapshot returned by queryStatus, filled in by the native side.
	 */
	public static class Status {
		public Constraints constraints;
		public String[] path;
		public State state;
	}

	/**
	 * Callbacks registered through setListener: progress reports one content item's status, and
	 * state reports pause or run changes.
	 */
	public interface Listener {
		void progress(ContentStatus content_status);
		void state(State state);
	}

	public enum ContentState {
		PENDING,
		IN_PROGRESS,
		FAILING,
		CANCELED,
		COMPLETED
	}

	public enum State {
		PAUSED,
		RUNNING
	}

	/**
	 * Limits passed to setConstraints: a bandwidth cap in bits per second and a connection count.
	 */
	public static class Constraints {
		public int max_bandwidth_bps;
		public int max_connections; 
	}
	
	/**
	 * Per-item snapshot returned by queryContentStatus; downloaded_percentage holds progress as a
	 * percentage.
	 */
	public static class ContentStatus {
		public int downloaded_percentage;
		public ContentState content_state;
		public ContentBase content;
		public String path;
	}

	public enum SourceType {
		DASH,
		SINGLE_FILE
	}

	/**
	 * The SingleFileContent and DashContent subclasses add file names, and DashContent adds the
	 * track list, to the url and source type.
	 */
	public static class ContentBase {
		public String url;
		public SourceType type;
	}
	
	public static class SingleFileContent extends ContentBase {
		public String media_file_name;
	}

	public static class DashContent extends ContentBase {
		public String media_file_name;
		public String subtitles_file_name;
		public String[] track;
	}
	
	/**
	 * Native session handle; zero means none is held, which finalize uses to skip releasing.
	 */
	private long nativeHandle;

	public MediaDownload() throws ErrorCodeException {
		// One-element array used as an out-parameter; the native get call stores the new handle in
		// h[0].
		long[] h = new long[1];
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.get(h));
		this.nativeHandle = h[0];
	}

	public void addContent(String path, ContentBase content) throws ErrorCodeException, NullPointerException {			
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.addContent(nativeHandle, path, content));
	}
	
	public void cancelContent(String path) throws ErrorCodeException, NullPointerException {
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.cancelContent(nativeHandle, path));
	}

	/**
	 * Releases the native session during garbage collection if release() was not called, and
	 * swallows any error because there is no caller to report it to.
	 */
	@Override
	public void finalize() {
		if (nativeHandle == 0) {
			return;
		}
		
		try {
			release();
			nativeHandle = 0;
		} catch (Exception e) {
			/* Just ignore errors */
		}
	}
	
	public void pause() throws ErrorCodeException {
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.pause(nativeHandle));		
	}
	
	public ContentStatus queryContentStatus(String path) throws ErrorCodeException, NullPointerException {
		ContentStatus[] status = new ContentStatus[1];
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.queryContentStatus(nativeHandle, path, status));
		return status[0];		
	}	

	public Status queryStatus() throws ErrorCodeException {
		Status[] status = new Status[1];
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.queryStatus(nativeHandle, status));
		return status[0];		
	}

	/**
	 * After a successful release the handle is zero, so a later finalize does nothing.
	 */
	public void release() throws ErrorCodeException {		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.release(nativeHandle));
		nativeHandle = 0;
	}

	public void removeListener() throws ErrorCodeException {		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.removeListener(nativeHandle));
	}

	public void resume() throws ErrorCodeException {		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.resume(nativeHandle));
	}

	public void setConstraints(Constraints constraints) throws ErrorCodeException, NullPointerException {		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.setConstraints(nativeHandle, constraints));
	}
	
	public void setListener(Listener listener) throws ErrorCodeException, NullPointerException {
		// Rejects null in Java with a message before the listener is handed to native code.
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		
		ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaDownload.setListener(nativeHandle, listener));
	}	
}
