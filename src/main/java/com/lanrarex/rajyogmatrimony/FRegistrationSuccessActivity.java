package com.lanrarex.rajyogmatrimony;

/** RegistrationSuccessActivity for a member a franchise registered: verifying or skipping goes back to the franchise home. */
public class FRegistrationSuccessActivity extends RegistrationSuccessActivity {

    @Override
    Class<?> homeScreen() {
        return FranchiseDashboardActivity.class;
    }
}
