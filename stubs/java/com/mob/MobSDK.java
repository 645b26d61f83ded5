/*
 * Stand-in for MobSDK (com.mob), which no registry here serves. Keeps the privacy grant the app
 * reports; nothing of Mob's own runs.
 */
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
