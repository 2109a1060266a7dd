package unnamed

/**
 * The PIN rules the app hands to the Seal MFA builder. Each rejects a null input.
 */
object ValidationRules {

    /** Exactly [length] characters, none of them blank. */
    class SpaceRule(private val length: Int) : ValidationRule {
        override fun isValid(cs: CharArray?): Boolean =
            cs != null && cs.size == length && cs.none { it.isWhitespace() }

        override fun getErrorMessage(): String = "NOT_CONTAINING_SPACE"
    }

    /** At most [maxCount] characters that are neither letters nor digits. */
    class SpecialCharactersRule(private val maxCount: Int) : ValidationRule {
        override fun isValid(cs: CharArray?): Boolean =
            cs != null && cs.count { !it.isLetterOrDigit() } <= maxCount

        override fun getErrorMessage(): String = "NOT_CONTAINING_SPECIAL_CHARACTERS"
    }

    /** At least [minCount] characters that are not blank. */
    class EmptyRule(private val minCount: Int) : ValidationRule {
        override fun isValid(cs: CharArray?): Boolean =
            cs != null && cs.count { !it.isWhitespace() } >= minCount

        override fun getErrorMessage(): String = "NOT_EMPTY"
    }

    /** No character appears twice. */
    class NoDuplicationRule : ValidationRule {
        override fun isValid(cs: CharArray?): Boolean = cs != null && cs.toSet().size == cs.size

        override fun getErrorMessage(): String = "NOT_CONTAINING_DUPLICATION"
    }

    /**
     * Not a date of the years [fromYear]..[toYear]: no four digits in a row make such a year, and
     * six digits are not a day, month and two-digit year (DDMMYY) of one.
     */
    class ValidDateRule(private val fromYear: Int, private val toYear: Int) : ValidationRule {
        override fun isValid(cs: CharArray?): Boolean {
            if (cs == null) {
                return false
            }
            val text = String(cs)
            for (start in 0..text.length - 4) {
                val year = text.substring(start, start + 4).toIntOrNull()
                if (year != null && inRange(year)) {
                    return false
                }
            }
            if (text.length == 6 && text.all { it.isDigit() }) {
                val day = text.substring(0, 2).toInt()
                val month = text.substring(2, 4).toInt()
                val year = text.substring(4, 6).toInt()
                if (day in 1..31 && month in 1..12 && (inRange(1900 + year) || inRange(2000 + year))) {
                    return false
                }
            }
            return true
        }

        private fun inRange(year: Int): Boolean = year in fromYear..toYear

        override fun getErrorMessage(): String = "NOT_A_DATE"
    }
}
