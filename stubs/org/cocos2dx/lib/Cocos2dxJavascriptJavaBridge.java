// Stand-in for the Cocos2d-x JavaScript engine's bridge (the engine is not rebuilt here): it logs
// the script it is given, so a run shows what the game's JavaScript would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
