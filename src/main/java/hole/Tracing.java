package hole;

import android.os.Trace;

/**
 * Thin wrapper around {@link Trace} sections.
 */
public final class Tracing {

	/**
	 * Creates a trace section with a given name.
	 */
	public static void beginSection(String sectionName) {
			Trace.beginSection(sectionName);
	}

	/**
	 * Ends the section that began by a call to {@link #beginSection(String)}.
	 */
	public static void endSection() {
			Trace.endSection();
	}
}
