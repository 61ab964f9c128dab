/*
 * Keeps an app-icon badge counter in the private "badgeCount" preferences under the key "count"
 * and announces each change with a BADGE_COUNT_UPDATE broadcast carrying the count, this package
 * name and the Unity activity class name. Both static methods take no arguments and get their
 * context from UnityPlayer.currentActivity, so a Unity activity must be current when they are
 * called. plusBadge increments and stores the count before broadcasting it, while staticClearBadge
 * stores zero and broadcasts that.
 */
package com.garnoto.game.quiztayo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class PluginActivity extends UnityPlayerActivity{
	// デバッグログ用
	private static final String TAG = "PluginActivity";

	//バッジ数をプラス1するメソッド
	public static void plusBadge(){
		//UnityPlayer.currentActivityからContextを取ってくる
		Activity activity = UnityPlayer.currentActivity;
		Context context = activity.getApplicationContext();

		// バッジ数の保持
		SharedPreferences pref = context.getSharedPreferences("badgeCount", Context.MODE_PRIVATE);
		// A missing key reads as 0, so the first call stores and broadcasts 1.
		int count = pref.getInt("count", 0);
		count++;
		// commit writes synchronously, so the stored count is saved before the broadcast goes out.
		pref.edit().putInt("count", count).commit();

		// バッジの付与
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		// アプリのバッジ数
		intent.putExtra("badge_count", count);
		// アプリのパッケージ名
		intent.putExtra("badge_count_package_name", "com.garnoto.game.quiztayo");
		// アプリのActivityのフルクラス名 UnityPlayerNativeActivity
		intent.putExtra("badge_count_class_name", "com.unity3d.player.UnityPlayerNativeActivity");
		context.sendBroadcast(intent);
	}
	//バッジ数を0にするメソッド
	public static void staticClearBadge(){
		//UnityPlayer.currentActivityからContextを取ってくる
		Activity activity = UnityPlayer.currentActivity;
		Context context = activity.getApplicationContext();

		Intent newIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		int badgeCount = 0;
		// アプリのバッジ数
		newIntent.putExtra("badge_count", badgeCount);
		// アプリのパッケージ名
		newIntent.putExtra("badge_count_package_name", "com.garnoto.game.quiztayo");
		// アプリのActivityのフルクラス名 UnityPlayerNativeActivity
		newIntent.putExtra("badge_count_class_name", "com.unity3d.player.UnityPlayerNativeActivity");
		if( context == null ){
			Log.d(TAG, "staticClearBadge context is null");
		} else {
			// Resetting the stored count makes the next plusBadge or push message start again from
			// 1.
			context.getSharedPreferences("badgeCount", Context.MODE_PRIVATE).edit().putInt("count", badgeCount).commit();
			context.sendBroadcast(newIntent);
		}
	}
}
