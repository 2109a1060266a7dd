package com.valranix.appconnect.sdk.scheduler;

import android.os.Build;

import androidx.work.NetworkType;

import com.valranix.appconnect.sdk.util.BuildInfoProvider;

import java.util.LinkedHashSet;
import java.util.Set;


import androidx.work.Constraints;

/**
 * Helper Class to map {@link Job} properties to a {@link Constraints} instance.
 */
final class ConstraintsBuilder {
	/**
	 * Job whose constraints are mapped.
	 */
	private final Job job;
	/**
	 * {@link BuildInfoProvider} implementation to decide whether or not a property set to {@link Constraints}
	 * according to Android API level.
	 */
	private final BuildInfoProvider buildInfoProvider;

	/**
	 * Constructor for the ConstraintsBuilder class.
	 * Sets the parameter with the given values
	 * 
	 * @param job An instance of the {@link Job}
	 * @param buildInfoProvider An instance of the {@link BuildInfoProvider}
	 */
	public ConstraintsBuilder(final Job job, final BuildInfoProvider buildInfoProvider)
	{
		this.job = job;
		this.buildInfoProvider = buildInfoProvider;
	}

	/**
	 * Builds the constraints from the constraint flags of the job.
	 *
	 * @return Constraints of the job
	 */
	public Constraints buildConstraints()
	{
        // Defaults mean no requirement. Flag values that are not handled below are ignored.
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        boolean requiresCharging = false;
        boolean requiresBatteryNotLow = false;
        boolean requiresDeviceIdle = false;
        Set contentUriTriggers = new LinkedHashSet<>();

        final int[] constraints = job.getConstraints();
        if (null != constraints)
        {
            // Flags are applied in array order. For example, {1, 2} ends up CONNECTED, because the
            // later network flag wins.
            for (final int constraint : constraints) {
                switch (constraint) {
                    case 1:
                        networkType = NetworkType.UNMETERED;
                        break;
                    case 2:
                        networkType = NetworkType.CONNECTED;
                        break;
                    case 4:
                        requiresCharging = true;
                        break;
                    case 8:
                        // The device idle flag is dropped below API 23 rather than rejected.
                        if (buildInfoProvider.isAtLeastApi23()) {
                            requiresDeviceIdle = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // No content URI trigger is ever added here. Below API 24 the set is replaced with an
        // empty set.
        if (Build.VERSION.SDK_INT >= 24) {
            contentUriTriggers = new LinkedHashSet<>(contentUriTriggers);
        } else {
            contentUriTriggers = java.util.Collections.emptySet();
        }

		return new Constraints(networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
                false, -1, -1, contentUriTriggers);
	}
}
