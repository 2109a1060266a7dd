package io.codevo.odea.sealmfa

/**
 * When an owner editor writes its changes: at once on each put, or on commit/apply.
 */
enum class SessionCommitMode {
    IMMEDIATE,
    ON_DEMAND
}
