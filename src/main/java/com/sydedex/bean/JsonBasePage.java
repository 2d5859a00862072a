/*
 * Generic page wrapper: data holds the page's items, and paging holds next and previous strings
 * plus before and after cursors. Subclasses fix T so that a concrete class names the item type.
 */
package com.sydedex.bean;

import java.util.List;

public class JsonBasePage<T> {

    public List<T> data;

    public Paging paging;

    public static class Paging {
        public String next;

        public String previous;

        public Cursors cursors;

        public String getNext() {
            return next;
        }

        public Cursors getCursors() {
            return cursors;
        }

    }

    public static class Cursors {
        public String after;
        public String before;

        public String getAfter() {
            return after;
        }

        public String getBefore() {
            return before;
        }
    }

}
