package org.valdefen.util;

import java.io.PrintStream;

public final class Log {

	private static PrintStream output;
	/**
	 * Logging is on until setDebug(false) is called.
	 */
	private static boolean debug = true;

	private Log() {}

	public static final void setOutputStream(PrintStream stream) {
		output = stream;
	}

	/**
	 * If the debug mode is false then all logging will do nothing. If
	 * true the log and err methods will actually log to the output.
	 */
	public static final void setDebug(boolean debug) {
		Log.debug = debug;
	}

	public static final void log(Object msg) {
		// With debug off nothing is printed, even when an output stream is set.
		if (!debug) return;
		if (output == null) System.out.println(msg);
		else output.println(msg);
	}

	public static final void err(Throwable e) {
		if (!debug) return;
		// With no stream set, messages go to System.out and traces to System.err.
		if (output == null) e.printStackTrace();
		else e.printStackTrace(output);
	}

	public static void err(String msg, Throwable e) {
		log(msg);
		err(e);
	}
}
