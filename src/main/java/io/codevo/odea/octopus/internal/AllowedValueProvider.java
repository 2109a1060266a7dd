/*
 * Reports whether a configured checked value is in a configured list of allowed values. When it
 * is, one list entry is emitted with that value, a description and the text "true". Otherwise the
 * base class's empty result is sent. The schedule annotation sets a one-minute interval.
 */
package io.codevo.odea.octopus.internal;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.ResultKeys;
import unnamed.ScheduleAnnotation;
import unnamed.ArrayUtils;
import unnamed.ListProviderBase;
import unnamed.ListResult;
import unnamed.Strings;
import unnamed.ResolverKeys;
import unnamed.ResultEntry;
import unnamed.ResultCallback3;

@ScheduleAnnotation(interval = 1L, timeUnit = TimeUnit.MINUTES)
public class AllowedValueProvider extends ListProviderBase<String> {
    @Override
    public final String getId() {
        return (String) Strings.allowedValueId.deserialize();
    }

    @Override
    public final void perform(Check.Emitter<ListResult<String>> emitter) {
        // Membership is tested with ArrayUtils.contains over the deserialized array of allowed
        // values.
        if (ArrayUtils.contains(
                (String) ResolverKeys.checkedValue.deserialize(),
                (String[]) ResolverKeys.allowedValues.deserialize())) {
            ListResult result = new ListResult(
                    false,
                    Collections.singletonList(new ResultEntry(
                            (String) ResolverKeys.checkedValue.deserialize(),
                            (String) ResultKeys.description.deserialize(),
                            "true")));
            ((ResultCallback3) emitter).onResult(result);
            // Returning here keeps the empty result from also being emitted, so each call sends
            // exactly one result.
            return;
        }
        ListResult result = ListProviderBase.emptyResult();
        ((ResultCallback3) emitter).onResult(result);
    }
}
