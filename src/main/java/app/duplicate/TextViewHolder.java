/*
 * Holds the single text view of a section footer, which the adapter fills with the group's
 * formatted size.
 */
package app.duplicate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasator.sharenow.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.text);
    }
}
