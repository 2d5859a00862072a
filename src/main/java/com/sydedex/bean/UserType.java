/*
 * Maps a user-type string to the flag icon drawn beside a TextView's text: artist and institution
 * each get their own icon, while fan, null or any other value clear it.
 */
package com.sydedex.bean;

import android.widget.TextView;

import com.sydedex.app.R;

public class UserType {

    public static final String FAN = "fan";
    public static final String ARTIST = "artist";
    public static final String INSTITUTION = "institution";

    public static void setUserRightFlag(String userType,TextView textView){
        if(ARTIST.equals(userType)){
            setTextDrawableLeft(textView, R.mipmap.ic_artist_flag);
        }else if(INSTITUTION.equals(userType)){
            setTextDrawableLeft(textView,R.mipmap.ic_institution_flag);
        }else if(FAN.equals(userType)){
            setTextDrawableLeft(textView,0);
        }else {
            setTextDrawableLeft(textView,0);
        }
    }

    /**
     * Puts resId in the right-hand slot and 0 in the other three, so resId 0 removes every
     * compound drawable.
     */
    private static void setTextDrawableLeft(TextView textView,int resId){
        textView.setCompoundDrawablesWithIntrinsicBounds(0,0,resId,0);
    }
}
