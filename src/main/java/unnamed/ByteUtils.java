/*
 * Collects unrelated static helpers in one class that also serves as a DataSource. A static
 * initializer builds a fixed set of ProtectedValue constants when the class is first initialized.
 * Pure integer mask functions sit beside byte, hex, UTF-8, rotation, comparison and exception
 * helpers. None of these reads or writes shared state, so they can be called in any order. The two
 * DataSource methods hand out a fresh StringArgParser and a name read from
 * RemoteConfigKeys.sourceName.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.vision.zzhc;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.UUID;

import io.codevo.odea.octopus.internal.Parser;
import io.codevo.odea.octopus.internal.StringArgParser;

public final class ByteUtils implements DataSource {
    public static ByteUtils instance;
    /**
     * Each key is assigned exactly once in the static initializer below and is final afterward, so
     * class initialization publishes it to every thread without further locking.
     */
    public static final ProtectedValue encodedKeyB;
    public static final ProtectedValue encodedKeyC;
    public static final ProtectedValue encodedKeyD;
    public static final ProtectedValue encodedKeyE;
    public static final ProtectedValue encodedKeyF;
    public static final ProtectedValue encodedKeyG;
    public static final ProtectedValue encodedKeyH;
    public static final ProtectedValue encodedKeyI;
    public static final ProtectedValue encodedKeyJ;
    public static final ProtectedValue encodedKeyK;
    public static final ProtectedValue encodedKeyL;
    public static final ProtectedValue encodedKeyM;
    public static final ProtectedValue encodedKeyN;
    public static final ProtectedValue encodedKeyO;
    public static final ProtectedValue encodedKeyP;
    public static final ProtectedValue encodedKeyQ;
    public static final ProtectedValue encodedKeyR;
    public static final ProtectedValue encodedKeyS;
    public static final ProtectedValue encodedKeyT;
    public static final ProtectedValue encodedKeyU;
    public static final ProtectedValue encodedKeyV;
    public static final ProtectedValue encodedKeyW;
    public static final ProtectedValue encodedKeyX;
    public static final ProtectedValue encodedKeyY;
    public static final ProtectedValue encodedKeyZ;
    public static final ProtectedValue encodedKeyUpperA;
    public static final ProtectedValue encodedKeyUpperB;

    static {
      // These constructors run on first initialization of ByteUtils. If ProtectedValue's
      // constructor throws, the first touch of this class fails with ExceptionInInitializerError,
      // and later touches fail with NoClassDefFoundError. Each string goes in verbatim with the
      // same second argument, 0.
      encodedKeyB = new ProtectedValue("2xPk1vu2LmpIgwuliavGlUs4QGHwix+Sj9hFsQ==", 0);
      encodedKeyC = new ProtectedValue("wXWVWeHQX+VS5Xgqk823HFBVJO3mpy0Kgrs1I98j", 0);
      encodedKeyD = new ProtectedValue("4NREVMBxjuhzRKgnsmxmEXLx/eDATKQUqBH6LvE=", 0);
      encodedKeyE = new ProtectedValue("QQcWtmGi3ArSl/zFE780+ssioghmn+HjF8qz11pTow==", 0);
      encodedKeyF = new ProtectedValue("9bWENNUQTohmJXdLugnveWSwN5/ybXR+", 0);
      encodedKeyG = new ProtectedValue("LVn93g38N2K+yQ+nfvyEjp94Sm0Mixg=", 0);
      encodedKeyH = new ProtectedValue("rhAtqI615xQ9gNzR/bVU+BwxmhuPwvfk+8Q=", 0);
      encodedKeyI = new ProtectedValue("wkNocuLmos5R04YLkeYRInBi38Hjkb04kY3Y", 0);
      encodedKeyJ = new ProtectedValue("MLTALxARCpOjJDVPbAKnaqiVTZUTZw==", 0);
      encodedKeyK = new ProtectedValue("La49CQ0L97W+PsZ1cRlUQQ==", 0);
      encodedKeyL = new ProtectedValue("f1neFF/8FKjsyTptLP+mUexxeKt3nSdcDJdxaWAfcS4InOEBlg==", 0);
      encodedKeyM = new ProtectedValue("bWX0qk3APhb+9QPTI/Sd6PNUWwU=", 0);
      encodedKeyN = new ProtectedValue("nAIDG7ynyacPkvZi0oR2TBcjrYGixA==", 0);
      encodedKeyO = new ProtectedValue("xVo0ZeX//tlWyt4clvxMIFZykszbjcErgp2VONQGkA==", 0);
      encodedKeyP = new ProtectedValue("JSumJQWObJm2u1J2XKiHUplCVtNa", 0);
      encodedKeyQ = new ProtectedValue("om/UC4LKHrcx/yBY2+z1fB4GJP3e", 0);
      encodedKeyR = new ProtectedValue("upKpN5o3Y4spAl1kwxGIQAb7WcHH", 0);
      encodedKeyS = new ProtectedValue("dUev9lXiZUrm11ulDMSOgckuXwAP", 0);
      encodedKeyT = new ProtectedValue("deU6H1VA8KPmdc5MDGYbaMmMyukO", 0);
      encodedKeyU = new ProtectedValue("DR/gVi26KuqejxQFdJzBIbF2EKB1", 0);
      encodedKeyV = new ProtectedValue("+idYrtqCkhJpt6z9g6R5y0ROqFiD", 0);
      encodedKeyW = new ProtectedValue("hSpWfKWPnMAWuqIv/Kl3GTtDporz", 0);
      encodedKeyX = new ProtectedValue("+SB20NmFvGxqsIKDgKNXtUdJhiaO", 0);
      encodedKeyY = new ProtectedValue("HB3Rnzy4GyOPjSTMZZ7w+qJ0IWljmg==", 0);
      encodedKeyZ = new ProtectedValue("PRPplx22IyuugxzERJDI8oN6GWFClw==", 0);
      encodedKeyUpperA = new ProtectedValue("JZ4wjQU7+jG2DsXeXB0R6Jv3wHtaGw==", 0);
      encodedKeyUpperB = new ProtectedValue("ZdnczkV8FnL2SSmdHFr9q9uwLDgaWw==", 0);
    }

    // The mask functions split the input into fixed bit groups and fold them with XOR constants.
    public static int maskA(int i) {
      // Every split here pairs a mask with its complement, so the eight leaves partition the bits
      // of i. In the return expression, & binds tighter than ^, and each leaf appears once under a
      // mask and once under that mask's complement. Each such pair therefore XORs the whole leaf
      // with two constants. Because the leaves rebuild i, the result is always i ^ maskA(0). The
      // other mask functions below share this layout.
      int bitsL = i & 0x64;
      int bitsLL = bitsL & ~0xe;
      int bitsLLL = bitsLL & 0x73;
      int bitsLLR = bitsLL & ~0x73;
      int bitsLR = bitsL & 0xe;
      int bitsLRL = bitsLR & ~0x23;
      int bitsLRR = bitsLR & 0x23;
      int bitsR = i & ~0x64;
      int bitsRL = bitsR & 0x10;
      int bitsRLL = bitsRL & ~0x31;
      int bitsRLR = bitsRL & 0x31;
      int bitsRR = bitsR & ~0x10;
      int bitsRRL = bitsRR & ~0x38;
      int bitsRRR = bitsRR & 0x38;
      // From the identity above, maskA(i) ^ maskA(j) equals i ^ j for any i and j, and
      // maskA(maskA(i)) returns i. The mask is its own inverse.
      return bitsRRR & 0x67 ^ 0xffffffd1 ^ (bitsRRR & ~0x67 ^ 0xffffffe3) ^ (bitsRRL & ~0x70 ^ 0x72 ^ (bitsRRL & 0x70 ^ 5))
              ^ (bitsRLR & ~0x77 ^ 0xffffff8f ^ (bitsRLR & 0x77 ^ 0x45) ^ (bitsRLL & 0x3a ^ 0x58 ^ (bitsRLL & ~0x3a ^ 0xffffffe5)))
              ^ (bitsLRR & ~0x45 ^ 0xffffffdd ^ (bitsLRR & 0x45 ^ 0x4f) ^ (bitsLRL & 0x5d ^ 0x12 ^ (bitsLRL & ~0x5d ^ 0xffffffc8))
              ^ (bitsLLR & ~0x54 ^ 0xffffff85 ^ (bitsLLR & 0x54 ^ 0xffffff9d) ^ (bitsLLL & 0x15 ^ 0x55 ^ (bitsLLL & ~0x15 ^ 0x7a))));
    }

    public static int maskB(int i) {
      // bitsL keeps bits 7 through 31 and bitsR keeps the low seven bits; for i = 0x1ff, bitsL =
      // 0x180 and bitsR = 0x7f. Because 0x22 and 0x2f lie inside the low seven bits, bitsLL, its
      // two leaves and bitsLRL are always 0. All upper bits reach the result through bitsLRR.
      int bitsL = i & ~0x7f;
      int bitsLL = bitsL & 0x22;
      int bitsLLL = bitsLL & 0x2f;
      int bitsLLR = bitsLL & ~0x2f;
      int bitsLR = bitsL & ~0x22;
      int bitsLRL = bitsLR & 0x2f;
      int bitsLRR = bitsLR & ~0x2f;
      int bitsR = i & 0x7f;
      int bitsRL = bitsR & 0x43;
      int bitsRLL = bitsRL & ~0x6b;
      int bitsRLR = bitsRL & 0x6b;
      int bitsRR = bitsR & ~0x43;
      int bitsRRL = bitsRR & ~0x3e;
      int bitsRRR = bitsRR & 0x3e;
      // A lone ~x equals x ^ 0xffffffff, so the NOT terms act as one more XOR constant and keep
      // the i ^ maskB(0) form.
      return bitsRRR & 0x47 ^ 0x68 ^ (bitsRRR & ~0x47 ^ 0xffffffd2) ^ (bitsRRL & 0x73 ^ 0xffffff9a ^ (bitsRRL & ~0x73 ^ 0xffffffc6))
              ^ (bitsRLR & 0x55 ^ 0xffffff83 ^ (bitsRLR & ~0x55 ^ 0x40) ^ (bitsRLL & ~0x3f ^ 0x30 ^ (bitsRLL & 0x3f ^ 0xffffff82)))
              ^ (bitsLRR & 0x71 ^ 0x34 ^ (bitsLRR & ~0x71 ^ 0x29) ^ (bitsLRL & ~0x59 ^ 0x37 ^ (bitsLRL & 0x59 ^ 0xf))
              ^ (bitsLLR & ~0x1a ^ 0xffffffb7 ^ ~(bitsLLR & 0x1a) ^ (bitsLLL & ~0x16 ^ 0xffffffb3 ^ (bitsLLL & 0x16 ^ 0x6f))));
    }

    public static int maskC(int i) {
      int bitsL = i & ~0x5b;
      int bitsLL = bitsL & 0x55;
      int bitsLLL = bitsLL & 0x30;
      int bitsLLR = bitsLL & ~0x30;
      int bitsLR = bitsL & ~0x55;
      int bitsLRL = bitsLR & ~2;
      int bitsLRR = bitsLR & 2;
      int bitsR = i & 0x5b;
      int bitsRL = bitsR & 0x44;
      int bitsRLL = bitsRL & 7;
      int bitsRLR = bitsRL & ~7;
      int bitsRR = bitsR & ~0x44;
      int bitsRRL = bitsRR & 0x2b;
      int bitsRRR = bitsRR & ~0x2b;
      return bitsRRR & ~0x42 ^ 0x28 ^ (bitsRRR & 0x42 ^ 0xffffffc0) ^ (bitsRRL & ~0x47 ^ 0x26 ^ (bitsRRL & 0x47 ^ 0x70))
              ^ (bitsRLR & 0x6b ^ 0xe ^ (bitsRLR & ~0x6b ^ 0x64) ^ (bitsRLL & ~0x64 ^ 0x2e ^ (bitsRLL & 0x64 ^ 0xffffff85))) ^ (bitsLRR
              & ~0x5c ^ 0x33 ^ (bitsLRR & 0x5c ^ 0xffffffde) ^ (bitsLRL & 0x7e ^ 0x54 ^ (bitsLRL & ~0x7e ^ 0x3f))
              ^ (bitsLLR & ~0x4a ^ 0x3d ^ (bitsLLR & 0x4a ^ 0xffffffac) ^ (bitsLLL & 0x67 ^ 0xffffffad ^ (bitsLLL & ~0x67 ^ 0xfffffff4))));
    }

    public static int maskD(int i) {
      int bitsL = i & ~0x4a;
      int bitsLL = bitsL & ~0x24;
      int bitsLLL = bitsLL & ~0x28;
      int bitsLLR = bitsLL & 0x28;
      int bitsLR = bitsL & 0x24;
      int bitsLRL = bitsLR & ~0x73;
      int bitsLRR = bitsLR & 0x73;
      int bitsR = i & 0x4a;
      // 0x4a & 5 is 0, so bitsRL and both its leaves are always 0 and bitsRR equals bitsR. Those
      // terms add only constants.
      int bitsRL = bitsR & 5;
      int bitsRLL = bitsRL & 0x44;
      int bitsRLR = bitsRL & ~0x44;
      int bitsRR = bitsR & ~5;
      int bitsRRL = bitsRR & 1;
      int bitsRRR = bitsRR & ~1;
      return bitsRRR & 1 ^ 0x78 ^ (bitsRRR & ~1 ^ 0x12) ^ (bitsRRL & 9 ^ 0x2f ^ (bitsRRL & ~9 ^ 0x2e))
              ^ (bitsRLR & ~0x50 ^ 0xffffff9a ^ (bitsRLR & 0x50 ^ 0xffffffcd) ^ (bitsRLL & ~0x39 ^ 0xffffff91 ^ (bitsRLL & 0x39 ^ 8)))
              ^ (bitsLRR & ~0x51 ^ 0xffffff9b ^ (bitsLRR & 0x51 ^ 0xffffffdc) ^ (bitsLRL & ~0x53 ^ 0xe ^ (bitsLRL & 0x53 ^ 0xffffff8a))
              ^ (bitsLLR & 0x12 ^ 0xffffffaa ^ (bitsLLR & ~0x12 ^ 0x3f) ^ (~(bitsLLL & 5) ^ 0xffffffd8 ^ (bitsLLL & ~5 ^ 0xffffffbd))));
    }

    public static int maskE(int i) {
      int bitsL = i & ~0x55;
      int bitsLL = bitsL & ~0x33;
      int bitsLLL = bitsLL & ~0x70;
      int bitsLLR = bitsLL & 0x70;
      int bitsLR = bitsL & 0x33;
      int bitsLRL = bitsLR & ~0x24;
      int bitsLRR = bitsLR & 0x24;
      int bitsR = i & 0x55;
      int bitsRL = bitsR & ~0x41;
      int bitsRLL = bitsRL & ~0x5b;
      int bitsRLR = bitsRL & 0x5b;
      int bitsRR = bitsR & 0x41;
      int bitsRRL = bitsRR & 0x58;
      int bitsRRR = bitsRR & ~0x58;
      return bitsRRR & ~0x1d ^ 0x5b ^ (bitsRRR & 0x1d ^ 0xffffffa3) ^ (bitsRRL & 0x35 ^ 0xffffff87 ^ (bitsRRL & ~0x35 ^ 0x7c))
              ^ (bitsRLR & ~0x70 ^ 0xffffffd1 ^ (bitsRLR & 0x70 ^ 3) ^ (bitsRLL & ~0x46 ^ 0x12 ^ (bitsRLL & 0x46 ^ 0xffffff87))) ^ (bitsLRR
              & ~0x42 ^ 0xf ^ (bitsLRR & 0x42 ^ 0x46) ^ (bitsLRL & 0x49 ^ 0x30 ^ (bitsLRL & ~0x49 ^ 0x2f))
              ^ (bitsLLR & ~0x7b ^ 0xffffffb4 ^ (bitsLLR & 0x7b ^ 0x14) ^ (bitsLLL & ~0x5f ^ 0x30 ^ (bitsLLL & 0x5f ^ 0x34))));
    }

    public static int maskF(int i) {
      int bitsL = i & ~0x4c;
      int bitsLL = bitsL & 0x22;
      int bitsLLL = bitsLL & ~0x2f;
      int bitsLLR = bitsLL & 0x2f;
      int bitsLR = bitsL & ~0x22;
      int bitsLRL = bitsLR & ~0x35;
      int bitsLRR = bitsLR & 0x35;
      int bitsR = i & 0x4c;
      int bitsRL = bitsR & ~0x4a;
      int bitsRLL = bitsRL & ~0xf;
      int bitsRLR = bitsRL & 0xf;
      int bitsRR = bitsR & 0x4a;
      int bitsRRL = bitsRR & 0x47;
      int bitsRRR = bitsRR & ~0x47;
      return bitsRRR & ~0x2a ^ 0x7c ^ (bitsRRR & 0x2a ^ 0xffffff93) ^ (bitsRRL & 0x1a ^ 0xffffff9f ^ (bitsRRL & ~0x1a ^ 0x38))
              ^ (bitsRLR & ~0x2b ^ 0xffffff84 ^ (bitsRLR & 0x2b ^ 0x76) ^ (bitsRLL & 0x57 ^ 0xffffffc7 ^ (bitsRLL & ~0x57 ^ 0x5a)))
              ^ (bitsLRR & 0xe ^ 0x35 ^ (bitsLRR & ~0xe ^ 0xffffffa0) ^ (bitsLRL & ~0x1d ^ 0xffffff9a ^ (bitsLRL & 0x1d ^ 0xffffffac))
              ^ (bitsLLR & 0x52 ^ 0x4c ^ (bitsLLR & ~0x52 ^ 0xffffffc6) ^ (bitsLLL & ~0x47 ^ 0xffffffee ^ (bitsLLL & 0x47 ^ 0x24))));
    }

    public static int maskG(int i) {
      int bitsL = i & ~0x55;
      int bitsLL = bitsL & 0x41;
      int bitsLLL = bitsLL & ~4;
      int bitsLLR = bitsLL & 4;
      int bitsLR = bitsL & ~0x41;
      int bitsLRL = bitsLR & ~0x2c;
      int bitsLRR = bitsLR & 0x2c;
      int bitsR = i & 0x55;
      int bitsRL = bitsR & ~0x13;
      int bitsRLL = bitsRL & 0x4a;
      int bitsRLR = bitsRL & ~0x4a;
      int bitsRR = bitsR & 0x13;
      int bitsRRL = bitsRR & ~0x2b;
      int bitsRRR = bitsRR & 0x2b;
      return bitsRRR & 0x28 ^ 0x4f ^ (bitsRRR & ~0x28 ^ 0xffffff94) ^ (bitsRRL & ~0x63 ^ 0x2c ^ (bitsRRL & 0x63 ^ 0x1d)) ^ (bitsRLR
              & ~0x4d ^ 0x26 ^ (bitsRLR & 0x4d ^ 0xffffff97) ^ (bitsRLL & 0x17 ^ 0xffffffd1 ^ (bitsRLL & ~0x17 ^ 0xffffffe4)))
              ^ (bitsLRR & ~0x4c ^ 0x77 ^ (bitsLRR & 0x4c ^ 0xffffffe4) ^ (bitsLRL & 0x10 ^ 0x49 ^ (bitsLRL & ~0x10 ^ 0xffffffd5))
              ^ (bitsLLR & 0x38 ^ 0x3d ^ (bitsLLR & ~0x38 ^ 0xffffff9a) ^ (bitsLLL & 0x38 ^ 0x70 ^ (bitsLLL & ~0x38 ^ 0xffffffc6))));
    }

    public static int maskH(int i) {
      int bitsL = i & 0x34;
      int bitsLL = bitsL & ~0x2e;
      int bitsLLL = bitsLL & 0x71;
      int bitsLLR = bitsLL & ~0x71;
      int bitsLR = bitsL & 0x2e;
      int bitsLRL = bitsLR & 7;
      int bitsLRR = bitsLR & ~7;
      int bitsR = i & ~0x34;
      int bitsRL = bitsR & ~0x2c;
      int bitsRLL = bitsRL & 0xd;
      int bitsRLR = bitsRL & ~0xd;
      int bitsRR = bitsR & 0x2c;
      int bitsRRL = bitsRR & 0x21;
      int bitsRRR = bitsRR & ~0x21;
      return bitsRRR & 0x38 ^ 0x18 ^ (bitsRRR & ~0x38 ^ 0x5b) ^ (bitsRRL & ~0x11 ^ 0xa ^ (bitsRRL & 0x11 ^ 0x44)) ^ (bitsRLR & 0x63
              ^ 0xffffffa5 ^ (bitsRLR & ~0x63 ^ 0xffffffb8) ^ (bitsRLL & ~0x62 ^ 0xffffffae ^ (bitsRLL & 0x62 ^ 0x58))) ^ (bitsLRR
              & 0x25 ^ 0xfffffff5 ^ (bitsLRR & ~0x25 ^ 0x6f) ^ (bitsLRL & 0x1a ^ 0xffffffe0 ^ (bitsLRL & ~0x1a ^ 0xffffff8c))
              ^ (bitsLLR & ~0x12 ^ 0xffffffee ^ (bitsLLR & 0x12 ^ 1) ^ (bitsLLL & ~0x49 ^ 0x65 ^ (bitsLLL & 0x49 ^ 0x41))));
    }

    public static int maskI(int i) {
      int bitsL = i & ~0x1d;
      int bitsLL = bitsL & ~0x5b;
      int bitsLLL = bitsLL & 0x18;
      int bitsLLR = bitsLL & ~0x18;
      int bitsLR = bitsL & 0x5b;
      int bitsLRL = bitsLR & ~0x5d;
      int bitsLRR = bitsLR & 0x5d;
      int bitsR = i & 0x1d;
      int bitsRL = bitsR & 0x32;
      int bitsRLL = bitsRL & 0x61;
      int bitsRLR = bitsRL & ~0x61;
      int bitsRR = bitsR & ~0x32;
      int bitsRRL = bitsRR & ~0x22;
      int bitsRRR = bitsRR & 0x22;
      return bitsRRR & 0x12 ^ 0x69 ^ (bitsRRR & ~0x12 ^ 0xffffff87) ^ (bitsRRL & 0x2d ^ 0x12 ^ ~(bitsRRL & ~0x2d ^ 0xffffffbd))
              ^ (bitsRLR & ~4 ^ 0xffffffb5 ^ (bitsRLR & 4 ^ 0x3b) ^ (bitsRLL & 0x18 ^ 0x2d ^ (bitsRLL & ~0x18 ^ 0x7b))) ^ (bitsLRR & ~0x25
              ^ 0x17 ^ (bitsLRR & 0x25 ^ 0x55) ^ (bitsLRL & 0x57 ^ 0xffffffed ^ (bitsLRL & ~0x57 ^ 0x74))
              ^ (bitsLLR & ~0x33 ^ 0xffffffcc ^ (bitsLLR & 0x33 ^ 0x24) ^ (bitsLLL & 0x2a ^ 0xffffffb1 ^ (bitsLLL & ~0x2a ^ 0x44))));
    }

    public static int maskJ(int i) {
      int bitsL = i & ~0x7c;
      int bitsLL = bitsL & 0x48;
      int bitsLLL = bitsLL & ~0x72;
      int bitsLLR = bitsLL & 0x72;
      int bitsLR = bitsL & ~0x48;
      int bitsLRL = bitsLR & 0x74;
      int bitsLRR = bitsLR & ~0x74;
      int bitsR = i & 0x7c;
      int bitsRL = bitsR & ~0x56;
      int bitsRLL = bitsRL & ~0x4d;
      int bitsRLR = bitsRL & 0x4d;
      int bitsRR = bitsR & 0x56;
      // bitsRR was masked with 0x56, so masking it again with ~0x56 leaves bitsRRL at 0 for every
      // i, and bitsRRR equals bitsRR.
      int bitsRRL = bitsRR & ~0x56;
      int bitsRRR = bitsRR & 0x56;
      return bitsRRR & 0x59 ^ 0x5e ^ (bitsRRR & ~0x59 ^ 0x68) ^ (bitsRRL & ~0x46 ^ 0xfffffff4 ^ (bitsRRL & 0x46 ^ 0x73))
              ^ (bitsRLR & ~0x79 ^ 0x5a ^ (bitsRLR & 0x79 ^ 0x27) ^ (bitsRLL & 0x70 ^ 0xffffff8d ^ (bitsRLL & ~0x70 ^ 0x22))) ^ (bitsLRR
              & 0x1f ^ 0xffffffee ^ (bitsLRR & ~0x1f ^ 0xffffffef) ^ (bitsLRL & 0x44 ^ 0xffffffad ^ (bitsLRL & ~0x44 ^ 0xd))
              ^ (bitsLLR & 0x72 ^ 0x24 ^ (bitsLLR & ~0x72 ^ 0x36) ^ (bitsLLL & 0x42 ^ 0xffffff84 ^ (bitsLLL & ~0x42 ^ 0x4c))));
    }

    public static void $$$reportNull$$$0(int i) {
      Object[] args = new Object[3];
      // The first switch picks the parameter name for the message: codes 1 and 4 give "b", and 0,
      // 3 and any unlisted code fall to "a".
      switch (i) {
        case 1:
        case 4:
          args[0] = "b";
          break;
        case 2:
        case 7:
          args[0] = "typeCheckingProcedure";
          break;
        case 5:
        case 10:
          args[0] = "subtype";
          break;
        case 6:
        case 11:
          args[0] = "supertype";
          break;
        case 8:
          args[0] = "type";
          break;
        case 9:
          args[0] = "typeProjection";
          break;
        default:
          args[0] = "a";
          break;
      }
      args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
      // The second switch picks the method name. Codes 3 and 4, for instance, both name
      // assertEqualTypeConstructors and differ only in the parameter chosen above.
      switch (i) {
        case 3:
        case 4:
          args[2] = "assertEqualTypeConstructors";
          break;
        case 5:
        case 6:
        case 7:
          args[2] = "assertSubtype";
          break;
        case 8:
        case 9:
          args[2] = "capture";
          break;
        case 10:
        case 11:
          args[2] = "noCorrespondingSupertype";
          break;
        default:
          args[2] = "assertEqualTypes";
          break;
      }
      // For code 4 the message reads "Argument for @NotNull parameter 'b' of
      // ….TypeCheckerProcedureCallbacksImpl.assertEqualTypeConstructors must not be null". This
      // method never returns normally.
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
      throw new IllegalArgumentException(message);
    }

    public static boolean equalTypes(CheckedType first, CheckedType second) {
      // Codes 3 and 4 map to parameters "a" and "b" of assertEqualTypeConstructors in the message
      // built by $$$reportNull$$$0.
      if (first == null) {
        $$$reportNull$$$0(3);
        // $$$reportNull$$$0 always throws, so this throw is never reached. It only tells the
        // compiler that control does not continue past the null check.
        throw null;
      }
      if (second == null) {
        $$$reportNull$$$0(4);
        throw null;
      }
      // Equality is whatever first.equals defines; the two arguments are not compared by identity
      // here.
      return first.equals(second);
    }

    /**
     * Converts a byte array to hex string
     * @param bytes byte array content
     * @return hex string, or an empty string for a null or empty array
     */
    public static String bytesToHex(byte[] bytes) {
        // A null array and an empty array both give "" rather than an exception.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns the signed byte into 0 to 255: byte -1 becomes 255 and yields
            // "ff", while byte 10 yields "a" and gets a leading '0' to make "0a". Output is
            // lowercase, two characters per byte.
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Returns the last item of any Iterable. A null argument fails with NullPointerException at
     * iterable.iterator(), because instanceof is false for null.
     */
    public static Object lastElement(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        // Without random access the whole iterable is walked. An empty non-List iterable makes the
        // first it.next() throw NoSuchElementException, matching the List branch.
        Iterator it = iterable.iterator();
        Object next = it.next();
        while (it.hasNext()) {
            next = it.next();
        }
        return next;
    }

    public static String newUniqueFilePath(File file, String suffix) throws IOException {
        // Creates the directory and any missing parents if needed. mkdirs returning false with no
        // directory present means creation failed, so an IOException is raised.
        if (!file.isDirectory() && !file.mkdirs()) {
            throw new IOException("Couldn't create directory '" + file + "'");
        }
        // Builds the directory, the platform separator, a random UUID string and the suffix into
        // one path. Only the directory is created; no file exists at the returned path yet.
        return TextBuilders.appendAll(new StringBuilder().append(file), File.separator, UUID.randomUUID().toString(), suffix);
    }

    public static int getRelativeImageRotation(int destRotationDegrees, int sourceRotationDegrees, boolean isOppositeFacing) {
        // Opposite facing, source 90 and dest 270 give (90 − 270 + 360) % 360 = 180. The
        // same-facing case gives (90 + 270) % 360 = 0. Adding 360 keeps the result non-negative
        // for inputs in 0 to 359.
        int result = isOppositeFacing ? ((sourceRotationDegrees - destRotationDegrees) + 360) % 360 : (sourceRotationDegrees + destRotationDegrees) % 360;
        // Logging is attempted only when AppLogger.isLoggable reports the "CameraOrientationUtil"
        // tag as enabled; the returned value is the same either way.
        if (AppLogger.isLoggable("CameraOrientationUtil")) {
            String.format("getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s", Integer.valueOf(destRotationDegrees), Integer.valueOf(sourceRotationDegrees), Boolean.valueOf(isOppositeFacing), Integer.valueOf(result));
            AppLogger.log("CameraOrientationUtil");
        }
        return result;
    }

    public static byte[] hexToBytes(String str) {
        // TextUtils.isEmpty is true for both null and "", so either one yields an empty array.
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        // Locale.ENGLISH keeps case conversion independent of the device locale.
        String upperCase = str.toUpperCase(Locale.ENGLISH);
        // Integer division drops an odd trailing digit: "ABC" yields one byte built from "AB".
        byte[] result = new byte[upperCase.length() / 2];
        try {
            byte[] bytes = upperCase.getBytes("UTF-8");
            for (int i = 0; i < result.length; i++) {
                // Each hex digit is decoded alone to 0 to 15, and the high digit is shifted left
                // by 4. XOR acts as OR because the nibbles don't overlap. For "A5", 10 << 4 = 160,
                // and 160 ^ 5 = 165, which casts to byte -91.
                result[i] = (byte) ((Byte.decode("0x" + new String(new byte[]{bytes[i * 2]}, "UTF-8")).byteValue() << 4) ^ Byte.decode("0x" + new String(new byte[]{bytes[(i * 2) + 1]}, "UTF-8")).byteValue());
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            // A non-hex character such as "G" makes Byte.decode throw NumberFormatException. The
            // whole conversion is then abandoned with a logged warning and an empty array, not a
            // partial result.
            RemoteConfigKeys.logWarning("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
        return result;
    }

    public static void propagate(Throwable th) {
        // Always throws. An Error and a RuntimeException are rethrown unchanged, while any checked
        // throwable is wrapped in a new RuntimeException.
        if (Error.class.isInstance(th)) {
            throw Error.class.cast(th);
        }
        // A null argument fails both isInstance checks, so it ends here as a RuntimeException with
        // a null cause.
        if (!RuntimeException.class.isInstance(th)) {
            throw new RuntimeException(th);
        }
        throw RuntimeException.class.cast(th);
    }

    public static int surfaceRotationToDegrees(int rotation) {
        // Maps the rotation codes 0 to 3 to quarter turns in degrees, e.g. 3 gives 270. Any other
        // value, negative ones included, throws IllegalArgumentException.
        switch (rotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                throw new IllegalArgumentException(StringConcat.concat("Unsupported surface rotation: ", rotation));
        }
    }

    public static final int compareUnsigned(int first, int second) {
        // Flipping the sign bit maps unsigned order onto signed order before the flipped values go
        // to Comparisons.compare. For example, −1 (0xffffffff unsigned) becomes 0x7fffffff and 0
        // becomes Integer.MIN_VALUE, so −1 ranks above 0.
        return Comparisons.compare(first ^ 0x80000000, second ^ 0x80000000);
    }

    public static final int compareUnsigned(long first, long second) {
        // Same sign-bit flip for longs. The result is exactly −1, 0 or 1, so 0xffffffffffffffffL
        // compares greater than 1L.
        long flippedFirst = first ^ 0x8000000000000000L;
        long flippedSecond = second ^ 0x8000000000000000L;
        return flippedFirst < flippedSecond ? -1 : flippedFirst == flippedSecond ? 0 : 1;
    }

    public static void checkNonNegative(int value, String name) {
        // Zero passes; only values below zero are rejected, with the name and value in the
        // message.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    // Decodes a four-byte UTF-8 sequence into a surrogate pair.
    public static void decodeFourBytes(byte first, byte second, byte third, byte fourth, char[] out, int index) throws zzhc {
        // Signed bytes −128 to −65 are the continuation bytes 0x80 to 0xBF. The middle test shifts
        // the lead's low nibble into the top four bits and adds second + 112. After F0, second
        // must be at least 0x90 (rejecting overlong forms). After F4, second must be at most 0x8F
        // (rejecting code points above U+10FFFF). Leads F5 and above push the sum past 2^30 or
        // negative, so >> 30 is nonzero.
        if (isNotContinuationByte(second) || second + 112 + (first << 28) >> 30 != 0 || isNotContinuationByte(third) || isNotContinuationByte(fourth)) {
            throw new zzhc("Protocol message had invalid UTF-8.");
        }
        // Takes three bits from the lead and six from each continuation byte; F0 9F 98 80 gives
        // 0x1F600.
        int codePoint = (first & 7) << 18 | (second & 0x3f) << 12 | (third & 0x3f) << 6 | fourth & 0x3f;
        // 55232 is 0xD800 minus (0x10000 >> 10), which folds in the 0x10000 offset. 0x1F600
        // becomes 0x7D + 0xD7C0 = 0xD83D, and its low ten bits 0x200 + 0xDC00 give 0xDE00. out
        // must have room at index and index + 1.
        out[index] = (char) ((codePoint >>> 10) + 55232);
        out[index + 1] = (char) ((codePoint & 0x3ff) + 56320);
    }

    // Decodes a three-byte UTF-8 sequence into a single char.
    public static void decodeThreeBytes(byte first, byte second, byte third, char[] out, int index) throws zzhc {
        // After lead E0, a second byte below A0 would be an overlong form. After lead ED, a second
        // byte of A0 or higher would encode a surrogate U+D800 to U+DFFF. The lead byte itself is
        // taken as given, and only its low four bits are used.
        if (isNotContinuationByte(second) || first == -32 && second < -96 || first == -19 && second >= -96 || isNotContinuationByte(third)) {
            throw new zzhc("Protocol message had invalid UTF-8.");
        }
        // Four bits from the lead, then six from each continuation byte: E2 82 AC gives 0x2000 |
        // 0x80 | 0x2C = 0x20AC.
        out[index] = (char) ((first & 0xf) << 12 | (second & 0x3f) << 6 | third & 0x3f);
    }

    public static boolean isNotContinuationByte(byte b) {
        // True for any byte outside −128 to −65 (0x80 to 0xBF unsigned). ASCII and lead bytes
        // therefore count as non-continuation.
        return b > -65;
    }

    public static int maskP(int i) {
      int bitsL = i & ~0x34;
      int bitsLL = bitsL & ~0x78;
      int bitsLLL = bitsLL & ~3;
      int bitsLLR = bitsLL & 3;
      int bitsLR = bitsL & 0x78;
      int bitsLRL = bitsLR & ~0x66;
      int bitsLRR = bitsLR & 0x66;
      int bitsR = i & 0x34;
      int bitsRL = bitsR & 0x7c;
      int bitsRLL = bitsRL & ~0x5f;
      int bitsRLR = bitsRL & 0x5f;
      int bitsRR = bitsR & ~0x7c;
      int bitsRRL = bitsRR & ~0x1b;
      int bitsRRR = bitsRR & 0x1b;
      return bitsRRR & 0x70 ^ 0x31 ^ (bitsRRR & ~0x70 ^ 0xffffffee) ^ (bitsRRL & ~0x5a ^ 0xffffffe0 ^ (bitsRRL & 0x5a ^ 0x6f))
              ^ (bitsRLR & 0x11 ^ 0xffffffc7 ^ (bitsRLR & ~0x11 ^ 0x76) ^ (bitsRLL & ~8 ^ 0x72 ^ (bitsRLL & 8 ^ 0xffffffd8))) ^ (bitsLRR
              & 0x58 ^ 0xfffffff1 ^ (bitsLRR & ~0x58 ^ 0xffffffee) ^ (bitsLRL & ~0x56 ^ 0xffffffb5 ^ (bitsLRL & 0x56 ^ 0xffffffe2))
              ^ (bitsLLR & ~0x1c ^ 2 ^ (bitsLLR & 0x1c ^ 0xffffffe3) ^ (bitsLLL & 0x4b ^ 0x38 ^ (bitsLLL & ~0x4b ^ 0x25))));
    }

    public static int maskQ(int i) {
      int bitsL = i & 0x68;
      int bitsLL = bitsL & ~0x3c;
      int bitsLLL = bitsLL & ~0x79;
      int bitsLLR = bitsLL & 0x79;
      int bitsLR = bitsL & 0x3c;
      int bitsLRL = bitsLR & 0x57;
      int bitsLRR = bitsLR & ~0x57;
      int bitsR = i & ~0x68;
      int bitsRL = bitsR & ~0x57;
      int bitsRLL = bitsRL & 0x56;
      int bitsRLR = bitsRL & ~0x56;
      int bitsRR = bitsR & 0x57;
      int bitsRRL = bitsRR & ~0x75;
      int bitsRRR = bitsRR & 0x75;
      return bitsRRR & 1 ^ 0x55 ^ (bitsRRR & ~1 ^ 0x3a) ^ (bitsRRL & ~0x56 ^ 0x4f ^ (bitsRRL & 0x56 ^ 0x79)) ^ (bitsRLR & 0x22
              ^ 0xffffff88 ^ (bitsRLR & ~0x22 ^ 0x3e) ^ (bitsRLL & ~0x2c ^ 0xffffffea ^ (bitsRLL & 0x2c ^ 0xffffff96))) ^ (bitsLRR
              & ~0x40 ^ 0xffffffac ^ ~(bitsLRR & 0x40) ^ (bitsLRL & 0x74 ^ 0xffffffc6 ^ (bitsLRL & ~0x74 ^ 0xffffffb9))
              ^ (bitsLLR & 0x41 ^ 0xfffffff7 ^ (bitsLLR & ~0x41 ^ 0xffffffd8) ^ (bitsLLL & ~0x2e ^ 0x7d ^ (bitsLLL & 0x2e ^ 0x7b))));
    }

    public static int maskR(int i) {
      int bitsL = i & 0x6c;
      int bitsLL = bitsL & 8;
      int bitsLLL = bitsLL & 0x1d;
      int bitsLLR = bitsLL & ~0x1d;
      int bitsLR = bitsL & ~8;
      int bitsLRL = bitsLR & ~0x7b;
      int bitsLRR = bitsLR & 0x7b;
      int bitsR = i & ~0x6c;
      int bitsRL = bitsR & 0x32;
      int bitsRLL = bitsRL & ~0x6a;
      int bitsRLR = bitsRL & 0x6a;
      int bitsRR = bitsR & ~0x32;
      int bitsRRL = bitsRR & ~0x37;
      int bitsRRR = bitsRR & 0x37;
      return bitsRRR & ~0x72 ^ 0x3f ^ ~(bitsRRR & 0x72 ^ 0xffffffcd) ^ (bitsRRL & ~0x74 ^ 0x1f ^ (bitsRRL & 0x74 ^ 0x5f))
              ^ (bitsRLR & ~0x7d ^ 8 ^ (bitsRLR & 0x7d ^ 1) ^ (bitsRLL & 0x6b ^ 0xffffffb0 ^ (bitsRLL & ~0x6b ^ 0x66))) ^ (bitsLRR & ~0x65
              ^ 0x6b ^ (bitsLRR & 0x65 ^ 0x70) ^ (bitsLRL & ~0x76 ^ 1 ^ (bitsLRL & 0x76 ^ 0x44))
              ^ (bitsLLR & ~0x6d ^ 0xffffffa8 ^ (bitsLLR & 0x6d ^ 0xfffffff0) ^ (bitsLLL & 0x6d ^ 0x18 ^ (bitsLLL & ~0x6d ^ 0x3c))));
    }

    public static int maskS(int i) {
      int bitsL = i & ~0x7d;
      int bitsLL = bitsL & 4;
      int bitsLLL = bitsLL & ~0x21;
      int bitsLLR = bitsLL & 0x21;
      int bitsLR = bitsL & ~4;
      int bitsLRL = bitsLR & ~0x68;
      int bitsLRR = bitsLR & 0x68;
      int bitsR = i & 0x7d;
      int bitsRL = bitsR & ~0x24;
      int bitsRLL = bitsRL & ~0x43;
      int bitsRLR = bitsRL & 0x43;
      int bitsRR = bitsR & 0x24;
      int bitsRRL = bitsRR & 0x6a;
      int bitsRRR = bitsRR & ~0x6a;
      return bitsRRR & 0x19 ^ 0xfffffff1 ^ (bitsRRR & ~0x19 ^ 0xffffffe3) ^ (bitsRRL & 0x45 ^ 3 ^ (bitsRRL & ~0x45 ^ 0xffffffd6))
              ^ (bitsRLR & ~0x57 ^ 0xffffff98 ^ (bitsRLR & 0x57 ^ 0x75) ^ (bitsRLL & ~0x7c ^ 0x12 ^ (bitsRLL & 0x7c ^ 0x49))) ^ (bitsLRR
              & 0x53 ^ 9 ^ (bitsLRR & ~0x53 ^ 0xffffffed) ^ (bitsLRL & ~0x1c ^ 0xffffffa1 ^ (bitsLRL & 0x1c ^ 0x1f))
              ^ (bitsLLR & ~0x30 ^ 0xffffffd2 ^ (bitsLLR & 0x30 ^ 0xffffff9b) ^ (bitsLLL & 0x7e ^ 0xffffffe9 ^ (bitsLLL & ~0x7e ^ 0x48))));
    }

    public static int maskT(int i) {
      int bitsL = i & 0x1d;
      int bitsLL = bitsL & 0x13;
      int bitsLLL = bitsLL & ~0x61;
      int bitsLLR = bitsLL & 0x61;
      int bitsLR = bitsL & ~0x13;
      int bitsLRL = bitsLR & 0x35;
      int bitsLRR = bitsLR & ~0x35;
      int bitsR = i & ~0x1d;
      int bitsRL = bitsR & 0x62;
      int bitsRLL = bitsRL & ~0x2d;
      int bitsRLR = bitsRL & 0x2d;
      int bitsRR = bitsR & ~0x62;
      int bitsRRL = bitsRR & ~0x2f;
      int bitsRRR = bitsRR & 0x2f;
      return bitsRRR & ~0x75 ^ 0x7f ^ (bitsRRR & 0x75 ^ 0xffffffaf) ^ (bitsRRL & ~0x6a ^ 0xfffffffe ^ ~(bitsRRL & 0x6a ^ 0xffffffe8))
              ^ (bitsRLR & ~0x22 ^ 0x5f ^ (bitsRLR & 0x22 ^ 0xffffffbc) ^ (bitsRLL & 1 ^ 0xfffffff5 ^ (bitsRLL & ~1 ^ 0xffffffef)))
              ^ (bitsLRR & ~0x17 ^ 0xffffffe6 ^ (bitsLRR & 0x17 ^ 0x5c) ^ (bitsLRL & 0x49 ^ 0x47 ^ (bitsLRL & ~0x49 ^ 7)) ^ (bitsLLR & ~0x6e
              ^ 0xffffffc4 ^ (bitsLLR & 0x6e ^ 0xfffffffc) ^ (bitsLLL & 0x26 ^ 0xffffffcd ^ (bitsLLL & ~0x26 ^ 0xffffffdc))));
    }

    public static int maskU(int i) {
      int bitsL = i & 0x64;
      int bitsLL = bitsL & ~0x6d;
      int bitsLLL = bitsLL & 0x62;
      int bitsLLR = bitsLL & ~0x62;
      int bitsLR = bitsL & 0x6d;
      int bitsLRL = bitsLR & ~0x2b;
      int bitsLRR = bitsLR & 0x2b;
      int bitsR = i & ~0x64;
      int bitsRL = bitsR & 0x3e;
      int bitsRLL = bitsRL & ~3;
      int bitsRLR = bitsRL & 3;
      int bitsRR = bitsR & ~0x3e;
      int bitsRRL = bitsRR & ~0x22;
      int bitsRRR = bitsRR & 0x22;
      return bitsRRR & 0x32 ^ 0xffffffaa ^ (bitsRRR & ~0x32 ^ 0x58) ^ (bitsRRL & 0x1d ^ 0x4f ^ (bitsRRL & ~0x1d ^ 0x30)) ^ (bitsRLR
              & ~0x6b ^ 0xffffffeb ^ (bitsRLR & 0x6b ^ 0x7d) ^ (bitsRLL & ~0x1f ^ 0xffffffdb ^ (bitsRLL & 0x1f ^ 0xffffffd2)))
              ^ (bitsLRR & 0x77 ^ 0xffffffef ^ (bitsLRR & ~0x77 ^ 0xfffffff1) ^ (bitsLRL & ~0x30 ^ 0x52 ^ (bitsLRL & 0x30 ^ 0xffffffe6))
              ^ (bitsLLR & 0x1b ^ 0xffffffaf ^ (bitsLLR & ~0x1b ^ 0xffffff85) ^ (bitsLLL & 0x46 ^ 0x30 ^ (bitsLLL & ~0x46 ^ 0xffffffec))));
    }

    public static int maskV(int i) {
      int bitsL = i & ~0x78;
      int bitsLL = bitsL & 9;
      int bitsLLL = bitsLL & 6;
      int bitsLLR = bitsLL & ~6;
      int bitsLR = bitsL & ~9;
      int bitsLRL = bitsLR & 0x13;
      int bitsLRR = bitsLR & ~0x13;
      int bitsR = i & 0x78;
      int bitsRL = bitsR & ~0x65;
      int bitsRLL = bitsRL & 0x71;
      int bitsRLR = bitsRL & ~0x71;
      int bitsRR = bitsR & 0x65;
      int bitsRRL = bitsRR & ~0x21;
      int bitsRRR = bitsRR & 0x21;
      return bitsRRR & 5 ^ 0x7b ^ (bitsRRR & ~5 ^ 0xffffffb9) ^ (bitsRRL & ~0x69 ^ 0x3d ^ (bitsRRL & 0x69 ^ 0xffffffc7)) ^ (bitsRLR & 0x58
              ^ 0x4e ^ (bitsRLR & ~0x58 ^ 0xffffffde) ^ (bitsRLL & ~0x17 ^ 0xffffffe5 ^ (bitsRLL & 0x17 ^ 0xffffff97))) ^ (bitsLRR
              & ~0x5f ^ 0x23 ^ (bitsLRR & 0x5f ^ 0xffffff99) ^ (bitsLRL & 0x6a ^ 0xffffffde ^ (bitsLRL & ~0x6a ^ 0xffffff9b))
              ^ (bitsLLR & ~0x1b ^ 0xffffffcc ^ (bitsLLR & 0x1b ^ 0x6e) ^ (bitsLLL & ~0x71 ^ 0xffffffd9 ^ (bitsLLL & 0x71 ^ 0x7a))));
    }

    public static int maskW(int i) {
      int bitsL = i & ~0x37;
      int bitsLL = bitsL & 0x3e;
      int bitsLLL = bitsLL & 0x68;
      int bitsLLR = bitsLL & ~0x68;
      int bitsLR = bitsL & ~0x3e;
      int bitsLRL = bitsLR & ~0x63;
      int bitsLRR = bitsLR & 0x63;
      int bitsR = i & 0x37;
      int bitsRL = bitsR & ~0x19;
      int bitsRLL = bitsRL & ~0x74;
      int bitsRLR = bitsRL & 0x74;
      int bitsRR = bitsR & 0x19;
      int bitsRRL = bitsRR & 0x4e;
      int bitsRRR = bitsRR & ~0x4e;
      return bitsRRR & 0xe ^ 0xffffffcb ^ (bitsRRR & ~0xe ^ 0xffffffa8) ^ (bitsRRL & 0x48 ^ 0xf ^ (bitsRRL & ~0x48 ^ 0x5a)) ^ (bitsRLR
              & ~0x20 ^ 0xffffffeb ^ (bitsRLR & 0x20 ^ 0x1c) ^ (bitsRLL & ~0x29 ^ 0xffffffcf ^ (bitsRLL & 0x29 ^ 0xffffffa0)))
              ^ (bitsLRR & 0x12 ^ 0xfffffff0 ^ (bitsLRR & ~0x12 ^ 0xfffffff5) ^ (bitsLRL & ~0x16 ^ 0x1e ^ (bitsLRL & 0x16 ^ 0xffffff88))
              ^ (bitsLLR & ~0x4b ^ 0xffffffb5 ^ (bitsLLR & 0x4b ^ 0x6d) ^ (bitsLLL & 0x48 ^ 0x7a ^ (bitsLLL & ~0x48 ^ 0xffffffdb))));
    }

    public static int maskX(int i) {
      int bitsL = i & 0x6f;
      int bitsLL = bitsL & 0x13;
      int bitsLLL = bitsLL & 0x39;
      int bitsLLR = bitsLL & ~0x39;
      int bitsLR = bitsL & ~0x13;
      int bitsLRL = bitsLR & ~0x10;
      int bitsLRR = bitsLR & 0x10;
      int bitsR = i & ~0x6f;
      int bitsRL = bitsR & 6;
      int bitsRLL = bitsRL & 0x7c;
      int bitsRLR = bitsRL & ~0x7c;
      int bitsRR = bitsR & ~6;
      int bitsRRL = bitsRR & 0x48;
      int bitsRRR = bitsRR & ~0x48;
      return bitsRRR & ~0x33 ^ 0xffffffae ^ (bitsRRR & 0x33 ^ 0xffffffea) ^ (bitsRRL & 0x41 ^ 0x50 ^ (bitsRRL & ~0x41 ^ 0xffffffa0))
              ^ (bitsRLR & 0x31 ^ 0x5c ^ (bitsRLR & ~0x31 ^ 6) ^ (bitsRLL & ~0x64 ^ 0x67 ^ (bitsRLL & 0x64 ^ 0xffffff84))) ^ (bitsLRR
              & 0x17 ^ 0x64 ^ (bitsLRR & ~0x17 ^ 0xffffff83) ^ (bitsLRL & 0x4d ^ 0x1a ^ (bitsLRL & ~0x4d ^ 0xffffffee))
              ^ (bitsLLR & ~0xc ^ 0x61 ^ (bitsLLR & 0xc ^ 0xffffff92) ^ (bitsLLL & ~0x17 ^ 4 ^ (bitsLLL & 0x17 ^ 0xffffffcc))));
    }

    public static int maskY(int i) {
      int bitsL = i & ~0x70;
      int bitsLL = bitsL & 0x45;
      int bitsLLL = bitsLL & 0x6a;
      int bitsLLR = bitsLL & ~0x6a;
      int bitsLR = bitsL & ~0x45;
      int bitsLRL = bitsLR & ~0x74;
      int bitsLRR = bitsLR & 0x74;
      int bitsR = i & 0x70;
      int bitsRL = bitsR & ~0x68;
      int bitsRLL = bitsRL & 0x1b;
      int bitsRLR = bitsRL & ~0x1b;
      int bitsRR = bitsR & 0x68;
      int bitsRRL = bitsRR & 0x3e;
      int bitsRRR = bitsRR & ~0x3e;
      return bitsRRR & ~0x75 ^ 0xffffff95 ^ (bitsRRR & 0x75 ^ 0x17) ^ (~(bitsRRL & ~0xc) ^ 0xffffffdb ^ (bitsRRL & 0xc ^ 0x6b)) ^ (bitsRLR
              & ~0x6a ^ 0xffffffe7 ^ (bitsRLR & 0x6a ^ 0xffffffb4) ^ (bitsRLL & 0xc ^ 0xfffffffb ^ (bitsRLL & ~0xc ^ 0x41))) ^ (bitsLRR
              & 0x5b ^ 0xffffffe3 ^ (bitsLRR & ~0x5b ^ 0x64) ^ (bitsLRL & 0x7a ^ 0xffffffb4 ^ (bitsLRL & ~0x7a ^ 0xffffffd8))
              ^ (bitsLLR & ~0x74 ^ 0xffffffa0 ^ (bitsLLR & 0x74 ^ 0x4a) ^ (bitsLLL & 0x64 ^ 0x14 ^ (bitsLLL & ~0x64 ^ 0xfffffff0))));
    }

    public static int maskZ(int i) {
      int bitsL = i & 0x2a;
      // bitsL only holds bits from 0x2a, which has bit 0 clear, so bitsLL and both of its leaves
      // are always 0.
      int bitsLL = bitsL & 1;
      int bitsLLL = bitsLL & ~0x51;
      int bitsLLR = bitsLL & 0x51;
      int bitsLR = bitsL & ~1;
      int bitsLRL = bitsLR & ~0x1b;
      int bitsLRR = bitsLR & 0x1b;
      int bitsR = i & ~0x2a;
      int bitsRL = bitsR & 0x69;
      int bitsRLL = bitsRL & 0x6c;
      int bitsRLR = bitsRL & ~0x6c;
      int bitsRR = bitsR & ~0x69;
      int bitsRRL = bitsRR & ~0x74;
      int bitsRRR = bitsRR & 0x74;
      return bitsRRR & 0x75 ^ 0xffffffba ^ (bitsRRR & ~0x75 ^ 0x59) ^ (bitsRRL & 0x14 ^ 0x56 ^ (bitsRRL & ~0x14 ^ 0xffffff99)) ^ (bitsRLR
              & ~0x61 ^ 0xffffffb2 ^ (bitsRLR & 0x61 ^ 0xffffffb1) ^ (bitsRLL & ~0x3b ^ 0xffffffa1 ^ (bitsRLL & 0x3b ^ 0x2b)))
              ^ (bitsLRR & ~0x2c ^ 0x34 ^ (bitsLRR & 0x2c ^ 0x37) ^ (bitsLRL & ~0x29 ^ 0x28 ^ (bitsLRL & 0x29 ^ 0xffffffcc))
              ^ (bitsLLR & 0x63 ^ 0xfffffffa ^ (bitsLLR & ~0x63 ^ 0xffffffb1) ^ (bitsLLL & ~0x76 ^ 2 ^ (bitsLLL & 0x76 ^ 0x7d))));
    }

    @Override // unnamed.DataSource
    public Parser getFlow() {
        // Each call returns a new StringArgParser, so callers never share parser state through
        // this source.
        return new StringArgParser();
    }

    @Override // unnamed.DataSource
    public String getName() {
        // The cast assumes sourceName holds a String; any other non-null value fails here with
        // ClassCastException.
        return (String) RemoteConfigKeys.sourceName.get();
    }

    /** Rethrows the throwable as it is, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so no check happens at run time. Callers
        // infer T as an unchecked type and need no throws clause. A null argument surfaces as
        // NullPointerException from the throw.
        throw (T) thrown;
    }
}
