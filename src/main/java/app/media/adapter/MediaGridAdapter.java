/*
 * Shows media items as a sectioned three-column grid, with one header row per section and
 * thumbnail cells under it. The constructor derives a cell width from the screen width and grid
 * dimensions, and each item holder uses it as the height of its image and selection overlay.
 * SectionedAdapter maps flat positions to sections, asking this class for section counts, item
 * counts and view types, then calling bindHeader or bindItem. bind picks how the thumbnail loads
 * from the item's mediaType and reads selection state from the host activity. Clicks are mapped
 * back to section values and passed to the optional listeners.
 */
package app.media.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.ShareAllApplication;
import com.evdadex.share.activity.ReceivedFilesActivityNew;

import app.share.R;
import f.p.a.loader.BaseTask;
import f.p.a.loader.ImageLoadTask;
import f.p.a.loader.PicassoTask;
import app.media.ui.SearchActivity;
import app.share.util.FileUtils;
import app.share.util.MediaItem;
import app.share.util.SectionedAdapter;

import java.util.List;

public class MediaGridAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    /**
     * Both callbacks get the two values from getSectionPosition for the tapped row, its flat
     * adapter position and the holder's item id.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int subPosition, int adapterPosition, long itemId);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, int subPosition, int adapterPosition, long itemId);
    }

    public List<String> headers;
    /**
     * One inner list per section; the outer size is the section count and each inner size is that
     * section's item count.
     */
    public List<List<MediaItem>> items;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    public Context mContext;
    /**
     * Cell width in pixels, used as the height of every thumbnail and check overlay.
     */
    public int itemWidth;

    public PackageManager packageManager;

    public MediaGridAdapter(Context mContext, List<String> headers, List<List<MediaItem>> items) {
        this.headers = headers;
        this.items = items;

        this.mContext = mContext;
        this.packageManager=mContext.getPackageManager();

        int gridPadding= mContext.getResources().getDimensionPixelSize(R.dimen.fm_grid_padding);

        int horizontal=mContext.getResources().getDimensionPixelSize(R.dimen.fm_grid_horizontalspace)*2;

        // Screen width less the grid padding on both sides and two horizontal gaps, split over
        // three columns with integer division. For example, a 1080 px screen with 16 px padding
        // and 8 px gaps gives (1080 - (32 + 16)) / 3 = 344.
        this.itemWidth=(ShareAllApplication.width-(gridPadding*2 + horizontal))/3;// 2 Padding (Left, Right)

    }
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int section, int position, int subPosition) {

        // section: category, position: index within the section
        ItemViewHolder itemViewHolder=((ItemViewHolder) holder);
        // section selects the inner list and position the item in it; the cast above only holds
        // because every item row uses view type -1.
        MediaItem item=items.get(section).get(position);
        itemViewHolder.bind(item,position, subPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the type getItemViewTypeForItem returns for every item; any other type is inflated
        // as a header row.
        if (viewType==-1) {


            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_item, parent, false);
            return new ItemViewHolder(v);

        } else {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_grid_header, parent, false);
            return new HeaderViewHolder(v);
        }
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int section) {
        HeaderViewHolder headerViewHolder=((HeaderViewHolder) holder);
        int index=section;
        // A section equal to the header count is clamped to the last header, so 3 headers and
        // section 3 show headers[2]; other out-of-range sections leave the title as it was,
        // including text from a recycled holder.
        if(section==this.headers.size())
            index=section-1;
        if(index>-1 && this.headers.size() > 0&&index<this.headers.size())
            headerViewHolder.getTitle(headerViewHolder).setText(this.headers.get(index));
    }

    @Override
    public int getItemViewTypeForItem(int section, int position, int subPosition) {

        return -1;
    }

    @Override
    public int getSectionCount() {
        // The count comes from items, not headers, so headers needs an entry per section for each
        // title to be set.
        return this.items.size() ;
    }

    @Override
    public int getItemCountInSection(int section) {
        return this.items.get(section).size();
    }



    public  class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.header);
        }
        public TextView getTitle(HeaderViewHolder headerViewHolder){
            return headerViewHolder.title;
        }

    }
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops any animation left on the card before the holder is reused; header holders have
        // nothing to clear.
        if(holder instanceof ItemViewHolder)
            ((ItemViewHolder) holder).container.clearAnimation();
    }

    public  class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public CardView container;
        public ImageView image;
        public TextView textView;
        public FrameLayout checkOverlay;
        public ItemViewHolder(View itemView) {
            super(itemView);

            container=(CardView) itemView.findViewById(R.id.container);

            image = (ImageView) itemView.findViewById(R.id.img_category);

            textView = (TextView) itemView.findViewById(R.id.txt_medianame);

            checkOverlay=(FrameLayout)itemView.findViewById(R.id.checkTextViewFromMediaChooserGridItemRowView);

            itemView.setOnClickListener(this);

            itemView.setOnLongClickListener(this);

            // Heights are set once per holder here, so a later change to itemWidth only affects
            // holders created after it.
            image.getLayoutParams().height = itemWidth;

            checkOverlay.getLayoutParams().height = itemWidth;

        }
        public void bind(MediaItem item, int pos, int subPosition){

            // mediaType 4 shows an application icon, taken from the item's applicationInfo when
            // present and otherwise from the package archive at mediaPath.
            if (item.mediaType == 4) {
                // The 40 px inset shrinks the icon in the cell; the other branches reset padding
                // to zero because holders are recycled across types.
                image.setPadding(40, 40, 40, 40);
                if(item.applicationInfo!=null) {
                    if(packageManager==null)
                        packageManager=mContext.getPackageManager();
                    image.setImageDrawable(packageManager.getApplicationIcon(item.applicationInfo));
                }else {
                    try {

                        // Reads the package from the archive file at mediaPath, then points sourceDir and
                        // publicSourceDir at mediaPath so the icon is read from that file. Any
                        // failure leaves the image empty.
                        PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(item.mediaPath, PackageManager.GET_PERMISSIONS);
                        packageInfo.applicationInfo.sourceDir = item.mediaPath;
                        packageInfo.applicationInfo.publicSourceDir = item.mediaPath;
                        image.setImageDrawable(mContext.getPackageManager().getApplicationIcon(packageInfo.applicationInfo));

                    } catch (Exception e) {
                        image.setImageBitmap(null);
                    }
                }
            }
            else if (item.mediaType == 2) {
                image.setPadding(0, 0, 0, 0);
                // Casts mContext to Activity, so this branch needs the adapter built with an
                // Activity. Loading runs on BaseTask's shared pool, sized to a third of the screen
                // width.
                ImageLoadTask imageTask = new ImageLoadTask((Activity)mContext,image,false, ShareAllApplication.width/3,subPosition);
 				imageTask.executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR,item.mediaPath);

            } else {
                // Every other type loads through PicassoTask, given the FileUtils category icon
                // for this mediaType, on the same pool and at the same size.
                image.setPadding(0, 0, 0, 0);
                (new PicassoTask(mContext, image, ShareAllApplication.width/3, FileUtils.getCategoryIcon(item.mediaType))).executeOnExecutor(BaseTask.THREAD_POOL_EXECUTOR, item.mediaPath);
            }
            // Titles are hidden for types 2 and 1 and shown for all others; the text is also
            // cleared so a recycled holder keeps no old title.
            if (item.mediaType == 2 || item.mediaType == 1) {
                textView.setVisibility(View.GONE);
                textView.setText("");
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.mediaTitle);

            }



            // Selection is asked of whichever host activity this is; any other context or an
            // unselected path hides the overlay, which is set on every bind because holders are
            // reused.
            if(mContext instanceof ReceivedFilesActivityNew && ((ReceivedFilesActivityNew)mContext).isPathSelected(item.mediaPath)){
                checkOverlay.setVisibility(View.VISIBLE);
            }else if(mContext instanceof SearchActivity && ((SearchActivity)mContext).isSelectedPath(item.mediaPath)){
                checkOverlay.setVisibility(View.VISIBLE);
            }else{
                checkOverlay.setVisibility(View.GONE);
            }


        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // With no listener the click does nothing; otherwise the flat position is mapped
                // to section values first.
                int positions[] = getSectionPosition(getAdapterPosition());
                itemClickListener.onItemClick(itemView, positions[0], positions[1], getAdapterPosition(), getItemId());
            }
        }
        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                int positions[] = getSectionPosition(getAdapterPosition());
                itemLongClickListener.onItemLongClick(itemView, positions[0], positions[1], getAdapterPosition(), getItemId());
            }
            // Returns true even without a listener, so a long press is always consumed and no
            // click follows it.
            return true;
        }


    }

}
