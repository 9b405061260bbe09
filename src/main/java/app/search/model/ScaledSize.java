package app.search.model;

public class ScaledSize {

    public final int width;
    public final int height;

    public ScaledSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // height scaled so the original aspect ratio is kept
    public ScaledSize(int width, int originalWidth, int originalHeight) {
        // Integer math multiplies first and then truncates. For example, width 300 on a 1920x1080
        // source gives 1080*300/1920 = 168. An originalWidth of 0 throws ArithmeticException, and
        // large products can overflow int.
        this(width, originalHeight * width / originalWidth);
    }
}
