/*
 * Callback type that receives one Context through onContext.
 */
package unnamed;

import android.content.Context;

public interface ContextCallback {
    void onContext(Context ctx);
}
