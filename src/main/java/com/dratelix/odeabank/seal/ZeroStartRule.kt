package com.dratelix.odeabank.seal

import unnamed.ValidationRule

class ZeroStartRule : ValidationRule {
    /**
     * Validates if the input starts with '0'.
     * @param cs The character array to be validated.
     * @return True if the input does not start with '0', otherwise false.
     */
    override fun isValid(cs: CharArray?): Boolean {
        // Null or empty input is rejected as well; "0123" fails, "1023" passes.
        return cs != null && cs.isNotEmpty() && !cs[0].equals('0')
    }

    override fun getErrorMessage(): String {
        return "NOT_STARTING_WITH_ZERO"
    }
}
