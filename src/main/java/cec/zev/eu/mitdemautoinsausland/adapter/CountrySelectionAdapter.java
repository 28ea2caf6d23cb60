package cec.zev.eu.mitdemautoinsausland.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.activity.OnCountrySelectedListener;
import cec.zev.eu.mitdemautoinsausland.model.Country;
import cec.zev.eu.mitdemautoinsausland.view.CountryOverviewView;

import java.util.List;

/**
 * Adapter class for handling our recycler view
 */
public class CountrySelectionAdapter extends RecyclerView.Adapter<CountrySelectionAdapter.CountrySelectorViewHolder> {

    private List<Country> mCountryList;
    private Context mContext;
    private CountryOverviewView mCountryOverviewView;
    private OnCountrySelectedListener mOnCountrySelectedListener;

    /**
     * Constructor of our adapter class
     *
     * @param countryList             - countries which has to be displayed
     * @param context                 - context which provides all informations to this class
     * @param countryOverviewView     - dedicated view
     * @param listener                - notified when a country is selected
     */
    public CountrySelectionAdapter(List<Country> countryList, Context context, CountryOverviewView countryOverviewView, OnCountrySelectedListener listener) {
        mCountryList = countryList;
        mContext = context;
        mCountryOverviewView = countryOverviewView;
        mOnCountrySelectedListener = listener;
    }

    /**
     * Build and inflate view for the layout
     *
     * @param parent   - is used to get the context of the activity
     * @param viewType - normally not used gives us different types of cells
     * @return - the inflated cell
     */
    @Override
    @NonNull
    public CountrySelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_country_cell, parent, false);
        return new CountrySelectorViewHolder(view, mCountryOverviewView);
    }


    @Override
    public void onBindViewHolder(@NonNull CountrySelectorViewHolder holder, int position) {
        Country country = mCountryList.get(position);

        if (isCountrySelected(country)) {
            // If the Country is selected show checkmark
            holder.mImageViewCheckmark.setVisibility(View.VISIBLE);
        } else {
            // Else hide it
            holder.mImageViewCheckmark.setVisibility(View.GONE);
        }

        // Only the name "Oesterreich" is replaced by a resource string; all other countries show
        // their name as stored.
        if (country.getName().equals("Oesterreich")) {
            // Austria is shown with its resource string
            holder.mTextViewCountryName.setText(mContext.getString(R.string.country_code_a));
        } else {
            holder.mTextViewCountryName.setText(country.getName());
        }

        // The flag resource id comes from the Country itself using the context.
        holder.mImageViewCountryDrawable.setImageResource(country.getFlag(mContext));
    }


    /**
     * Return number of cells
     *
     * @return number of items created from provided data
     */
    @Override
    public int getItemCount() {
        return mCountryList.size();
    }

    /**
     * Get view for activity
     * @return view
     */
    public CountryOverviewView getCountryOverviewView() {
        return mCountryOverviewView;
    }

    /**
     * Looks if it's already in list  of selected countries
     *
     * @param country - Country to look up
     * @return - true if selected
     */
    private boolean isCountrySelected(Country country) {
        // A null selection list counts as nothing selected.
        if (mCountryOverviewView.mSelectedCountries != null) {
            for (Country c : mCountryOverviewView.mSelectedCountries) {
                // Countries are compared by code, not by object identity or name, so a selected copy
                // still marks the cell, also one restored under its shown name.
                if (c.getCountryCode().equals(country.getCountryCode())) {
                    // Binding a selected cell also notifies the listener, so the listener fires on
                    // every bind of a selected country, not only on a click.
                    mOnCountrySelectedListener.countrySelected();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Holds all content of a single card
     */
    public class CountrySelectorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mImageViewCountryDrawable, mImageViewCheckmark;
        TextView mTextViewCountryName;
        private CountryOverviewView mCountryOverviewView;

        CountrySelectorViewHolder(View itemView, CountryOverviewView countryOverviewView) {
            super(itemView);
            itemView.setOnClickListener(this);

            mImageViewCountryDrawable = itemView.findViewById(R.id.image_view_cell_country);
            mTextViewCountryName = itemView.findViewById(R.id.text_view_cell_country_name);
            mImageViewCheckmark = itemView.findViewById(R.id.image_view_check_mark);

            mCountryOverviewView = countryOverviewView;
        }

        @Override
        public void onClick(View view) {
            // The layout position is used to find the clicked country, which must be the same
            // index the cell was bound with.
            Country country = mCountryList.get(getLayoutPosition());
            // On click we make sure to not have the placeholder item clicked
            if (!country.getCountryCode().equals("Placeholder")) {
                // The checkmark's visibility stands for the selected state here, so it has to stay
                // in step with mSelectedCountries as set in onBindViewHolder.
                if (mImageViewCheckmark.isShown()) {
                    mImageViewCheckmark.setVisibility(View.GONE);
                    mCountryOverviewView.deSelectCountry(country);
                } else {
                    // A new country is accepted while at most four are selected, so after this add
                    // there are at most five; the toast explains the limit.
                    if (mCountryOverviewView.mSelectedCountries.size() <= 4) {
                        mImageViewCheckmark.setVisibility(View.VISIBLE);
                        mOnCountrySelectedListener.countrySelected();
                        // The listener is notified before the country is added to the view's
                        // selection.
                        mCountryOverviewView.addCountry(country);
                    } else {
                        Toast.makeText(mContext, R.string.country_selection_fragment_warning_max_five_countries, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
