/*
 * Shows the bundled info HTML page in a web view and adjusts the hosting activity's toolbar and
 * buttons around it. The fragment works under either a MainActivity or a SelectionActivity. In the
 * main activity it marks the info tab in the bottom navigation as selected. Under any other host
 * it hides the selection navigation bar and shows a close button. onResume repeats the tab
 * selection and reset only for the main activity, so the tab stays highlighted after returning to
 * it.
 */
package cec.zev.eu.mitdemautoinsausland.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.activity.BaseActivity;
import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;

import java.util.Objects;

/**
 * This fragment shows the information page in a web view.
 */

public class InfoFragment extends Fragment
{
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_info,
                container,
                false);

        ((BaseActivity) this.getActivity()).visibilityReset(false);

        // Any host that is not a MainActivity is cast to SelectionActivity, so the fragment relies
        // on being shown by one of these two activities.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).activateItemInBottomNavigationView(R.id.info_button);
        } else {
            ((SelectionActivity) this.getActivity()).showNavigationBar(false);
        }

        // Only a selection host gets the close button; the emergency and info buttons are hidden
        // under either host.
        if (this.getActivity() instanceof SelectionActivity) {
            ((BaseActivity) Objects.requireNonNull(this.getActivity())).visibilityCloseButton(true);
        }

        ((BaseActivity) Objects.requireNonNull(this.getActivity())).setToolbarText(getString(R.string.info_fragment_toolbar_text));
        ((BaseActivity) Objects.requireNonNull(this.getActivity())).visibilityEmergencyButton(false);
        ((BaseActivity) Objects.requireNonNull(this.getActivity())).visibilityInfoButton(false);

        WebView webView = view.findViewById(R.id.web_view_info);
        // The page is read from the app's assets folder, and the transparent background lets the
        // layout behind the web view show through the HTML.
        webView.loadUrl("file:///android_asset/html/info.html");
        webView.setBackgroundColor(Color.TRANSPARENT);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Select the info item in the bottom navigation view again when resumed in the main activity.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).activateItemInBottomNavigationView(R.id.info_button);
            ((BaseActivity) this.getActivity()).visibilityReset(false);
        }
    }
}
