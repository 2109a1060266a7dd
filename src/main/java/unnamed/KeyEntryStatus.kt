package unnamed

enum class KeyEntryStatus {
    Created,
    Failed
}
