/*
 * Shows the emergency page, a bundled HTML asset rendered in a WebView, inside either MainActivity
 * or SelectionActivity. On view creation it adjusts the host's controls. MainActivity gets its
 * emergency bottom-navigation item activated, while SelectionActivity hides its navigation bar and
 * shows the close button. Both hosts get the emergency and info buttons hidden and the toolbar
 * text set. onResume repeats only the MainActivity part.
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

public class EmergencyFragment extends Fragment
{

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_emergency, container, false);
        ((BaseActivity)getActivity()).visibilityReset(false);

        // Any host other than MainActivity is cast to SelectionActivity, so this fragment expects
        // one of those two hosts.
        if(getActivity() instanceof MainActivity)
        {
            ((MainActivity) getActivity()).activateItemInBottomNavigationView(R.id.notruf_button);
        }else{
            ((SelectionActivity)getActivity()).showNavigationBar(false);
        }

        ((BaseActivity) Objects.requireNonNull(getActivity())).setToolbarText(getString(R.string.emergency_fragment_toolbar_text));
        ((BaseActivity) Objects.requireNonNull(getActivity())).visibilityEmergencyButton(false);
        ((BaseActivity) Objects.requireNonNull(getActivity())).visibilityInfoButton(false);
        if(getActivity() instanceof SelectionActivity)
            ((BaseActivity) Objects.requireNonNull(getActivity())).visibilityCloseButton(true);

        WebView webView = rootView.findViewById(R.id.web_view_emergency);
        webView.loadUrl("file:///android_asset/html/emergency.html");
        // A transparent WebView background lets the layout behind it show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only MainActivity state is reapplied on resume. In SelectionActivity the settings made
        // in onCreateView stay as they were.
        if(getActivity() instanceof MainActivity)
        {
            ((MainActivity) getActivity()).activateItemInBottomNavigationView(R.id.notruf_button);
            ((BaseActivity) getActivity()).visibilityReset(false);
        }

    }
}
