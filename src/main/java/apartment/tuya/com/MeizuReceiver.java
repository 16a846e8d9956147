/*
 * Subclasses the library push receiver without adding or overriding any behavior.
 */
package apartment.tuya.com;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
}
