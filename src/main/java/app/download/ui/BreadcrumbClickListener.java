/*
 * Handles a tap on a breadcrumb in the explorer's path bar by opening the folder stored in the
 * tapped view's tag and dropping the breadcrumbs after it.
 */
package app.download.ui;

import android.view.View;

import java.io.File;

public class BreadcrumbClickListener implements View.OnClickListener {
    public final ExplorerFragment fragment;

    public BreadcrumbClickListener(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        File pathToG = (File) v.getTag();
        fragment.openFolder(pathToG);
        // Walks from the last child down to index 1 and removes each child after the tapped one,
        // so index 0 is never removed. For example, with five crumbs and the third tapped (index
        // 2), children 4 and 3 go.
        for (int i = ExplorerFragment.getPathLayout(fragment).getChildCount() - 1; i > 0; i--) {
            if (i > ExplorerFragment.getPathLayout(fragment).indexOfChild(v))
                ExplorerFragment.getPathLayout(fragment).removeViewAt(i);
        }
    }
}
