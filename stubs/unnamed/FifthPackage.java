/* Stand-in for an autolinked React Native library package (see LibraryPackage). */
package unnamed;

public final class FifthPackage extends LibraryPackage {
}
