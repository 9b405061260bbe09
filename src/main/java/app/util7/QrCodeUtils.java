/*
 * Turns text into a QR code bitmap with ZXing, optionally puts a scaled logo in its centre, and
 * can write the result to a JPEG file. createQrCode encodes the text into a module matrix and
 * paints each module as an opaque black or white pixel. It then hands the bitmap to overlayLogo,
 * and saveQrCode calls createQrCode and compresses the bitmap into a file in the target folder,
 * creating that folder if needed.
 */
package app.util7;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * 生成二维码的工具类
 */
public class QrCodeUtils {
  /**
   * The logo is scaled to one fifth of the code's width.
   */
  public static final int logoScaleDivisor = 5;

  /**
   * Opaque ARGB black and white; no pixel in the code bitmap is transparent.
   */
  public static final int colorBlack = 0xff000000;
  public static final int colorWhite = 0xffffffff;

  public static Bitmap overlayLogo(Bitmap bp, Bitmap logo) {
    // With a missing image or logo, or a zero dimension below, the input bitmap is returned
    // untouched.
    if (bp == null || logo == null) {
      return bp;
    }

    int bpHeight = bp.getHeight();
    int bpWidth = bp.getWidth();
    int logoHeight = logo.getHeight();
    int logoWidth = logo.getWidth();
    if (bpHeight == 0 || bpWidth == 0 || logoHeight == 0 || logoWidth == 0) {
      return bp;
    }

    // For example, a 500-pixel-wide code and a 200-pixel-wide logo give (500 / 5) / 200 = 0.5, so
    // the logo is drawn 100 pixels wide. The aspect ratio is kept because the same factor is
    // applied on both axes.
    float logoScaleFactor = (bpWidth * 1.0f / logoScaleDivisor) / logoWidth;

    Bitmap newbp = Bitmap.createBitmap(bpWidth, bpHeight, Bitmap.Config.ARGB_8888);
    try {
      Canvas canvas = new Canvas(newbp);
      canvas.drawBitmap(bp, 0.0f, 0.0f, null);
      canvas.save();
      // 在中间位置插入logo图片
      canvas.scale(logoScaleFactor, logoScaleFactor, bpWidth / 2, bpHeight / 2);
      canvas.drawBitmap(logo, (bpWidth - logoWidth) / 2, (bpHeight - logoHeight) / 2, null);
      // restore undoes the scale pushed after save.
      canvas.restore();
      // bp is replaced only after all drawing finished; if drawing throws, the original bitmap
      // without a logo is returned.
      bp = newbp;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return bp;
  }

  public static Bitmap createQrCode(
      String content, int width, int height, Bitmap logoBitmap) {
    Bitmap bp = null;
    try {
      // 插入字符集设置,防止乱码
      Hashtable<EncodeHintType, Serializable> hst = new Hashtable<>();
      // Level H is ZXing's highest error-correction level, recovering roughly 30% of the code.
      // This lets the code still scan while the logo covers its centre.
      hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
      hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
      // The quiet-zone border is one module wide.
      hst.put(EncodeHintType.MARGIN, 1);
      MultiFormatWriter mwriter = new MultiFormatWriter();
      BitMatrix bMatrix =
          mwriter.encode(
              content, BarcodeFormat.QR_CODE, width, height, hst);
      // The bitmap size comes from the matrix, which ZXing makes at least as large as the
      // requested width and height.
      int w = bMatrix.getWidth();
      int h = bMatrix.getHeight();
      int[] pixels = new int[w * h];

      for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
          // Pixels are laid out row-major, so module (x, y) goes to index y * w + x.
          if (bMatrix.get(x, y)) {
            pixels[y * w + x] = colorBlack;
          } else {
            pixels[y * w + x] = colorWhite;
          }
        }
      }

      // Row stride and size use the matrix width and height, the same stride used when filling
      // pixels.
      bp = Bitmap.createBitmap(pixels, 0, w, w, h,
          Bitmap.Config.ARGB_8888);
      if (logoBitmap != null) {
        bp = overlayLogo(bp, logoBitmap);
      }
    } catch (WriterException e) {
      // Only encoding errors are caught here, and they leave bp null.
      e.printStackTrace();
    }
    return bp;
  }

  /**
   * 生成二维码并保存到指定路径
   *
   * @param width  图片的宽
   * @param height 图片的高
   */
  public static File saveQrCode(
      String content,
      int width,
      int height,
      Bitmap logoBitmap,
      String outputFileTarget,
      String fileName) {
    File file = null;
    FileOutputStream outputStream = null;
    try {
      Bitmap bp = QrCodeUtils.createQrCode(content, width, height, logoBitmap);
      // Returns before touching the file system when no bitmap could be made.
      if (bp == null) {
        return null;
      }
      File f = new File(outputFileTarget);
      if (!f.exists()) {
        // The result of mkdirs is not checked; if the folder is still missing, the
        // FileOutputStream below throws and the catch returns null.
        f.mkdirs();
      }
      file = new File(f, fileName);
      outputStream = new FileOutputStream(file);
      // Always JPEG at quality 100, whatever extension fileName has.
      bp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
    } catch (Exception e) {
      e.printStackTrace();
      // null signals failure to the caller, even when the file itself was already created.
      file = null;
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return file;
  }
}
