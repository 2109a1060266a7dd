package unnamed;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses. GeneralUtils.findParentSurface looks for the nearest view of this type.
 */
public interface ParentSurface {
}
