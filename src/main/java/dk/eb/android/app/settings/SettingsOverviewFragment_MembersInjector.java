package dk.eb.android.app.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for SettingsOverviewFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class SettingsOverviewFragment_MembersInjector implements MembersInjector<SettingsOverviewFragment> {
    /**
     * The component assigns the fields itself, so this method does nothing.
     */
    @Override
    public void injectMembers(SettingsOverviewFragment instance) {
    }
}
