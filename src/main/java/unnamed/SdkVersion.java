package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A version of the SDK: the first dotted run of numbers in a text, such as 1.4.2. */
public final class SdkVersion {
    private static final Pattern DOTTED = Pattern.compile("\\d+(\\.\\d+)*");

    public final int major;
    public final int minor;
    public final int patch;

    public SdkVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /** Missing parts count as 0; a text with no number throws IllegalArgumentException. */
    public static SdkVersion parse(String text) {
        Matcher m = DOTTED.matcher(text);
        if (!m.find()) {
            throw new IllegalArgumentException(text);
        }
        String[] parts = m.group().split("\\.");
        int[] numbers = new int[3];
        for (int i = 0; i < Math.min(3, parts.length); i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return new SdkVersion(numbers[0], numbers[1], numbers[2]);
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
