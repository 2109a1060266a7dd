package com.torletor.idverify.textdetector;

import android.graphics.Point;

/** One recognised text line: its text (spaces removed) and its first corner point in the frame. */
public final class DetectedText {
    public final String text;
    public final Point point;

    public DetectedText(String text, Point point) {
        this.text = text;
        this.point = point;
    }
}
