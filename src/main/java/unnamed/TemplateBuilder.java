/*
 * Accumulates element groups in insertion order and builds a Template from them together with a
 * symbol table. Single entries, sequences and parallel key/value arrays each become one
 * ElementGroup. String values are first turned into SequenceElementB through the table's
 * findField. The builder is mutable and every add method returns this for chaining.
 */
package unnamed;

import java.util.Vector;

public class TemplateBuilder {
   public Vector elements;
   public SymbolTable algorithmParams;

   public TemplateBuilder() {
      // Falls back to the shared DefaultSymbolTable instance when no table is given.
      this(DefaultSymbolTable.INSTANCE);
   }

   public TemplateBuilder(SymbolTable params) {
      this.elements = new Vector();
      this.algorithmParams = params;
   }

   public Template build() {
      int len = this.elements.size();
      ElementGroup[] arr = new ElementGroup[len];

      // Copies references in insertion order into a new array, so later adds do not change a
      // template already built.
      for(int i = 0; i != len; ++i) {
         arr[i] = (ElementGroup)this.elements.elementAt(i);
      }

      return new Template(this.algorithmParams, arr);
   }

   public TemplateBuilder addString(SequenceElementA key, String value) {
      return this.addElement(key, this.algorithmParams.findField(key, value));
   }

   public TemplateBuilder addElement(SequenceElementA key, SequenceElementB value) {
      this.elements.addElement(new ElementGroup(key, value));
      return this;
   }

   public TemplateBuilder addSequence(DualFieldSequence sequence) {
      this.elements.addElement(new ElementGroup(sequence));
      return this;
   }

   public TemplateBuilder addMultiString(SequenceElementA[] keys, String[] values) {
      // keys and values need the same length: fewer keys fail in this loop, more keys fail in
      // addMultiElement.
      int len = values.length;
      SequenceElementB[] valuePatterns = new SequenceElementB[len];

      for(int i = 0; i != len; ++i) {
         valuePatterns[i] = this.algorithmParams.findField(keys[i], values[i]);
      }

      return this.addMultiElement(keys, valuePatterns);
   }

   public TemplateBuilder addMultiElement(SequenceElementA[] keys, SequenceElementB[] valuePatterns) {
      DualFieldSequence[] fs = new DualFieldSequence[keys.length];

      // Pairs keys[i] with valuePatterns[i]; valuePatterns must have at least keys.length entries.
      for(int i = 0; i != keys.length; ++i) {
         fs[i] = new DualFieldSequence(keys[i], valuePatterns[i]);
      }

      return this.addMultiSequence(fs);
   }

   public TemplateBuilder addMultiSequence(DualFieldSequence[] sequences) {
      // The whole array becomes a single group, whereas addSequence adds a group for one sequence.
      this.elements.addElement(new ElementGroup(sequences));
      return this;
   }
}
