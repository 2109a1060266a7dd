package com.valranix.appconnect.sdk.core.event;

/**
 * Attributes of a custom event.
 */
public class Attributes extends AttributeBuilder<Attributes> {
}
