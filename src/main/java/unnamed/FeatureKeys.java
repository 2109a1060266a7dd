package unnamed;

import io.codevo.odea.octopus.internal.IntArgFactory;
import io.codevo.odea.octopus.internal.IntArgParser;
import io.codevo.odea.octopus.internal.LongValueParser;
import io.codevo.odea.octopus.internal.IntPairParser;
import io.codevo.odea.octopus.internal.Parser;

/**
 * The Octopus SDK's remote parameters its features read through ParameterManager: each has a name
 * (a hidden constant, a "$Holder.name$" marker handed back undecoded) and the parser of its text.
 */
public final class FeatureKeys {
    private FeatureKeys() {
    }

    /** Seconds between two reads of the audio mode; none (0) keeps the voice-call monitor off until set. */
    public static final DataSource<Object> VOICE_CALL_POLL_INTERVAL = key("$FeatureKeys.VOICE_CALL_POLL_INTERVAL$", new IntArgParser(0));

    /** The input methods reported: the most entries sent, and a bit set of IntPair.Flag codes. */
    public static final DataSource<Object> INPUT_METHODS = key("$FeatureKeys.INPUT_METHODS$", new IntPairParser());

    /** When the feature toggle task applies: a bit set of AccessStatus flag codes (IntArgFactory). */
    public static final DataSource<Object> accessStatusKey = key("$FeatureKeys.accessStatusKey$", new IntArgFactory());

    /** Seconds of the accelerometer's sampling window; none (0) keeps the accelerometer monitor off until set. */
    public static final DataSource<Object> accelerometerWindow = key("$FeatureKeys.accelerometerWindow$", new LongValueParser(0L));

    private static DataSource<Object> key(final String name, final Parser<Object> parser) {
        return new DataSource<Object>() {
            @Override
            public Parser<Object> getFlow() {
                return parser;
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }
}
