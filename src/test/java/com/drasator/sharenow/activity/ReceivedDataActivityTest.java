package com.drasator.sharenow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.evdadex.share.activity.ReceivedFilesActivityNew;

import app.share.util.DateFormats;
import app.share.util.FileUtils;

/** Job 3's received list: counts per type folder; a folder with files opens its grid. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedDataActivityTest {

    @Test
    public void countsTheReceivedFilesAndOpensAFolderWithFiles() throws Exception {
        File images = DateFormats.getDirectory("Images");
        new File(images, "a.jpg").createNewFile();
        new File(images, "b.png").createNewFile();
        new File(images, ".hidden").createNewFile();

        ReceivedDataActivity screen = Robolectric.buildActivity(ReceivedDataActivity.class).setup().get();
        screen.list.measure(0, 0);
        screen.list.layout(0, 0, 1000, 2000);
        assertEquals("Images (2)", ((TextView) screen.list.getChildAt(0)).getText().toString());
        assertEquals("Videos (0)", ((TextView) screen.list.getChildAt(1)).getText().toString());

        screen.list.performItemClick(screen.list.getChildAt(1), 1, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.list.performItemClick(screen.list.getChildAt(0), 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReceivedFilesActivityNew.class.getName(), open.getComponent().getClassName());
        assertEquals(FileUtils.FILE_TYPE_PICTURE, open.getIntExtra("mediaType", -1));
        assertEquals(images.getAbsolutePath(), open.getStringExtra("mediaDirectory"));
        assertEquals(2, open.getIntExtra("fileCount", 0));
    }
}
