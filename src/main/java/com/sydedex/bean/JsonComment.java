package com.sydedex.bean;

/**
 * Fixes JsonBasePage's item type to Comment, giving a concrete page class for comments.
 */
public class JsonComment extends JsonBasePage<Comment> {

}
