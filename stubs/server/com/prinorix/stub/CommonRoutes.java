/*
 * Part of the stand-in for the app's HTTP API (see ApiServer): the CommonApi paths, the upload
 * and the downloads (APK, H5 package).
 */
package com.prinorix.stub;

import static com.prinorix.stub.ApiServer.str;
import static com.prinorix.stub.ApiServer.user;
import static com.prinorix.stub.ApiServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class CommonRoutes {

    static void register(ApiServer server) {
        server.route("appAdvert/getAppAdvert", call -> {
            JsonElement advert = server.state().get("advert");
            return advert == null || advert.isJsonNull() ? null : with("domain", advert);
        });
        server.route("related/version", call -> with("domain", server.state().get("version")));
        server.route("/download/campusmedia.apk", call -> apk(server));
        server.route("/download/h5.zip", call -> h5Package(server));

        server.route("appCity/getCityHome", call -> {
            Map<String, JsonArray> byLetter = new TreeMap<>();
            for (JsonObject city : cities(server)) {
                byLetter.computeIfAbsent(str(city, "firstPinyin"), k -> new JsonArray()).add(city);
            }
            JsonArray cityList = new JsonArray();
            byLetter.forEach((letter, children) -> {
                JsonObject group = new JsonObject();
                group.addProperty("firstPinyin", letter);
                group.add("children", children);
                cityList.add(group);
            });
            JsonArray hotCity = new JsonArray();
            for (JsonElement code : server.state().getAsJsonArray("hotCity")) {
                for (JsonObject city : cities(server)) {
                    if (code.getAsString().equals(str(city, "cityCode"))) {
                        hotCity.add(city);
                    }
                }
            }
            JsonObject result = with("cityList", cityList);
            result.add("hotCity", hotCity);
            return result;
        });
        server.route("appCity/searchCity", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject city : cities(server)) {
                if (!call.q("cityName").isEmpty() && str(city, "areaName").contains(call.q("cityName"))) {
                    found.add(city);
                }
            }
            return with("cityList", found);
        });
        server.route("appCity/getCityThree", call -> with("cityList", server.state().get("areas")));

        server.route("appClassify/getClassListByParentId", call ->
                with("mapList", filter(server.state().getAsJsonArray("stages"), "fatherClassId", call.q("fatherClassId"))));
        server.route("appSchool/getAllSchoolList", call -> {
            // The pickers send a city's or a district's code: a school matches on its city or on
            // the district it belongs to.
            JsonArray schools = filter(server.state().getAsJsonArray("schools"), "cityCode", call.q("cityCode"));
            schools.addAll(filter(server.state().getAsJsonArray("schools"), "belongCode", call.q("cityCode")));
            return with("mapList", filter(schools, "classId", call.q("classId")));
        });
        server.route("schoolGrade/schoolGradeList", call ->
                with("mapList", filter(server.state().getAsJsonArray("grades"), "schoolId", call.q("schoolId"))));
        server.route("class/list", call -> {
            JsonArray classes = filter(server.state().getAsJsonArray("classes"), "schoolId", call.q("schoolId"));
            classes = filter(classes, "gradeId", call.q("gradeId"));
            return with("mapList", filter(classes, "enrollmentYear", call.q("enrollmentYear")));
        });

        server.route("interactive/addCollect", call -> mark(server, call, "collects", true));
        server.route("interactive/cancelCollect", call -> mark(server, call, "collects", false));
        server.route("interactive/giveThumpsUp", call -> mark(server, call, "likes", true));
        server.route("interactive/cancelThumpsUp", call -> mark(server, call, "likes", false));
        server.route("appNews/addPageView", call -> {
            JsonObject counts = interaction(server, call.q("domainId"));
            counts.addProperty("views", counts.get("views").getAsLong() + 1);
            return null;
        });

        server.route("/api/file/upload", call -> {
            String name = UUID.randomUUID() + ".jpg";
            server.files().put(name, filePart(call));
            JsonObject result = new JsonObject();
            result.addProperty("url", "{host}/files/" + name);
            result.addProperty("id", name);
            result.addProperty("fileType", "image/jpeg");
            return result;
        });
        server.route("/files/*", call -> {
            byte[] file = server.files().get(call.q("name"));
            if (file == null) {
                throw new ApiServer.Fail("404", "no such file");
            }
            return file;
        });
        server.route("/images/*", call -> image(call.q("name")));
    }

    /** Every city of the area tree (the level under the provinces). */
    static List<JsonObject> cities(ApiServer server) {
        List<JsonObject> cities = new ArrayList<>();
        for (JsonElement province : server.state().getAsJsonArray("areas")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("child")) {
                cities.add(city.getAsJsonObject());
            }
        }
        return cities;
    }

    static JsonArray filter(JsonArray list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement item : list) {
            if (value.equals(str(item.getAsJsonObject(), field))) {
                out.add(item);
            }
        }
        return out;
    }

    /** Collect and like counters of one piece of content, created on first use. */
    static JsonObject interaction(ApiServer server, String domainId) {
        JsonObject all = server.state().getAsJsonObject("interactions");
        if (!all.has(domainId)) {
            JsonObject counts = new JsonObject();
            counts.add("collects", new JsonArray());
            counts.add("likes", new JsonArray());
            counts.addProperty("views", 0);
            all.add(domainId, counts);
        }
        return all.getAsJsonObject(domainId);
    }

    private static Object mark(ApiServer server, ApiServer.Call call, String kind, boolean on) throws ApiServer.Fail {
        JsonElement userId = user(call).get("id");
        JsonArray users = interaction(server, call.q("domainId")).getAsJsonArray(kind);
        users.remove(userId);
        if (on) {
            users.add(userId);
        }
        return null;
    }

    private static byte[] apk(ApiServer server) {
        // The stub serves a short text naming the app version instead of a real APK. A real APK is
        // a ZIP-format Android package, so these bytes cannot be installed or opened as one.
        return ("campusmedia " + str(server.state().getAsJsonObject("version"), "appVersion"))
                .getBytes(StandardCharsets.UTF_8);
    }

    /** A zip of plain placeholder pages, one per page path the app opens. */
    private static byte[] h5Package(ApiServer server) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement page : server.state().getAsJsonArray("h5Pages")) {
                String path = page.getAsString();
                zip.putNextEntry(new ZipEntry(path.substring(1)));
                zip.write(("<html><head><title>" + path + "</title></head><body>" + path + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A plain square picture in the colour its name gives, such as e53935.png. */
    private static byte[] image(String name) throws java.io.IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(name.substring(0, 6), 16);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", bytes);
        return bytes.toByteArray();
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(ApiServer.Call call) throws ApiServer.Fail {
        String type = call.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiServer.Fail("400", "no file");
        }
        byte[] body = call.body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length());
        int part = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (part < 0 || end < 0) {
            throw new ApiServer.Fail("400", "no file");
        }
        byte[] file = new byte[end - start];
        System.arraycopy(body, start, file, 0, file.length);
        return file;
    }
}
