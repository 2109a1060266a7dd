/*
 * Reports a single flagged entry when the value held by ResolverKeys.installerKey appears in the
 * allowed list, and an empty result otherwise. The annotation schedules the check every minute,
 * and getId supplies its identifier.
 */
package io.codevo.odea.octopus.internal;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import unnamed.ArrayUtils;
import unnamed.EntryKeys;
import unnamed.ListProviderBase;
import unnamed.ListResult;
import unnamed.ResolverKeys;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;
import unnamed.Strings;

@ScheduleAnnotation(interval = 1L, timeUnit = TimeUnit.MINUTES)
public class InstallerCheck2 extends ListProviderBase<String> {

	@Override
	public final void perform(Check.Emitter<ListResult<String>> emitter) {
		String installer = (String) ResolverKeys.installerKey.deserialize();
		String[] allowed = (String[]) ResolverKeys.allowedInstallers.deserialize();

		// A match emits a result built with false and one entry keyed by installerKey with the
		// value "true"; no match emits ListProviderBase's empty result.
		if (ArrayUtils.contains(installer, allowed)) {
			ListResult<String> result = new ListResult<String>(
					false,
					Collections.singletonList(
							new ResultEntry<String>(
									(String) ResolverKeys.installerKey.deserialize(),
									(String) EntryKeys.installerMarker.deserialize(),
									"true")));
			((ResultCallback3) emitter).onResult(result);
		} else {
			ListResult<String> result = ListProviderBase.emptyResult();
			((ResultCallback3) emitter).onResult(result);
		}
	}

	@Override
	public final String getId() {
		return (String) Strings.installerCheckId.deserialize();
	}
}
