/*
 * Subclasses FileProvider without changes, giving the app a separate provider class name.
 */
package com.cyvenor.ui.fantuan.create;

import androidx.core.content.FileProvider;

public class BoxingFileProvider extends FileProvider {
}
