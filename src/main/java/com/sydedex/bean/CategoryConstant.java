/*
 * Category codes; ArtDetail.isOriginal compares root_category with TOP_ORIGINAL_PRODUCT.
 */
package com.sydedex.bean;

public interface CategoryConstant {
    int TOP_ORIGINAL_PRODUCT = 101;
    int TOP_COPY_PRODUCT = 102;
    int TOP_INDIVIDUALITY_SERVICE = 103;
    int WEI_PEN = 116;
}
