/*
 * Passes adapter clicks to a listener as a type code plus data.
 */
package com.sydedex.adapter;

public interface AdapterCallback {
    void onAdapterClick(int type, Object data);
}
