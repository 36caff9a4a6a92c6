// Stand-in for the Unity engine's UnityPlayer: UnitySendMessage writes what it is sent to the log under
// the tag "Unity", in place of handing it to a game object.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
