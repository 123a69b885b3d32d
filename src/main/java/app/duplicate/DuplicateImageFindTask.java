/*
 * Walks a directory tree on a background thread, looking for images taken within about five
 * seconds of each other in the same folder. doInBackground takes the root path from params[0] and
 * visits each directory in queue order. It reads the EXIF date of every file with an image
 * extension and builds an ImageItem for each one that yields a date. Each folder's items are
 * sorted by timestamp and chained into DuplicateGroup runs, which are reported through
 * ProgressListener. The fields fileCount, totalSize and progress build up across all folders and
 * feed the percentage and final callbacks.
 */
package app.duplicate;

import android.content.Context;
import android.media.ExifInterface;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class DuplicateImageFindTask extends AsyncTask {

	/**
	 * One scanned image. dateHeader holds the EXIF date reformatted as dd-MM-yyyy, timestamp holds
	 * the parsed EXIF time in milliseconds, and size holds the file length in bytes; kept and
	 * skipped start false.
	 */
	public static class ImageItem implements Comparable {
		public Long timestamp = 0l;
		public String dateHeader;
		public String path = null;
		public String header;
		public long size = 0;
		public boolean kept;
		public boolean skipped;

		/**
		 * If time is null or malformed, the exception is printed and timestamp stays 0, which the
		 * grouping loop treats as undated and skips.
		 */
		public ImageItem(String path, String time, String date, long size) {
			this.dateHeader = date;
			this.path = path;
			this.size = size;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat ("yyyy:MM:dd HH:mm:ss");
				Date d = null;
				d = sdf.parse(time);
				this.timestamp = d.getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Puts items with skipped false before items with skipped true and treats all others as
		 * equal, so a stable sort keeps the original order within each half.
		 */
		@Override
		public int compareTo(@NonNull Object o) {
			ImageItem other = (ImageItem) o;
			return (skipped ? 1 : 0) - (other.skipped ? 1 : 0);
		}
	}

	/**
	 * A run of two or more images from one folder whose timestamps step by less than 5100 ms each;
	 * header is a date taken from one of its items.
	 */
	public static class DuplicateGroup {
		public String header;
		public ArrayList<ImageItem> items;

		public DuplicateGroup(String header, ArrayList<ImageItem> items) {
			this.header = header;
			this.items = items;
		}

		public String getHeader() {
			return header;
		}

		/**
		 * Counts an item unless it is skipped and not kept, so kept overrides skipped;
		 * getVisibleSize sums sizes under the same test.
		 */
		public int getVisibleCount() {
			int count = 0;
			for (ImageItem item : this.items) {
				if (item.kept || !item.skipped) {
					count++;
				}
			}
			return count;
		}

		public long getVisibleSize() {
			long size = 0;
			for (ImageItem item : this.items) {
				if (item.kept || !item.skipped) {
					size += item.size;
				}
			}
			return size;
		}
	}
	/**
	 * Every callback is made from doInBackground, so it runs on the worker thread, not the UI
	 * thread.
	 */
	public interface ProgressListener {
		void onDirectoryEntered(String dirName, int len);
		void onFileScanned(String fileName, long size);
		void onDuplicateGroupFound(DuplicateGroup group);
		void onScanFinished(int folderCount, long totalSize);
		void onPercentChanged(double percents);
	}

	private ProgressListener listener = null;

	/**
	 * Counts every image file found, with or without a usable date; totalSize sums their byte
	 * lengths.
	 */
	private int fileCount = 0;

	private long totalSize = 0;

	private ArrayList<String> pendingDirs = new ArrayList<>();

	public DuplicateImageFindTask(ProgressListener listener, Context context) {
		this.listener = listener;
	}

	/**
	 * Steps that drive onPercentChanged: one step for every five images while scanning, and
	 * eighteen for every eighteen items while grouping.
	 */
	int progress = 0;

	// Maps a step count onto 0..1 along an arctangent curve
	private double _progressPercents(int step) {
		double percents;
		if (step <= 100) {
			int d = step;
			percents = Math.atan(0.02*d + (-0.0001)*d*d);
		} else {
			percents = Math.atan(0.01*step);
		}
		// Both branches give atan(1) at step 100, so the curve joins there. Step 50 gives
		// atan(0.75)≈0.644, which scales to ≈0.41; step 100 gives 0.5; step 200 gives ≈0.70. The
		// result never reaches 1.
		return percents * 2 / Math.PI;
	}

	/**
	 * Runs until the queue is empty or the task is cancelled; with no params nothing is scanned.
	 * Returns 0L in every case.
	 */
	@Override
	protected Object doInBackground(Object[] params) {

		if ( params.length > 0 ) {
			String rootPath = (String) params[0];
			pendingDirs.add(rootPath);
			while (pendingDirs.size() > 0 && !isCancelled()) {
				// Taking from the front while appending subdirectories at the end visits folders
				// breadth-first.
				String name = pendingDirs.remove(0);
				File item = new File (name);
				// A hidden directory is dropped together with its whole subtree, because its
				// children are never queued.
				if (item.isDirectory() && item.isHidden()) {
					continue;
				}
				if (listener != null) listener.onDirectoryEntered(item.getAbsolutePath(), 0);

				ArrayList<ImageItem> items = new ArrayList<>();

				if ( item.isDirectory() ) {
					File[] list = item.listFiles();
					if ( list != null) {
						int j = 0;
						for ( File child : list ) {
							if( child.isDirectory()) {
								pendingDirs.add(child.getAbsolutePath());
							}
							else {
								String ext = "";
								/*
						    	 * Get the file's extension
						    	 */
								String s = child.getName();
								// The extension is the text after the last dot, lowercased, so
								// "IMG.JPG" gives "jpg" and a name without a dot gives "".
								if ( s != null ) {
									int i = s.lastIndexOf(".");
									if ( i != -1 ) {
										ext = s.substring(i+1).toLowerCase();
									}
								}

								boolean isImage = (
										ext != null && (
												ext.equals("jpg") ||
														ext.equals("gif") ||
														ext.equals("png") ||
														ext.equals("jpeg") ||
														ext.equals("bmp") ||
														ext.equals("wbmp") ||
														ext.equals("ico") ||
														ext.equals("jpe")
										));

								if ( isImage ) {
									String rotation = null;
									try {
										ExifInterface exif = new ExifInterface(child.getAbsolutePath());
										rotation = exif.getAttribute(ExifInterface.TAG_DATETIME);
									} catch (Exception e) {
										e.printStackTrace();
									}


									// Tries each pattern in turn and stops at the first that
									// parses. If EXIF had no date, parsing null fails and rotation
									// stays null; if both patterns fail, the raw string is kept as
									// the header.
									String dateFormats[] = {
											"yyyy:MM:dd HH:mm:ss",
											"yyyy:MM:dd HH:mm::ss"
									};
									for ( String df : dateFormats ) {
										try {
											SimpleDateFormat fmt = new SimpleDateFormat(df);
											Date d = fmt.parse(rotation);
											SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
											Calendar cal = Calendar.getInstance();
											cal.setTimeInMillis(d.getTime());
											rotation = sdf.format(cal.getTime());
										} catch (Exception e) {
											e.printStackTrace();
											continue;
										}
										break;
									}

									// The raw EXIF string is read again because rotation now holds
									// the reformatted header; ImageItem parses this copy into the
									// timestamp.
									String rotationTime = null;
									try {
										ExifInterface exif = new ExifInterface(child.getAbsolutePath());
										rotationTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
									} catch (Exception e) {
										e.printStackTrace();
									}
									System.out.println("DuplicateImageFindTask._parseDirectory "+rotation);
									long l = child.length();
									totalSize += l;
									fileCount++;
									j++;

									// Only every fifth image in a folder is reported, and each
									// report advances progress by one.
									if ( j == 5 ) {
										progress ++;
										if (listener != null) {
											listener.onFileScanned(child.getAbsolutePath(), child.length());
											listener.onPercentChanged(_progressPercents(progress));
										}
										j = 0;
									}
									// Images without an EXIF date still count in fileCount and
									// totalSize but are never grouped.
									if ( rotation != null ) {
										items.add(new ImageItem(child.getAbsolutePath(), rotationTime, rotation, l));
									}
								}
							}
						}

					}
				}
				Object[] objects = items.toArray();
				// Ascending order puts undated items (timestamp 0) before any later-dated ones;
				// folders with fewer than two items skip grouping.
				Arrays.sort(objects, new ImageDateComparator());
				if ( objects.length > 1 ) {
					Object lastDate = objects[0];
					ArrayList<ImageItem> matchedItems = new ArrayList<>();
					matchedItems.add((ImageItem)objects[0]);
					int j=0;
					for (int i = 1; i < objects.length; i++) {
						ImageItem obj = (ImageItem)objects[i];
						if( listener != null ) {
							listener.onFileScanned(obj.path, obj.size);
						}
						j++;

						if ( j == 18 ) {
							progress += 18;
							listener.onPercentChanged(_progressPercents(progress));
							try {
								Thread.sleep(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							j = 0;
						}
						// Each item is compared with the latest member, not the first. A chain of
						// 0 s, 4 s and 8 s therefore forms one group, and a gap of 5100 ms or more
						// closes the run.
						if ( obj.timestamp != 0 ) {
							// images taken within about five seconds of the previous one form a group
							boolean sameDay = (obj.timestamp - ((ImageItem)lastDate).timestamp) < 5100;
							if ( sameDay ) {
								lastDate = obj;
								matchedItems.add(obj);
							} else {
								if ( listener != null && matchedItems.size() > 1 ) {
									// A closed run is reported only if it has at least two
									// members, with the header taken from its last item.
									DuplicateGroup group = new DuplicateGroup(((ImageItem)lastDate).dateHeader, matchedItems);
									listener.onDuplicateGroupFound(group);
								}
								matchedItems = new ArrayList<>();
								matchedItems.add(obj);
								lastDate = obj;
							}
						}
					}
					// Flushes the final run after the loop, with the header taken from its first
					// item.
					if ( listener != null && matchedItems.size() > 1 ) {
						ImageItem item0 = matchedItems.get(0);
						DuplicateGroup group = new DuplicateGroup(item0.dateHeader, matchedItems);
						System.out.println("DuplicateImageFindTask._parseDirectory " + item0.header);
						listener.onDuplicateGroupFound(group);
					}
				}
			}
		}
		// Sent only when the scan was not cancelled.
		if ( listener != null && !isCancelled() ) {
			listener.onScanFinished(fileCount, totalSize);
		}
		return 0L;
	}

	class ImageDateComparator implements Comparator {
		/*
			orders items by ascending timestamp
		 */
		@Override
		public int compare(Object o1, Object o2) {
			ImageItem i1 = (ImageItem)o1;
			ImageItem i2 = (ImageItem)o2;
			return i1.timestamp.compareTo(i2.timestamp);
		}
	}
}
