/*
 * Reads and writes face detection settings kept in the app's shared preferences, with keys taken
 * from string resources. loadDetectorOptions reads five values stored as strings and one boolean.
 * It falls back to a fixed default for any missing key and packs the results into one detector
 * config in a fixed argument order.
 */
package com.torletor.idverify.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.valrevia.enverify.R;

import unnamed.FaceDetectorConfig;
import unnamed.PreferenceHelper;

public final class FaceDetectionPrefs {

    /** Saves a string preference under the key given by a string resource id. */
    public static void saveString(Context context, int prefKeyId, String value) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so no result or error comes back here.
        PreferenceHelper.getPreferences(context)
                .edit()
                .putString(context.getString(prefKeyId), value)
                .apply();
    }


    /**
     * Obtains the face detector options that are saved in the shared preferences.
     */
     public static FaceDetectorConfig loadDetectorOptions(FragmentActivity context) {
        // Modes are stored as strings and parsed here. A stored value that is not an integer makes
        // Integer.parseInt throw NumberFormatException, which this method does not catch. A
        // missing key uses the default, here 2.
        int landMarkMode =
                Integer.parseInt(
                        PreferenceHelper.getPreferences(context)
                                .getString(
                                        context.getString(R.string.pref_key_live_preview_face_detection_landmark_mode),
                                        String.valueOf(2)));
        int contourMode =
                Integer.parseInt(
                        PreferenceHelper.getPreferences(context)
                                .getString(
                                        context.getString(R.string.pref_key_live_preview_face_detection_contour_mode),
                                        String.valueOf(1)));
        int classificationMode =
                Integer.parseInt(
                        PreferenceHelper.getPreferences(context)
                                .getString(
                                        context.getString(R.string.pref_key_live_preview_face_detection_classification_mode),
                                        String.valueOf(2)));

        int performanceMode =
                Integer.parseInt(
                        PreferenceHelper.getPreferences(context)
                                .getString(
                                        context.getString(R.string.pref_key_live_preview_face_detection_performance_mode),
                                        String.valueOf(1)));

         // Fetched once and reused for the last two reads, while the earlier reads fetch the
         // preferences anew each time.
         SharedPreferences sp  =  PreferenceHelper.getPreferences(context);
         boolean enableFaceTracking =
                 sp
                        .getBoolean(
                                context.getString(R.string.pref_key_live_preview_face_detection_face_tracking),
                                true);


        // Also stored as a string. A missing key gives 0.3, and text that is not a float makes
        // Float.parseFloat throw.
        float minFaceSize =
                Float.parseFloat(
                        sp
                                .getString(
                                        context.getString(R.string.pref_key_live_preview_face_detection_min_face_size),
                                        "0.3"));

         return new FaceDetectorConfig(landMarkMode, contourMode, classificationMode, performanceMode,
                 enableFaceTracking, minFaceSize);
     }
}
