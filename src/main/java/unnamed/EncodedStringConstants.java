/*
 * Holds a fixed set of ProtectedValue and HiddenValue constants that other code reads by field
 * name. Each field is created once, when the class is first initialized, and is final, so every
 * reader sees the same instance. Each ProtectedValue field is built from an opaque string and the
 * flag 0. Each HiddenValue field wraps a marker string of the form $ClassName.fieldName$ that
 * names that same field.
 */
package unnamed;

public final class EncodedStringConstants {

  /**
   * Each ProtectedValue here passes 0 as its second argument. The strings must be kept character
   * for character, because the constructor receives them exactly as written.
   */
  public static final ProtectedValue encodedString1 = new ProtectedValue("fb9N/10ah0PuL6OtIR41vvCCrkdSebq5Mmvw", 0);
  public static final ProtectedValue encodedString2 = new ProtectedValue("XUWuLX3gZJHO1VVKCPnBYQ==", 0);
  public static final ProtectedValue encodedString3 = new ProtectedValue("eGrgqFjPKhTr+grrEJ+O5elPUQoWuhn4MK4E2nxhAQ==", 0);
  public static final ProtectedValue encodedString4 = new ProtectedValue("XMUiqHxg6BTPVdfcBGZH78bDkxJ8Fw==", 0);
  public static final ProtectedValue encodedString5 = new ProtectedValue("vqBoN54FoostMJdX", 0);
  public static final ProtectedValue encodedString6 = new ProtectedValue("X07C8H/rCEzM3j6DCg==", 0);
  public static final ProtectedValue encodedString7 = new ProtectedValue("tgT+IJahNJwllAFG", 0);
  public static final ProtectedValue encodedString8 = new ProtectedValue("oYGj1IEkaWgyEV+t6A==", 0);
  public static final ProtectedValue encodedString9 = new ProtectedValue("Zm6Oj0bLRDP1/nLqLw==", 0);
  public static final ProtectedValue encodedString10 = new ProtectedValue("RCLUoGSHHhzXsivT", 0);
  public static final ProtectedValue encodedString11 = new ProtectedValue("McC0chFlfs6iUEgDZA==", 0);
  public static final ProtectedValue encodedString12 = new ProtectedValue("GXBVATnVn72K4KlwVw==", 0);
  public static final ProtectedValue encodedString13 = new ProtectedValue("7ed5ic1CszV+d4b/", 0);
  public static final ProtectedValue encodedString14 = new ProtectedValue("3C6/jfyLdTFPvkP8gA==", 0);
  public static final ProtectedValue encodedString15 = new ProtectedValue("5XB/VsXVtep24IMqsA==", 0);
  public static final ProtectedValue encodedString16 = new ProtectedValue("Iu0JrQJIwxGxffXcbw==", 0);
  public static final ProtectedValue encodedString17 = new ProtectedValue("M5uVSxM+X/egC2g3bCI=", 0);
  public static final ProtectedValue encodedString18 = new ProtectedValue("em5HTFrLjfDp/r01Ic44", 0);
  public static final ProtectedValue encodedString19 = new ProtectedValue("+3SAp9vRShto5H3ets8=", 0);
  public static final ProtectedValue encodedString20 = new ProtectedValue("TMpN/Gxvh0DfWrmyFnovvcHn7Qko", 0);
  public static final ProtectedValue encodedString21 = new ProtectedValue("LALE/AynDkC/kjbCO7CntLcgblQKmng=", 0);
  public static final ProtectedValue encodedString22 = new ProtectedValue("tf+QnpVaWiImb2Sgolj91CnTJmvR", 0);
  public static final ProtectedValue encodedString23 = new ProtectedValue("IB1DvAC4iQCzjbXyW5oJoe53qg==", 0);
  public static final ProtectedValue encodedString24 = new ProtectedValue("l5lFkLc8jywECbWugAss2hGw6T+wQL2bmw==", 0);
  public static final ProtectedValue encodedString25 = new ProtectedValue("dM1F2VRoj2XnXb2XOnwi06E=", 0);
  public static final ProtectedValue encodedString26 = new ProtectedValue("b2iT+k/NWUb8+GC0NdLwufxJD1JFtSv1", 0);
  public static final ProtectedValue encodedString27 = new ProtectedValue("psMtQoZm5/41U9gM3ntUCjjzgevGXw==", 0);
  public static final ProtectedValue encodedString28 = new ProtectedValue("5IYvzcQj5XF3FsGD8RJNjWmthXKKY/2j6wjB", 0);
  public static final ProtectedValue encodedString29 = new ProtectedValue("eafHWVkCDeXqNzUXMBe4CauIYftEP3s=", 0);
  public static final ProtectedValue encodedString30 = new ProtectedValue("/cCMLN1lRpBuUH5i6CqhfXHhPd6dXD4=", 0);
  public static final ProtectedValue encodedString31 = new ProtectedValue("C0d1Hyviv6OY14whHOpBDdop", 0);
  public static final ProtectedValue encodedString32 = new ProtectedValue("VVdX/nXynULGx6+qDfQyuc8=", 0);
  public static final ProtectedValue encodedString33 = new ProtectedValue("blCmrk71bBL9wFT6NvPD6fQ0JwdBiFQ=", 0);
  public static final ProtectedValue encodedString34 = new ProtectedValue("RGpYQWTPkv3X+qkVHMk9Bt4O0/t4uLkFEK8=", 0);
  public static final ProtectedValue encodedString35 = new ProtectedValue("i0DskavlJi0Y0B7F0+OJ1hEkYiWhkxY=", 0);
  public static final ProtectedValue encodedString36 = new ProtectedValue("dSKYvVWHUgHmsnXpLYH9+u9GFgdV4Wj5MPYp3GBh", 0);
  public static final ProtectedValue encodedString37 = new ProtectedValue("xOnbxeRMEXlXeSuRnEq+gl6NW07ffwyiqw==", 0);
  public static final ProtectedValue encodedString38 = new ProtectedValue("p6jZFocNE6o0OC9E7xS5VnilXg==", 0);
  public static final ProtectedValue encodedString39 = new ProtectedValue("hlb0aabzPtUVxhs7zuqUKVlUXtyvhRA80p9eDg==", 0);
  public static final ProtectedValue encodedString40 = new ProtectedValue("SCzGWmiJDObbvDUIAJCmGpc4d+5i7zML", 0);
  public static final ProtectedValue encodedString41 = new ProtectedValue("xawjeuUJ6cZWPNcojRBDOhq8gcb4", 0);
  public static final ProtectedValue encodedString42 = new ProtectedValue("490cmsN41iZwTejIq2F82jzNpjHI", 0);
  public static final ProtectedValue encodedString43 = new ProtectedValue("ACxcDCCJlrCTvK5eSJA8TNEs2oEH2Y8=", 0);
  public static final ProtectedValue encodedString44 = new ProtectedValue("1FZZbfTzk9FHxqw/nOo5LQVQyPfUpA==", 0);
  public static final ProtectedValue encodedString45 = new ProtectedValue("cuI0dFJH/sjhcsQmOl5UNKPutv14A+MDEQ==", 0);
  public static final ProtectedValue encodedString46 = new ProtectedValue("hJT6o6QxMB8XBA/xzCia41WddjyPbg==", 0);
  public static final ProtectedValue encodedString47 = new ProtectedValue("3/47Jv9b8ZpMbtd0l0JbZg73ubPEDuxArQutcP0=", 0);
  public static final ProtectedValue encodedString48 = new ProtectedValue("Rfj2v2VdPAPWaAXtDUSW/5T/ZTFUDyLT", 0);
  public static final ProtectedValue encodedString49 = new ProtectedValue("V28oWHfK4uTE/94KH9NIGIZirw==", 0);
  public static final ProtectedValue encodedString50 = new ProtectedValue("NhMTzxa22XOlg/ydfq9zj+cRmVo/4Ne6QvqZiA==", 0);
  public static final ProtectedValue encodedString51 = new ProtectedValue("QDnKG2CcAKfTqTlJCIWqW5EtW49K2h9q", 0);
  public static final ProtectedValue encodedString52 = new ProtectedValue("p3fmb4fSLNM05xI978uGL3ZnZPO6", 0);
  public static final ProtectedValue encodedString53 = new ProtectedValue("KM6EvghrTgK7XnDsYHLk/vneHjUj", 0);
  public static final ProtectedValue encodedString54 = new ProtectedValue("zfwKa+1ZwNdebPYOgw==", 0);
  public static final ProtectedValue encodedString55 = new ProtectedValue("qR/S5om6GFo6jyma9ai7rg==", 0);
  public static final ProtectedValue encodedString56 = new ProtectedValue("bJjIt0w9Agv/CD3XMC6v8vS5RQ1PSw==", 0);
  /**
   * This is the last ProtectedValue field; the names run from encodedString1 to encodedString57
   * with no gaps.
   */
  public static final ProtectedValue encodedString57 = new ProtectedValue("vesDkp1OyS4ue//04w==", 0);

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> eventFlagKey = new HiddenValue<>("$EncodedStringConstants.eventFlagKey$");
    /**
     * Each marker is the class name and the field name between dollar signs, so renaming a field
     * without changing its marker leaves the two mismatched.
     */
    public static final HiddenValue<String> eventNameKey = new HiddenValue<>("$EncodedStringConstants.eventNameKey$");
    public static final HiddenValue<String> eventDetailKey = new HiddenValue<>("$EncodedStringConstants.eventDetailKey$");
    public static final HiddenValue<String> eventTimeKey = new HiddenValue<>("$EncodedStringConstants.eventTimeKey$");
}
