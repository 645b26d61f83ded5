/*
 * Stand-in for MobTools' context-built device-info provider (com.mob.tools.a.e in the MobSDK jar),
 * which no registry here serves. It keeps the context it is built from and answers the queries
 * of its base type.
 */
package com.mob.tools.a;

import android.content.Context;

public class e extends a {
    protected final Context context;

    public e(Context context) {
        this.context = context;
    }
}
