/*
 * Shared string keys and defaults for a chat feature: a log tag, a preferences file with user
 * name, email and id keys, a database name, and a fallback id and user.
 */
package com.lanrarex.rajyogmatrimony.firebase.utils;

public interface Constants {
    String LOG_TAG = "FirebaseChat";

    // SharedPreferences variables
    String SHARED_PREFERENCES = "APP_PREFS";
    String PREFERENCES_USER_NAME = "username";
    String PREFERENCES_USER_EMAIL = "email";
    String PREFERENCES_USER_ID = "id";

    String DATABASE_NAME = "chat";
    String DEFAULT_ID = "0000";
    String DEFAULT_USER = "User";
}
