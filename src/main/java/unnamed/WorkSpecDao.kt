/*
 * Declares data-access operations over work specs. They cover ID lookups by tag, name or
 * prerequisite, state and output updates, run-attempt counters, scheduling times, generations and
 * deletion. List queries return ArrayList, and several updates return an Int.
 */
package unnamed

import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

interface WorkSpecDao {

    fun getWorkSpecIdsWithTag(tag: String): ArrayList<String>

    fun getWorkInfoByIds(ids: List<String>): WorkInfoStream

    fun incrementWorkSpecRunAttemptCount(id: String): Int

    fun countNonFinishedContentUriTriggerWorkers(): Int

    fun delete(id: String)

    fun deleteByTag(tag: String)

    /**
     * The value comes before the ID here, as in setState, setPeriodCount, setGeneration and
     * setNextScheduleTime, whereas setOutput takes the ID first.
     */
    fun setLastEnqueuedTime(runStartTime: Long, id: String): Int

    fun getEligibleWorkSpecs(startingAt: Long): ArrayList<WorkSpec>

    fun setPeriodCount(periodCount: Int, id: String)

    fun getAllWorkSpecIds(): ArrayList<String>

    fun getTagsForWorkSpecId(id: String): ArrayList<String>

    /**
     * The state may be null, and getWorkSpec may likewise return null for an ID.
     */
    fun getState(id: String): WorkInfo.State?

    fun getWorkSpec(id: String): WorkSpec?

    fun insertWorkSpec(workSpec: WorkSpec)

    fun resetWorkSpecRunAttemptCount(id: String): Int

    fun getWorkSpecIdsWithName(name: String): ArrayList<String>

    fun getNamesForWorkSpecId(id: String): ArrayList<String>

    fun getEnqueuedWorkCount(): Int

    fun getRunningWorkSpecs(): ArrayList<WorkSpec>

    fun getPrerequisiteIds(id: String): ArrayList<String>

    fun getWorkSpecsByLimit(schedulerLimit: Int): ArrayList<WorkSpec>

    fun setState(state: WorkInfo.State, id: String): Int

    fun updateWorkSpec(workSpec: WorkSpec)

    fun setNextScheduleTime(scheduleTime: Long, id: String)

    fun setOutput(workSpecId: String, output: Data)

    fun getUnfinishedWorkSpecs(): ArrayList<WorkSpec>

    fun setGeneration(generation: Int, id: String)

    fun hasUnfinishedWork(): Boolean

    fun getAllWorkSpecs(): ArrayList<WorkSpec>

    fun getRunAttemptCount(id: String): Int
}
