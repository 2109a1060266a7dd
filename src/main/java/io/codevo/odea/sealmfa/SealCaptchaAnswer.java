package io.codevo.odea.sealmfa;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import unnamed.a95;
import unnamed.bi0;
import unnamed.d91;
import unnamed.di0;
import unnamed.dw1;
import unnamed.el5;
import unnamed.eu0;
import unnamed.ht0;
import unnamed.iu0;
import unnamed.kf;
import unnamed.m85;
import unnamed.oh2;
import unnamed.rg0;
import unnamed.us2;
import unnamed.w85;

/**
 * Holds a captcha reply. answer must be non-null, because hashCode calls answer.hashCode()
 * directly. challengeToken may be null, since every use of it here checks for null.
 */
@w85
public final class SealCaptchaAnswer {
   public final String answer;
   public final String challengeToken;
   public static final Companion Companion = new Companion((iu0)null);

   // Used by the generated serializer; bit 0 marks "answer" as read, bit 1 "challengeToken".
   public SealCaptchaAnswer(int seen0, String answer, String challengeToken, a95 serializationConstructorMarker) {
      super();
      // Both bits must be set. Input missing either field is rejected here rather than producing a
      // half-filled object.
      if (3 != (seen0 & 3)) {
         kf.G(seen0, 3, SealCaptchaAnswerSerializer.descriptor);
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
      oh2.f(answer, "DbUvQHbAglGEEq_T3TV24ssMY3A_1_7V4jreYO_vMdk");
      this.answer = answer;
      this.challengeToken = challengeToken;
   }

   public final String component1() {
      return this.answer;
   }

   public final String component2() {
      return this.challengeToken;
   }

   public final SealCaptchaAnswer copy(String answer, String challengeToken) {
      oh2.f(answer, "DbUvQHbAglGEEq_T3TV24ssMY3A_1_7V4jreYO_vMdk");
      return new SealCaptchaAnswer(answer, challengeToken);
   }

   /**
    * Bit 0 of mask keeps self's answer and bit 1 keeps self's challengeToken. For example, mask 2
    * takes the new answer and keeps the old token.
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
      int result = this.answer.hashCode();
      // A null token adds 0, so ("a", null) hashes to 97 * 31 = 3007.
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
         if (!oh2.a(this.answer, otherAnswer.answer)) {
            return false;
         } else {
            return oh2.a(this.challengeToken, otherAnswer.challengeToken);
         }
      }
   }

   /**
    * Indices 0 and 1 here must match the order of the names added to the descriptor and the cases
    * in c(). Changing one without the others breaks round-tripping.
    */
   public static final void write$Self(SealCaptchaAnswer self, di0 output, m85 serialDesc) {
      oh2.f(self, "BsYEszKzhrbM6DVczyf__TqYt6elubOlUMA5xuuuOOQ");
      oh2.f(output, "4O6LtQaF4F-g9H7QQgOulT_f0FX1vSiS6hhlBCVPjDo");
      oh2.f(serialDesc, "q9GB_2QsbjB7U8wx7XtwTskDKWQIJaLJZUk56SYreXY");
      output.m(serialDesc, 0, self.answer);
      output.o(serialDesc, 1, el5.a, self.challengeToken);
   }

   public static final class SealCaptchaAnswerSerializer implements dw1<SealCaptchaAnswer> {
      public static final SealCaptchaAnswerSerializer INSTANCE;
      public static final m85 descriptor;

      @Override
      public us2<?>[] b() {
         return rg0.a;
      }

      @Override
      public us2<?>[] d() {
         return new us2[]{el5.a, eu0.i(el5.a)};
      }

      @Override
      public SealCaptchaAnswer c(ht0 decoder) {
         oh2.f(decoder, "yfvZFSt_8TdfBg7RTE-se2vocJs0zSDCrq-JYrEAwa0");
         m85 serialDesc = descriptor;
         bi0 composite = decoder.b(serialDesc);
         composite.o();
         boolean done = true;
         int seen0 = 0;
         String answer = null;
         Object challengeToken = null;

         // Fields may arrive in any order. The loop ends when the index is -1, and each read sets
         // its bit in seen0 for the constructor's check.
         while(done) {
            int idx = composite.v(serialDesc);
            switch (idx) {
               case -1:
                  done = false;
                  break;
               case 0:
                  answer = composite.j(serialDesc, 0);
                  seen0 |= 1;
                  break;
               case 1:
                  challengeToken = composite.p(serialDesc, 1, el5.a, challengeToken);
                  seen0 |= 2;
                  break;
               default:
                  // An index outside 0..1 aborts decoding instead of skipping the field.
                  throw new UnknownFieldException(idx);
            }
         }

         composite.a(serialDesc);
         // seen0 is passed on so that a missing field fails in the constructor.
         return new SealCaptchaAnswer(seen0, answer, (String)challengeToken, (a95)null);
      }

      @Override
      public void a(d91 encoder, SealCaptchaAnswer value) {
         oh2.f(encoder, "n_lMPrDB01C3YQHFU-bnDBF4uW_H_XOBguOeKj8bnr4");
         oh2.f(value, "zUJATVKtVcz6mspK3IKKpYAK2dOFoGcfvL9yQRgyBhk");
         m85 serialDesc = descriptor;
         di0 composite = encoder.b(serialDesc);
         SealCaptchaAnswer.write$Self(value, composite, serialDesc);
         composite.a(serialDesc);
      }

      @Override
      public m85 getDescriptor() {
         return descriptor;
      }

      static {
         INSTANCE = new SealCaptchaAnswerSerializer();
         // The serial name differs from this class's package and is the type name the descriptor
         // reports, so changing it changes the serialized name. The count 2 must equal the number
         // of names added below.
         PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("io.codevo.sealmfa.core.data.model.pin.SealCaptchaAnswer", INSTANCE, 2);
         pluginDescriptor.j("answer", false);
         pluginDescriptor.j("challengeToken", false);
         descriptor = pluginDescriptor;
      }
   }

   public static final class Companion {
      public final us2<SealCaptchaAnswer> serializer() {
         return SealCaptchaAnswerSerializer.INSTANCE;
      }

      public Companion() {
      }

      public Companion(iu0 constructorMarker) {
         this();
      }
   }
}
