/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves. Scales the
 * display density so that the screen is as many dp wide as the manifest's design_width_in_dp,
 * read once from the running application's meta-data.
 */
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSizeCompat {
    private static int designWidthInDp;
    private static float systemDensity;
    private static float systemScaledDensity;

    public static void autoConvertDensityOfGlobal(Resources resources) {
        // The design width is read on the first call here, unlike the library, which loads it at
        // startup.
        if (designWidthInDp <= 0) {
            designWidthInDp = readDesignWidth();
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (systemDensity == 0) {
            systemDensity = metrics.density;
            systemScaledDensity = metrics.scaledDensity;
        }
        // Density here always follows the screen width; the library can also adapt to
        // design_height_in_dp, which this stub never reads.
        float density = (float) metrics.widthPixels / designWidthInDp;
        metrics.density = density;
        metrics.scaledDensity = density * (systemScaledDensity / systemDensity);
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    private static int readDesignWidth() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Object width = info.metaData == null ? null : info.metaData.get("design_width_in_dp");
            if (width != null) {
                return Integer.parseInt(String.valueOf(width));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // reported below
        }
        throw new IllegalArgumentException("you must set design_width_in_dp in your AndroidManifest file");
    }
}
