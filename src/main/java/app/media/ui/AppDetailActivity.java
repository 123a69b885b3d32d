/*
 * Shows details for the media item held by AppInfoHolder: a preview image, an optional file-name
 * header, and a text block with size, path and modification date. onCreate reads the item and the
 * "isTextAttached" extra, binds the views, chooses how to load the preview from mediaType, and
 * builds the text from a File on mediaPath. When no item is held, the views are left as the layout
 * defines them.
 */
package app.media.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.StringUtils;
import app.resources.Dimens;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringResources;
import f.p.a.loader.BaseTask;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import app.share.util.AppInfoHolder;
import app.share.util.FileUtils;
import app.share.util.MediaItem;

import java.io.File;

public class AppDetailActivity extends BaseActivity {

	public ImageView image;
	public TextView txt_title;
	public TextView details;
	public RelativeLayout rootlayout;
	public boolean textAttached;
	public MediaItem mediaItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.app_detail);
		AppInfoHolder.instance.getAppInfo();
		mediaItem = AppInfoHolder.instance.appInfo;
		textAttached = getIntent().getBooleanExtra("isTextAttached", false);
		rootlayout = (RelativeLayout) findViewById(IdRes.rootlayout);
		image = (ImageView) findViewById(IdRes.image);
		txt_title = (TextView) findViewById(IdRes.txt_title);
		details = (TextView) findViewById(IdRes.txt_details);
		// The listener is set before the null check, so a tap on the root layout goes back even
		// when no item was found.
		rootlayout.setOnClickListener(new DetailBackClickListener(this));
		if (mediaItem != null) {


			int category = mediaItem.mediaType;
			int pxHeight = getResources().getDimensionPixelSize(
					Dimens.image_detail_height);
			// Types 1 and 3 load through PicassoTask with a transparent or a category-icon
			// placeholder, and type 3 loads from the cover path instead of mediaPath. Type 2 uses
			// ImageLoadTask with no placeholder. Type 4 sets the installed app's icon directly
			// from applicationInfo.
			switch (category) {
			case 1:
				new PicassoTask(this, image, pxHeight,
						DrawableRes.fm_transparent)
				.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
						mediaItem.mediaPath);
				break;

			case 3:
				new PicassoTask(this, image, pxHeight,
						FileUtils.getCategoryIcon(category))
				.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
						mediaItem.mediaCoverPath);
				break;
			case 2:
				new ImageLoadTask(this, image, false,
						pxHeight, -1)
				.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,
						mediaItem.mediaPath);
				break;
			case 4:
				image.setImageDrawable(getPackageManager()
						.getApplicationIcon(
								mediaItem.applicationInfo));
				break;
			default:

				new PicassoTask(this, image, pxHeight,
						FileUtils.getCategoryIcon(category))
				.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, new String[1]);
				break;
			}
			if (textAttached) {

				// Keeps the text after the last slash. For "/sdcard/a/b.mp3" that is index 9 plus
				// 1, giving "b.mp3"; with no slash, -1 plus 1 is 0 and the whole path is shown.
				txt_title
				.setText(mediaItem.mediaPath
						.substring(mediaItem.mediaPath
								.lastIndexOf("/") + 1));

			} else {
				txt_title.setVisibility(View.GONE);
			}
			File mediaItemFile = new File(mediaItem.mediaPath);
			StringBuilder sb = new StringBuilder();
			String title = mediaItemFile.getName();
			// The name goes into the details only when the header is hidden, so it is never shown
			// twice.
			if (!textAttached) {
				StringUtils.appendString(this, StringResources.title_s,
						new Object[]{title}, sb, "\n\n");
			}
			StringUtils.appendString(this, StringResources.size_s,
					new Object[]{FileUtils.getFileSizeText(mediaItemFile)},
					sb, "\n\n");
			StringUtils.appendString(this, StringResources.path_s,
					new Object[]{mediaItem.mediaPath}, sb, "\n\n");

			String dateText = FileUtils.formatDate(mediaItemFile
					.lastModified());
			sb.append(getString(StringResources.date_s, dateText))
			.append("\n");
			details.setText(sb.toString());

		}
	}
}
