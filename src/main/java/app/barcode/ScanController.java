/*
 * Declares how callers configure a scanner, attach decode, preview and result callbacks, pause and
 * resume it, and pass it an Intent.
 */
package app.barcode;

import android.content.Intent;

import com.journeyapps.barcodescanner.CameraPreview;
import com.dorbedex.journeyapps.barcodescanner.a_2;

public interface ScanController {
	void setConfig(ScanConfig config);
	void setDecodeCallback(a_2 callback);
	void setPreviewListener(CameraPreview.f_2 listener);
	void setResultCallback(a_2 callback);
	void pause();
	void resume();
	void processIntent(Intent intent);

}
