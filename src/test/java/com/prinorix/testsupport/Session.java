package com.prinorix.testsupport;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.tools.MyFactory;

/**
 * Signs the app in as the stand-in's seed parent (13800000001, password abc123, children st1
 * approved and st2 pending), as a finished login leaves it, for tests that start behind a login.
 */
public class Session {
    public static final String PHONE = "13800000001";
    public static final String TOKEN = "tk-test";

    public static void signIn() {
        seedUser().addProperty("token", TOKEN);
        Account.login(TOKEN, PHONE, 1, "张家长", "", "u1", "", "tp1", "", "男", "张三");
        Account.city = "开封市";
        Account.cityCode = "4102";
        Account.save(MyFactory.app());
    }

    public static JsonObject seedUser() {
        for (JsonElement user : Api.server().state().getAsJsonArray("users")) {
            if ("u1".equals(user.getAsJsonObject().get("id").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalStateException("seed user u1 missing");
    }

    /** The code the stand-in issued for the phone and message type (the SMS a user would read). */
    public static String smsCode(String phone, String messageType) {
        JsonElement code = Api.server().state().getAsJsonObject("codes").get(phone + ":" + messageType);
        return code == null ? null : code.getAsString();
    }
}
