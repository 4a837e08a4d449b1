/*
 * Robolectric tests drive the activity's share-link, clipboard, QR-saving, picture-picking and
 * platform-share entry points, answer the SDK calls they record with a result code and payload,
 * and then check the parameters the SDK was asked for and the strings sent to Unity. Several steps
 * depend on earlier ones: the copy and share-game steps read the link that a successful
 * getShareUrl answer left behind, and a crop request is only made after a successful pick. Native
 * graphics mode is on so that Bitmap encoding produces real image bytes for the QR checks.
 */
package com.pelratia.union;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.ssjj.fnsdk.core.SsjjFNParams;
import com.ssjj.fnsdk.core.SsjjFNSDK;
import com.ssjj.fnsdk.core.share.FNShareItem;
import com.ssjj.fnsdk.core.share.FNShareListener;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A15 share link and QR, A16 shareGame, A17 pictures, A33 VKShare, A34 EUFacebookShare, A35
 * KakaoTalk share.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends UnityActivityTest {

    /**
     * Returns a Base64 string that decodes to a real 8x8 PNG, which is the form the qrdata field
     * takes in a getShareUrl answer; the failure test uses Base64 text that decodes to non-image
     * bytes instead.
     */
    private static String qrImage() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Starts a share-link request for role r1 and server s1, asking for the QR image to be written
     * as qr.jpg in dir with /icons/game.png as the thumbnail, and then answers the recorded
     * getShareUrl call with the given code; the answer's title, desc, fullurl and url values are
     * the ones later tests read back.
     */
    private void getShareUrl(File dir, int code, String qrdata) {
        activity.getShareUrl("u1", "r1", "Ann", "3", "s1", "First", dir.getPath(), "qr.jpg", "/icons/game.png", "cb-9");
        answer(sdk().calls, "getShareUrl", code, data("title", "Tiny war", "iconurl", "https://cdn/icon.png",
                "desc", "Come and play", "fullurl", "https://game/full?r=r1", "url", "https://g.co/s1", "qrdata", qrdata));
    }

    /**
     * Pending work is drained with idle() before reading, so a clipboard write the activity posts
     * rather than performs inline is visible; getText() returns null on an empty clipboard, which
     * would make toString throw.
     */
    private String clipboard() {
        idle();
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void shareUrlStoresTheLinkWritesTheQrAndTellsUnity() {
        File dir = new File(activity.getCacheDir(), "qr");
        // A code of 0 counts as success, which is why Unity receives the short url and the QR file
        // is written.
        getShareUrl(dir, 0, qrImage());
        SsjjFNParams asked = call(sdk().calls, "getShareUrl").params();
        assertEquals("r1", asked.get("roleId"));
        assertEquals("cb-9", asked.get("callbackInfo"));
        assertEquals("https://g.co/s1", only(FnSdkUnityFunction.GetShareUrlSuc));
        File qr = new File(dir, "qr.jpg");
        assertTrue(qr.length() > 0);

        // No url is passed in here, so the copy can only use the short url stored from the
        // getShareUrl answer above.
        activity.CopyShortUrlToClipboard();
        assertEquals("https://g.co/s1", clipboard());
        activity.CopyTextToClipboard("invite code 77");
        assertEquals("invite code 77", clipboard());
        activity.SaveQRPicture(dir.getPath(), "qr.jpg");
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + qr.getPath(), scan.getDataString());
    }

    @Test
    public void shareUrlFailureSendsNothingAndQrThatIsNoImageWritesNoFile() {
        File dir = new File(activity.getCacheDir(), "qr");
        // Code 1 is a failure, and the test expects nothing to be sent to Unity for it.
        getShareUrl(dir, 1, qrImage());
        assertTrue(sent(FnSdkUnityFunction.GetShareUrlSuc).isEmpty());
        // This qrdata decodes cleanly but is not an image; the link is still sent, and no qr.jpg
        // exists afterwards, which also shows that the failed first call wrote no file.
        getShareUrl(dir, 0, Base64.encodeToString("not an image".getBytes(), Base64.DEFAULT));
        assertEquals("https://g.co/s1", only(FnSdkUnityFunction.GetShareUrlSuc));
        assertFalse(new File(dir, "qr.jpg").exists());
    }

    @Test
    public void shareGameSharesTheStoredLink() {
        getShareUrl(new File(activity.getCacheDir(), "qr"), 0, qrImage());
        // Entries added to surportList come back as the second argument of the share call, in the
        // same order.
        share().surportList.addAll(asList("wechat", "qq"));
        activity.shareGame();
        SsjjFNSDK.Call shared = call(share().calls, "share");
        assertEquals(asList("wechat", "qq"), shared.args[1]);
        FNShareItem item = (FNShareItem) shared.args[2];
        // Title, desc and link come from the stored getShareUrl answer (the link is fullurl, not
        // the short url), while the thumbnail is the icon path given to the request itself.
        assertEquals(asList("Tiny war", "Come and play", "https://game/full?r=r1", "/icons/game.png"),
                asList(item.title, item.desc, item.link, item.thumbPath));
    }

    @Test
    public void selectPicturePicksThenCropsIntoImageJpg() {
        // The width and height are passed as strings and reach the crop request unchanged, along
        // with a fixed 1:1 aspect.
        activity.SelectPicture("/sdcard/pics", "200", "300");
        answer(sdk().calls, "pickImageFromLocal", 0, data("outputPath", "/gallery/p1.jpg"));
        SsjjFNParams crop = call(sdk().calls, "pickImageFromCrop").params();
        assertEquals("/gallery/p1.jpg", crop.get("inputPath"));
        // The crop output is always the picked directory plus image.jpg, whatever the gallery file
        // was called.
        assertEquals("/sdcard/pics/image.jpg", crop.get("outputPath"));
        assertEquals(asList("1", "1", "200", "300"),
                asList(crop.get("aspectW"), crop.get("aspectH"), crop.get("outputW"), crop.get("outputH")));
        answer(sdk().calls, "pickImageFromCrop", 0, data("outputPath", "/sdcard/pics/image.jpg"));
        // Unity receives only the file name, not the full output path.
        assertEquals("image.jpg", only(FnSdkUnityFunction.SelectPictureSuc));
    }

    @Test
    public void selectPhotoSendsItsFileNameAndNothingWhenCancelled() {
        activity.SelectPhoto("/sdcard/pics", "100", "100", "head.jpg");
        // A failed pick (code 1) must stop the flow before any crop request is made.
        answer(sdk().calls, "pickImageFromLocal", 1, null);
        assertTrue(sdk().calls.last("pickImageFromCrop") == null);
        activity.SelectPhoto("/sdcard/pics", "100", "100", "head.jpg");
        answer(sdk().calls, "pickImageFromLocal", 0, data("outputPath", "/gallery/p2.jpg"));
        // SelectPhoto differs from SelectPicture in that the caller's own file name, here
        // head.jpg, becomes the crop output.
        assertEquals("/sdcard/pics/head.jpg", call(sdk().calls, "pickImageFromCrop").params().get("outputPath"));
        answer(sdk().calls, "pickImageFromCrop", 1, null);
        // A failed crop reports nothing; only the later successful answer sends head.jpg.
        assertTrue(sent(FnSdkUnityFunction.SelectPhotoSuc).isEmpty());
        answer(sdk().calls, "pickImageFromCrop", 0, data("outputPath", "/sdcard/pics/head.jpg"));
        assertEquals("head.jpg", only(FnSdkUnityFunction.SelectPhotoSuc));
    }

    /**
     * Checks that the latest share call targets the given platform key and returns its listener,
     * so tests can fire its results directly.
     */
    private FNShareListener sharedTo(String target) {
        SsjjFNSDK.Call shared = call(share().calls, "share");
        assertEquals(target, shared.args[1]);
        return shared.listener();
    }

    @Test
    public void vkShareGoesStraightToVkAndReportsEachResult() {
        activity.VKShare("Tiny war", "Come", "https://game", "/p.png");
        FNShareListener listener = sharedTo("vk_moments");
        FNShareItem item = (FNShareItem) call(share().calls, "share").args[2];
        assertEquals(asList("Tiny war", "Come", "https://game", "/p.png"),
                asList(item.title, item.desc, item.link, item.thumbPath));
        listener.onSucceed(item);
        listener.onFail(item, "denied, try later");
        listener.onCancel(item);
        // Each listener outcome sends one message: "Success", "Error," followed by the message
        // text (its own comma is kept), or "Cancel".
        assertEquals(asList("Success", "Error,denied, try later", "Cancel"), sent(FnSdkUnityFunction.VKShareResult));
    }

    @Test
    public void euFacebookShareGoesToFacebook() {
        activity.EUFacebookShare("Tiny war", "Come", "https://game", "/p.png");
        FNShareListener listener = sharedTo("facebook_moments");
        // A null item is accepted by the failure callback; only the message text reaches Unity.
        listener.onFail(null, "offline");
        assertEquals("Error,offline", only(FnSdkUnityFunction.EUFacebookShareResult));
    }

    @Test
    public void kakaoTalkShareSendsTheFixedLink() {
        activity.KrKakaotalkShare();
        FNShareListener listener = sharedTo("kakao_messages");
        // The link of the KakaoTalk share item is expected to be the empty string.
        assertEquals("", ((FNShareItem) call(share().calls, "share").args[2]).link);
        listener.onCancel(null);
        assertEquals("Cancel", only(FnSdkUnityFunction.KrKakaoTalkShareResult));
    }
}
