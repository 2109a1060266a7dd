package com.torletor.idverify.models;

/**
 * Why a step failed, reported through VSession.setErrorState. The first six are named after the Volley
 * error classes that a backend call can end with.
 */
public enum IDVerifyFailureCode {
    AuthFailureError, NetworkError, NoConnectionError, ParseError, ServerError, TimeoutError,
    CallConnectionError, CertificationError, CustomerStateNotFound, DeviceNotSupported, EyeCloseCheckFailure,
    EyeOpenCheckFailure, FaceAngleFailure, FaceConnectionError, FakeIDCheckFailure, IDConnectionError,
    IDTextRecognitionTimeout, LeftEyeCloseCheckFailure, NFCCameraDisabled, NFCCameraEnabled, NFCConnectionError,
    NFCKeysFailure, NFCTimeout, NFCUndefined, RightEyeCloseCheckFailure, SmilingCheckFailure, TxtBackFail,
    faceNotFound
}
