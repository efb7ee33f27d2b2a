/*
 * Displays the saved progress from the SAVE_GAME preferences: the level, the current question and
 * the money. The reset button opens a confirmation dialog. Confirming clears every stored key and
 * sets the three labels to zero, while cancelling only closes the dialog. Pressing back always
 * starts a new Home and finishes this screen.
 */
package com.branerix.spanish_language;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class GameSettings extends Activity {
	private String[] images;
	private TextView money_text, level_text, guess_text, reset_text;
	/**
	 * The 100 for money is never displayed, because onCreate overwrites it with the stored value,
	 * which is 0 when the key is missing.
	 */
	private int money = 100, level, guess;
	Button reset_button;
	int cur_image = 0;
	SharedPreferences save;
	SharedPreferences.Editor editor;

	/**
	 * Kept so the anonymous click listeners can build a Dialog on this activity; inside those
	 * listeners, this refers to the listener, not the activity.
	 */
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.game_settings);
		getWindow().setBackgroundDrawableResource(R.drawable.background_in_menu);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.endgame_title);
		// Loads the sounds this screen plays through Helper; every click handler below plays
		// "click" from this set.
		Helper.InitSounds(this, new String[] { "click", "wrong", "cash", "tip" });
		save = getSharedPreferences("SAVE_GAME", Context.MODE_PRIVATE);
		editor = save.edit();

		reset_text = (TextView) findViewById(R.id.reset_text);
		reset_text.setText("Reset");
		reset_text.setTextSize(15);
		reset_text.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/normalfont.ttf"));
		reset_text.setTextColor(Color.BLACK);

		reset_button = (Button) findViewById(R.id.reset_button);
		reset_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.playSound(getApplicationContext(), "click");

				final Dialog dialog = new Dialog(context);

				dialog.setContentView(R.layout.reset_dialog);
				dialog.getWindow().setBackgroundDrawableResource(
						R.drawable.dialogbg);
				dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
				dialog.setTitle("Reset Game ?");
				dialog.getWindow().setTitleColor(Color.rgb(140, 12, 13));
				TextView text = (TextView) dialog.findViewById(R.id.text);
				text.setText("Do you want to reset game? On doing so you will loose current game progress including coins, levels, ...");
				// The dialog's buttons are found after show(), which works because setContentView
				// has already inflated reset_dialog into the dialog.
				dialog.show();

				Button okbutton = (Button) dialog.findViewById(R.id.reset_ok);
				okbutton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Helper.playSound(getApplicationContext(), "click");
						// reset sharedPreference
						Toast.makeText(GameSettings.this, "Done Reset",
								Toast.LENGTH_SHORT).show();
						// The labels are written directly rather than reread from storage. After
						// the clear, every getInt would return its default of 0 anyway. For
						// example, a stored level of 5 shows as LEVEL:0 either way.
						money_text.setText("$0");
						guess_text.setText("Q : 0");
						level_text.setText("LEVEL:0");

						SharedPreferences save = getSharedPreferences(
								"SAVE_GAME", Context.MODE_PRIVATE);
						// commit writes synchronously, so a Home opened next with back finds no
						// gameSaved key and hides its resume button.
						save.edit().clear().commit();
						dialog.dismiss();

					}
				});
				Button cancelbutton = (Button) dialog
						.findViewById(R.id.reset_cancel);
				cancelbutton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Helper.playSound(getApplicationContext(), "click");
						dialog.dismiss();

					}
				});

			}
		});

		level_text = (TextView) findViewById(R.id.level_text);
		level = save.getInt("level", 0);

		level_text.setTypeface(Typeface.DEFAULT_BOLD);
		// The width-based size only lasts until setTextSize(20) a few lines down, so all three
		// labels end at 20.
		level_text.setTextSize(Helper.getScreenSize().x / 60);
		level_text.setTextColor(Color.BLACK);
		level_text.setTextSize(20);
		level_text.setText("LEVEL:" + level);

		guess_text = (TextView) findViewById(R.id.guess_text);
		guess_text.setTypeface(Typeface.DEFAULT_BOLD);
		guess_text.setTextSize(Helper.getScreenSize().x / 60);
		// The "currentImage" key supplies the question number shown as "Q : n". A missing key
		// gives "Q : 0".
		guess = save.getInt("currentImage", 0);
		guess_text.setText("Q : " + guess);
		guess_text.setTextColor(Color.BLACK);
		guess_text.setTextSize(20);

		money_text = (TextView) findViewById(R.id.money_text);
		money_text.setTypeface(Typeface.DEFAULT_BOLD);
		money_text.setTextSize(Helper.getScreenSize().x / 60);
		money = save.getInt("money", 0);
		money_text.setText("$" + money);
		money_text.setTextColor(Color.BLACK);
		money_text.setTextSize(20);

	}

	/**
	 * Home is started fresh and this screen is finished, so settings does not stay on the back
	 * stack under the menu.
	 */
	public void onBackPressed() {
		Intent i = new Intent(this, Home.class);
		startActivity(i);
		finish();
	}

}
