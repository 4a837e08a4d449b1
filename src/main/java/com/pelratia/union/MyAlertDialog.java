/*
 * Builds a title-less, borderless dialog that shows a title, a message and either one OK button or
 * an OK and a cancel button, configured through the fluent AlertDialogConfig builder.
 * buildAlertDialog creates the Dialog, asks getAlertView for the content tree, then widens the
 * window to half the screen width. Button releases reach the caller through OnClickAlertDialog,
 * which receives the dialog so the caller decides when to dismiss it. The dp/sp helpers convert
 * sizes using the device display density.
 */
package com.pelratia.union;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class MyAlertDialog {
	/**
	 * Each setter returns this, so calls chain. Unset fields stay null or false, and haveCancel
	 * false yields a single-button dialog.
	 */
	public static class AlertDialogConfig {
		private String title;
		private String msg;
		private String okMsg;
		private String cancelMsg;
		private boolean haveCancel;
		private OnClickAlertDialog clickOk;
		private OnClickAlertDialog clickCancel;

		public AlertDialogConfig title(String title) {
			this.title = title;
			return this;
		}

		public AlertDialogConfig msg(String msg) {
			this.msg = msg;
			return this;
		}

		/**
		 * Pads short labels by their byte length in the default charset, which is UTF-8 on
		 * Android. "A" is 1 byte, so num is 3 and two spaces go on each side. "OK" is 2 bytes, so
		 * num is 2 and one space goes on each side. One Chinese character is 3 bytes, so num is 1
		 * and it also gets one space. An empty string gives num 4, hits default and stays
		 * unchanged. Labels of 4 bytes or more are kept as they are, and a null label throws
		 * NullPointerException.
		 */
		public AlertDialogConfig okMsg(String okMsg) {
			final int maxChineseLength = 4;
			int length = okMsg.getBytes().length;
			if (length < maxChineseLength) {
				int num = maxChineseLength - length;
				switch (num) {
				case 3:
					this.okMsg = "  " + okMsg + "  ";
					break;
				case 2:
				case 1:
					this.okMsg = " " + okMsg + " ";
					break;
				default:
					this.okMsg = okMsg;
					break;
				}
			} else {
				this.okMsg = okMsg;
			}
			return this;
		}

		/**
		 * Applies the same byte-length padding as okMsg to the cancel label.
		 */
		public AlertDialogConfig cancelMsg(String cancelMsg) {
			final int maxChineseLength = 4;
			int length = cancelMsg.getBytes().length;
			if (length < maxChineseLength) {
				int num = maxChineseLength - length;
				switch (num) {
				case 3:
					this.cancelMsg = "  " + cancelMsg + "  ";
					break;
				case 2:
				case 1:
					this.cancelMsg = " " + cancelMsg + " ";
					break;
				default:
					this.cancelMsg = cancelMsg;
					break;
				}
			} else {
				this.cancelMsg = cancelMsg;
			}
			return this;
		}

		public AlertDialogConfig haveCancel(boolean haveCancel) {
			this.haveCancel = haveCancel;
			return this;
		}

		public AlertDialogConfig onClickOk(OnClickAlertDialog onclick) {
			clickOk = onclick;
			return this;
		}

		public AlertDialogConfig onClickCancel(OnClickAlertDialog onclick) {
			clickCancel = onclick;
			return this;
		}
	}

	/**
	 * The context is cast to Activity further down, so any other Context throws
	 * ClassCastException. The dialog is returned without being shown.
	 */
	public static Dialog buildAlertDialog(Context context, AlertDialogConfig config) {
		// Theme 0 selects the default dialog theme. The width is replaced after the content is set.
		int width = WindowManager.LayoutParams.WRAP_CONTENT, height = WindowManager.LayoutParams.WRAP_CONTENT, gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, theme = 0;

		// dialog view
		final Dialog dialog = new Dialog(context, theme);
		Window win = dialog.getWindow();
		// Must come before setContentView below, because the window rejects feature requests once
		// content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = width;
		lp.height = height;
		lp.gravity = gravity;
		lp.horizontalMargin = 0;
		lp.verticalMargin = 0;
		lp.horizontalWeight = 0;
		lp.verticalWeight = 0;
		lp.alpha = 1;
		win.setAttributes(lp);
		// With the window background and decor view cleared, the rounded white drawable from
		// getAlertView is the only visible frame.
		win.setBackgroundDrawable(null);
		dialog.onWindowAttributesChanged(lp);
		// Tapping outside cancels the dialog without invoking either button callback.
		dialog.setCanceledOnTouchOutside(true);

		// dialog param
		View view = win.getDecorView();
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setPadding(0, 0, 0, 0);
		dialog.setContentView(getAlertView(context, config, dialog));

		// The width is read from the display metrics after the content is set, replacing the
		// earlier WRAP_CONTENT width. A 1080-pixel-wide screen gives 540 pixels.
		WindowManager wm = ((Activity) context).getWindowManager();
		DisplayMetrics d = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(d);
		int w = d.widthPixels;
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// dialog takes half the screen width
		p.width = (int) (w * 0.5);
		dialog.getWindow().setAttributes(p);

		return dialog;
	}

	/**
	 * Returns a RelativeLayout whose children are chained vertically by id. The title sits at the
	 * top, the separator below it, the message below the separator, and the button row or single
	 * button below the message.
	 */
	private static View getAlertView(Context context, AlertDialogConfig config, Dialog dialog) {
		RelativeLayout rlroot = new RelativeLayout(context);
		final int defaultPadding = 5;
		int corner = dp2px(context, 2);
		GradientDrawable gdc = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { Color.WHITE, Color.WHITE });
		gdc.setCornerRadius(corner);
		rlroot.setBackgroundDrawable(gdc);
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// title
		TextView tvTitle = new TextView(context);
		// Ids 1, 2 and 3 need only be unique within this layout, so that the BELOW rules can
		// reference the title, separator and message.
		int titleId = 1;
		tvTitle.setId(titleId);
		tvTitle.setText(config.title);
		final int defaultTextMsize = 9;
		// setTextSize(float) treats its argument as sp, so the value is scaled twice. With
		// scaledDensity 2, 9 becomes 18 and is drawn as 18sp, which is 36 pixels.
		tvTitle.setTextSize(sp2px(context, defaultTextMsize));
		tvTitle.setTextColor(Color.parseColor("#f07f09"));
		tvTitle.setGravity(Gravity.CENTER);
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlroot.addView(tvTitle, param);

		// separator below the title
		param = new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(context, 0.5f));
		View vline1 = new View(context);
		vline1.setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray));
		int vline1Id = 2;
		vline1.setId(vline1Id);
		param.setMargins(dp2px(context, 2), dp2px(context, 2), dp2px(context, 2), dp2px(context, 10));
		param.addRule(RelativeLayout.BELOW, titleId);
		rlroot.addView(vline1, param);

		// msg
		param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView tvMsg = new TextView(context);
		int msgId = 3;
		tvMsg.setId(msgId);
		tvMsg.setText(config.msg);
		final int defaultMsgSize = 7;
		tvMsg.setTextSize(sp2px(context, defaultMsgSize));
		tvMsg.setGravity(Gravity.CENTER);
		param.addRule(RelativeLayout.BELOW, vline1Id);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlroot.addView(tvMsg, param);

		// ok click
		if (config.haveCancel) {
			LinearLayout llBottom = new LinearLayout(context);
			llBottom.setOrientation(LinearLayout.HORIZONTAL);
			llBottom.setWeightSum(2);
			llBottom.setGravity(Gravity.CENTER);
			llBottom.setPadding(dp2px(context, defaultPadding), dp2px(context, defaultPadding), dp2px(context, defaultPadding), dp2px(context, defaultPadding));
			param = new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(context, 40));
			param.addRule(RelativeLayout.BELOW, msgId);
			param.setMargins(dp2px(context, defaultPadding), dp2px(context, 20), dp2px(context, defaultPadding), dp2px(context, defaultPadding));
			rlroot.addView(llBottom, param);

			LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llParam.weight = 1f;
			TextView btnOk = new TextView(context);
			btnOk.setClickable(true);
			btnOk.setText(config.okMsg);
			final int defaultBtnTextMsize = 6;
			btnOk.setTextSize(sp2px(context, defaultBtnTextMsize));
			btnOk.setTextColor(Color.parseColor("#f07f09"));
			btnOk.setGravity(Gravity.CENTER);
			btnOk.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					// ACTION_DOWN is ignored and only ACTION_UP fires clickOk, so the callback
					// runs on release. Returning true consumes every event, leaving no other click
					// handling for this view. If onClickOk was never set, the release throws
					// NullPointerException.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						;
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						config.clickOk.onClick(view, dialog);
					}
					return true;
				}
			});
			llBottom.addView(btnOk, llParam);

			// separator between the buttons
			llParam = new LinearLayout.LayoutParams(dp2px(context, 0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
			llParam.setMargins(0, dp2px(context, 5), 0, dp2px(context, 5));
			View vline2 = new View(context);
			vline2.setForegroundGravity(Gravity.CENTER);
			vline2.setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray));
			llBottom.addView(vline2, llParam);

			// cancel click
			llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llParam.weight = 1f;
			TextView btnCancel = new TextView(context);
			btnCancel.setText(config.cancelMsg);
			btnCancel.setTextSize(sp2px(context, defaultBtnTextMsize));
			btnCancel.setGravity(Gravity.CENTER);
			btnCancel.setTextColor(Color.parseColor("#f07f09"));
			btnCancel.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						;
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						// Uses the same release-only handling as OK. clickCancel must be set
						// through onClickCancel, or the release throws NullPointerException.
						config.clickCancel.onClick(view, dialog);
					}
					return true;
				}
			});
			llBottom.addView(btnCancel, llParam);
		} else {
			// ok click
			param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView btnOk = new TextView(context);
			btnOk.setClickable(true);
			btnOk.setText(config.okMsg);

			final int defaultBtnTextMsize = 6;
			btnOk.setTextSize(sp2px(context, defaultBtnTextMsize));
			btnOk.setTextColor(Color.parseColor("#f07f09"));
			btnOk.setGravity(Gravity.CENTER);
			btnOk.setPadding(dp2px(context, defaultPadding), dp2px(context, defaultPadding), dp2px(context, defaultPadding), dp2px(context, 10));
			param.setMargins(dp2px(context, defaultPadding), dp2px(context, 15), dp2px(context, defaultPadding), dp2px(context, defaultPadding));
			param.addRule(RelativeLayout.BELOW, msgId);
			param.addRule(RelativeLayout.CENTER_IN_PARENT);
			btnOk.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						;
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						// Nothing here dismisses the dialog, so the callback must call dismiss on
						// the dlg it receives to close it.
						config.clickOk.onClick(view, dialog);
					}
					return true;
				}
			});
			rlroot.addView(btnOk, param);
		}

		return rlroot;
	}

	/**
	 * Adding 0.5 before the int cast rounds non-negative results to nearest. For example, 0.5 dp
	 * at density 3 gives 1.5 + 0.5 = 2 pixels.
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of dp2px with the same rounding: 3 pixels at density 2 gives 1.5 + 0.5 = 2 dp.
	 */
	public static int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * scaledDensity includes the user's font scale, so sp sizes follow the system text-size
	 * setting.
	 */
	public static int sp2px(Context context, float spValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	/**
	 * Inverse of sp2px with the same rounding.
	 */
	public static int px2sp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scale + 0.5f);
	}
}
