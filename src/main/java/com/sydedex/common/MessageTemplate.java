/*
 * Builds Chinese IM opening lines from an order number or an artist and title; null arguments
 * print as "null".
 */
package com.sydedex.common;

public class MessageTemplate {
    public static String getOrderImMessage(String orderSN){
        return "我对订单号:"+orderSN+"的订单有疑问";
    }

    public static String getArtImMessage(String artistName,String artTitle){
        return "我对 "+artistName+" "+"的"+" 《"+artTitle+"》"+"很感兴趣";
    }
}
