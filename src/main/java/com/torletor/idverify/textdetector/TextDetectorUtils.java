/*
 * Static helpers for reading ID documents from ML Kit text recognition. One flattens recognized
 * text into a list of space-free lines, each with a position. Others return fresh maps of regex
 * patterns for MRZ lines, ID fields and dates, plus color name maps. Every call builds a new map,
 * so callers can change what they get without affecting later calls.
 */
package com.torletor.idverify.textdetector;

import android.graphics.Color;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.google.mlkit.vision.text.Text;

import unnamed.ConstantsFactory;

public final class TextDetectorUtils {

    /**
     * Walks each block and then each line in reading order, so the output keeps ML Kit's
     * block-then-line order. One DetectedText is produced per line, not per block.
     */
    public static ArrayList<DetectedText> extractTextBlocks(Text verifyResponse) {
        ArrayList<DetectedText> textArray = new ArrayList<>();
        for (int j = 0; j < verifyResponse.getTextBlocks().size(); j++) {
            List<Text.Line> blockList = verifyResponse.getTextBlocks().get(j).getLines();
            for (int k = 0; k < blockList.size(); k++) {
                // Removes every space, so patterns can be matched against compact strings such as
                // "12.O3.1990".
                String valueText = blockList.get(k).getText().replace(" ", "");
                Point[] points = blockList.get(k).getCornerPoints();
                // Throws NullPointerException when ML Kit gives no corner points. An empty array
                // would instead fail on the index below.
                Objects.requireNonNull(points);
                Point point = points[0];
                textArray.add(new DetectedText(valueText, point));
            }
        }
        return textArray;
    }

    public static HashMap colorMap() {
        final HashMap<String, Integer> colorsMap = new HashMap<>();
        colorsMap.put("red", Color.rgb(255, 0, 0));
        colorsMap.put("pink", Color.rgb(255, 192, 203));
        colorsMap.put("voilet", Color.rgb(36, 10, 64));
        colorsMap.put("blue", Color.rgb(0, 0, 255));
        colorsMap.put("green", Color.rgb(0, 255, 0));
        colorsMap.put("yellow", Color.rgb(255, 255, 0));
        colorsMap.put("orange", Color.rgb(255, 104, 31));
        colorsMap.put("white", Color.rgb(255, 255, 255));
        colorsMap.put("black", Color.rgb(0, 0, 0));
        colorsMap.put("gray", Color.rgb(128, 128, 128));
        colorsMap.put("tea", Color.rgb(193, 186, 176));
        colorsMap.put("cream", Color.rgb(255, 253, 208));
        return colorsMap;
    }

    /**
     * The keys match the birthday, documentNo and expiryDate keys in datePatterns. Each starts as
     * null until a match is recorded.
     */
    public static HashMap<String, Integer> fieldPlaceholders() {
        final HashMap<String, Integer> fieldMap = new HashMap<>();
        fieldMap.put("birthday", null);
        fieldMap.put("documentNo", null);
        fieldMap.put("expiryDate", null);
        return fieldMap;
    }

    public static HashMap<String, String> mrzPatterns() {
        final HashMap<String, String> mrzMap = ConstantsFactory.hashMapOf(
                "firstLine", "^[I1][<K][A-Z0]{3}[A-Z0]{1}[0-9O]{2}[A-Z0]{1}[0-9O]{6}<[0-9O]{11}.*",
                "secondLine", "^[0-9O]{7}[MF<][0-9O]{7}[A-Z0<]{3}.*[0-9O]{1}"
        );
        mrzMap.put("thirdLine", "^[A-Z0]{2,}(<?[A-Z0]{2,})?<<[A-Z0][A-Z0<]*");
        return mrzMap;
    }

    public static HashMap<String, String> idPatterns() {
        final HashMap<String, String> idMap = ConstantsFactory.hashMapOf(
                "identity_no", "^\\d{11}$",
                "gender", "(E|K)/(M|F)"
        );
        return idMap;
    }

    /**
     * The birthday year must start with 19 or 20, while expiryDate below accepts only 20xx. For
     * example, "15.O3.2O31" matches expiryDate: day 15, month O3, year 2O31.
     */
    public static HashMap<String, String> datePatterns() {
        final HashMap<String, String> dateMap = ConstantsFactory.hashMapOf(
                "birthday", "^(([0Oo][1-9]|[12][\\dO])|(3[01Oo]))[.]([0Oo][1-9]|1[0-2Oo])[.](19|2[0Oo])[\\dO]{2}$",
                "documentNo", "^[A-Z0]{1}[0-9O]{2}[A-Z0]{1}[0-9O]{5}$"
        );
        dateMap.put("expiryDate", "^(([0Oo][1-9]|[12][\\dO])|(3[01Oo]))[.]([0Oo][1-9]|1[0-2Oo])[.]2[0Oo][\\dO]{2}$");
        return dateMap;
    }

    /**
     * Has the same twelve keys as colorMap, each starting at a count of 0.
     */
    public static HashMap colorCountMap() {
        final HashMap<String, Integer> colorMap = new HashMap<>();
        colorMap.put("red", 0);
        colorMap.put("pink", 0);
        colorMap.put("voilet", 0);
        colorMap.put("blue", 0);
        colorMap.put("green", 0);
        colorMap.put("yellow", 0);
        colorMap.put("orange", 0);
        colorMap.put("white", 0);
        colorMap.put("black", 0);
        colorMap.put("gray", 0);
        colorMap.put("tea", 0);
        colorMap.put("cream", 0);
        return colorMap;
    }
}
