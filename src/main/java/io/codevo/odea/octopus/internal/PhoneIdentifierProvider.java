/*
 * Inspects telephony identifiers and records each one that matches a configured value, prefix,
 * suffix or substring. These are the network operator name, SIM operator, device id, line number,
 * subscriber id, voicemail number and SIM serial. Every hit adds an entry whose description reads
 * "<label> is <value>" and sets the detected flag. On API 29 (Q) and above the check is skipped
 * and only the empty result is sent. The identifiers after the two operator values are read only
 * when READ_PHONE_STATE is granted.
 */
package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.VisionUtils;
import unnamed.PermissionChecker;
import unnamed.ResultEntry;
import unnamed.ProviderResult;
import unnamed.ResultCallback3;
import unnamed.ProviderBase;
import unnamed.StringFormatter;
import unnamed.IbanValidator;

public final class PhoneIdentifierProvider extends ProviderBase {

    public final Context context;

    public PhoneIdentifierProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void perform(Check.Emitter<ProviderResult> emitter) {
        // On Q and later nothing is read from the TelephonyManager at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((ResultCallback3) emitter).onResult(ProviderBase.emptyResult());
            return;
        }
        List<ResultEntry> foundEntries = new ArrayList<>();
        boolean detected = false;
        TelephonyManager tm =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // If no TelephonyManager is returned, every check is skipped and the call falls through to
        // the empty result.
        if (tm != null) {
            String netOp = tm.getNetworkOperatorName();
            if (StringUtils.contains(netOp, (CharSequence) VisionUtils.encodedKey8.deserialize())) {
                String operatorName = tm.getNetworkOperatorName();
                String label = (String) VisionUtils.encodedKey1.deserialize();
                // The description joins label and value, so label "L" with operator "O" gives "L
                // is O"; the raw operator string is kept as the entry's value.
                foundEntries.add(new ResultEntry(label, StringFormatter.concat(label, " is ", operatorName), operatorName));
                detected = true;
            }
            String simOp = tm.getSimOperator();
            if (StringUtils.contains(simOp, (CharSequence) VisionUtils.encodedKey8.deserialize())) {
                String simOperator = tm.getSimOperator();
                String label = (String) VisionUtils.encodedKey2.deserialize();
                foundEntries.add(new ResultEntry(label, StringFormatter.concat(label, " is ", simOperator), simOperator));
                detected = true;
            }
            // Starts false, so a RuntimeException from the permission check counts as denied and
            // all the guarded reads below are skipped.
            boolean hasPhoneState = false;
            try {
                hasPhoneState = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            } catch (RuntimeException ex) {
                // Suppress exception.
            }
            if (hasPhoneState) {
                String deviceId = tm.getDeviceId();
                if (StringUtils.isNotEmpty(deviceId)) {
                    // "^0+$" matches one or more zeros and nothing else: "000000" is reported,
                    // while "0001" goes on to the list comparison.
                    if (deviceId.matches("^0+$")) {
                        detected = true;
                        String label = (String) VisionUtils.encodedKey3.deserialize();
                        foundEntries.add(new ResultEntry(label, StringFormatter.concat(label, " is ", deviceId), deviceId));
                    } else {
                        // A device id equal to one of the listed values is reported as well
                        CharSequence[] value = (CharSequence[]) VisionUtils.encodedKey16.deserialize();
                        boolean matched = false;
                        // A null list means no comparison at all. A null element is compared by
                        // reference with the non-empty device id, so it never matches.
                        if (value != null) {
                            int length = value.length;
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    break;
                                }
                                CharSequence charSequence = (value)[i];
                                if (charSequence != null) {
                                    matched = deviceId.equals(charSequence.toString());
                                } else {
                                    matched = deviceId == charSequence;
                                }
                                if (matched) {
                                    detected = true;
                                    String label = (String) VisionUtils.encodedKey3.deserialize();
                                    foundEntries.add(new ResultEntry(label, StringFormatter.concat(label, " is ", deviceId), deviceId));
                                    // Stopping at the first equal element means a device id listed
                                    // twice still yields one entry.
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                }
                String phoneNumber = tm.getLine1Number();
                CharSequence firstPrefix = (CharSequence) VisionUtils.encodedKey9.deserialize();
                // The second prefix is tried only if the first fails, so a number matching both
                // adds one entry; a null number matches neither.
                boolean prefixMatched = phoneNumber != null && phoneNumber.startsWith(firstPrefix.toString());
                if (!prefixMatched) {
                    CharSequence secondPrefix = (CharSequence) VisionUtils.encodedKey10.deserialize();
                    prefixMatched = phoneNumber != null && phoneNumber.startsWith(secondPrefix.toString());
                }
                if (prefixMatched) {
                    String label = (String) VisionUtils.encodedKey4.deserialize();
                    foundEntries.add(new ResultEntry(label, StringFormatter.concat(label, " is ", phoneNumber), phoneNumber));
                    detected = true;
                }
                String subscriberId = tm.getSubscriberId();
                CharSequence suffix = (CharSequence) VisionUtils.encodedKey11.deserialize();
                // Either a suffix match or a substring match counts, and the entry is added once
                // even when both hold.
                if ((subscriberId != null && subscriberId.endsWith(suffix.toString()))
                        || StringUtils.contains(subscriberId, (CharSequence) VisionUtils.encodedKey12.deserialize())) {
                    String label = (String) VisionUtils.encodedKey5.deserialize();
                    foundEntries.add(new ResultEntry(label, StringFormatter.concat(label, " is ", subscriberId), subscriberId));
                    detected = true;
                }
                String voiceMailNumber = tm.getVoiceMailNumber();
                // Either of two substrings in the voicemail number adds a single entry.
                if (StringUtils.contains(voiceMailNumber, (CharSequence) VisionUtils.encodedKey13.deserialize())
                        || StringUtils.contains(voiceMailNumber, (CharSequence) VisionUtils.encodedKey14.deserialize())) {
                    String label = (String) VisionUtils.encodedKey6.deserialize();
                    foundEntries.add(new ResultEntry(label, StringFormatter.concat(label, " is ", voiceMailNumber), voiceMailNumber));
                    detected = true;
                }
                String simSerial = tm.getSimSerialNumber();
                if (StringUtils.contains(simSerial, (CharSequence) VisionUtils.encodedKey15.deserialize())) {
                    detected = true;
                    String label = (String) VisionUtils.encodedKey7.deserialize();
                    foundEntries.add(new ResultEntry(label, StringFormatter.concat(label, " is ", simSerial), simSerial));
                }
            }
        }
        ProviderResult result = null;
        // Every add above also sets detected, so a non-empty list always comes with detected true.
        if (foundEntries.isEmpty()) {
            result = ProviderBase.emptyResult();
        } else {
            result = new ProviderResult(false, detected, foundEntries);
        }
        ((ResultCallback3) emitter).onResult(result);
    }

    @Override
    public final String getId() {
        return (String) IbanValidator.blobQ.deserialize();
    }
}
