package cec.zev.eu.mitdemautoinsausland.activity;

/**
 * Called when the user taps the next arrow of the selection flow's navigation bar.
 */
public interface SelectionActivityListener {

    /**
     * Only the listener registered last through addNextButtonClickListener is called.
     */
    void onShowNextFragment();
}
