package berserker.util;

import java.io.InputStream;

/**
 * String utilities.
 */
public class StringUtils {
	/**
	 * Resolves a path.
	 *
	 * @param basePath The base path (optional). Returned as is if path is null or an empty string.
	 * @param path The path to resolve. If basePath is null or an empty string, this parameter is returned as is.
	 * Otherwise, this is appended to basePath with a slash, possibly creating a new string.
	 * Returns the resolved string.
	 */
	public static String resolvePath(final String basePath, final String path) {
		String result = basePath;
		
		// A null or empty path returns basePath unchanged, and that may itself be null or empty.
		if (!isNullOrEmpty(path)) {
			if (isNullOrEmpty(basePath)) {
				result = path;
			} else {
				// This avoids a doubled slash: "a/" with "b" and "a" with "b" both give "a/b".
				if (basePath.endsWith("/")) {
					result = basePath + path;
				} else {
					result = basePath + "/" + path;
				}
			}
		}
		
		return result;
	}
	
    /**
     * Close a stream without throwing.
     *
     * @param stream The stream to close.
     */
    public static void closeQuietly(InputStream stream) {
        if (stream != null) {
            // Any close failure is swallowed, so this can be called from cleanup code without
            // masking an earlier error.
            try {
                stream.close();
            } catch (Exception ignore) {}
        }
    }
	
    /**
     * Returns whether a string is null or empty (={@code ""}).
     *
     * @param value The string to test.
     * @return true if the string is null or empty, false otherwise.
     */
    public static boolean isNullOrEmpty(String value) {
        if ((value == null) || (value.length() == 0)) {
            return true;
        }

        return false;
    }

    /**
     * Converts a string to an empty string if it is null.
     *
     * @param value The string.
     * @return A string.
     */
    public static String nullToEmpty(String value) {
        String result = value;

        // Null and "" both end up as "", so the result is never null.
        if (isNullOrEmpty(value)) {
            result = "";    // Note that this is a string literal
        }

        return result;
    }
}
