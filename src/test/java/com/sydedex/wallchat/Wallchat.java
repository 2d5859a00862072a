package com.sydedex.wallchat;

import com.sydedex.TestShop;
import com.sydedex.controller.BaseController;
import com.sydedex.controller.UserController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.protocol.mode.request.body.BodyLogin;

/** Steps the wall, chat and push tests share. */
final class Wallchat {

    private Wallchat() {
    }

    /** Logs a seeded user in through the app's controller. */
    static void login(String phone, String password) {
        TestShop.server();
        UserController.getInstance(new BaseController.Callback() {
            @Override
            public void onSuccess(int id, Object object) {
            }

            @Override
            public void onError(int id, String error) {
                throw new AssertionError(error);
            }
        }, UserController.ID_LOGIN).login(BodyLogin.build(phone, password));
        TestShop.waitUntil(UserManagerControl::isLogin);
    }
}
