/*
 * Tells whether a search keyword is blank after trimming; a null keyword throws
 * NullPointerException.
 */
package unnamed;

/**
 * Search keywords that mark nothing in the results.
 */
public final class KeywordUtil {

    private KeywordUtil() {
    }

    /** A keyword of blanks only is searched for no text. */
    public static boolean isExcluded(String keyword) {
        return keyword.trim().isEmpty();
    }
}
