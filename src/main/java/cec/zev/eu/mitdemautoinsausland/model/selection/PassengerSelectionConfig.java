/*
 * Holds the toggles for who travels: adults start on, children and pets start off. SelectionObject
 * reads the child and pet flags to derive its PassengerType and does not read the adult flag.
 */
package cec.zev.eu.mitdemautoinsausland.model.selection;

public class PassengerSelectionConfig {

	//---------------------------------------------------------------------------------------------

	private boolean mIsChildActivated = false;
	private boolean mIsPetActivated = false;
	/**
	 * Set to true in the constructor rather than here; the effect is the same.
	 */
	private boolean mIsAdultActivated;

	//---------------------------------------------------------------------------------------------

	public PassengerSelectionConfig() {
		// Init values
		mIsAdultActivated = true;
	}

	//---------------------------------------------------------------------------------------------

	// Properties

	public boolean IsAdultActivated() {
		return mIsAdultActivated;
	}

	public boolean IsChildActivated() {
		return mIsChildActivated;
	}

	public boolean IsPetActivated() {
		return mIsPetActivated;
	}

	public void setAdultActivated(boolean adultActivated) {
		mIsAdultActivated = adultActivated;
	}

	/**
	 * The setters are independent of each other, so any combination of flags is allowed.
	 */
	public void setChildActivated(boolean childActivated) {
		mIsChildActivated = childActivated;
	}

	public void setPetActivated(boolean petActivated) {
		mIsPetActivated = petActivated;
	}

	//---------------------------------------------------------------------------------------------
}
