/*
 * Data-binding id table whose only entry, _all, is zero.
 */
package com.galriTor.basepro;

public class BR {
    public static final int _all = 0;

    public BR() {
    }
}
