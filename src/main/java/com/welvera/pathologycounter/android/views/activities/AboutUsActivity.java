/*
 * Fills the about screen's toolbar title and its version line.
 */
package com.welvera.pathologycounter.android.views.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.welvera.pathologycounter.android.BuildConfig;
import com.welvera.pathologycounter.android.R;

/**
 * Says what the app does and which version this is.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first: BaseActivity binds tvVersion and the toolbar there, so
        // the lines below would otherwise hit null views.
        setContentView(R.layout.activity_about_us);
        setToolbarTitle(R.string.about_us_title);
        // The version string resource takes the build's version name as its format argument.
        tvVersion.setText(getString(R.string.version, BuildConfig.VERSION_NAME));
    }
}
