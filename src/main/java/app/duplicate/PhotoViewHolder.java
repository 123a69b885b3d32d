/*
 * Holds the views of one photo cell and makes the cell square when it is created. It uses the same
 * edge as the adapter: a third of the screen width value minus 10.
 */
package app.duplicate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public ImageView imageView;

    public RelativeLayout itemLayout;

    public int size;

    public TextView sizeLabel;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        // A width of 720 gives 230 pixels per side.
        this.size = (ScreenUtil.getScreenWidth(itemView.getContext()) / 3) - 10;

        itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        // Width and height are written into the inflated layout's existing params, making each
        // cell square.
        itemLayout.getLayoutParams().height = this.size;
        itemLayout.getLayoutParams().width = this.size;
        sizeLabel = itemView.findViewById(R.id.txt_size);

        this.imageView = (ImageView) itemView.findViewById(R.id.image);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
    }
}
