/*
 * Stand-in for the pre-AndroidX support library name that arouter-api's Postcard.withOptionsCompat
 * takes; the app passes no options, so a postcard never holds one.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }
}
