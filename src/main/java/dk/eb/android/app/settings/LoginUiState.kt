package dk.eb.android.app.settings

/**
 * As a data class, two states are equal when all three flags match.
 */
data class LoginUiState(
  /**
   * When User is being logged in/out this will be true.
   */
  val isLoading: Boolean,
  /**
   * Set to true if the user is logged in
   */
  val isLoggedIn: Boolean,
  /**
   * Set to true if the user is logged in and has a plus subscription
   */
  val hasPlusSubscription: Boolean,
)
