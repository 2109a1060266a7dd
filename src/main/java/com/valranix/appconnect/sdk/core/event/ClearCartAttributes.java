package com.valranix.appconnect.sdk.core.event;

public class ClearCartAttributes extends AttributeBuilder<ClearCartAttributes> {
}
