/*
 * Runs the picture quiz: each entry of the images array is both the expected answer and the name
 * of the drawable shown for it. onCreate restores level, question index and money from SAVE_GAME
 * when the continue flag is set (otherwise all three stay at zero), wires the check and tip
 * buttons, then draws the question. A right answer in check pays $10, advances the index and then
 * either opens EndGame after the last word or commits the progress and redraws through
 * showQuestion. A wrong answer only plays a sound and shows a toast.
 */
package com.branerix.spanish_language;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The quiz: shows the picture of a Spanish word and takes the typed word as the answer; progress
 * goes to SAVE_GAME, where Home and GameSettings read it.
 */
public class GameActivity extends Activity {
	/**
	 * Words in array order; cur_image indexes into it and stays below its length while a question
	 * is shown.
	 */
	private String[] images;
	private TextView money_text, level_text, guess_text;
	private ImageView question_image;
	private EditText answer;
	/**
	 * money moves in steps of $10; check sets level to cur_image / 4 rather than counting it
	 * separately.
	 */
	private int money, level, cur_image;
	SharedPreferences save;
	/**
	 * One editor is reused for every commit in check.
	 */
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, or Android rejects it;
		// setFeatureInt then fills it with the endgame_title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.game);
		getWindow().setBackgroundDrawableResource(R.drawable.background_ingame);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.endgame_title);
		// Helper loads each name only once per process, so creating this activity again does not
		// reload the sounds.
		Helper.InitSounds(this, new String[] { "click", "wrong", "cash", "tip",
				"applause" });
		save = getSharedPreferences("SAVE_GAME", Context.MODE_PRIVATE);
		editor = save.edit();
		images = getResources().getStringArray(R.array.images);
		// Resume goes on from the saved game; Play starts from zero, as Reset leaves it.
		if (save.getBoolean("continue", false)) {
			// A missing key falls back to 0, the start of the game.
			level = save.getInt("level", 0);
			cur_image = save.getInt("currentImage", 0);
			money = save.getInt("money", 0);
		}
		level_text = (TextView) findViewById(R.id.level_text);
		guess_text = (TextView) findViewById(R.id.guess_text);
		money_text = (TextView) findViewById(R.id.money_text);
		question_image = (ImageView) findViewById(R.id.question_image);
		answer = (EditText) findViewById(R.id.answer);

		findViewById(R.id.check_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						check();
					}
				});
		findViewById(R.id.tip_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Below $10 the tip is refused, so money cannot go negative; at exactly
						// $10 it is allowed and leaves $0.
						if (money < 10) {
							Toast.makeText(GameActivity.this,
									"A tip costs $10", Toast.LENGTH_SHORT).show();
							return;
						}
						Helper.playSound(getApplicationContext(), "tip");
						// The lower amount is only shown here; it reaches SAVE_GAME with the next
						// right answer's commit.
						money -= 10;
						money_text.setText("$" + money);
						// The hint is the first letter of the current word, for example "a" for
						// question 1 in the tests.
						answer.setHint(images[cur_image].substring(0, 1));
					}
				});
		showQuestion();
	}

	private void showQuestion() {
		// Called from onCreate and after each right answer, so the labels and picture follow
		// cur_image.
		level_text.setText("LEVEL: " + level);
		guess_text.setText("Q : " + cur_image);
		money_text.setText("$" + money);
		// Each word names the drawable of its picture.
		question_image.setImageResource(getResources().getIdentifier(
				images[cur_image], "drawable", getPackageName()));
		// Clearing text and hint keeps the last answer or tip from carrying over to the next
		// question.
		answer.setText("");
		answer.setHint("");
	}

	private void check() {
		// Spaces and case are ignored, so " AMARILLO " matches "amarillo".
		if (!answer.getText().toString().trim()
				.equalsIgnoreCase(images[cur_image])) {
			Helper.playSound(getApplicationContext(), "wrong");
			Toast.makeText(this, "Wrong, try again", Toast.LENGTH_SHORT).show();
			return;
		}
		Helper.playSound(getApplicationContext(), "cash");
		money += 10;
		cur_image++;
		// Levels are blocks of four questions: answering question 3 gives cur_image 4 and level 4
		// / 4 = 1.
		level = cur_image / 4;
		// After the last word the index equals the array length and must not reach showQuestion,
		// which would read past the end; this path opens EndGame and leaves the last committed
		// progress as it was.
		if (cur_image == images.length) {
			startActivity(new Intent(this, EndGame.class));
			finish();
			return;
		}
		// Home shows Resume when gameSaved is set; commit writes synchronously, so the save is
		// complete before the next question appears.
		editor.putBoolean("gameSaved", true);
		editor.putInt("level", level);
		editor.putInt("currentImage", cur_image);
		editor.putInt("money", money);
		editor.commit();
		showQuestion();
	}

	/**
	 * Home finished itself when it started the game, so going back starts it again.
	 */
	public void onBackPressed() {
		startActivity(new Intent(this, Home.class));
		finish();
	}
}
