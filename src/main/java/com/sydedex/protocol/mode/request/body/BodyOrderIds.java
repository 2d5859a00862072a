/*
 * Holds a public list of string ids in children. build keeps the given list reference, not a copy.
 */
package com.sydedex.protocol.mode.request.body;

import java.util.List;

public class BodyOrderIds {

    public List<String> children;

    public static BodyOrderIds build(List<String> ids) {
        BodyOrderIds bodyids = new BodyOrderIds();
        bodyids.children = ids;
        return bodyids;
    }
}
