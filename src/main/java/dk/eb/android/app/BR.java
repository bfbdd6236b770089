package dk.eb.android.app;

/**
 * Binding variable ids, the same names and numbers as InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int mediaMetaData = 1;

  public static final int articleProperties = 2;
}
