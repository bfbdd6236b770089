/*
 * Entry point installed in Hilt's FragmentComponent; Hilt_SettingsOverviewFragment casts its
 * generated component to this interface to inject the fragment on first attach.
 */
package dk.eb.android.app.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SettingsOverviewFragment.class)
public interface SettingsOverviewFragment_GeneratedInjector {
    void injectSettingsOverviewFragment(SettingsOverviewFragment settingsOverviewFragment);
}
