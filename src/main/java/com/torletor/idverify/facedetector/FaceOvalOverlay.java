/*
 * Draws a face-alignment frame over a camera preview and records whether the face's landmarks fit
 * inside it. The constructor sizes the oval from the overlay's dimensions, tests landmarks only in
 * the FACE_DETECTED state and restyles the shared static paints. draw() then dims the area outside
 * the oval, places the label tab above or below it and draws a dashed progress arc. Progress lives
 * in static fields shared by every instance (sweepAngle, stepIndex, currentState), so a new
 * instance continues the arc where earlier ones left it.
 */
package com.torletor.idverify.facedetector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceLandmark;
import com.valrevia.enverify.R;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


/**
 * Graphics class that dims everything outside an oval the face should be aligned to, shows a
 * prompt label and draws a progress arc along the oval. Also checks whether the detected face
 * points lie inside the oval.
 */
public final class FaceOvalOverlay extends GraphicOverlay.Graphic {
    public static final Paint textPaint;
    public static final Paint facePathPaint;
    public static final Paint tabPaint;
    public static final Paint ovalPaint;
    public static final Path ovalPath;
    public final Face faceResult;
    public final RectF ovalRect;
    public final int overlayColor;
    public static float sweepAngle = 0;
    public static boolean bottomAligned = false;
    /**
     * Counts distinct states entered since the last FACE_DETECTED. setCurrentState advances it and
     * caps it below the angle count.
     */
    public static int stepIndex = 0;
    public static IDVerifyState currentState = null;
    public final IDVerifyState state;
    public final String label;
    public final float density;
    private static final float CORNER_RADIUS = 24.0f;
    public boolean faceInsideOval = false;

    @Override
    public void draw(Canvas canvas) {

        // The path is static and shared, so it is reset before the oval is added again.
        ovalPath.reset();
        ovalPath.addOval(ovalRect, Path.Direction.CW);
        // The inverse fill makes the clip cover everything outside the oval, so drawColor dims
        // only the surround. The clip stays in force, so the inner half of the arc's stroke is cut
        // away.
        ovalPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);


        canvas.clipPath(ovalPath);
        canvas.drawColor(overlayColor);

        // The tab is centred between the oval's bottom and the canvas bottom. With height 2000 and
        // bottom 1600, the midpoint is 1800, the tab spans 1725 to 1850, and the text baseline
        // sits at 1800.
        if (bottomAligned) {
            canvas.drawRoundRect(30, (canvas.getHeight() + ovalRect.bottom) / 2 - 75, canvas.getWidth() - 30, (canvas.getHeight() + ovalRect.bottom) / 2 + 50, CORNER_RADIUS, CORNER_RADIUS, tabPaint);
            canvas.drawText(label, canvas.getWidth() / 2.0f, (canvas.getHeight() + ovalRect.bottom) / 2.0f, textPaint);
        } else {
            // The tab is centred between the canvas top and the oval top. With top 400, the tab
            // spans 125 to 250 and the baseline sits at 200.
            canvas.drawRoundRect(30, ovalRect.top / 2 - 75, canvas.getWidth() - 30, ovalRect.top / 2 + 50, CORNER_RADIUS, CORNER_RADIUS, tabPaint);
            canvas.drawText(label, canvas.getWidth() / 2.0f, ovalRect.top / 2.0f, textPaint);
        }
        // This is the number of arc segments. When it is null, each state falls back to a fixed
        // sweep.
        Integer prm = VSession.getInstance().getFaceOverlayAngleCount();
        // With no face, the method returns before the switch, so sweepAngle and stepIndex neither
        // grow nor reset.
        if (faceResult == null) {
            canvas.drawArc(ovalRect, 270, 0, false, facePathPaint);
            // Didn't see the face.
            return;
        }


        // Canvas angles run clockwise from three o'clock, so a start of 270 begins the arc at the
        // top of the oval.
        canvas.drawArc(ovalRect, 270, sweepAngle, false, facePathPaint);

        switch (state) {
            case EYE_CLOSE_INTERVAL: {
                setCurrentState(IDVerifyState.EYE_CLOSE_INTERVAL);
                // With a count of 4 and stepIndex 2, the sweep is 360 / 4 × 2 = 180.
                sweepAngle = prm == null ? 90 : (360f / prm * stepIndex);

            }
            break;
            case EYE_CLOSE: {
                setCurrentState(IDVerifyState.EYE_CLOSE);
                sweepAngle = prm == null ? 240 : (360f / prm * stepIndex);
            }
            break;
            case EYE_OPEN_INTERVAL: {
                setCurrentState(IDVerifyState.EYE_OPEN_INTERVAL);
                sweepAngle = prm == null ? 180 : (360f / prm * stepIndex);
            }
            break;
            case FACE_RIGHT: {
                setCurrentState(IDVerifyState.FACE_RIGHT);
                float startAngle = prm == null ? 270 : 360f / prm * stepIndex;
                // Only a negative yaw lengthens the arc, because Math.max discards the rest. With
                // no count the start is 270, so yaw -20 gives aa -60 and a sweep of 330. Any yaw
                // below -25 gives the full 360.
                float aa = faceResult.getHeadEulerAngleY() < -25.0f ? -90.0f : faceResult.getHeadEulerAngleY() * 3;
                sweepAngle = Math.max(startAngle - aa, startAngle);
            }
            break;
            case FACE_LEFT: {
                setCurrentState(IDVerifyState.FACE_LEFT);
                float startAngle = prm == null ? 270 : 360f / prm * stepIndex;
                // This mirrors FACE_RIGHT. A positive yaw adds three times its value, capped at
                // 90, and a negative yaw leaves the sweep at startAngle.
                float aa = faceResult.getHeadEulerAngleY() > 25.0f ? 90.0f : faceResult.getHeadEulerAngleY() * 3;
                sweepAngle = Math.max(startAngle + aa, startAngle);
            } break;
            case FACE_UP: {
                setCurrentState(IDVerifyState.FACE_UP);
                float startAngle = prm == null ? 270 : (360f / prm * stepIndex);
                // Uses pitch instead of yaw, with the same clamp at 25 degrees and the same ×3
                // scaling.
                float aa = faceResult.getHeadEulerAngleX() > 25.0f ? 90.0f : faceResult.getHeadEulerAngleX() * 3;
                sweepAngle = Math.max(startAngle + aa, startAngle);
            }
            break;
            case SMILE_DETECTED: {
                setCurrentState(IDVerifyState.SMILE_DETECTED);
                sweepAngle = prm == null ? 120 : (360f / prm * stepIndex);
            }
            break;
            case FACE_DETECTED: {
                // Sets currentState directly, without going through setCurrentState, and zeroes
                // stepIndex, so the next distinct state becomes step 1. sweepAngle is left
                // untouched.
                currentState = state;
                stepIndex = 0;
            }
            break;
            case FACE_COMPLETED: {
                // Completion forces a full circle whatever the count, and currentState is left as
                // it was.
                sweepAngle = 360;
            }
            break;
            default:
                break;
        }
    }

    /**
     * stepIndex advances only on a change of state, so repeating the same state on every frame
     * does not add progress. With a count of 3, the index goes 0, 1, 2. A further change reaches 3
     * and is pulled back to 2. A null count means 3 here, while draw uses fixed sweeps instead.
     */
    public static void setCurrentState(IDVerifyState state){
        if (currentState != state) {
            currentState = state;
            stepIndex++;
            int prm = VSession.getInstance().getFaceOverlayAngleCount() == null ? 3 : VSession.getInstance().getFaceOverlayAngleCount();
            if(stepIndex >=prm){
                stepIndex--;
            }
        }
    }

    /**
     * The oval is inset by a twentieth of the width on each side, made 1.33 times as tall as it is
     * wide, and centred vertically. For an overlay of 1080 by 2000: left 54, right 1026, height
     * ≈1292.8, top ≈353.6, bottom ≈1646.4.
     */
    public FaceOvalOverlay(GraphicOverlay overlay, Face faceResult, IDVerifyState state, String label) {
        super(overlay);
        density = getApplicationContext().getResources().getDisplayMetrics().density;

        this.state = state;
        this.label = label;
        this.faceResult = faceResult;

        ovalRect = new RectF();
        ovalRect.left = overlay.getWidth() / 20.0f;
        ovalRect.right = overlay.getWidth() - ovalRect.left;
        float height = (ovalRect.right - ovalRect.left) * 1.33f;
        ovalRect.top = (overlay.getHeight() - height) / 2;
        ovalRect.bottom = overlay.getHeight() - ovalRect.top;

        if (state == IDVerifyState.FACE_DETECTED && faceResult != null) {
            List<FaceLandmark> faces = new ArrayList<>();
            faces.addAll(faceResult.getAllLandmarks());
            // The face fits only if every point lies inside the oval.
            boolean allInside = true;
            for (FaceLandmark face : faces) {
                // Landmark positions are passed through translateX/translateY before being
                // compared with ovalRect, which is in overlay coordinates.
                float x = translateX(face.getPosition().x);
                float y = translateY(face.getPosition().y);
                // Each landmark is tested as a 1 px box, so the point must lie strictly within the
                // oval's bounding rectangle, and it must also lie within the ellipse itself.
                RectF boundingBox = new RectF(x, y, x + 1, y + 1);
                // These values normalise the offset from the centre by the semi-axes, so a point
                // lies inside the ellipse when dx² + dy² ≤ 1. A point a tenth of the height below
                // the top, at centre x, gives dy = -0.8 and 0.64, which is inside.
                float dx = (x - ovalRect.centerX()) / (ovalRect.width() / 2);
                float dy = (y - ovalRect.centerY()) / (ovalRect.height() / 2);
                if (!ovalRect.contains(boundingBox) || dx * dx + dy * dy > 1) {
                    allInside = false;
                    break;
                }

            }
            // An empty landmark list leaves allInside true, so faceInsideOval becomes true. In
            // every other state it stays false.
            if (allInside) {
                faceInsideOval = true;
            }
        }

        // These paints are static, so each constructor call restyles them for every instance.
        tabPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.idvTabColor));
        tabPaint.setStyle(Paint.Style.FILL);
        tabPaint.setAlpha(getApplicationContext().getResources().getInteger(R.integer.idvTabAlpha));

        facePathPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.idvFacePathColor));
        facePathPaint.setStyle(Paint.Style.STROKE);
        // Dashes are 2.5 dp drawn and 10 dp skipped, converted to pixels with the display density.
        facePathPaint.setPathEffect(new DashPathEffect(new float[]{2.5f * density, 10f * density}, 0));
        facePathPaint.setStrokeWidth(20 * density);

        textPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.idvTabFontColor));
        textPaint.setTextSize(getApplicationContext().getResources().getDimensionPixelSize(R.dimen.idvTabFontSize));
        textPaint.setTextAlign(Paint.Align.CENTER);

        String idvTabFont = getApplicationContext().getResources().getString(R.string.idvTabFont);
        // A fixed sentinel value skips loading. Any other value is loaded from the assets' fonts
        // folder.
        if (!Objects.equals(idvTabFont, "\u00df")) {
            String fontPath = "fonts/" + idvTabFont;
            try {
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), fontPath);
                textPaint.setTypeface(typeface);
            } catch (Exception ex) {
                // Keep the default typeface if the font asset can't be loaded.
            }
        }

        ovalPaint.setColor(Color.RED);
        ovalPaint.setStrokeWidth(20);
        int color;
        try {
            // The first "ff" in the color string is replaced by the alpha resource as two hex
            // digits: alpha 166 turns "#ff000000" into "#A6000000". A failure in reading or
            // parsing falls back to a fixed color.
            String ovalColor = getApplicationContext().getResources().getString(R.color.idvOvalColor);
            int alpha = getApplicationContext().getResources().getInteger(R.integer.idvOvalAlpha);
            ovalColor = ovalColor.replaceFirst("ff", String.format("%02X", alpha));
            color = Color.parseColor(ovalColor);
        } catch (Exception e) {
            color = android.graphics.Color.parseColor("#A6000000");
        }
        overlayColor = color;
    }

    static {
        // Created once when the class loads and then shared by all instances.
        textPaint = new Paint();
        facePathPaint = new Paint();
        tabPaint = new Paint();
        ovalPaint = new Paint();
        ovalPath = new Path();
    }

}
