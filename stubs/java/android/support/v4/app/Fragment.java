/*
 * Stand-in for the pre-AndroidX support library name that arouter-api (published before AndroidX)
 * tests a fragment route's instance against; the app's fragments are AndroidX ones, so none is one
 * of these.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle args) {
    }
}
