/*
 * Supplies four formatters that decide whether text is right-to-left. LTR and RTL carry no
 * estimator, so isRtlText returns their fixed context. FIRSTSTRONG_LTR and FIRSTSTRONG_RTL ask the
 * shared FirstStrongEstimator for the first strong character and fall back to their context only
 * when none is found.
 */
package unnamed;

public final class BidiFormat {
    public static final BidiFormatterImpl LTR = new BidiFormatterImpl(null, false);
    public static final BidiFormatterImpl RTL = new BidiFormatterImpl(null, true);
    public static final BidiFormatterImpl FIRSTSTRONG_LTR;
    public static final BidiFormatterImpl FIRSTSTRONG_RTL;

    public interface DirectionalityEstimator {
        int estimateDirectionality(CharSequence str, int start);
    }

    public static final class FirstStrongEstimator implements DirectionalityEstimator {
        public static final FirstStrongEstimator INSTANCE = new FirstStrongEstimator();

        // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character is found.
        @Override
        public final int estimateDirectionality(CharSequence text, int count) {
            // The second argument is used as the end of the scan, which always starts at index 0.
            int end = count + 0;
            int result = 2;
            // The loop stops once result leaves 2, so only the first strong character counts:
            // directionality 0 (L) and 14/15 (LRE/LRO) give 1, 1/2 (R/AL) and 16/17 (RLE/RLO) give
            // 0, anything else keeps 2. Example: "12a" passes two European-number digits (3) and
            // stops at 'a' with 1.
            for (int i = 0; i < end && result == 2; i++) {
                byte directionality = Character.getDirectionality(text.charAt(i));
                BidiFormatterImpl bidiFormatterImpl = BidiFormat.LTR;
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        result = 0;
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            result = 0;
                            continue;
                        default:
                            result = 2;
                            continue;
                    }
                }
                result = 1;
            }
            return result;
        }
    }

    public abstract static class BidiFormatterBase implements rs5 {
        public final DirectionalityEstimator estimator;

        public BidiFormatterBase(FirstStrongEstimator estimator) {
            this.estimator = estimator;
        }

        /**
         * Throws IllegalArgumentException for null text, a negative i or i beyond the length. An
         * estimate of 0 means true, 1 false, and 2 defers to isRtlContext, so FIRSTSTRONG_RTL
         * returns true for text of only digits.
         */
        public final boolean isRtlText(CharSequence charSequence, int i) {
            if (charSequence != null && i >= 0 && charSequence.length() - i >= 0) {
                DirectionalityEstimator directionalityEstimator = this.estimator;
                if (directionalityEstimator == null) {
                    return isRtlContext();
                }
                int estimateDirectionality = directionalityEstimator.estimateDirectionality(charSequence, i);
                if (estimateDirectionality != 0) {
                    return estimateDirectionality != 1 ? isRtlContext() : false;
                }
                return true;
            }
            throw new IllegalArgumentException();
        }

        public abstract boolean isRtlContext();
    }

    public static final class BidiFormatterImpl extends BidiFormatterBase {
        public final boolean isRtl;

        public BidiFormatterImpl(FirstStrongEstimator estimator, boolean rtl) {
            super(estimator);
            this.isRtl = rtl;
        }

        @Override
        public final boolean isRtlContext() {
            return this.isRtl;
        }
    }

    static {
        // Both first-strong formatters share one estimator instance, which holds no state.
        FirstStrongEstimator estimator;
        FIRSTSTRONG_LTR = new BidiFormatterImpl(estimator = FirstStrongEstimator.INSTANCE, false);
        FIRSTSTRONG_RTL = new BidiFormatterImpl(estimator, true);
    }
}
