/* Stand-in for two autolinked React Native library packages, picked by type (see LibraryPackage). */
package unnamed;

public final class FifteenthPackage extends LibraryPackage {
    public final int packageType;

    public FifteenthPackage(int packageType) {
        this.packageType = packageType;
    }
}
