/*
 * The clearing is done entirely by LocalCacheUtil.clear.
 */
package unnamed;

/**
 * The signed-in account's data kept on the device: cleared when the merchant logs out.
 */
public class AccountUtils {

    public static void clear() {
        LocalCacheUtil.clear();
    }
}
