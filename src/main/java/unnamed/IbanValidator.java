/*
 * Groups unrelated static helpers with an instance that serves as ValueSupplier2 and
 * ContainerFactory. The main logic is findIbanMatches, which normalizes input by mode, collects
 * regex matches, and for modes 2 and 3 keeps only those passing the IBAN mod-97 check. Other
 * helpers validate a parallelism level, read a boolean from JSON content and classify HTTP method
 * names. The class also holds ProtectedValue and HiddenValue constants.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.serialization.json.JsonPrimitive;

public final class IbanValidator implements ValueSupplier2, ContainerFactory {
    public static IbanValidator defaultInstance;

	public static final IbanValidator secondaryInstance = new IbanValidator();
	public static final IbanValidator tertiaryInstance = new IbanValidator();
	public static final ProtectedValue blobD = new ProtectedValue("rP2834xYdmM/bUeu2EbWlA==", 0);
	public static final ProtectedValue blobE = new ProtectedValue("oNSe34BxVGMzRGeu7nPekizk", 0);
	public static final ProtectedValue blobF = new ProtectedValue("HjBicD6VqMyNoJQQULYaNZUB0g==", 0);
	public static final ProtectedValue blobG = new ProtectedValue("bo9brk4qkRL9H6bNMCk=", 0);
	public static final ProtectedValue blobH = new ProtectedValue("FdFgOjV0qoaGQZhZXGUYa5k=", 0);
	public static final ProtectedValue blobI = new ProtectedValue("v4jnjJ8tLTAsGBvw8Q==", 0);
	public static final ProtectedValue blobJ = new ProtectedValue("gMg66aBt8FUTWMac0A==", 0);
	public static final ProtectedValue blobK = new ProtectedValue("MgKQIBKnWpyhkm1RbLM=", 0);
	public static final ProtectedValue blobL = new ProtectedValue("4j6fF8KbVatxrmVmvI/h", 0);
	public static final ProtectedValue blobM = new ProtectedValue("erSd1VoRV2npJG2kNxHHlPeDN2FaTGqdOQ==", 0);
	public static final ProtectedValue blobN = new ProtectedValue("6YRxeskhu8Z6FJs6tTIWP3GlksjJVIh/pleVB+zZ3A==", 0);
	public static final ProtectedValue blobO = new ProtectedValue("SRzeW2m5FOfajCoIMJ//LPV1L602", 0);
	public static final ProtectedValue blobP = new ProtectedValue("0Uwxm/Hp+ydC3MXIqM8Q7G0lwG2t", 0);
	public static final ProtectedValue blobQ = new ProtectedValue("msF6prpksBoJUY7140Jb0Saoi1Dn", 0);
	public static final ProtectedValue blobR = new ProtectedValue("85YM+9MzxkdgBvioihUtjE///Q2I", 0);
	public static final ProtectedValue blobS = new ProtectedValue("h7jQc6cdGs8UKCQg/jvxBDvRIYX+", 0);
	public static final ProtectedValue blobT = new ProtectedValue("zf0zFO1Y+ahebcdHtH4SY3GUwuK7", 0);
	public static final ProtectedValue blobU = new ProtectedValue("Z+De4UdFFF30cCqyHmP/ltuJLxcQ", 0);
	public static final ProtectedValue blobV = new ProtectedValue("FuLGdjZHDMqFcjMlb2HnAaqLN4BpZA==", 0);

    public static final void checkParallelism(int i) {
        // Rejects zero and negatives, e.g. 0 throws with the value appended to the message.
        if (!(i >= 1)) {
            String message = StringSlicer.join("Expected positive parallelism level, but got ", i);
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Returns null for any content other than "true" or "false", as compared by
     * Intrinsics.areEqual.
     */
    public static final Boolean toBooleanOrNull(JsonPrimitive jsonPrimitive) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonPrimitive, "<this>");
        String content = jsonPrimitive.getContent();
        String[] arr = JsonLiterals.values;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "<this>");
        if (kotlin.jvm.internal.Intrinsics.areEqual(content, "true")) {
            return Boolean.TRUE;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(content, "false")) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Synchronized so concurrent first calls create only one default instance, separate from the
     * two eagerly built ones.
     */
    public static synchronized IbanValidator getInstance() {
        if (IbanValidator.defaultInstance == null) {
            IbanValidator.defaultInstance = new IbanValidator();
        }
        return IbanValidator.defaultInstance;
    }

    /**
     * Mode 1 only trims; mode 2 strips spaces, turns line breaks into spaces and uppercases; mode
     * 3 strips both and uppercases. Any other mode leaves the input null, the matcher call throws,
     * and an empty list comes back.
     */
    public static ArrayList<String> findIbanMatches(int mode, String str, String patternStr) {
        ArrayList<String> matches = new ArrayList<>();
        String processed = null;
        if (mode == 2) {
            processed = str.replace(" ", "").replace("\n", " ").toUpperCase();
        } else if (mode == 3) {
            processed = str.replace(" ", "").replace("\n", "").toUpperCase();
        } else if (mode == 1) {
            processed = str.trim();
        }

        try {
            // Flag 8 is Pattern.MULTILINE. Any exception, including a bad pattern, ends the search
            // and returns only the matches collected so far.
            Matcher m = Pattern.compile(patternStr, 8).matcher(processed);
            while (m.find()) {
                // Every o or O becomes 0 before the match is checked and returned; mode 1 matches
                // are kept without a check.
                String match = m.group(0).replaceAll("[oO]", "0");
                if (mode != 2 && mode != 3) {
                    matches.add(match);
                } else {
                    // In mode 2 a match can still hold spaces left from line breaks; only this
                    // stripped copy is checked, while the returned value keeps them.
                    String iban = match.replaceAll(" ", "");
                    int length = iban.length();
                    int total = 0;
                    boolean valid = true;
                    // Mod-97 check with the first four characters moved to the end
                    int i = 4;
                    // With i from 4 to length+3, i % length visits characters 4 onward and then 0
                    // to 3. Digits append one decimal digit, letters A to Z become 10 to 35 and
                    // append two, and reducing mod 97 each step keeps total small, e.g. total 5
                    // then 'B' gives 5*100 + 11 = 511, reduced to 26. An empty copy skips the loop
                    // and stays at 0.
                    while (i < length + 4) {
                        int char_ = iban.charAt(i % length);
                        // Any character outside 0-9 and A-Z rejects the match.
                        if (char_ < 48 || char_ > 57) {
                            if (char_ < 65 || char_ > 90) {
                                valid = false;
                                break;
                            }
                            total = char_ - 65 + 10 + (total * 100);
                            total %= 97;
                        } else {
                            total = char_ - 48 + (total * 10);
                            total %= 97;
                        }
                        i++;
                    }
                    if (valid && total == 1) {
                        matches.add(match);
                    }
                }
            }
        } catch (Exception ignored) {}

        return matches;
    }

    public static boolean isRequestBodyMethod(String method) {
        // Exact case-sensitive comparison, so "post" gives false; a null method throws.
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    public static boolean isNotSafeMethod(String method) {
        // True for any method other than GET and HEAD, including unknown names and lowercase
        // "get".
        return !method.equals("GET") && !method.equals("HEAD");
    }

	@Override
	public final Object get() {
		final List listToUse = FlagDefaults.values;
		return com.google.android.gms.internal.measurement.s0.b.zza().U();
	}

	@Override
	public final Object apply(Object obj) {
		// Returns the same array without copying; a non-byte[] argument throws ClassCastException.
		byte[] bArr = (byte[]) obj;
		return bArr;
	}

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> versionId = new HiddenValue<>("$IbanValidator.versionId$");
    public static final HiddenValue<String> versionUnavailableMessage = new HiddenValue<>("$IbanValidator.versionUnavailableMessage$");

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> stateKey = new HiddenValue<>("$IbanValidator.stateKey$");
    public static final HiddenValue<String> timeKey = new HiddenValue<>("$IbanValidator.timeKey$");
    public static final HiddenValue<String> errorKey = new HiddenValue<>("$IbanValidator.errorKey$");
    public static final HiddenValue<String> eventsKey = new HiddenValue<>("$IbanValidator.eventsKey$");
    public static final HiddenValue<String> readingsKey = new HiddenValue<>("$IbanValidator.readingsKey$");
    public static final HiddenValue<String> startKey = new HiddenValue<>("$IbanValidator.startKey$");
    public static final HiddenValue<String> endKey = new HiddenValue<>("$IbanValidator.endKey$");
    public static final HiddenValue<String> completeKey = new HiddenValue<>("$IbanValidator.completeKey$");
    public static final HiddenValue<String> durationKey = new HiddenValue<>("$IbanValidator.durationKey$");
}
