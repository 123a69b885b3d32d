/*
 * Lists the files of a CopyJob as rows built from the list_item_file layout. Row building and
 * binding are left entirely to FileListAdapter, since the getView override only calls the parent.
 */
package app.file.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drasator.sharenow.R;

import app.share.core.media.helpers.ThumbnailProvider;

public class DefaultFileListAdapter extends FileListAdapter
{
	public DefaultFileListAdapter (Context context, CopyJob copyJob, ThumbnailProvider thumbnailProvider)
	{
		super(context, R.layout.list_item_file, copyJob.getFiles(), thumbnailProvider);
	}
	
	@Override
	public View getView(int pos, View view, ViewGroup parent)
	{
		return super.getView(pos, view, parent);
	}
}
