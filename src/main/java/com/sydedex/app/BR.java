package com.sydedex.app;

/**
* Data binding field ids.
*/
public class BR {
    /**
    * The data field that indicates that all resources changed.
    */
    public static final int _all = 0;

    /**
    * The data field representing the resource {@code art}.
    */
    public static final int art = 1;
}
