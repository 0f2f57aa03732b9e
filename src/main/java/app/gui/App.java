/*
 * Stores the application context statically in onCreate so getAppContext can hand it to code
 * without a Context; it is null before that.
 */
package app.gui;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static Context mContext;

    public static Context getAppContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}
