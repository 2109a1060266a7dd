package unnamed;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * List helpers of the Octopus checks, and hidden constants of the SDK (their encoded text is lost:
 * each holds a "$Holder.name$" marker, handed back undecoded).
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The items as a linked list; the first argument is the build's flags word and changes nothing. */
    public static LinkedList<String> toLinkedList(int flags, String[] items) {
        return new LinkedList<>(Arrays.asList(items));
    }

    public static LinkedList<String> linkedListOf(int flags, String[] items) {
        return toLinkedList(flags, items);
    }

    public static final HiddenValue<String> cpuAbiKey = new HiddenValue<>("$ListUtils.cpuAbiKey$");
    public static final HiddenValue<String> displayNameFive = new HiddenValue<>("$ListUtils.displayNameFive$");
    public static final HiddenValue<String> displayNameFour = new HiddenValue<>("$ListUtils.displayNameFour$");
    public static final HiddenValue<String> displayNameOne = new HiddenValue<>("$ListUtils.displayNameOne$");
    public static final HiddenValue<String> displayNameThree = new HiddenValue<>("$ListUtils.displayNameThree$");
    public static final HiddenValue<String> displayNameTwo = new HiddenValue<>("$ListUtils.displayNameTwo$");
    public static final HiddenValue<String> messageFive = new HiddenValue<>("$ListUtils.messageFive$");
    public static final HiddenValue<String> messageFour = new HiddenValue<>("$ListUtils.messageFour$");
    public static final HiddenValue<String> messageOne = new HiddenValue<>("$ListUtils.messageOne$");
    public static final HiddenValue<String> messageThree = new HiddenValue<>("$ListUtils.messageThree$");
    public static final HiddenValue<String> messageTwo = new HiddenValue<>("$ListUtils.messageTwo$");
    public static final HiddenValue<String> noRadioAccessError = new HiddenValue<>("$ListUtils.noRadioAccessError$");
    public static final HiddenValue<String> noSubscriptionError = new HiddenValue<>("$ListUtils.noSubscriptionError$");
    public static final HiddenValue<String> noTelephonyError = new HiddenValue<>("$ListUtils.noTelephonyError$");
    public static final HiddenValue<String> permissionDeniedError = new HiddenValue<>("$ListUtils.permissionDeniedError$");
    public static final HiddenValue<String> serialKey = new HiddenValue<>("$ListUtils.serialKey$");
    public static final HiddenValue<String> serialUnavailableError = new HiddenValue<>("$ListUtils.serialUnavailableError$");
    public static final HiddenValue<String> simOperatorKey = new HiddenValue<>("$ListUtils.simOperatorKey$");
}
