/*
 * Maps the codes m and f to the labels 男 and 女. Any other value, including null, yields an empty
 * string, because the constant is the receiver of equals.
 */
package com.sydedex.bean;

public class Gender {

    public static String MAN = "m";
    public static String FEMALE = "f";

    public static String getValue(String gender) {
        if (MAN.equals(gender)) {
            return "男";
        } else if(FEMALE.equals(gender)) {
            return "女";
        }

        return "";
    }

}
