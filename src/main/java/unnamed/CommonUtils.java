/*
 * Groups unrelated static helpers with one stateless object that implements several interfaces.
 * The largest group is carry-less polynomial arithmetic on five 64-bit words. gf255Multiply
 * unpacks values into 57-bit limbs, multiplies them block by block with gf2mMultiplyBlock and
 * recombines the blocks. gf255Reduce then folds the product back to 283 bits, and squaring goes
 * through gf255Expand before the same reduction. Other helpers map biometric error codes to
 * strings, escape bytes, parse degree/minute/second text, build fit matrices, classify colors,
 * fill MediaFormat entries and lazily create three process-wide objects under class locks. The
 * instance methods return fixed descriptors, parsers or states, register encoders, or do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.protobuf.Descriptors;
import com.dratelix.odeabank.R;

import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlinx.serialization.MissingFieldException;

/**
 * Every field of the class is static, so its instance methods share no per-object state and any
 * instance behaves the same. Most interface methods either return a fixed object or are empty.
 */
public final class CommonUtils implements ListenerHost, Versioned, Lifecycle2, ProtoMethodDescriptorSupplier, ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier, StateHolder, Cacheable {

   /**
    * INSTANCE, instanceD and instanceE are three distinct objects built once at class load. Since
    * no instance state exists, they are interchangeable.
    */
   public static final CommonUtils INSTANCE;
   public static final int[] lottieAttrs;
   public static final long[] sealedLongs;
   public static final CommonUtils instanceD;
   public static final CommonUtils instanceE;
   public static final AdapterFactory typeAdapterFactory;
   public static final JsonCodec jsonCodec;
   public static final ProtectedValue sealedValueH;
   public static final ProtectedValue sealedValueI;
   public static final ProtectedValue sealedValueJ;
   public static final ProtectedValue sealedValueK;
   public static final ProtectedValue sealedValueL;
   public static final ProtectedValue sealedValueM;
   public static final ProtectedValue sealedValueN;
   public static final ProtectedValue sealedValueO;
   public static final ProtectedValue sealedValueP;
   public static final ProtectedValue sealedValueQ;
   public static final ProtectedValue sealedValueR;
   public static final ProtectedValue sealedValueS;

   static {
      INSTANCE = new CommonUtils();
      // The attribute ids are stored in a fixed order, so a position in this array always refers
      // to the same attribute.
      lottieAttrs = new int[]{R.attr.lottie_asyncUpdates, R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition,
              R.attr.lottie_clipTextToBoundingBox, R.attr.lottie_clipToCompositionBounds, R.attr.lottie_colorFilter,
              R.attr.lottie_defaultFontFileExtension, R.attr.lottie_enableMergePathsForKitKatAndAbove,
              R.attr.lottie_fallbackRes, R.attr.lottie_fileName, R.attr.lottie_ignoreDisabledSystemAnimations,
              R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes,
              R.attr.lottie_renderMode, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode, R.attr.lottie_speed,
              R.attr.lottie_url, R.attr.lottie_useCompositionFrameRate};
      sealedLongs = new long[]{878416384462358536L, 3513665537849438403L, -9076969306111048948L,
              585610922974906400L, 34087042L};
      instanceD = new CommonUtils();
      instanceE = new CommonUtils();
      typeAdapterFactory = new AdapterFactory();
      jsonCodec = new JsonCodec();
      sealedValueH = new ProtectedValue("OfephxlSYzuqZ1PjfVLA", 0);
      sealedValueI = new ProtectedValue("FcAKcjVlwM6GUPMBR3tyM4Tw", 0);
      sealedValueJ = new ProtectedValue("57eB0ccSS210J3yqrg4=", 0);
      sealedValueK = new ProtectedValue("/sdGGd5ijKVtV6hR7l0pSW7z8LGdJbFPsy7m", 0);
      sealedValueL = new ProtectedValue("NZiNZhU9R9qmCHk1ZyPvJ6moJ9IV", 0);
      sealedValueM = new ProtectedValue("LtbpRQ5zI/m9RgINPkyGFb7iX+1NJhYObxNfJiyORlg=", 0);
      sealedValueN = new ProtectedValue("zBKTXOy3WeBfgmcHlKLvVXI6OfHn", 0);
      sealedValueO = new ProtectedValue("9q7U2dYLHmVlPieKqhiwmCSpeGzMai2Q", 0);
      sealedValueP = new ProtectedValue("1s9idfZqqMlFX5QLhDcNMErjxA==", 0);
      sealedValueQ = new ProtectedValue("XV0EPH34zoDOzfZvD+Z8fcxt6rNqm/c=", 0);
      sealedValueR = new ProtectedValue("NHUn/BTQ7UCn5cSBfMxfsbtQllNVpd6rf/iHjjAl3fdDsATu2U+UeA==", 0);
      sealedValueS = new ProtectedValue("+qyje9oJacdpPGsoqBfbOmucTeTdaUUxr2UTAeXzWDKEc5xgW4AItnwHfQWmFMpiJ44JzNE4Dji1YAIG6/AHL8A=", 0);
   }

   /**
    * Returns "" for a null context and never throws for an unknown code. Unknown codes are logged
    * under the "BiometricUtils" tag and fall back to the generic error message.
    */
   public static String biometricErrorString(int errorCode, Context context) {
      if (context == null) {
         return "";
      } else if (errorCode != 1) {
         // Codes 7 and 9 both skip the switch and reach the shared lockout message below, so they
         // produce identical text.
         if (errorCode != 7) {
            if (errorCode != 9) {
               switch (errorCode) {
                  case 10:
                     return context.getString(R.string.fingerprint_error_user_canceled);
                  case 11:
                     return context.getString(R.string.fingerprint_error_no_fingerprints);
                  case 12:
                     return context.getString(R.string.fingerprint_error_hw_not_present);
                  // Any code other than 1, 7, 9, 10, 11 or 12 lands here. For example, 5 logs
                  // "Unknown error code: 5" and returns the default message.
                  default:
                     StringBuilder message = new StringBuilder();
                     message.append("Unknown error code: ");
                     message.append(errorCode);
                     Log.e("BiometricUtils", message.toString());
                     return context.getString(R.string.default_error_msg);
               }
            }
         }

         return context.getString(R.string.fingerprint_error_lockout);
      } else {
         return context.getString(R.string.fingerprint_error_hw_not_available);
      }
   }

   // Takes the hint text from the nearest parent that provides one.
   public static void applyHintFromParent(InputConnection connection, EditorInfo info, View view) {
      // Only runs when a connection exists and no hint is set yet, so an explicit hint is never
      // overwritten. info is read only after connection passes the null check, but it must then be
      // non-null.
      if (connection != null && info.hintText == null) {
         // The walk stops at the first ancestor that is not a View. The nearest HintProvider wins
         // even if it returns a null hint, because the method returns immediately.
         for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof HintProvider) {
               info.hintText = ((HintProvider) parent).getHint();
               return;
            }
         }
      }
   }

   /**
    * The button is both disabled and dimmed to half opacity. Nothing here restores either, so
    * re-enabling must also reset the alpha.
    */
   public static final void disableButton(Button button) {
      button.setEnabled(false);
      button.setAlpha(0.5F);
   }

   /**
    * Words 0 to 3 each fill an output pair at offsets 0, 2, 4 and 6, and word 4 fills output[8],
    * producing the nine-word form that gf255Reduce expects.
    */
   public static void gf255Expand(long[] input, long[] output) {
      for(int index = 0; index < 4; ++index) {
         Hexadecimal.spreadBits(input[index], output, index << 1);
      }

      long top = input[4];
      // The int cast keeps only the low 32 bits of word 4. A reduced value holds just 27 bits
      // there, so nothing is dropped.
      output[8] = Hexadecimal.spreadLowBits((int)top);
   }

   // Karatsuba-style multiplication of two 5-word field elements into a 10-word product.
   public static void gf255Multiply(long[] x, long[] y, long[] zz) {
      // Both operands are copied into 57-bit limbs, so the caller's x, y and zz may be the same
      // array.
      long[] a = new long[5];
      long[] b = new long[5];
      gf255Unpack(x, a);
      gf255Unpack(y, b);
      // Products are stored as two-word pairs. Offsets 0 to 8 hold the five single-limb products,
      // and offsets 10 to 25 hold products of XORed limb sums. All thirteen are combined below.
      long[] p = new long[26];
      // Each single-limb product a[i]*b[i] goes to offset 2*i, with its low 57 bits first and its
      // high bits second.
      gf2mMultiplyBlock(a[0], b[0], p, 0);
      gf2mMultiplyBlock(a[1], b[1], p, 2);
      gf2mMultiplyBlock(a[2], b[2], p, 4);
      gf2mMultiplyBlock(a[3], b[3], p, 6);
      gf2mMultiplyBlock(a[4], b[4], p, 8);
      long a0 = a[0];
      long a01 = a0 ^ a[1];
      long b0 = b[0];
      long b01 = b0 ^ b[1];
      long a2 = a[2];
      long a02 = a0 ^ a2;
      long b2 = b[2];
      long b02 = b0 ^ b2;
      long a4 = a[4];
      long a24 = a2 ^ a4;
      long b4 = b[4];
      long b24 = b2 ^ b4;
      long a3 = a[3];
      long a34 = a3 ^ a4;
      long b3 = b[3];
      long b34 = b3 ^ b4;
      // These four products use sums of three or more limbs. Their pairs at offsets 18 to 25 are
      // combined with the diagonal pairs to recover the middle coefficients.
      gf2mMultiplyBlock(a02 ^ a3, b02 ^ b3, p, 18);
      gf2mMultiplyBlock(a24 ^ a[1], b24 ^ b[1], p, 20);
      long a0134 = a01 ^ a34;
      long b0134 = b01 ^ b34;
      long a01234 = a0134 ^ a[2];
      long b01234 = b[2] ^ b0134;
      gf2mMultiplyBlock(a0134, b0134, p, 22);
      gf2mMultiplyBlock(a01234, b01234, p, 24);
      // Products of two-limb sums fill offsets 10 to 17. Together with the diagonals, they yield
      // the cross terms such as a0*b1 ^ a1*b0.
      gf2mMultiplyBlock(a01, b01, p, 10);
      gf2mMultiplyBlock(a02, b02, p, 12);
      gf2mMultiplyBlock(a24, b24, p, 14);
      gf2mMultiplyBlock(a34, b34, p, 16);
      // c0 to c9 are the ten coefficients of the product, each aligned at bit 57*k. The early
      // writes to zz are all replaced by the repacking at the end.
      long c0 = zz[0] = p[0];
      long c9 = p[9];
      zz[9] = c9;
      long p0 = p[0];
      long p01 = p[1] ^ p0;
      long p012 = p01 ^ p[2];
      long c1 = p012 ^ p[10];
      zz[1] = c1;
      long p34 = p[3] ^ p[4];
      long c2 = p012 ^ (p34 ^ (p[11] ^ p[12]));
      zz[2] = c2;
      long p56 = p[5] ^ p[6];
      long p8 = p[8];
      long lowSum = p01 ^ p34 ^ p56 ^ p8;
      long p1314 = p[13] ^ p[14];
      long p18 = p[18];
      long p22 = p[22];
      long p24 = p[24];
      long c3 = lowSum ^ p1314 ^ (p18 ^ p22 ^ p24);
      zz[3] = c3;
      long p78 = p[7] ^ p8;
      long p9 = p[9];
      long p789 = p78 ^ p9;
      long c8 = p789 ^ p[17];
      zz[8] = c8;
      long c7 = p789 ^ p56 ^ (p[15] ^ p[16]);
      zz[7] = c7;
      long p1920 = p[19] ^ p[20];
      long p25 = p[25];
      long p23 = p[23];
      long highSum = p1920 ^ (p25 ^ p24);
      long c4 = highSum ^ (p18 ^ p23) ^ (c7 ^ c1);
      zz[4] = c4;
      long p21 = p[21];
      long c5 = highSum ^ (c2 ^ c8) ^ (p21 ^ p22);
      zz[5] = c5;
      long c6 = p0 ^ lowSum ^ p9 ^ p1314 ^ p21 ^ p23 ^ p25;
      zz[6] = c6;
      // Repacks 57-bit-aligned coefficients into 64-bit words. For example, c2 starts at bit 114 =
      // 64 + 50, so c2 << 50 goes into word 1 and c2 >>> 14 into word 2. c9 starts at bit 513, so
      // only its top bit spills into zz[9].
      zz[0] = c0 ^ c1 << 57;
      zz[1] = c1 >>> 7 ^ c2 << 50;
      zz[2] = c2 >>> 14 ^ c3 << 43;
      zz[3] = c3 >>> 21 ^ c4 << 36;
      zz[4] = c4 >>> 28 ^ c5 << 29;
      zz[5] = c5 >>> 35 ^ c6 << 22;
      zz[6] = c6 >>> 42 ^ c7 << 15;
      zz[7] = c7 >>> 49 ^ c8 << 8;
      zz[8] = c8 >>> 56 ^ c9 << 1;
      zz[9] = c9 >>> 63;
   }

   /**
    * Reduces a nine-word value modulo x^283 + x^12 + x^7 + x^5 + 1. Each bit at position 283 + j
    * is XORed back in at j, j + 5, j + 7 and j + 12. For word 5 this gives shifts of 320 - 283 =
    * 37, 42, 44 and 49. All inputs are read into locals first, so output may alias input.
    */
   public static void gf255Reduce(long[] input, long[] output) {
      long x0 = input[0];
      long x1 = input[1];
      long x2 = input[2];
      long x3 = input[3];
      long x4 = input[4];
      long x5 = input[5];
      long x6 = input[6];
      long x7 = input[7];
      long x8 = input[8];
      // Word 8 starts at bit 512, and its bits land at 229 + j, which is word 3 from bit 37. The
      // part that spills past bit 63 is folded into word 4 here, before word 4's own overflow is
      // handled.
      long top = x4 ^ (x8 >>> 27 ^ x8 >>> 22 ^ x8 >>> 20 ^ x8 >>> 15);
      // The bits of word 4 at or above bit 27 sit at positions 283 and up. They go through a
      // second fold into word 0 at shifts 0, 5, 7 and 12. This second fold is what keeps the
      // result within 283 bits.
      long carry = top >>> 27;
      output[0] = x0 ^ (x5 << 37 ^ x5 << 42 ^ x5 << 44 ^ x5 << 49) ^ carry ^ carry << 5 ^ carry << 7 ^ carry << 12;
      output[1] = x1 ^ (x6 << 37 ^ x6 << 42 ^ x6 << 44 ^ x6 << 49) ^ (x5 >>> 27 ^ x5 >>> 22 ^ x5 >>> 20 ^ x5 >>> 15);
      output[2] = x2 ^ (x7 << 37 ^ x7 << 42 ^ x7 << 44 ^ x7 << 49) ^ (x6 >>> 27 ^ x6 >>> 22 ^ x6 >>> 20 ^ x6 >>> 15);
      output[3] = x3 ^ (x8 << 37 ^ x8 << 42 ^ x8 << 44 ^ x8 << 49) ^ (x7 >>> 27 ^ x7 >>> 22 ^ x7 >>> 20 ^ x7 >>> 15);
      // Keeping 27 bits of word 4 gives 4*64 + 27 = 283 bits, the reduced width that every other
      // routine here assumes.
      output[4] = 0x7ffffffL & top;
   }

   /**
    * Expanding before reducing yields the square without a general multiplication. A nine-word
    * buffer fits the at most 565-bit intermediate.
    */
   public static void gf255Square(long[] x, long[] z) {
      long[] expanded = new long[9];
      gf255Expand(x, expanded);
      gf255Reduce(expanded, z);
   }

   /**
    * Squares n times, so the result is x raised to 2^n. The first squaring is unconditional, so n
    * of 0 or below still squares once. For example, n = 3 runs one square before the loop and two
    * inside it.
    */
   public static void gf255SquareTimes(long[] x, int n, long[] z) {
      long[] expanded = new long[9];
      gf255Expand(x, expanded);
      gf255Reduce(expanded, z);
      --n;

      // Reuses one scratch buffer for every round. z is both read and overwritten, which is safe
      // because gf255Expand copies it out first.
      while(n > 0) {
         gf255Expand(z, expanded);
         gf255Reduce(expanded, z);
         --n;
      }

   }

   /**
    * Always throws. The missing fields are the bits set in goldenMask but clear in seenMask, and
    * each bit index maps to an element name through the descriptor.
    */
   public static final void throwMissingFields(int seenMask, int goldenMask, SerialDescriptorLike descriptor) {
      ArrayList missingFields = new ArrayList<>();
      // For example, seen = 0b101 and golden = 0b111 give missingBits = 0b010, so only element 1
      // is reported.
      int missingBits = ~seenMask & goldenMask;

      // Only the first 32 element indexes can be checked, because the masks are ints. Higher
      // indexes are never reported.
      for(int index = 0; index < 32; ++index) {
         if ((missingBits & 1) != 0) {
            missingFields.add(descriptor.getElementName(index));
         }

         missingBits >>>= 1;
      }

      String serialName = descriptor.getSerialName();
      // Exactly one missing field gets the singular wording. Any other count, including zero,
      // lists the whole collection in the plural form.
      String message = missingFields.size() == 1
              ? "Field '" + (String) missingFields.get(0) + "' is required for type with serial name '" + serialName + "', but it was missing"
              : "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing";
      throw new MissingFieldException(missingFields, message, (Throwable)null);
   }

   /**
    * Creates a new DimensionsParser on every call, so callers never share parser state.
    */
   @Override
   public io.codevo.odea.octopus.internal.Parser getFlow() {
      DimensionsParser parser = new DimensionsParser();
      return (io.codevo.odea.octopus.internal.Parser)parser;
   }

   @Override
   public HolderState getDefaultState() {
      return (HolderState)EmptyHolderState.INSTANCE;
   }

   /**
    * The name comes from the remote config entry at call time and is cast to String. A non-String
    * value would throw ClassCastException here.
    */
   @Override
   public String getName() {
      return (String) RemoteConfigKeys.NAME_ENTRY.value();
   }

   @Override
   public Descriptors.FileDescriptor getFileDescriptor() {
      return ActivatorProto.descriptor;
   }

   /**
    * Each message class is paired with one encoder. Most use their own same-numbered encoder,
    * while a few share differently named encoders. The order of calls matters only if the registry
    * treats a repeated class specially.
    */
   public void registerSerializers(EncoderRegistry registry) {
      registry.register(BarcodeScannerComponents.class, BarcodeScannerComponentsEncoder.INSTANCE);
      registry.register(TelemetryMessage002.class, TelemetryMessage002Encoder.INSTANCE);
      registry.register(TelemetryMessage003.class, TelemetryMessage003Encoder.INSTANCE);
      registry.register(TelemetryMessage004.class, TelemetryMessage004Encoder.INSTANCE);
      registry.register(TelemetryMessage005.class, TelemetryMessage005Encoder.INSTANCE);
      registry.register(TelemetryMessage006.class, TelemetryMessage006Encoder.INSTANCE);
      registry.register(TelemetryMessage007.class, TelemetryMessage007Encoder.INSTANCE);
      registry.register(TelemetryMessage008.class, TelemetryMessage008Encoder.INSTANCE);
      registry.register(ScanOptions.class, ScanOptionsEncoder.INSTANCE);
      registry.register(TelemetryMessage010.class, TelemetryMessage010Encoder.INSTANCE);
      registry.register(TelemetryMessage011.class, TelemetryMessage011Encoder.INSTANCE);
      registry.register(TelemetryMessage012.class, TelemetryMessage012Encoder.INSTANCE);
      registry.register(TelemetryMessage013.class, TelemetryMessage013Encoder.INSTANCE);
      registry.register(TelemetryMessage014.class, TelemetryMessage014Encoder.INSTANCE);
      registry.register(TelemetryMessage015.class, TelemetryMessage015Encoder.INSTANCE);
      registry.register(TelemetryMessage016.class, TelemetryMessage016Encoder.INSTANCE);
      registry.register(TelemetryMessage017.class, TelemetryMessage017Encoder.INSTANCE);
      registry.register(TelemetryMessage018.class, TelemetryMessage018Encoder.INSTANCE);
      registry.register(TelemetryMessage019.class, TelemetryMessage019Encoder.INSTANCE);
      registry.register(TelemetryMessage020.class, TelemetryMessage020Encoder.INSTANCE);
      registry.register(TelemetryMessage021.class, TelemetryMessage021Encoder.INSTANCE);
      registry.register(TelemetryMessage022.class, TelemetryMessage022Encoder.INSTANCE);
      registry.register(TelemetryMessage023.class, TelemetryMessage023Encoder.INSTANCE);
      registry.register(TelemetryMessage024.class, TelemetryMessage024Encoder.INSTANCE);
      registry.register(TelemetryMessage025.class, TelemetryMessage025Encoder.INSTANCE);
      registry.register(TelemetryMessage026.class, TelemetryMessage026Encoder.INSTANCE);
      registry.register(TelemetryMessage027.class, TelemetryMessage027Encoder.INSTANCE);
      registry.register(TelemetryMessage028.class, TelemetryMessage028Encoder.INSTANCE);
      registry.register(TelemetryMessage029.class, TelemetryMessage029Encoder.INSTANCE);
      registry.register(TelemetryMessage030.class, TelemetryMessage030Encoder.INSTANCE);
      registry.register(TelemetryMessage031.class, TelemetryMessage031Encoder.INSTANCE);
      registry.register(TelemetryMessage032.class, TelemetryMessage032Encoder.INSTANCE);
      registry.register(TelemetryMessage033.class, TelemetryMessage033Encoder.INSTANCE);
      registry.register(TelemetryMessage034.class, TelemetryMessage034Encoder.INSTANCE);
      registry.register(TelemetryMessage035.class, TelemetryMessage035Encoder.INSTANCE);
      registry.register(TelemetryMessage036.class, TelemetryMessage036Encoder.INSTANCE);
      registry.register(TelemetryMessage037.class, TelemetryMessage037Encoder.INSTANCE);
      registry.register(TelemetryMessage038.class, TelemetryMessage038Encoder.INSTANCE);
      registry.register(TelemetryMessage039.class, TelemetryMessage039Encoder.INSTANCE);
      registry.register(TelemetryMessage040.class, TelemetryMessage040Encoder.INSTANCE);
      registry.register(TelemetryMessage041.class, TelemetryMessage041Encoder.INSTANCE);
      registry.register(TelemetryMessage042.class, TelemetryMessage042Encoder.INSTANCE);
      registry.register(TelemetryMessage043.class, TelemetryMessage043Encoder.INSTANCE);
      registry.register(TelemetryMessage044.class, TelemetryMessage044Encoder.INSTANCE);
      registry.register(TelemetryMessage045.class, TelemetryMessage045Encoder.INSTANCE);
      registry.register(TelemetryMessage046.class, TelemetryMessage046Encoder.INSTANCE);
      registry.register(TelemetryMessage047.class, TelemetryMessage047Encoder.INSTANCE);
      registry.register(TelemetryMessage048.class, TelemetryMessage048Encoder.INSTANCE);
      registry.register(TelemetryMessage049.class, TelemetryMessage049Encoder.INSTANCE);
      registry.register(TelemetryMessage050.class, TelemetryMessage050Encoder.INSTANCE);
      registry.register(TelemetryMessage051.class, TelemetryMessage051Encoder.INSTANCE);
      registry.register(TelemetryMessage052.class, TelemetryMessage052Encoder.INSTANCE);
      registry.register(TelemetryMessage053.class, TelemetryMessage053Encoder.INSTANCE);
      registry.register(TelemetryMessage054.class, TelemetryMessage054Encoder.INSTANCE);
      registry.register(TelemetryMessage055.class, TelemetryMessage055Encoder.INSTANCE);
      registry.register(TelemetryMessage056.class, TelemetryMessage056Encoder.INSTANCE);
      registry.register(TelemetryMessage057.class, TelemetryMessage057Encoder.INSTANCE);
      registry.register(TelemetryMessage058.class, TelemetryMessage058Encoder.INSTANCE);
      registry.register(TelemetryMessage059.class, TelemetryMessage059Encoder.INSTANCE);
      registry.register(TelemetryMessage060.class, TelemetryMessage060Encoder.INSTANCE);
      registry.register(TelemetryMessage061.class, TelemetryMessage061Encoder.INSTANCE);
      registry.register(TelemetryMessage062.class, TelemetryMessage062Encoder.INSTANCE);
      registry.register(TelemetryMessage063.class, TelemetryMessage063Encoder.INSTANCE);
      registry.register(TelemetryMessage064.class, TelemetryMessage064Encoder.INSTANCE);
      registry.register(TelemetryMessage065.class, TelemetryMessage065Encoder.INSTANCE);
      registry.register(TelemetryMessage066.class, TelemetryMessage066Encoder.INSTANCE);
      registry.register(TelemetryMessage067.class, TelemetryMessage067Encoder.INSTANCE);
      registry.register(TelemetryMessage068.class, TelemetryMessage068Encoder.INSTANCE);
      registry.register(TelemetryMessage069.class, TelemetryMessage069Encoder.INSTANCE);
      registry.register(TelemetryMessage070.class, TelemetryMessage070Encoder.INSTANCE);
      registry.register(TelemetryMessage071.class, TelemetryMessage071Encoder.INSTANCE);
      registry.register(TelemetryMessage072.class, TelemetryMessage072Encoder.INSTANCE);
      registry.register(TelemetryMessage073.class, TelemetryMessage073Encoder.INSTANCE);
      registry.register(TelemetryMessage074.class, TelemetryMessage074Encoder.INSTANCE);
      registry.register(TelemetryMessage075.class, TelemetryMessage075Encoder.INSTANCE);
      registry.register(TelemetryMessage076.class, TelemetryMessage076Encoder.INSTANCE);
      registry.register(TelemetryMessage077.class, TelemetryMessage077Encoder.INSTANCE);
      registry.register(TelemetryMessage078.class, TelemetryMessage078Encoder.INSTANCE);
      // TelemetryMessage079 uses DefaultSchemaEncoder rather than a message-specific encoder.
      // Later lines make similar exceptions.
      registry.register(TelemetryMessage079.class, DefaultSchemaEncoder.INSTANCE);
      registry.register(TelemetryMessage080.class, TelemetryMessage080Encoder.INSTANCE);
      registry.register(TelemetryMessage081.class, TelemetryMessage081Encoder.INSTANCE);
      registry.register(TelemetryMessage082.class, TelemetryMessage082Encoder.INSTANCE);
      registry.register(TelemetryMessage083.class, TelemetryMessage083Encoder.INSTANCE);
      registry.register(TelemetryMessage084.class, TelemetryMessage084Encoder.INSTANCE);
      registry.register(TelemetryMessage085.class, TelemetryMessage085Encoder.INSTANCE);
      registry.register(TelemetryMessage086.class, TelemetryMessage086Encoder.INSTANCE);
      registry.register(TelemetryMessage087.class, ProtoEncoderConfig.INSTANCE);
      registry.register(TelemetryMessage088.class, TelemetryMessage088Encoder.INSTANCE);
      registry.register(TelemetryMessage089.class, Mt7ObjectEncoder.INSTANCE);
      registry.register(TelemetryMessage090.class, ProtoEncoderConfig3.INSTANCE);
      registry.register(TelemetryMessage091.class, TelemetryMessage091Encoder.INSTANCE);
      registry.register(TelemetryMessage092.class, TelemetryMessage092Encoder.INSTANCE);
      registry.register(TelemetryMessage093.class, TelemetryMessage093Encoder.INSTANCE);
      registry.register(TelemetryMessage094.class, TelemetryMessage094Encoder.INSTANCE);
      registry.register(TelemetryMessage095.class, TelemetryMessage095Encoder.INSTANCE);
      registry.register(TelemetryMessage096.class, TelemetryMessage096Encoder.INSTANCE);
      registry.register(TelemetryMessage097.class, TelemetryMessage097Encoder.INSTANCE);
      registry.register(TelemetryMessage098.class, TelemetryMessage098Encoder.INSTANCE);
      registry.register(TelemetryMessage099.class, TelemetryMessage099Encoder.INSTANCE);
      registry.register(TelemetryMessage100.class, MetadataEncoder.INSTANCE);
      registry.register(TelemetryMessage101.class, TelemetryMessage101Encoder.INSTANCE);
      registry.register(TelemetryMessage102.class, TelemetryMessage102Encoder.INSTANCE);
      registry.register(TelemetryMessage103.class, TelemetryMessage103Encoder.INSTANCE);
      registry.register(TelemetryMessage104.class, TelemetryMessage104Encoder.INSTANCE);
      registry.register(TelemetryMessage105.class, TelemetryMessage105Encoder.INSTANCE);
      registry.register(TelemetryMessage106.class, TelemetryMessage106Encoder.INSTANCE);
      registry.register(TelemetryMessage107.class, TelemetryMessage107Encoder.INSTANCE);
      registry.register(TelemetryMessage108.class, TelemetryMessage108Encoder.INSTANCE);
      registry.register(TelemetryMessage109.class, TelemetryMessage109Encoder.INSTANCE);
      registry.register(TelemetryMessage110.class, TelemetryMessage110Encoder.INSTANCE);
      registry.register(TelemetryMessage111.class, MetricEncoderConfig.INSTANCE);
      registry.register(TelemetryMessage112.class, TelemetryMessage112Encoder.INSTANCE);
      registry.register(TelemetryMessage113.class, TelemetryMessage113Encoder.INSTANCE);
      registry.register(TelemetryMessage114.class, TelemetryMessage114Encoder.INSTANCE);
      registry.register(TelemetryMessage115.class, TelemetryMessage115Encoder.INSTANCE);
      registry.register(TelemetryMessage116.class, TelemetryMessage116Encoder.INSTANCE);
      registry.register(TelemetryMessage117.class, TelemetryMessage117Encoder.INSTANCE);
      registry.register(TelemetryMessage118.class, Mt7SchemaWriter.INSTANCE);
      registry.register(TelemetryMessage119.class, TelemetryMessage119Encoder.INSTANCE);
      registry.register(TelemetryMessage120.class, BarcodeEncoder.INSTANCE);
      registry.register(TelemetryMessage121.class, TelemetryMessage121Encoder.INSTANCE);
      registry.register(TelemetryMessage122.class, TelemetryMessage122Encoder.INSTANCE);
   }

   /**
    * Looks the method up by name inside the service that getServiceDescriptor resolves. Protobuf's
    * find methods return null when the name is absent.
    */
   @Override
   public Descriptors.MethodDescriptor getMethodDescriptor() {
      return this.getServiceDescriptor().findMethodByName("Activate");
   }

   @Override
   public Descriptors.ServiceDescriptor getServiceDescriptor() {
      return ActivatorProto.descriptor.findServiceByName("Activator");
   }

   /**
    * Reading the static MeasurementConfig.defaults field makes the JVM initialize that class
    * before the flag value is fetched.
    */
   @Override
   public Object getMeasurementValue() {
      List defaults = MeasurementConfig.defaults;
      return com.google.android.gms.internal.measurement.b1.b.a.zza().zza();
   }

   /**
    * These listener callbacks are intentionally empty. Only onStartTarget forwards anything.
    */
   @Override
   public void onAttach(HolderState state) {
   }

   @Override
   public void onDetachTarget(StartableListener target) {
   }

   @Override
   public void onFlag(Boolean flag) {
   }

   /**
    * Calls the target synchronously on the caller's thread.
    */
   @Override
   public void onStartTarget(StartableListener target) {
      target.onStart();
   }

   /**
    * All four lifecycle transitions are no-ops, so calling them in any order has no effect.
    */
   @Override
   public void pause() {
   }

   @Override
   public void resume() {
   }

   @Override
   public void start() {
   }

   @Override
   public void stop() {
   }

   /**
    * Zero is rejected along with negatives. For example, ("count", 0) throws "count > 0 required
    * but it was 0".
    */
   public static void requirePositive(int value, String name) {
      if(value <= 0) {
         throw new IllegalArgumentException(name + " > 0 required but it was " + value);
      }
   }
   /**
    * Keys follow list order: element 0 becomes "csd-0", element 1 becomes "csd-1", and so on.
    * ByteBuffer.wrap shares the array rather than copying it, and each element must be a byte[].
    */
   public static void setCodecSpecificData(MediaFormat format, List buffers) {
      for(int index = 0; index < buffers.size(); ++index) {
         format.setByteBuffer("csd-" + index, ByteBuffer.wrap((byte[])buffers.get(index)));
      }

   }

   /**
    * Encodes a three-state Boolean in one byte: true is 1, false is 0 and null is -1.
    * byteToBoolean reverses this.
    */
   public static byte booleanToByte(Boolean value) {
      byte result;
      if (value != null) {
         if (value) {
            result = 1;
         } else {
            result = 0;
         }
      } else {
         result = -1;
      }

      return result;
   }

   /**
    * Any byte other than 0 or 1, not just -1, decodes to null.
    */
   public static Boolean byteToBoolean(byte value) {
      Boolean result;
      if (value == 0) {
         result = Boolean.FALSE;
      } else if (value == 1) {
         result = Boolean.TRUE;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Produces a C-style escaped string. Quotes, the backslash and control codes 7 to 13 get letter
    * escapes, and other bytes outside printable ASCII become three octal digits.
    */
   public static String escapeBytes(zzjd byteString) {
      StringBuilder builder = new StringBuilder(byteString.c());
      for (int i = 0; i < byteString.c(); i++) {
         byte b = byteString.a(i);
         if (b == 34) {
            builder.append("\\\"");
         } else if (b == 39) {
            builder.append("\\'");
         } else if (b != 92) {
            switch (b) {
               case 7:
                  builder.append("\\a");
                  break;
               case 8:
                  builder.append("\\b");
                  break;
               case 9:
                  builder.append("\\t");
                  break;
               case 10:
                  builder.append("\\n");
                  break;
               case 11:
                  builder.append("\\v");
                  break;
               case 12:
                  builder.append("\\f");
                  break;
               case 13:
                  builder.append("\\r");
                  break;
               default:
                  // Java bytes are signed, so every byte from 0x80 up is negative and also takes
                  // this octal path.
                  if (b < 32 || b > 126) {
                     builder.append('\\');
                     // The masks select bits 6-7, 3-5 and 0-2 of the byte regardless of sign
                     // extension. For example, byte 0xFF (-1) yields digits 3, 7, 7, giving
                     // "\377".
                     builder.append((char) (((b >>> 6) & 3) + 48));
                     builder.append((char) (((b >>> 3) & 7) + 48));
                     builder.append((char) ((b & 7) + 48));
                     break;
                  } else {
                     builder.append((char) b);
                     break;
                  }
            }
         } else {
            builder.append("\\\\");
         }
      }
      return builder.toString();
   }

   // Carry-less multiplication of two 57-bit words into result[offset] and result[offset + 1].
   public static void gf2mMultiplyBlock(long x, long y, long[] result, int offset)
   {
      // Builds the carry-less multiples 0 to 7 of y, so t[k] is y multiplied by k's bit pattern. x
      // and y must fit in 57 bits for the high-word layout below.
      long[] t = new long[8];
      t[1] = y;
      t[2] = t[1] << 1;
      t[3] = t[2] ^ t[1];
      t[4] = t[2] << 1;
      t[5] = t[4] ^ t[1];
      t[6] = t[3] << 1;
      t[7] = t[6] ^ t[1];

      // Bits 0 to 2 of x are handled here, before the loop.
      long z0 = t[(int)x & 7];
      long z1 = 0L;
      // Walks x in 9-bit chunks starting at bits 48, 39, 30, 21, 12 and 3. Each chunk is looked up
      // as three 3-bit windows, covering bits 3 to 56.
      int b = 48;
      do
      {
         int tt = (int)(x >>> b);
         long u = t[tt & 7] ^ (t[tt >>> 3 & 7] << 3) ^ (t[tt >>> 6 & 7] << 6);
         z0 ^= u << b;
         // Java masks long shift counts to six bits, so shifting by -b shifts by 64 - b. For b =
         // 48 this is 16, moving the bits that overflowed z0 into z1.
         z1 ^= u >>> (-b);
         b -= 9;
      }
      while (b > 0);

      // The low word keeps 57 bits, and the high word starts at product bit 57. This matches the
      // 57-bit limb layout that gf255Multiply recombines.
      result[offset] = 0x1ffffffffffffffL & z0;
      // Restores the product bit lost when t[...] << 6 pushes bit 64 of u out of the long. This
      // happens only when y's bit 56 is set and x has the top bit of a chunk (bits 11, 20, 29, 38,
      // 47 or 56).
      result[offset + 1] = ((((x & 0x0100804020100800L & ((y << 7) >> 63)) >>> 8) ^ z1) << 7) ^ (z0 >>> 57);
   }

   /**
    * Splits five 64-bit words into limbs starting at bits 0, 57, 114, 171 and 228.
    */
   public static void gf255Unpack(long[] a, long[] result)
   {
      // The mask covers 9 + 48 = 57 bits.
      long mask = 0x01FFL << 48 | 0xFFFFFFFFFFFFL;

      long a0 = a[0];
      long a1 = a[1];
      long a2 = a[2];
      long a3 = a[3];
      long a4 = a[4];

      result[0] = (a0) & mask;
      result[1] = (a0 >>> 57 ^ a1 << 7) & mask;
      result[2] = (a1 >>> 50 ^ a2 << 14) & mask;
      result[3] = (a2 >>> 43 ^ a3 << 21) & mask;
      // The top limb is not masked. For a 283-bit input it holds 283 - 228 = 55 bits, which is
      // within gf2mMultiplyBlock's 57-bit limit.
      result[4] = (a3 >>> 36 ^ a4 << 28);
   }

   /**
    * Adds by XOR across nine words, the unreduced width. All of a is read first, and each b[i] is
    * read before result[i] is written, so result may alias either operand.
    */
   public static void gf255Add(long[] a, long[] b, long[] result) {
      long a0 = a[0];
      long a1 = a[1];
      long a2 = a[2];
      long a3 = a[3];
      long a4 = a[4];
      long a5 = a[5];
      long a6 = a[6];
      long a7 = a[7];
      long a8 = a[8];

      result[0] = a0 ^ b[0];
      result[1] = a1 ^ b[1];
      result[2] = a2 ^ b[2];
      result[3] = a3 ^ b[3];
      result[4] = a4 ^ b[4];
      result[5] = a5 ^ b[5];
      result[6] = a6 ^ b[6];
      result[7] = a7 ^ b[7];
      result[8] = a8 ^ b[8];
   }

   /**
    * Expects three "numerator/denominator" fields separated by commas. For example,
    * "51/1,30/1,3600/100" gives 51 + 30/60 + 36/3600 = 51.51. The result is never negative,
    * missing fields throw ArrayIndexOutOfBoundsException, and bad numbers throw
    * NumberFormatException.
    */
   public static Float parseDmsCoordinate(String coordinate) {
      // With a limit of 3, any extra commas stay inside the seconds field and make its parse fail.
      String[] dmsArray = coordinate.split(",", 3);

      double degrees, minutes, seconds;

      String[] degreesArray = dmsArray[0].split("/", 2);
      Double degreeNumerator = Double.valueOf(degreesArray[0]);
      Double degreeDenominator = Double.valueOf(degreesArray[1]);
      degrees = degreeNumerator / degreeDenominator;

      String[] minutesArray = dmsArray[1].split("/", 2);
      Double minuteNumerator = Double.valueOf(minutesArray[0]);
      Double minuteDenominator = Double.valueOf(minutesArray[1]);
      minutes = minuteNumerator / minuteDenominator;

      String[] secondsArray = dmsArray[2].split("/", 2);
      Double secondNumerator = Double.valueOf(secondsArray[0]);
      Double secondDenominator = Double.valueOf(secondsArray[1]);
      seconds = secondNumerator / secondDenominator;

      // A zero denominator divides as a double, giving Infinity or NaN instead of throwing.
      return (float) (seconds / 3600.0 + (minutes / 60.0 + degrees));
   }

   /**
    * Sets are returned unchanged. Other collections are returned unchanged when other is a
    * collection with fewer than two elements. Otherwise the result depends on
    * CollectionFlags.preferHashSet and the collection's type and size.
    */
   public static final Collection toCollection(Iterable iterable, Iterable other) {
      Collection result;

      if (iterable instanceof Set) {
         result = (Collection) iterable;
      } else if (iterable instanceof Collection) {
         if (other instanceof Collection && ((Collection<?>) other).size() < 2) {
            result = (Collection) iterable;
         } else {
            Collection collection = (Collection) iterable;
            // Only an ArrayList with more than two elements is passed to c_2.p0, and only when the
            // flag is set. Smaller or non-ArrayList collections are returned as they are.
            result = CollectionFlags.preferHashSet && collection.size() > 2 && collection instanceof ArrayList ?
                    kotlin.collections.c_2.p0(iterable) :
                    collection;
         }
      } else {
         // Plain iterables are always converted, through p0 when the flag is set and through r0
         // otherwise.
         result = CollectionFlags.preferHashSet ? kotlin.collections.c_2.p0(iterable) : (Collection) kotlin.collections.c_2.r0(iterable);
      }

      return result;
   }

   /**
    * Double-checked creation: the fast path reads without locking, and the recheck inside the
    * class lock stops two racing threads from creating two instances.
    */
   public static AppSingleton getAppSingleton() {
      AppSingleton result;
      if (AppSingleton.instance != null) {
         result = AppSingleton.instance;
      } else {
         synchronized (AppSingleton.class) {
            if (AppSingleton.instance == null) {
               AppSingleton.instance = new AppSingleton();
            }
         }
         result = AppSingleton.instance;
      }
      return result;
   }

   /**
    * Builds the range from the table's start and end for the same index, so both must describe one
    * entry.
    */
   public static final IndexRange getIntRange(IndexedTable table, int index) {
      int start = table.startOf(index);
      int end = table.endOf(index);
      return IndexRange.between(start, end);
   }

   public static final StringValue getStringValue(IndexedTable table, int index) {
      String str = table.getString(index);
      return StringValue.of(str);
   }

   /**
    * The background's own alpha is scaled by alpha before compositing. For example, background
    * alpha 255 with alpha 0.4 gives Math.round(102.0) = 102.
    */
   public static int blendColor(int color, float alpha, int background) {
      // Calculate the final opacity alpha
      int finalOpacityAlpha = Math.round(Color.alpha(background) * alpha);

      // Create background copy with adjusted alpha
      int backgroundWithAlpha = ColorMath.withAlpha(background, finalOpacityAlpha);

      // Blend the colors
      return ColorMath.composite(backgroundWithAlpha, color);
   }

   /**
    * Maps src onto dst as x * scaleX + deltaX, with deltaX chosen so that src.left lands on
    * dst.left. opt 0 keeps the smaller scale and opt 1 the larger, unless aspectRatio is "none".
    * opt 2 always uses the smaller scale with its own offsets. A zero-sized src gives infinite
    * scales.
    */
   public static Matrix createFitMatrix(RectF src, RectF dst, String aspectRatio, int opt) {
      double srcLeft = src.left;
      double srcTop = src.top;
      double srcWidth = src.width();
      double srcHeight = src.height();
      double dstLeft = dst.left;
      double dstTop = dst.top;
      double dstWidth = dst.width();
      double dstHeight = dst.height();

      double scaleX = dstWidth / srcWidth;
      double scaleY = dstHeight / srcHeight;
      double deltaX = dstLeft - (srcLeft * scaleX);
      double deltaY = dstTop - (srcTop * scaleY);

      // opt 2 ignores aspectRatio and always applies one uniform scale. Its offset formula depends
      // on whether that scale enlarges.
      if (opt == 2) {
         double scaleXY = Math.min(scaleX, scaleY);
         if (scaleXY > 1) {
            scaleX = scaleXY;
            deltaX -= ((dstWidth / scaleXY) - srcWidth) / 2;
            scaleY = scaleXY;
            deltaY -= ((dstHeight / scaleXY) - srcHeight) / 2;
         } else {
            scaleX = scaleXY;
            deltaX -= (dstWidth - (srcWidth * scaleXY)) / 2;
            scaleY = scaleXY;
            deltaY -= (dstHeight - (srcHeight * scaleXY)) / 2;
         }
      } else {
         if (!aspectRatio.equals("none") && opt == 0) {
            double minScale = Math.min(scaleX, scaleY);
            scaleX = minScale;
            scaleY = minScale;
         } else if (!aspectRatio.equals("none") && opt == 1) {
            double maxScale = Math.max(scaleX, scaleY);
            scaleX = maxScale;
            scaleY = maxScale;
         }
         // The alignment tokens are case-sensitive substrings. The x tokens start with a lowercase
         // "x" and the y tokens with an uppercase "Y". For example, src 0..100 by 0..100 into dst
         // 0..200 by 0..100 with opt 0 and "xMidYMid" gives scale 1 and deltaX = 50.
         if (aspectRatio.contains("xMid")) {
            deltaX += (dstWidth - (srcWidth * scaleX)) / 2;
         }
         if (aspectRatio.contains("xMax")) {
            deltaX = dstWidth - (srcWidth * scaleX) + deltaX;
         }
         if (aspectRatio.contains("YMid")) {
            deltaY += (dstHeight - (srcHeight * scaleY)) / 2;
         }
         if (aspectRatio.contains("YMax")) {
            deltaY = dstHeight - (srcHeight * scaleY) + deltaY;
         }
      }
      Matrix matrix = new Matrix();
      matrix.postTranslate((float) deltaX, (float) deltaY);
      // postTranslate then preScale makes scaling apply first, so a point is scaled and then
      // shifted.
      matrix.preScale((float) scaleX, (float) scaleY);
      return matrix;
   }

   /**
    * Uses the same double-checked creation as getAppSingleton, locking on GlobalState's class.
    */
   public static GlobalState getGlobalState() {
      GlobalState result;
      if (GlobalState.instance != null) {
         result = GlobalState.instance;
      } else {
         synchronized (GlobalState.class) {
            if (GlobalState.instance == null) {
               GlobalState.instance = new GlobalState();
            }
         }
         result = GlobalState.instance;
      }
      return result;
   }

   /**
    * trim strips every character up to U+0020, so strings made only of spaces, tabs or newlines
    * count as blank.
    */
   public static boolean isNullOrBlank(String str) {
      return str == null || str.trim().isEmpty();
   }

   // Converts the color to CIE XYZ and checks whether its luminance (Y) is above half.
   public static boolean isLightColor(int color) {
      // A color value of 0 returns false at once. Otherwise alpha is ignored and only the RGB
      // channels decide.
      if (color != 0) {
         ThreadLocal xyzBuffer = ColorMath.xyzBuffer;
         // Each thread keeps and reuses one three-element buffer, so concurrent callers never
         // share it.
         double[] xyz = (double[]) xyzBuffer.get();
         if (xyz == null) {
            xyz = new double[3];
            xyzBuffer.set(xyz);
         }
         int red = Color.red(color);
         int green = Color.green(color);
         int blue = Color.blue(color);
         if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
         }
         // Applies sRGB linearization: values below 0.04045 are divided by 12.92, and larger ones
         // use the 2.4 power curve.
         double redSrgb = red / 255.0;
         double redLinear;
         if (redSrgb < 0.04045) {
            redLinear = redSrgb / 12.92;
         } else {
            redLinear = Math.pow((redSrgb + 0.055) / 1.055, 2.4);
         }
         double greenSrgb = green / 255.0;
         double greenLinear;
         if (greenSrgb < 0.04045) {
            greenLinear = greenSrgb / 12.92;
         } else {
            greenLinear = Math.pow((greenSrgb + 0.055) / 1.055, 2.4);
         }
         double blueSrgb = blue / 255.0;
         double blueLinear;
         if (blueSrgb < 0.04045) {
            blueLinear = blueSrgb / 12.92;
         } else {
            blueLinear = Math.pow((blueSrgb + 0.055) / 1.055, 2.4);
         }
         xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0;
         // For example, white gives a luminance of 100, which is light. Grey 128 gives ((0.502 +
         // 0.055) / 1.055)^2.4 ≈ 0.216, a luminance of about 21.6, which is not light.
         double luminance = xyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0;
         xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
         // Only the Y component decides the result. X and Z are written to the buffer but never
         // compared.
         if (luminance / 100.0 > 0.5) {
            return true;
         }
      }
      return false;
   }

   /**
    * Passes the view's canonical class name, which is null for anonymous or local view classes.
    */
   public static int resolveThemeAttribute(int attributeId, View view) {
      return ThemeAttributes.resolve(view.getContext(), attributeId, view.getClass().getCanonicalName());
   }

   /**
    * Creates the executor once, around a Handler bound to the main Looper, using the same
    * double-checked locking as the other lazy getters.
    */
   public static HandlerExecutor getSingletonHandler() {
      HandlerExecutor result;
      if (MainHandlerHolder.executor != null) {
         result = MainHandlerHolder.executor;
      } else {
         synchronized (MainHandlerHolder.class) {
            if (MainHandlerHolder.executor == null) {
               MainHandlerHolder.executor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
            }
         }
         result = MainHandlerHolder.executor;
      }
      return result;
   }

   /**
    * -1 means "not set" and is skipped. Zero and every other value, including other negatives, are
    * written.
    */
   public static void setIntegerIfSet(MediaFormat format, String key, int value) {
      if (value != -1) {
         format.setInteger(key, value);
      }

   }

   /**
    * Buffers the ten-word product in t before reducing, so z may be the same array as x or y.
    */
   public static void gf255MultiplyReduce(long[] x, long[] y, long[] z) {
      long[] t = new long[10];
      gf255Multiply(x, y, t);
      gf255Reduce(t, z);
   }
}
