/*
 * Shows the end-of-game screen. onCreate sets the layout and a custom title bar, fades in the
 * title image, blinks the congratulations image and the three party images, and plays the applause
 * sound. The exit button clears the whole SAVE_GAME preferences file and then opens Home. Home and
 * GameSettings read the level, money and saved-game flags from that same file, so the player
 * starts over with no progress.
 */
package com.branerix.spanish_language;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class EndGame extends Activity {
	ImageView final_title, congratulations_view, party_image1, party_image2,
			party_image3;
	private Button exit_to_menu_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; the custom title layout can only
		// be applied afterwards, through setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.endgame);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.endgame_title);
		getWindow().setBackgroundDrawableResource(R.drawable.background_ingame);
		final_title = (ImageView) findViewById(R.id.final_title);
		party_image1 = (ImageView) findViewById(R.id.party1);
		party_image2 = (ImageView) findViewById(R.id.party2);
		party_image3 = (ImageView) findViewById(R.id.party3);
		congratulations_view = (ImageView) findViewById(R.id.title_congratulations);
		Animation final_fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		// A single blink Animation object is loaded once and started on all four views below,
		// rather than one per view.
		Animation final_blinkAnimation = AnimationUtils.loadAnimation(this,
				R.anim.blink);
		final_title.startAnimation(final_fadeInAnimation);
		congratulations_view.startAnimation(final_blinkAnimation);
		party_image1.startAnimation(final_blinkAnimation);
		party_image2.startAnimation(final_blinkAnimation);
		party_image3.startAnimation(final_blinkAnimation);

		Helper.playSound(getApplicationContext(), "applause");
		exit_to_menu_button = (Button) findViewById(R.id.end_button);
		exit_to_menu_button.setText("");
		exit_to_menu_button.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/normalfont.ttf"));
		exit_to_menu_button.setBackgroundResource(R.drawable.exitbutton);
		exit_to_menu_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.playSound(getApplicationContext(), "click");
				SharedPreferences save = getSharedPreferences("SAVE_GAME",
						Context.MODE_PRIVATE);
				// Clearing removes every key, including gameSaved, so Home hides its resume button
				// when it opens. commit writes synchronously, so the file is already empty before
				// Home starts and reads it.
				save.edit().clear().commit();
				Intent i = new Intent(getBaseContext(), Home.class);
				startActivity(i);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.end_game, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.finish();
	}
}
