/*
 * Stand-in for MobTools' ReflectHelper (com.mob.tools.utils, in the MobSDK jar), which no registry
 * here serves: only its callback type.
 */
package com.mob.tools.utils;

public class ReflectHelper {
    public interface a<A, B> {
        B a(A value);
    }
}
