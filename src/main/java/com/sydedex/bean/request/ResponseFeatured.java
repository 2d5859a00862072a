/*
 * Wraps one list of HomeData.SubjectsEditorDataBean items as hotEditorData behind a getter and
 * setter; the list is null until set.
 */
package com.sydedex.bean.request;

import com.sydedex.bean.HomeData;

import java.util.List;

public class ResponseFeatured {

    private List<HomeData.SubjectsEditorDataBean> hotEditorData;

    public List<HomeData.SubjectsEditorDataBean> getHotEditorData() {
        return hotEditorData;
    }

    public void setHotEditorData(List<HomeData.SubjectsEditorDataBean> hotEditorData) {
        this.hotEditorData = hotEditorData;
    }
}
