/*
 * Binds a list of File objects to rows that show a name, a details line and an icon. A row view is
 * inflated only when none is passed in for reuse. A freshly inflated row gets a FileItemViewHolder
 * in its tag and has a font applied by one FontApplier that all rows share. Every call then
 * rebinds the row for its position. Folders show a child count and an icon resource, while files
 * show a size text and a bitmap from the ThumbnailProvider.
 */
package app.file.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasator.sharenow.R;

import app.share.core.media.helpers.ThumbnailProvider;
import app.share.main.media.fonts.FontApplier;

import java.io.File;
import java.util.List;

public class FileListAdapter extends ArrayAdapter
{

	/**
	 * Created lazily on the first inflation from the value of fontName at that moment, so changing
	 * fontName later does not affect rows inflated after that.
	 */
	public FontApplier thumbnailLoader;

	public String fontName = "Roboto_Light.ttf";
	
	public final int layoutResId;
	public final ThumbnailProvider thumbnailProvider;
	
	public FileListAdapter (Context context, int layoutResId, List<File> fileList, ThumbnailProvider thumbnailProvider)
	{
		super(context, layoutResId, fileList);
		
		this.layoutResId = layoutResId;
		
		this.thumbnailProvider = thumbnailProvider;
	}
	
	/**
	 * Returns the same layout for every position, and the inflation below asks this method for the
	 * layout.
	 */
	public int getLayoutResId (int pos)
	{
		return layoutResId;
	}
	
	@Override
	public View getView (int pos, View view, ViewGroup parent)
	{
		// Only a freshly inflated row gets a holder and the font. A reused view is expected to
		// already carry a FileItemViewHolder in its tag, because the cast below relies on it.
		if (view == null)
		{ 
			final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(getLayoutResId(pos), parent, false);

			view.setTag(new FileItemViewHolder(view));

			if(thumbnailLoader == null){

				thumbnailLoader = new FontApplier(getContext(), fontName);

			}

			thumbnailLoader.applyTo(view);

		}
		
		final FileItemViewHolder holder = (FileItemViewHolder)view.getTag();
		final File file = (File)this.getItem(pos);
		final TextView tvFileName = (TextView)holder.findView(R.id.tvFileName);
		final TextView tvFileDetails = (TextView)holder.findView(R.id.tvFileDetails);
		final ImageView imgFileIcon = (ImageView)holder.findView(R.id.imgFileIcon);

		tvFileName.setText(file.getName());
		
		if (file.isDirectory())
		{
			final int childrenCount = StoragePaths.countChildren(file);
			// A folder with zero children shows the empty-folder text rather than a count of 0.
			if (childrenCount == 0) tvFileDetails.setText(R.string.folder_empty);
			else tvFileDetails.setText(getContext().getString(R.string.folder, childrenCount));
			
			imgFileIcon.setImageResource(StoragePaths.getIconResId(file));
		}
		else
		{
			tvFileDetails.setText(getContext().getString(R.string.size_s, StoragePaths.getSizeText(file)));
            imgFileIcon.setImageBitmap(thumbnailProvider.getThumbnail(file));
		}
	
		return view;
	}
}
