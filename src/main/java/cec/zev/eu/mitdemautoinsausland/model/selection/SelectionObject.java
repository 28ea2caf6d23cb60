/*
 * Turns the passenger, vehicle and country selections into a fixed snapshot: a list of country
 * codes, one VehicleType and one PassengerType. All three are computed once in the constructor,
 * and there are no setters. ChecklistCountryManager reads the countries and the passenger type
 * from it.
 */
package cec.zev.eu.mitdemautoinsausland.model.selection;

import cec.zev.eu.mitdemautoinsausland.model.Country;

import java.util.ArrayList;
import java.util.List;

public class SelectionObject {

	//---------------------------------------------------------------------------------------------

	public enum VehicleType{
		VEHICLE_TYPE_BASIC,
		VEHICLE_TYPE_BASIC_TRAILER,
		VEHICLE_TYPE_BASIC_CARAVAN,
		VEHICLE_TYPE_MOTORHOME,
		VEHICLE_TYPE_MOTORHOME_TRAILER,
		VEHICLE_TYPE_MOTORHOME_CARAVAN
	}

	/**
	 * Combines the children and pet flags; adults play no part.
	 */
	public enum PassengerType{
		PASSENGER_TYPE_DEFAULT,
		PASSENGER_TYPE_CHILD,
		PASSENGER_TYPE_ANIMAL,
		PASSENGER_TYPE_CHILD_ANIMAL
	}

	//---------------------------------------------------------------------------------------------

	private ArrayList<String> mCountries;
	private VehicleType mVehicleType;
	private PassengerType mPassengerType;

	//---------------------------------------------------------------------------------------------

	public SelectionObject(PassengerSelectionConfig passengerCfg, VehicleSelectionConfig vehicleCfg, List<Country> selectedCountries) {
		// The configs are read only here, so later changes to them do not affect this object.
		mCountries = parseCountries(selectedCountries);
		mVehicleType = parseVehicleType(vehicleCfg);
		mPassengerType = parsePassengerType(passengerCfg);
	}

	//---------------------------------------------------------------------------------------------

	private ArrayList<String> parseCountries(List<Country> selectedCountries){
		// Keeps the input order and any duplicates, and stores only each country's code.
		ArrayList<String> countries = new ArrayList<>();

		for (Country country : selectedCountries){
			countries.add(country.getCountryCode());
		}

		return countries;
	}

	private PassengerType parsePassengerType(PassengerSelectionConfig passengerCfg){
		boolean isAnimalActivated = passengerCfg.IsPetActivated();
		boolean isChildActivated = passengerCfg.IsChildActivated();
		PassengerType passengerType;

		// Both flags give CHILD_ANIMAL, pet alone gives ANIMAL, child alone gives CHILD, and
		// neither gives DEFAULT.
		if (isChildActivated || isAnimalActivated){
			if (isChildActivated && isAnimalActivated)
				passengerType = PassengerType.PASSENGER_TYPE_CHILD_ANIMAL;

			else if (isAnimalActivated)
				passengerType = PassengerType.PASSENGER_TYPE_ANIMAL;

			else
				passengerType = PassengerType.PASSENGER_TYPE_CHILD;
		}
		else
			passengerType = PassengerType.PASSENGER_TYPE_DEFAULT;

		return passengerType;
	}

	private VehicleType parseVehicleType(VehicleSelectionConfig vehicleCfg){
		// Stays null only when neither car nor campervan is active. VehicleSelectionConfig's
		// setters always keep one of the two on.
		VehicleType vehicleType = null;

		if (vehicleCfg.isCarActivated()){
			vehicleType = VehicleType.VEHICLE_TYPE_BASIC;

			// Trailer is checked before caravan, so trailer wins if both are set; for example, car
			// plus trailer gives VEHICLE_TYPE_BASIC_TRAILER.
			if (vehicleCfg.isTrailerActivated())
				vehicleType = VehicleType.VEHICLE_TYPE_BASIC_TRAILER;

			else if (vehicleCfg.isCaravanActivated())
				vehicleType = VehicleType.VEHICLE_TYPE_BASIC_CARAVAN;
		}
		else if (vehicleCfg.isCampervanActivated()){
			vehicleType = VehicleType.VEHICLE_TYPE_MOTORHOME;

			if (vehicleCfg.isTrailerActivated())
				vehicleType = VehicleType.VEHICLE_TYPE_MOTORHOME_TRAILER;

			else if (vehicleCfg.isCaravanActivated())
				vehicleType = VehicleType.VEHICLE_TYPE_MOTORHOME_CARAVAN;
		}

		return vehicleType;
	}

	//---------------------------------------------------------------------------------------------

	public ArrayList<String> getCountries() {
		// Returns the internal list itself, not a copy.
		return mCountries;
	}

	public VehicleType getVehicleType() {
		return mVehicleType;
	}

	public PassengerType getPassengerType() {
		return mPassengerType;
	}

	//---------------------------------------------------------------------------------------------
}
