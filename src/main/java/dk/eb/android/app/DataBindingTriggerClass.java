/*
 * Empty class whose only content is the data binding BindingBuildInfo annotation.
 */
package dk.eb.android.app;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
