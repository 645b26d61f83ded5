/*
 * Part of the stand-in for the app's HTTP API (see ApiServer): the UserService and
 * ChildrenService paths. Users, their children, third-party accounts, salts and the codes that
 * sendCode issued (the SMS itself is a sign-in service, not rebuilt: the code stays in the state's
 * "codes", keyed "<phone>:<messageType>") live in the server's state.
 */
package com.prinorix.stub;

import static com.prinorix.stub.ApiServer.find;
import static com.prinorix.stub.ApiServer.str;
import static com.prinorix.stub.ApiServer.user;
import static com.prinorix.stub.ApiServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

class AccountRoutes {
    private static final Random random = new Random();

    static void register(ApiServer server) {
        server.route("appMessageCode/getSalt", call -> {
            String salt = UUID.randomUUID().toString().replace("-", "");
            server.state().getAsJsonArray("salts").add(salt);
            JsonObject domain = new JsonObject();
            domain.addProperty("saltCode", salt);
            domain.addProperty("time", System.currentTimeMillis());
            return with("domain", domain);
        });
        server.route("appMessageCode/sendCode", call -> {
            if (!server.state().getAsJsonArray("salts").remove(new com.google.gson.JsonPrimitive(call.q("saltCode")))) {
                throw new ApiServer.Fail("500", "盐值已失效");
            }
            if (!signed(server, call)) {
                throw new ApiServer.Fail("500", "签名错误");
            }
            if (call.q("phone").length() != 11) {
                throw new ApiServer.Fail("500", "手机号格式错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            server.state().getAsJsonObject("codes").addProperty(call.q("phone") + ":" + call.q("messageType"), code);
            JsonObject domain = new JsonObject();
            domain.addProperty("time", System.currentTimeMillis());
            return with("domain", domain);
        });
        server.route("appUser/messageLogin", call -> {
            checkCode(server, call.q("phone"), "login", call.q("code"));
            JsonObject user = byField(server, "phone", call.q("phone"));
            if (user == null) {
                user = newUser(server, call.q("phone"));
            }
            return signIn(server, user);
        });
        server.route("appUser/accountLogin", call -> {
            JsonObject user = byField(server, "phone", call.q("phone"));
            if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(call.q("password"))) {
                throw new ApiServer.Fail("500", "账号或密码错误");
            }
            return signIn(server, user);
        });
        server.route("appUser/thirdpartyLogin", call -> {
            JsonObject account = thirdparty(server, call.q("type"), call.q("openId"));
            if (account == null) {
                account = newAccount(server, call);
            }
            JsonObject user = byField(server, "id", str(account, "userId"));
            if (user == null) {
                JsonObject domain = new JsonObject();
                domain.addProperty("appThirdpartyId", str(account, "id"));
                JsonObject result = with("domain", domain);
                throw new ApiServer.Fail("500001", "请绑定手机号", result);
            }
            return signIn(server, user);
        });
        server.route("appUser/thirdpartyBoundPhone", call -> {
            checkCode(server, call.q("phone"), "bound", call.q("code"));
            JsonObject account = byId(server.state().getAsJsonArray("thirdparty"), call.q("appThirdpartyId"));
            if (account == null) {
                throw new ApiServer.Fail("500", "第三方账号不存在");
            }
            JsonObject user = byField(server, "phone", call.q("phone"));
            if (user == null) {
                user = newUser(server, call.q("phone"));
                user.addProperty("nickname", str(account, "nickname"));
                user.addProperty("headPic", str(account, "headPic"));
                user.addProperty("sex", str(account, "sex"));
            }
            link(user, account);
            return signIn(server, user);
        });
        server.route("appUserPassword/forgot", call -> {
            checkCode(server, call.q("phone"), "forgot", call.q("code"));
            JsonObject user = byField(server, "phone", call.q("phone"));
            if (user == null) {
                throw new ApiServer.Fail("500", "该手机号未注册");
            }
            setPassword(user, call.q("password"));
            return null;
        });
        server.route("appUserPassword/set", call -> {
            JsonObject user = user(call);
            checkCode(server, call.q("phone"), "set", call.q("code"));
            if (!call.q("password").equals(call.q("repeatPassword"))) {
                throw new ApiServer.Fail("500", "两次密码不一致");
            }
            setPassword(user, call.q("password"));
            return null;
        });
        server.route("appUserPassword/update", call -> {
            JsonObject user = user(call);
            checkCode(server, call.q("phone"), "setUpdatePhone", call.q("code"));
            if (!str(user, "password").equals(call.q("oldPassword"))) {
                throw new ApiServer.Fail("500", "原密码错误");
            }
            setPassword(user, call.q("password"));
            user.addProperty("token", "");
            return null;
        });
        server.route("appUser/exitApp", call -> {
            user(call).addProperty("token", "");
            return null;
        });
        server.route("appUser/cancelAccount", call -> {
            JsonObject user = user(call);
            checkCode(server, call.q("phone"), "logout", call.q("code"));
            if (!str(user, "phone").equals(call.q("phone"))) {
                throw new ApiServer.Fail("500", "手机号与账号不符");
            }
            server.state().getAsJsonArray("users").remove(user);
            for (JsonElement account : server.state().getAsJsonArray("thirdparty")) {
                if (str(user, "id").equals(str(account.getAsJsonObject(), "userId"))) {
                    account.getAsJsonObject().addProperty("userId", "");
                }
            }
            return null;
        });
        server.route("appUserInfo/getPushSetting", call -> {
            JsonObject user = user(call);
            JsonObject domain = new JsonObject();
            domain.add("push0", user.get("push0"));
            domain.add("push1", user.get("push1"));
            return with("domain", domain);
        });
        server.route("appUserInfo/setPushSetting", call -> {
            user(call).addProperty("push" + call.q("type"), Integer.parseInt(call.q("flag")));
            return null;
        });
        server.route("appUserInfo/bindThirdparty", call -> {
            JsonObject user = user(call);
            JsonObject account = thirdparty(server, call.q("type"), call.q("openId"));
            if (account != null && !str(account, "userId").isEmpty() && !str(account, "userId").equals(str(user, "id"))) {
                throw new ApiServer.Fail("500", "该账号已绑定其他用户");
            }
            if (account == null) {
                account = newAccount(server, call);
            }
            link(user, account);
            JsonObject domain = new JsonObject();
            domain.addProperty("id", str(account, "id"));
            return with("domain", domain);
        });
        server.route("appUserInfo/untieThirdparty", call -> {
            JsonObject user = user(call);
            JsonObject account = byId(server.state().getAsJsonArray("thirdparty"), call.q("appThirdpartyId"));
            if (account == null || !str(account, "userId").equals(str(user, "id"))) {
                throw new ApiServer.Fail("500", "未绑定该账号");
            }
            account.addProperty("userId", "");
            user.addProperty(FIELDS[Integer.parseInt(str(account, "type"))], "");
            return null;
        });
        server.route("appUserInfo/updateAppUser", call -> {
            JsonObject user = user(call);
            for (String field : new String[] {"area", "sex", "headPic", "nickname", "contactInformation", "realName"}) {
                if (call.query.containsKey(field)) {
                    user.addProperty(field, call.q(field));
                }
            }
            return with("domain", domain(server, user));
        });

        server.route("appUserInfo/getStudentList", call -> {
            // Nobody signed in (no token at all) has no children; a token that is not known any
            // more is an expired session.
            if (call.user == null && call.headers.getOrDefault("token", "").isEmpty()) {
                return with("mapList", new JsonArray());
            }
            return with("mapList", children(server, user(call)));
        });
        server.route("appUserInfo/getStudent", call -> with("domain", child(server, call.q("studentId"))));
        server.route("appUserInfo/searchStudent", call -> {
            for (JsonElement student : server.state().getAsJsonArray("students")) {
                if (call.q("cardNumber").equals(str(student.getAsJsonObject(), "cardNumber"))) {
                    return with("domain", student);
                }
            }
            throw new ApiServer.Fail("500", "未找到该学生");
        });
        server.route("appUserInfo/addStudent", call -> {
            JsonObject user = user(call);
            JsonObject student = new JsonObject();
            student.addProperty("id", "st" + UUID.randomUUID().toString().substring(0, 8));
            fill(server, student, call);
            student.addProperty("status", "0");
            JsonArray parents = new JsonArray();
            parents.add(str(user, "id"));
            student.add("parents", parents);
            server.state().getAsJsonArray("students").add(student);
            return null;
        });
        server.route("appUserInfo/updateStudent", call -> {
            fill(server, child(server, call.q("studentId"), user(call)), call);
            return null;
        });
        server.route("appUserInfo/delStudent", call -> {
            JsonObject student = child(server, call.q("studentId"), user(call));
            student.getAsJsonArray("parents").remove(user(call).get("id"));
            return null;
        });
        server.route("appUserInfo/bindStudent", call -> {
            JsonObject user = user(call);
            JsonObject student = child(server, call.q("studentId"));
            if (!str(student, "cardNumber").equals(call.q("cardNumber"))) {
                throw new ApiServer.Fail("500", "身份证号不符");
            }
            if (!student.getAsJsonArray("parents").contains(user.get("id"))) {
                student.getAsJsonArray("parents").add(user.get("id"));
            }
            student.addProperty("relation", call.q("relation"));
            return null;
        });
    }

    /** The user fields of each third-party type (0 WeChat, 1 QQ, 2 Weibo). */
    private static final String[] FIELDS = {"weChatThirdpartyId", "qqThirdpartyId", "weiboThirdpartyId"};

    /** The app signs sendCode with MD5(phone + timestamp + K1 + saltCode + K2); any of its key pairs. */
    private static boolean signed(ApiServer server, ApiServer.Call call) throws Exception {
        for (JsonElement pair : server.state().getAsJsonArray("signKeys")) {
            JsonArray keys = pair.getAsJsonArray();
            String text = call.q("phone") + call.q("timestamp") + keys.get(0).getAsString() + call.q("saltCode") + keys.get(1).getAsString();
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            if (String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(call.q("sign"))) {
                return true;
            }
        }
        return false;
    }

    /** A code is good once, for the phone and message type it was sent for. */
    private static void checkCode(ApiServer server, String phone, String type, String code) throws ApiServer.Fail {
        JsonObject codes = server.state().getAsJsonObject("codes");
        String key = phone + ":" + type;
        if (code.isEmpty() || !code.equals(str(codes, key))) {
            throw new ApiServer.Fail("500", "验证码错误");
        }
        codes.remove(key);
    }

    private static JsonObject byField(ApiServer server, String field, String value) {
        return find(server.state().getAsJsonArray("users"), field, value);
    }

    private static JsonObject byId(JsonArray list, String id) {
        return find(list, "id", id);
    }

    private static JsonObject thirdparty(ApiServer server, String type, String openId) {
        for (JsonElement account : server.state().getAsJsonArray("thirdparty")) {
            JsonObject object = account.getAsJsonObject();
            if (type.equals(str(object, "type")) && openId.equals(str(object, "openId"))) {
                return object;
            }
        }
        return null;
    }

    /** A third-party account as the sign-in sends it, not yet linked to a user. */
    private static JsonObject newAccount(ApiServer server, ApiServer.Call call) {
        JsonObject account = new JsonObject();
        account.addProperty("id", "tp" + UUID.randomUUID().toString().substring(0, 8));
        for (String field : new String[] {"type", "openId", "nickname", "headPic", "sex"}) {
            account.addProperty(field, call.q(field));
        }
        account.addProperty("userId", "");
        server.state().getAsJsonArray("thirdparty").add(account);
        return account;
    }

    private static void link(JsonObject user, JsonObject account) {
        account.addProperty("userId", str(user, "id"));
        user.addProperty(FIELDS[Integer.parseInt(str(account, "type"))], str(account, "id"));
    }

    private static JsonObject newUser(ApiServer server, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("id", "u" + UUID.randomUUID().toString().substring(0, 8));
        user.addProperty("phone", phone);
        user.addProperty("nickname", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("password", "");
        user.addProperty("isPassword", 0);
        user.addProperty("push0", 1);
        user.addProperty("push1", 1);
        server.state().getAsJsonArray("users").add(user);
        return user;
    }

    private static void setPassword(JsonObject user, String password) throws ApiServer.Fail {
        if (password.length() < 6) {
            throw new ApiServer.Fail("500", "密码不能少于6位");
        }
        user.addProperty("password", password);
        user.addProperty("isPassword", 1);
    }

    private static JsonObject signIn(ApiServer server, JsonObject user) {
        user.addProperty("token", "tk" + UUID.randomUUID().toString().replace("-", ""));
        return with("domain", domain(server, user));
    }

    /** The user as the app's UserInfo.UserDomain reads it: no password, with the children. */
    private static JsonObject domain(ApiServer server, JsonObject user) {
        JsonObject domain = user.deepCopy();
        domain.remove("password");
        domain.add("studentList", children(server, user));
        return domain;
    }

    static JsonArray children(ApiServer server, JsonObject user) {
        JsonArray children = new JsonArray();
        for (JsonElement student : server.state().getAsJsonArray("students")) {
            if (student.getAsJsonObject().getAsJsonArray("parents").contains(user.get("id"))) {
                children.add(student);
            }
        }
        return children;
    }

    private static JsonObject child(ApiServer server, String id) throws ApiServer.Fail {
        JsonObject student = byId(server.state().getAsJsonArray("students"), id);
        if (student == null) {
            throw new ApiServer.Fail("500", "学生不存在");
        }
        return student;
    }

    /** One of the user's own children. */
    private static JsonObject child(ApiServer server, String id, JsonObject user) throws ApiServer.Fail {
        JsonObject student = child(server, id);
        if (!student.getAsJsonArray("parents").contains(user.get("id"))) {
            throw new ApiServer.Fail("500", "不是您的孩子");
        }
        return student;
    }

    /** The child fields addStudent and updateStudent send, with the names of school, grade and class. */
    private static void fill(ApiServer server, JsonObject student, ApiServer.Call call) {
        for (String field : new String[] {"pic", "name", "birth", "schoolId", "cardNumber", "classCode", "relation", "sex", "gradeId", "classId"}) {
            if (call.query.containsKey(field)) {
                student.addProperty(field, call.q(field));
            }
        }
        JsonObject school = byId(server.state().getAsJsonArray("schools"), str(student, "schoolId"));
        student.addProperty("schoolName", school == null ? "" : str(school, "schoolName"));
        for (JsonElement grade : server.state().getAsJsonArray("grades")) {
            if (str(student, "gradeId").equals(str(grade.getAsJsonObject(), "gradeId"))) {
                student.addProperty("gradeName", str(grade.getAsJsonObject(), "gradeName"));
            }
        }
        JsonObject schoolClass = byId(server.state().getAsJsonArray("classes"), str(student, "classId"));
        if (schoolClass != null) {
            student.addProperty("className", str(schoolClass, "className"));
            student.addProperty("enrollmentYear", str(schoolClass, "enrollmentYear"));
        }
    }
}
