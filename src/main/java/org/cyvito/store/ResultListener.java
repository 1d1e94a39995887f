package org.cyvito.store;

import org.cyvito.model.Address;

/**
 * Callback that receives one Address result.
 */
public abstract interface ResultListener
{
  public abstract void onResult(Address address);
}
