/*
 * Stand-in for MobTools' device-info provider type (com.mob.tools.a.a in the MobSDK jar), which no
 * registry here serves. Every query of a provider; this base answers none of them (false, -1,
 * null; the callback form answers null). The app does not read device data through it.
 */
package com.mob.tools.a;

import android.location.Location;

import com.mob.tools.utils.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every argument is ignored, so calls with different keys, flags or location types get the same
 * default; a subclass changes an answer only by overriding that method.
 */
public abstract class a {
    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public boolean d() {
        return false;
    }

    public boolean e() {
        return false;
    }

    public boolean f() {
        return false;
    }

    public boolean g() {
        return false;
    }

    public boolean h() {
        return false;
    }

    public boolean i() {
        return false;
    }

    public boolean j() {
        return false;
    }

    public boolean a(String key) {
        return false;
    }

    public boolean k() {
        return false;
    }

    public String l() {
        return null;
    }

    public String m() {
        return null;
    }

    public String n() {
        return null;
    }

    public String o() {
        return null;
    }

    public String[] p() {
        return null;
    }

    public String q() {
        return null;
    }

    public String r() {
        return null;
    }

    public String s() {
        return null;
    }

    public String t() {
        return null;
    }

    public String u() {
        return null;
    }

    public String v() {
        return null;
    }

    public String[] A() {
        return null;
    }

    public String B() {
        return null;
    }

    public int C() {
        return -1;
    }

    public int D() {
        return -1;
    }

    public int E() {
        return -1;
    }

    public int F() {
        return -1;
    }

    public int G() {
        return -1;
    }

    public int H() {
        return -1;
    }

    public int I() {
        return -1;
    }

    public int J() {
        return -1;
    }

    public ArrayList<HashMap<String, Object>> K() {
        return null;
    }

    public HashMap<String, Object> L() {
        return null;
    }

    public ArrayList<HashMap<String, Object>> M() {
        return null;
    }

    public boolean N() {
        return false;
    }

    public HashMap<String, Object> S() {
        return null;
    }

    public ArrayList<ArrayList<String>> T() {
        return null;
    }

    public void a(ReflectHelper.a<HashMap<String, Object>, Void> adsCallback) {
        adsCallback.a(null);
    }

    public int U() {
        return -1;
    }

    public int V() {
        return -1;
    }

    public HashMap<String, HashMap<String, Long>> X() {
        return null;
    }

    public HashMap<String, Long> Y() {
        return null;
    }

    public int Z() {
        return -1;
    }

    public String ac() {
        return null;
    }

    public String ad() {
        return null;
    }

    public String ae() {
        return null;
    }

    public boolean af() {
        return false;
    }

    public int ag() {
        return -1;
    }

    public ArrayList<HashMap<String, String>> ah() {
        return null;
    }

    public HashMap<String, Object> aj() {
        return null;
    }

    public HashMap<String, String> ak() {
        return null;
    }

    public String al() {
        return null;
    }

    public HashMap<String, Object> an() {
        return null;
    }

    public HashMap<String, Object> ar() {
        return null;
    }

    public String as() {
        return null;
    }

    public ArrayList<HashMap<String, String>> a(boolean unlock) {
        return null;
    }

    public ArrayList<HashMap<String, String>> at() {
        return null;
    }

    public Location a(int locationType, int defaultLocationType, boolean needcoord) {
        return null;
    }

    public String b(String key) {
        return null;
    }

    public String au() {
        return null;
    }

    public String av() {
        return null;
    }

    public String c(String key) {
        return null;
    }

    public List<String> d(String eventTimex) {
        return null;
    }

    public String aw() {
        return null;
    }

    public HashMap<String, Object> ax() {
        return null;
    }

    public ArrayList<HashMap<String, Object>> ay() {
        return null;
    }

    public boolean e(String key) {
        return false;
    }
}
