package berserker.util;

import java.io.File;

/**
 * Directory utilities.
 */
public abstract class DirectoryUtils {
	/**
	 * Checks if the folder exists, creating it if necessary.
	 *
	 * @param folder The folder to check.
	 * @return true if the folder exists after this call; false otherwise.
	 */
    public static boolean ensureDirectory(String folder) {
    	boolean result = false;
    	
    	try {
			File path = new File(folder);
			if (path.exists()) {
				result = true;
			} else {
				// mkdirs also creates any missing parents. A failed creation, or any exception
				// such as a security denial, yields false.
				result = path.mkdirs();
			}
        } catch (Exception ex) {
        	result = false;
        }

    	return result;
    }
}
