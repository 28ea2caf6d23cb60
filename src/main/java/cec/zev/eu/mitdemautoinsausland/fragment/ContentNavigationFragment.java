/*
 * Base class for fragments that show the passenger and vehicle selection bar and the country
 * overview bar. setupViews, reached through loadViews, caches the bar views from a subclass's root
 * view. Each onResume then shows or hides the pet, kid, adult and vehicle markers from the configs
 * held in the Logic singleton and hands this fragment to the country bar. The visibility setters
 * and highlightCountry use the cached fields, so loadViews must have run on the current view
 * before any of them is called. Subclasses override onClick to react to taps.
 */
package cec.zev.eu.mitdemautoinsausland.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.model.selection.PassengerSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.model.selection.VehicleSelectionConfig;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.view.CountryOverviewView;

/**
 * Base fragment that manages the selection bar and the country overview bar
 */

public class ContentNavigationFragment extends Fragment implements View.OnClickListener
{
    /**
     * These fields are filled by setupViews. Each one stays null if the layout lacks the matching
     * id, which setupCountryBar checks for this field.
     */
    protected CountryOverviewView mCountryOverviewView;
    protected ImageButton mNavigationbarButtonLeft;
    protected ImageButton mNavigationbarButtonRight;
    protected ImageView mNavigationbarTachometer;
    protected ImageView mSelectionbarPets;
    protected ImageView mSelectionbarKids;
    protected ImageView mSelectionbarAdult;
    protected ImageView mSelectionbarCar;
    protected ImageView mSelectionbarCampervan;
    protected ImageView mSelectionbarCaravan;
    protected ImageView mSelectionbarTrailer;

    /**
     * Empty by default. The class still declares View.OnClickListener, so this fragment can be
     * passed as a listener, and subclasses override this method and call super.
     */
    @Override
    public void onClick(View view)
    {
    }

    /**
     * This only delegates to setupViews. Subclasses call it from onCreateView after inflating.
     */
    public void loadViews(View rootView)
    {
        setupViews(rootView);
    }

    /**
     * Each setter below switches one cached marker between VISIBLE and GONE. GONE also frees its
     * layout space, unlike INVISIBLE. Calling a setter before setupViews has filled the field
     * throws a NullPointerException.
     */
    public void setPetsGone()
    {
        mSelectionbarPets.setVisibility(View.GONE);
    }

    public void setPetsVisible()
    {
        mSelectionbarPets.setVisibility(View.VISIBLE);
    }

    public void setKidsGone()
    {
        mSelectionbarKids.setVisibility(View.GONE);
    }

    public void setKidsVisible()
    {
        mSelectionbarKids.setVisibility(View.VISIBLE);
    }

    public void setAdultsVisible()
    {
        mSelectionbarAdult.setVisibility(View.VISIBLE);
    }

    public void setAdultsGone()
    {
        mSelectionbarAdult.setVisibility(View.GONE);
    }

    public void setCarGone()
    {
        mSelectionbarCar.setVisibility(View.GONE);
    }

    public void setCarVisible()
    {
        mSelectionbarCar.setVisibility(View.VISIBLE);
    }

    public void setCampervanGone()
    {
        mSelectionbarCampervan.setVisibility(View.GONE);
    }

    public void setCampervanVisible()
    {
        mSelectionbarCampervan.setVisibility(View.VISIBLE);
    }

    public void setCaravanGone()
    {
        mSelectionbarCaravan.setVisibility(View.GONE);
    }

    public void setCaravanVisible()
    {
        mSelectionbarCaravan.setVisibility(View.VISIBLE);
    }

    public void setTrailerGone()
    {
        mSelectionbarTrailer.setVisibility(View.GONE);
    }

    public void setTrailerVisible()
    {
        mSelectionbarTrailer.setVisibility(View.VISIBLE);
    }

    /**
     * Call this again for each new root view so the cached fields point at the current layout's
     * views rather than a destroyed one.
     */
    public void setupViews(View rootView)
    {
        mSelectionbarPets = rootView.findViewById(R.id.image_view_selection_pets);
        mSelectionbarKids = rootView.findViewById(R.id.image_view_selection_kids);
        mSelectionbarAdult = rootView.findViewById(R.id.image_view_selection_adult);
        mSelectionbarCar = rootView.findViewById(R.id.image_view_selection_car);
        mSelectionbarCampervan = rootView.findViewById(R.id.image_view_selection_campervan);
        mSelectionbarCaravan = rootView.findViewById(R.id.image_view_selection_caravan);
        mSelectionbarTrailer = rootView.findViewById(R.id.image_view_selection_trailer);
        mNavigationbarButtonLeft = rootView.findViewById(R.id.image_button_arrow_left);
        mNavigationbarButtonRight = rootView.findViewById(R.id.image_button_arrow_right);
        mNavigationbarTachometer = rootView.findViewById(R.id.image_view_tachometer_filter_passengers);
        mCountryOverviewView = rootView.findViewById(R.id.country_overview);
    }

    public void setupPassengerBar()
    {
        PassengerSelectionConfig config = Logic.getInstance().getPassengerSelectionConfig();
        // A null config leaves the passenger markers as they are. Otherwise each flag maps to
        // exactly one marker: true shows it and false removes it.
        if (null != config)
        {
            if (config.IsPetActivated())
            {
                setPetsVisible();
            } else
            {
                setPetsGone();
            }
            if (config.IsChildActivated())
            {
                setKidsVisible();
            } else
            {
                setKidsGone();
            }
            if (config.IsAdultActivated())
            {
                setAdultsVisible();
            } else
            {
                setAdultsGone();
            }
        }
    }

    public void setupVehicleBar()
    {
        VehicleSelectionConfig config = Logic.getInstance().getVehicleSelectionConfig();
        // The four vehicle markers follow the same pattern. With no config nothing changes.
        if (null != config)
        {
            if (config.isCarActivated())
            {
                setCarVisible();
            } else
            {
                setCarGone();
            }

            if (config.isCampervanActivated())
            {
                setCampervanVisible();
            } else
            {
                setCampervanGone();
            }

            if (config.isCaravanActivated())
            {
                setCaravanVisible();
            } else
            {
                setCaravanGone();
            }

            if (config.isTrailerActivated())
            {
                setTrailerVisible();
            } else
            {
                setTrailerGone();
            }
        }
    }

    public void setupCountryBar()
    {
        // The country bar is optional here; a layout without it is skipped instead of failing.
        if (null != mCountryOverviewView)
        {
            mCountryOverviewView.setUpBar(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // These calls run on every resume, so selection changes made on another screen appear when
        // the user returns.
        setupPassengerBar();
        setupVehicleBar();
        setupCountryBar();
    }

    public void setButtonOpacity(ImageButton ib, float opacity)
    {
        // Alpha runs from 0 to 1, e.g. 0.5f draws the button half transparent. Alpha does not
        // change whether the button is clickable.
        ib.setAlpha(opacity);
    }

    public void highlightCountry()
    {
        // With no selected code nothing changes. Otherwise all countries are de-highlighted first
        // so an earlier highlight does not stay next to the new one. Unlike setupCountryBar, this
        // needs mCountryOverviewView to be present.
        if (Logic.getInstance().getSelectedCountryCode() != null)
        {
            mCountryOverviewView.deHighlightCountries();
            mCountryOverviewView.highlightCountry(mCountryOverviewView.findCountryWithCountryCode(Logic.getInstance().getSelectedCountryCode()));
        }
    }

    public void reloadViewsVehicle(VehicleSelectionConfig config)
    {
        // This uses the same mapping as setupVehicleBar, but takes a config from the caller
        // instead of reading it from Logic. A null config changes nothing.
        if (config != null)
        {
            if (config.isCarActivated())
            {
                setCarVisible();
            } else
            {
                setCarGone();
            }
            if (config.isCaravanActivated())
            {
                setCaravanVisible();
            } else
            {
                setCaravanGone();
            }
            if (config.isCampervanActivated())
            {
                setCampervanVisible();
            } else
            {
                setCampervanGone();
            }
            if (config.isTrailerActivated())
            {
                setTrailerVisible();
            } else
            {
                setTrailerGone();
            }
        }
    }

    public void reloadViewsPassenger(PassengerSelectionConfig config)
    {
        // config must be non-null because it is used without a check. Only pets and kids are
        // updated; the adult marker keeps its current visibility.
        if (config.IsPetActivated())
        {
            setPetsVisible();
        } else
        {
            setPetsGone();
        }
        if (config.IsChildActivated())
        {
            setKidsVisible();
        } else
        {
            setKidsGone();
        }

    }

}
