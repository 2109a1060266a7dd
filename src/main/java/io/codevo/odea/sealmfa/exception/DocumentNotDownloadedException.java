/*
 * Checked exception with no message or cause, identified only by its type.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class DocumentNotDownloadedException extends Exception {

}
