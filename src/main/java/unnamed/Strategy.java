package unnamed;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses. GeneralUtils.createStrategy hands out one of its two kinds.
 */
public interface Strategy {
}
