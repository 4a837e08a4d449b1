/*
 * Tests how WelvarenSdkTypeUtil maps access codes to SDK types and saves them. It also tests how
 * WelvarenLanguage picks the locale, language folder and location from the SDK type, the device
 * locale, the time zone and saved choices. Each first start clears the saved region preferences
 * and sets the JVM default locale and time zone before init. Those defaults are saved before every
 * test and restored after it, so other tests see the originals.
 */
package com.welvaren.net;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.TimeZone;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * W1 SDK type, W2 region and language.
 */
@RunWith(RobolectricTestRunner.class)
public class WelvarenRegionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Locale and time zone defaults are JVM-wide, so they are kept here and put back after each
     * test.
     */
    private Locale locale;
    private TimeZone zone;

    @Before
    public void keepLocaleAndZone() {
        locale = Locale.getDefault();
        zone = TimeZone.getDefault();
    }

    @After
    public void restoreLocaleAndZone() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    /**
     * A first start on this device: nothing saved yet.
     */
    private void firstStart(WelvarenSdkTypeUtil.SdkType type, Locale device, String timeZone) {
        // commit writes synchronously, so the init below sees empty region preferences rather than
        // an earlier start's choices.
        context.getSharedPreferences("_region_", 0).edit().clear().commit();
        Locale.setDefault(device);
        TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
        WelvarenLanguage.init(context, type);
    }

    private static java.util.List<String> region() {
        return asList(WelvarenLanguage.getLocale(), WelvarenLanguage.getLanguageFileDir(),
                WelvarenLanguage.getRegionInfo().location);
    }

    @Test
    public void sdkTypeComesFromTheAccessCodeAndIsSaved() {
        // Before any init nothing is saved, and the saved type reads as YOF.
        assertEquals(WelvarenSdkTypeUtil.SdkType.YOF, WelvarenSdkTypeUtil.getSdkTypeSP(context));
        WelvarenSdkTypeUtil.init(context, "4");
        assertEquals(WelvarenSdkTypeUtil.SdkType.HK, WelvarenSdkTypeUtil.getSdkType());
        assertEquals(WelvarenSdkTypeUtil.SdkType.HK, WelvarenSdkTypeUtil.getSdkTypeSP(context));
        assertFalse(WelvarenSdkTypeUtil.getIsAOFSdk());
        WelvarenSdkTypeUtil.setSdkType(context, "7");
        assertEquals(WelvarenSdkTypeUtil.SdkType.RU, WelvarenSdkTypeUtil.getSdkTypeSP(context));
        WelvarenSdkTypeUtil.setSdkType(context, "9");
        assertEquals(WelvarenSdkTypeUtil.SdkType.YOF, WelvarenSdkTypeUtil.getSdkTypeSP(context));
        assertTrue(WelvarenSdkTypeUtil.getIsAOFSdk());
        WelvarenSdkTypeUtil.setSdkType(context, "7");
        // A null access code after RU leaves the type as YOF.
        WelvarenSdkTypeUtil.setSdkType(context, null);
        assertEquals(WelvarenSdkTypeUtil.SdkType.YOF, WelvarenSdkTypeUtil.getSdkType());
    }

    @Test
    public void hkAndRuSdksPickTheirRegionOnTheFirstStart() {
        firstStart(WelvarenSdkTypeUtil.SdkType.HK, Locale.US, "UTC");
        // HK takes its fixed region even on a US device in UTC, while the country still comes from
        // the device locale.
        assertEquals(asList("zh_tw", "hongkong", "asia"), region());
        assertEquals("asia", WelvarenLanguage.getSpLocation(context));
        assertEquals("US", WelvarenLanguage.getRegionInfo().country);
        firstStart(WelvarenSdkTypeUtil.SdkType.RU, Locale.US, "UTC");
        assertEquals(asList("ru", "russia", "europe"), region());
    }

    @Test
    public void otherSdksPickTheRegionByCountryThenTimeZone() {
        firstStart(WelvarenSdkTypeUtil.SdkType.YOF, new Locale("zh", "MO"), "UTC");
        assertEquals(asList("zh_tw", "hongkong", "asia"), region());
        firstStart(WelvarenSdkTypeUtil.SdkType.YOF, new Locale("ru", "KZ"), "UTC");
        assertEquals(asList("ru", "russia", "europe"), region());
        // an English region is asian or european by the time zone alone
        firstStart(WelvarenSdkTypeUtil.SdkType.YOF, Locale.GERMANY, "GMT+08:00");
        // GMT+08:00 counts as an asian zone, so the location is asia while the language stays
        // English.
        assertTrue(WelvarenLanguage.isAsiaTimeZone());
        assertEquals(asList("en", "english", "asia"), region());
        firstStart(WelvarenSdkTypeUtil.SdkType.YOF, new Locale("en", "SG"), "UTC");
        // For Singapore the country decides, giving simplified Chinese in asia even in UTC.
        assertEquals(asList("zh_cn", "china", "asia"), region());
        // the zone must be named exactly like the list's entries
        firstStart(WelvarenSdkTypeUtil.SdkType.YOF, Locale.GERMANY, "Asia/Shanghai");
        assertFalse(WelvarenLanguage.isAsiaTimeZone());
        assertEquals(asList("en", "english", "europe"), region());
    }

    @Test
    public void regionSwitchesAndSavedChoicesOutliveTheNextStart() {
        firstStart(WelvarenSdkTypeUtil.SdkType.YOF, Locale.US, "UTC");
        // Asking for the current region or an empty one needs no update. A padded hk does need one
        // and switches the locale to zh_tw, and an unsupported fr switches it back to en.
        assertFalse(WelvarenLanguage.needUpdateRegion("en"));
        assertFalse(WelvarenLanguage.needUpdateRegion(""));
        assertTrue(WelvarenLanguage.needUpdateRegion(" hk "));
        assertEquals("zh_tw", WelvarenLanguage.getLocale());
        assertTrue(WelvarenLanguage.needUpdateRegion("fr"));
        assertEquals("en", WelvarenLanguage.getLocale());
        // getSupportedRegion maps lowercase hk to EN and BY to RU.
        assertEquals("EN", WelvarenLanguage.getSupportedRegion("hk"));
        assertEquals("RU", WelvarenLanguage.getSupportedRegion("BY"));

        WelvarenLanguage.setRegion(WelvarenLanguage.RU);
        WelvarenLanguage.setIsSwitchServer(context, true);
        WelvarenLanguage.setSpLocation(context, WelvarenLanguage.LOCATION_ASIA);
        // Init runs again without clearing, so the saved region, location and switch flag win over
        // the US locale.
        WelvarenLanguage.init(context, WelvarenSdkTypeUtil.SdkType.YOF);
        assertEquals(asList("ru", "russia", "asia"), region());
        assertTrue(WelvarenLanguage.getRegionInfo().switch_server);
    }
}
