/* Stand-in for two autolinked React Native library packages, picked by type (see LibraryPackage). */
package unnamed;

public final class FourteenthPackage extends LibraryPackage {
    public final int packageType;

    public FourteenthPackage(int packageType) {
        this.packageType = packageType;
    }
}
