/*
 * Part of the stand-in for the app's HTTP API (see ApiServer): the HomeServer paths. Columns,
 * news rows, videos and the user's saved columns and follows live in the server's state.
 */
package com.prinorix.stub;

import static com.prinorix.stub.ApiServer.find;
import static com.prinorix.stub.ApiServer.page;
import static com.prinorix.stub.ApiServer.str;
import static com.prinorix.stub.ApiServer.user;
import static com.prinorix.stub.ApiServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class HomeRoutes {

    static void register(ApiServer server) {
        server.route("appClassify/getHomeClassList", call -> with("mapList", myColumns(server, call)));
        server.route("appClassify/getAuthClassList", call -> {
            JsonArray mine = myColumns(server, call);
            JsonArray others = new JsonArray();
            for (JsonElement column : server.state().getAsJsonArray("columns")) {
                if (!mine.contains(column)) {
                    others.add(column);
                }
            }
            JsonObject result = with("classList", mine);
            result.add("nonClassList", others);
            return result;
        });
        server.route("appClassify/saveUserClass", call -> {
            JsonArray ids = new JsonArray();
            for (JsonElement column : server.state().getAsJsonArray("columns")) {
                if (column.getAsJsonObject().get("fixedFlag").getAsInt() == 1) {
                    ids.add(str(column.getAsJsonObject(), "id"));
                }
            }
            for (String id : call.q("ids").split(",")) {
                if (!id.isEmpty() && !ids.contains(new JsonPrimitive(id)) && column(server, id) != null) {
                    ids.add(id);
                }
            }
            server.state().getAsJsonObject("savedColumns").add(owner(call), ids);
            return null;
        });
        server.route("appSearch/hotWord", call -> {
            JsonArray words = new JsonArray();
            int topN = call.q("topN").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(call.q("topN"));
            for (JsonElement word : server.state().getAsJsonArray("hotWords")) {
                if (words.size() < topN) {
                    words.add(with("words", word));
                }
            }
            return with("mapList", words);
        });
        server.route("appNews/getInfoNewsListPaging", call -> news(server, call, false));
        server.route("appNews/getSchoolNewsListPaging", call -> news(server, call, true));
        server.route("appNews/getIconMessageList", call -> {
            JsonElement counts = server.state().getAsJsonObject("iconMessages").get(call.q("studentId"));
            return with("otherData", counts == null ? new JsonObject() : counts);
        });
        server.route("interactive/addFocus", call -> follow(server, call, true));
        server.route("interactive/cancelFocus", call -> follow(server, call, false));
        server.route("appNews/getVideoList", call -> {
            JsonArray ordered = new JsonArray();
            JsonArray videos = server.state().getAsJsonArray("videos");
            for (JsonElement video : videos) {
                if (call.q("documentId").equals(str(video.getAsJsonObject(), "id"))) {
                    ordered.add(video);
                }
            }
            for (JsonElement video : videos) {
                JsonObject v = video.getAsJsonObject();
                if (!ordered.contains(video) && (call.q("categoryId").isEmpty() || call.q("categoryId").equals(str(v, "categoryId")))) {
                    ordered.add(video);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonElement video : page(ordered, call.q("page"))) {
                JsonObject row = video.getAsJsonObject().deepCopy();
                JsonObject counts = CommonRoutes.interaction(server, str(row, "id"));
                JsonElement me = call.user == null ? null : call.user.get("id");
                row.addProperty("isCollect", me != null && counts.getAsJsonArray("collects").contains(me) ? 1 : 0);
                row.addProperty("isLike", me != null && counts.getAsJsonArray("likes").contains(me) ? 1 : 0);
                row.addProperty("collectCount", counts.getAsJsonArray("collects").size());
                row.addProperty("likeCount", counts.getAsJsonArray("likes").size());
                row.addProperty("browseQuantity", row.get("browseQuantity").getAsLong() + counts.get("views").getAsLong());
                rows.add(row);
            }
            return with("mapList", rows);
        });
        server.route("ideologicalPolitical/getInfo", call -> {
            JsonElement info = server.state().getAsJsonObject("ideological").get(call.q("id"));
            if (info == null) {
                throw new ApiServer.Fail("500", "内容不存在");
            }
            return with("domain", info);
        });
        server.route("appAVClassify/getCollectionInfo", call -> {
            JsonElement info = server.state().getAsJsonObject("collections").get(call.q("collectionId"));
            if (info == null) {
                throw new ApiServer.Fail("500", "内容不存在");
            }
            return with("domain", info);
        });
    }

    /** Saved columns are kept per user, or per device when nobody is signed in. */
    private static String owner(ApiServer.Call call) {
        return call.user != null ? str(call.user, "id") : "device:" + call.headers.getOrDefault("phoneuniquecode", "");
    }

    private static JsonObject column(ApiServer server, String id) {
        return find(server.state().getAsJsonArray("columns"), "id", id);
    }

    private static JsonArray myColumns(ApiServer server, ApiServer.Call call) {
        JsonElement saved = server.state().getAsJsonObject("savedColumns").get(owner(call));
        JsonArray ids = saved != null ? saved.getAsJsonArray() : server.state().getAsJsonArray("defaultColumns");
        JsonArray columns = new JsonArray();
        for (JsonElement id : ids) {
            columns.add(column(server, id.getAsString()));
        }
        return columns;
    }

    private static Object news(ApiServer server, ApiServer.Call call, boolean school) {
        JsonArray rows = new JsonArray();
        JsonElement me = call.user == null ? null : call.user.get("id");
        for (JsonElement item : server.state().getAsJsonArray("news")) {
            JsonObject row = item.getAsJsonObject();
            String city = str(row, "cityCode");
            if (call.q("categoryId").equals(str(row, "categoryId")) && school == row.has("school")
                    && (city.isEmpty() || city.equals(call.q("cityCode")))) {
                row = row.deepCopy();
                if (row.has("documentInfoList")) {
                    for (JsonElement doc : row.getAsJsonArray("documentInfoList")) {
                        JsonArray followers = server.state().getAsJsonObject("follows").getAsJsonArray(str(doc.getAsJsonObject(), "id"));
                        doc.getAsJsonObject().addProperty("focusFlag", me != null && followers != null && followers.contains(me) ? 1 : 0);
                    }
                }
                rows.add(row);
            }
        }
        return with("mapList", page(rows, call.q("page")));
    }

    private static Object follow(ApiServer server, ApiServer.Call call, boolean on) throws ApiServer.Fail {
        JsonElement me = user(call).get("id");
        JsonObject follows = server.state().getAsJsonObject("follows");
        if (!follows.has(call.q("domainId"))) {
            follows.add(call.q("domainId"), new JsonArray());
        }
        JsonArray followers = follows.getAsJsonArray(call.q("domainId"));
        followers.remove(me);
        if (on) {
            followers.add(me);
        }
        return null;
    }
}
