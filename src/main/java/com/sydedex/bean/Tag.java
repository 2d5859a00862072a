/*
 * Holds a single tag name as a public field.
 */
package com.sydedex.bean;

public class Tag {
    public String name;
}
