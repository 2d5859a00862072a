/*
 * Holds one virtual_order_id string in a public field, with no accessors.
 */
package com.sydedex.bean;

public class MergeOrder {

    public String virtual_order_id;

}
