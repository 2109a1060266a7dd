/*
 * Scans two fingerprint tables and records every entry whose build value is non-null and matches
 * the regular expression given by its hint. Each match becomes an entry of label, fallback and
 * build value. Matches from both tables are listed, but only a match in the first table sets the
 * result flag. If neither table matched, the base class's empty result is sent.
 */
package io.codevo.odea.octopus.internal;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultEntry;
import unnamed.ProviderResult;
import unnamed.ResultCallback3;
import unnamed.ProviderBase;
import unnamed.IbanValidator;

public final class PatternMatchProvider extends ProviderBase {
    @Override
    public final void perform(Check.Emitter<ProviderResult> emitter) {
        List<ResultEntry> foundEntries = new ArrayList<>();
        boolean result = false;
        for (DeviceFingerprints.Fingerprint entry : DeviceFingerprints.entries) {
            // String.matches requires the whole build value to match the hint, not just a
            // substring of it.
            boolean check = entry.buildValue != null && entry.buildValue.matches(entry.hint.toString());
            if (check) {
                result = true;
                foundEntries.add(new ResultEntry(entry.label, entry.fallback, entry.buildValue));
            }
        }
        // Tracked separately so that matches found only in emptyEntries still produce a non-empty
        // result while the flag stays false.
        boolean otherMatched = false;
        for (DeviceFingerprints.Fingerprint entry : DeviceFingerprints.emptyEntries) {
            boolean check = entry.buildValue != null && entry.buildValue.matches(entry.hint.toString());
            if (check) {
                otherMatched = true;
                foundEntries.add(new ResultEntry(entry.label, entry.fallback, entry.buildValue));
            }
        }
        ProviderResult checkResult = null;
        if (!result && !otherMatched) {
            checkResult = ProviderBase.emptyResult();
        } else {
            checkResult = new ProviderResult(false, result, foundEntries);
        }
        ((ResultCallback3) emitter).onResult(checkResult);
    }

    @Override
    public final String getId() {
        return (String) IbanValidator.blobO.deserialize();
    }
}
