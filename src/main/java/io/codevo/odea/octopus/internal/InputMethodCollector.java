/*
 * Lists the installed input methods, describes each one, and reports them as a JSON payload
 * through the callback. perform reads an IntPair parameter: its first value caps how many entries
 * are reported, and its second holds flag bits. It builds an InputMethodEntry for each input
 * method, sorts the entries with EntryComparator, cuts the list to the cap, and stores each
 * entry's JSON in a list beside the total count of input methods found. An input method whose
 * processing throws is dropped without notice, but it still counts toward that total.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

import unnamed.ByteUtils;
import unnamed.FeatureKeys;
import unnamed.HasId;
import unnamed.InfoValue;
import unnamed.JsonPayload;
import unnamed.PackageInfoUtils;
import unnamed.ParameterStore;
import unnamed.ProviderAnnotation2;
import unnamed.RequiresParameters;

@ProviderAnnotation2
@RequiresParameters
public class InputMethodCollector implements ValueProvider {
    public final Context context;
    public final ParameterStore store;

    public InputMethodCollector(Context context, ParameterManager parameterManager) {
        this.context = context;
        this.store = parameterManager;
    }

    @Override
    public void perform(Callback2 callback) throws Exception {
        // The constructor only takes a ParameterManager, so this cast holds for any collector
        // built through it.
        final IntPair param = (IntPair) ((ParameterManager) store).getParameter(FeatureKeys.INPUT_METHODS);
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> list = inputMethodManager.getInputMethodList();

        List<InputMethodEntry> inputMethodEntries = new ArrayList<>();
        // The count is taken before any filtering, so it includes entries later dropped by the
        // flag or by exceptions.
        int totalKeyboardCount = list.size();
        for (InputMethodInfo inputMethodInfo : list) {
            try {
                final String packageName = inputMethodInfo.getPackageName();
                final String label = inputMethodInfo.loadLabel(context.getPackageManager()).toString();
                final boolean isVerified = PackageInfoUtils.checkInstallSource(context, packageName);

                // This stays false when the package lookup throws.
                boolean isSystem = false;
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
                    // Either a preinstalled app or an updated system app counts as system.
                    if (info != null && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                            || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
                        isSystem = true;
                    }
                } catch (Throwable ignored) {}

                // Any nonzero resource id counts as default, whatever the value of that resource.
                final boolean isDefault = inputMethodInfo.getIsDefaultResourceId() != 0;
                final String fingerprint = PackageInfoUtils.getFingerprint(context, packageName);
                // with ONLY_SEND_UNKNOWN_SOURCE set, only entries failing the source check are kept
                if ((param.second & IntPair.Flag.ONLY_SEND_UNKNOWN_SOURCE.getCode()) > 0) {
                    // Kept entries are stored with trusted set to false, which matches isVerified
                    // here anyway.
                    if (!isVerified) inputMethodEntries.add(new InputMethodEntry(packageName, label, false, isDefault, isSystem, fingerprint));
                } else {
                    inputMethodEntries.add(new InputMethodEntry(packageName, label, isVerified, isDefault, isSystem, fingerprint));
                }

            } catch (Throwable e) { }
        }

        final int limit = param.first;
        Collections.sort(inputMethodEntries, new EntryComparator());
        // The cap applies after sorting, so the highest-ranked entries survive. For example, 7
        // entries with a limit of 5 keep the first five; a limit above the size keeps them all.
        final List<InputMethodEntry> sortedEntries = inputMethodEntries.subList(0, inputMethodEntries.size() > limit ? limit : inputMethodEntries.size());

        final List<JsonPayload> dataList = new ArrayList<>();
        for (InputMethodEntry entry : sortedEntries) {
            dataList.add(entry.toJson());
        }

        final JsonPayload json = new JsonPayload();
        try {
            // A failure here only omits the count; the list is still added below.
            json.put(((String) ByteUtils.encodedKeyI.get()), totalKeyboardCount);
        } catch (JSONException ignored) { }

        json.putList(((String) ByteUtils.encodedKeyH.get()), dataList);

        final InfoValue infoValue = new InfoValue(json);
        callback.onSuccess(infoValue);
    }

    @Override
    public String getKey() {
        return ((String) ByteUtils.encodedKeyG.get());
    }

    /**
     * A fixed snapshot of one input method, turned into JSON for the payload and for its id.
     */
    public final class InputMethodEntry implements HasId {
        public final String packageName;
        public final String label;
        public final boolean trusted;
        public final boolean isDefault;
        public final boolean isSystem;
        public final String fingerprint;

        public InputMethodEntry(final String packageName, final String label, final boolean trusted, final boolean isDefault, final boolean isSystem, final String fingerprint) {
            this.packageName = packageName;
            this.label = label;
            this.trusted = trusted;
            this.isDefault = isDefault;
            this.isSystem = isSystem;
            this.fingerprint = fingerprint;
        }

        /**
         * Each field goes in its own try block, so one failing put doesn't lose the other fields.
         */
        public JsonPayload toJson() {
            final JsonPayload json = new JsonPayload();
            try {
                json.put(((String) ByteUtils.encodedKeyJ.get()), packageName);
            } catch (JSONException ignored) { }

            try {
                json.put(((String) ByteUtils.encodedKeyK.get()), label);
            } catch (JSONException ignored) { }

            try {
                json.put(((String) ByteUtils.encodedKeyL.get()), trusted);
            } catch (JSONException ignored) { }

            try {
                json.put(((String) ByteUtils.encodedKeyM.get()), isDefault);
            } catch (JSONException ignored) { }

            try {
                json.put(((String) ByteUtils.encodedKeyN.get()), isSystem);
            } catch (JSONException ignored) { }

            try {
                json.put(((String) ByteUtils.encodedKeyO.get()), fingerprint);
            } catch (JSONException ignored) { }
            return json;
        }

        @Override
        public String getId() {
            // The id is the full JSON text, so two entries share an id only when all six fields
            // match.
            return toJson().toString();
        }

    }

    public static final class EntryComparator implements Comparator<InputMethodEntry> {
        // default input methods first, then trusted ones, then by label
        @Override
        public int compare(InputMethodEntry o1, InputMethodEntry o2) {
            if (o1.isDefault && !o2.isDefault) return -1;
            if (!o1.isDefault && o2.isDefault) return 1;
            if (o1.trusted && !o2.trusted) return -1;
            if (!o1.trusted && o2.trusted) return 1;
            // Labels are compared ignoring case, so "abc" and "ABC" tie. Collections.sort is
            // stable, so tied entries keep their incoming order.
            return o1.label.compareToIgnoreCase(o2.label);

        }
    }
}
