package com.sydedex.protocol.mode.response;

import java.util.ArrayList;

/**
 * A region node of the region asset (province, city or district); n is its name, i its id and c
 * the nodes under it. The other one-letter keys are kept as read.
 */
public class Province {
    private String a;
    private String b;
    private String i;
    private String n;
    private String y;
    private String z;
    private ArrayList<Province> c;

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setY(String y) {
        this.y = y;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public ArrayList<Province> getC() {
        return c;
    }

    public void setC(ArrayList<Province> c) {
        this.c = c;
    }

    // Pickers show items by toString(), so this gives the name.
    @Override
    public String toString() {
        return n;
    }
}
