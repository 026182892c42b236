/*
 * Abstract service base holding reflection handles for the platform's startForeground(int,
 * Notification) and setForeground(boolean) methods, their argument type signatures, and a
 * notification manager reference.
 */
package berserker.android.corelib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;

import java.lang.reflect.Method;

public abstract class API4Service extends Service 
{	
	private Method mStartForeground = null;
	private Method mSetForeground = null;
	private NotificationManager mNotificationManager = null;

	@SuppressWarnings("rawtypes")
	private static final Class[] mStartForegroundArgTypes = new Class[] {int.class, Notification.class};

	@SuppressWarnings("rawtypes")
	private static final Class[] mSetForegroundArgTypes = new Class[] {boolean.class};
}
