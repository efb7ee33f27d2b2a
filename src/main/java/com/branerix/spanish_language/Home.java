/*
 * Runs the main menu. On creation it asks for storage permission on Android 6 and later, starts
 * the ad SDK with a splash screen, and wires the rate, more-apps, settings, resume and play
 * controls. Progress lives in the SAVE_GAME preferences, which GameSettings and EndGame also use.
 * The resume button shows only when gameSaved is true. Resume writes continue as true and play
 * writes it as false before either opens GameActivity and finishes this screen. Pressing back
 * opens a quit dialog instead of leaving at once.
 */
package com.branerix.spanish_language;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.branerix.spanish_language.menu.RayMenu;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Home extends Activity {
	TextView level_text;
	ImageView question_image, title_image;
	private int level = 100;
	Button resume_button, play_button, moreapps, rateme_button;
	SharedPreferences save;
	SharedPreferences.Editor editor;
	/**
	 * Each drawable becomes one item of the radial menu, and its index here is the position
	 * matched by the click switch below. Index 0 therefore opens settings, and any further index
	 * falls into the empty default branch.
	 */
	private static final int[] ITEM_DRAWABLES = {R.drawable.settingsbutton};

	final Context context = this;
	/**
	 * Being static, the ad objects can be reached from other classes without holding a Home
	 * instance.
	 */
	public static StartAppAd startAppAd;
	TextView titletext;
	public static InterstitialAd mInterstitialAd;
	private static final int requestcode = 33;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_home);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_in_menu);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.home_title);
		// Runtime permission requests exist only from API 23 (M); older versions grant manifest
		// permissions at install time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// The request does not block, so setup carries on; the answer arrives later in
				// onRequestPermissionsResult with requestcode.
				requestPermissions(
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						requestcode);
			}
		}
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
						.setTheme(SplashConfig.Theme.ASHEN_SKY)
						.setAppName("Learn spanish funny game")
						.setLogo(R.drawable.logo)
						.setOrientation(
								SplashConfig.Orientation.PORTRAIT)
		);
		startAppAd = new StartAppAd(this);
		rateme_button = (Button) findViewById(R.id.rateme);
        Animation rateme_fadeInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fadein);
        rateme_button.startAnimation(rateme_fadeInAnimation);
		// Pressing down opens the store and dims the button to half alpha, and lifting restores
		// full alpha. Returning false leaves the touch unconsumed, so the button's normal press
		// handling still runs.
		rateme_button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					rateApp();
					rateme_button.setAlpha(0.5f);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					rateme_button.setAlpha(1f);
				}
				return false;
			}
			private void rateApp() {
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent
						.setData(Uri
								.parse("market://details?id=com.example.spanish_language"));
				// With no app able to open market: URIs, startActivity throws
				// ActivityNotFoundException. The catch turns that into a toast instead of a crash.
				try {
					startActivity(rateintent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Home.this, "No app can open the store",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// RayMenu
		RayMenu rayMenu = (RayMenu) findViewById(R.id.ray_menu);
		final int itemCount = ITEM_DRAWABLES.length;

		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ITEM_DRAWABLES[i]);

			// The loop counter changes on every pass, so each listener captures its own final copy
			// of the index.
			final int position = i;
			rayMenu.addItem(item, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (position) {
						case 0:
							Helper.playSound(getApplicationContext(), "click");
							Intent settings_intent = new Intent(Home.this, GameSettings.class);
							startActivity(settings_intent);
							finish();
							break;

						default:
							break;

					}
				}
			});

			moreapps = (Button) findViewById(R.id.dialogButtonmore);
			moreapps.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent moreapps_intent = new Intent(Intent.ACTION_VIEW);
					moreapps_intent
							.setData(Uri
									.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
					startActivity(moreapps_intent);
				}
			});

		Helper.InitSounds(this, new String[]{"click"});
		title_image = (ImageView) findViewById(R.id.title);
		Animation title_fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		title_image.startAnimation(title_fadeInAnimation);

		save = getSharedPreferences("SAVE_GAME", Context.MODE_PRIVATE);
		editor = save.edit();

		// Resume Button and Onclick;
		resume_button = (Button) findViewById(R.id.resumebutton);
		resume_button.setBackgroundResource(R.drawable.resume_bt);
		resume_button.setText("");
		resume_button.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/normalfont.ttf"));

		// Checking contains and defaulting getBoolean to false both lead to the same result: a
		// missing key and a false value each hide the button. GONE also frees the button's layout
		// space.
		if (save.contains("gameSaved") && save.getBoolean("gameSaved", false)) {
			resume_button.setVisibility(View.VISIBLE);
		} else {
			resume_button.setVisibility(View.GONE);
		}

		resume_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Helper.playSound(getApplicationContext(), "click");
				// continue is set to true so GameActivity can read it from the shared preferences.
				// commit is synchronous, so the value is stored before startActivity runs.
				editor.putBoolean("continue", true);
				editor.commit();
				Intent game_intent = new Intent(Home.this, GameActivity.class);

				startActivity(game_intent);

				finish();
			}
		});
		// Resume Button and Onclick End;

		// Play Button and Onclick;
		play_button = (Button) findViewById(R.id.playbutton);
		play_button.setBackgroundResource(R.drawable.play_bt);
		play_button.setText("");
		play_button.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/normalfont.ttf"));

		play_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Helper.playSound(getApplicationContext(), "click");
				// Play stores false even when a saved game exists, unlike resume, which stores
				// true.
				editor.putBoolean("continue", false);
				editor.commit();
				Intent game_intent = new Intent(Home.this, GameActivity.class);
				startActivity(game_intent);
				// Finishing removes Home from the back stack. GameSettings and EndGame return to
				// the menu by starting a new Home.
				finish();
			}
		}
		);

	}

		// Play Button and Onclick End;
		level_text = (TextView) findViewById(R.id.level_text);
		// A missing level key gives 0, which shows as "LEVEL: 0".
		level = save.getInt("level", 0);

		level_text.setTypeface(Typeface.DEFAULT_BOLD);
		level_text.setTextSize(Helper.getScreenSize().x / 60);
		level_text.setTextColor(Color.BLACK);
		// This fixed size of 30 replaces the width-based size set two lines above.
		level_text.setTextSize(30);
		level_text.setText("LEVEL: " + level);

		Typeface type1 = Typeface.createFromAsset(getAssets(),
				"fonts/blackjack.otf");
		// The loaded font replaces the DEFAULT_BOLD typeface set earlier, so only this font is
		// visible.
		level_text.setTypeface(type1);

		titletext = (TextView) findViewById(R.id.titletext);
		titletext.setTextColor(Color.BLACK);
		titletext.setTextSize(16);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		this.finish();
	}

	public void onBackPressed() {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.quit_dialog);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogbg);
		dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
		dialog.setTitle("Quit Game?");
		dialog.getWindow().setTitleColor(Color.rgb(140, 12, 13));
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Are you sure you want to leave game?");
		dialog.show();
		// Besides showing the quit dialog, the back press is also passed to the ad object.
		startAppAd.onBackPressed();
		Button yesbutton = (Button) dialog.findViewById(R.id.yes_bt);
		yesbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.playSound(getApplicationContext(), "click");
				// Yes finishes the activity, while no only closes the dialog and leaves the menu
				// open.
				finish();
				dialog.dismiss();
			}
		});
		Button nobutton = (Button) dialog.findViewById(R.id.no_bt);
		nobutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.playSound(getApplicationContext(), "click");
				dialog.dismiss();
			}
		});
	}

	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		// One permission is requested above, so there is normally a single result, and a denial
		// shows one toast. If the request is cancelled, the array is empty, the loop body never
		// runs and no toast appears.
		for (int i : grantResults)
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, R.string.permision_denied,
						Toast.LENGTH_SHORT).show();
			}

	}
}
