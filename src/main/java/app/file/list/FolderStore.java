/*
 * Holds the bookmarked folders read from the FolderItem table when the store is built, along with
 * a set of listeners told of changes through notifyListeners. Each row becomes a FolderItem by
 * reflection: for each column the table info describes, the cursor value is read by type code and
 * set on a new object. After sorting, the orders are renumbered in memory so that they strictly
 * increase.
 */
package app.file.list;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.util.text.StringUtils;
import app.filecache.FileDatabaseHelper;
import app.data.db.info.ColumnInfo;
import app.data.db.info.TableInfo;

public class FolderStore
{
	public interface FolderStoreListener
	{
		void onChanged (FolderStore store);
	}
	
	public static class DuplicateFolderException extends Exception
	{
		public DuplicateFolderException (FolderItem folder)
		{
			// The message is the folder label followed by " is already bookmarked".
			super(StringUtils.concat(new StringBuilder(), folder.label, " is already bookmarked"));
		}
	}

	public final List<FolderItem> folders;

	public final Set<FolderStoreListener> listeners;

	public final FileDatabaseHelper dbHelper;
	
	public FolderStore (Context context)
	{

		dbHelper = new FileDatabaseHelper(context);
		listeners = new HashSet<FolderStoreListener>();

		folders = GetRecentCrawledData();

		Collections.sort(folders);

		Integer order = 0;

		// Give missing or duplicate orders the next free number
		for(FolderItem item : folders) {

			boolean hasOrder = item.getOrder() != null;

			// The loop tracks the last order handed out. An item with no order, or with an order
			// not above that value, gets the last order plus one. For example, sorted orders null,
			// 2, 2, 5 become 1, 2, 3, 5.
			if(!hasOrder || item.getOrder() <= order){

				item.order = ++order;

			}

			order = item.getOrder();

		}

	}

	private List<FolderItem> GetRecentCrawledData() {

		List<FolderItem> data = new ArrayList<>();

		final SQLiteDatabase db = dbHelper.getReadableDatabase();

		TableInfo info = new TableInfo(FolderItem.class);

		// Reads every row of the table, with no selection and no ordering.
		Cursor cursor = db.query(info.name, null, null, null, null, null, null, null);

		while(cursor.moveToNext()) {

			Object object = null;

			filler:
			{

				try {

					object = FolderItem.class.newInstance();

				} catch (InstantiationException e) {

					// An InstantiationException aborts the whole load, while an access failure
					// below only skips filling this row.
					throw new RuntimeException(e);

				} catch (IllegalAccessException e) {

					e.printStackTrace();

					break filler;
				}

				for(ColumnInfo column : info.columns) {

					final int index = cursor.getColumnIndex(column.name);

					// A column missing from the cursor leaves the field at its default value.
					if(index == -1){

						continue;

					}

					if(cursor.isNull(index)){
						column.set(object, null);
						continue;
					}

					// column type codes: 101 text, 103 blob, 201-206 integral types, 306 float, 307 double
					switch(column.columnType) {

						case 201:

							column.set(object, cursor.getInt(index));

							break;

						case 202:

							column.set(object, cursor.getLong(index));

							break;

						case 203:

							column.set(object, cursor.getShort(index));

							break;

						case 204:

							// Narrowing a short to a byte keeps the low 8 bits, so a stored 300
							// becomes 44.
							column.set(object, (byte) cursor.getShort(index));

							break;

						case 205:

							column.set(object, (char) cursor.getShort(index));

							break;

						case 206:

							// Any nonzero stored value maps to true.
							column.set(object, cursor.getShort(index) != 0);

							break;

						case 306:

							column.set(object, (float) cursor.getDouble(index));

							break;

						case 307:

							column.set(object, cursor.getDouble(index));

							break;

						case 101:

							column.set(object, cursor.getString(index));

							break;

						case 103:

							// A blob column holds a Java-serialized object that is read back
							// whole. Any read or class failure aborts the load with a
							// RuntimeException.
							byte[] buffer = cursor.getBlob(index);

							try {

								final ByteArrayInputStream bais = new ByteArrayInputStream(buffer);

								ObjectInputStream ois = null;

								Object data_;

								try {

									ois = new ObjectInputStream(bais);

									data_ = ois.readObject();

								} finally {

									// Both streams close whether or not readObject succeeds. ois
									// is still null if its constructor threw.
									bais.close();

									if(ois != null)
										ois.close();

								}

								column.set(object, data_);

							} catch(Exception e) {

								throw new RuntimeException(e);

							}

							break;

					}

				}

			}

			data.add((FolderItem) object);

		}

		cursor.close();

		db.close();

		return data;

	}

	/**
	 * Calls every registered listener synchronously. HashSet iteration means the order of the
	 * calls is unspecified.
	 */
	public void notifyListeners ()
	{
		for (final FolderStoreListener listener : listeners)
		{
			listener.onChanged(this);
		}
	}

}
