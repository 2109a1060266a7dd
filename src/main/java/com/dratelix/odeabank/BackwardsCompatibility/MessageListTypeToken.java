/*
 * Carries the generic list-of-maps type so Gson can decode message lists.
 */
package com.dratelix.odeabank.BackwardsCompatibility;

import java.util.HashMap;
import java.util.List;

import unnamed.TypeToken;

class MessageListTypeToken extends TypeToken<List<HashMap<String, ?>>> {
}
