/*
 * Plays music tracks, built on a background thread so that preLoad returns at once. Each id
 * indexes both MUS and LOOP. Until loading ends, pause and resume requests wait on a shared stack
 * under its lock. preLoad must run before any pause or resume, because it creates that stack.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Music;

import java.util.Stack;

public final class Mus 
{
	public static final int MUS_MENU		= 0;
	public static final int MUS_GAME1		= 1;
	public static final int MUS_GAME2		= 2;
	public static final int MUS_GAME3		= 3;
	
	private static volatile boolean loaded						;
	
	/**
	 * Key handed to Music.createFromK for each id, in the same order as LOOP and the MUS_
	 * constants.
	 */
	private static final int[] MUS = {
		2, 
		1, 
		4, 
		3};
	
	private static final boolean[] LOOP = {
		true,
		false,
		false,
		false	};
	
	private static Music[] musics						;
	
	private static Stack<PendingCall> stack				;


	public static final void preLoad(){
		stack = new Stack<PendingCall>();
		new Thread()
		{
			public void run(){
				Mus.load();
			};
		}.start();
	}

	/**
	 * Calls made while loading are queued and replayed in order once every Music exists; those
	 * older than 500 ms are dropped.
	 */
	private static final void load() 
	{
		loaded = false;
			
		musics = new Music[MUS.length];
		for (int i =0; i< MUS.length; i++){
			musics[i] = Music.createFromK(MUS[i]);
			musics[i].setLooping(LOOP[i]);
		}

		//pending requests
		synchronized(stack){
			while(stack.size() > 0){
				// push adds at the end, so remove(0) takes the oldest request first.
				PendingCall pc =stack.remove(0);
				if (pc.ttl >= System.currentTimeMillis()){
					if (pc.resume) {
						musics[pc.id].resume();
						musics [pc.id].setLooping(LOOP[pc.id]);
					}
					else
						musics[pc.id].pause();
				}
			}
			// Set while the lock is still held, so a caller that rechecks under the lock either
			// queued before this drain or sees true.
			loaded = true;
		}
	}
	
	public final static void pause(int id) {
		if (loaded)
			musics[id].pause();
		else{
			synchronized(stack){
				if (loaded)
					musics[id].pause();
				else
					stack.push(new PendingCall(id, false));
			}
		}
	}
	
	public final static void resume(int id) {
		if (loaded){
			musics[id].resume();
			musics [id].setLooping(LOOP[id]);
		}
		else{
			synchronized(stack){
				if (loaded){
					musics[id].resume();
					musics [id].setLooping(LOOP[id]);
				}
				else
					stack.push(new PendingCall(id, true));
			}
		}
	}
	
	public static final boolean isPlaying(int id){
		// Reports false while loading, even when a resume is queued for that id.
		return loaded ? musics[id].isPlaying() : false;
	}
	
	private static class PendingCall
	{
		int id;
		boolean resume;
		long ttl;
		
		public PendingCall(int id, boolean resume){
			this.id = id;
			this.resume = resume;
			ttl = System.currentTimeMillis() + 500l;
		}
	}

}
