package unnamed

/**
 * One rule a new PIN must pass; the Seal MFA builder takes the rules as its plugins, and
 * getErrorMessage names the rule that failed.
 */
interface ValidationRule {
    fun isValid(cs: CharArray?): Boolean

    fun getErrorMessage(): String
}
