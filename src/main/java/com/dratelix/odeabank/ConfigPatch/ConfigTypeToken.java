/*
 * Carries the generic string-keyed map type so Gson can decode the config.
 */
package com.dratelix.odeabank.ConfigPatch;

import java.util.HashMap;

import unnamed.TypeToken;

class ConfigTypeToken extends TypeToken<HashMap<String, ?>> {
}
