/*
 * Tests the com.welvaren helpers for preferences, log switches, text files and permissions, using
 * Robolectric's application context and its simulated external storage. Files are written straight
 * to disk with write. The logging test reads the config path from DebugLog's static logDirectory
 * field, so it can put a config, a broken config or a folder there and reload. Storage state is
 * switched through ShadowEnvironment to cover the mounted, removed and read-only cases.
 */
package com.welvaren.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.welvaren.util.prefs.PreferenceReader;
import com.welvaren.util.prefs.PreferenceWriter;
import com.welvaren.util.support.DebugLog;
import com.welvaren.util.support.FileUtil;
import com.welvaren.util.support.PermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * W3 preferences, W4 debug-log switches, W5 files, W6 permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class WelvarenSupportTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates missing parent folders, writes the bytes over any earlier content, then returns the
     * same file.
     */
    private static File write(File file, byte[] content) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        return file;
    }

    @Test
    public void preferencesRoundTripAndFallBackToTheDefault() {
        PreferenceWriter.savePreference(context, "game", "server", "s1");
        assertEquals("s1", PreferenceReader.getPreference(context, "game", "server", "none"));
        Ut.setStringParam(context, "game", "role", "Ann");
        assertEquals("Ann", PreferenceReader.getPreference(context, "game", "role", "none"));
        assertEquals("none", PreferenceReader.getPreference(context, "game", "missing", "none"));
        // Neither a null value nor an empty file name changes the saved server, which still reads
        // s1.
        PreferenceWriter.savePreference(context, "game", "server", null);
        PreferenceWriter.savePreference(context, "", "server", "s2");
        assertEquals("s1", PreferenceReader.getPreference(context, "game", "server", "none"));
        // a value stored as another type reads as the default
        context.getSharedPreferences("game", Context.MODE_PRIVATE).edit().putInt("level", 3).commit();
        assertEquals("none", PreferenceReader.getPreference(context, "game", "level", "none"));
    }

    /**
     * The tags that logged since the last call, after one line through each Ut wrapper.
     */
    private static List<String> logged() {
        // Clearing first keeps lines from earlier calls out; a wrapper that is switched off logs
        // nothing, so its tag is absent.
        ShadowLog.clear();
        Ut.sdk_i("s");
        Ut.base_i("b");
        Ut.common_e("c");
        List<String> tags = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            tags.add(item.tag);
        }
        return tags;
    }

    @Test
    public void debugConfigSwitchesTheLogs() throws IOException {
        // The config path is read from the static field so the test writes where DebugLog reads.
        File config = new File((String) ReflectionHelpers.getStaticField(DebugLog.class, "logDirectory"));
        write(config, "{\"sdk\":1,\"base\":0,\"common\":1}".getBytes());
        // unmounted storage is not read
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed the call still returns true, and base logging is on.
        assertTrue(DebugLog.loadDebugConfig(context));
        assertTrue(logged().contains("43_BASE"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DebugLog.loadDebugConfig(context);
        // Read from mounted storage, sdk 1, base 0 and common 1 leave only the sdk and common
        // tags.
        assertEquals(java.util.Arrays.asList("43_Sdk", "43_common"), logged());
        // a config that is no JSON leaves the switches as they were
        write(config, "{sdk".getBytes());
        DebugLog.loadDebugConfig(context);
        assertEquals(java.util.Arrays.asList("43_Sdk", "43_common"), logged());
        // a folder in the config's place turns base and common on
        config.delete();
        config.mkdirs();
        DebugLog.loadDebugConfig(context);
        assertEquals(java.util.Arrays.asList("43_Sdk", "43_BASE", "43_common"), logged());
        // Removing the folder leaves no config behind for later runs.
        config.delete();
    }

    @Test
    public void fileUtilReadsTextByLineInItsCharset() throws IOException {
        File dir = context.getCacheDir();
        File text = write(new File(dir, "two.txt"), "a\nb".getBytes("utf-8"));
        // Each line is read and followed by a newline, so a file without a final newline gains
        // one.
        assertEquals("a\nb\n", FileUtil.readFileText(text.getPath(), FileUtil.FileCharset.UTF_8));
        File gbk = write(new File(dir, "gbk.txt"), "中文".getBytes("gbk"));
        assertEquals("中文\n", FileUtil.readFileText(gbk.getPath(), FileUtil.FileCharset.GBK));
        assertNull(FileUtil.readFileText(new File(dir, "missing.txt").getPath(), FileUtil.FileCharset.UTF_8));
        // A missing file and a folder both give null instead of text.
        assertNull(FileUtil.readFileText(dir.getPath(), FileUtil.FileCharset.UTF_8));
        assertTrue(FileUtil.isFilePathExisting(text.getPath()));
        // An empty or null path does not count as existing.
        assertFalse(FileUtil.isFilePathExisting(""));
        assertFalse(FileUtil.isFilePathExisting(null));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        // Only MEDIA_MOUNTED counts as mounted; read-only storage does not.
        assertFalse(FileUtil.isExternalStorageMounted());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(FileUtil.isExternalStorageMounted());
    }

    @Test
    public void permissionsCountAsGrantedOnlyWhenEveryOneIs() {
        // the manifest asks for both storage permissions, and none for the camera
        assertTrue(PermissionChecker.hasStoragePermissions(context));
        assertFalse(PermissionChecker.hasPermissions(context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}));
        // An empty list counts as granted.
        assertTrue(PermissionChecker.hasPermissions(context, new String[0]));
        assertTrue(PermissionChecker.hasPermissions(null, new String[]{Manifest.permission.CAMERA}));
    }
}
