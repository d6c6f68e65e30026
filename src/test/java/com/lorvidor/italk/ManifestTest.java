/*
 * Checks under Robolectric that the app's manifest names the expected launcher activity,
 * Application class, theme and file provider.
 */
package com.lorvidor.italk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manifest and the resources that aapt built: the launcher, the Application and the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void launcherIsTheSplashScreenAndResourcesResolve() {
        Context context = ApplicationProvider.getApplicationContext();
        // Limiting the intent to the app's own package means only this app's launcher activity can
        // match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // This returns null when nothing matches, so it is asserted before activityInfo is read.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        assertNotNull(launcher);
        assertEquals("com.lorvidor.flychat.activity.FlySplashActivity", launcher.activityInfo.name);
        assertEquals("com.lorvidor.flychat.base.App", context.getApplicationInfo().className);
        // The theme is compared as a resource id from the generated R class.
        assertEquals(R.style.AppTheme, context.getApplicationInfo().theme);
        // The authority is the package name plus ".fileProvider"; a null result means no provider
        // declares it.
        assertNotNull(context.getPackageManager().resolveContentProvider(context.getPackageName() + ".fileProvider", 0));
    }
}
