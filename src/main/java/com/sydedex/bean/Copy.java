/*
 * Data holder with an id, identity, title and description, plus the constant COPY_ID_PROMPT.
 */
package com.sydedex.bean;

public class Copy {
    public static final int COPY_ID_PROMPT = 1;
    public int id;
    public String identity;
    public String title;
    public String description;
}
