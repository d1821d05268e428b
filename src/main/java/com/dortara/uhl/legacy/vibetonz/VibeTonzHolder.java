package com.dortara.uhl.legacy.vibetonz;

import com.dortara.VibeTonz;

/**
 * A singleton class that allows the sharing of a VibeTonz object through the application.
 */
public final class VibeTonzHolder {

	
	/**
	 * Shared instance that holds the VibeTonz object
	 */
	private static VibeTonzHolder instance = null;
	
	/**
	 * VibeTonz object held by this instance
	 */
	private VibeTonz vibeTonz = null;
	
	
	private VibeTonzHolder(){
		// Each holder creates its own VibeTonz, so a holder from create() never shares the
		// singleton's object.
		this.vibeTonz = new VibeTonz();
		
	}
	
	/**
	 * Synchronized so that only one thread creates and initializes the shared instance. Callers of
	 * this method always get a VibeTonz that has already been initialized.
	 */
	public static synchronized VibeTonzHolder getInstance(){
		if(instance == null){
			// Only publish the instance once its VibeTonz has been initialized
			VibeTonzHolder created = new VibeTonzHolder();
			created.vibeTonz.initialize();
			// This runs only after initialize returns. If initialize throws, instance stays null
			// and the next call tries again with a new holder.
			instance = created;
		}
		
		return instance;
	}
	
	/**
	 * Creates and returns a new instance, note that this is not a singleton.
	 */
	public static VibeTonzHolder create(){
		// Instances made here skip initialize(). They are never stored as the shared instance, so
		// finalize never terminates their VibeTonz.
		return new VibeTonzHolder();
	}
	
	/**
	 * Return the VibeTonz managed by this singleton.
	 */
	public final VibeTonz getVibe(){
		return this.vibeTonz;
	}
	
	/**
	 * When the shared instance is garbage collected, terminate its VibeTonz as well
	 */
	@Override
	public final void finalize(){
		if(this == instance){
			this.vibeTonz.terminate();
		}
	}
}
