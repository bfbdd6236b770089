/*
 * Function0 that builds one of several unrelated values when invoke() runs, chosen by kind: a
 * Moshi list adapter, a directionality lookup map, a boolean, endpoint strings taken from remote
 * config or fixed text, a ByteChannel, or an empty map. Nothing is cached, so each invoke() builds
 * a fresh object.
 */
package io.shortcut.lydplatformsdk.utils;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import dk.eb.android.app.core.firebase.FirebaseUtils;
import dk.eb.android.app.core.firebase.data.EndpointResolver;

import io.ktor.utils.io.ByteChannel;
import io.shortcut.lydplatformsdk.data.progress.ClipsProgressApi;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class LazyValueProvider implements Function0 {
    // Selects which value invoke() produces
    public final int kind;

    public LazyValueProvider(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Moshi moshi = MoshiProvider.INSTANCE.getMoshi();
                    Type[] types = {ClipsProgressApi.ClipProgress.class};
                    // Wraps List with ClipProgress as its single type argument, so the adapter
                    // reads and writes a JSON array of ClipProgress objects.
                    return moshi.adapter(new Util.ParameterizedTypeImpl(null, List.class, types));
                }
            case 1:
                {
                    // CharDirectionality entries keyed by their value.
                    LinkedHashMap<Integer, CharDirectionality> directionalityMap = new LinkedHashMap<>();
                    for (CharDirectionality directionality : CharDirectionality.values()) {
                        // If two entries share a value, the one later in values() order replaces
                        // the earlier one in the map.
                        directionalityMap.put(directionality.getValue(), directionality);
                    }
                    return directionalityMap;
                }
            case 2:
                return Boolean.FALSE;
            case 3:
                {
                    // The remote config string is read at call time, so the result follows
                    // whatever value the config holds when invoke() runs.
                    return EndpointResolver.onServer(FirebaseUtils.INSTANCE.getRemoteConfig().getString("endpoint_longboat"));
                }
            case 4:
                {
                    return EndpointResolver.onServer(FirebaseUtils.INSTANCE.getRemoteConfig().getString("endpoint_news"));
                }
            case 5:
                {
                    // Unlike cases 3, 4, 6 and 7, this address is returned as is and does not pass
                    // through EndpointResolver.onServer.
                    return "https://news.example/podcast/";
                }
            case 6:
                {
                    return EndpointResolver.onServer("https://user-event.news.example/graphql");
                }
            case 7:
                {
                    // Same config key and resolution as case 4, so both kinds give equal results
                    // from the same config.
                    return EndpointResolver.onServer(FirebaseUtils.INSTANCE.getRemoteConfig().getString("endpoint_news"));
                }
            case 8:
                return new ByteChannel(false);
            // Any kind outside 0 to 8, such as -1 or 9, falls through to a new empty map.
            default:
                return new LinkedHashMap<>();
        }
    }
}
