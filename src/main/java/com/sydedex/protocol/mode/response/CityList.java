package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * Top level of the region asset: the provinces.
 */
public class CityList {
    private ArrayList<Province> provinces;

    public ArrayList<Province> getProvinces() {
        return provinces;
    }
}
