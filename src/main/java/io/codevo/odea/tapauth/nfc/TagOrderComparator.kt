package io.codevo.odea.tapauth.nfc

import unnamed.PassportReader

/**
 * Orders the COM file's tags for reading: the files the session asked for first, in the order asked,
 * then the others by file id.
 */
class TagOrderComparator(private val session: BacCardSession) : Comparator<String> {

    override fun compare(a: String, b: String): Int {
        val wanted = session.fileIds ?: emptyList()
        val ia = wanted.indexOf(PassportReader.tagToFileId(a)).let { if (it < 0) Int.MAX_VALUE else it }
        val ib = wanted.indexOf(PassportReader.tagToFileId(b)).let { if (it < 0) Int.MAX_VALUE else it }
        return if (ia != ib) ia.compareTo(ib) else PassportReader.tagToFileId(a).compareTo(PassportReader.tagToFileId(b))
    }
}
