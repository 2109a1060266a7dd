/*
 * Acts as a per-line callback that records the last space-separated token of each line ending in
 * .so or .jar into a shared set.
 */
package com.dradeno.dokatrust.ui

import kotlin.jvm.internal.Ref

internal class LibraryNameCollector(
    private val spaceIndex: Ref.IntRef,
    private val libraryName: Ref.ObjectRef<String>,
    private val libraryNames: MutableSet<String>,
) : (String) -> Unit {
    override operator fun invoke(line: String) {
        if (line.endsWith(".so") || line.endsWith(".jar")) {
            // The library path follows the last space of the line
            spaceIndex.element = line.lastIndexOf(" ")
            libraryName.element = line.substring(spaceIndex.element + 1)
            // The set drops repeated names, while both refs keep only the last match.
            libraryNames.add(libraryName.element)
        }
    }
}
