package unnamed

/** How many times each step of an identity flow may fail (or, in a fail helper, has failed). */
data class SdkTriesParameters(
    var faceDetect: Int,
    var nfc: Int,
    var ocr: Int,
    var videoCall: Int,
    var readId: Int,
    var postIntegration: Int
)
