/*
 * Gives the process one shared holder of device info providers, reached through the static
 * a(Context), which also records the application context once. Callers ask a() for the active
 * provider: an instance set with a(provider) wins, otherwise b() builds and keeps the nested a,
 * which answers every query with false, -1 or null. c() builds and keeps a separate e instance on
 * its own path. Both lazy builders read context at their first call, so a(Context) must get a
 * non-null context before either of them runs for that context to reach them.
 */
package com.mob.tools.a;

import android.content.Context;
import android.location.Location;

import com.mob.tools.utils.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the device info providers; a provider set from outside takes the place of the default one.
 */
public class c {
    /**
     * Application context, written once by a(Context) and never cleared; null until then.
     */
    private volatile Context context;
    /**
     * Provider set from outside through a(provider); null means a() falls back to b().
     */
    private volatile com.mob.tools.a.a provider;
    /**
     * Built lazily by b() and then kept. It captures context as it was at that moment, so one built
     * before any context arrives keeps null.
     */
    private volatile com.mob.tools.a.a defaultProvider;
    /**
     * Built lazily by c() with whatever context holds at that call, then kept even if context is
     * set later.
     */
    private volatile com.mob.tools.a.a contextProvider;
    /**
     * Created when the class loads, so every a(Context) call returns this same object.
     */
    private static c instance = new c();

    /**
     * Keeps the application context, not the one passed in, so the singleton does not hold the
     * caller's Activity. Once context is set, later contexts and null are ignored.
     */
    public static c a(Context context) {
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Replaces any earlier outside provider; passing null drops it, and a() then answers with b()
     * again.
     */
    public void a(com.mob.tools.a.a provider) {
        this.provider = provider;
    }

    /**
     * Returns provider when it is not null, else b(); for example, after a(p) this returns p, and
     * after a(null) it returns the kept default.
     */
    public com.mob.tools.a.a a() {
        if (provider == null) {
            return b();
        }
        return provider;
    }

    /**
     * The default is kept for the life of the process, so a provider set later through a(provider)
     * does not replace it; it only hides it from a().
     */
    public com.mob.tools.a.a b() {
        if (defaultProvider == null) {
            defaultProvider = new a(context);
        }
        return defaultProvider;
    }

    /**
     * Independent of provider and defaultProvider: a() never returns this instance, and setting an
     * outside provider does not change it.
     */
    public com.mob.tools.a.a c() {
        if (contextProvider == null) {
            contextProvider = new e(context);
        }
        return contextProvider;
    }

    /** Provider that reports nothing: every query answers false, -1 or null. */
    public static class a extends e {

        /**
         * Only passes context on to e; the overrides below never read it.
         */
        public a(Context context) {
            super(context);
        }

        @Override
        public boolean a() {
            return false;
        }

        @Override
        public boolean b() {
            return false;
        }

        @Override
        public boolean c() {
            return false;
        }

        @Override
        public boolean d() {
            return false;
        }

        @Override
        public boolean e() {
            return false;
        }

        @Override
        public boolean f() {
            return false;
        }

        @Override
        public boolean g() {
            return false;
        }

        @Override
        public boolean h() {
            return false;
        }

        @Override
        public boolean i() {
            return false;
        }

        @Override
        public boolean j() {
            return false;
        }

        /**
         * False for every key, null included, since the argument is not read.
         */
        @Override
        public boolean a(String key) {
            return false;
        }

        @Override
        public boolean k() {
            return false;
        }

        @Override
        public String l() {
            return null;
        }

        @Override
        public String m() {
            return null;
        }

        @Override
        public String n() {
            return null;
        }

        @Override
        public String o() {
            return null;
        }

        @Override
        public String[] p() {
            return null;
        }

        @Override
        public String q() {
            return null;
        }

        @Override
        public String r() {
            return null;
        }

        @Override
        public String s() {
            return null;
        }

        @Override
        public String t() {
            return null;
        }

        @Override
        public String u() {
            return null;
        }

        @Override
        public String v() {
            return null;
        }

        @Override
        public String[] A() {
            return null;
        }

        @Override
        public String B() {
            return null;
        }

        /**
         * Like every int query in this class, returns -1 whatever the device holds.
         */
        @Override
        public int C() {
            return -1;
        }

        @Override
        public int D() {
            return -1;
        }

        @Override
        public int E() {
            return -1;
        }

        @Override
        public int F() {
            return -1;
        }

        @Override
        public int G() {
            return -1;
        }

        @Override
        public int H() {
            return -1;
        }

        @Override
        public int I() {
            return -1;
        }

        @Override
        public int J() {
            return -1;
        }

        @Override
        public ArrayList<HashMap<String, Object>> K() {
            return null;
        }

        @Override
        public HashMap<String, Object> L() {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, Object>> M() {
            return null;
        }

        @Override
        public boolean N() {
            return false;
        }

        @Override
        public HashMap<String, Object> S() {
            return null;
        }

        @Override
        public ArrayList<ArrayList<String>> T() {
            return null;
        }

        /**
         * Unlike the other queries this one answers through the callback, at once and on the
         * calling thread, with null; a null callback throws NullPointerException here.
         */
        @Override
        public void a(ReflectHelper.a<HashMap<String, Object>, Void> adsCallback) {
            adsCallback.a(null);
        }

        @Override
        public int U() {
            return -1;
        }

        @Override
        public int V() {
            return -1;
        }

        @Override
        public HashMap<String, HashMap<String, Long>> X() {
            return null;
        }

        @Override
        public HashMap<String, Long> Y() {
            return null;
        }

        @Override
        public int Z() {
            return -1;
        }

        @Override
        public String ac() {
            return null;
        }

        @Override
        public String ad() {
            return null;
        }

        @Override
        public String ae() {
            return null;
        }

        @Override
        public boolean af() {
            return false;
        }

        @Override
        public int ag() {
            return -1;
        }

        @Override
        public ArrayList<HashMap<String, String>> ah() {
            return null;
        }

        @Override
        public HashMap<String, Object> aj() {
            return null;
        }

        @Override
        public HashMap<String, String> ak() {
            return null;
        }

        @Override
        public String al() {
            return null;
        }

        @Override
        public HashMap<String, Object> an() {
            return null;
        }

        @Override
        public HashMap<String, Object> ar() {
            return null;
        }

        @Override
        public String as() {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, String>> a(boolean unlock) {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, String>> at() {
            return null;
        }

        /**
         * Ignores all three arguments and returns null, so callers get no location from this
         * provider.
         */
        @Override
        public Location a(int locationType, int defaultLocationType, boolean needcoord) {
            return null;
        }

        @Override
        public String b(String key) {
            return null;
        }

        @Override
        public String au() {
            return null;
        }

        @Override
        public String av() {
            return null;
        }

        @Override
        public String c(String key) {
            return null;
        }

        /**
         * Returns null rather than an empty list, so callers that iterate the result must check
         * for null first.
         */
        @Override
        public List<String> d(String eventTimex) {
            return null;
        }

        @Override
        public String aw() {
            return null;
        }

        @Override
        public HashMap<String, Object> ax() {
            return null;
        }

        @Override
        public ArrayList<HashMap<String, Object>> ay() {
            return null;
        }

        /**
         * False for every key, as with a(String).
         */
        @Override
        public boolean e(String key) {
            return false;
        }
    }

}
