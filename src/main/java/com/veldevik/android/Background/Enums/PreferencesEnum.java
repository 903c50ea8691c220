/*
 * Holds the shared preferences file name and the key of the stored auth code, each read through
 * getPVal.
 */
package com.veldevik.android.Background.Enums;

public enum PreferencesEnum {
    PREF_NAME("com.veldevik.android"),
    SHARED_AUTH_CODE("preferences.auth_code");
    
    private final String pVal;

    private PreferencesEnum(String pval) {
        this.pVal = pval;
    }

    public final String getPVal() {
        return this.pVal;
    }
}
