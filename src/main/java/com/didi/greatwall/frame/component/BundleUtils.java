/*
 * Stores an untyped value in a Bundle under a key by picking the put method that matches its
 * runtime type, falling back to its string form.
 */
package com.didi.greatwall.frame.component;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleUtils {

    public static void putValue(Bundle bundle, String key, Object value) {
        if(value instanceof String) {
            bundle.putString(key, (String) value);
        } else if(value instanceof ArrayList) {
            bundle.putStringArrayList(key, (ArrayList<String>) value);
        } else if(value instanceof String[]) {
            bundle.putStringArray(key, (String[]) value);
        } else if(value instanceof Integer) {
            bundle.putInt(key, Integer.parseInt(String.valueOf(value)));
        } else if(value instanceof Boolean) {
            bundle.putBoolean(key, Boolean.parseBoolean(String.valueOf(value)));
        } else if(value instanceof Float) {
            bundle.putFloat(key, Float.parseFloat(String.valueOf(value)));
        } else if(value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if(value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            // A null value matches no instanceof test and is stored as the string "null".
            bundle.putString(key, String.valueOf(value));
        }
    }

}
