/*
 * The steps HandleFailHelper reacts to; six of them also have counters.
 */
package com.dratelix.odeabank.enverify.helpers

enum class FailureType {
    START_SESSION, OCR, NFC, FACE_DETECT, VIDEO_CALL, READ_ID, ROOM_ID_FAILURE, POST_INTEGRATION, GET_SETTING
}
