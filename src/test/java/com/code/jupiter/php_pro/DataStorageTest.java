/*
 * Checks the typed key-value store and the file helpers in DataStorage. Typed writes must read
 * back through a second instance, and missing keys fall back to a default for each type. Files are
 * read from app resources and written to and read from device storage, and a permission grant is
 * both announced and kept in storage. Each test builds its own instances over one preference name,
 * and Robolectric starts every test from a fresh application.
 */
package com.code.jupiter.php_pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    /**
     * Every instance uses the same name, so separate instances see one store.
     */
    static DataStorage storage() {
        return new DataStorage(RuntimeEnvironment.getApplication(), "test_prefs");
    }

    @Test
    public void readsBackEachTypeAndDefaultsForMissingKeys() {
        DataStorage storage = storage();
        storage.write("i", 7);
        storage.write("f", 1.5f);
        storage.write("l", 9000000000L);
        storage.write("b", true);
        storage.write("s", "php");

        // A second instance must see the values, so writes cannot live only in the object that
        // made them. 9000000000 is above the int maximum of 2147483647, so the long check also
        // catches a narrowing to int.
        DataStorage reopened = storage();
        assertEquals(7, reopened.read(DataStorage.INTEGER, "i"));
        assertEquals(1.5f, reopened.read(DataStorage.FLOAT, "f"));
        assertEquals(9000000000L, reopened.read(DataStorage.LONG, "l"));
        assertEquals(true, reopened.read(DataStorage.BOOLEAN, "b"));
        assertEquals("php", reopened.read(DataStorage.STRING, "s"));
        // A type code outside the constants returns null rather than a default.
        assertNull(reopened.read(9, "i"));

        assertEquals(0, reopened.read(DataStorage.INTEGER, "none"));
        assertEquals(0.0f, reopened.read(DataStorage.FLOAT, "none"));
        assertEquals(0L, reopened.read(DataStorage.LONG, "none"));
        assertEquals(false, reopened.read(DataStorage.BOOLEAN, "none"));
        assertEquals("", reopened.read(DataStorage.STRING, "none"));
    }

    @Test
    public void readsRawResourcesAndFilesOnThePhone() {
        DataStorage storage = storage();
        assertTrue(storage.ReadFileFromApp(android.R.raw.loaderror).contains("</html>"));

        // A missing file yields this message as the return value, not an exception. Writing into
        // the not-yet-existing new folder returns 1, and the read-back shows that the parent
        // folders were made.
        assertEquals("File does not exists", storage.ReadFileFromPhone("php_notes/a.txt"));
        assertEquals(1, storage.WriteFileIntoPhone("php_notes/new/a.txt", "<?php echo 1; ?>"));
        assertEquals("<?php echo 1; ?>", storage.ReadFileFromPhone("php_notes/new/a.txt"));
    }

    @Test
    public void asksForStoragePermissionsAndStoresTheGrant() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataStorage storage = new DataStorage(activity, "test_prefs");
        // The request code 75 checked below is the one passed back to onRequestPermissionsResult
        // for the grant to be handled.
        storage.CheckPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(75, request.requestCode);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(permissions, request.requestedPermissions);

        storage.onRequestPermissionsResult(75, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        // A fresh instance reads the stored grant, so it outlives the instance bound to the
        // activity.
        assertEquals(1, storage().read(DataStorage.INTEGER, "isPermissionGranted"));
    }
}
