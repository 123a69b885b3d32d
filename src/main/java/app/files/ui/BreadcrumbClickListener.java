/*
 * Handles a tap on a breadcrumb. It opens the folder stored in the tapped view's tag, then trims
 * the breadcrumb row so that the tapped crumb is the last one left.
 */
package app.files.ui;

import android.view.View;

import java.io.File;

public class BreadcrumbClickListener implements View.OnClickListener {
        public final DateFormats dateFormats;

        public BreadcrumbClickListener(DateFormats dateFormats) {
            this.dateFormats = dateFormats;
        }

        @Override
        public void onClick(View view) {
            File file = (File) view.getTag();
            dateFormats.openFolder(file);
            // Drop every breadcrumb after the one that was clicked
            for (int i = DateFormats.getBreadcrumbLayout(dateFormats).getChildCount() - 1; i > 0; i--) {
                // The loop walks from the end, so removing a child never shifts the indices still
                // to be visited, and index 0 is never removed.
                if (i > DateFormats.getBreadcrumbLayout(dateFormats).indexOfChild(view)) {
                    DateFormats.getBreadcrumbLayout(dateFormats).removeViewAt(i);
                }
            }
        }
    }
