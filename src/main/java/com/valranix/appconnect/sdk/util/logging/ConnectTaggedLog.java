package com.valranix.appconnect.sdk.util.logging;

/**
 * Prefixes each message with a component tag and hands it to another logger.
 */
public class ConnectTaggedLog implements Logger {
    private final Logger logger;
    private final String tag;

    public ConnectTaggedLog(Logger logger, String tag) {
        this.logger = logger;
        this.tag = tag;
    }

    @Override
    public void verbose(String message) {
        logger.verbose("[" + tag + "] " + message);
    }

    @Override
    public void debug(String message) {
        logger.debug("[" + tag + "] " + message);
    }

    @Override
    public void error(String message) {
        logger.error("[" + tag + "] " + message);
    }

    @Override
    public void error(String message, Throwable throwable) {
        logger.error("[" + tag + "] " + message, throwable);
    }

    @Override
    public void error(String message, String detail) {
        logger.error("[" + tag + "] " + message, detail);
    }
}
