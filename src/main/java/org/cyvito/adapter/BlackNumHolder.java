/*
 * Caches a row's single text view, kept as the row's view tag.
 */
package org.cyvito.adapter;

import android.widget.TextView;

final class BlackNumHolder {
 public TextView numView;

 BlackNumHolder(BlackNumAdapter adapter) {
 }
}
