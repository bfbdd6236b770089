package dk.eb.android.app;

/**
 * Has no members. Binding variable names 0 to 2 are listed in InnerBrLookup.
 */
public class BR {
}
