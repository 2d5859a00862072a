/*
 * Holds one integer total from a response, read and written through accessors.
 */
package com.sydedex.protocol.mode.response;

public class CartsCount
{
	int				total;

	public int getTotal()
	{
		return total;
	}

	public void setTotal(int total)
	{
		this.total	= total;
	}
}
