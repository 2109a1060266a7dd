package io.codevo.odea.octopus.internal;

import java.util.concurrent.TimeUnit;

import unnamed.BooleanSourceBase;
import unnamed.ByteUtils;
import unnamed.FlagResult;
import unnamed.JsonKeys;
import unnamed.ProviderAnnotation4;
import unnamed.ProviderAnnotation5;
import unnamed.ScheduleAnnotation;

/**
 * A check that tests whether the protected target value contains a second read of
 * the same value; it returns the empty result when it does.
 * <p>
 * The check is annotated with a {@link ScheduleAnnotation} with an interval of 10 seconds.
 */
@ProviderAnnotation4
@ProviderAnnotation5
@ScheduleAnnotation(interval = 10, timeUnit = TimeUnit.SECONDS)
public class StringContainsCheck extends BooleanSourceBase<Boolean> {
    @Override
    public final void perform(ResultSource.Emitter<FlagResult<Boolean>> emitter) {
        // Both operands come from TARGET_KEY, read twice; the empty result is emitted when the
        // first read contains the second.
        if (((String) JsonKeys.TARGET_KEY.deserialize()).contains((CharSequence) JsonKeys.TARGET_KEY.deserialize())) {
            emitter.onResult(emptyResult());
        } else {
            // Only this branch emits a result whose first argument is false.
            emitter.onResult(new FlagResult<Boolean>(false, null));
        }
    }

    @Override
    public final String getId() {
        return (String) ByteUtils.encodedKeyW.deserialize();
    }
}
