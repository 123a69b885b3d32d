/*
 * Holds one process-wide list of ImageItem entries and an index. The instance is created on the
 * first get(), and the same object is returned afterwards; its fields are public and set by
 * callers.
 */
package app.duplicate.gallery;

import app.duplicate.DuplicateImageFindTask;

import java.util.List;

public class GalleryState {
	public List<DuplicateImageFindTask.ImageItem> mData;
	public int index;

	public static GalleryState instance;

	public static GalleryState get() {
		if ( instance == null ) {
			instance = new GalleryState();
		}
		return instance;
	}
}
