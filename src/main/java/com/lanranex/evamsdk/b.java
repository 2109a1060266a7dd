package com.lanranex.evamsdk;

/**
 * Lost class of the Evam SDK under its build name, written from its callers (unnamed/ActionClickListener,
 * which only reads its field a): only the members they use.
 */
public class b {
    public Object a;
}
