/*
 * Assembles an image store that writes compressed bitmaps into a subdirectory of the app cache.
 * The configuration drives every piece: the prefix and extension shape file names, the directory
 * names the cache subfolder, and the extension and compression level choose the Bitmap format and
 * quality. The pieces are chained as name converter, directory provider and file manager on one
 * side, and compressor and file writer on the other, and both halves go to ImageStoreManagerImpl.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;

public final class DataStoreManagerFactoryImpl implements DataStoreManagerFactory {

    private final Logger logger;

    public DataStoreManagerFactoryImpl(Logger logger) {
        // Wraps the logger with a fixed tag, so messages from the file writer built below carry
        // it.
        this.logger = new ConnectTaggedLog(logger, "DataStoreManagerFactory");
    }

    @NonNull
    @Override
    @SuppressWarnings("SameParameterValue")
    public ImageStoreManager createCacheDirectoryStoreManager(
            @NonNull final ImageStoreConfiguration imageStoreConfiguration,
            @NonNull final LoggerConfiguration loggerConfiguration) {
        final FileStoreNameConverter converter = new FileStoreNameConverter(
                imageStoreConfiguration);
        final CacheStoreDirectoryProvider storeDirectoryProvider = new CacheStoreDirectoryProvider(
                imageStoreConfiguration);
        final StoreFileManagerImpl storeFileManager = new StoreFileManagerImpl(
                converter, storeDirectoryProvider);
        // Extension to format: '.webp' gives WEBP, '.png' gives PNG, and anything else, including
        // '.jpg', gives JPEG; the compression level is passed straight through as quality.
        final FormatBitmapCompressor compressor = new FormatBitmapCompressor(
                FormatBitmapCompressor.formatForExtension(
                        imageStoreConfiguration.getExtension()),
                imageStoreConfiguration.getCompressionLevel());
        final BitmapFileWriter fileWriter = new SnapshotFileWriter(compressor, this.logger);
        return new ImageStoreManagerImpl(storeFileManager, fileWriter);
    }
}
