/*
 * Derives achievements from global statistics in App and ShopItems and records completed ones in
 * the static dones array. It also computes achievmentPercent and newAch, which AchievmentButton
 * reads. reload rebuilds entries 0 to 26, each setting its done flag from the need calls made
 * right after it is constructed. checkNewAchievments snapshots dones, reloads, and announces at
 * most one newly completed entry per call through the Hud. For ranking entries, achievmentDone
 * also marks the lower ranks as done.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.hud.Hud;

public class Achievments {
	/**
	 * Fraction of the 27 built achievements that are done, from 0 to 1. AchievmentButton uses it
	 * to fill its gauge.
	 */
	public static float achievmentPercent = 0f;
	public static int nbAchievments = 50;
	/**
	 * Set when a newly completed achievement is found or the percentage changes. AchievmentButton
	 * draws its glow while it is true, and nothing in this class clears it.
	 */
	public static boolean newAch = false;
	
	/**
	 * Static, so it outlives each rebuild. reload only ever sets entries to true, while
	 * checkNewAchievments and achievmentDone also change them.
	 */
	static boolean dones[] = new boolean[nbAchievments];
	static boolean oldDones[] = new boolean[nbAchievments];
	
	/**
	 * Limits announcements to one per checkNewAchievments call.
	 */
	boolean alreadyShowAchievmentDone=false;
	
	public Achievments()
	{
		reload();
	}

	/**
	 * Snapshots dones into oldDones, rebuilds, then scans from the highest index down. Only the
	 * first newly completed entry found is announced. Any other new entry is reset to false, and
	 * the next call's reload sets it true again, so it is reported then. Example: if 2 and 5 both
	 * complete, 5 is shown now and 2 on the next call.
	 */
	public void checkNewAchievments()
	{
		alreadyShowAchievmentDone=false;
		for(int i=0; i<nbAchievments; i++)
		{
			oldDones[i]=dones[i];
		}
		reload();
		for(int i=nbAchievments-1; i >=0; i--)
		{
			if (dones[i] && !oldDones[i])
			{
				newAch=true;
				if (alreadyShowAchievmentDone)
				{
					dones[i]=false;
				}
				else
				{
					alreadyShowAchievmentDone=true;
					achievmentDone(i);
				}
			}
		}
	}
		
	public enum Kind {
		Scoring,
		inAGame,
		Cumulated,
		ranking,
		Integral,		
		boughtCusto,
		boughtGold,
		boughtPowerups
	};
	
	/**
	 * Most need methods only ever set done to true, so several calls on one entry act as an OR.
	 * need(a) and needAll can set it back to false.
	 */
	public class Achievment {
		Achievments global;
		public int number;
		public String name;
		public String description;
		public Kind type;
		public boolean done=false;
		
		public Achievment(Achievments g, int number, String description, Kind type)
		{				
			this.description = description;
			this.type= type;
			this.global=g;
			this.number=number;
			done=false;
		}
		
		public Achievment(Achievments g, int number, int description, Kind type)
		{				
			// Resolves the string resource id through Engine.getResString, then delegates to the
			// other constructor.
			this(g, number, Engine.getResString(description), type);
		}
		
		public void needLauchGame(int gNb)
		{
			if(App.numberOfGames>=gNb)
				done=true;
		}
		
		public void needMaxCollected(int n) {
			if (App.maxPlayCollected >= n)
				done = true;
		}
				
		public void needMaxCombos(int n)
		{
			if (App.maxPlayCombo>=n)
				done = true;
		}
		
		public void needBought(int id)
		{
			if (ShopItems.bought[id]) done=true;
		}
		
		/**
		 * Each id indexes ShopItems.bought. The Or forms need any one of the items, and the And
		 * forms need all of them.
		 */
		public void needBoughtOr(int i1,int i2,int i3,int i4,int i5,int i6,int i7)
		{
			if (ShopItems.bought[i1] 
			||ShopItems.bought[i2] 
			||ShopItems.bought[i3] 
			||ShopItems.bought[i4] 
			||ShopItems.bought[i5] 
			||ShopItems.bought[i6] 
        	||ShopItems.bought[i7])    
				done=true;
		}		
		
		public void needBoughtOr(int i1,int i2,int i3,int i4,int i5,int i6)
		{
			if (ShopItems.bought[i1] 
			||ShopItems.bought[i2] 
			||ShopItems.bought[i3] 
			||ShopItems.bought[i4] 
			||ShopItems.bought[i5] 
			||ShopItems.bought[i6])    
				done=true;
		}
		public void needBoughtAnd(int i1,int i2,int i3,int i4,int i5,int i6)
		{
			if (ShopItems.bought[i1] 
			&&ShopItems.bought[i2] 
			&&ShopItems.bought[i3] 
			&&ShopItems.bought[i4] 
			&&ShopItems.bought[i5] 
			&&ShopItems.bought[i6])    
				done=true;
		}
		public void needBoughtAnd(int i1,int i2,int i3,int i4,int i5,int i6,int i7)
		{
			if (ShopItems.bought[i1] 
			&&ShopItems.bought[i2] 
			&&ShopItems.bought[i3] 
			&&ShopItems.bought[i4] 
			&&ShopItems.bought[i5] 
			&&ShopItems.bought[i6]
			&&ShopItems.bought[i7])    
				done=true;
		}
		
		public void needCumulatedDistance(int dis)
		{
			if (App.cumulatedDistance>=dis)
				done=true;
		}
		
		
		public void needCumulatedCollected(int coll)
		{
			if (App.cumulatedCollected>=coll)
				done=true;
		}
		
		public void needCumulatedGold(int gold)
		{
			if ( App.cumulatedGold>=gold)
				done=true;
		}
		
		public void needRank(int rank)
		{
			if ( App.maxRank>=rank)
				done=true;
		}
		
		public void needMaxDistance(int distance) {
			if (App.maxPlayDistance >= distance)
				done=true;
		}

		public void needMaxLevel(int level)
		{
			if (App.maxPlayLevel>=level)
				done=true;
		}
		
		public void needMaxGold(int gold)
		{
			if (App.maxPlayGold>=gold)
				done=true;
		}
				
		/**
		 * Clears done when a is not completed, so it must be called after the conditions it
		 * narrows.
		 */
		public void need(Achievment a)
		{
			if (!a.done) done=false;
		}
		
		/**
		 * Scans the whole achievments array and skips entries that are still null because reload
		 * has not built them yet.
		 */
		public void needAll(Kind type)
		{
			done=true;
			for(Achievment a: achievments)
			{
				if ((a!=null && !a.done )&&a.type.equals(type)){
					done=false;
					break;
				}
			}
		}
		
		/**
		 * Leaves itself out of the check. Built last, at index 26, it sees entries 0 to 25 and
		 * skips the null rest.
		 */
		public void needAll()
		{
			done=true;
			for(Achievment a: achievments)
			{				
				if ((a!=null && !a.done) && a!=this){
					done=false;
					break;
				}
			}
		}
	}
		

	public Achievment[] achievments;
	
	public boolean noRankAch(int rank){
		return true;
	}
	
	public void achievmentDone(int achievmentNumber){
		// Indices 4 to 22 are the ranking entries built in reload. Reaching one marks every lower
		// ranking entry as both done and already seen, so none of them is announced later.
		// Example: index 7 marks 4, 5, 6 and 7.
		if(achievmentNumber>=4&&achievmentNumber<=22){
			for(int rank=4; rank<=achievmentNumber; rank++){
				dones[rank]=true;
				oldDones[rank]=true;
			}
		}
		
		// The Hud shows the description resolved when the entry was built.
		String desc=achievments[achievmentNumber].description;
		Hud.getInstance().achievmentDone(desc);
	}
	
	public void reload()
	{
		// Rebuilds every entry on each call, so done reflects the current App and ShopItems
		// values. Only indices 0 to 26 are filled.
		achievments = new Achievment[nbAchievments];
		
		int i=0;
		achievments[i]=new Achievment(this,i,R.string.achievment_desc_0,Kind.Cumulated);
		achievments[i].needLauchGame(10);
		
		i=1;
		achievments[i]=new Achievment(this,i,R.string.achievment_desc_1,Kind.Cumulated);
		achievments[i].needLauchGame(30);
		
		i=2;
		achievments[i]=new Achievment(this,i,R.string.achievment_desc_2,Kind.Cumulated);
		achievments[i].needLauchGame(50);
		
		i=3;
		achievments[i]=new Achievment(this,i,R.string.achievment_desc_3,Kind.Cumulated);
		achievments[i].needLauchGame(100);
		
		i=4;
		// The ranking entry at index i needs App.maxRank of at least i-2, from 2 at index 4 up to
		// 20 at index 22.
		achievments[i]=new Achievment(this,i,R.string.res_rank_1,Kind.ranking);
		achievments[i].needRank(2);
		i=5;
		achievments[i]=new Achievment(this,i,R.string.res_rank_2,Kind.ranking);
		achievments[i].needRank(3);
		i=6;
		achievments[i]=new Achievment(this,i,R.string.res_rank_3,Kind.ranking);
		achievments[i].needRank(4);
		i=7;
		achievments[i]=new Achievment(this,i,R.string.res_rank_4,Kind.ranking);
		achievments[i].needRank(5);
		i=8;
		achievments[i]=new Achievment(this,i,R.string.res_rank_5,Kind.ranking);
		achievments[i].needRank(6);
		i=9;
		achievments[i]=new Achievment(this,i,R.string.res_rank_6,Kind.ranking);
		achievments[i].needRank(7);
		i=10;
		achievments[i]=new Achievment(this,i,R.string.res_rank_7,Kind.ranking);
		achievments[i].needRank(8);
		i=11;
		achievments[i]=new Achievment(this,i,R.string.res_rank_8,Kind.ranking);
		achievments[i].needRank(9);
		i=12;
		achievments[i]=new Achievment(this,i,R.string.res_rank_9,Kind.ranking);
		achievments[i].needRank(10);
		i=13;
		achievments[i]=new Achievment(this,i,R.string.res_rank_10,Kind.ranking);
		achievments[i].needRank(11);
		i=14;
		achievments[i]=new Achievment(this,i,R.string.res_rank_11,Kind.ranking);
		achievments[i].needRank(12);
		i=15;
		achievments[i]=new Achievment(this,i,R.string.res_rank_12,Kind.ranking);
		achievments[i].needRank(13);
		i=16;
		achievments[i]=new Achievment(this,i,R.string.res_rank_13,Kind.ranking);
		achievments[i].needRank(14);
		i=17;
		achievments[i]=new Achievment(this,i,R.string.res_rank_14,Kind.ranking);
		achievments[i].needRank(15);
		i=18;
		achievments[i]=new Achievment(this,i,R.string.res_rank_15,Kind.ranking);
		achievments[i].needRank(16);
		i=19;
		achievments[i]=new Achievment(this,i,R.string.res_rank_16,Kind.ranking);
		achievments[i].needRank(17);
		i=20;
		achievments[i]=new Achievment(this,i,R.string.res_rank_17,Kind.ranking);
		achievments[i].needRank(18);
		i=21;
		achievments[i]=new Achievment(this,i,R.string.res_rank_18,Kind.ranking);
		achievments[i].needRank(19);
		i=22;
		achievments[i]=new Achievment(this,i,R.string.res_rank_19,Kind.ranking);
		achievments[i].needRank(20);

		i=23;
		achievments[i]=new Achievment(this,i,R.string.achievment_desc_29,Kind.boughtGold);
		achievments[i].needBoughtOr(1,2,3,4,5,6,7);
		i=24;
		achievments[i]=new Achievment(this,i,R.string.achievment_desc_30,Kind.boughtGold);
		achievments[i].needBoughtAnd(11,12,13,14,18,19);
		i=25;
		achievments[i]=new Achievment(this,i,R.string.achievment_desc_31,Kind.boughtGold);
		achievments[i].needBoughtAnd(1,2,3,4,5,6,7);

		i=26;
		achievments[i]=new Achievment(this,i,R.string.achievment_desc_27,Kind.Integral);
		achievments[i].needAll();
		
		int n=0;
		// Counts the done entries among the 27 built and marks their numbers in dones.
		for (i=0; i<27; i++)
		{
			if (achievments[i].done)
			{
				dones[achievments[i].number]=true;
				n++;
			}
		}
		// Sets newAch when the fraction changes, except from a previous value of 0. Example: 3
		// done entries give 3/27, about 0.111.
		if (n/27f!=achievmentPercent && achievmentPercent!=0f) newAch=true;
		achievmentPercent=n/27f;
	}
}
