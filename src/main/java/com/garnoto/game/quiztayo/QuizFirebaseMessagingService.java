/*
 * Raises the badge on every incoming push message, using the same "badgeCount" preference file and
 * "count" key as PluginActivity, so counts from both add up. It uses the service's own context
 * rather than a Unity activity.
 */
package com.garnoto.game.quiztayo;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class QuizFirebaseMessagingService extends FirebaseMessagingService {

    // デバッグログ用
    private static final String TAG = "QuizFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // バッジ数の保持
        SharedPreferences pref = getSharedPreferences("badgeCount", MODE_PRIVATE);
        // For example, a stored 2 becomes 3, which is both committed and broadcast.
        int count = pref.getInt("count", 0);
        count++;
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("count", count);
        editor.commit();

        // バッジの付与
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // アプリのバッジ数
        intent.putExtra("badge_count", count);
        // アプリのパッケージ名
        intent.putExtra("badge_count_package_name", "com.garnoto.game.quiztayo");
        // アプリのActivityのフルクラス名 UnityPlayerNativeActivity
        intent.putExtra("badge_count_class_name", "com.unity3d.player.UnityPlayerNativeActivity");
        sendBroadcast(intent);
    }
}
