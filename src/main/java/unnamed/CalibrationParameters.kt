package unnamed

/** The verify flow's calibration values as sent from JS. */
class CalibrationParameters(val values: Map<String, String>)

class CalibrationParametersParser(map: HashMap<String, String>) {
    val result = CalibrationParameters(map)
}
