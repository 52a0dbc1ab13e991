/*
 * Changes the logged-in member's profile photo. The member picks a photo with the camera or the
 * gallery through ImagePickerActivity (cropped 1:1, as in RegistrationActivity), or arrives with a
 * device image path in the extra PhotoPathText; Upload posts it as Base64 JPEG (param PhotoPath)
 * and, on Result S, stores the returned photo URL in the member's login row.
 */
package com.lanrarex.rajyogmatrimony;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.imagepicker.ImagePickerActivity;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one pending photo as Base64 in UploadedProfilePhoto. The PhotoPathText extra fills it at
 * start, a later picker result overwrites it, and Upload sends whichever came last.
 */
public class PhotoUploadActivity extends AppCompatActivity {

    /**
     * Request code for ImagePickerActivity, checked in onActivityResult. The settings screen is
     * started with 101, which onActivityResult ignores.
     */
    public static final int REQUEST_IMAGE = 100;

    ImageView imgPhoto;
    String LoggedInMatriId;
    /**
     * Empty until a photo is loaded, and Upload rejects the empty value with a toast.
     */
    String UploadedProfilePhoto = "";
    DatabaseHandler db;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_upload);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = new DatabaseHandler(this);
        List<MemberLogin> loginList = db.getAllMemberLogins();
        // The first stored login row is taken as the member, so at least one row must exist or
        // get(0) throws.
        LoggedInMatriId = loginList.get(0).getMatri_id();

        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);

        String PhotoPathText = getIntent().getStringExtra("PhotoPathText");
        // With PhotoPathText the photo is preloaded, so Upload works without opening the picker.
        // decodeFile loads the file at full size, unlike the camera path, which asks for at most
        // 1000 by 1000 px.
        if (PhotoPathText != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(PhotoPathText);
            imgPhoto.setImageBitmap(bitmap);
            UploadedProfilePhoto = getStringImage(bitmap);
        }

        Button btnChoosePhoto = (Button) findViewById(R.id.btnChoosePhoto);
        btnChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for camera and storage access together, and the picker opens only when both
                // are granted.
                Dexter.withActivity(PhotoUploadActivity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    showImagePickerOptions();
                                }
                                // Tested separately from the grant check. Once a permission is
                                // permanently denied the system no longer prompts, so only the app
                                // settings screen can grant it.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    showSettingsDialog();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues without showing any rationale, so the system
                                // permission dialog appears directly.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });

        Button btnUploadPhoto = (Button) findViewById(R.id.btnUploadPhoto);
        btnUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before the network test, so an empty photo never opens the progress
                // dialog.
                if (UploadedProfilePhoto.equals("")) {
                    Toast.makeText(PhotoUploadActivity.this, "Please choose a photo", Toast.LENGTH_SHORT).show();
                } else if (isNetworkAvailable()) {
                    pDialog = new ProgressDialog(PhotoUploadActivity.this);
                    pDialog.setMessage("Uploading...");
                    pDialog.show();
                    uploadPhoto();
                } else {
                    Toast.makeText(PhotoUploadActivity.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the member id and the Base64 photo as form fields. The listener expects a JSON object
     * whose Result array's first element carries Result, ResultMsg and PhotoPath.
     */
    public void uploadPhoto() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/save_profile_photo.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Result");
                            JSONObject jsonObjectParam = (JSONObject) jsonArray.get(0);
                            String Result = jsonObjectParam.getString("Result");
                            String ResultMsg = jsonObjectParam.getString("ResultMsg");
                            Toast.makeText(PhotoUploadActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            // On S, the returned PhotoPath replaces the photo in the login row and
                            // the screen closes. Other results only show ResultMsg, leaving the
                            // photo ready to resend.
                            if (Result.equals("S")) {
                                db.updateMemberPhoto(LoggedInMatriId, jsonObjectParam.getString("PhotoPath"));
                                finish();
                            }
                        } catch (Exception ex) {
                            // Malformed JSON or a missing key lands here with a retry message. The
                            // dialog was already dismissed before parsing began.
                            Log.e("PhotoUpload", "Unexpected response", ex);
                            Toast.makeText(PhotoUploadActivity.this, "Unable to upload photo, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport or HTTP failures only log and close the dialog. The member
                        // sees no message and can press Upload again.
                        Log.d("Error.Response", error.toString());
                        pDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                params.put("PhotoPath", UploadedProfilePhoto);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    private void showImagePickerOptions() {
        // ImagePickerActivity shows the camera or gallery choice and reports it through this
        // listener, which starts the matching picker with REQUEST_IMAGE.
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    private void launchCameraIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_IMAGE_CAPTURE);
        // Camera photos are cropped to a locked 1:1 ratio and capped at 1000 by 1000 px by the
        // extras below.
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void launchGalleryIntent() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        // The gallery path sets the same square crop but none of the maximum-size extras that the
        // camera path sends.
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_GALLERY_IMAGE);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_IMAGE with RESULT_OK is handled. A cancelled pick or a return from the
        // settings screen leaves the current photo as it was.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker returns the chosen image's Uri in the extra named path.
            Uri uri = data.getParcelableExtra("path");
            try {
                // On IOException, any earlier photo stays in UploadedProfilePhoto and the preview
                // is left unchanged.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                imgPhoto.setImageBitmap(bitmap);
                UploadedProfilePhoto = getStringImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 50, then encodes with Base64.DEFAULT, which adds line
        // breaks. The string is sent as the PhotoPath form field.
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Grant Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings, where permanently denied
                // permissions can be granted. Its result is not acted on here.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 101);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline, so it is tested before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow just finishes, so an unsent chosen photo is discarded.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
