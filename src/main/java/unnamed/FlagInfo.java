package unnamed;

/** A finding of the flag check (its entries carry only their title and description). */
public final class FlagInfo {
}
