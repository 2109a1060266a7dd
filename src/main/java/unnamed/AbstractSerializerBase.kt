/*
 * Abstract class that subclasses SerializerBase and adds no members of its own.
 */
package unnamed

public abstract class AbstractSerializerBase : SerializerBase()
