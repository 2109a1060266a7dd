package com.valranix.appconnect.sdk.scheduler;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Class representing a job. All information to be able to schedule a job is
 * defined in this class.
 */
public final class Job
{

    /**
     * Service which will be used to run the scheduled job.
     */
    private final Class<? extends androidx.work.ListenableWorker> service;

    /**
     * Expected start time of backoff retries, or <code>-1</code> when not set.
     */
    private final long backoffExpectedStartTime;
    /**
     * Uniquely identifies this job on the system. Used to identify this work
     * request and list this job on the system or to prevent multiple jobs
     * scheduled at the same time making sure only one unique work will run
     * with this name.
     */
    private final String uniqueWorkName;
    /**
     * Tags used to represent the job on the system.
     */
    private final List<String> tags;
    /**
     * Policy for handling duplicate work with the same name.
     */
    private final ExistingWorkPolicy existingWorkPolicy;
    /**
     * Time in seconds to be waited for scheduling the job on the system.
     * If the value is <code>zero</code> then the job is immediately eligible
     * to run.
     */
    private final long initialDelay;
    /**
     * Constraints for this job in order to be able to run on the system.
     */
    private final int[] constraints;
    /**
     * Set of key/value pairs. It is passed as input to the job service.
     */
    private final Data inputData;
    /**
     * Periodicity of this job. Specifies if the job is a one time job or periodic job.
     */
    private final boolean periodic;
    /**
     * Defines the periodic job interval. This defines the length of the period.
     */
    private final long periodicJobInterval;
    /**
     * TimeUnit for the periodic job interval.
     */
    private final TimeUnit periodicJobIntervalTimeUnit;

    /**
     * Constructor called by the {@link Builder#build()} method to set all the
     * final parameters.
     *
     * @param builder Instance of {@link Builder}.
     */
    private Job(final Builder builder)
    {
        // The Builder's list, array and Data are stored as passed, not copied, so a Job shares
        // them with the Builder and with the caller that supplied them.
        service = builder.service;
        uniqueWorkName = builder.uniqueWorkName;
        tags = builder.tags;
        existingWorkPolicy = builder.existingWorkPolicy;
        initialDelay = builder.initialDelay;
        constraints = builder.constraints;
        inputData = builder.extras;
        periodic = builder.periodic;
        periodicJobInterval = builder.periodicJobInterval;
        periodicJobIntervalTimeUnit = builder.periodicJobIntervalTimeUnit;
        backoffExpectedStartTime = builder.backoffExpectedStartTime;
    }

    /**
     * Returns -1 unless setBackoffExpectedStartTime was called. WorkManagerJobScheduler only
     * tracks backoff start times for values other than -1.
     */
    public long getBackoffExpectedStartTime()
    {
        return backoffExpectedStartTime;
    }

    /**
     * Get job constraints.
     *
     * @return Job constraints.
     */
    public int[] getConstraints()
    {
        // This is the same array given to setConstraints, or null if it was never called.
        // ConstraintsBuilder treats null as no constraints.
        return constraints;
    }

    /**
     * Get how the job works when a job with the same unique name is already scheduled.
     *
     * @return Existing work policy.
     */
    public ExistingWorkPolicy getExistingWorkPolicy()
    {
        return existingWorkPolicy;
    }

    /**
     * Get job initial delay.
     *
     * @return How long to wait before running the job.
     */
    public long getInitialDelay()
    {
        return initialDelay;
    }

    /**
     * Get job input data.
     *
     * @return Job input data.
     */
    public Data getInputData()
    {
        return inputData;
    }

    /**
     * Gets the periodic job interval interval. The period length interval unit
     * is obtained by {@link #getPeriodicJobIntervalTimeUnit()} method.
     *
     * @return Periodic job interval interval.
     */
    public long getPeriodicJobInterval()
    {
        return periodicJobInterval;
    }

    /**
     * Get the periodic job interval interval time unit, for example minutes, seconds, milliseconds.
     * The value of the periodic job interval interval time unit is obtained by the
     * {@link #getPeriodicJobInterval()} method.
     *
     * @return Periodic job interval interval time unit.
     */
    public TimeUnit getPeriodicJobIntervalTimeUnit()
    {
        return periodicJobIntervalTimeUnit;
    }

    /**
     * Get packaged service which will handle this job.
     *
     * @return Service which will handle this job.
     */
    public Class<? extends androidx.work.ListenableWorker> getService()
    {
        return service;
    }

    /**
     * Get job tags.
     *
     * @return Job tags
     */
    public List<String> getTags()
    {
        // May be null when setTags was never called. OneTimeJobRequestBuilder skips null or empty
        // tag lists.
        return tags;
    }

    /**
     * Get unique work name.
     *
     * @return Unique work name.
     */
    public String getUniqueWorkName()
    {
        // The scheduler appends the instance id to this name before enqueuing. A null name becomes
        // the text "null" followed by the id.
        return uniqueWorkName;
    }

    /**
     * Get whether is the job periodic.
     *
     * @return true when the job is periodic otherwise returns false
     */
    public boolean isPeriodic()
    {
        return periodic;
    }

    /**
     * Builder for the {@link Job} class.
     */
    public static final class Builder
    {
        /**
         * Service which will be used to run the scheduled job.
         */
        private Class<? extends androidx.work.ListenableWorker> service;

        /**
         * Uniquely identifies this job on the system. Used to identify this work
         * request and list this job on the system or to prevent multiple jobs
         * scheduled at the same time making sure only one unique work will run with
         * this name.
         */
        private String uniqueWorkName;

        /**
         * Expected start time of backoff retries, <code>-1</code> when not set.
         */
        private long backoffExpectedStartTime = -1L;

        /**
         * Tags used to represent the job on the system.
         */
        private List<String> tags;

        /**
         * Policy for handling duplicate work with the same name.
         */
        private ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND;

        /**
         * Time in seconds to be waited for scheduling the job on the system.
         * If the value is <code>zero</code> then the job is immediately eligible to run.
         */
        private long initialDelay = 0L;

        /**
         * Constraints for this job in order to be able to run on the system.
         */
        private int[] constraints;

        /**
         * Instance of {@link Data} containing all the data needed to be passed as
         * input to the job service.
         */
        private Data extras;

        /**
         * Periodicity of this job. Specifies if the job is a one time job or periodic job.
         */
        private boolean periodic;

        /**
         * Defines the periodic job interval. This defines the length of the period.
         */
        private long periodicJobInterval;

        /**
         * TimeUnit of the periodic job interval.
         */
        private TimeUnit periodicJobIntervalTimeUnit;

        /**
         * Constructor for the {@link Builder} class. It is created in order to set the
         * extras field with default value.
         */
        public Builder()
        {
            // Gives extras a non-null default, so buildInputData works even when setExtras is
            // never called.
            extras = new Data.Builder().build();
        }

        /**
         * Set the expected start time of backoff retries.
         *
         * @param backoffExpectedStartTime Expected start time of the backoff retries.
         * @return This instance for chaining.
         */
        public Builder setBackoffExpectedStartTime(final long backoffExpectedStartTime)
        {
            this.backoffExpectedStartTime = backoffExpectedStartTime;

            return this;
        }

        /**
         * Add job system constraints for the job.
         *
         * @param constraints Constraints to set.
         * @return This instance for chaining.
         */
        public Builder setConstraints(int... constraints)
        {
            // The varargs array is kept as is. Order matters: a later network flag overrides an
            // earlier one in ConstraintsBuilder.
            this.constraints = constraints;

            return this;
        }

        /**
         * How to handle when a job with the same unique name already scheduled or enqueued.
         * Default is {@link ExistingWorkPolicy#APPEND}
         *
         * @param existingWorkPolicy Existing work policy for handling an existing job.
         * @return This instance for chaining.
         */
        public Builder setExistingWorkPolicy(final ExistingWorkPolicy existingWorkPolicy)
        {

            // Periodic jobs only distinguish KEEP. Any other policy is enqueued as REPLACE.
            this.existingWorkPolicy = existingWorkPolicy;

            return this;
        }

        /**
         * Set non null input data.
         *
         * @param extras Data to be passed as input to the service which handles job.
         * @return This instance for chaining.
         */
        public Builder setExtras(final Data extras)
        {

            // A null value is stored as is. buildInputData then throws NullPointerException when
            // the work request is built.
            this.extras = extras;
            return this;
        }

        /**
         * How long to wait in seconds before running the job. Default is <code>zero</code>
         *
         * @param initialDelay How long to wait before running the job.
         * @return This instance for chaining.
         */
        public Builder setInitialDelay(final long initialDelay)
        {

            // Seconds, not milliseconds. For example, 30 becomes a 30000 ms delay, and it only
            // applies to one-time jobs.
            this.initialDelay = initialDelay;
            return this;
        }

        /**
         * Method used to make periodic job requests. Set the necessary parameters in order to specify that
         * a new job should be periodic.
         *
         * @param periodic                    When set to true, the scheduled job will be a periodic job, otherwise it will be one time job.
         * @param periodicJobInterval         Defines the length of the period.
         * @param periodicJobIntervalTimeUnit TimeUnit of the periodic job interval.
         * @return This instance for chaining.
         */
        public Builder setPeriodic(final boolean periodic, final long periodicJobInterval,
                                   final TimeUnit periodicJobIntervalTimeUnit)
        {
            // The interval and unit are stored even when periodic is false, but they are only read
            // for periodic jobs. Without this call the unit stays null.
            this.periodic = periodic;
            this.periodicJobInterval = periodicJobInterval;
            this.periodicJobIntervalTimeUnit = periodicJobIntervalTimeUnit;
            return this;
        }

        /**
         * Set required job service. Service will be used to consume job otherwise it will not be consumed.
         *
         * @param service Service that will execute the job.
         * @return This instance for chaining.
         */
        public Builder setService(final Class<? extends androidx.work.ListenableWorker> service)
        {
            // Required. Both request builders pass this class straight to WorkManager, and nothing
            // here checks it for null.
            this.service = service;
            return this;
        }

        /**
         * Set for filtering purposes.
         *
         * @param tags Job tags
         * @return This instance for chaining.
         */
        public Builder setTags(final List<String> tags)
        {
            this.tags = tags;
            return this;
        }

        /**
         * Set unique work name.
         *
         * @param uniqueWorkName Unique work name for work that should be executed.
         * @return This instance for chaining.
         */
        public Builder setUniqueWorkName(final String uniqueWorkName)
        {

            this.uniqueWorkName = uniqueWorkName;
            return this;
        }

        /**
         * Method to create instance of {@link Job} by setting all the parameters
         * required.
         *
         * @return This instance for later use.
         */
        public Job build()
        {
            // No validation happens here. Missing or conflicting values only surface when the
            // scheduler builds the work request.
            return new Job(this);
        }
    }
}
