/*
 * Lists the supported hash algorithms. Each one keeps its name as a DeferredString built from an
 * anonymous object's toString. from maps a constant name to an algorithm and falls back to SHA256.
 */
package io.codevo.odea.sealmfa;

import unnamed.DeferredString;
import unnamed.MetadataKeep;

@MetadataKeep
public enum HashAlgorithm {
			
	/**
	 * Each anonymous object builds its name from a byte array using the platform default charset.
	 */
	SHA256(new Object() {
		public int seed;

	    @Override
	    public String toString() {
	        seed = -281053991;
	        byte[] bytes = new byte[] {(byte) 1487955, (byte) 8776, (byte) 8229697, (byte) 45, (byte) 77106,
	            (byte) 46353461, (byte) 1003478326};
	        return new String(bytes);
	    }
	}), 
	SHA384(new Object() {
		public int seed;

	    @Override
	    public String toString() {
	        seed = -248219403;
	        byte[] bytes = new byte[] {(byte) 45609811, (byte) 328, (byte) 20801, (byte) 38733613, (byte) 208179,
	            (byte) 56, (byte) 61748};
	        return new String(bytes);
	    }
	}), 
	SHA512(new Object() {
		public int seed;

	    @Override
	    public String toString() {
	        seed = 26234303;
	        byte[] bytes = new byte[] {(byte) 5019731, (byte) 5960, (byte) 6083393, (byte) 2492461, (byte) 64592437,
	            (byte) 817, (byte) 50};
	        return new String(bytes);
	    }
	}), ; 

	
	private final DeferredString algorithm;
	
	private HashAlgorithm(Object algorithm) {
		this.algorithm = new DeferredString(algorithm) ;
	}
	
	public String getAlgorithm() {
		return algorithm.toString();
	}
	
	/**
	 * valueOf needs the exact constant name: "SHA384" gives SHA384, while "sha384" throws
	 * IllegalArgumentException and falls back to SHA256. A null value also yields SHA256.
	 */
	public static HashAlgorithm from(String value) {
		HashAlgorithm result;
		try{
			result = value == null ? SHA256 : HashAlgorithm.valueOf(value);
		}catch(Exception e){
			result = SHA256;
		}
		return result;
	}

}
