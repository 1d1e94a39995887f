/*
 * Callback interface receiving a loaded List through its only method, onLoaded.
 */
package org.cyvito.store;

import java.util.List;

public interface LoadListener
{
  public void onLoaded(List list);
}
