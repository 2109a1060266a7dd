/*
 * Checks a token password, or a secret derived from device data, against stored check bytes, then
 * rewraps the session's stored keys under material derived from that entry. authenticate checks
 * the length limits, compares four bytes from computeResponseDigits with keys.checkValue and
 * updates status and the attempt counter. It then calls processCommand, which decrypts and
 * re-encrypts keys.key, keys.encryptedKey and keys.encryptedSecondKey through deriveKeyBlock and
 * computeMac, and can write computeMac's result into the output block. The helpers share
 * OtpSession state: settings supply serial number, device key, iterations and check mode, while
 * keys hold the format byte, check value and wrapped keys.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class DigipassTokenCrypto {
    // Placeholder value; the real 16-byte salt is supplied separately.
    public static final byte[] ivConstant = new byte[16];
    // Placeholder value; the real 16-byte key is supplied separately.
    public static final byte[] keyConstant = new byte[16];

    public static final class DataResult extends SecretKeyHolder {
        public final byte[] data;

        public DataResult(int errorCode, byte[] data) {
            super(errorCode);
            this.data = data;
        }
    }

    /**
     * A length that is negative for an empty challenge, or not positive for a non-empty one, fails
     * with -4086. A positive length for an empty challenge, or one longer than the bytes present,
     * fails with -4087. Example: a 6-byte challenge with length 7 gives -4087, and an empty
     * challenge with length 0 passes.
     */
    public static void validateArgs(byte[] challenge, int length) throws com.vasco.digipass.sdk.models.d {
        if ((CryptoUtil.isEmpty(challenge) && length < 0) || (!CryptoUtil.isEmpty(challenge) && length <= 0)) {
            throw new com.vasco.digipass.sdk.models.d(-4086);
        } else if ((CryptoUtil.isEmpty(challenge) && length > 0) || (!CryptoUtil.isEmpty(challenge) && length > challenge.length)) {
            throw new com.vasco.digipass.sdk.models.d(-4087);
        }
    }

    /**
     * A white-box cipher run over a fixed input gives a block that does not depend on the session.
     * That block is hashed with selector 3 together with optional extra data, the serial-number
     * bytes and the device key. The hash is then passed with the challenge to deriveKey, along
     * with an iteration count from the settings and an output length of 16.
     */
    public static byte[] computeMac(byte[] challenge, OtpSession otpSession, String extraData) {
        int multiplier;
        byte[] whiteBoxKey = keyConstant;
        byte[] whiteBoxInput = CryptoUtil.fromHex("B3ED8FB496B1FF8567B26178583EB91F01D853E5D7B8B63F75C2C50ED6FC3E80300D986DD3A70A66C65A48F02127111A7B5B260A88E0911561B6FF873F90D5D8");
        TokenCipherResult result;
        try {
            byte[][][][] firstRound;
            EncodingTable inputEncoding;
            byte[][][][] tBoxes;
            byte[][][][][] tyTables;
            byte[][][][][] tyXorTables;
            byte[][][][][][] xorTables;
            byte[][][][][] mixTables;
            byte[][][][][][] mixXorTables;
            byte[][][][] finalTBoxes;
            byte[][][][][] finalXorTables;
            EncodingTable outputEncoding;
            byte[][][][] lastRound;
            // The table reference is published before its rows are filled, so the setup and all
            // reads run under the WhiteBoxCipher class lock; another caller here therefore cannot
            // pick up a partly unmasked table.
            synchronized (WhiteBoxCipher.class) {
                inputEncoding = WhiteBoxTables.inputEncoding();
                // The first-round tables are stored masked and unmasked once on first use
                if (WhiteBoxTables.firstRoundTables == null) {
                    byte[] maskedTables = CryptoUtil.fromHex("8b387137ecc4a2a5b2946860d22bea939d6526fdbe7123c36c87437b1752a8b4e526b83f333f226c1327656f251d2875bae90d2bc8de4e8260a1ef579c02512b8cf55a51b6299ba65083c1981a6aeae8b0434dba1204281579703914b8fe3e47c9a7f3be9e4a43acdba3fee1c0e12ed225a5ec29e3ec60f71440eed9fe207b5a619ef1355fdc14317b02b1b2000e51ab00a16373270f0a4384d315383041c1e4adb1f1f321853da7a9dd8be3087f6e5be67fbf181953aa847e737a581c62504c6f6e3bbc868f93c5498725ed60a7a74bc8c66f1ab7405adff9e40ed66d12ec1fd3939edea09a71eac51f167d806c37763ca979fe32cd99c2b68b71d6b88a8377c4a141f907faa0db11192800011a625e3ed96bbd7f6a8d52e0f8fdf4fd230d338f71f679cc5775f19d96b28c278f34cc627a31d6e41cb6232295016d94328e8bcc89f6f48ef0b9fa210195359100024ea926574544482939a839e2abab33bcf0f3b706c65980be49319b42159c83efb2a320e69cf5fb712f070314e28143cfc6bb5e5d9fdb3257a6b9a29579d15c1394490547ccc7a2a10c7befd1d9300c69ba6f77c1c01bcdc965f556e7269148a2dc36eb785b1f3456659f04bc713472cad3ca5873f3be72f756f32011a79aa306d55e8d1f44c2288e388140db8c7d4694f4220a3a75c1f926cc1c2482ccf166279a5c0f170f2481e33c03eedc05658b1e3c");
                    byte[][][][] tables = WhiteBoxTables.firstRoundTables = Tables.allocate(2);
                    // 4 × 4 × 2 rows of 16 bytes make 512, so only a 512-byte string is unmasked,
                    // each byte XORed with the mask byte at the same position; any other length
                    // leaves the already assigned tables unfilled.
                    if (maskedTables.length == 512) {
                        int maskIndex = 0;
                        int dataIndex = 0;
                        for (int i = 0; i < 4; i++) {
                            for (int j = 0; j < 4; j++) {
                                for (int k = 0; k < 2; k++) {
                                    int n = 0;
                                    while (n < 16) {
                                        byte[] row = tables[i][j][k];
                                        byte masked = maskedTables[dataIndex];
                                        row[n] = (byte) (TableMasks.firstMask[maskIndex] ^ masked);
                                        n++;
                                        dataIndex++;
                                        maskIndex++;
                                    }
                                }
                            }
                        }
                    }
                }
                firstRound = WhiteBoxTables.firstRoundTables;
                tBoxes = WhiteBoxTables.tBoxes();
                tyTables = WhiteBoxTables.tyTables();
                tyXorTables = WhiteBoxTables.tyXorTables();
                xorTables = WhiteBoxTables.xorTables();
                mixTables = WhiteBoxTables.mixTables();
                mixXorTables = WhiteBoxTables.mixXorTables();
                finalTBoxes = WhiteBoxTables.finalTBoxes();
                finalXorTables = WhiteBoxTables.finalXorTables();
                outputEncoding = WhiteBoxTables.outputEncoding();
                if (WhiteBoxTables.lastRoundTables == null) {
                    // Same unmasking as the first-round tables but with lastMask; the data and
                    // mask indexes advance in lockstep.
                    byte[] maskedTables = CryptoUtil.fromHex("e73dbb2d51365e8381766286b0c7ca8b117ffbd429f6b0d91127683cc7638306d7c4c63fe8a516d6811d24cd495ceb1f571f79bdeec4963991ec307f74404eddafec69a4348ccfa960695fd7e54f26edcb897e0b622ae1fc8f6760a122da255391d77fc4d9bf81fdee27ce1e05e7d009d053f7528e30ef8aeadcf06e7bd7cd0d3a5131421d89de6a47d4e95079479c355d9f58a2dc808f9f49d991de5672fedfc5bc577ab8d6dcf66f649c0f81ed9faed0c6c7694d2e0c9eaa7b658386862125d1bc180fe7fd0c4060262e0f13b38a100ef39d995cb6383d9c8209a91e2650e39eab4a3348b58b6d320883b4881e819a859feecdf44f74e51f2a89d99913fc90b8471cde3089e3d418731ded932f61fd18ca32e998857659beec9c2e1090ee2a5fed5c2b563822a0b65ba302b7424344360a7a8f386b92f27ef64744495895f82d4947d3da0cdf7a8b1dbcfcbb62d545bd67369d5eaaa37ae01d595f25871cf04ebd8f2a8be81b552a980806e112403a1f5e63acec4bfb4c025ecbe46bf9a4bb6d0d85e5913977cae23bf628234a45af3a088ea559e65a287c624c3109c355f8a668d85eb7bdf1d7a3fc8fbade6f01eb84d0ad24b1a41b621a6fe3cea0bd9141acafdb2326c63128903ffb9ab7784c98dee03819670d16ce850151b061f44293ad2c4a96954b37c29ecc381034e018dea6b54a0063378eb8da7db1cad058e544");
                    byte[][][][] tables = WhiteBoxTables.lastRoundTables = Tables.allocate(2);
                    if (maskedTables.length == 512) {
                        int dataIndex = 0;
                        int maskIndex = 0;
                        for (int i = 0; i < 4; i++) {
                            for (int j = 0; j < 4; j++) {
                                for (int k = 0; k < 2; k++) {
                                    int n = 0;
                                    while (n < 16) {
                                        byte[] row = tables[i][j][k];
                                        byte masked = maskedTables[dataIndex];
                                        row[n] = (byte) (TableMasks.lastMask[maskIndex] ^ masked);
                                        n++;
                                        dataIndex++;
                                        maskIndex++;
                                    }
                                }
                            }
                        }
                    }
                }
                lastRound = WhiteBoxTables.lastRoundTables;
            }
            result = WhiteBoxCipher.process(inputEncoding, firstRound, tBoxes, tyTables, tyXorTables, xorTables, mixTables, mixXorTables, finalTBoxes, finalXorTables, outputEncoding, lastRound, whiteBoxKey, whiteBoxInput);
        } catch (Exception e) {
            // Any exception from table setup or the cipher becomes error -4299 with no data
            // instead of propagating.
            result = new TokenCipherResult(-4299, null);
        }
        // Passing the cipher output through hex and back gives hashInput as its own array, which
        // is wiped at the end.
        String hexString = CryptoUtil.toHex(result.data);
        byte[] inputBuffer = new byte[0];
        // Extra data is mixed in only when the key allows it and the string is not blank; getBytes
        // uses the platform default charset.
        if (otpSession.keys.includeExtraData && !CryptoUtil.isBlank(extraData)) {
            inputBuffer = extraData.getBytes();
        }
        OtpHeader deviceSettings = otpSession.settings;
        byte[] shortSerial = deviceSettings.serialNumber.getBytes();
        byte[] serialNumber = deviceSettings.deviceKey;
        byte[] hashInput = CryptoUtil.fromHex(hexString);
        // The hash input is extra data, then serial-number bytes, then device key, then cipher
        // output, with no separators; each offset adds the previous piece's length.
        byte[] finalBytesBeforeHash = new byte[(inputBuffer.length + shortSerial.length + serialNumber.length + hashInput.length)];
        System.arraycopy(inputBuffer, 0, finalBytesBeforeHash, 0, inputBuffer.length);
        int offset = 0 + inputBuffer.length;
        System.arraycopy(shortSerial, 0, finalBytesBeforeHash, offset, shortSerial.length);
        int offset2 = offset + shortSerial.length;
        System.arraycopy(serialNumber, 0, finalBytesBeforeHash, offset2, serialNumber.length);
        System.arraycopy(hashInput, 0, finalBytesBeforeHash, offset2 + serialNumber.length, hashInput.length);
        TokenCipherResult hashingResult = CryptoUtil.hash((byte) 3, finalBytesBeforeHash);
        // The count is iterations × 10^iterationExponent, e.g. 5 with exponent 2 gives 500; a zero
        // result is raised to 1, so deriveKey never receives zero.
        int totalIterations = deviceSettings.iterations;
        byte amplifier = deviceSettings.iterationExponent;
        for (int i = 0; i < amplifier; i++) {
            totalIterations *= 10;
        }
        if (totalIterations == 0) {
            multiplier = 1;
        } else {
            multiplier = totalIterations;
        }
        TokenCipherResult vasGenResult = CryptoUtil.deriveKey(challenge, hashingResult.data, multiplier, 16);
        CryptoUtil.wipe(hashInput);
        CryptoUtil.wipe(finalBytesBeforeHash);
        CryptoUtil.wipe(hashingResult.data);
        return vasGenResult.data;
    }

    /**
     * Gives four bytes to compare with keys.checkValue. In check mode 1, only byte 0 is set:
     * luhnSum mod 10, in its hex form when the format is positive and not 56. In mode 2, the four
     * bytes are the first four of a hash of the challenge, with selector 3 for formats 5 and up
     * other than 56 and selector 1 otherwise. Any other mode returns four zero bytes.
     */
    public static byte[] computeResponseDigits(byte[] challenge, OtpSession otpSession) {
        SessionKeys keys = otpSession.keys;
        boolean aes = keys.format == 56;
        byte[] result = new byte[4];
        byte digitCommand = otpSession.settings.checkMode;
        if (digitCommand == 1) {
            int checkSum = 0;
            if (!aes && keys.format > 0) {
                checkSum = 1;
            }
            result[0] = (byte) (luhnSum(checkSum != 0, challenge) % 10);
        } else if (digitCommand == 2) {
            byte computation = 1;
            if (!aes && keys.format >= 5) {
                computation = 3;
            }
            byte[] tmpChellange = OtpSlot.copy(challenge);
            TokenCipherResult resultSum = CryptoUtil.hash(computation, challenge);
            CryptoUtil.wipe(tmpChellange);
            System.arraycopy(resultSum.data, 0, result, 0, 4);
        }
        return result;
    }

    /**
     * The buffer holds length bytes of the challenge, then the first 10 serial-number bytes, then
     * the 16-byte ivConstant. The challenge needs at least length bytes and the serial at least 10
     * bytes, or arraycopy throws.
     */
    public static byte[] deriveKeyBlock(byte[] challenge, int length, OtpSession otpSession) {
        byte[] input = new byte[(length + 10 + 16)];
        byte[] tmp = OtpSlot.copy(challenge);
        System.arraycopy(tmp, 0, input, 0, length);
        int offset = length + 0;
        OtpHeader ds = otpSession.settings;
        System.arraycopy(ds.serialNumber.getBytes(), 0, input, offset, 10);
        System.arraycopy(ivConstant, 0, input, offset + 10, 16);
        int i = 0;
        byte[] resultSum = input;
        // Hashes iterations + 1 times, each pass over the previous output; e.g. 0 iterations hash
        // the (length + 26)-byte buffer once, and a count of -1 hashes nothing and returns the
        // buffer's first 16 bytes.
        while (true) {
            int i2 = i;
            if (i2 >= ds.iterations + 1) {
                break;
            }
            TokenCipherResult result = CryptoUtil.hash((byte) 3, resultSum);
            resultSum = result.data;
            i = i2 + 1;
        }
        byte[] resultData = new byte[16];
        System.arraycopy(resultSum, 0, resultData, 0, 16);
        CryptoUtil.wipe(resultSum);
        CryptoUtil.wipe(tmp);
        return resultData;
    }

    /**
     * Device-key bytes 0, 2, 4, 6 and 8 are written as hex without zero padding, so 0x05 adds "5"
     * and 0xab adds "ab"; byte 10 goes through TextUtil.appendHex, so the key needs at least 11
     * bytes.
     */
    public static String hexKeyString(OtpSession session) {
        byte[] deviceKey = session.settings.deviceKey;
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(deviceKey[0] & 255)).append(Integer.toHexString(deviceKey[2] & 255)).append(Integer.toHexString(deviceKey[4] & 255)).append(Integer.toHexString(deviceKey[6] & 255)).append(Integer.toHexString(deviceKey[8] & 255));
        return TextUtil.appendHex(deviceKey[10] & 255, sb);
    }

    /**
     * Each byte minus '0' (48) is doubled at even positions starting at index 0, with 9 subtracted
     * when the double exceeds 9. Example: "34" gives 3·2 = 6 plus 4, for a total of 10. With isHex
     * the total is reduced mod 32.
     */
    public static int luhnSum(boolean isHex, byte[] input) {
        boolean multiplyBy2IfEven = true;
        int result = 0;
        for (int i = 0; i < input.length; i++) {
            int tmpVal = input[i] - 48;
            if (multiplyBy2IfEven) {
                tmpVal = (int) (((double) tmpVal) * 2.0d);
                if (tmpVal > 9) {
                    tmpVal -= 9;
                }
            }
            result += tmpVal;
            multiplyBy2IfEven = !multiplyBy2IfEven;
        }
        if (isHex) {
            return result % 32;
        }
        return result;
    }

    /**
     * Hashes device-key bytes 0, 2, 4, 6, 8 and 10, followed by the first 10 serial-number bytes,
     * with selector 3 and returns the hash as hex; callers use it in place of a password when none
     * is supplied.
     */
    public static String deriveSecretString(OtpSession otpSession) {
        OtpHeader ds = otpSession.settings;
        byte[] deviceKey = ds.deviceKey;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(deviceKey[0]);
        byteArrayOutputStream.write(deviceKey[2]);
        byteArrayOutputStream.write(deviceKey[4]);
        byteArrayOutputStream.write(deviceKey[6]);
        byteArrayOutputStream.write(deviceKey[8]);
        byteArrayOutputStream.write(deviceKey[10]);
        byteArrayOutputStream.write(ds.serialNumber.getBytes(), 0, 10);
        byte[] preHash = byteArrayOutputStream.toByteArray();
        byte[] result = CryptoUtil.hash((byte) 3, preHash).data;
        String hexSessionKey = CryptoUtil.toHex(result);
        byteArrayOutputStream.reset();
        CryptoUtil.wipe(preHash);
        CryptoUtil.wipe(result);
        return hexSessionKey;
    }

    /**
     * Used by paths that stop before key processing: it carries the current status and a freshly
     * serialized session, with null output and 0 in the slot that the retry path fills with
     * remainingAttempts.
     */
    public static VerifyResult buildResult(int errorCode, OtpSession otpSession) {
        byte state = otpSession.keys.status;
        byte[] storageKey = SessionManager.serialize(otpSession);
        return new VerifyResult(errorCode, storageKey, state, null, 0);
    }

    /**
     * Every return carries a freshly serialized session, so callers can persist the counter and
     * status changes made here.
     */
    public static VerifyResult authenticate(byte[] challenge, int length, OtpSession otpSession, String extraData) {
        SessionKeys keys = otpSession.keys;
        byte format = keys.format;
        boolean match = false;
        boolean useHexKey = format == 56 || format <= 0;
        byte[] tmpChellange = OtpSlot.copy(challenge);
        OtpHeader ds = otpSession.settings;
        int respLen;
        // Up to version 7, a password is needed when the settings make it mandatory or when one
        // was supplied; above 7, the key's passwordProtected flag alone decides.
        if (ds.version <= 7 ? ds.passwordMandatory || !CryptoUtil.isEmpty(challenge) : keys.passwordProtected) {
            int errorCode;
            // -4025 means no password, -4026 means shorter than minPasswordLength and -4027 means
            // longer than maxPasswordLength; e.g. min 4, max 8 and length 3 give -4026.
            if (challenge == null) {
                errorCode = -4025;
            } else if (length < ds.minPasswordLength) {
                errorCode = -4026;
            } else if (length > ds.maxPasswordLength) {
                errorCode = -4027;
            } else {
                errorCode = 0;
            }
            if (errorCode != 0) {
                CryptoUtil.wipe(tmpChellange);
                return buildResult(errorCode, otpSession);
            }
            respLen = length;
        } else {
            // A password supplied when none is expected fails with -4066 before any key work.
            if (!CryptoUtil.isEmpty(challenge)) {
                CryptoUtil.wipe(tmpChellange);
                return buildResult(-4066, otpSession);
            }
            // Without a password a secret derived from the device data is used instead
            String secret;
            // Formats 56 and below 1 use hexKeyString; the others use the hashed hex from
            // deriveSecretString. The chosen string then takes the place of the password.
            if (useHexKey) {
                secret = hexKeyString(otpSession);
            } else {
                secret = deriveSecretString(otpSession);
            }
            tmpChellange = secret.getBytes();
            respLen = secret.length();
        }
        byte[] rchallenge = computeResponseDigits(tmpChellange, otpSession);
        byte[] checkValue = keys.checkValue;
        int index = 0;
        while (true) {
            if (index >= 4) {
                match = true;
                break;
            }
            if (rchallenge[index] != checkValue[index]) {
                break;
            }
            index++;
        }
        // A match restores remainingAttempts to maxAttempts and sets status 1.
        if (match) {
            keys.status = 1;
            keys.remainingAttempts = ds.maxAttempts;
        } else {
            byte remaining = keys.remainingAttempts;
            // A mismatch with attempts left decrements the counter and returns -4029 with the new
            // count without touching the keys; e.g. 3 left becomes 2.
            if (remaining != 0) {
                keys.remainingAttempts = (byte) (remaining - 1);
                CryptoUtil.wipe(tmpChellange);
                byte resultSlot = keys.status;
                byte[] storageKey = SessionManager.serialize(otpSession);
                byte remainingAttempts = keys.remainingAttempts;
                return new VerifyResult(-4029, storageKey, resultSlot, null, remainingAttempts);
            }
            // With no attempts left, lockPolicy 0 locks the session and returns -4030 with status
            // 2; any other policy sets status 3 and goes on to key processing.
            if (ds.lockPolicy == 0) {
                otpSession.lock();
                keys.status = 2;
                CryptoUtil.wipe(tmpChellange);
                return buildResult(-4030, otpSession);
            }
            keys.status = 3;
        }
        byte[] partAsGeneric = new byte[16];
        // The original challenge and the possibly substituted entry go separately: processCommand
        // gets the latter as responce with respLen, and writes into partAsGeneric as digest.
        processCommand(otpSession, challenge, length, tmpChellange, respLen, partAsGeneric, extraData);
        CryptoUtil.wipe(tmpChellange);
        byte resultSlot = keys.status;
        byte[] storageKey = SessionManager.serialize(otpSession);
        return new VerifyResult(0, storageKey, resultSlot, partAsGeneric, 0);
    }

    /**
     * Runs steps chosen by keys.format in order, and later steps read what earlier ones wrote.
     * Format 56 passes every step. For example, format 2 skips the second step but runs the last
     * three, and formats 5 and up other than 56 run only the final computeMac step.
     */
    public static void processCommand(OtpSession context, byte[] challenge, int challengeLen, byte[] responce, int responceLen, byte[] digest, String extraData) {
        SessionKeys keys = context.keys;
        byte cmdType = keys.format;
        // Going by the code, chellengeExist is whether digest is empty, and reponceExist is
        // whether digest and challenge are both empty.
        boolean chellengeExist = CryptoUtil.isEmpty(digest);
        boolean reponceExist = chellengeExist && CryptoUtil.isEmpty(challenge);
        OtpHeader ds = context.settings;
        // The response is doubled until it is longer than 10 bytes; e.g. 4 bytes become 8, then
        // 16. Its first 10 bytes, plus serial characters from position 4 on, form a 16-byte block
        // that is encrypted iterations + 1 times under deviceKey. That block decrypts
        // encryptedKey, and the plain key is then re-encrypted under deriveKeyBlock of the
        // response.
        if (cmdType == 56 && chellengeExist) {
            byte[] passwordHash2 = new byte[16];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(responce, 0, responce.length);
            // Repeats the response until it is longer than 10 bytes
            for (int i = 1; i < 8; i++) {
                stream.write(stream.toByteArray(), 0, stream.size());
                if (stream.size() > 10) {
                    break;
                }
            }
            byte[] bSerialSession = stream.toByteArray();
            System.arraycopy(bSerialSession, 0, passwordHash2, 0, 10);
            String deviceSerial = ds.serialNumber.substring(3);
            System.arraycopy(deviceSerial.getBytes(), 1, passwordHash2, 10, deviceSerial.length() - 1);
            int hashLevel = 0;
            while (hashLevel <= ds.iterations) {
                TokenCipherResult hashResult = CryptoUtil.encrypt((byte) 2, (byte) 2, ds.deviceKey, null, passwordHash2);
                hashLevel++;
                passwordHash2 = hashResult.data;
            }
            stream.reset();
            CryptoUtil.wipe(bSerialSession);
            byte[] responceHash512bytes = deriveKeyBlock(responce, responceLen, context);
            TokenCipherResult decrypted = CryptoUtil.decrypt((byte) 1, (byte) 2, passwordHash2, null, keys.encryptedKey);
            byte[] key = keys.key;
            byte[] plainKey = decrypted.data;
            System.arraycopy(plainKey, 0, key, 0, 16);
            TokenCipherResult encrypted = CryptoUtil.encrypt((byte) 1, (byte) 2, responceHash512bytes, null, plainKey);
            CryptoUtil.wipe(plainKey);
            byte[] encryptedKey = keys.encryptedKey;
            System.arraycopy(encrypted.data, 0, encryptedKey, 0, 16);
            CryptoUtil.wipe(passwordHash2);
            CryptoUtil.wipe(responceHash512bytes);
        }
        // A slice of digest decrypts encryptedKey. When digest was empty it first receives
        // deriveKeyBlock of the response, and the re-encryption then uses digest after it may have
        // been replaced by deriveKeyBlock of the derived secret.
        if (cmdType == 56 || cmdType <= 0) {
            byte[] secretBytes = OtpSlot.copy(challenge);
            int sizeChallenge;
            if (reponceExist) {
                String tmpStr = deriveSecretString(context);
                secretBytes = tmpStr.getBytes();
                sizeChallenge = tmpStr.length();
                // With no challenge, the check value is recomputed from the derived secret, so a
                // later authenticate without a password matches it.
                System.arraycopy(computeResponseDigits(secretBytes, context), 0, keys.checkValue, 0, 4);
            } else {
                sizeChallenge = challengeLen;
            }
            if (chellengeExist) {
                byte[] responceHash512bytes = deriveKeyBlock(responce, responceLen, context);
                System.arraycopy(responceHash512bytes, 0, digest, 0, 16);
                CryptoUtil.wipe(responceHash512bytes);
            }
            byte[] passwordHash3 = OtpSlot.slice(0, 8, digest);
            TokenCipherResult chellengePassword2 = CryptoUtil.decrypt((byte) 1, (byte) 2, passwordHash3, null, keys.encryptedKey);
            CryptoUtil.wipe(passwordHash3);
            if (reponceExist) {
                byte[] inputHash512bytesForVCOD = deriveKeyBlock(secretBytes, sizeChallenge, context);
                System.arraycopy(inputHash512bytesForVCOD, 0, digest, 0, 16);
                CryptoUtil.wipe(inputHash512bytesForVCOD);
            }
            byte[] hash2 = chellengePassword2.data;
            TokenCipherResult result = CryptoUtil.encrypt((byte) 3, (byte) 2, digest, null, hash2);
            System.arraycopy(hash2, 0, keys.key, 0, 16);
            byte[] encryptedKey = keys.encryptedKey;
            System.arraycopy(result.data, 0, encryptedKey, 0, 16);
            CryptoUtil.wipe(hash2);
            CryptoUtil.wipe(secretBytes);
            // In check mode 1, checkValue becomes the challenge's hex Luhn sum mod 10 in byte 0,
            // with the other three bytes zero.
            if (chellengeExist && ds.checkMode == 1) {
                byte[] _vcodVASSum = new byte[4];
                _vcodVASSum[0] = (byte) (luhnSum(true, challenge) % 10);
                System.arraycopy(_vcodVASSum, 0, keys.checkValue, 0, 4);
            }
        }
        // Both wrapped keys are decrypted under deriveKeyBlock of the challenge, or of the derived
        // secret when the challenge is empty. They are stored in key and secondKey and
        // re-encrypted under computeMac of the same input.
        if ((cmdType == 56 || cmdType < 3) && chellengeExist) {
            byte[] secretBytes = OtpSlot.copy(challenge);
            if (reponceExist) {
                String tmpStr = deriveSecretString(context);
                secretBytes = tmpStr.getBytes();
                challengeLen = tmpStr.length();
            }
            byte[] responceHash512bytes3 = deriveKeyBlock(secretBytes, challengeLen, context);
            byte[] passwordHash2 = computeMac(secretBytes, context, extraData);
            TokenCipherResult firstDecrypted = CryptoUtil.decrypt((byte) 3, (byte) 2, responceHash512bytes3, null, keys.encryptedKey);
            byte[] firstKey = firstDecrypted.data;
            System.arraycopy(firstKey, 0, keys.key, 0, 16);
            TokenCipherResult secondDecrypted = CryptoUtil.decrypt((byte) 3, (byte) 2, responceHash512bytes3, null, keys.encryptedSecondKey);
            byte[] secondKey = secondDecrypted.data;
            System.arraycopy(secondKey, 0, keys.secondKey, 0, 16);
            TokenCipherResult firstEncrypted = CryptoUtil.encrypt((byte) 3, (byte) 2, passwordHash2, null, firstKey);
            System.arraycopy(firstEncrypted.data, 0, keys.encryptedKey, 0, 16);
            TokenCipherResult secondEncrypted = CryptoUtil.encrypt((byte) 3, (byte) 2, passwordHash2, null, secondKey);
            System.arraycopy(secondEncrypted.data, 0, keys.encryptedSecondKey, 0, 16);
            CryptoUtil.wipe(firstKey);
            CryptoUtil.wipe(secondKey);
            CryptoUtil.wipe(secretBytes);
            CryptoUtil.wipe(responceHash512bytes3);
            CryptoUtil.wipe(passwordHash2);
        }
        // In check mode 2, checkValue becomes the first four bytes of a selector-3 hash of the
        // response.
        if ((cmdType == 56 || cmdType < 5) && chellengeExist && ds.checkMode == 2) {
            byte[] responceHash512bytes4 = OtpSlot.copy(responce);
            TokenCipherResult result3 = CryptoUtil.hash((byte) 3, responce);
            CryptoUtil.wipe(responceHash512bytes4);
            System.arraycopy(result3.data, 0, keys.checkValue, 0, 4);
        }
        // digest is overwritten with computeMac of the challenge, or of the derived secret, copied
        // at computeMac's own length; that length must fit digest.
        if (chellengeExist) {
            byte[] inputHash512bytesForResult4 = OtpSlot.copy(challenge);
            if (reponceExist) {
                inputHash512bytesForResult4 = deriveSecretString(context).getBytes();
            }
            byte[] _chellangeHash2 = computeMac(inputHash512bytesForResult4, context, extraData);
            System.arraycopy(_chellangeHash2, 0, digest, 0, _chellangeHash2.length);
            CryptoUtil.wipe(inputHash512bytesForResult4);
            CryptoUtil.wipe(_chellangeHash2);
        }
        // With format 7, a later call skips every step but the last, since 7 fails the 56,
        // at-most-0, below-3 and below-5 tests.
        keys.format = 7;
        if (ds.version <= 7) {
            keys.storedVersion = 7;
        }
    }
}
