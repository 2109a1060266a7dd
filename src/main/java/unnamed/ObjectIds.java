/*
 * Holds constant object identifiers. Every constant except the root is derived from ROOT by branch
 * with a one- or two-part suffix. Interface fields are implicitly public, static and final, so
 * each constant is built once when the interface initializes.
 */
package unnamed;

/** Object identifiers under the 1.2.643.2.2 arc. */
public interface ObjectIds {
    /**
     * Declared first because every other initializer reads it, and the fields initialize in
     * textual order.
     */
    SequenceElementA ROOT = new SequenceElementA("1.2.643.2.2");
    SequenceElementA ARC_9 = ROOT.branch("9");
    SequenceElementA ARC_10 = ROOT.branch("10");
    /**
     * A suffix can hold several arcs, as 13.0 does here. Each constant's name repeats its suffix
     * with the dots turned into underscores.
     */
    SequenceElementA ARC_13_0 = ROOT.branch("13.0");
    SequenceElementA ARC_13_1 = ROOT.branch("13.1");
    SequenceElementA ARC_21 = ROOT.branch("21");
    SequenceElementA ARC_31_0 = ROOT.branch("31.0");
    SequenceElementA ARC_31_1 = ROOT.branch("31.1");
    SequenceElementA ARC_31_2 = ROOT.branch("31.2");
    SequenceElementA ARC_31_3 = ROOT.branch("31.3");
    SequenceElementA ARC_31_4 = ROOT.branch("31.4");
    /**
     * Declaration order does not follow arc order. Since each constant depends only on ROOT,
     * reordering these lines changes nothing.
     */
    SequenceElementA ARC_20 = ROOT.branch("20");
    SequenceElementA ARC_19 = ROOT.branch("19");
    SequenceElementA ARC_4 = ROOT.branch("4");
    SequenceElementA ARC_3 = ROOT.branch("3");
    SequenceElementA ARC_30_1 = ROOT.branch("30.1");
    SequenceElementA ARC_32_2 = ROOT.branch("32.2");
    SequenceElementA ARC_32_3 = ROOT.branch("32.3");
    SequenceElementA ARC_32_4 = ROOT.branch("32.4");
    SequenceElementA ARC_32_5 = ROOT.branch("32.5");
    SequenceElementA ARC_33_1 = ROOT.branch("33.1");
    SequenceElementA ARC_33_2 = ROOT.branch("33.2");
    SequenceElementA ARC_33_3 = ROOT.branch("33.3");
    SequenceElementA ARC_35_1 = ROOT.branch("35.1");
    SequenceElementA ARC_35_2 = ROOT.branch("35.2");
    SequenceElementA ARC_35_3 = ROOT.branch("35.3");
    SequenceElementA ARC_36_0 = ROOT.branch("36.0");
    SequenceElementA ARC_36_1 = ROOT.branch("36.1");
    SequenceElementA ARC_96 = ROOT.branch("96");
    SequenceElementA ARC_98 = ROOT.branch("98");
}
