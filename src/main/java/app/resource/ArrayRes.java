/*
 * Holds integer identifiers for array resources; permissions is a blank final set in the static
 * block, not a compile-time constant.
 */
package app.resource;

public final class ArrayRes {

  public static final int permissions;
  public static final int rte_toolbar_fontcolors_values = 2130903054;
  public static final int rte_toolbar_fontsizes_entries = 2130903055;
  public static final int rte_toolbar_fontsizes_values = 2130903056;

  static {
    permissions = 2130903052;
  }
}
