/*
 * Robolectric tests of Home, GameSettings and the SAVE_GAME preferences, plus static helpers that
 * GameTest imports. save opens the same preferences file the activities use, so tests can seed and
 * inspect progress directly. next takes the intent an activity started, checks its target and
 * builds the new activity from it. resume chains these to enter a game at a chosen question. The
 * tests cover Play against Resume, the storage permission, the store links, the RayMenu, the quit
 * dialog and the settings reset.
 */
package com.branerix.spanish_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.branerix.spanish_language.menu.RayMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	static SharedPreferences save() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				"SAVE_GAME", Context.MODE_PRIVATE);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Checks that from started to, and creates to from that intent. */
	static <T extends Activity> T next(Activity from, Class<T> to) {
		// Fails with a null intent if the activity started nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), intent.getComponent().getClassName());
		// setup drives the activity through create, start and resume, so its onCreate has run
		// before any checks.
		return Robolectric.buildActivity(to, intent).setup().get();
	}

	static GameActivity resume(int question, int money) {
		// Level is seeded as question / 4, the same rule check uses, so the resumed screen matches
		// what a real game would have saved.
		save().edit().putBoolean("gameSaved", true).putInt("level", question / 4)
				.putInt("currentImage", question).putInt("money", money).commit();
		Home home = Robolectric.setupActivity(Home.class);
		View button = home.findViewById(R.id.resumebutton);
		// Resume only shows once gameSaved is set, so this assert checks that the seeding worked.
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		return next(home, GameActivity.class);
	}

	@Test
	public void opensWithSavedLevelAndAsksForStorage() {
		save().edit().putInt("level", 3).commit();
		Home home = Robolectric.setupActivity(Home.class);
		assertEquals("LEVEL: 3", text(home, R.id.level_text));
		String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
		// The request code is arbitrary; the denial alone should produce the permission_denied
		// toast.
		home.onRequestPermissionsResult(33, asked,
				new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(home.getString(R.string.permision_denied),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playStartsANewGameEvenOverASavedOne() {
		// Progress is saved but gameSaved is not set, so Resume stays hidden and Play must still
		// start at question 0 with $0.
		save().edit().putInt("currentImage", 5).putInt("money", 50).commit();
		Home home = Robolectric.setupActivity(Home.class);
		assertEquals(View.GONE, home.findViewById(R.id.resumebutton).getVisibility());
		home.findViewById(R.id.playbutton).performClick();
		assertTrue(home.isFinishing());
		GameActivity game = next(home, GameActivity.class);
		assertEquals("Q : 0", text(game, R.id.guess_text));
		assertEquals("$0", text(game, R.id.money_text));
	}

	@Test
	public void resumeGoesOnFromTheSavedGame() {
		GameActivity game = resume(5, 50);
		// Pressing Resume should set the continue flag, which GameActivity reads to restore the
		// game.
		assertTrue(save().getBoolean("continue", false));
		assertEquals("LEVEL: 1", text(game, R.id.level_text));
		assertEquals("Q : 5", text(game, R.id.guess_text));
		assertEquals("$50", text(game, R.id.money_text));
	}

	@Test
	public void rateMeAndMoreAppsOpenTheStore() {
		Home home = Robolectric.setupActivity(Home.class);
		home.findViewById(R.id.rateme).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(shadowOf(home).getNextStartedActivity().getDataString()
				.startsWith("market://details?id="));
		home.findViewById(R.id.dialogButtonmore).performClick();
		assertTrue(shadowOf(home).getNextStartedActivity().getDataString()
				.contains("/store/apps/developer?id="));
		// With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
		// nothing resolves, so the same touch should now show the fallback toast.
		shadowOf(home.getApplication()).checkActivities(true);
		home.findViewById(R.id.rateme).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("No app can open the store", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rayMenuSettingsItemOpensSettings() {
		Home home = Robolectric.setupActivity(Home.class);
		RayMenu menu = (RayMenu) home.findViewById(R.id.ray_menu);
		// Child 0 is the menu button and child 1 is the first added item.
		View button = menu.getChildAt(0), item = menu.getChildAt(1);
		assertEquals(View.GONE, item.getVisibility());
		button.performClick();
		assertEquals(View.VISIBLE, item.getVisibility());
		button.performClick();
		assertEquals(View.GONE, item.getVisibility());
		// The menu is opened again so the item is visible; choosing it should close the menu and
		// open GameSettings.
		button.performClick();
		item.performClick();
		assertEquals(View.GONE, item.getVisibility());
		assertTrue(home.isFinishing());
		next(home, GameSettings.class);
	}

	@Test
	public void backAsksBeforeQuitting() {
		Home home = Robolectric.setupActivity(Home.class);
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// No should close the dialog without finishing Home; only Yes finishes it.
		dialog.findViewById(R.id.no_bt).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_bt).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void settingsShowTheSaveAndResetOnlyWhenConfirmed() {
		save().edit().putInt("level", 2).putInt("currentImage", 6)
				.putInt("money", 40).commit();
		GameSettings settings = Robolectric.setupActivity(GameSettings.class);
		// The settings label has no space after the colon, unlike the one on Home.
		assertEquals("LEVEL:2", text(settings, R.id.level_text));
		assertEquals("Q : 6", text(settings, R.id.guess_text));
		assertEquals("$40", text(settings, R.id.money_text));
		settings.findViewById(R.id.reset_button).performClick();
		// Cancel must leave the save untouched ($40 remains); only reset_ok clears every key and
		// redraws money as $0.
		ShadowDialog.getLatestDialog().findViewById(R.id.reset_cancel).performClick();
		assertEquals(40, save().getInt("money", 0));
		settings.findViewById(R.id.reset_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
		assertTrue(save().getAll().isEmpty());
		assertEquals("$0", text(settings, R.id.money_text));
		settings.onBackPressed();
		next(settings, Home.class);
	}
}
