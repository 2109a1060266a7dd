package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for ML Kit's on-device face model (native; com.google.mlkit:face-detection is served by no registry the
 * build reaches): finds faces in an image's luminance by plain features, as the camera's Y plane gives it.
 * - A face is a mid-tone region (luminance SKIN_LOW..SKIN_HIGH, 4-connected) shaped as an upright oval: its row
 *   spans fill OVAL_MIN..OVAL_MAX of its box (an ellipse fills pi/4; a card or a screen, nearly all), it is 1 to 1.8
 *   times as tall as wide and at least minFaceSize of the image wide; and inside its spans it holds dark blobs
 *   (luminance below SKIN_LOW): one in each upper quarter (the eyes) and one in the lower part (the mouth).
 *   Without them it is no face.
 * - Eye open probability: an open eye shows its round iris, a closed one a flat lid line; the blob's height/width
 *   ratio from 0.2 (closed) to 0.6 (open) maps to 0..1. The subject's left eye is the one on the image's right.
 * - Smiling probability: a smile curves up at the corners; the mouth blob's centre line, middle third against its
 *   outer sixths, rising by 0 .. 0.12 of the mouth's width maps to 0..1.
 * - Head Euler Y (yaw): the features' centre (eyes and mouth) moves sideways as the head turns, by sin(Y) of the
 *   half width; positive towards the image's right. X (pitch): likewise up from where a frontal face has it
 *   (NEUTRAL_Y of the box height: eyes at 2/5, mouth at 7/10), positive up. Z (roll): the slope of the eye line,
 *   positive counter-clockwise.
 * - Landmarks: the eyes' centres, the mouth's ends and its bottom.
 */
final class FaceFinder {
    static final int SKIN_LOW = 90;
    static final int SKIN_HIGH = 215;
    static final double OVAL_MIN = 0.65;
    static final double OVAL_MAX = 0.88;
    static final double NEUTRAL_Y = 0.55;

    private FaceFinder() { }

    /** A connected blob: its pixels (as y * width + x) and box. */
    private static final class Blob {
        final List<Integer> pixels = new ArrayList<>();
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1;

        void add(int p, int width) {
            pixels.add(p);
            int x = p % width, y = p / width;
            left = Math.min(left, x);
            right = Math.max(right, x);
            top = Math.min(top, y);
            bottom = Math.max(bottom, y);
        }

        int width() { return right - left + 1; }
        int height() { return bottom - top + 1; }
        float cx() { return (left + right) / 2f; }
        float cy() { return (top + bottom) / 2f; }
    }

    /** The faces in a width x height luminance image (0..255 per pixel), with the options' landmarks and classes. */
    static List<Face> find(int[] lum, int width, int height, FaceDetectorOptions options) {
        List<Face> faces = new ArrayList<>();
        boolean[] seen = new boolean[lum.length];
        int[] stack = new int[lum.length];
        for (int p = 0; p < lum.length; p++) {
            if (seen[p] || !skin(lum[p])) continue;
            Blob region = blob(lum, width, height, p, seen, stack, true);
            if (region.width() < Math.max(16, options.minFaceSize * width)) continue;
            double aspect = region.height() / (double) region.width();
            if (aspect < 1.0 || aspect > 1.8) continue;
            int[][] spans = spans(region, width);
            long filled = 0;
            for (int[] span : spans) filled += span[1] >= span[0] ? span[1] - span[0] + 1 : 0;
            double fill = filled / (double) (region.width() * region.height());
            if (fill < OVAL_MIN || fill > OVAL_MAX) continue;
            Face face = face(lum, width, height, region, spans, stack, options);
            if (face != null) faces.add(face);
        }
        return faces;
    }

    private static boolean skin(int l) {
        return l >= SKIN_LOW && l <= SKIN_HIGH;
    }

    /** The 4-connected blob of skin (or dark) pixels from p. */
    private static Blob blob(int[] lum, int width, int height, int start, boolean[] seen, int[] stack, boolean ofSkin) {
        Blob blob = new Blob();
        int n = 0;
        stack[n++] = start;
        seen[start] = true;
        while (n > 0) {
            int p = stack[--n];
            blob.add(p, width);
            int x = p % width, y = p / width;
            int[] next = {x > 0 ? p - 1 : -1, x < width - 1 ? p + 1 : -1, y > 0 ? p - width : -1, y < height - 1 ? p + width : -1};
            for (int q : next) {
                if (q >= 0 && !seen[q] && (ofSkin ? skin(lum[q]) : lum[q] < SKIN_LOW)) {
                    seen[q] = true;
                    stack[n++] = q;
                }
            }
        }
        return blob;
    }

    /** Each row's leftmost and rightmost pixel of the region (absolute x), from its top row down. */
    private static int[][] spans(Blob region, int width) {
        int[][] spans = new int[region.height()][];
        for (int i = 0; i < spans.length; i++) spans[i] = new int[]{Integer.MAX_VALUE, -1};
        for (int p : region.pixels) {
            int[] span = spans[p / width - region.top];
            span[0] = Math.min(span[0], p % width);
            span[1] = Math.max(span[1], p % width);
        }
        return spans;
    }

    private static Face face(int[] lum, int width, int height, Blob region, int[][] spans, int[] stack,
                             FaceDetectorOptions options) {
        // the dark blobs inside the oval
        boolean[] seen = new boolean[lum.length];
        Blob imageLeftEye = null, imageRightEye = null, mouth = null;
        float midX = region.cx();
        for (int y = region.top; y <= region.bottom; y++) {
            int[] span = spans[y - region.top];
            for (int x = span[0]; x <= span[1]; x++) {
                int p = y * width + x;
                if (seen[p] || lum[p] >= SKIN_LOW) continue;
                Blob dark = blob(lum, width, height, p, seen, stack, false);
                if (dark.pixels.size() < 4 || !inside(dark, region, spans)) continue;
                double t = (dark.cy() - region.top) / region.height();
                if (t < 0.55) {
                    if (dark.cx() < midX) imageLeftEye = larger(imageLeftEye, dark);
                    else imageRightEye = larger(imageRightEye, dark);
                } else if (t > 0.6) {
                    mouth = larger(mouth, dark);
                }
            }
        }
        if (imageLeftEye == null || imageRightEye == null || mouth == null) return null;

        float cx = (imageLeftEye.cx() + imageRightEye.cx() + mouth.cx()) / 3;
        float cy = ((imageLeftEye.cy() + imageRightEye.cy()) / 2 + mouth.cy()) / 2;
        float yaw = degrees((cx - midX) / (region.width() / 2f));
        float pitch = degrees((float) (NEUTRAL_Y - (cy - region.top) / region.height()) / 0.5f);
        float roll = (float) Math.toDegrees(Math.atan2(imageLeftEye.cy() - imageRightEye.cy(), imageRightEye.cx() - imageLeftEye.cx()));

        boolean classify = options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL;
        Face face = new Face(new Rect(region.left, region.top, region.right + 1, region.bottom + 1), pitch, yaw, roll,
                classify ? smile(width, mouth) : null, classify ? open(imageRightEye) : null, classify ? open(imageLeftEye) : null);
        if (options.landmarkMode == FaceDetectorOptions.LANDMARK_MODE_ALL) {
            List<FaceLandmark> marks = face.getAllLandmarks();
            marks.add(new FaceLandmark(FaceLandmark.LEFT_EYE, new PointF(imageRightEye.cx(), imageRightEye.cy())));
            marks.add(new FaceLandmark(FaceLandmark.RIGHT_EYE, new PointF(imageLeftEye.cx(), imageLeftEye.cy())));
            marks.add(new FaceLandmark(FaceLandmark.MOUTH_LEFT, new PointF(mouth.right, rowCentre(mouth, width, mouth.right))));
            marks.add(new FaceLandmark(FaceLandmark.MOUTH_RIGHT, new PointF(mouth.left, rowCentre(mouth, width, mouth.left))));
            marks.add(new FaceLandmark(FaceLandmark.MOUTH_BOTTOM, new PointF(mouth.cx(), mouth.bottom)));
        }
        return face;
    }

    /** Whether the blob lies within the region's row spans, not touching them. */
    private static boolean inside(Blob dark, Blob region, int[][] spans) {
        if (dark.top <= region.top || dark.bottom >= region.bottom) return false;
        for (int y = dark.top; y <= dark.bottom; y++) {
            int[] span = spans[y - region.top];
            if (dark.left <= span[0] || dark.right >= span[1]) return false;
        }
        return true;
    }

    private static Blob larger(Blob a, Blob b) {
        return a == null || b.pixels.size() > a.pixels.size() ? b : a;
    }

    private static float degrees(float sine) {
        return (float) Math.toDegrees(Math.asin(Math.max(-1f, Math.min(1f, sine))));
    }

    private static float open(Blob eye) {
        return clamp((eye.height() / (float) eye.width() - 0.2f) / 0.4f);
    }

    private static float smile(int width, Blob mouth) {
        int w = mouth.width();
        float middle = 0, ends = 0;
        int nMiddle = 0, nEnds = 0;
        for (int x = mouth.left; x <= mouth.right; x++) {
            int i = x - mouth.left;
            if (i >= w / 3 && i < w - w / 3) {
                middle += rowCentre(mouth, width, x);
                nMiddle++;
            } else if (i < w / 6 || i >= w - w / 6) {
                ends += rowCentre(mouth, width, x);
                nEnds++;
            }
        }
        if (nMiddle == 0 || nEnds == 0) return 0f;
        return clamp((middle / nMiddle - ends / nEnds) / w / 0.12f);
    }

    /** The mean y of the blob's pixels in column x. */
    private static float rowCentre(Blob blob, int width, int x) {
        float sum = 0;
        int n = 0;
        for (int p : blob.pixels) {
            if (p % width == x) {
                sum += p / width;
                n++;
            }
        }
        return n == 0 ? blob.cy() : sum / n;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
