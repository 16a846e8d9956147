package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * A module of the app: opens its screens for the route keys the Application registers it under
 * with {@link ActivityRouter}.
 */
public abstract class BaseModuleApp {

    /** Opens the screen of the key, for a result when requestCode is positive. */
    public abstract void route(Context context, String target, Bundle bundle, int requestCode);

    /** An event sent to the module; a module that takes none ignores it. */
    public void invokeEvent(String eventName, Bundle bundle) {
    }
}
