/*
 * Tells which PIN flow is requested: entry, first definition, change or renewal.
 */
package io.codevo.odea.sealmfa.pin;

import unnamed.MetadataKeep;

@MetadataKeep
public enum PinRequestType {
    PIN,
    PIN_DEFINE,
    PIN_CHANGE,
    PIN_EXPIRED
}
