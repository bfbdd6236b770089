/*
 * Dagger Factory declared for CmpPrivacyConsent; get() executes throw null, so each call raises a
 * NullPointerException and returns no instance.
 */
package dk.eb.android.app.core.tracking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CmpPrivacyConsent_Factory implements Factory<CmpPrivacyConsent> {
  @Override
  public CmpPrivacyConsent get() {
    throw null;
  }
}
