/*
 * Launcher activity that stores itself in a static field on each onCreate, so other code can reach
 * the current instance.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's launcher activity.
 */
public class AppActivity extends Activity {
    public static AppActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }
}
