// Stand-in for the Unity engine's UnityPlayer: only the member that the plug-in reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
