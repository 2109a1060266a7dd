/*
 * Maps each supported text encoding to a charset name and resolves that name to a Charset only
 * when asked, falling back to UTF-8.
 */
package io.codevo.odea.sealmfa;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.CharsetKeys;
import unnamed.MetadataKeep;
import unnamed.PayloadDecoder;

@MetadataKeep
public enum Encoding {
	
	ASCII(StandardCharsets.US_ASCII.name()),
	UTF_8(StandardCharsets.UTF_8.name()),
	UTF_16(StandardCharsets.UTF_16.name()),
	UTF_16BE(StandardCharsets.UTF_16BE.name()),
	UTF_16LE(StandardCharsets.UTF_16LE.name()),
	ISO_8859_1(StandardCharsets.ISO_8859_1.name()),
	/**
	 * Unlike the others, this name comes from PayloadDecoder at class load instead of from
	 * StandardCharsets.
	 */
	IBM_1026((String) PayloadDecoder.decodeObject(CharsetKeys.IBM_1026.data, CharsetKeys.IBM_1026.key)), ;

	private final String charset;
	
	private Encoding(String charset) {
		this.charset = charset;
	}

	/**
	 * Returns an instance of {@link Charset} for this {@link Encoding}
	 *
	 * @return the {@link Charset}
	 */
	public Charset getCharset() {
		// Charset.forName throws for an unknown, unsupported or null name; those cases, like a
		// null result, all yield UTF-8.
		try {
			Charset result = Charset.forName(charset);
			return result == null ?  StandardCharsets.UTF_8 : result;
		}catch(Exception ignore) {
			return StandardCharsets.UTF_8;
		}
	}
}
