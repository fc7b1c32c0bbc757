/*
 * Plays the game's sound effects, which preLoad loads on a background thread and play picks by
 * numeric code. play stays silent while App.sound is false or loading is unfinished, and requests
 * made then are dropped, not queued. Codes 902 and 903 cycle through three Sound objects each, and
 * some codes share one key or one object.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Sound;

public final class Sfx 
{

	private static Sound sound900	;
	private static Sound sound901	;
	private static Sound sound9020	;
	private static Sound sound9021	;
	private static Sound sound9022	;
	private static Sound sound9030	;
	private static Sound sound9031	;
	private static Sound sound9032	;
	private static Sound sound904	;
	private static Sound sound906	;
	private static Sound sound907	;
	private static Sound sound908	;
	private static Sound sound909	;
	private static Sound sound910	;
	private static Sound sound911	;
	private static Sound sound912	;
	private static Sound sound9121	;
	private static Sound sound913	;
	private static Sound sound914	;
	private static Sound sound915	;
	private static Sound sound916	;
	private static Sound sound917	;
	private static Sound sound918	;
	private static Sound sound919	;
	private static Sound sound920	;
	private static Sound sound921	;
	private static Sound sound924	;
	private static Sound sound925	;
	private static Sound sound926	;
	private static Sound sound927	;
	private static Sound sound940	;
	
	/**
	 * Volatile, so a play call on another thread sees true only after the loader has assigned
	 * every Sound field.
	 */
	private static volatile boolean loaded	;
	
	/**
	 * Index, 0 to 2, of the next variant to play for code 902; rotation903 does the same for 903.
	 */
	private static int rotation902	= 0;
	private static int rotation903	= 0;
	
	public Sfx(){}
	
	public static final void preLoad(){
		new Thread()
		{
			public void run(){
				load();
			};
		}.start();
	}
	
	private static final void load()
	{
		loaded	= false;
			// Eight objects come from key 10: codes 900 and 901 get one each, and the 902 and 903
			// rotations get three each, all separate objects.
			sound900	= Sound.createFromK(10);
			sound901	= Sound.createFromK(10);
			sound9020	= Sound.createFromK(10);
			sound9021	= Sound.createFromK(10);
			sound9022	= Sound.createFromK(10);
			sound9030	= Sound.createFromK(10);
			sound9031	= Sound.createFromK(10);
			sound9032	= Sound.createFromK(10);
			sound904	= Sound.createFromK(11);
			sound912	= Sound.createFromK(27);
			sound9121	= Sound.createFromK(21);
			sound906	= Sound.createFromK(7);
			sound907	= Sound.createFromK(9);
			sound908	= Sound.createFromK(18);
			sound909	= Sound.createFromK(14);
			sound910	= Sound.createFromK(15);
			sound911	= Sound.createFromK(8);
			sound913	= Sound.createFromK(6);
			sound914	= Sound.createFromK(19);
			sound915	= Sound.createFromK(23);
			sound916	= Sound.createFromK(25);
			sound917	= Sound.createFromK(16);
			// Codes 906, 918 and 919 each load key 7 into their own object.
			sound918	= Sound.createFromK(7);
			sound919	= Sound.createFromK(7);
			sound920	= Sound.createFromK(26);
			sound921	= Sound.createFromK(22);
			sound924	= Sound.createFromK(20);
			sound925	= Sound.createFromK(17);
			sound926	= Sound.createFromK(13);
			sound927	= Sound.createFromK(24);
			sound940	= Sound.createFromK(5);
			
			// Assigned last, so play sees true only once every field above holds its Sound.
			loaded = true;
	}
	
	public final static void play(int SOUND) 
	{
		if (App.sound && loaded)
		{
		// A code not matched below, such as 905 or 923, falls through and plays nothing.
		if (SOUND == 900)
		{
			sound900.play();
		}
		else if (SOUND == 901)
		{
			sound901.play();
		}
		else if (SOUND == 902)
		{
			// Example: three calls in a row play sound9020, sound9021 and sound9022; the counter
			// then wraps to 0, so the fourth call plays sound9020 again.
			if (rotation902 == 0)
				sound9020.play();
			if (rotation902 == 1)
				sound9021.play();
			if (rotation902 == 2)
				sound9022.play();
			rotation902 += 1;
			if (rotation902 > 2)
				rotation902 = 0;
		}
		else if (SOUND == 903)
		{
			if (rotation903 == 0)
				sound9030.play();
			if (rotation903 == 1)
				sound9031.play();
			if (rotation903 == 2)
				sound9032.play();
			rotation903 += 1;
			if (rotation903 > 2)
				rotation903 = 0;
		}
		else if (SOUND == 904)
		{
			sound904.play();
		}
		else if (SOUND == 906)
		{
			sound906.play();			
		}
		else if (SOUND == 907)
		{
			sound907.play();			
		}
		else if (SOUND == 908)
		{
			sound908.play();			
		}
		else if (SOUND == 909)
		{
			sound909.play();
		}
		else if (SOUND == 910)
		{
			sound910.play();			
		}
		else if (SOUND == 911)
		{
			sound911.play();			
		}
		else if (SOUND == 912)
		{
			sound912.play();			
		}
		else if (SOUND == 9121)
		{
			sound9121.play();			
		}
		else if (SOUND == 913)
		{
			sound913.play();			
		}
		else if (SOUND == 914)
		{
			sound914.play();			
		}
		else if (SOUND == 915)
		{
			sound915.play();			
		}
		else if (SOUND == 916)
		{
			sound916.play();			
		}
		else if (SOUND == 917)
		{
			sound917.play();			
		}
		else if (SOUND == 918)
		{
			sound918.play();			
		}
		else if (SOUND == 919)
		{
			sound919.play();			
		}
		else if (SOUND == 920)
		{
			sound920.play();			
		}
		else if (SOUND == 921)
		{
			sound921.play();			
		}
		else if (SOUND == 922)
		{
				// Code 922 plays the same object as code 921.
				sound921.play();			
		}
		else if (SOUND == 924)
		{
			sound924.play();			
		}
		else if (SOUND == 925)
		{
			sound925.play();			
		}
		else if (SOUND == 926)
		{
			sound926.play();			
		}
		else if (SOUND == 927)
		{
			sound927.play();			
		}
		else if (SOUND == 940)
		{
			sound940.play();
		}
		}
	}

}
