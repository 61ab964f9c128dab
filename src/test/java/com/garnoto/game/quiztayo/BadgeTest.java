/*
 * Checks the badge behaviour of the plug-in through the broadcasts that BadgeExample.badges()
 * collects. Each plusBadge raises the count by one and a clear resets it to zero. A push and
 * plusBadge add to one shared total, and every badge names the app's package and the Unity
 * activity. The manifest must declare the C2D permission at signature level and make
 * PluginActivity the launcher. Each test starts from a freshly set-up activity.
 */
package com.garnoto.game.quiztayo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    @Before
    public void launch() {
        // Robolectric resets application state between tests, so each test's count starts from
        // nothing.
        Robolectric.buildActivity(PluginActivity.class).setup();
    }

    private static List<Integer> counts() {
        List<Integer> counts = new ArrayList<>();
        for (Intent badge : BadgeExample.badges()) {
            // -1 marks a badge broadcast that carries no int count.
            counts.add(badge.getIntExtra("badge_count", -1));
        }
        return counts;
    }

    private static void assertNamesTheApp(Intent badge) {
        assertEquals("com.garnoto.game.quiztayo", badge.getStringExtra("badge_count_package_name"));
        assertEquals("com.unity3d.player.UnityPlayerNativeActivity", badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void plusBadgeCountsUpAndClearStartsAgain() {
        PluginActivity.plusBadge();
        PluginActivity.plusBadge();
        assertNamesTheApp(BadgeExample.badges().get(1));
        // The running total is also kept in the "badgeCount" preferences under "count"; -1 here
        // would mean it was never written.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("badgeCount", Context.MODE_PRIVATE).getInt("count", -1));

        PluginActivity.staticClearBadge();
        PluginActivity.plusBadge();
        // Two plusBadge calls give 1 and 2, the clear gives 0, and the next plusBadge starts again
        // at 1.
        assertEquals(Arrays.asList(1, 2, 0, 1), counts());
    }

    @Test
    public void pushMessageAndPlusBadgeAddToOneTotal() throws Exception {
        BadgeExample.deliverPush();
        PluginActivity.plusBadge();
        // The push broadcasts 1 and the following plusBadge 2, so both sources add to the same
        // count.
        assertEquals(Arrays.asList(1, 2), counts());
        assertNamesTheApp(BadgeExample.badges().get(0));
    }

    @Test
    public void manifestDeclaresSignaturePermissionAndLauncher() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).protectionLevel);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.garnoto.game.quiztayo");
        // A MAIN/LAUNCHER intent for the package must resolve to PluginActivity.
        assertEquals(PluginActivity.class.getName(), pm.resolveActivity(launcher, 0).activityInfo.name);
    }
}
