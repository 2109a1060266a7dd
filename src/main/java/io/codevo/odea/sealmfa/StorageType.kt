package io.codevo.odea.sealmfa

/** Where a file storage lives: directly in the app's files, or inside a parent directory there. */
enum class StorageType {
    FILE,
    FILE_WITH_PARENT
}
