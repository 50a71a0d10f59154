// Stand-in for the Unity engine: messages to the game are logged under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String obj, String method, String arg) {
        Log.d("Unity", obj + "." + method + "(" + arg + ")");
    }
}
