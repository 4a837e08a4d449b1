/*
 * Tests the activity's exit flow, the dialogs that Unity asks for, MyAlertDialog's button label
 * padding, debug-only toasts and Content's per-language string tables. Dialog tests read the texts
 * of the most recently shown dialog and tap its buttons by label. Answers to Unity are checked in
 * UnityPlayer.messages, where each entry is an array of object name, method name and message.
 */
package com.pelratia.union;

import android.app.Dialog;
import android.view.View;

import com.ssjj.fnsdk.core.entity.SsjjFNTag;
import com.ssjj.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A7 exit, A8 Unity dialogs and MyAlertDialog, A12 debug toasts, and Content's tables.
 */
public class DialogTest extends UnityActivityTest {

    @Test
    public void exitUsesThePlatformDialogWhenSupported() {
        // CheckPlatformExitDialog follows the supported-function set.
        assertFalse(activity.CheckPlatformExitDialog());
        sdk().supportedFuncs.add(SsjjFNTag.FUNC_showPlatformExitDialog);
        assertTrue(activity.CheckPlatformExitDialog());
        activity.showExitDialog();
        SsjjFNExitDialogListener listener = call(sdk().calls, "showPlatformExitDialog").listener();
        // Cancelling the platform dialog must keep the activity running. Only onExit finishes it,
        // and idle() lets the posted work run before each check.
        listener.onCancel();
        idle();
        assertFalse(activity.isFinishing());
        listener.onExit();
        idle();
        assertExited();
    }

    @Test
    public void exitWithoutThePlatformDialogAsksInTheDeviceLanguage() {
        activity.showExitDialog();
        Dialog asked = latestDialog();
        // The activity's own exit dialog has an empty title, followed by the message and the
        // Confirm and Cancel labels.
        assertEquals(asList("", "Are you sure to exit the game?", "Confirm", "Cancel"), texts(asked));
        assertCancelClosesAndConfirmExits(asked, activity::showExitDialog);
    }

    @Test
    public void unityDialogsAnswerOkOrCancelToTheNamedObjectAndMethod() {
        activity.AlertDialog("Notice", "Server is full", "GameUI", "OK", "OnNotice");
        Dialog notice = latestDialog();
        // The two-character label "OK" falls in the padded range, so it gets one space on each
        // side.
        assertEquals(asList("Notice", "Server is full", " OK "), texts(notice));
        tap(notice, "OK");
        assertFalse(notice.isShowing());

        activity.AlertDialogWithCallBack("Quit", "Leave the match?", "GameUI", "Leave", "Stay", "OnQuit");
        Dialog quit = latestDialog();
        tap(quit, "Stay");
        assertFalse(quit.isShowing());
        activity.AlertDialogWithCallBack("Quit", "Leave the match?", "GameUI", "Leave", "Stay", "OnQuit");
        tap(latestDialog(), "Leave");

        // Index 0 holds a message sent before these dialogs. The three button answers therefore
        // sit at indices 1 to 3 in tap order: "ok" for the notice, "cancel" for Stay, then "ok"
        // for Leave.
        assertEquals(3, UnityPlayer.messages.size() - 1);
        assertArrayEquals(new String[]{"GameUI", "OnNotice", "ok"}, UnityPlayer.messages.get(1));
        assertArrayEquals(new String[]{"GameUI", "OnQuit", "cancel"}, UnityPlayer.messages.get(2));
        assertArrayEquals(new String[]{"GameUI", "OnQuit", "ok"}, UnityPlayer.messages.get(3));
    }

    /**
     * The click handlers do nothing, so only the label text that MyAlertDialog builds is under
     * test.
     */
    private Dialog twoButtons(String ok, String cancel) {
        OnClickAlertDialog none = new OnClickAlertDialog() {
            @Override
            public void onClick(View v, Dialog dlg) {
            }
        };
        return MyAlertDialog.buildAlertDialog(activity, new MyAlertDialog.AlertDialogConfig()
                .title("t").msg("m").okMsg(ok).cancelMsg(cancel).haveCancel(true)
                .onClickOk(none).onClickCancel(none));
    }

    @Test
    public void buttonLabelsUnderFourBytesArePadded() {
        // one byte gets two spaces a side, two or three bytes one space
        assertEquals(asList("t", "m", "  A  ", " 确 "), texts(twoButtons("A", "确")));
        // four bytes or more, and the empty label, stay as given
        assertEquals(asList("t", "m", "确定", ""), texts(twoButtons("确定", "")));
    }

    @Test
    public void toastsShowOnlyInDebug() {
        activity.toast("hidden");
        idle();
        // Debug starts off, so the first toast is not shown.
        assertEquals(0, ShadowToast.shownToastCount());
        // The upper-case string "TRUE" is what turns debug on here.
        activity.setDebug("TRUE");
        activity.toast("shown");
        idle();
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
        // values other than 0 and 1 leave debug as it is
        activity.SwitchFNDebugActive(7);
        activity.toast("still on");
        idle();
        assertEquals("still on", ShadowToast.getTextOfLatestToast());
        activity.SwitchFNDebugActive(0);
        activity.toast("off");
        idle();
        // Only "shown" and "still on" appeared; SwitchFNDebugActive(0) hid "off".
        assertEquals(2, ShadowToast.shownToastCount());
        activity.SwitchFNDebugActive(1);
        // SwitchFNDebugActive(1) turns debug on, but setDebug("yes") right after leaves toasts
        // off. "yes" therefore counts as false, and the later call decides.
        activity.setDebug("yes");
        activity.toast("off again");
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void contentPicksItsTableByLanguage() {
        Content content = new Content();
        // zh, ko and ru each have their own table. An unknown language such as fr falls back to
        // the English text, and an unknown key gives "".
        assertEquals("确定", content.GetString(Content.Sure, "zh"));
        assertEquals("확인", content.GetString(Content.Sure, "ko"));
        assertEquals("ОК", content.GetString(Content.Sure, "ru"));
        assertEquals("Confirm", content.GetString(Content.Sure, "fr"));
        assertEquals("", content.GetString("NoSuchKey", "zh"));
        Locale before = Locale.getDefault();
        try {
            // InitLanguage reads the default Locale and resets Content.Instance. The old default
            // is restored in the finally block so later tests keep their locale.
            Locale.setDefault(new Locale("ru", "RU"));
            Content.InitLanguage();
            assertEquals("Отмена", Content.Instance.GetString(Content.Cancel));
            Locale.setDefault(Locale.KOREA);
            Content.InitLanguage();
            assertEquals("네트워크 오류", Content.Instance.GetString(Content.NetErrorTitle));
        } finally {
            Locale.setDefault(before);
        }
    }
}
