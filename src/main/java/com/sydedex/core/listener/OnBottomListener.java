/*
 * Declares three no-argument callbacks, onBottom, onTop and onChange, for implementers.
 */
package com.sydedex.core.listener;

public interface OnBottomListener {

    public void onBottom();

    public void onTop();

    public void onChange();

}
