/*
 * Holds the one PickerManager that TempActivity takes over when it starts.
 */
package com.lanrarex.rajyogmatrimony.imagepicker;

public class GlobalHolder {

    private static GlobalHolder instance;
    private PickerManager pickerManager;

    public static GlobalHolder getInstance() {
        if (instance == null) {
            instance = new GlobalHolder();
        }
        return instance;
    }

    public PickerManager getPickerManager() {
        if (pickerManager == null) {
            pickerManager = new PickerManager();
        }
        return pickerManager;
    }
}
