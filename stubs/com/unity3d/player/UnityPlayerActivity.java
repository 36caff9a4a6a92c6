// Stand-in for the Unity engine's UnityPlayerActivity: a plain Activity, so that MainActivity can start
// without Unity.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        // Unlike Unity's, it creates no player or content view.
        super.onCreate(bundle);
    }
}
