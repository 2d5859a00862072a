/*
 * Carries an order id and a list of CheckOut entries named out_of_stock; the setters store, and
 * the getters return, the references passed in.
 */
package com.sydedex.protocol.mode.response;

import com.sydedex.protocol.mode.request.body.CheckOut;

import java.util.List;

public class PaymentOrder
{
	private String				order_id;
	private List<CheckOut>		out_of_stock;

	public String getOrder_id()
	{
		return order_id;
	}

	public void setOrder_id(String order_id)
	{
		this.order_id	= order_id;
	}

	public List<CheckOut> getOut_of_stock()
	{
		return out_of_stock;
	}

	public void setOut_of_stock(List<CheckOut> out_of_stock)
	{
		this.out_of_stock	= out_of_stock;
	}
}
