package com.sydedex.protocol.mode.request.body;

/**
 * Ids of the cart lines to delete.
 */
public class DeleteCarts {

    private String[] ids;

    public static DeleteCarts build(String[] ids) {
        DeleteCarts deleteCarts = new DeleteCarts();
        deleteCarts.ids = ids;
        return deleteCarts;
    }
}
