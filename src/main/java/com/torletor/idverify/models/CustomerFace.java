package com.torletor.idverify.models;

import android.graphics.Bitmap;
import android.util.Base64;

import com.torletor.idverify.networkutils.RequestQueueManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The customer's face as the face steps capture it: the selfie, the captures of each liveness
 * step, the comparison scores. Process-wide singleton; initialize() clears it for a new session.
 */
public class CustomerFace {
    public static CustomerFace instance = new CustomerFace();
    public VSession session;
    public boolean faceDetected;
    public boolean faceCapture;
    public String id;
    public Float selfieAntispoofing;
    public Float chipConfidence;
    public Float chipDistance;
    public Float idConfidence;
    public Float idDistance;
    public Float leftEyeCloseConfidence;
    public Float rightEyeCloseConfidence;
    public Float smilingConfidence;
    public Float faceRightAngle;
    public Float faceLeftAngle;
    public Float faceUpAngle;
    public byte[] face;
    public byte[] eyeFace;
    public byte[] smilingFaceCapture;
    public byte[] eyeCloseFaceCapture;
    public byte[] eyeCloseIntervalFaceCapture;
    public byte[] eyeOpenIntervalFaceCapture;
    public byte[] faceRightFaceCapture;
    public byte[] faceLeftFaceCapture;
    public byte[] faceUpFaceCapture;

    public static CustomerFace getInstance() {
        return instance;
    }

    /** Forgets the faces and scores of the previous session. */
    public void initialize() {
        session = VSession.getInstance();
        faceDetected = false;
        id = null;
        selfieAntispoofing = null;
        chipConfidence = null;
        chipDistance = null;
        idConfidence = null;
        idDistance = null;
        leftEyeCloseConfidence = null;
        rightEyeCloseConfidence = null;
        smilingConfidence = null;
        faceRightAngle = null;
        faceLeftAngle = null;
        faceUpAngle = null;
        face = null;
        eyeFace = null;
        smilingFaceCapture = null;
        eyeCloseFaceCapture = null;
        eyeCloseIntervalFaceCapture = null;
        eyeOpenIntervalFaceCapture = null;
        faceRightFaceCapture = null;
        faceLeftFaceCapture = null;
        faceUpFaceCapture = null;
    }

    /** Whether the face steps keep their captures. */
    public void setFaceCapture(boolean faceCapture) {
        this.faceCapture = faceCapture;
    }

    /**
     * POSTs the selfie with the document, chip and eye faces (base64) to {backend}faces/; the id
     * the backend answers becomes the session's face id, any error a FaceConnectionError.
     */
    public void uploadFaces() {
        if (session == null) {
            session = VSession.getInstance();
        }
        Map<String, Object> body = new HashMap<>();
        body.put("vsession", session.getId());
        body.put("face", encode(face));
        body.put("doc_face", encode(CustomerIdentityDoc.getInstance().getFace()));
        body.put("chip_face", CustomerChip.getInstance().getFace() == null ? null : encode(png(CustomerChip.getInstance().getFace())));
        body.put("eye_face", encode(eyeFace));
        CallRecordPostRequest post = new CallRecordPostRequest(session.getBackendDomain() + "faces/", new JSONObject(body),
                response -> {
                    id = ((JSONObject) response).optString("id", null);
                    session.setFaceId(id);
                    session.setState(IDVerifyState.FACE_STORE_COMPLETED);
                },
                error -> session.setErrorState(IDVerifyFailureCode.FaceConnectionError));
        RequestQueueManager.getInstance(session.context).getRequestQueue().add(post);
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String encode(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public Float getSelfieAntispoofing() {
        return selfieAntispoofing;
    }

    public void setSelfieAntispoofing(Float selfieAntispoofing) {
        this.selfieAntispoofing = selfieAntispoofing;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Float getChipConfidence() {
        return chipConfidence;
    }

    public void setChipConfidence(Float chipConfidence) {
        this.chipConfidence = chipConfidence;
    }

    public Float getChipDistance() {
        return chipDistance;
    }

    public void setChipDistance(Float chipDistance) {
        this.chipDistance = chipDistance;
    }

    public Float getIdConfidence() {
        return idConfidence;
    }

    public void setIdConfidence(Float idConfidence) {
        this.idConfidence = idConfidence;
    }

    public Float getIdDistance() {
        return idDistance;
    }

    public void setIdDistance(Float idDistance) {
        this.idDistance = idDistance;
    }

    public Float getLeftEyeCloseConfidence() {
        return leftEyeCloseConfidence;
    }

    public void setLeftEyeCloseConfidence(Float leftEyeCloseConfidence) {
        this.leftEyeCloseConfidence = leftEyeCloseConfidence;
    }

    public Float getRightEyeCloseConfidence() {
        return rightEyeCloseConfidence;
    }

    public void setRightEyeCloseConfidence(Float rightEyeCloseConfidence) {
        this.rightEyeCloseConfidence = rightEyeCloseConfidence;
    }

    public Float getSmilingConfidence() {
        return smilingConfidence;
    }

    public void setSmilingConfidence(Float smilingConfidence) {
        this.smilingConfidence = smilingConfidence;
    }

    public Float getFaceRightAngle() {
        return faceRightAngle;
    }

    public void setFaceRightAngle(Float faceRightAngle) {
        this.faceRightAngle = faceRightAngle;
    }

    public Float getFaceLeftAngle() {
        return faceLeftAngle;
    }

    public void setFaceLeftAngle(Float faceLeftAngle) {
        this.faceLeftAngle = faceLeftAngle;
    }

    public Float getFaceUpAngle() {
        return faceUpAngle;
    }

    public void setFaceUpAngle(Float faceUpAngle) {
        this.faceUpAngle = faceUpAngle;
    }

    public byte[] getFace() {
        return face;
    }

    public void setFace(byte[] face) {
        this.face = face;
    }

    public byte[] getEyeFace() {
        return eyeFace;
    }

    public void setEyeFace(byte[] eyeFace) {
        this.eyeFace = eyeFace;
    }

    public byte[] getSmilingFaceCapture() {
        return smilingFaceCapture;
    }

    public void setSmilingFaceCapture(byte[] smilingFaceCapture) {
        this.smilingFaceCapture = smilingFaceCapture;
    }

    public byte[] getEyeCloseFaceCapture() {
        return eyeCloseFaceCapture;
    }

    public void setEyeCloseFaceCapture(byte[] eyeCloseFaceCapture) {
        this.eyeCloseFaceCapture = eyeCloseFaceCapture;
    }

    public byte[] getEyeCloseIntervalFaceCapture() {
        return eyeCloseIntervalFaceCapture;
    }

    public void setEyeCloseIntervalFaceCapture(byte[] eyeCloseIntervalFaceCapture) {
        this.eyeCloseIntervalFaceCapture = eyeCloseIntervalFaceCapture;
    }

    public byte[] getEyeOpenIntervalFaceCapture() {
        return eyeOpenIntervalFaceCapture;
    }

    public void setEyeOpenIntervalFaceCapture(byte[] eyeOpenIntervalFaceCapture) {
        this.eyeOpenIntervalFaceCapture = eyeOpenIntervalFaceCapture;
    }

    public byte[] getFaceRightFaceCapture() {
        return faceRightFaceCapture;
    }

    public void setFaceRightFaceCapture(byte[] faceRightFaceCapture) {
        this.faceRightFaceCapture = faceRightFaceCapture;
    }

    public byte[] getFaceLeftFaceCapture() {
        return faceLeftFaceCapture;
    }

    public void setFaceLeftFaceCapture(byte[] faceLeftFaceCapture) {
        this.faceLeftFaceCapture = faceLeftFaceCapture;
    }

    public byte[] getFaceUpFaceCapture() {
        return faceUpFaceCapture;
    }

    public void setFaceUpFaceCapture(byte[] faceUpFaceCapture) {
        this.faceUpFaceCapture = faceUpFaceCapture;
    }
}
