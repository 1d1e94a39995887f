package org.cyvito.store;

import java.util.List;

/**
 * Callback that receives the loaded list.
 */
public abstract interface LoadListener
{
  public abstract void onLoaded(List list);
}
