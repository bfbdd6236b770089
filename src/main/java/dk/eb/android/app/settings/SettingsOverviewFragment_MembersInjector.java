package dk.eb.android.app.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for SettingsOverviewFragment; it declares no members of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class SettingsOverviewFragment_MembersInjector implements MembersInjector<SettingsOverviewFragment> {
}
