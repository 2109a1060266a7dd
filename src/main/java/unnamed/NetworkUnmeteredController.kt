/*
 * Reports constraint id 9, reads whether a work spec requires an unmetered network, and negates
 * the tracked Boolean.
 */
package unnamed

class NetworkUnmeteredController(tracker: ConstraintStateTracker<Boolean>) :
    androidx.work.impl.constraints.controllers.a_2<Boolean>(tracker) {
    val constraintId = 9

    override fun a() = constraintId

    override fun b(workSpec: WorkSpec) = workSpec.constraints.requiresUnmetered

    override fun c(value: Boolean) = value.not()
}
