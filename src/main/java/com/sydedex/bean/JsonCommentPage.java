/*
 * Fixes JsonBasePage's item type to CommentDetail, giving a concrete page class for comment
 * details.
 */
package com.sydedex.bean;

import com.sydedex.protocol.mode.response.CommentDetail;

public class JsonCommentPage extends JsonBasePage<CommentDetail> {

}
