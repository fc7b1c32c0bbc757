/*
 * Keeps game progress, held in static fields of App, Achievments and ShopItems, in one binary file
 * under the application's files directory. init must run first, because it sets the file paths
 * that save and rawLoad use. It fills in defaults with reset, and when the file is missing it
 * writes those defaults before reading them back. save and rawLoad pass the same fields in the
 * same order through object streams wrapped in XOR streams keyed by one int array, so a new field
 * must go at the same position in both, and into reset.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.utils.XorInputStream;
import com.gx.flyingsquirrel.utils.XorOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public final class ManagerProgress {
	
	/**
	 * Set only by init and null until then, so save and rawLoad depend on init having run.
	 */
	private static File dataDir;
	private static File dataFile;

	public static void init() {
		// initialize data
		final File root = Engine.getApplication().getFilesDir();
		dataDir = new File(root, "squirrel");
		if(!dataDir.exists()) {
			boolean result = dataDir.mkdir();
			if(!result) {
			}
		}
		dataFile = new File(dataDir, "progress.bin");
		if(!dataFile.exists()) {
			try {
				dataFile.createNewFile();
			} catch(IOException ioe) {
				ioe.printStackTrace();
			}
			// reset runs before every load because rawLoad can stop partway on an exception,
			// leaving the fields it had not reached at these defaults.
			reset();
			save();
			rawLoad();
		} else {
			reset();
			rawLoad();
		}
	}

	public static void save() {
		try {
			final FileOutputStream fos = new FileOutputStream(dataFile);
			// This key array must equal the one in rawLoad, or the bytes read back will not match
			// what was written.
			final XorOutputStream dos = new XorOutputStream(fos, new int[] {1,2,3,5});
			final ObjectOutputStream oos = new ObjectOutputStream(dos);
			
			oos.writeInt(App.maxPlayDistance);
			oos.writeInt(App.maxPlayCollected);
			oos.writeInt(App.maxPlayGold);
			oos.writeInt(App.maxPlayCombo);
			oos.writeInt(App.maxPlayLevel);
			oos.writeInt(App.maxScore);
			
			oos.writeInt(App.cumulatedDistance);
			oos.writeInt(App.cumulatedCollected);
			oos.writeInt(App.cumulatedGold);
			oos.writeInt(App.cumulatedCombo);
			oos.writeInt(App.cumulatedLevel);
			oos.writeInt(App.actualGold);
			
			oos.writeBoolean(App.sound);
			oos.writeBoolean(App.music);
			oos.writeBoolean(App.showTuto);
			
			oos.writeBoolean(App.inApp1);
			oos.writeBoolean(App.inApp2);
			oos.writeBoolean(App.inApp3);
			oos.writeBoolean(App.inApp4);
			oos.writeBoolean(App.inApp5);
			
			oos.writeInt(App.numberOfGames);
			
			oos.writeInt(App.maxRank);
			
			// The number of booleans written follows nbAchievments at save time, while rawLoad
			// reads as many as nbAchievments at load time.
			for(int i = 0; i < Achievments.nbAchievments; i++) {
				oos.writeBoolean(Achievments.dones[i]);
			}

			for(int i = 0; i < ShopItems.nbShopItems; i++) {
				oos.writeBoolean(ShopItems.bought[i]);
			}
			
			oos.writeInt(App.lastSkin);
			
			oos.close();
			fos.close();
		} catch(Exception e) {
		}
	}

	private static void rawLoad() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(dataFile);
			final XorInputStream dis = new XorInputStream(fis, new int[] {1,2,3,5});
			final ObjectInputStream ois = new ObjectInputStream(dis);

			App.maxPlayDistance = ois.readInt();
			App.maxPlayCollected = ois.readInt();
			App.maxPlayGold = ois.readInt();
			App.maxPlayCombo = ois.readInt();
			App.maxPlayLevel = ois.readInt();
			App.maxScore = ois.readInt();
			
			App.cumulatedDistance = ois.readInt();
			App.cumulatedCollected = ois.readInt();
			App.cumulatedGold = ois.readInt();
			App.cumulatedCombo = ois.readInt();
			App.cumulatedLevel = ois.readInt();
			App.actualGold = ois.readInt();
			
			App.sound = ois.readBoolean();
			App.music = ois.readBoolean();
			App.showTuto = ois.readBoolean();

			App.inApp1 = ois.readBoolean();
			App.inApp2 = ois.readBoolean();
			App.inApp3 = ois.readBoolean();
			App.inApp4 = ois.readBoolean();
			App.inApp5 = ois.readBoolean();

			App.numberOfGames = ois.readInt();
			
			App.maxRank = ois.readInt();
			
			// copyOf resizes each array to the current count, padding with false or truncating, so
			// the read loops below stay in bounds. For example, dones of length 10 with
			// nbAchievments 12 gets entries 10 and 11 as false before they are read.
			Achievments.dones = Arrays.copyOf(Achievments.dones, Achievments.nbAchievments);
			ShopItems.bought = Arrays.copyOf(ShopItems.bought, ShopItems.nbShopItems);
			
			for(int i = 0; i < Achievments.nbAchievments; i++) {
				Achievments.dones[i] = ois.readBoolean();
			}

			for(int i = 0; i < ShopItems.nbShopItems; i++) {
				ShopItems.bought[i] = ois.readBoolean();
			}
			
			App.lastSkin = ois.readInt();
			// Only values 0 to 7 are kept; for example, a stored 9 becomes 0.
			if(App.lastSkin < 0 || App.lastSkin > 7) {
				App.lastSkin = 0;
			}
			
			ois.close();
			fis.close();
		} catch(Exception e) {
			// On failure, the fields already read keep their loaded values and the rest keep what
			// reset set.
			try { if (fis != null) fis.close(); } catch(IOException ioe) {}
		}
	}
	
	public static void reset() {
		App.maxPlayDistance = 0;
		App.maxPlayCollected = 0;
		App.maxPlayGold = 0;
		App.maxPlayCombo = 0;
		App.maxPlayLevel = 0;
		App.maxScore = 0;
		
		App.cumulatedDistance = 0;
		App.cumulatedCollected = 0;
		App.cumulatedGold = 0;
		App.cumulatedCombo = 0;
		App.cumulatedLevel = 0;
		// New progress starts with 1000 gold rather than zero.
		App.actualGold = 1000;

		App.sound = true;
		App.music = true;
		App.showTuto = true;
		
		App.inApp1 = false;
		App.inApp2 = false;
		App.inApp3 = false;
		App.inApp4 = false;
		App.inApp5 = false;
		
		App.numberOfGames = 0;
		App.maxRank = 0;
		
		Achievments.dones = new boolean[Achievments.nbAchievments];
		ShopItems.bought = new boolean[ShopItems.nbShopItems];
		
		for(int i = 0; i < Achievments.nbAchievments; i++) {
			Achievments.dones[i] = false;
		}

		for(int i = 0; i < ShopItems.nbShopItems; i++) {
			// Shop item at index 0 is the only one owned from the start.
			if(i == 0) {
				ShopItems.bought[i] = true;
			} else {
				ShopItems.bought[i] = false;
			}
		}
		
		App.lastSkin = 0;
	}
}
