package unnamed

/** Disk sizes the Evam SDK measures once per process and sends with each event. */
object DeviceInfoUtil {
    var totalDiskSpace: Long? = null
    var freeDiskSpace: Long? = null
}
