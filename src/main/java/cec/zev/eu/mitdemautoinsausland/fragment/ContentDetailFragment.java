/*
 * Shows the HTML page for the selected country and this fragment's theme key in a WebView,
 * fetching it from the Logic singleton's HtmlCache. setTitle and setThemeKey need to be called
 * before onCreateView, which puts mTitle in the toolbar and loads the page for mThemeKey. Tapping
 * a country image goes through onClick: it updates the selected country in Logic, relabels the
 * screen, reloads the page and highlights the country. onResume also reloads, so the page follows
 * whatever country Logic holds at that moment.
 */
package cec.zev.eu.mitdemautoinsausland.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import cec.zev.eu.mitdemautoinsausland.R;
import cec.zev.eu.mitdemautoinsausland.activity.BaseActivity;
import cec.zev.eu.mitdemautoinsausland.activity.MainActivity;
import cec.zev.eu.mitdemautoinsausland.activity.SelectionActivity;
import cec.zev.eu.mitdemautoinsausland.singleton.Logic;
import cec.zev.eu.mitdemautoinsausland.view.CountryImageView;

import java.util.Objects;

import static cec.zev.eu.mitdemautoinsausland.constants.CsvParserConstants.UTF_8_ENCODING;

public class ContentDetailFragment extends ContentNavigationFragment {

    private String mTitle;
    private WebView mWebView;
    /**
     * Stays null until setThemeKey gets a non-null value; after that it can't be reset to null.
     */
    private String mThemeKey = null;

    private TextView selectedCountryText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT) on, so older devices
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        View view = inflater.inflate(R.layout.fragment_detail, container, false);

        ImageButton selBar = view.findViewById(R.id.view_selection_bar_button);
        ImageButton selOverView = view.findViewById(R.id.view_country_overview_image_view);

        mWebView = view.findViewById(R.id.web_view_detail);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A transparent background lets the layout behind the WebView show through the page.
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        ((BaseActivity) Objects.requireNonNull(getActivity())).visibilityReset(false);
        ((BaseActivity) Objects.requireNonNull(getActivity())).visibilityCloseButton(false);

        this.upDateWebView();

        // The label comes from the resource named "country_code_" plus the lowercased code, e.g.
        // "AT" gives country_code_at; getIdentifier returns 0 when that name is missing, and
        // getString(0) then throws Resources.NotFoundException.
        selectedCountryText = view.findViewById(R.id.selected_country_text_view);
        loadViews(view);
        this.highlightCountry();

        //Text für das Land der Auswahl
        selectedCountryText.setText(getString(view.getContext().getResources().getIdentifier("country_code_" +
                Logic.getInstance().getSelectedCountryCode().toLowerCase(), "string", view.getContext().getPackageName())));


        // show up the selection bar
        selBar.setVisibility(View.VISIBLE);
        selOverView.setVisibility(View.VISIBLE);

        ((MainActivity) Objects.requireNonNull(getActivity())).setToolbarText(mTitle);

        // opens the selection screen by pressing the display selection bar
        selBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SelectionActivity.class);
                startActivity(i);
            }
        });

        //closes the detail page completely
        selOverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).finish();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        //Land in der Detailansicht wird ausgewählt aus der Königsklasse
        this.highlightCountry();
        ((MainActivity) Objects.requireNonNull(getActivity())).activateItemInBottomNavigationView(R.id.thema_button);
        ((BaseActivity) Objects.requireNonNull(getActivity())).visibilityReset(false);
        upDateWebView();
    }

    public void setTitle(String title) {
        this.mTitle = title;

    }

    public void setThemeKey(String themeKey) {
        // A null key is ignored and only printed to standard output, so the previous key stays in
        // use.
        if (themeKey != null) {
            this.mThemeKey = themeKey;

        } else {
            System.out.println("ThemeKey should not be changed");
        }
    }

    private void upDateWebView() {
        final String html = Logic.getInstance().getHtmlCache().fetchHtmlForCountryAndTheme(
                Logic.getInstance().getSelectedCountryCode(), mThemeKey, getContext());
        // The base URL makes relative links in the generated HTML resolve inside the assets html
        // folder.
        mWebView.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html", UTF_8_ENCODING, null);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The cast assumes every view routed here is a CountryImageView; any other view throws
        // ClassCastException.
        CountryImageView currentCountryImageView = (CountryImageView) v;

        // The new code is stored in Logic first because upDateWebView and highlightCountry read
        // the selected country from there.
        Logic.getInstance().setSelectedCountryCode(currentCountryImageView.getCountryImageCode());
        //Land ändert auch den Text zu dem Land dass ausgwählt wurde am oberen Bildschirmrand
        this.selectedCountryText.setText(getString(getResources().getIdentifier("country_code_"
                + currentCountryImageView.getCountryImageCode().toLowerCase(), "string", getContext().getPackageName())));
        upDateWebView();
        this.highlightCountry();

    }
}
