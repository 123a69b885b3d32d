/*
 * Checks that the constants of the resource holder classes resolve to the resources their names
 * give, and that a drawable constant loads.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HolderIdsTest {

    @Test
    public void holderNumbersResolveToTheResourcesOfTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("app_name", res.getResourceEntryName(StringResources.app_name));
        // The float 1.5 is formatted into the size_kb pattern as "1.50 KB".
        assertEquals("1.50 KB", res.getString(StringResources.size_kb, 1.5f));
        assertEquals("string", res.getResourceTypeName(app.resources2.StringResources.yes));
        assertEquals("fmanager_ic_cat_pdf", res.getResourceEntryName(DrawableRes.fmanager_ic_cat_pdf));
        // Resources.getDrawable throws NotFoundException for an id it cannot resolve, so this call
        // is itself the check.
        res.getDrawable(DrawableRes.fmanager_ic_cat_pdf, null);
    }
}
