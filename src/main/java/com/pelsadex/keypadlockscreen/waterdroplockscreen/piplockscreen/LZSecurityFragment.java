package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Four-digit keypad that compares the typed code with the stored password and closes the host
 * activity on a match.
 */
public class LZSecurityFragment extends Fragment { 

	private final int PASSWORD_LENGTH = 4;    // length of password set by the user
    private Vibrator vibration;
    private Button b0, b1, b2, b3, b4, b5, b6, b7, b8, b9;
    /**
     * Static so the dot view can be reached outside this fragment; it keeps pointing at the latest
     * inflated view.
     */
    public static ImageView dot_image;
    private Animation wrong_animation;
    /**
     * One image per digit typed: index 0 after the first digit up to index 3 after the fourth, so
     * counter must stay within 0..3 when used.
     */
    public static int[] check_password_images = {R.drawable.two, R.drawable.three,R.drawable.four, R.drawable.five};
    /**
     * Static entry state persists across fragment instances, which is why initalized resets it on
     * every view creation.
     */
    public static String user_password_entered;  // Stores the user entered pass value
    public static int counter = 0;     // Counts the number of digits entered by the user
    private String saved_password;    // Password entered by the user when used app first time
    /**
     * True while key presses are ignored; it is set after a wrong code and cleared by
     * LockKeypadOperation.
     */
    public static boolean keypad_disabled = false;  // If true Disables the keypads
	
	View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.security_fragment, container, false);
		
        BannerAdmob();
		initalized();
		
		return rootView;
	}
	
	// Initialized the all views
	private void initalized(){
		
		// Must come before any password lookup in the click handler.
		SharedPreferencesUtil.init(getActivity());
		
		b1 = (Button) rootView.findViewById(R.id.button1);
		b2 = (Button) rootView.findViewById(R.id.button2);
		b3 = (Button) rootView.findViewById(R.id.button3);
        b4 = (Button) rootView.findViewById(R.id.button4);
        b5 = (Button) rootView.findViewById(R.id.button5);
        b6 = (Button) rootView.findViewById(R.id.button6);
        b7 = (Button) rootView.findViewById(R.id.button7);
        b8 = (Button) rootView.findViewById(R.id.button8);
        b9 = (Button) rootView.findViewById(R.id.button9);
        b0 = (Button) rootView.findViewById(R.id.button0);
        dot_image = (ImageView) rootView.findViewById(R.id.dot_image);
        
        b1.setOnClickListener(password_button_handler);
        b2.setOnClickListener(password_button_handler);
        b3.setOnClickListener(password_button_handler);
        b4.setOnClickListener(password_button_handler);
        b5.setOnClickListener(password_button_handler);
        b6.setOnClickListener(password_button_handler);
        b7.setOnClickListener(password_button_handler);
        b8.setOnClickListener(password_button_handler);
        b9.setOnClickListener(password_button_handler);
        b0.setOnClickListener(password_button_handler);
        
        // Initialize the empty string
        user_password_entered = "";
        
        // Initialize the counter to 0
        counter = 0;
	}
	
	public void BannerAdmob(){
		
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}
	
	// Adopting a OnClickListener to handle password button click events
    View.OnClickListener password_button_handler= new View.OnClickListener() {

		@Override
		public void onClick(View v) {
	      	 
	           // Presses are dropped entirely while the keypad is blocked after a failed attempt.
	           if(!keypad_disabled)
	            {
	                Button keypad_button_pressed=(Button)v;
	                // it storing digits from button click to an empty string and display 
	                // as * images in view
	                if(user_password_entered.length() < PASSWORD_LENGTH ) 
	                {
	                	
	                	// The length check above already limits this to four digits, so counter is
	                	// at most 3 here and the image index stays in range.
	                	if(counter <= PASSWORD_LENGTH) 
	                	{
	           			 
		                	// to check user enter 4 digits
		                	user_password_entered += keypad_button_pressed.getText();
		                	dot_image.setImageResource(check_password_images[counter]);
		                	counter++;
		                	 
		                	 // to check password and compare if condition and to open lock
		                	 if (counter == PASSWORD_LENGTH) 
		                	 {
		                		 saved_password = SharedPreferencesUtil.getPassword("password");
			                     
			                     if (user_password_entered.equals(saved_password)) 
			                     {
			                         // Finishing the host activity is what unlocks the screen.
			                         getActivity().finish();
			                     }
			                     else
			                     {
			                    	 // call animation achieved  here
			                    	 wrong_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_x_axis);
			                    	 
			                    	 wrong_animation.setAnimationListener(new Animation.AnimationListener() 
			                    	 {
			                    		 //indicates animation has started
			             				public void onAnimationStart(Animation animation) 
			             				{
			             					
			             				}
			 
			             				public void onAnimationRepeat(Animation animation) 
			             				{
			             					
			             				}
			 
			             				public void onAnimationEnd(Animation animation) 
			             				{
			             					//actions after animation;
			             				}

									}
			                    	 
			                    	 );
			                    	 // Shows the wrong marker, shakes it and vibrates for 1000 ms
			                    	 // as feedback.
			                    	 dot_image.setImageResource(R.drawable.wrong);
			                         dot_image.startAnimation(wrong_animation);
			                         //vibration at wrong password entered
			                         vibration=(Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
			                         vibration.vibrate(1000);
			                         
			                         // Blocks input until the background task re-enables the
			                         // keypad; without it presses would keep appending to the full
			                         // entry.
			                         keypad_disabled = true;
			                         
			                         new LockKeypadOperation().execute("");
			                     }
		                	 }
		        }
		        else
		        {
		           // Reached only when the entry already holds four digits.
		           Toast.makeText(getActivity(), "type more than 4", 1000).show();
		        }
	        }
	    }
		}
	    
	    };

	/**
	 * Keeps the keypad blocked for about two seconds after a wrong code, then clears the entry and
	 * shows the empty-entry image again.
	 */
	private class LockKeypadOperation extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			keypad_disabled = false;
			user_password_entered = "";
			counter = 0;
			dot_image.setImageResource(R.drawable.one);
		}
	}
}
