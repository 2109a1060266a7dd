package com.valranix.appconnect.sdk.scheduler;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;

	/**
	 * Builds a one-time request with constraints, input data, initial delay in seconds, and tags.
	 */
	final class OneTimeJobRequestBuilder extends JobRequestBuilder {

		/**
		 * {@link BuildInfoProvider} implementation to determine
		 * device supported APIs which are needed for conditional logics
		 */
		private final BuildInfoProvider buildInfoProvider;
		
		
		/**
		 * Constructor for the OneTimeJobRequestBuilder class.
		 * It sets the parameters of the super class and builds an instance of {@link OneTimeJobRequestBuilder}
		 * 
		 * @param job An instance of {@link Job}
		 * @param instanceId The ID of the AppConnectInstance
		 * @param buildInfoProvider A {@link BuildInfoProviderImpl} instance
		 */
		public OneTimeJobRequestBuilder(final Job job,
                                    final String instanceId,
                                    final BuildInfoProviderImpl buildInfoProvider)
		{
			super (job, instanceId);

			this.buildInfoProvider = buildInfoProvider;
		}

		/**
		 * Builds a one time work request from the job.
		 *
		 * @return A one time work request
		 */
		public final WorkRequest buildWorkRequest()
		{
			final Constraints constraints = new ConstraintsBuilder(job, buildInfoProvider).buildConstraints();
			final OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(job.getService())
					.setConstraints(constraints)
					.setInputData(buildInputData());

			// initial delay is given in seconds
			final long initialDelay = job.getInitialDelay();
			final TimeUnit unit = TimeUnit.SECONDS;
			// Rejects delays where the current time plus the delay would reach Long.MAX_VALUE.
			// toMillis saturates at Long.MAX_VALUE for huge second values, so those throw here
			// too.
			builder.setInitialDelay(initialDelay, unit);
			if (Long.MAX_VALUE - System.currentTimeMillis() <= unit.toMillis(initialDelay)) {
				throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
			}

			// Null or empty tag lists add nothing.
			if (!CollectionUtil.isEmpty(job.getTags())) {
				for (final String tag : job.getTags()) {
					builder.addTag(tag);
				}
			}

			return builder.build();
		}

	}
