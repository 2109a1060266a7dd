package com.torletor.idverify.facedetector;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.camera.core.ImageProxy;
import androidx.fragment.app.FragmentActivity;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.torletor.idverify.FrameInfo;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.ImageProcessor;
import com.torletor.idverify.carddetector.MrzParser;
import com.torletor.idverify.models.CustomerFace;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.FaceDetectorConfig;

/**
 * Face liveness with ML Kit face detection: the face inside the oval (FACE_DETECTED), a smile, both
 * or one eye closed, a blink within the allowed time (EYE_CLOSE_INTERVAL, then EYE_OPEN_INTERVAL),
 * the head turned left, right or up, and the end (FACE_COMPLETED), which uploads the faces. The step is taken from
 * VSession.nextState; a step is reported through VSession.setState once it held for
 * livenessCalibration frames in a row, and fails through setErrorState when it does not within its
 * time-out. Captures go to CustomerFace.
 */
public class FaceDetectionProcessor implements ImageProcessor {
    private static final String TAG = "FaceDetectionProcessor";

    public final VSession session = VSession.getInstance();
    public final CustomerFace customerFace = CustomerFace.getInstance();
    private final FaceDetector detector;

    /** True while a frame is being detected; further frames are dropped. */
    public boolean processing;
    /** Whether a face was seen in the current step. */
    public boolean faceFound;
    /** The step being watched, the one last reported (or failed), and when the step began. */
    public IDVerifyState currentState;
    private IDVerifyState reportedState;
    private long stepStartTime;
    private long eyeClosedTime;
    private int heldFrames;
    private String label = "";

    public FaceDetectionProcessor(FragmentActivity activity, FaceDetectorConfig config) {
        FaceDetectorOptions.Builder builder = new FaceDetectorOptions.Builder()
                .setLandmarkMode(config.landmarkMode)
                .setContourMode(config.contourMode)
                .setClassificationMode(config.classificationMode)
                .setPerformanceMode(config.performanceMode)
                .setMinFaceSize(config.minFaceSize);
        if (config.trackingEnabled) {
            builder.enableTracking();
        }
        detector = FaceDetection.getClient(builder.build());
    }

    @Override
    public void analyze(ImageProxy image, GraphicOverlay graphicOverlay, String stateText) {
        if (image == null) {
            return;
        }
        if (stateText != null) {
            label = stateText;
        }
        if (processing || !isFaceStep(session.getNextState())) {
            step(null, null, null);
            image.close();
            return;
        }
        Bitmap bitmap = ImageUtils.imageProxyToBitmap(image);
        detect(bitmap, graphicOverlay, image::close);
    }

    @Override
    public void analyzeFrame(ByteBuffer buffer, FrameInfo frameInfo, GraphicOverlay graphicOverlay) {
        if (processing || buffer == null || !isFaceStep(session.getNextState())) {
            step(null, null, null);
            return;
        }
        detect(ImageUtils.yuvToBitmap(buffer, frameInfo), graphicOverlay, () -> { });
    }

    @Override
    public void close() {
        detector.close();
    }

    private void detect(Bitmap bitmap, GraphicOverlay graphicOverlay, Runnable done) {
        if (bitmap == null) {
            done.run();
            return;
        }
        processing = true;
        detector.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(faces -> step(largest(faces), bitmap, graphicOverlay))
                .addOnFailureListener(e -> Log.e(TAG, "Face detection failed", e))
                .addOnCompleteListener(t -> {
                    processing = false;
                    done.run();
                });
    }

    private static boolean isFaceStep(IDVerifyState state) {
        if (state == null) {
            return false;
        }
        switch (state) {
            case FACE_DETECTED:
            case SMILE_DETECTED:
            case EYE_CLOSE:
            case LEFTEYE_CLOSE:
            case RIGHTEYE_CLOSE:
            case EYE_CLOSE_INTERVAL:
            case EYE_OPEN_INTERVAL:
            case FACE_LEFT:
            case FACE_RIGHT:
            case FACE_UP:
            case FACE_COMPLETED:
                return true;
            default:
                return false;
        }
    }

    private static Face largest(List<Face> faces) {
        Face best = null;
        for (Face face : faces) {
            if (best == null || face.getBoundingBox().width() * face.getBoundingBox().height()
                    > best.getBoundingBox().width() * best.getBoundingBox().height()) {
                best = face;
            }
        }
        return best;
    }

    /**
     * One frame of the step the session waits for. A dropped frame (no face, bitmap or overlay)
     * only counts the time.
     */
    private void step(Face face, Bitmap bitmap, GraphicOverlay graphicOverlay) {
        IDVerifyState state = session.getNextState();
        if (state != currentState) {
            currentState = state;
            stepStartTime = System.currentTimeMillis();
            eyeClosedTime = 0;
            heldFrames = 0;
            faceFound = false;
            reportedState = null;
        }
        FaceOvalOverlay oval = null;
        if (graphicOverlay != null) {
            oval = new FaceOvalOverlay(graphicOverlay, face, state, label);
            graphicOverlay.clear();
            graphicOverlay.add(oval);
            graphicOverlay.postInvalidate();
        }
        if (!isFaceStep(state) || state == reportedState) {
            return;
        }
        if (state == IDVerifyState.FACE_COMPLETED) {
            report(state);
            IDVerifyAPI.getInstance().uploadFaceData();
            return;
        }
        if (face != null) {
            faceFound = true;
            boolean held = check(state, face, bitmap, oval);
            heldFrames = held ? heldFrames + 1 : 0;
            if (held && heldFrames >= Math.max(1, session.getLivenessCalibration())) {
                capture(state, face, bitmap);
                report(state);
                return;
            }
        }
        timeOut(state);
    }

    /** Whether this frame shows what the step asks for. */
    private boolean check(IDVerifyState state, Face face, Bitmap bitmap, FaceOvalOverlay oval) {
        float angle = 10 + 2 * session.getFaceAngleCalibration();
        double eyeClosed = session.getEyeCloseCalibration();
        Float left = face.getLeftEyeOpenProbability();
        Float right = face.getRightEyeOpenProbability();
        switch (state) {
            case FACE_DETECTED:
                // A frontal face inside the oval; without an overlay (no screen) the face alone counts.
                return (oval == null || oval.faceInsideOval)
                        && Math.abs(face.getHeadEulerAngleY()) < angle && Math.abs(face.getHeadEulerAngleX()) < angle;
            case SMILE_DETECTED:
                return face.getSmilingProbability() != null && face.getSmilingProbability() > session.getSmilingCalibration();
            case EYE_CLOSE:
                return left != null && right != null && left < eyeClosed && right < eyeClosed;
            case LEFTEYE_CLOSE:
                return left != null && right != null && left < eyeClosed && right > 1 - eyeClosed;
            case RIGHTEYE_CLOSE:
                return left != null && right != null && right < eyeClosed && left > 1 - eyeClosed;
            case EYE_CLOSE_INTERVAL:
            case EYE_OPEN_INTERVAL:
                return blink(face, bitmap, left, right, eyeClosed);
            case FACE_LEFT:
                return face.getHeadEulerAngleY() > angle;
            case FACE_RIGHT:
                return face.getHeadEulerAngleY() < -angle;
            case FACE_UP:
                return face.getHeadEulerAngleX() > angle;
            default:
                return false;
        }
    }

    /**
     * The eyes must close and open again; they may stay closed at most eyeCloseMaxTime seconds.
     * The closed frame is captured when it is first seen.
     */
    private boolean blink(Face face, Bitmap bitmap, Float left, Float right, double eyeClosed) {
        if (left == null || right == null) {
            return false;
        }
        boolean closed = left < eyeClosed && right < eyeClosed;
        if (eyeClosedTime == 0) {
            if (closed) {
                eyeClosedTime = System.currentTimeMillis();
                if (customerFace.faceCapture) {
                    customerFace.setEyeCloseIntervalFaceCapture(crop(bitmap, face));
                }
            }
            return false;
        }
        if (closed) {
            if (System.currentTimeMillis() - eyeClosedTime > session.getEyeCloseMaxTime() * 1000L) {
                fail(IDVerifyFailureCode.EyeOpenCheckFailure);
            }
            return false;
        }
        return left > 1 - eyeClosed && right > 1 - eyeClosed;
    }

    /** Keeps what the reported step found. */
    private void capture(IDVerifyState state, Face face, Bitmap bitmap) {
        boolean keep = customerFace.faceCapture;
        switch (state) {
            case FACE_DETECTED:
                customerFace.faceDetected = true;
                customerFace.setFace(crop(bitmap, face));
                break;
            case SMILE_DETECTED:
                customerFace.setSmilingConfidence(face.getSmilingProbability());
                if (keep) customerFace.setSmilingFaceCapture(crop(bitmap, face));
                break;
            case EYE_CLOSE:
                customerFace.setLeftEyeCloseConfidence(face.getLeftEyeOpenProbability());
                customerFace.setRightEyeCloseConfidence(face.getRightEyeOpenProbability());
                customerFace.setEyeFace(crop(bitmap, face));
                if (keep) customerFace.setEyeCloseFaceCapture(customerFace.getEyeFace());
                break;
            case LEFTEYE_CLOSE:
                customerFace.setLeftEyeCloseConfidence(face.getLeftEyeOpenProbability());
                break;
            case RIGHTEYE_CLOSE:
                customerFace.setRightEyeCloseConfidence(face.getRightEyeOpenProbability());
                break;
            case EYE_CLOSE_INTERVAL:
            case EYE_OPEN_INTERVAL:
                if (keep) customerFace.setEyeOpenIntervalFaceCapture(crop(bitmap, face));
                break;
            case FACE_LEFT:
                customerFace.setFaceLeftAngle(face.getHeadEulerAngleY());
                if (keep) customerFace.setFaceLeftFaceCapture(crop(bitmap, face));
                break;
            case FACE_RIGHT:
                customerFace.setFaceRightAngle(face.getHeadEulerAngleY());
                if (keep) customerFace.setFaceRightFaceCapture(crop(bitmap, face));
                break;
            case FACE_UP:
                customerFace.setFaceUpAngle(face.getHeadEulerAngleX());
                if (keep) customerFace.setFaceUpFaceCapture(crop(bitmap, face));
                break;
            default:
                break;
        }
    }

    /** The step's own failure once its time is up: faceDetectTimeout for the face, else faceEyeSmileAngleTimeout. */
    private void timeOut(IDVerifyState state) {
        long elapsed = System.currentTimeMillis() - stepStartTime;
        if (state == IDVerifyState.FACE_DETECTED) {
            if (elapsed > session.getFaceDetectTimeout()) {
                fail(IDVerifyFailureCode.faceNotFound);
            }
            return;
        }
        if (elapsed <= session.getFaceEyeSmileAngleTimeout()) {
            return;
        }
        if (!faceFound) {
            fail(IDVerifyFailureCode.faceNotFound);
            return;
        }
        switch (state) {
            case SMILE_DETECTED:
                fail(IDVerifyFailureCode.SmilingCheckFailure);
                break;
            case EYE_CLOSE:
            case EYE_CLOSE_INTERVAL:
            case EYE_OPEN_INTERVAL:
                fail(IDVerifyFailureCode.EyeCloseCheckFailure);
                break;
            case LEFTEYE_CLOSE:
                fail(IDVerifyFailureCode.LeftEyeCloseCheckFailure);
                break;
            case RIGHTEYE_CLOSE:
                fail(IDVerifyFailureCode.RightEyeCloseCheckFailure);
                break;
            default:
                fail(IDVerifyFailureCode.FaceAngleFailure);
                break;
        }
    }

    private void report(IDVerifyState state) {
        reportedState = state;
        session.setState(state);
    }

    private void fail(IDVerifyFailureCode code) {
        reportedState = currentState;
        session.setErrorState(code);
    }

    /** The face region as JPEG, or the whole frame when the box leaves the frame. */
    private static byte[] crop(Bitmap bitmap, Face face) {
        byte[] bytes = MrzParser.cropRegion(bitmap, face);
        if (bytes != null) {
            return bytes;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
