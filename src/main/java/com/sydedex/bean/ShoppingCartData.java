package com.sydedex.bean;

/**
 * One cart line: the art and its quantity. selected and allSelected are kept by the client only.
 */
public class ShoppingCartData {

    private ArtDetail art;

    private int qty;

    private transient boolean selected;

    private transient boolean allSelected;

    public ArtDetail getArt() {
        return art;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }
}
