/*
 * Fits video into a TextureView at its own aspect ratio by setting a transform that shrinks one
 * axis and centers the picture, leaving bars on the other axis.
 */
package app.player2;

import android.graphics.Matrix;
import android.view.TextureView;

/** 按画面比例调整 TextureView.setTransform() */
public class TextureViewScaler {

    /** 调整显示情况 */
    public static void fitToAspectRatio(TextureView textureView, int videoWidth, int videoHeight) {
        float containerW = textureView.getWidth();
        float containerH = textureView.getHeight();

        // 参数小于等于0时，应用默认参数
        if (videoHeight <= 0 || videoWidth <= 0) {
            // With no valid video size, a null transform puts the view back to its untransformed,
            // full-size drawing.
            textureView.setTransform(null);
            return;
        }

        // TextureView 宽高不大于0时，不重新赋值
        if (containerW <= 0 || containerH <= 0) {
            // A view not yet laid out has zero size; the current transform is kept and nothing is
            // computed.
            return;
        }

        // 根据视频比例重新计算显示区域的宽、高，并按容器大小进行缩放
        float aspectRatio = videoWidth / (float) videoHeight;

        float defaultW = containerW;
        float defaultH = containerH;

        // Example: a 1000x1000 view with 1920x1080 video has a ratio of about 1.78, which is above
        // 1, so the height becomes 562.5, scaleY is 0.5625 and the picture moves down by 218.75.
        if (aspectRatio > containerW / containerH) {
            defaultH = containerW / aspectRatio;
        } else {
            defaultW = aspectRatio * containerH;
        }

        float scaleX = defaultW / containerW;
        float scaleY = defaultH / containerH;

        Matrix m = new Matrix();
        m.setScale(scaleX, scaleY);
        // Scaling is about the origin, so this translation by half the leftover space is what
        // centers the picture.
        m.postTranslate((containerW - defaultW) / 2, (containerH - defaultH) / 2);

        textureView.setTransform(m);
    }
}
