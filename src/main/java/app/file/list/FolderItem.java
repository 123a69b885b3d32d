/*
 * Bookmarked folder record holding an absolute path, a label and an order stored in the item_order
 * column. Items sort by order with null orders first. One item equals another FolderItem with the
 * same path string, or a File equal to its path.
 */
package app.file.list;

import java.io.File;

import app.source.FileSourceBase;
import app.data.db.ColumnName;

public class FolderItem extends FileSourceBase implements Comparable {
	public String path;
	public String label;
    @ColumnName("item_order")
	public Integer order;

	public FolderItem() {

    }

	public FolderItem(File folder, String label) {
		if (!folder.isDirectory())
			throw new RuntimeException(folder.getName() + " is not a directory");

		path = folder.getAbsolutePath();
		this.label = label;
	}

	@Override
	public int compareTo(Object another) {
		int r;
		FolderItem sAnother = (FolderItem) another;
		if (order == null) {
			// A null order sorts before any set order, and two nulls compare equal. For example,
			// orders 3, null, 1 sort as null, 1, 3.
			r = sAnother.order == null ? 0 : -1;
		} else if (sAnother.order == null) {
			r = 1;
		} else {
			r = order.compareTo(sAnother.order);
		}

		return r;
	}

	@Override
	public String toString() {
		return label;
	}

	public File getFile() {
		return new File(path);
	}

	public Integer getOrder() {
		return order;
	}

	@Override
	public int hashCode() {
		return getFile().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof FolderItem) {
			return ((FolderItem) o).path.equals(path);
		} else if (o instanceof File) {
			return o.equals(getFile());
		}
		return super.equals(o);
	}


}
