/*
 * Holds the vehicle toggles as two exclusive pairs. Car and campervan are always opposite through
 * the setters, and at most one of caravan and trailer is on. It starts as a plain car with no
 * attachment, and SelectionObject turns these flags into a VehicleType.
 */
package cec.zev.eu.mitdemautoinsausland.model.selection;

public class VehicleSelectionConfig {

	//---------------------------------------------------------------------------------------------

	private boolean mIsCaravanActivated;
	private boolean mIsTrailerActivated;
	private boolean mIsCampervanActivated;
	private boolean mIsCarActivated;

	//---------------------------------------------------------------------------------------------

	public VehicleSelectionConfig() {

		// Init values
		mIsCarActivated = true;
		mIsCaravanActivated = false;
		mIsCampervanActivated = false;
		mIsTrailerActivated = false;
	}

	//---------------------------------------------------------------------------------------------

	// Properties

	//---------------------------------------------------------------------------------------------

	public boolean isCampervanActivated() {
		return mIsCampervanActivated;
	}

	public boolean isCarActivated() {
		return mIsCarActivated;
	}

	public boolean isCaravanActivated() {
		return mIsCaravanActivated;
	}

	public boolean isTrailerActivated() {
		return mIsTrailerActivated;
	}

	public void setCampervanActivated(boolean campervanActivated) {
		mIsCampervanActivated = campervanActivated;
		// Turning campervan off turns car on, so exactly one base vehicle stays active.
		mIsCarActivated = !mIsCampervanActivated;
	}

	public void setCarActivated(boolean carActivated) {
		mIsCarActivated = carActivated;
		// This mirrors the campervan setter: car and campervan always end up opposite.
		mIsCampervanActivated = !mIsCarActivated;
	}

	public void setCaravanActivated(boolean caravanActivated) {
		mIsCaravanActivated = caravanActivated;
		// Only turning caravan on clears the trailer. Turning caravan off leaves the trailer
		// unchanged, so both can be off.
		if (mIsCaravanActivated)
			mIsTrailerActivated = false;
	}

	public void setTrailerActivated(boolean trailerActivated) {
		mIsTrailerActivated = trailerActivated;
		// Turning the trailer on clears the caravan, which keeps at most one attachment active.
		if (mIsTrailerActivated)
			mIsCaravanActivated = false;
	}

	//---------------------------------------------------------------------------------------------
}
