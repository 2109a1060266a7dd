package io.codevo.odea.octopus.internal;

/** The radio technology of a cell. */
public enum NetworkType2 {
    GSM,
    CDMA,
    LTE,
    WCDMA,
    NR,
    TDSCDMA
}
