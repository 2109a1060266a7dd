package com.valranix.appconnect.sdk.db;

/** Access to the the encryption check of {@link AppConnectDatabase}. */
public interface EncryptionDao {
}
