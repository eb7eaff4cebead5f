/*
 * Static helpers for the app's screens: date and time arithmetic and formatting, starting and
 * stopping DiabetesService, external storage checks, dialogs, keyboard hiding, closing spreadsheet
 * workbooks, and loading photos from file paths. Photos go through decodeFile for a downsampled
 * decode, then optional EXIF-based rotation, then rounded-corner masking. The time helpers come in
 * pairs. getCurrentTimeMilisecond produces an epoch-millisecond string that getTime turns back
 * into a clock string, while GetTime, setTimeFormat and set24HrFormat format hour and minute
 * integers. GetDayCount measures days from the mutable static install date held in the first
 * fields.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class Utility {

	/**
	 * Install date used as day zero by GetDayCount; the month is zero-based as in Calendar, so 0
	 * is January.
	 */
	public static int Install_Day = 1, Install_Month = 0, Install_Year = 2013;
	public static int start_day = 0, end_day = 1;

	/**
	 * @category Get day count between date and Install Date.
	 */

	public static int GetDayCount(int startday, int startmonth, int startyear) {
		// Milliseconds in one day, 86,400,000, which still fits in an int.
		int daycount = 1 * 24 * 60 * 60 * 1000;

		Calendar c1 = Calendar.getInstance();

		// Calendar.set changes only year, month and day here; hour, minute, second and millisecond
		// stay as getInstance left them.
		c1.set(startyear, startmonth, startday);
		Calendar c2 = Calendar.getInstance();
		c2.set(Install_Year, Install_Month, Install_Day);
		System.out.println("start day is " + startday);
		System.out.println("start day is " + startmonth);
		System.out.println("start day is " + startyear + "\n");

		Long l1 = c1.getTimeInMillis();
		Long l2 = c2.getTimeInMillis();
		long difference = l1 - l2;
		// Dividing truncates toward zero, so a partial day is dropped, and a start date before the
		// install date yields zero or a negative count.
		int DAYS = (int) (difference / daycount);
		System.out.println("DAYS IS VALUE " + DAYS);
		return DAYS;

	}

	/**
	 * Stops DiabetesService through an explicit intent; any exception is printed and swallowed, so
	 * callers never see a failure.
	 */
	public static void stopSvc(Context context) {
		try {
			Intent startLockService = new Intent(context, DiabetesService.class);
			context.stopService(startLockService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts DiabetesService with the same explicit intent, which calls onStartCommand again if it
	 * is already running; failures are printed, not thrown.
	 */
	public static void startSvc(Context context) {
		try {
			Intent startLockService = new Intent(context, DiabetesService.class);
			context.startService(startLockService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the storage state equals MEDIA_MOUNTED; a read-only mount or a null state
	 * gives false.
	 */
	public static boolean isSdCardPresent() {
		String sdcardStatus=Environment.getExternalStorageState();
		return sdcardStatus != null ? Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED) : false;
	}

	@SuppressWarnings("deprecation")
	public static long getAvailableExternalMemorySize() {
		// Free space is reported in whole mebibytes: 256,000 available blocks of 4,096 bytes is
		// 1,048,576,000 bytes, which divides to 1000. Without mounted storage the result is 0.
		if (isSdCardPresent()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			System.out.println("171 sd card status is "+availableBlocks * blockSize / (1024 * 1024));
			return availableBlocks * blockSize / (1024 * 1024);
			
		}
		return 0;
	}

	/**
	 * Epoch milliseconds as a decimal string, the form getTime parses back.
	 */
	public static String getCurrentTimeMilisecond() {
		String timeMillis;
		Date d = new Date();
		timeMillis = String.valueOf(d.getTime());
		return timeMillis;
	}

	/**
	 * True when cFrom is at or after cTo, including equal instants; IsEndDayValid is the mirror
	 * test, so two equal calendars pass both.
	 */
	public static boolean IsStartDayValid(Calendar cFrom, Calendar cTo) {
		if (cFrom.getTimeInMillis() - cTo.getTimeInMillis() < 0) {
			return false;
		}
		return true;
	}

	public static boolean IsEndDayValid(Calendar cFrom, Calendar cTo) {
		if (cTo.getTimeInMillis() - cFrom.getTimeInMillis() < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Minutes are always padded to two digits but hours never are, so 9 and 5 give "9:05" in
	 * 24-hour mode.
	 */
	public static String GetTime(int hours, int mins, boolean is24hrs) {
		System.out.println("787 hour is "+hours);
		System.out.println("787 hour is "+mins);
		System.out.println("787 hour is "+is24hrs);
		String hour = "";
		if (is24hrs) {
			
			if (mins > 9)
				hour = hours + ":" + mins;
			else
				hour = hours + ":0" + mins;
		} else {
			// Hours above 11 are PM: 12 stays 12 and 13 to 23 drop by 12, so 14 and 5 give
			// "2:05PM" with no space before the suffix. Lower hours print unchanged with AM.
			String ampm;
			String s1;
			if (hours > 11) {
				ampm = "PM";

				if (hours != 12) {
					s1 = hours + "";
					s1 = (Integer.parseInt(s1) - 12) + "";
				} else
					s1 = hours + "";
			} else {
				ampm = "AM";
				s1 = hours + "";
			}
			if (mins > 9)
				hour = s1 + ":" + mins + ampm;
			else
				hour = s1 + ":0" + mins + ampm;
		}
		return hour;
	}

	/**
	 * Starts with the launcher icon so that a missing or unreadable file, whose exception is
	 * swallowed below, still returns an image. A file that opens but does not decode makes
	 * decodeFile return null, and that null is returned.
	 */
	public static Bitmap createBitmap(Context context, String strPath) {
		Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);
		try {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000 photo
			// decodes to 1000x750 and needs a sixteenth of the memory.
			bmOptions.inSampleSize = 4;
			myBitmap = decodeFile(strPath, bmOptions);
			if (myBitmap != null && !myBitmap.isRecycled()) {
				myBitmap = getRoundedCornerBitmap(myBitmap);
			}
		} catch (Exception e) {
		}

		return myBitmap;
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the same size, so transparency is possible; the input
	 * bitmap is not drawn on.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 12;

		paint.setAntiAlias(true);
		// Clearing to fully transparent first is what leaves the four corners transparent after
		// masking.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the destination already has alpha, so the image is
		// clipped to the opaque rounded rectangle with a 12 px radius; the mask colour itself
		// never shows.
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Parses an epoch-millisecond string and formats it as a zero-padded 12-hour clock with
	 * marker, like "02:05 PM", in the default time zone and locale; non-numeric text throws
	 * NumberFormatException.
	 */
	public static String getTime(String strTimeMilisec) {
		String time;
		long milisecond = Long.parseLong(strTimeMilisec);

		DateFormat formatter = new SimpleDateFormat("hh:mm a");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milisecond);
		time = formatter.format(calendar.getTime());

		return time;
	}

	/**
	 * Shows a note with a single OK button that dismisses it; it needs a context that can host a
	 * dialog window, such as an Activity.
	 */
	public static void showPrompt(Context context, String SentMsg) {

		AlertDialog prompt = new AlertDialog.Builder(context).create();

		prompt.setTitle("Note:");
		prompt.setMessage(SentMsg);
		prompt.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
			}
		});
		prompt.show();

	}

	/**
	 * Same masking as getRoundedCornerBitmap with a 30 px radius, but the mask starts at (5, 5),
	 * so a 5 px strip along the top and left stays transparent. The mask paint keeps its default
	 * opaque black, which only supplies alpha.
	 */
	public static Bitmap getRoundedCornerBitmapWithBorder(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Paint paintStroke = new Paint();
		paintStroke.setStrokeWidth(5);
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setColor(Color.BLUE);
		paintStroke.setAntiAlias(true);

		final Rect rect = new Rect(5, 5, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 30;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Hides the soft keyboard for the window the given view belongs to.
	 */
	public static void hideKeyBoard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Writes the workbook and then closes it, also when the write fails. A failed write is thrown
	 * to the caller; a failed close is only printed.
	 */
	public static void writeAndClose(WritableWorkbook workbook) throws IOException {
		try {
			workbook.write();
		} finally {
			try {
				workbook.close();
			} catch (WriteException e) {
				e.printStackTrace();
			}
		}
	}

	private static Bitmap decodeFile(String f, BitmapFactory.Options options)
			throws IOException {
		// The stream is closed in finally even when decoding throws. A missing file raises
		// FileNotFoundException here, while data that cannot be decoded gives null.
		FileInputStream fis = new FileInputStream(new File(f));
		try {
			return BitmapFactory.decodeStream(fis, null, options);
		} finally {
			fis.close();
		}
	}

	/**
	 * Decodes the photo at 1/Photoscale size, turns it upright from its EXIF orientation, then
	 * applies getRoundedCornerBitmapWithBorder. Any Exception is printed and whatever b holds is
	 * returned: null when the file cannot be opened, or the unrotated decode when reading EXIF
	 * fails.
	 */
	public static Bitmap setOrentation(String f, int Photoscale) {
		Bitmap b = null;
		int orientation = 1;
		try {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inSampleSize = Photoscale;
			bitmapOptions.inDither = true;
			bitmapOptions.inPurgeable = true;
			try {
				b = decodeFile(f, bitmapOptions);
			} catch (OutOfMemoryError outOfMemoryError) {
				// One retry at double the sample size, a quarter of the pixels; a second
				// OutOfMemoryError is an Error, not an Exception, so it reaches the caller.
				bitmapOptions.inSampleSize = Photoscale * 2;
				b = decodeFile(f, bitmapOptions);
			}
			System.out.println("bitmap=" + b);
			final ExifInterface exif = new ExifInterface(f);
			String attro = exif.getAttribute("Orientation");
			// A missing tag keeps 1, which maps to no rotation; only the three rotate values set
			// an angle, and every other value leaves 0.
			if (attro != null)
				orientation = Integer.parseInt(attro);
			int angle = 0;

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				angle = 90;
			}

			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				angle = 180;
			}

			if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				angle = 270;
			}

			Matrix mat = new Matrix();
			// Rotating about the centre through createBitmap's matrix gives bounds that fit the
			// result, so 90 and 270 swap width and height. outWidth and outHeight are the sampled
			// decode size. A null decode makes b.getWidth throw, and the catch returns null.
			mat.setRotate(angle, b.getWidth() / 2f, b.getHeight() / 2f);
			b = Bitmap.createBitmap(b, 0, 0, bitmapOptions.outWidth,
					bitmapOptions.outHeight, mat, true);
			b = getRoundedCornerBitmapWithBorder(b);
		} catch (Exception e) {
			System.out.println("out of memory or file not found");
			e.printStackTrace();
		}

		return b;
	}

	/**
	 * Same decode, retry and rotation as setOrentation, but returns the rotated bitmap without the
	 * rounded border mask.
	 */
	public static Bitmap setOrentation_expense(String f, int Photoscale) {
		Bitmap b = null;
		int orientation = 1;
		try {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inSampleSize = Photoscale;
			bitmapOptions.inDither = true;
			bitmapOptions.inPurgeable = true;
			try {
				b = decodeFile(f, bitmapOptions);
			} catch (OutOfMemoryError outOfMemoryError) {
				bitmapOptions.inSampleSize = Photoscale * 2;
				b = decodeFile(f, bitmapOptions);
			}
			System.out.println("bitmap=" + b);
			final ExifInterface exif = new ExifInterface(f);
			String attro = exif.getAttribute("Orientation");
			if (attro != null)
				orientation = Integer.parseInt(attro);
			int angle = 0;

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				angle = 90;
			}

			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				angle = 180;
			}

			if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				angle = 270;
			}

			Matrix mat = new Matrix();
			mat.setRotate(angle, b.getWidth() / 2f, b.getHeight() / 2f);
			b = Bitmap.createBitmap(b, 0, 0, bitmapOptions.outWidth,
					bitmapOptions.outHeight, mat, true);
		} catch (Exception e) {
			System.out.println("out of memory or file not found");
			e.printStackTrace();
		}

		return b;
	}

	/**
	 * 12-hour form with midnight shown as 12: 0 and 7 give "12:07AM", 12 and 0 give "12:00PM", and
	 * 23 and 45 give "11:45PM". The initial ":" in ampm is always replaced.
	 */
	public static String setTimeFormat(int hours, int minutes) {
		int tempHour = hours;
		String ampm = ":";
		String hour = null;
		if (tempHour > 11) {
			ampm = "PM";
			if (tempHour != 12)
				tempHour = (tempHour - 12);

		}

		else {
			ampm = "AM";
			if (tempHour == 0)
				tempHour = 12;
		}
		if (minutes < 10)
			hour = tempHour + ":0" + minutes + ampm;
		else
			hour = tempHour + ":" + minutes + ampm;

		return hour;

	}
	
	/**
	 * Zero-pads both fields: 7 and 5 give "07:05", and 13 and 30 give "13:30".
	 */
	public static String set24HrFormat(int hours, int minutes) {
		String tempHour = "";
		String hour = null;
		if (hours < 10)
			tempHour = "0"+hours;
		else
			tempHour = hours+"";
		
		if (minutes < 10)
			hour = tempHour + ":0" + minutes;
		else
			hour = tempHour + ":" + minutes;

		return hour;

	}
}
