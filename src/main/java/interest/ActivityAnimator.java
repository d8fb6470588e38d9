/*
 * Calls two non-public Activity methods by reflection. The object returned by the first call is
 * passed as the ActivityOptions argument of the second. The other parameter type of the second
 * method is an Activity inner class found by name. Every failure is caught and ignored.
 */
package interest;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

public class ActivityAnimator
{
	public static void applyTransition(Activity activity)
	{
		try
		{
			// calls hidden Activity methods through reflection
			Method method	= Activity.class.getDeclaredMethod(resemble.StringCipher.decode("", ""));
			method.setAccessible(true);

			Object object			= method.invoke(activity);
			Class innerClasses[]	= Activity.class.getDeclaredClasses();
			int count				= innerClasses.length;
			Class matchedClass		= null;

			// When several inner classes match, the last one wins.
			for (int j = 0;j < count;j++)
			{
				Class innerClass = innerClasses[j];

				if (innerClass.getSimpleName()
						.contains(resemble.StringCipher.decode("", "")))
				{
					matchedClass = innerClass;
				}
			}
			method	= Activity.class.getDeclaredMethod(resemble.StringCipher.decode("", ""), matchedClass, ActivityOptions.class);
			method.setAccessible(true);
			// Passes null for the inner-class argument.
			method.invoke(activity, null, object);
		}
		catch (Throwable e)
		{
		}
	}

	public static void startActivityTransition(Activity activity)
	{
		applyTransition(activity);
	}

}
