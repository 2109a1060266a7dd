package io.codevo.odea.octopus.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import unnamed.FeatureKey;
import unnamed.IbanValidator;
import unnamed.ProviderBase;
import unnamed.ProviderResult;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.StringUtils;

/**
 * Reads key/value lines from the file at cpuInfoPath and reports the processor name when it
 * contains a flagged part.
 */
public final class CpuInfoCheck extends ProviderBase {

    @Override
    public final void runCheck(Check.Emitter<ProviderResult> emitter) {
        Map map = new HashMap();

        try {
            Scanner scanner = new Scanner(new File((String) FeatureKey.cpuInfoPath.get()));

            while (scanner.hasNextLine()) {
                String str = scanner.nextLine();
                // Lines without ": " are skipped. Only the text between the first and second
                // separator is kept as the value. A repeated key keeps its last value.
                String[] strList = str.split(": ");
                if (strList.length > 1) {
                    map.put(strList[0].trim(), strList[1].trim());
                }
            }
        } catch (Exception ignored) {
            // keep whatever was read before the failure
        }

        ArrayList entries = new ArrayList();
        // The name comes from the primary key, then the secondary, then the tertiary. An empty
        // value counts as missing.
        String name = (String) map.get(FeatureKey.primaryNameKey.get());
        String fallbackName;
        if (StringUtils.isEmpty(name)) {
            fallbackName = (String) map.get(FeatureKey.secondaryNameKey.get());
        } else {
            fallbackName = name;
        }

        if (StringUtils.isEmpty(fallbackName)) {
            name = (String) map.get(FeatureKey.tertiaryNameKey.get());
        } else {
            name = fallbackName;
        }

        // Only the name is lowercased, so the flagged parts match only if they are themselves
        // lowercase.
        if (StringUtils.isNotEmpty(name)
                && (name.toLowerCase().contains((CharSequence) FeatureKey.flaggedNamePart.get())
                || name.toLowerCase().contains((CharSequence) FeatureKey.otherFlaggedNamePart.get()))) {
            entries.add(new ResultEntry(
                    "CPU",
                    "CPU name is " + name,
                    name
            ));
        }

        if (entries.isEmpty()) {
            ProviderResult pr = ProviderBase.emptyResult();
            ((ResultCallback3) emitter).onResult(pr);
        } else {
            ProviderResult result = new ProviderResult(false, false, entries);
            ((ResultCallback3) emitter).onResult(result);
        }

    }

    @Override
    public final String getId() {
        return (String) IbanValidator.blobT.get();
    }
}
