package unnamed

/** The activity a DokaTrust flow runs in: a FragmentActivity (sheets, lifecycle). */
typealias ActivityHost = androidx.fragment.app.FragmentActivity
