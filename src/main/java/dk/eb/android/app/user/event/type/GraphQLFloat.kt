/*
 * Stands for the GraphQL Float scalar; the empty companion can host extensions.
 */
package dk.eb.android.app.user.event.type

class GraphQLFloat {
  companion object
}
