/*
 * Builds request signatures. getMessageSignature turns a message into compact JSON and removes
 * backslashes. It sorts the UTF-8 bytes and hex-encodes them, then hashes that text followed by a
 * nonce and HashUtils.SALT. getMessageSignatureModel wraps the hash with its nonce and a UTC time,
 * and dateToOffset produces that time from a Date.
 */
package com.valrevia.enverify.helpers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.client.JSON;
import io.swagger.client.model.MessageSignature;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

import unnamed.HashUtils;

public class RequestHelpers {

    public static RequestHelpers instance;

    public static OffsetDateTime dateToOffset(Date date) {
        // Reading the fields through a UTC calendar gives UTC values, and the + 1 is needed
        // because Calendar months start at 0.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(date);

        // Milliseconds are converted to the nano-of-second field
        return OffsetDateTime.of(
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DATE),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND),
                c.get(Calendar.MILLISECOND) * 1000000,
                ZoneOffset.UTC
        );

    }

    public static RequestHelpers getInstance() {
        if (instance == null) {
            instance = new RequestHelpers();
        }
        return instance;
    }

    public <T> String getMessageSignature(T message, String nonce) {
        String messageResult = new JSON().serialize(message);

        // Re-parsing with Jackson, with single quotes allowed, and printing the tree gives compact
        // JSON. If parsing fails, the swagger output is kept unchanged.
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.enable(JsonParser.Feature.ALLOW_SINGLE_QUOTES);
            messageResult = mapper.readTree(messageResult).toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String cleaned = messageResult.replace("\\", "");
        // A null nonce is replaced with a fresh uppercase UUID.
        String nonceValue = nonce == null ? getNonce() : nonce;

        byte[] bytes = null;
        int[] unsignedBytes = null;
        try {
            bytes = cleaned.getBytes("UTF-8");
            unsignedBytes = new int[bytes.length];
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff maps each byte to 0–255, so the sort orders bytes as unsigned;
                // for example, 0xC3 sorts after 0x7A rather than before.
                unsignedBytes[i] = bytes[i] & 0xff;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only a failed UTF-8 encoding leaves bytes null, and that gives an empty signature.
        if (bytes == null) {
            return "";
        }

        // The message bytes are sorted by unsigned value and hex encoded in 1024-byte chunks
        Arrays.sort(unsignedBytes);
        int length = unsignedBytes.length;
        byte[] sortedBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            sortedBytes[i] = (byte) unsignedBytes[i];
        }
        StringBuilder hex = new StringBuilder();
        for (int start = 0; start < length; start += 1024) {
            byte[] chunk = Arrays.copyOfRange(sortedBytes, start, Math.min(length, start + 1024));
            char[] chars = new char[chunk.length * 2];
            for (int j = 0; j < chunk.length; j++) {
                // Each byte gives two digits from HashUtils.HEX_DIGITS, indexed by its high four
                // bits and then its low four bits; for example, 0x6A uses indices 6 and 10.
                int value = chunk[j] & 0xff;
                chars[j * 2] = HashUtils.HEX_DIGITS[value >>> 4];
                chars[j * 2 + 1] = HashUtils.HEX_DIGITS[value & 0xf];
            }
            hex.append(new String(chars));
        }

        // The uppercased hex, the nonce and the salt are joined without separators, and
        // backslashes are stripped again before hashing and encoding.
        String payload = String.format("%s%s%s", hex.toString().toUpperCase(), nonceValue, HashUtils.SALT);
        String results = HashUtils.encode(HashUtils.hash(payload.replace("\\", "")));


        return results;
    }

    public <T> MessageSignature getMessageSignatureModel(T message) {
        // Generates the nonce once and passes it to both the hash and the model, along with the
        // current time in UTC.
        return getMessageSignatureModel(message, getNonce(), dateToOffset(Calendar.getInstance().getTime()));
    }


    public String getNonce() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    public <T> MessageSignature getMessageSignatureModel(T message, String nonce, OffsetDateTime time) {
        String hash = getMessageSignature(message, nonce);
        return new MessageSignature()
                .hash(hash)
                .nonce(nonce)
                .time(time);
    }


}
