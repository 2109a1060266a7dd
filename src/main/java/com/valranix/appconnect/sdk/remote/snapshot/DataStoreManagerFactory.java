package com.valranix.appconnect.sdk.remote.snapshot;

/** Makes the image store of the snapshots. */
public interface DataStoreManagerFactory {
    ImageStoreManager createCacheDirectoryStoreManager(ImageStoreConfiguration imageStoreConfiguration,
                                                       LoggerConfiguration loggerConfiguration);
}
