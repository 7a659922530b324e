/*
 * Handler subclass whose constructors only pass a looper, and optionally a callback, to Handler;
 * the int argument of the first constructor is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {

    public MainLooperHandler(Looper looper, int kind) {
        super(looper);
    }

    public MainLooperHandler(Looper looper) {
        super(looper);
    }

    public MainLooperHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
