/*
 * Scans the device hosts file once for a line containing "admob" in any letter case. The answer is
 * cached in a static field, with a shared lock around the check, so later calls from any thread
 * return it without reading the file again.
 */
package berserker.android.ads;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Ad detector.
 */
public class AdDetector {
	private static Object lock = new Object();
	private static Boolean admobFound = null;

	/**
	 * Checks whether the hosts file mentions admob. The result is cached.
	 * @return true if present, false otherwise.
	 */
	public static boolean isAdmobPresent() {
		synchronized (AdDetector.lock) {
			if (AdDetector.admobFound == null) {
			    // This is set to false before reading, so a missing or unreadable file caches
			    // false, since its exception is swallowed, and is never retried.
			    AdDetector.admobFound = false;

			    BufferedReader reading = null;
			    try {
		            reading = new BufferedReader(new FileReader("/etc/hosts"));
		            String line;
		            while ((line = reading.readLine()) != null) {
		                if (line.toLowerCase().contains("admob")) {
		            		AdDetector.admobFound = true;
		                    break;
		                }
		            }
		        } catch (final Exception ignore) {
		        } finally {
		        	if (reading != null) {
		        		try {
		        			reading.close();
		        		} catch (final Exception ignore) {
		        		}
		        	}
		        }
			}
			
			return AdDetector.admobFound;
		}
	}
}
