/*
 * Looks a calling code up in two index-aligned string arrays and returns the name at the matching
 * index, or the code itself when it is not listed.
 */
package com.tuya.apartment.login.utils;

import android.content.res.Resources;

import com.tuya.apartment.login.R;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Names of the countries the company form offers, by calling code.
 */
public class CountryUtils {

    /** The name of the country with the code, or the code itself when the list lacks it. */
    public static String getCountryName(String code) {
        Resources res = TuyaSdk.getApplication().getResources();
        String[] codes = res.getStringArray(R.array.am_personal_country_codes);
        String[] names = res.getStringArray(R.array.am_personal_country_names);
        // The loop runs over codes only, so names needs at least as many entries; a null code
        // never matches and is returned as null.
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return names[i];
            }
        }
        return code;
    }
}
