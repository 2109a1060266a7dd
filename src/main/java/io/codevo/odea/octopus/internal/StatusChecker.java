/*
 * Annotated with a one-minute interval, this check tests whether a configured key occurs in a
 * configured string array. If it does, it emits a ListResult flagged false with one entry: the
 * key, a match label and "true". Otherwise it emits the provider's default result.
 */
package io.codevo.odea.octopus.internal;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.ArrayUtils;
import unnamed.ListProviderBase;
import unnamed.ListResult;
import unnamed.ResolverKeys;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;
import unnamed.Strings;

@ScheduleAnnotation(interval = 1L, timeUnit = TimeUnit.MINUTES)
public class StatusChecker extends ListProviderBase<String> {

  @Override
  public final String getId() {
    return (String) Strings.statusCheckId.deserialize();
  }

  @Override
  public final void runCheck(Check.Emitter<ListResult<String>> callback) {
    ListResult<String> result;

    // Both constants are deserialized again on every run rather than cached.
    if (ArrayUtils.contains((String) ResolverKeys.statusKey.deserialize(),
        (String[]) ResolverKeys.statusValues.deserialize())) {
      // The false flag marks a found key; the single entry records which key matched.
      result = new ListResult<>(false, Collections.singletonList(new ResultEntry<>(
          (String) ResolverKeys.statusKey.deserialize(), (String) ArrayUtils.matchLabel.deserialize(), "true"
      )));
      ((ResultCallback3) callback).emit(result);
    } else {
      result = ListProviderBase.defaultResult();
      ((ResultCallback3) callback).emit(result);
    }

  }

}
