/*
 * Runs the photo pick-and-crop flow for a shared PickerManager. On creation it registers itself
 * with the manager and starts a permission-checked pick, then passes every permission and activity
 * result back to it. A pick or capture result becomes the image Uri and starts cropping, and a
 * crop result is handed back for handling. Any cancelled or empty step finishes the activity.
 */
package com.lanrarex.rajyogmatrimony.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.yalantis.ucrop.UCrop;

public class TempActivity extends AppCompatActivity {

    PickerManager pickerManager ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickerManager = GlobalHolder.getInstance().getPickerManager();
        // Done before the pick call so the manager already holds this activity when the pick
        // starts.
        pickerManager.setActivity(this);
        pickerManager.pickPhotoWithPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled pick or crop, closes the activity before the
        // request code is checked.
        if(resultCode != Activity.RESULT_OK){
            finish();
            return;
        }
        switch (requestCode) {
            // picked image (gallery) or captured photo (camera, no intent data)
            case 200 :
                Uri originalUri =data != null && data.getData() != null? data.getData() :  pickerManager.getImageFile() ;
                pickerManager.setUri(originalUri);
                pickerManager.startCropActivity();
                break;
            // crop result
            case UCrop.REQUEST_CROP:
                if(data != null) {
                    pickerManager.handleCropResult(data);
                }
                else {finish();}
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if(requestCode == 201 ){
            pickerManager.handlePermissionResult(grantResults);
        }
        else{finish();}
    }

}
