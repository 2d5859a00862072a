/*
 * Public field holder for a subject: cover, titles, numeric id and like flag.
 */
package com.sydedex.bean;

public class SpecialSubject {
    public String cover;
    public String title;
    public String subtitle;
    public int id;
    public boolean is_like;
}
