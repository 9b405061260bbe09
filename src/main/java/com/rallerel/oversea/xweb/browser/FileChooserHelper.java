/*
 * Serves a WebView upload request: openFileChooser stores the page's callback, reads the accept
 * type and capture hint, and launches a capture intent, a chooser, or a generic picker with
 * REQUEST_CODE_CHOOSER. The host activity forwards the result to onActivityResult, which takes the
 * Uri from the returned data or, for a camera shot with no data, from capturedPath, and passes it
 * to the callback. capturedPath, fallbackPending and resultReceived link the launch to the result,
 * so both must run on the same instance.
 */
package com.rallerel.oversea.xweb.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import app.core.AppResources;
import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;
import app.util7.FileUtil;
import app.util7.ToastUtils;

public class FileChooserHelper {
    public static final int REQUEST_CODE_OTHER = 5;
    /**
     * The request code launchIntent uses for both the first launch and the fallback launch.
     */
    public static final int REQUEST_CODE_CHOOSER = 4;
    public static final int MODE_CAPTURE = 2;
    public static final int MODE_PICK = 1;
    /**
     * Set by openFileChooser; while it is non-null, later openFileChooser calls return at once.
     */
    public ValueCallback<Uri> filePathCallback;
    public Activity activity;
    /**
     * Target file handed to the camera as EXTRA_OUTPUT; onActivityResult reads it back when the
     * camera returns no data.
     */
    public String capturedPath;

    public FileChooserHelper(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public final Intent createVideoCaptureIntent() {
        final Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        return captureIntent;
    }

    @NonNull
    public final Intent createImageCaptureIntent() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaStorageDir;

        // From Q on, the photo goes under the app's own external DCIM directory; before Q, under
        // the public DCIM directory. Both paths end in browser-photos/<current millis>.jpg.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String type = Environment.DIRECTORY_DCIM;
            ImgoContextManager.getExternalFilesDir2(type);
            mediaStorageDir = activity.getExternalFilesDir(type);
        } else {
            String type = Environment.DIRECTORY_DCIM;
            ImgoEnvironmentManager.getExternalStoragePublicDirectory2(type);
            mediaStorageDir = Environment.getExternalStoragePublicDirectory(type);
        }

        File captureDir = new File(mediaStorageDir.getAbsolutePath() + File.separator + "browser-photos");

        FileUtil.createDirs(captureDir);

        // Each call overwrites capturedPath, including the call made from inside
        // createFileChooserIntent.
        capturedPath = captureDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

        File f = new File(capturedPath);
        Uri captured_uri = Uri.fromFile(f);

        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captured_uri);
        return captureIntent;
    }

    @NonNull
    public final Intent createChooserIntent(Intent... intents) {
        final Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // The varargs array becomes the chooser's extra initial choices; callers add the main pick
        // intent afterwards as EXTRA_INTENT.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, activity.getResources().getString(AppResources.Strings.choose_upload));
        return chooser;
    }

    @NonNull
    public final Intent createFileChooserIntent() {
        // Offers any openable file of any type as the main choice, with image, video and audio
        // capture listed alongside it.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        Intent chooser = createChooserIntent(createImageCaptureIntent(), createVideoCaptureIntent(), createAudioCaptureIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    @NonNull
    public final Intent createContentIntent(String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType);
        return i;
    }

    @NonNull
    public final Intent createAudioCaptureIntent() {
        final Intent audioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        return audioIntent;
    }

    @Nullable
    public String getCapturePath() {
        return capturedPath;
    }

    public boolean isResultReceived() {
        return resultReceived;
    }

    public boolean resultReceived;
    public boolean fallbackPending;

    /**
     * Resolution order: a cancel after a fallback launch is handled first; otherwise the returned
     * data's Uri on RESULT_OK; then, on RESULT_OK with no data intent, the captured photo if its
     * file exists. A media-scan broadcast for that photo is sent before its file Uri is used. Any
     * other case delivers null.
     */
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        // A cancel after a fallback launch clears the flag and invokes the callback with null.
        if (resultCode == Activity.RESULT_CANCELED && fallbackPending) {
            fallbackPending = false;
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            resultReceived = true;
            return;
        }

        Uri uri = null;

        if (data != null && resultCode == Activity.RESULT_OK) {
            uri = data.getData();
        }

        if (uri == null && data == null && resultCode == Activity.RESULT_OK) {
            File image = new File(capturedPath);
            if (image.exists()) {
                Uri result = Uri.fromFile(image);
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                activity.sendBroadcast(scanFileIntent);
                uri = result;
            }
        }

        filePathCallback.onReceiveValue(uri);

        resultReceived = true;
        fallbackPending = false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, final @NonNull String acceptType, final @Nullable String capture) {
        if (filePathCallback != null) {
            return;
        }
        filePathCallback = uploadMsg;

        // Only the first ';'-separated part chooses the branch, and it must match exactly:
        // "image/png" falls to the default file chooser, and an empty string gives [""], which
        // also goes to default.
        String[] acceptTypes = acceptType.split(";");
        String acceptKey = acceptTypes[0];

        String targetCapture = "filesystem";

        if (capture != null) {
            targetCapture = (capture.length() > 0) ? capture : "filesystem";
            if (capture.equals("filesystem")) {
                for (String type : acceptTypes) {
                    String[] keyValue = type.split("=");

                    if (keyValue.length == 2) {
                        if ("capture".equals(keyValue[0])) {
                            targetCapture = keyValue[1];
                        }
                    }
                }
            }
        }

        // Cleared before building, so only the branches that call createImageCaptureIntent leave a
        // path for onActivityResult.
        capturedPath = null;
        Intent chooser;

        // Each media type opens its capture app directly when the target names that device
        // (microphone, camcorder, camera). Otherwise it opens a chooser with that capture option
        // plus a content picker for the type.
        switch (acceptKey) {
            case "audio/*":
                if (targetCapture.equals("microphone")) {
                    launchIntent(createAudioCaptureIntent());
                    return;
                }
                chooser = createChooserIntent(createAudioCaptureIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, createContentIntent("audio/*"));
                launchIntent(chooser);
                return;
            case "video/*":
                if (targetCapture.equals("camcorder")) {
                    launchIntent(createVideoCaptureIntent());
                    return;
                }
                chooser = createChooserIntent(createVideoCaptureIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, createContentIntent("video/*"));
                launchIntent(chooser);
                return;
            case "image/*":
                if (targetCapture.equals("camera")) {
                    launchIntent(createImageCaptureIntent());
                    return;
                }
                chooser = createChooserIntent(createImageCaptureIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, createContentIntent("image/*"));
                launchIntent(chooser);
                return;
            default:
                launchIntent(createFileChooserIntent());
                return;
        }
    }

    /**
     * If nothing handles the intent, it retries with the full file chooser and sets
     * fallbackPending so that a cancel from that launch is handled by onActivityResult. If that
     * also fails, it shows a protocol-error toast.
     */
    public final void launchIntent(Intent intent) {
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            try {
                fallbackPending = true;
                activity.startActivityForResult(createFileChooserIntent(), REQUEST_CODE_CHOOSER);
            } catch (ActivityNotFoundException e1) {
                ToastUtils.showLongBottomResourceToast(AppResources.Strings.protocol_error);
            }
        }
    }
}
