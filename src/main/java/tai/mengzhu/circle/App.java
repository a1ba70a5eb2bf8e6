package tai.mengzhu.circle;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;

import org.litepal.LitePal;

import tai.mengzhu.circle.util.NetworkConfig;

/**
 * The application: a process-wide instance for the screens and utilities that need a context.
 */
public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The instance is set before the libraries start, so getInstance already answers while
        // they initialise.
        LitePal.initialize(this);
        NetworkConfig.init(this);
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // A plain-text clip with no label; it replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * A directory the app can write to.
     */
    public String getStoragePath() {
        return getFilesDir().getAbsolutePath();
    }
}
