// Stand-in for Unity's player activity: the real one hosts the engine's view, which does not run here.
package com.unity3d.player;

import android.app.Activity;

/**
 * Overrides no lifecycle callbacks, unlike Unity's, which passes them on to its player.
 */
public class UnityPlayerActivity extends Activity {
}
