/*
 * Declares one method that derives a name string from an Uploader.
 */
package app.resolve;

import upload.Uploader;

public interface NameResolver {
    String toName(Uploader uploader);
}
