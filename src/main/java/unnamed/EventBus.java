package unnamed;

/** The Octopus event bus. SdkCore needs the type only; no caller of the built code uses its members yet. */
public class EventBus {
}
