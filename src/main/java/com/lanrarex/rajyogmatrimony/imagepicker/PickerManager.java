/*
 * The pick-and-crop flow that TempActivity runs: asks for the camera and storage permissions
 * (request 201), offers the gallery or the camera (request 200), crops the chosen image with uCrop
 * (request 69) and ends the activity with RESULT_OK and the cropped image's Uri in the extra "path",
 * as ImagePickerActivity does.
 */
package com.lanrarex.rajyogmatrimony.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class PickerManager {

    /**
     * Must be set through setActivity before any other call, since every method starts activities
     * from it, reads its cache dir or finishes it.
     */
    private Activity activity;
    /**
     * Source image for the crop, set by setUri; startCropActivity needs it set first.
     */
    private Uri mProcessingPhotoUri;
    private Uri imageFile;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void pickPhotoWithPermission() {
        // Runtime permissions exist only from API 23; if either permission is missing, both are
        // requested under code 201, and the activity must pass the outcome to
        // handlePermissionResult.
        if (Build.VERSION.SDK_INT >= 23
                && (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
        } else {
            sendToExternalApp();
        }
    }

    public void handlePermissionResult(int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as denied; a single
        // denial also finishes the activity.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            sendToExternalApp();
        } else {
            activity.finish();
        }
    }

    private void sendToExternalApp() {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        imageFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFile);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The gallery pick is the chooser's main intent and the camera is added as an extra entry,
        // so both answers return under request code 200; a camera answer writes to imageFile,
        // while a gallery one carries its Uri in the result data.
        Intent chooser = Intent.createChooser(galleryIntent, "Select photo");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        activity.startActivityForResult(chooser, 200);
    }

    /**
     * Null until sendToExternalApp has run.
     */
    protected Uri getImageFile() {
        return imageFile;
    }

    public void setUri(Uri uri) {
        mProcessingPhotoUri = uri;
    }

    public void startCropActivity() {
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        // Unlike ImagePickerActivity, no uCrop options are set, so the user crops freely at
        // uCrop's default quality.
        UCrop.of(mProcessingPhotoUri, destinationUri).start(activity);
    }

    public void handleCropResult(Intent data) {
        // Reads the cropped file's Uri that uCrop put into its result intent.
        Uri resultUri = UCrop.getOutput(data);
        Intent intent = new Intent();
        intent.putExtra("path", resultUri);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
