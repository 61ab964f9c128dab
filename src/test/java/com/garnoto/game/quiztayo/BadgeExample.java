/*
 * Runs the plug-in activity under Robolectric through a short series of badge changes and a
 * simulated push message, then prints the action and extras of each badge broadcast the app sent.
 * badges() filters the application's recorded broadcasts down to badge-count updates.
 * deliverPush() counts them before and after the push so it can wait for the push's own badge.
 * BadgeTest reuses both helpers.
 */
package com.garnoto.game.quiztayo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, left out of the plain test run by its name: {@code mvn -q test -Dtest=BadgeExample}. */
@RunWith(RobolectricTestRunner.class)
public class BadgeExample {

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume before any of the static
        // badge calls below.
        Robolectric.buildActivity(PluginActivity.class).setup();
        // The game's part, as the Unity scripts would play it.
        PluginActivity.plusBadge();
        PluginActivity.plusBadge();
        PluginActivity.staticClearBadge();
        // Going by BadgeTest, these four calls broadcast counts 1, 2, 0 and 1.
        PluginActivity.plusBadge();
        deliverPush();
        for (Intent badge : badges()) {
            System.out.println(badge.getAction() + " " + badge.getExtras());
        }
    }

    static List<Intent> badges() {
        List<Intent> badges = new ArrayList<>();
        // Iterates over a copy of every broadcast the application has sent so far, oldest first.
        for (Intent intent : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
                badges.add(intent);
            }
        }
        return badges;
    }

    /** Plays Google Play services, then Android's part: starting the service that firebase-messaging asks for. */
    static void deliverPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Broadcasts sent before the push, so the wait at the end stops once a new one appears.
        int sent = badges().size();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtra("message", "hello"));
        Intent started = null;
        // Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper so
        // the receiver runs and asks for its service.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedService();
            Thread.sleep(started == null ? 25 : 0);
        }
        Class<?> service = Class.forName(started.getComponent().getClassName());
        // Robolectric only records service starts, so the service is built from the started
        // intent's class and driven through onCreate and onStartCommand with flags 0 and start id
        // 1.
        Robolectric.buildService(service.asSubclass(Service.class), started).create().startCommand(0, 1);
        for (int i = 0; i < 200 && badges().size() == sent; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
