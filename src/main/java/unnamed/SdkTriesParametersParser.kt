package unnamed

/**
 * Reads the tries map sent from JS, keyed by the property names. Numbers may come as numbers or as
 * strings; a missing entry counts as 0.
 */
class SdkTriesParametersParser(map: HashMap<String, String>) {
    val result: SdkTriesParameters

    init {
        val values = map as Map<String, Any?>
        fun count(key: String) = values[key]?.toString()?.toDoubleOrNull()?.toInt() ?: 0
        result = SdkTriesParameters(
            count("faceDetect"), count("nfc"), count("ocr"),
            count("videoCall"), count("readId"), count("postIntegration")
        )
    }
}
