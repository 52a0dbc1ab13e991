package com.lanrarex.rajyogmatrimony;

/**
 * Franchise-side twin of PhotoCroppingActivity (started by FOnlyCameraPhotoAdapter with the same extra
 * SystemPhotoPath): its caller names no member, so it uploads for the member in the login table, as
 * PhotoCroppingActivity does.
 */
public class FPhotoCroppingActivity extends PhotoCroppingActivity {
}
