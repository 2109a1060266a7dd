/*
 * Describes a device owner through a fixed identifier, an alias and an owner type, plus typed
 * values looked up by key name. Changes go through the Editor returned by edit(). Its put, remove,
 * clear and reset calls each return an Editor, so they can be chained before apply or commit.
 * apply reports a boolean result, while commit returns nothing.
 */
package io.codevo.odea.sealmfa;

import java.util.Date;

import unnamed.MetadataKeep;

@MetadataKeep
public interface DeviceOwner {
	String getIdentifier();
	String getAlias();
	OwnerType getOwnerType();
	Boolean getBoolean(String keyName);
	Double getDouble(String keyName);
	Long getLong(String keyName);
	byte[] getByteArray();
	byte[] getBytes(String keyName);
	Date getDate(String keyName);
	Integer getInteger(String keyName);
	String getString(String keyName);
	Editor edit();
	@MetadataKeep
	public enum OwnerType{
		INDIVIDUAL,
		CORPORATE,
	}
	@MetadataKeep
	public interface Editor {
		Editor setOwnerType(OwnerType ownerType);
		Editor clear();
		boolean apply();
		void commit();
		Editor reset();
		Editor discard();
		Editor useDefaults();
		Editor putBoolean(String keyName, boolean value);
		Editor putDouble(String keyName, double value);
		Editor putLong(String keyName, long value);
		Editor putInt(String keyName,int value);
		Editor putString(String keyName,String value);
		Editor putRawBytes(byte[] value);
		Editor putBytes(String keyName,byte[] value);
		Editor putDate(String keyName,Date value);
		Editor remove(String removeSerialKey);
		Editor removeKey(String removeSerialKey);
	}
}
