/*
 * Stand-in for com.jph.takephoto.model.TakePhotoOptions (TakePhoto, crazycodeboy; no registry
 * serves it).
 */
package com.jph.takephoto.model;

import java.io.Serializable;

/** General options: whether to turn pictures upright by their EXIF orientation. */
public class TakePhotoOptions implements Serializable {
    private boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public void setCorrectImage(boolean correctImage) {
        this.correctImage = correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
