/*
 * Builds a readable device name from the build manufacturer and model, capitalizing only the first
 * letter. If the model already begins with the manufacturer, ignoring case, only the model is
 * returned. For example, "motorola" with "motorola edge" gives "Motorola edge". Otherwise the
 * capitalized manufacturer, a space and the model are passed to FlutterReplyHelper.joinThree.
 */
package com.torletor.idverify.utils;

import android.os.Build;

import unnamed.FlutterReplyHelper;

public final class DeviceInfo {
    public static String getDeviceName() {
        StringBuilder stringBuilder;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // An empty manufacturer matches any model, because every string starts with "". In that
        // case the model alone is returned.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            String modelName = model;
            if (modelName.length() == 0) {
                return "";
            } else {
                char charAt = modelName.charAt(0);
                if (Character.isUpperCase(charAt)) {
                    return modelName;
                } else {
                    return Character.toUpperCase(charAt) + modelName.substring(1);
                }
            }
        }
        stringBuilder = new StringBuilder();
        String manufacturerName = manufacturer;
        if (manufacturerName.length() == 0) {
            manufacturer = "";
        } else {
            char charAt = manufacturerName.charAt(0);
            if (Character.isUpperCase(charAt)) {
                manufacturer = manufacturerName;
            } else {
                manufacturer = Character.toUpperCase(charAt) + manufacturerName.substring(1);
            }
        }
        return FlutterReplyHelper.joinThree(stringBuilder, manufacturer, " ", model);
    }
}
