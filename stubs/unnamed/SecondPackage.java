/* Stand-in for an autolinked React Native library package (see LibraryPackage). */
package unnamed;

public final class SecondPackage extends LibraryPackage {
}
