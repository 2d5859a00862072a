package com.sydedex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** The id the first commit holds for the update dialog's title is the one aapt gives app_name. */
    @Test
    public void fixedStringIdReadsAppNameFromTheResourceApk() {
        assertEquals(R.string.app_name, com.bm.library.R.string.app_name);
        assertEquals("艺术品商城",
                RuntimeEnvironment.getApplication().getString(com.bm.library.R.string.app_name));
    }
}
