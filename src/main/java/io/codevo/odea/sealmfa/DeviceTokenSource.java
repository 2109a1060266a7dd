/*
 * Lists the two sources, FCM and HMS, that a device token can come from.
 */
package io.codevo.odea.sealmfa;

import unnamed.MetadataKeep;

@MetadataKeep
public enum DeviceTokenSource {
	FCM,
	HMS;
}
