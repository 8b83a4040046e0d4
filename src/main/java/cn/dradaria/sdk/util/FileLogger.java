/*
 * Logs messages to Logcat and, when file logging is on and a Context is given, also appends them
 * to log.txt in external storage or the cache directory. Each public method checks the enabled
 * flag first, then writes to Logcat, and writes to the file only when fileLogging is set. The file
 * and its RandomAccessFile writer are opened lazily on the first file write and kept in static
 * fields for later calls.
 */
package cn.dradaria.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

public class FileLogger {
	
	private static RandomAccessFile logWriter = null;
	private static File logFile = null;
	private static String logPath;
	private static boolean fileLogging = false;

    private static boolean enabled = false;

	public static String getLogDirectory(Context context) {
		String folder = "";
		// External storage is used only while it is mounted; otherwise the app cache directory
		// holds the log.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			folder = Environment.getExternalStorageDirectory().toString();
		} else {
			folder = context.getCacheDir().toString();
		}
		return folder;
	}
	
	private static void openLogFile(Context context) {
		try {
			logPath = getLogDirectory(context) + "/log.txt";
			logFile = new File(logPath);
			File parent = logFile.getParentFile();
			if (null != parent && !parent.exists()) {
				// mkdir creates only the last missing directory level.
				parent.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If building the path threw, the internal files directory is used instead.
			logPath = context.getFilesDir().getPath() + "/log.txt";
			logFile = new File(logPath);
		}

		// The writer is opened here only for a new file, so the three-byte UTF-8 byte order mark
		// comes first. For an existing file, writeLine opens the writer.
		if (!logFile.exists()) {
			try {
				logFile.createNewFile();
				logWriter = new RandomAccessFile(logPath, "rw");
				// UTF-8 byte order mark
				logWriter.write(239);
				logWriter.write(187);
				logWriter.write(191);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void debug(String tag, String message) {
		debugWithContext(tag, message, null);
	}
	
	public static void debugWithContext(String tag, String message,
			Context context) {
		if(!enabled)
			return;
		// A null context skips the file even when file logging is on, because opening the file
		// needs a context.
		if (!fileLogging || null == context) {
			Log.d(tag, message);
			return;
		}
		Log.d(tag, message);
		writeLine(tag, message, context);
	}
	
	public static void error(String tag, String message, Context context) {
		if(!enabled)
			return;
		// Unlike debug and info, error does not check the context, so it needs a non-null context
		// whenever the file has not been opened yet.
		if (!fileLogging) {
			Log.e(tag, message);
			return ;
		}
		Log.e(tag, message);
		writeLine(tag, message, context);
	}
	
	public static void info(String tag, String message) {
		infoWithContext(tag, message, null);
	}

	public static void infoWithContext(String tag, String message,
			Context context) {
		if(!enabled)
			return;
		if (!fileLogging || null == context) {
			Log.i(tag, message);
			return;
		}
		Log.i(tag, message);
		writeLine(tag, message, context);
	}

	private static void writeLine(String tag, String message, Context context) {
		if (null == logFile) {
			openLogFile(context);
		}

		if (null == logWriter) {
			try {
				logWriter = new RandomAccessFile(logPath, "rw");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
		}

		// Append at the end of the file
		int fileEnd = Integer.parseInt(String.valueOf(logFile.length()));
		try {
			// Seeking to the current length before each write makes the write append instead of
			// overwrite. A failed seek is printed and the write still goes ahead.
			logWriter.seek(fileEnd);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			// The lock on the shared file object keeps the text and the line break of one message
			// together when several threads of this process write. The bytes use the platform
			// default charset.
			synchronized (logFile) {

				String tmp = timestamp() + ":" + tag + ":" + message;
				logWriter.write(tmp.getBytes());

				logWriter.write("\r\n".getBytes());
			}
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Fields are not zero-padded, and the month gets one added because Calendar counts months from
	 * zero. Month index 2, day 5, 9:07:03.045 therefore gives the year followed by -3-5 9:7:3.45.
	 */
	public static String timestamp() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(System.currentTimeMillis()));
		StringBuilder stb = new StringBuilder(20);
		stb.append(cal.get(Calendar.YEAR));
		stb.append("-");
		stb.append(cal.get(Calendar.MONTH) + 1);
		stb.append("-");
		stb.append(cal.get(Calendar.DAY_OF_MONTH));
		stb.append(" ");
		stb.append(cal.get(Calendar.HOUR_OF_DAY));
		stb.append(":");
		stb.append(cal.get(Calendar.MINUTE));
		stb.append(":");
		stb.append(cal.get(Calendar.SECOND));
		stb.append(".");
		stb.append(cal.get(Calendar.MILLISECOND));
		return stb.toString();
	}

}
