/*
 * Holds a required answer string and an optional challenge token as an immutable value with
 * value-based equality, positional accessors, copy helpers and a kotlinx.serialization serializer.
 * The Companion returns the single serializer instance. serialize opens a structure and delegates
 * field writing to write$Self. deserialize reads elements in whatever order the format reports
 * them and records each one seen in a bitmask. It then hands that mask to the marker constructor,
 * which fails unless both elements were present.
 */
package io.codevo.odea.sealmfa;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SealCaptchaAnswer {
   /**
    * Never null when built through the public constructor or copy, which both reject null; the
    * serializer writes it as a plain string element.
    */
   public final String answer;
   /**
    * May be null: hashCode maps null to 0, and the serializer writes it through a nullable
    * wrapper.
    */
   public final String challengeToken;
   /**
    * Entry point for serializer(); built through the marker overload with a null marker.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   // Used by the generated serializer; bit 0 marks "answer" as read, bit 1 "challengeToken".
   public SealCaptchaAnswer(int seen0, String answer, String challengeToken, SerializationConstructorMarker serializationConstructorMarker) {
      super();
      // Mask 3 means both bits are set. For example, input with only "answer" gives seen0 = 1, 1 &
      // 3 = 1 ≠ 3, so construction fails and reports the absent element against the descriptor.
      if (3 != (seen0 & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen0, 3, SealCaptchaAnswerSerializer.descriptor);
         // Not reached, because the call above always throws; this keeps the final fields from
         // being left unassigned on this path.
         throw null;
      }

      this.answer = answer;
      this.challengeToken = challengeToken;
   }

   // Intentionally empty.
   public static void answerAnnotations() {}

   // Intentionally empty.
   public static void challengeTokenAnnotations() {}

   public final String getAnswer() {
      return this.answer;
   }

   public final String getChallengeToken() {
      return this.challengeToken;
   }

   public SealCaptchaAnswer(String answer, String challengeToken) {
      super();
      // Throws NullPointerException for a null answer before any field is set; challengeToken is
      // not checked.
      Intrinsics.checkNotNullParameter(answer, "DbUvQHbAglGEEq_T3TV24ssMY3A_1_7V4jreYO_vMdk");
      this.answer = answer;
      this.challengeToken = challengeToken;
   }

   /**
    * Destructuring order is answer first, then challengeToken.
    */
   public final String component1() {
      return this.answer;
   }

   public final String component2() {
      return this.challengeToken;
   }

   public final SealCaptchaAnswer copy(String answer, String challengeToken) {
      Intrinsics.checkNotNullParameter(answer, "DbUvQHbAglGEEq_T3TV24ssMY3A_1_7V4jreYO_vMdk");
      return new SealCaptchaAnswer(answer, challengeToken);
   }

   /**
    * Bit 0 of mask keeps the current answer and bit 1 keeps the current token. For example, mask 2
    * with answer "x" copies to ("x", self.challengeToken).
    */
   public static SealCaptchaAnswer copy$default(SealCaptchaAnswer self, String answer, String challengeToken, int mask, Object handler) {
      if ((mask & 1) != 0) {
         answer = self.answer;
      }

      if ((mask & 2) != 0) {
         challengeToken = self.challengeToken;
      }

      return self.copy(answer, challengeToken);
   }

   @Override
   public String toString() {
      return "SealCaptchaAnswer(answer=" + this.answer + ", challengeToken=" + this.challengeToken + ")";
   }

   @Override
   public int hashCode() {
      // Matches equals: 31 × answer hash plus the token hash, or 0 when the token is null.
      int result = this.answer.hashCode();
      result = result * 31 + (this.challengeToken == null ? 0 : this.challengeToken.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SealCaptchaAnswer)) {
         return false;
      } else {
         SealCaptchaAnswer otherAnswer = (SealCaptchaAnswer)other;
         // Compares answer first, then the token with a null-aware check, so two null tokens are
         // equal.
         if (!Intrinsics.areEqual(this.answer, otherAnswer.answer)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.challengeToken, otherAnswer.challengeToken);
         }
      }
   }

   /**
    * Element indices 0 and 1 must match the descriptor order and the index switch in deserialize.
    */
   public static final void write$Self(SealCaptchaAnswer self, CompositeEncoder output, SerialDescriptor serialDesc) {
      Intrinsics.checkNotNullParameter(self, "BsYEszKzhrbM6DVczyf__TqYt6elubOlUMA5xuuuOOQ");
      Intrinsics.checkNotNullParameter(output, "4O6LtQaF4F-g9H7QQgOulT_f0FX1vSiS6hhlBCVPjDo");
      Intrinsics.checkNotNullParameter(serialDesc, "q9GB_2QsbjB7U8wx7XtwTskDKWQIJaLJZUk56SYreXY");
      output.encodeStringElement(serialDesc, 0, self.answer);
      // Written as a nullable element, so a null token is encoded as null rather than skipped.
      output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.challengeToken);
   }

   public static final class SealCaptchaAnswerSerializer implements GeneratedSerializer<SealCaptchaAnswer> {
      public static final SealCaptchaAnswerSerializer INSTANCE;
      public static final SerialDescriptor descriptor;

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // Array order matches element indices: a plain string at 0 and a nullable string at 1.
         return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
      }

      @Override
      public SealCaptchaAnswer deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "yfvZFSt_8TdfBg7RTE-se2vocJs0zSDCrq-JYrEAwa0");
         SerialDescriptor serialDesc = descriptor;
         CompositeDecoder composite = decoder.beginStructure(serialDesc);
         // The return value is not used; the index loop below handles both sequential and keyed
         // input.
         composite.decodeSequentially();
         // done stays true while elements remain; index -1 (end of structure) sets it false to
         // leave the loop.
         boolean done = true;
         int seen0 = 0;
         String answer = null;
         // Held as Object because the nullable decode returns a generic value; the previous value
         // is passed back in on each read.
         Object challengeToken = null;

         while(done) {
            int idx = composite.decodeElementIndex(serialDesc);
            switch (idx) {
               case -1:
                  done = false;
                  break;
               case 0:
                  answer = composite.decodeStringElement(serialDesc, 0);
                  seen0 |= 1;
                  break;
               case 1:
                  challengeToken = composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, challengeToken);
                  seen0 |= 2;
                  break;
               default:
                  // Any index other than -1, 0 or 1 is an element the descriptor does not declare.
                  throw new UnknownFieldException(idx);
            }
         }

         composite.endStructure(serialDesc);
         // seen0 is 3 when both elements were read; the constructor throws for any other mask.
         return new SealCaptchaAnswer(seen0, answer, (String)challengeToken, (SerializationConstructorMarker)null);
      }

      @Override
      public void serialize(Encoder encoder, SealCaptchaAnswer value) {
         Intrinsics.checkNotNullParameter(encoder, "n_lMPrDB01C3YQHFU-bnDBF4uW_H_XOBguOeKj8bnr4");
         Intrinsics.checkNotNullParameter(value, "zUJATVKtVcz6mspK3IKKpYAK2dOFoGcfvL9yQRgyBhk");
         SerialDescriptor serialDesc = descriptor;
         CompositeEncoder composite = encoder.beginStructure(serialDesc);
         // Field writing sits between beginStructure and endStructure, so every element lands
         // inside one structure.
         SealCaptchaAnswer.write$Self(value, composite, serialDesc);
         composite.endStructure(serialDesc);
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      static {
         INSTANCE = new SealCaptchaAnswerSerializer();
         // Declares 2 elements. The serial name string here, not the Java class name, is what
         // formats see.
         PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("io.codevo.sealmfa.core.data.model.pin.SealCaptchaAnswer", INSTANCE, 2);
         pluginDescriptor.addElement("answer", false);
         // false marks the element as required, so a missing token key fails the mask check even
         // though its value may be null.
         pluginDescriptor.addElement("challengeToken", false);
         descriptor = pluginDescriptor;
      }
   }

   public static final class Companion {
      /**
       * Always the same singleton instance.
       */
      public final KSerializer<SealCaptchaAnswer> serializer() {
         return SealCaptchaAnswerSerializer.INSTANCE;
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
