/*
 * Holds ten strings with hand-written value semantics: equals, hashCode and toString all cover the
 * same ten fields in declaration order, so equal instances always hash alike and print the same.
 */
package unnamed

class EnverifyResources(
  val title: String,
  val ok: String,
  val yes: String,
  val no: String,
  val cancel: String,
  val cancelMessage: String,
  val errorMessage: String,
  val notFoundRM: String,
  val invalidIdentityCard: String,
  val retryAgainLater: String,
) {
  /**
   * Compares field by field and returns at the first mismatch; null or any other type is never
   * equal, and the same instance short-circuits to true.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EnverifyResources) return false

    if (title != other.title) return false
    if (ok != other.ok) return false
    if (yes != other.yes) return false
    if (no != other.no) return false
    if (cancel != other.cancel) return false
    if (cancelMessage != other.cancelMessage) return false
    if (errorMessage != other.errorMessage) return false
    if (notFoundRM != other.notFoundRM) return false
    if (invalidIdentityCard != other.invalidIdentityCard) return false
    if (retryAgainLater != other.retryAgainLater) return false

    return true
  }

  /**
   * Folds each hash in as 31 * result + next, so for two fields hashing 1 and 2 the result is 31 *
   * 1 + 2 = 33, and field order changes the outcome.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + ok.hashCode()
    result = 31 * result + yes.hashCode()
    result = 31 * result + no.hashCode()
    result = 31 * result + cancel.hashCode()
    result = 31 * result + cancelMessage.hashCode()
    result = 31 * result + errorMessage.hashCode()
    result = 31 * result + notFoundRM.hashCode()
    result = 31 * result + invalidIdentityCard.hashCode()
    result = 31 * result + retryAgainLater.hashCode()
    return result
  }

  override fun toString(): String {
    return "EnverifyResources(title=$title, ok=$ok, yes=$yes, no=$no, cancel=$cancel, cancelMessage=$cancelMessage, errorMessage=$errorMessage, notFoundRM=$notFoundRM, invalidIdentityCard=$invalidIdentityCard, retryAgainLater=$retryAgainLater)"
  }
}
