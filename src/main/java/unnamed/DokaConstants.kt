package unnamed

/** Constants of the signing sheet. */
object DokaConstants {
    /** The unit a sheet's timeout is given in. */
    enum class TimeUnitTable { MILLISECONDS, SECONDS, MINUTES, HOURS, DAYS }
}
