/*
 * Holds a group header's title text and its close and delete buttons. On each bind the adapter
 * fills the text and attaches SectionRemoveListener and SectionDeleteClickListener.
 */
package app.duplicate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    public ImageView closeButton;

    public ImageView deleteButton;

    public TextView textView;

    public SectionHeaderViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.text);
        this.closeButton = (ImageView) view.findViewById(com.drasator.sharenow.R.id.close_current_section);
        this.deleteButton = (ImageView) view.findViewById(com.drasator.sharenow.R.id.del_current_section);
    }
}
