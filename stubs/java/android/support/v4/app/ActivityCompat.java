/*
 * Stand-in for the pre-AndroidX support library name that arouter-api (published before AndroidX)
 * calls to start an activity route; Jetifier would have rewritten it in a Gradle build. Hands on to
 * the platform.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
