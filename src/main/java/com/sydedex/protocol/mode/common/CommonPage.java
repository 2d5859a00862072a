/*
 * Paging parameters, both kept as strings; build is the only way to set them, since the fields
 * have no setters, and it stores the values unchecked.
 */
package com.sydedex.protocol.mode.common;

public class CommonPage {

    private String limit;

    private String page;

    public static CommonPage build(String limit, String page) {
        CommonPage commonPage = new CommonPage();
        commonPage.limit = limit;
        commonPage.page = page;
        return commonPage;
    }

    public String getLimit() {
        return limit;
    }

    public String getPage() {
        return page;
    }
}
