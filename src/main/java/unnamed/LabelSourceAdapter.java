/*
 * Wraps a LabelSource, answering label index 1 through resolveLabel and handing every other index
 * to the parent class's getLabel.
 */
package unnamed;

public final class LabelSourceAdapter extends DelegatingWrapper<LabelSource> {
  public LabelSourceAdapter(LabelSource source) {
    super(source);
  }

  @Override
  public final String getLabel(int i) {
    switch (i) {
      case 1:
        return resolveLabel(1);
      default:
        return super.getLabel(i);
    }
  }
}
