/*
 * Empty class that only carries the Hilt ComponentTreeDeps annotation.
 */
package dk.eb.android.app;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class MediaPlayerApplication_ComponentTreeDeps {
}
