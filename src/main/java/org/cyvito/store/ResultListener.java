/*
 * Callback interface receiving an Address result through its only method, onResult.
 */
package org.cyvito.store;

import org.cyvito.model.Address;

public interface ResultListener
{
  public void onResult(Address address);
}
