/*
 * Trims a file list to the inclusive index range from startIndex to currentIndex. currentIndex is
 * first lowered to the last valid index and stays lowered: start 0, current 9 and four files give
 * indices 0 to 3. A negative start gives null.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import java.io.File;
import java.util.List;

class RangeFileSelector implements ListTrimmer<File> {
    private int startIndex;
    private int currentIndex;

    public RangeFileSelector(int startIndex, int currentIndex) {
        this.startIndex = startIndex;
        this.currentIndex = currentIndex;
    }

    @Override
    public List<File> trim(List<File> input) {
        currentIndex = currentIndex >= input.size() ? input.size() - 1 : currentIndex;
        return startIndex >= 0 ? input.subList(startIndex, currentIndex + 1) : null;
    }
}
