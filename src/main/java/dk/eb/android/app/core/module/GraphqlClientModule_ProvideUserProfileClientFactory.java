package dk.eb.android.app.core.module;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dk.eb.android.app.core.firebase.data.EndpointResolver;

/**
 * Dagger factory for the user-profile ApolloClient. It caches nothing itself.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GraphqlClientModule_ProvideUserProfileClientFactory implements Factory<ApolloClient> {
  @Override
  public ApolloClient get() {
    // buildApolloClient runs on every get() with the endpoint read at call time. The cast lets null
    // through; any other non-String throws ClassCastException.
    return GraphqlClientModule.buildApolloClient((String) EndpointResolver.userProfileEndpoint.getValue());
  }

  public static final class InstanceHolder {
  }
}
