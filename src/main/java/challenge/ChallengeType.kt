package challenge

/** The kind of a decrypted challenge (DTChallenge.type, by name in its JSON). */
enum class ChallengeType { UNSPECIFIED, LOGIN, TRANSACTION, DOCUMENT, EXTERNAL_LOGIN }
