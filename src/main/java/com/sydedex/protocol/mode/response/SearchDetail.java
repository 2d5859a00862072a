/*
 * Holds one page of search results as a total count, a scroll_id string and an ArrayList of
 * ArtDetail hits; the hits field is package-visible.
 */
package com.sydedex.protocol.mode.response;

import com.sydedex.bean.ArtDetail;

import java.util.ArrayList;

public class SearchDetail
{
	private int						total;
	private String					scroll_id;
	ArrayList<ArtDetail>			hits;

	public int getTotal()
	{
		return total;
	}

	public void setTotal(int total)
	{
		this.total	= total;
	}

	public String getScroll_id()
	{
		return scroll_id;
	}

	public void setScroll_id(String scroll_id)
	{
		this.scroll_id	= scroll_id;
	}

	public ArrayList<ArtDetail> getHits()
	{
		return hits;
	}

	public void setHits(ArrayList<ArtDetail> hits)
	{
		this.hits	= hits;
	}
}
