package com.cyvenor.share.util;

import androidx.core.content.FileProvider;

/**
 * Empty subclass: all behavior comes from FileProvider, but as its own class it can have its own
 * manifest entry.
 */
public class AlbumFileProvider extends FileProvider {
}
