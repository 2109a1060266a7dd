package com.valranix.appconnect.sdk.scheduler;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;

import androidx.work.Constraints;

	/**
	 * Builds a periodic request from the job's interval, its unit and constraints.
	 */
	final class PeriodicJobRequestBuilder extends JobRequestBuilder {
		/**
		 * {@link BuildInfoProvider} implementation to decide whether or not a property set to {@link Constraints}
		 * according to Android API level.
		 */
		private final BuildInfoProvider buildInfoProvider;
		
		
		/**
		 * Constructor for the PeriodicJobRequestBuilder.
		 * It sets the parameters for the super class and builds an instance of {@link PeriodicJobRequestBuilder}
		 * 
		 * @param job An instance of {@link Job}
		 * @param instanceId The ID of the AppConnectInstance
		 * @param buildInfoProvider A {@link BuildInfoProviderImpl} instance
		 */
		public PeriodicJobRequestBuilder(final Job job, final String instanceId, final BuildInfoProviderImpl buildInfoProvider)
		{
			super(job, instanceId);
			
			this.buildInfoProvider = buildInfoProvider;
		}

		/**
		 * Builds a periodic work request from the job.
		 *
		 * @return A periodic work request
		 */
		public final WorkRequest buildWorkRequest()
		{
			final Constraints constraints = new ConstraintsBuilder(job, buildInfoProvider).buildConstraints();

			// Unlike one-time requests, no initial delay or tags are applied. The interval and
			// unit go to WorkManager unchanged.
			return new PeriodicWorkRequest.Builder(job.getService(), job.getPeriodicJobInterval(), job.getPeriodicJobIntervalTimeUnit())
					.setConstraints(constraints)
					.setInputData(buildInputData())
					.build();
		}
	}
