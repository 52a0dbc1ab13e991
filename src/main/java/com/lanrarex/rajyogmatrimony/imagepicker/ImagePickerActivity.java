/*
 * Takes a photo with the camera (image_picker_option 0) or picks one from the gallery
 * (image_picker_option 1), crops it with uCrop and returns RESULT_OK with the cropped image's Uri
 * in the Parcelable extra "path". Any cancelled step returns RESULT_CANCELED.
 */
package com.lanrarex.rajyogmatrimony.imagepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.lanrarex.rajyogmatrimony.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImagePickerActivity extends AppCompatActivity {

    /**
     * Also the image_picker_option value that onCreate compares against, so 0 opens the camera;
     * both codes come back as requestCode in onActivityResult.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;

    /**
     * Defaults kept when the launching intent lacks the matching extra; the ratio applies only if
     * lockAspectRatio is true, and the size cap only if setBitmapMaxWidthHeight is true.
     */
    private boolean lockAspectRatio = false, setBitmapMaxWidthHeight = false;
    private int ASPECT_RATIO_X = 16, ASPECT_RATIO_Y = 9, bitmapMaxWidth = 1000, bitmapMaxHeight = 1000;
    /**
     * Content Uri the camera app writes into; it must survive a recreation because
     * onActivityResult hands it to cropImage.
     */
    private Uri cameraImageUri;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Static, so any screen can show the choice; item index 0 maps to the camera callback and 1 to
     * the gallery one, in the order of the options array.
     */
    public static void showImagePickerOptions(Context context, final PickerOptionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Set profile photo");
        String[] options = {"Take a picture", "Choose from gallery"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        listener.onTakeCameraSelected();
                        break;
                    case 1:
                        listener.onChooseGallerySelected();
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra reads as -1.
        int pickerOption = intent.getIntExtra("image_picker_option", -1);
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        ASPECT_RATIO_X = intent.getIntExtra("aspect_ratio_x", ASPECT_RATIO_X);
        // The key ends in a capital Y, so callers must spell it exactly that way for the value to
        // take effect.
        ASPECT_RATIO_Y = intent.getIntExtra("aspect_ratio_Y", ASPECT_RATIO_Y);
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        bitmapMaxWidth = intent.getIntExtra("max_width", bitmapMaxWidth);
        bitmapMaxHeight = intent.getIntExtra("max_height", bitmapMaxHeight);

        // On recreation the restored camera Uri is enough: the pending result still arrives in
        // onActivityResult, and launching again here would open a second camera or gallery.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
            return;
        }

        // Anything but 0, including the -1 of a missing extra, falls through to the gallery.
        if (pickerOption == REQUEST_IMAGE_CAPTURE) {
            takeCameraImage();
        } else {
            chooseImageFromGallery();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_image_uri", cameraImageUri);
    }

    private void takeCameraImage() {
        // mkdirs returns false when the folder already exists, which does no harm here; the
        // millisecond timestamp gives each shot its own file name.
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared for this app, or getUriForFile throws
        // IllegalArgumentException.
        cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Lets the camera app write to this app's content Uri.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    private void chooseImageFromGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, REQUEST_GALLERY_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    cropImage(cameraImageUri);
                } else {
                    setResultCancelled();
                }
                break;
            case REQUEST_GALLERY_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the picked image's Uri as the result intent's data.
                    cropImage(data.getData());
                } else {
                    setResultCancelled();
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    setResultOk(UCrop.getOutput(data));
                } else {
                    setResultCancelled();
                }
                break;
            // Any request code not handled above ends the activity as cancelled.
            default:
                setResultCancelled();
                break;
        }
    }

    private void cropImage(Uri sourceUri) {
        // A timestamped cache file keeps successive crops from overwriting each other; uCrop
        // writes the JPEG there at quality 80.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(80);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        if (lockAspectRatio)
            options.withAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y);

        if (setBitmapMaxWidthHeight)
            options.withMaxResultSize(bitmapMaxWidth, bitmapMaxHeight);

        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(this);
    }

    private void setResultOk(Uri imagePath) {
        Intent intent = new Intent();
        // Uri is Parcelable, so callers read it back with getParcelableExtra("path").
        intent.putExtra("path", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setResultCancelled() {
        Intent intent = new Intent();
        // Cancel carries an empty intent, so callers should check the result code before reading
        // "path".
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
