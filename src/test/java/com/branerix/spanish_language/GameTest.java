/*
 * Robolectric tests of GameActivity that enter each game through HomeTest.resume, which seeds
 * SAVE_GAME at a chosen question and money amount and then presses Resume on Home. The answer
 * helper types a word and presses check, and played asks the shadow of Helper's static SoundPool
 * whether a sound resource was played. Each test then checks the labels, the committed
 * preferences, the latest toast or the next started activity.
 */
package com.branerix.spanish_language;

import static com.branerix.spanish_language.HomeTest.next;
import static com.branerix.spanish_language.HomeTest.resume;
import static com.branerix.spanish_language.HomeTest.save;
import static com.branerix.spanish_language.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Before
	public void forgetPlayedSounds() {
		// The SoundPool is static and shared by every test, so its record of played sounds is
		// cleared before each test.
		shadowOf(Helper.soundPool).clearPlayed();
	}

	static void answer(GameActivity game, String word) {
		((EditText) game.findViewById(R.id.answer)).setText(word);
		game.findViewById(R.id.check_button).performClick();
	}

	static boolean played(int sound) {
		return shadowOf(Helper.soundPool).wasResourcePlayed(sound);
	}

	@Test
	public void rightAnswerMovesOnAndIsSaved() {
		// Question 3 with $30: a right answer should give question 4, level 4 / 4 = 1 and $40,
		// both on screen and in SAVE_GAME.
		GameActivity game = resume(3, 30);
		answer(game, " AMARILLO ");
		assertTrue(played(R.raw.cash));
		assertEquals("LEVEL: 1", text(game, R.id.level_text));
		assertEquals("Q : 4", text(game, R.id.guess_text));
		assertEquals("$40", text(game, R.id.money_text));
		assertEquals(1, save().getInt("level", 0));
		assertEquals(4, save().getInt("currentImage", 0));
		assertEquals(40, save().getInt("money", 0));
	}

	@Test
	public void wrongAnswerChangesNothing() {
		GameActivity game = resume(0, 0);
		answer(game, "azul");
		assertTrue(played(R.raw.wrong));
		assertEquals("Q : 0", text(game, R.id.guess_text));
		// Default -1 shows the key is still there and still holds the 0 that resume wrote.
		assertEquals(0, save().getInt("currentImage", -1));
		assertEquals("Wrong, try again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tipCostsTenCoinsAndIsRefusedWithout() {
		// Exactly $10 pays for one tip, which leaves $0.
		GameActivity game = resume(1, 10);
		EditText answer = (EditText) game.findViewById(R.id.answer);
		game.findViewById(R.id.tip_button).performClick();
		assertTrue(played(R.raw.tip));
		assertEquals("a", answer.getHint().toString());
		assertEquals("$0", text(game, R.id.money_text));
		// The hint is cleared by hand, so a second hint would be visible; it stays empty because
		// the refused tip sets none.
		answer.setHint("");
		game.findViewById(R.id.tip_button).performClick();
		assertEquals("", answer.getHint().toString());
		assertEquals("A tip costs $10", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lastRightAnswerEndsTheGameAndExitClearsIt() {
		// Question 7 is the last word, so a right answer ends the game.
		GameActivity game = resume(7, 70);
		answer(game, "morado");
		assertTrue(game.isFinishing());
		EndGame end = next(game, EndGame.class);
		// Applause comes from EndGame, after it has been created.
		assertTrue(played(R.raw.applause));
		end.findViewById(R.id.end_button).performClick();
		// Exit on EndGame should empty SAVE_GAME before returning to Home.
		assertTrue(save().getAll().isEmpty());
		next(end, Home.class);
	}

	@Test
	public void backOpensHome() {
		GameActivity game = resume(2, 20);
		game.onBackPressed();
		assertTrue(game.isFinishing());
		next(game, Home.class);
	}
}
