package io.codevo.odea.octopus.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The path look-ups of the root checks. */
public final class PatternFilter {
    private PatternFilter() {
    }

    public enum MatchMode {
        /** Stops at the first match. */
        ONE,
        ALL
    }

    /**
     * The terms whose path, the pattern with the term put in (String.format), exists on the device;
     * for example "%s/su" over the binary directories finds the su binaries.
     */
    public static List<String> filterMatches(String pattern, List<String> terms, MatchMode mode) {
        List<String> matches = new ArrayList<>();
        for (String term : terms) {
            String path = String.format(pattern, term);
            if (new File(path).exists()) {
                matches.add(path);
                if (mode == MatchMode.ONE) {
                    break;
                }
            }
        }
        return matches;
    }

    /** The paths of the list that exist on the device. */
    public static List<String> filterFileLines(List<String> paths) {
        return filterMatches("%s", paths, MatchMode.ALL);
    }
}
