package com.valranix.appconnect.sdk.scheduler;

import androidx.work.Data;

import java.util.Map;

	abstract class JobRequestBuilder {

		/**
		 * Job to build the work request for
		 */
		protected final Job job;
		
		/**
		 * Instance id of the AppConnect instance
		 */
		protected final String instanceId;
	
		
		/**
		 * Constructor for the JobRequestBuilder class.
		 * It sets the instance ID and the job of the current Job.
		 * 
		 * @param job An instance of {@link Job}
		 * @param instanceId The ID of the {@link com.valranix.appconnect.sdk.AppConnect} instance
		 */
		public JobRequestBuilder(final Job job, final String instanceId) {
			this.job = job;
			this.instanceId = instanceId;
		}

		/**
		 * Build input data to pass on to the consuming services
		 * 
		 * @return Bundle of the service inputs
		 */
		public final Data buildInputData()
		{
			// The job's entries are copied into a fresh builder, so the job's own Data is not
			// changed.
			final Map<String, Object> dict = job.getInputData().getKeyValueMap();

			final Data.Builder builder = new Data.Builder();
			builder.putAll(dict);
			// Put after the copied entries, so the instance id overrides any job entry under the
			// same key.
			builder.putString(WorkManagerJobScheduler.KEY_INSTANCE_ID, instanceId);

			return builder.build();
	}

}
