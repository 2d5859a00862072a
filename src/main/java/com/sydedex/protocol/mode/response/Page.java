package com.sydedex.protocol.mode.response;

import com.sydedex.bean.JsonBasePage;

/**
 * The paging part of a cursor page, under its older name.
 */
public class Page extends JsonBasePage.Paging {
}
