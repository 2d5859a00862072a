/*
 * Field holder for a system message that may carry an art and an order; price and is_official stay
 * strings.
 */
package com.sydedex.bean;

public class SystemMessage {
    public String type;//类型
    public ArtDetail art;
    public OrderDetail order;
    public String price;//价格
    public String is_official;//是否官方
    public String id;
    public String choice;
    public long timestamp;
    public String user_id;
}
