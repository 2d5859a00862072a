package com.sydedex.bean;

import java.util.List;

/**
 * Hot tags and the category list shown on the category page.
 */
public class CategoryTag {

    private List<String> tags;

    private List<HomeData.CategoriesEditorBean> categories;

    public List<String> getTags() {
        return tags;
    }

    public List<HomeData.CategoriesEditorBean> getCategories() {
        return categories;
    }
}
