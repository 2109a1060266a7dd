package unnamed;

/** The converter of PackagePayload findings that the package providers name in @PayloadConverter. */
public final class PackagePayloadConverter {
}
