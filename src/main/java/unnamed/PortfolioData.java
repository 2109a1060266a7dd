package unnamed;

/** How a portfolio is shown: its name, colour code and image. */
public final class PortfolioData {
    public final String name;
    public final String colorCode;
    public final String imageUrl;

    public PortfolioData(String name, String colorCode, String imageUrl) {
        this.name = name;
        this.colorCode = colorCode;
        this.imageUrl = imageUrl;
    }
}
